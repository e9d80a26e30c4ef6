/*
 * Reads the remaining fields of a "livepost" asset object into a LivePost inside a LivePostAsset,
 * keeping only "time". Other keys are skipped, and the closing brace is left to the caller.
 */
package uk.co.tellelio.corelib.contentapi.parser;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

import uk.co.tellelio.corelib.contentapi.model.LivePost;
import uk.co.tellelio.corelib.contentapi.model.assets.LivePostAsset;

public class LivePostAssetParser extends BaseTypeAdapter<LivePostAsset> {

    private final Gson gson;

    public LivePostAssetParser(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, LivePostAsset value) throws IOException {
    }

    @Override
    public LivePostAsset read(JsonReader in) throws IOException {

        LivePostAsset livePostAsset = new LivePostAsset();
        LivePost livePost = new LivePost();

        while (in.hasNext()) {

            switch (in.nextName()) {
                case "time":
                    // Parsing is delegated to the injected Gson, so the accepted date format is
                    // whatever its Date adapter is set up for.
                    Date time = gson.fromJson(in, Date.class);
                    livePost.setTime(time);
                    break;
                default:
                    in.skipValue();
            }
        }

        livePostAsset.setAsset(livePost);

        return livePostAsset;
    }
}
