/*
 * Receives login results; onError gets an HTTP status, 503 for network failures, or
 * INTERNAL_ERROR.
 */
package uk.co.tellelio.android.nitro.request.identity;

public interface LoginListener {

    void onSuccess(Login login);

    void onError(int statusCode);

}
