/*
 * Receives the outcome of a token refresh; onError carries no status code.
 */
package uk.co.tellelio.android.nitro.request.identity;

public interface CheckInListener {

    void onSuccess(CheckIn checkIn);

    void onError();
}
