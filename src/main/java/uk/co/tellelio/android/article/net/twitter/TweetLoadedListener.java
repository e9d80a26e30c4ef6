/*
 * Callback pair through which TweetLoader reports each tweet request's outcome by ID.
 */
package uk.co.tellelio.android.article.net.twitter;

import com.twitter.sdk.android.core.models.Tweet;

public interface TweetLoadedListener {
    void onTweetLoaded(long tweetId, Tweet tweet);
    void onTweetFailed(long tweetId);
}
