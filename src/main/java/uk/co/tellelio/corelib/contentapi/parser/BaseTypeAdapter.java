/*
 * Shared helpers for the streaming asset parsers: skipping the rest of an object or array, and
 * reading strings or ints that may be JSON null.
 */
package uk.co.tellelio.corelib.contentapi.parser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public abstract class BaseTypeAdapter<T> extends TypeAdapter<T> {

    protected void skipValues(JsonReader in) throws IOException {
        while (in.hasNext()) {
            in.skipValue();
        }
    }

    protected String readString(JsonReader in) throws IOException {
        String value;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            value = null;
        } else {
            value = in.nextString();
        }

        return value;
    }

    protected int readInteger(JsonReader in) throws IOException {
        int value;

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            // Null maps to Integer.MIN_VALUE as a sentinel, since an int cannot hold null, so
            // callers must treat that value as absent.
            value = Integer.MIN_VALUE;
        } else {
            value = in.nextInt();
        }

        return value;
    }
}
