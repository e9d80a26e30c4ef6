package uk.co.tellelio.android.browser.article.ui.layout;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Runs the base view lookups, then loads the prefix colour, animation duration and prefix text
 * that LiveArticleHeadline reads in bind and on attach.
 */
public final class LiveArticleHeadline_ViewBinding extends ArticleHeadlineBase_ViewBinding {

    public LiveArticleHeadline_ViewBinding(final LiveArticleHeadline target, final View source) {
        super(target, source);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mPrefixColor = ContextCompat.getColor(context, 2131034292);
        target.mAnimDuration = res.getInteger(2131296266);
        target.mPrefixText = res.getString(2131755188);
    }

}
