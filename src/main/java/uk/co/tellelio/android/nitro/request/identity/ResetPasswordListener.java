/*
 * Receives the outcome of a password reset; errors carry the HTTP status, or 503 for network
 * failures.
 */
package uk.co.tellelio.android.nitro.request.identity;

public interface ResetPasswordListener {

    void onSuccess();

    void onError(int statusCode);
}
