/*
 * Reads the remaining fields of a "text" asset object into a Text inside a TextAsset. Only the
 * "text" key is kept, other values are skipped, and the caller closes the object.
 */
package uk.co.tellelio.corelib.contentapi.parser;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import uk.co.tellelio.corelib.contentapi.model.Text;
import uk.co.tellelio.corelib.contentapi.model.assets.TextAsset;

public class TextAssetParser extends BaseTypeAdapter<TextAsset> {

    public TextAssetParser() {
    }

    @Override
    public void write(JsonWriter out, TextAsset value) throws IOException {
    }

    @Override
    public TextAsset read(JsonReader in) throws IOException {
        TextAsset textAsset = new TextAsset();
        Text text = new Text();

        while (in.hasNext()) {
            switch (in.nextName()) {
                case "text":
                    // A JSON null gives null text rather than an empty string.
                    text.setText(readString(in));
                    break;
                default:
                    in.skipValue();
            }
        }
        textAsset.setAsset(text);
        return textAsset;
    }
}
