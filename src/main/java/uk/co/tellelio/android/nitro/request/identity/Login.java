/*
 * Read-only result of a successful login: whether the access token grants subscriber access, plus
 * the refresh token the server returned.
 */
package uk.co.tellelio.android.nitro.request.identity;

public class Login {

    private boolean subscriber;

    private String refreshToken;

    public Login(boolean subscriber, String refreshToken) {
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
