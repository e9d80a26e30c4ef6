/*
 * Gson adapter that reads one polymorphic asset object from a JSON stream. It opens the object,
 * requires "type" to be its first key, and passes the reader, still inside that object, to the
 * matching per-type parser, which consumes the remaining fields. It then sets the tag on the
 * result and closes the object. An unknown, null or missing type has the rest of the object
 * skipped and gives null, so either way the stream ends up just past the object.
 */
package uk.co.tellelio.corelib.contentapi.parser;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import uk.co.tellelio.corelib.contentapi.model.assets.Asset;

public class AssetParser extends BaseTypeAdapter<Asset> {

    private final ImageAssetParser imageAssetParser;
    private final OoyalaVideoAssetParser videoAssetParser;
    private final TextAssetParser textAssetParser;
    private final HeadingAssetParser headingAssetParser;
    private final TweetAssetParser tweetAssetParser;
    private final YouTubeAssetParser youTubeAssetParser;
    private final ParticleAssetParser particleAssetParser;
    private final LivePostAssetParser livePostAssetParser;

    public AssetParser(ImageAssetParser imageAssetParser, OoyalaVideoAssetParser videoAssetParser,
                       TextAssetParser textAssetParser, HeadingAssetParser headingAssetParser,
                       TweetAssetParser tweetAssetParser, YouTubeAssetParser youTubeAssetParser,
                       ParticleAssetParser particleAssetParser,
                       LivePostAssetParser livePostAssetParser) {
        this.imageAssetParser = imageAssetParser;
        this.videoAssetParser = videoAssetParser;
        this.textAssetParser = textAssetParser;
        this.headingAssetParser = headingAssetParser;
        this.tweetAssetParser = tweetAssetParser;
        this.youTubeAssetParser = youTubeAssetParser;
        this.particleAssetParser = particleAssetParser;
        this.livePostAssetParser = livePostAssetParser;
    }

    /**
     * Skips whatever is left in the current object and closes it, so a rejected asset leaves the
     * reader just after its closing brace and an enclosing array can carry on.
     */
    private void finishObject(JsonReader in) throws IOException {
        skipValues(in);
        in.endObject();
    }

    @Override
    public void write(JsonWriter out, Asset value) throws IOException {
    }

    @Override
    public Asset read(JsonReader in) throws IOException {
        Asset asset = null;

        in.beginObject();
        // Only a leading "type" key is recognised: for {"caption":"x","type":"image"} the first
        // name is "caption", so the whole object is skipped and null returned.
        if (!"type".equals(in.nextName())) {
            finishObject(in);
            return asset;  // missing asset type can't be processed
        }
        String assetType = readString(in);
        if (assetType == null) {
            finishObject(in);
            return asset;
        }
        // The sub-parsers never call beginObject or endObject; they loop over the remaining names
        // of this same object, and the endObject below closes it.
        switch (assetType) {
            case "image":
                asset = imageAssetParser.read(in);
                break;
            case "text":
                asset = textAssetParser.read(in);
                break;
            case "heading":
                asset = headingAssetParser.read(in);
                break;
            case "tweet":
                asset = tweetAssetParser.read(in);
                break;
            case "youtube":
                asset = youTubeAssetParser.read(in);
                break;
            case "particle":
                asset = particleAssetParser.read(in);
                break;
            case "video":
                asset = videoAssetParser.read(in);
                break;
            case "livepost":
                asset = livePostAssetParser.read(in);
                break;
            default:
                finishObject(in);
                return asset; // unsupported asset type
        }
        // The tag comes from the JSON, because each sub-parser builds its asset with the no-arg
        // constructor and leaves type unset.
        asset.setType(assetType);
        in.endObject();
        return asset;
    }
}
