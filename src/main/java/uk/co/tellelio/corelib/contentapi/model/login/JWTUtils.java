/*
 * Extracts the profile pId from a dot-separated token by URL-safe Base64 decoding its second
 * segment and parsing that as JSON. A token with no dot, bad Base64 or JSON, a missing field, or
 * even a null token all yield "default", because every Throwable is caught and logged.
 */
package uk.co.tellelio.corelib.contentapi.model.login;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class JWTUtils {

    private static JSONObject decodeBase64Json(String base64Json)
            throws UnsupportedEncodingException, JSONException {
        byte[] data = Base64.decode(base64Json, Base64.URL_SAFE);
        String decodedBase64Json = new String(data, "UTF-8");
        return new JSONObject(decodedBase64Json);
    }

    public static String getUserPidFromToken(String token) {
        try {
            // split takes a regex, hence the escaped dot; "a.b.c" gives three parts, and split[1]
            // is "b".
            String[] split = token.split("\\.");
            if (split.length > 1) {
                JSONObject jsonObject = decodeBase64Json(split[1]);
                JSONObject profile = jsonObject.getJSONObject("profile");
                return profile.getString("pId");
            }
        } catch (Throwable t) {
            Timber.e(t,"not correct Json format");
        }
        return "default";
    }

}
