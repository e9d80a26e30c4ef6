/*
 * Reads the fields of a "heading" asset object, which the caller has already opened, into a
 * Heading wrapped in a HeadingAsset.
 */
package uk.co.tellelio.corelib.contentapi.parser;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import uk.co.tellelio.corelib.contentapi.model.Heading;
import uk.co.tellelio.corelib.contentapi.model.assets.HeadingAsset;

public class HeadingAssetParser extends BaseTypeAdapter<HeadingAsset> {
    @Override
    public void write(JsonWriter out, HeadingAsset value) throws IOException {
    }

    @Override
    public HeadingAsset read(JsonReader in) throws IOException {
        HeadingAsset headingAsset = new HeadingAsset();
        Heading heading = new Heading();

        // Loops until the enclosing object runs out of names but leaves the closing brace to the
        // caller; unknown keys are skipped, and a null level is stored as Integer.MIN_VALUE.
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "text":
                    heading.setText(readString(in));
                    break;
                case "level":
                    heading.setLevel(readInteger(in));
                    break;
                default:
                    in.skipValue();
            }
        }
        headingAsset.setAsset(heading);
        return headingAsset;
    }
}
