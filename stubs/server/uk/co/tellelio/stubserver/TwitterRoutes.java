/*
 * Part of the stand-in server (see StandInServer): the Twitter API's statuses/show, which Twitter
 * Kit's stand-in asks for an article's embedded tweets. The tweets are those of tweets.json in the
 * data set, as the API gives them (id, text, user's name and screen_name).
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonElement;

import java.io.IOException;

final class TwitterRoutes implements StandInServer.Route {

    private final JsonElement tweets;

    TwitterRoutes(DataSet data) throws IOException {
        tweets = data.read("tweets.json");
    }

    @Override
    public void handle(Call call) throws IOException {
        String id = call.query("id");
        for (JsonElement tweet : tweets.getAsJsonArray()) {
            if (tweet.getAsJsonObject().get("id").getAsString().equals(id)) {
                call.json(200, tweet, 300);
                return;
            }
        }
        call.error(404, "no tweet " + id);
    }
}
