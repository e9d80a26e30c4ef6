/*
 * Receives receipt validation results; onError means the outcome could not be determined.
 */
package uk.co.tellelio.android.nitro.request.identity;

public interface ValidationListener {

    void onSuccess(Validation validation);

    void onError();
}
