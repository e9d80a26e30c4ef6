/*
 * Shows or collapses the swipe hint footer, with left and right arrows for each neighbouring
 * article. When there are no neighbours, the container is given zero height and hidden; otherwise
 * its original height is restored.
 */
package uk.co.tellelio.android.article.ui.viewholders.footer;

import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.ui.viewholders.ArticleBodyViewHolder;

/**
 * View holder class to display tooltip footer on swipe article section.
 */

public class TooltipFooterViewHolder extends ArticleBodyViewHolder {

  @BindView(R.id.tooltip_container) View tooltipContainer;
  @BindView(R.id.swipe_tooltip_left) ImageView leftIndicator;
  @BindView(R.id.swipe_tooltip_right) ImageView rightIndicator;

  /**
   * Null until the first bind; afterwards it holds the container's layout height.
   */
  private Integer containerHeight;

  public TooltipFooterViewHolder(View itemView, FlexibleAdapter adapter) {
    super(itemView, adapter);
  }


  public void bind(boolean hasLeftArticle, boolean hasRightArticle, @ColorInt int backgroundColor) {
    tooltipContainer.setBackgroundColor(backgroundColor);
    // Read before any collapse writes 0, so a recycled holder can restore the real height. For
    // example, a layout height of 120 is saved; bind(false, false) sets 0, and a later bind(true,
    // false) sets 120 again.
    if (containerHeight == null) {
      containerHeight = tooltipContainer.getLayoutParams().height;
    }
    if (!hasLeftArticle && !hasRightArticle) {
      tooltipContainer.getLayoutParams().height = 0;
      tooltipContainer.setVisibility(View.GONE);
    } else {
      tooltipContainer.getLayoutParams().height = containerHeight;
      tooltipContainer.setVisibility(View.VISIBLE);
      // Each arrow is shown only when its side has an article.
      leftIndicator.setVisibility(hasLeftArticle ? View.VISIBLE : View.GONE);
      rightIndicator.setVisibility(hasRightArticle ? View.VISIBLE : View.GONE);
    }
  }
}
