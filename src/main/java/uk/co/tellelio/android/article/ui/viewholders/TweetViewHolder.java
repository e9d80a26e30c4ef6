/*
 * Shows an embedded tweet in a two-child switcher: child 0 while the tweet is pending, child 1
 * holding a TweetView once it is known. bind shows a cached tweet at once with animations off;
 * otherwise it shows child 0 and asks the loader. The callback displays the result only if the
 * holder is still bound to that id, and only this asynchronous path fades in.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TweetView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.net.twitter.TweetLoadedListener;
import uk.co.tellelio.android.article.net.twitter.TweetLoader;

/**
 * View Holder implementation for Twitter contents
 */
public final class TweetViewHolder extends ArticleBodyViewHolder {

    @BindView(R.id.tweet_view_switch) ViewSwitcher viewSwitcher;
    @BindView(R.id.tweet_container) FrameLayout tweetContainer;

    private final Animation fadeInAnimation;
    private final Animation fadeOutAnimation;

    /**
     * Created on first display and then reused through setTweet, so this holder adds at most one
     * TweetView to the container.
     */
    private TweetView tweetView;

    /**
     * Id passed to the latest bind; the load listener checks it to drop results for a tweet the
     * holder no longer shows.
     */
    private long boundTweetId;

    public TweetViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);

        // The switcher measures only its visible child, so the pending state does not take the
        // height of a large tweet.
        viewSwitcher.setMeasureAllChildren(false);
        fadeInAnimation = AnimationUtils.loadAnimation(itemView.getContext(), 2131034126);
        fadeOutAnimation = AnimationUtils.loadAnimation(itemView.getContext(), 2131034127);
    }

    private void displayTweet(Tweet tweet) {
        if (tweetView == null) {
            tweetView = new TweetView(this.tweetContainer.getContext(), tweet);
            tweetContainer.addView(tweetView);
        } else {
            tweetView.setTweet(tweet);
        }

        viewSwitcher.setDisplayedChild(1);
    }

    private void enableAnimations(boolean enable) {
        Animation inAnimation = enable ? fadeInAnimation : null;
        Animation outAnimation = enable ? fadeOutAnimation : null;
        viewSwitcher.setInAnimation(inAnimation);
        viewSwitcher.setOutAnimation(outAnimation);
    }

    public void bind(long tweetId, TweetLoader tweetLoader) {
        // Animations are turned off first so a cached tweet or a rebind switches instantly; only a
        // loaded result turns them back on.
        enableAnimations(false);
        boundTweetId = tweetId;
        Tweet tweet = tweetLoader.getCachedTweet(tweetId);
        if (tweet != null) {
            displayTweet(tweet);
        } else {
            viewSwitcher.setDisplayedChild(0);
            // An id of zero or less skips loading, and child 0 stays displayed.
            if (tweetId > 0) {
                tweetLoader.loadTweet(tweetId, new TweetLoadedListener() {
                    @Override
                    public void onTweetLoaded(long id, Tweet tweet) {
                        // Ignores a result whose id differs from the one this listener asked for,
                        // or that arrives after the holder was bound to another tweet.
                        if (id == tweetId && tweetId == boundTweetId) {
                            enableAnimations(true);
                            displayTweet(tweet);
                        }
                    }

                    @Override
                    public void onTweetFailed(long id) {
                        // On failure nothing is redrawn, so child 0 stays displayed.
                        Timber.e("Unable to fetch tweet with id %s.", id);
                    }
                });
            }
        }
    }
}
