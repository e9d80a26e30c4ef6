package uk.co.tellelio.android.baobab.processors;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;

/**
 * Turns a section response into the JSON of the app's Section; subclasses choose how the
 * headlines are read.
 */
public abstract class SectionResponseProcessor extends ResponseProcessor {

    @Override
    public String processResponse(NetworkResponse response) throws UnsupportedEncodingException {
        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        JsonElement root = new JsonParser().parse(jsonString);
        return getJsonElement(root).toString();
    }

    protected abstract JsonElement getJsonElement(JsonElement root);

    protected abstract boolean isEditorialOrder();
}
