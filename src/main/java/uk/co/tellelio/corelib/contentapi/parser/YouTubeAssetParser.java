/*
 * Reads the remaining fields of a "youtube" asset object into a YouTubeVideo inside a
 * YouTubeVideoAsset, for AssetParser to tag and close.
 */
package uk.co.tellelio.corelib.contentapi.parser;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import uk.co.tellelio.corelib.contentapi.model.assets.YouTubeVideo;
import uk.co.tellelio.corelib.contentapi.model.assets.YouTubeVideoAsset;

public class YouTubeAssetParser extends BaseTypeAdapter<YouTubeVideoAsset> {

    public YouTubeAssetParser() {
    }

    @Override
    public void write(final JsonWriter out, final YouTubeVideoAsset value) throws IOException {
    }

    @Override
    public YouTubeVideoAsset read(JsonReader in) throws IOException {

        YouTubeVideoAsset youTubeVideoAsset = new YouTubeVideoAsset();
        YouTubeVideo youTubeVideo = new YouTubeVideo();

        while (in.hasNext()) {

            switch (in.nextName()) {
                // Same videoEmbedId key as the Ooyala video parser, but stored as the YouTube id;
                // all other keys are skipped, so without this key the id stays null.
                case "videoEmbedId":
                    youTubeVideo.setYouTubeId(readString(in));
                    break;
                default:
                    in.skipValue();
            }
        }

        youTubeVideoAsset.setAsset(youTubeVideo);

        return youTubeVideoAsset;
    }
}
