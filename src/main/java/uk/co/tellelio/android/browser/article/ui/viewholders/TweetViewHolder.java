/*
 * Shows an embedded tweet in a list row. Child 0 of the ViewSwitcher is shown until a tweet is
 * available, and the tweet in child 1. bind uses the loader's cache when it can and otherwise
 * starts an asynchronous load. boundTweetId lets a late result be ignored once the holder has been
 * rebound to another tweet.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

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
import uk.co.tellelio.android.browser.article.net.twitter.TweetLoader;

public final class TweetViewHolder extends ArticleBodyViewHolder
{
    @BindView(R.id.tweet_view_switch)
    ViewSwitcher viewSwitcher;

    @BindView(R.id.tweet_container)
    FrameLayout tweetContainer;

    /**
     * Created on first display and reused after that, so the container never holds more than one
     * TweetView.
     */
    private TweetView tweetView;

    /**
     * The id from the latest bind; it is compared in the load callback to drop results meant for
     * an earlier binding.
     */
    private long boundTweetId;

    private final Animation fadeInAnimation;
    private final Animation fadeOutAnimation;

    public TweetViewHolder(View view, FlexibleAdapter adapter)
    {
        super(view, adapter);

        // Sizes the switcher to the displayed child only, so the loading child does not keep the
        // height of the larger tweet.
        viewSwitcher.setMeasureAllChildren(false);

        fadeInAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.fade_out);
    }

    public void bind(final long tweetId, final TweetLoader tweetLoader)
    {
        // Animations are turned off so a cached tweet or the loading child appears at once on a
        // recycled row; only a tweet that arrives later fades in.
        enableAnimations(false);
        boundTweetId = tweetId;

        Tweet tweet = tweetLoader.getCachedTweet(tweetId);
        if(tweet != null)
        {
            displayTweet(tweet);
        }
        else
        {
            viewSwitcher.setDisplayedChild(0);
            // Ids of zero or below are never requested, so the row stays on child 0.
            if(tweetId > 0)
            {
                tweetLoader.loadTweet(tweetId, new TweetLoader.Listener()
                {
                    @Override public void onTweetLoaded(long id, Tweet tweet)
                    {
                        // Example: bind(5) starts a load, then the row is rebound to 7; when tweet
                        // 5 arrives, boundTweetId is 7, so it is dropped.
                        if(id == tweetId && tweetId == boundTweetId)
                        {
                            enableAnimations(true);
                            displayTweet(tweet);
                        }
                    }

                    @Override public void onTweetFailed(final long id)
                    {
                        // On failure the row stays on child 0; nothing is retried.
                        Timber.e("Unable to fetch tweet with id %s.", id);
                    }
                });
            }
        }
    }

    private void displayTweet(Tweet tweet)
    {
        if(tweetView == null)
        {
            tweetView = new TweetView(tweetContainer.getContext(), tweet);
            tweetContainer.addView(tweetView);
        }
        else
        {
            tweetView.setTweet(tweet);
        }

        viewSwitcher.setDisplayedChild(1);
    }

    private void enableAnimations(boolean enable)
    {
        Animation inAnim = enable ? fadeInAnimation : null;
        Animation outAnim = enable ? fadeOutAnimation : null;

        viewSwitcher.setInAnimation(inAnim);
        viewSwitcher.setOutAnimation(outAnim);
    }
}
