/*
 * Extends the base binding with the live headline's resource values: prefix colour, animation
 * duration and prefix text, all read from the source view's context.
 */
package uk.co.tellelio.android.article.ui.layout;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

public final class LiveArticleHeadline_ViewBinding extends ArticleHeadlineBase_ViewBinding {
  public LiveArticleHeadline_ViewBinding(LiveArticleHeadline target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPrefixColor = ContextCompat.getColor(context, 2131689574);
    target.mAnimDuration = res.getInteger(2131623945);
    target.mPrefixText = res.getString(2131296424);
  }
}
