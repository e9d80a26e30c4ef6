/*
 * Stand-in for Twitter Kit's TweetUtils (Twitter Kit is not served). loadTweet asks the Twitter
 * API's statuses/show for the tweet, with OkHttp and Gson, and answers on the main thread. The
 * API's address is the system property "twitter.api.url" (default the Twitter API), so that a run
 * on this machine can point it at the stand-in server, which serves tweets from its data set.
 */
package com.twitter.sdk.android.tweetui;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class TweetUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private TweetUtils() {
    }

    public static void loadTweet(final long tweetId, final Callback<Tweet> callback) {
        final String url = System.getProperty("twitter.api.url", "https://api.twitter.com")
                + "/1.1/statuses/show.json?id=" + tweetId;
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final Tweet tweet = new Gson().fromJson(response.body().string(), Tweet.class);
                    main.post(() -> callback.success(new Result<>(tweet)));
                } catch (IOException | RuntimeException e) {
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.failure(new TwitterException("Tweet " + tweetId + " not loaded", e)));
            }
        });
    }
}
