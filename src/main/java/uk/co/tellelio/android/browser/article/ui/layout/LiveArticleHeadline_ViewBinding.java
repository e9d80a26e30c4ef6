/*
 * Extends the base binding for LiveArticleHeadline. After the base view lookups, it loads the
 * prefix colour, pulse duration and prefix text from the source view's resources into the target's
 * fields.
 */
package uk.co.tellelio.android.browser.article.ui.layout;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import uk.co.tellelio.android.R;

public final class LiveArticleHeadline_ViewBinding extends ArticleHeadlineBase_ViewBinding {

    public LiveArticleHeadline_ViewBinding(final LiveArticleHeadline target, final View source) {
        super(target, source);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mPrefixColor = ContextCompat.getColor(context, R.color.live_red);
        target.mAnimDuration = res.getInteger(R.integer.live_icon_pulse_duration);
        target.mPrefixText = res.getString(R.string.live_prefix);
    }

}
