/*
 * Connects a TweetViewHolder to its layout. It looks up the ViewSwitcher and tweet container by
 * id, and unbind clears both fields.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class TweetViewHolder_ViewBinding implements Unbinder
{
    private TweetViewHolder target;

    @UiThread public TweetViewHolder_ViewBinding(TweetViewHolder target, View source)
    {
        this.target = target;

        // Fails with an exception that names the field if the id is missing or the view has
        // another type.
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.tweet_view_switch, "field 'viewSwitcher'",
                ViewSwitcher.class);
        target.tweetContainer = Utils.findRequiredViewAsType(source, R.id.tweet_container, "field 'tweetContainer'", FrameLayout.class);
    }

    @Override public void unbind()
    {
        TweetViewHolder target = this.target;
        // A second unbind returns without touching the fields.
        if(target == null)
        {
            return;
        }
        this.target = null;

        target.viewSwitcher = null;
        target.tweetContainer = null;
    }
}
