/*
 * Receives the outcome of sending credentials; errors carry the HTTP status, or 503 for network
 * failures.
 */
package uk.co.tellelio.android.nitro.request.identity;

public interface CredentialsListener {

    void onSuccess();

    void onError(int statusCode);
}
