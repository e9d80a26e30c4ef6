/*
 * Finds the view switcher and the frame container in the item view and assigns them to the holder.
 * TweetViewHolder's constructor calls setMeasureAllChildren on viewSwitcher, so this assignment
 * must happen before that line runs. unbind clears both fields and the target.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class TweetViewHolder_ViewBinding implements Unbinder {

    private TweetViewHolder target;

    public TweetViewHolder_ViewBinding(TweetViewHolder target, View source) {
        this.target = target;

        target.viewSwitcher =
                Utils.findRequiredViewAsType(source, R.id.tweet_view_switch, "field 'viewSwitcher'",
                        ViewSwitcher.class);

        target.tweetContainer =
                Utils.findRequiredViewAsType(source, R.id.tweet_container, "field 'tweetContainer'",
                        FrameLayout.class);
    }

    /**
     * The null-target check makes a second unbind throw rather than silently clearing already-null
     * fields.
     */
    @Override public void unbind() {
        TweetViewHolder t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tweetContainer = null;
        target.viewSwitcher = null;

        target = null;
    }
}
