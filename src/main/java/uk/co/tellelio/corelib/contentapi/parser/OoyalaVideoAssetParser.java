/*
 * Reads the remaining fields of a "video" asset object into an OoyalaVideo inside an
 * OoyalaVideoAsset, for AssetParser, which has already consumed the type and closes the object
 * afterwards. Scalar fields, the duration among them, are read as strings. The renditions array is
 * bound element by element through the injected Gson.
 */
package uk.co.tellelio.corelib.contentapi.parser;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.corelib.contentapi.model.OoyalaVideo;
import uk.co.tellelio.corelib.contentapi.model.Rendition;
import uk.co.tellelio.corelib.contentapi.model.assets.OoyalaVideoAsset;

public class OoyalaVideoAssetParser extends BaseTypeAdapter<OoyalaVideoAsset> {

    private Gson gson;
    public OoyalaVideoAssetParser(final Gson gson) {
        this.gson = gson;
    }
    @Override
    public void write(final JsonWriter out, final OoyalaVideoAsset value) throws IOException {
    }

    @Override
    public OoyalaVideoAsset read(JsonReader in) throws IOException {

        OoyalaVideoAsset videoAsset = new OoyalaVideoAsset();
        OoyalaVideo video = new OoyalaVideo();

        while (in.hasNext()) {
            switch (in.nextName()) {
                // The JSON key videoEmbedId feeds setVideoEmbeddedId, so a rename on either side
                // breaks the mapping.
                case "videoEmbedId":
                    video.setVideoEmbeddedId(readString(in));
                    break;
                case "videoDuration":
                    // Kept as a string; readString also accepts a JSON number, so 90 becomes "90".
                    video.setVideoDuration(readString(in));
                    break;
                case "caption":
                    video.setCaption(readString(in));
                    break;
                case "copyright":
                    video.setCopyright(readString(in));
                    break;
                case "altText":
                    video.setAltText(readString(in));
                    break;
                case "renditions":
                    // The value must be an array, since beginArray rejects null; JSON null
                    // elements come back from Gson as null and are left out.
                    in.beginArray();
                    final List<Rendition> renditions = new ArrayList<>();
                    while (in.hasNext()) {
                        final Rendition rendition = parseRendition(in);
                        if (rendition != null) {
                            renditions.add(rendition);
                        }
                    }
                    video.setRenditions(renditions);
                    in.endArray();
                    break;
                default:
                    in.skipValue();
            }
        }
        videoAsset.setAsset(video);
        return videoAsset;
    }

    private Rendition parseRendition(final JsonReader in) {
        return gson.fromJson(in, Rendition.class);
    }
}
