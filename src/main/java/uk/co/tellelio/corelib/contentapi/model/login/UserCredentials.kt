/*
 * Holds a signed-in user's four tokens, checks that all four are present, and reads the user pid
 * from the ID token through JWTUtils; equality compares the tokens character by character.
 */
package uk.co.tellelio.corelib.contentapi.model.login

import uk.co.tellelio.corelib.utils.JWTUtils
import uk.co.tellelio.corelib.utils.Utils

data class UserCredentials(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val livefyreToken: String? = null,
) {
    val isValid: Boolean
        get() = accessToken != null && refreshToken != null && idToken != null && livefyreToken != null

    /**
     * A null idToken gives an empty string, and a token JWTUtils cannot parse gives its fallback
     * "default".
     */
    val userPid: String
        get() = idToken?.let { JWTUtils.getUserPidFromToken(it) } ?: ""

    override fun equals(other: Any?): Boolean {
        return if (other != null && other is UserCredentials) {
            Utils.textEquals(other.accessToken, accessToken) &&
                Utils.textEquals(other.refreshToken, refreshToken) &&
                Utils.textEquals(other.idToken, idToken) &&
                Utils.textEquals(other.livefyreToken, livefyreToken)
        } else {
            false
        }
    }
}
