/*
 * Fetches tweets by ID through the Twitter SDK's TweetUtils and keeps each successful result in a
 * weak-keyed cache. The result is reported to the caller's TweetLoadedListener, which receives the
 * same ID it asked for. getCachedTweet reads only that cache and never starts a request.
 */
package uk.co.tellelio.android.article.net.twitter;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TweetUtils;

import java.util.WeakHashMap;

/**
 * Loads tweets!
 */
public final class TweetLoader {
    /**
     * Weak keys let entries disappear once the boxed Long key is no longer strongly held, so a
     * tweet loaded earlier may be missing later.
     */
    private final WeakHashMap<Long, Tweet> cache = new WeakHashMap<>();
    /**
     * Gets a tweet from the cache.
     */
    public Tweet getCachedTweet(long id) {
        // Returns null for an ID never loaded, one whose load failed, or one whose entry was
        // dropped; callers then need loadTweet.
        return cache.get(id);
    }

    /**
     * Loads a tweet with the given ID.
     */
    public void loadTweet(final long id, final TweetLoadedListener listener) {
        TweetUtils.loadTweet(id, new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                Tweet tweet = result.data;
                // The cache is filled before the listener is told, so getCachedTweet inside
                // onTweetLoaded already sees the tweet.
                cache.put(id, tweet);
                listener.onTweetLoaded(id, tweet);
            }

            @Override
            public void failure(TwitterException e) {
                // Failures leave the cache untouched, so an older cached tweet for this ID stays
                // readable.
                listener.onTweetFailed(id);
            }
        });
    }
}
