/*
 * Callback pair reporting whether a background Parse save succeeded or failed.
 */
package uk.co.tellelio.android.parse;

public interface SaveResponseListener {
    void onSuccess();
    void onError();
}
