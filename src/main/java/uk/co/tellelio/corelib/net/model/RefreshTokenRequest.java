/*
 * Request body for a token refresh, holding just the refresh token.
 */
package uk.co.tellelio.corelib.net.model;

public class RefreshTokenRequest {
    private final String refreshToken;

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
