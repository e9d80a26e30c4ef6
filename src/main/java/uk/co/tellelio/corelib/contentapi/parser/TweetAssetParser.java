/*
 * Reads the remaining fields of a "tweet" asset object into an EmbeddedTweet inside a TweetAsset,
 * keeping only the id and leaving the closing brace to the caller.
 */
package uk.co.tellelio.corelib.contentapi.parser;

import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import uk.co.tellelio.corelib.contentapi.model.EmbeddedTweet;
import uk.co.tellelio.corelib.contentapi.model.assets.TweetAsset;

public class TweetAssetParser extends BaseTypeAdapter<TweetAsset> {

    @Override
    public void write(JsonWriter out, TweetAsset value) throws IOException {
    }

    @Override
    public TweetAsset read(JsonReader in) throws IOException {
        TweetAsset tweetAsset = new TweetAsset();
        EmbeddedTweet tweet = new EmbeddedTweet();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "tweetId":
                    // The id arrives as a string, and -1 marks a failed parse: "123" gives 123,
                    // while "abc" or a JSON null makes parseLong throw NumberFormatException,
                    // which is logged, so -1 is kept.
                    long id = -1;
                    try {
                        id = Long.parseLong(readString(in));
                    } catch (NumberFormatException ex) {
                        Log.e("Twitter parser", "Error parsing tweet.", ex);
                    }
                    tweet.setId(id);
                    break;
                default:
                    in.skipValue();
            }
        }
        tweetAsset.setAsset(tweet);
        return tweetAsset;
    }
}
