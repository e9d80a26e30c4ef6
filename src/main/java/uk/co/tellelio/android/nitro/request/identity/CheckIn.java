/*
 * Read-only result of a token refresh: whether the new access token grants subscriber access, and
 * the refresh token, which may be null.
 */
package uk.co.tellelio.android.nitro.request.identity;

public class CheckIn {

    private boolean subscriber;

    private String refreshToken;

    public CheckIn(boolean subscriber, String refreshToken) {
        this.subscriber = subscriber;
        this.refreshToken = refreshToken;
    }

    public boolean isSubscriber() {
        return subscriber;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
