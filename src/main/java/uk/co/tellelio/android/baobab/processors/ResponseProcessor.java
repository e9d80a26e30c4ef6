/*
 * Base type for turning a network response into a string. It gives subclasses helpers that rewrite
 * string fields of a JsonObject in place, and a missing or JSON-null field is left untouched.
 */
package uk.co.tellelio.android.baobab.processors;

import android.text.Html;

import com.android.volley.NetworkResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;

import uk.co.tellelio.android.util.UIUtils;

public abstract class ResponseProcessor {

    public abstract String processResponse(NetworkResponse response) throws UnsupportedEncodingException;

    protected void unescapeHtmlFieldFromArray(final JsonObject jsonObject, final String arrayField, final String field) {
        JsonElement jsonElementArray = jsonObject.get(arrayField);
        if (jsonElementArray != null) {
            JsonArray jsonArray = jsonElementArray.getAsJsonArray();
            for(JsonElement element : jsonArray) {
                // Every element of the array must be a JSON object, or getAsJsonObject throws. A
                // missing array field makes this a no-op.
                unescapeHtmlField(element.getAsJsonObject(), field);
            }
        }
    }

    protected void unescapeHtmlField(final JsonObject jsonObject, final String field) {
        JsonElement jsonDescription =  jsonObject.get(field);
        if(jsonDescription != null && !jsonDescription.isJsonNull()){
            // The unescaped text is trimmed and written back as a plain string under the same key.
            String fromHtmlField = UIUtils.unescapedHtml(jsonDescription.getAsString(), null).toString().trim();
            jsonObject.addProperty(field, fromHtmlField);
        }
    }

    protected void fromHtmlField(final JsonObject jsonObject, final String field) {
        JsonElement jsonDescription =  jsonObject.get(field);
        if (jsonDescription != null && !jsonDescription.isJsonNull()) {
            String fromHtmlField = jsonDescription.getAsString();
            // Unlike unescapeHtmlField, this result is not trimmed.
            jsonObject.addProperty(field, Html.fromHtml(fromHtmlField).toString());
        }
    }
}
