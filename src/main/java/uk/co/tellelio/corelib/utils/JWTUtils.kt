/*
 * Reads the user pid from a JWT by Base64url-decoding its middle (payload) segment and parsing it
 * as JSON, returning "default" on any failure.
 */
package uk.co.tellelio.corelib.utils

import android.util.Base64
import org.json.JSONObject
import timber.log.Timber
import java.nio.charset.Charset

object JWTUtils {
    private fun decodeBase64Json(str: String): JSONObject {
        val data = Base64.decode(str, Base64.URL_SAFE)
        val json = String(data, Charset.forName("UTF-8"))
        Timber.d("Decoded JSON token (%d chars)", json.length)
        return JSONObject(json)
    }

    fun getUserPidFromToken(encoded: String): String {
        try {
            // A token with no dot splits into one element, so index 1 throws and the catch returns
            // "default".
            val idTokenSplit = encoded.split("\\.".toRegex())
            if (idTokenSplit.isNotEmpty()) {
                val encodedPayload = idTokenSplit[1] // encoded payload part of JWT
                // A missing profile object or pId key also throws and yields "default".
                return decodeBase64Json(encodedPayload).getJSONObject("profile").getString("pId")
            }
        } catch (jsonEx: Throwable) {
            Timber.e(jsonEx, "Incorrect Json format")
        }
        return "default"
    }
}
