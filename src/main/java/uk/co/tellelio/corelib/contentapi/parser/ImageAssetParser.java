/*
 * Reads the remaining fields of an "image" asset object into an Image inside an ImageAsset,
 * leaving the closing brace to the caller. Text fields are read directly, while each element of
 * renditions is handed to the injected Gson to build a Rendition.
 */
package uk.co.tellelio.corelib.contentapi.parser;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.corelib.contentapi.model.Image;
import uk.co.tellelio.corelib.contentapi.model.Rendition;
import uk.co.tellelio.corelib.contentapi.model.assets.ImageAsset;

public class ImageAssetParser extends BaseTypeAdapter<ImageAsset> {

    /**
     * Used only to bind rendition elements, so its registered adapters decide how a Rendition is
     * built.
     */
    private Gson gson;

    public ImageAssetParser(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(final JsonWriter out, final ImageAsset value) throws IOException {
    }

    @Override
    public ImageAsset read(JsonReader in) throws IOException {
        ImageAsset imageAsset = new ImageAsset();
        Image image = new Image();

        while (in.hasNext()) {
            switch (in.nextName()) {
                case "copyright":
                    image.setCopyright(readString(in));
                    break;
                case "caption":
                    image.setCaption(readString(in));
                    break;
                case "altText":
                    image.setAltText(readString(in));
                    break;
                case "renditions":
                    // The value must be an array; beginArray throws on null or any other token,
                    // which ends the whole asset read with an exception.
                    in.beginArray();
                    final List<Rendition> renditions = new ArrayList<>();
                    while (in.hasNext()) {
                        final Rendition rendition = parseRendition(in);
                        // Gson returns null for a JSON null element, so [null, {...}] yields a
                        // list with one entry.
                        if (rendition != null) {
                            renditions.add(rendition);
                        }
                    }
                    image.setRenditions(renditions);
                    in.endArray();
                    break;
                default:
                    in.skipValue();
            }
        }
        imageAsset.setAsset(image);
        return imageAsset;
    }

    private Rendition parseRendition(final JsonReader in) {
        return gson.fromJson(in, Rendition.class);
    }

}
