/*
 * Login body for the auth server: Gson sends email as "identifier", password as "authKey", and
 * credentialType under its own name.
 */
package uk.co.tellelio.corelib.net.model;

import com.google.gson.annotations.SerializedName;

import uk.co.tellelio.corelib.utils.Utils;

public class TokenRequest {
    @SerializedName("identifier")
    private final String email;
    @SerializedName("authKey")
    private final String password;
    private final String credentialType;

    /**
     * Arguments take credentialType first, then email and password.
     */
    public static TokenRequest from(String credentialType, String email, String password) {
        return new TokenRequest(credentialType, email, password);
    }

    private TokenRequest(String credentialType, String email, String password) {
        this.email = email;
        this.password = password;
        this.credentialType = credentialType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof TokenRequest)) {
            return false;
        } else {
            TokenRequest tokenRequest = (TokenRequest) obj;
            // Equal only when email, password and credentialType all match under Utils.textEquals.
            return Utils.INSTANCE.textEquals(email, tokenRequest.email) &&
                    Utils.INSTANCE.textEquals(password, tokenRequest.password) &&
                    Utils.INSTANCE.textEquals(credentialType, tokenRequest.credentialType);
        }
    }
}
