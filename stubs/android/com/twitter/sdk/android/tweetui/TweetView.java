/*
 * Stand-in for Twitter Kit's TweetView (Twitter Kit is not served): shows a tweet's author and
 * text.
 */
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.TextView;

import com.twitter.sdk.android.core.models.Tweet;

public class TweetView extends TextView {
    public TweetView(Context context, Tweet tweet) {
        super(context);
        setTweet(tweet);
    }

    public void setTweet(Tweet tweet) {
        setText(tweet.user == null ? tweet.text
                : tweet.user.name + " @" + tweet.user.screenName + "\n" + tweet.text);
    }
}
