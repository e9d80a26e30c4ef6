/*
 * Gson target for the token reply; it maps the access_token JSON field to accessToken.
 */
package uk.co.tellelio.corelib.preferenceapi.model;

import com.google.gson.annotations.SerializedName;

public class MyTelegraphAuth {

    @SerializedName("access_token") private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
