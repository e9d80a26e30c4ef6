package uk.co.tellelio.android.browser.article.net.twitter;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TweetUtils;

import java.util.WeakHashMap;

/**
 * A convenience class for loading tweets
 *
 */
public final class TweetLoader {

  /**
   * WeakHashMap keys are boxed Longs, so an entry can vanish once nothing else holds its key;
   * callers must cope with a miss.
   */
  private final WeakHashMap<Long, Tweet> cache = new WeakHashMap<>();

  /**
   * Callback interface for loading a tweet.
   */
  public interface Listener {
    void onTweetLoaded(long tweetId, Tweet tweet);
    void onTweetFailed(long tweetId);
  }

  /**
   * Loads a tweet with the given id from twitter and caches it
   * on success.
   *
   * @param tweetId     ID of the targeted tweet.
   * @param listener    Callback when the loading completes or fails.
   */
  public void loadTweet(final long tweetId, final Listener listener) {
    TweetUtils.loadTweet(tweetId, new Callback<Tweet>() {
      @Override
      public void success(Result<Tweet> result) {
        Tweet tweet = result.data;
        // The tweet is cached before the listener runs, so the listener can already read it
        // through getCachedTweet.
        cache.put(tweetId, tweet);
        listener.onTweetLoaded(tweetId, tweet);
      }

      @Override
      public void failure(TwitterException exception) {
        // Failures are not cached, so a later call retries.
        listener.onTweetFailed(tweetId);
      }
    });
  }


  /**
   * Returns previously loaded tweet for the given tweetId from the cache
   * if available.
   */
  public Tweet getCachedTweet (long tweetId) {
    // Null when the tweet was never loaded or its entry was reclaimed.
    return cache.get(tweetId);
  }

}
