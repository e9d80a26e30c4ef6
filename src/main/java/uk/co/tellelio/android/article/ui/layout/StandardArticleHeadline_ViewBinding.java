/*
 * Adds the star rating view to the base headline bindings; the lookup throws if the inflated
 * layout has no view with that id.
 */
package uk.co.tellelio.android.article.ui.layout;

import android.view.View;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.ui.StarRatingView;

public final class StandardArticleHeadline_ViewBinding extends ArticleHeadlineBase_ViewBinding {
  private StandardArticleHeadline target;

  public StandardArticleHeadline_ViewBinding(StandardArticleHeadline target, View source) {
    super(target, source);

    this.target = target;

    target.starRatingView = Utils.findRequiredViewAsType(source, R.id.star_rating, "field 'starRatingView'", StarRatingView.class);
  }
}
