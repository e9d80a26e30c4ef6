/*
 * Binds a footer row that shows swipe arrows for whichever neighbouring items exist, and collapses
 * the whole row when there are none.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders.footer;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.viewholders.ArticleBodyViewHolder;

public class TooltipFooterViewHolder extends ArticleBodyViewHolder {

    @BindView(R.id.tooltip_container)
    View tooltipContainer;

    @BindView(R.id.swipe_tooltip_left)
    ImageView leftIndicator;

    @BindView(R.id.swipe_tooltip_right)
    ImageView rightIndicator;

    /**
     * Layout height read from the container on the first bind; it stays null until then and later
     * restores the height after a collapse has set it to 0.
     */
    private Integer expandedHeight;

    public TooltipFooterViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    public void bind(boolean hasLeftSibling, boolean hasRightSibling, int backgroundColor) {
        tooltipContainer.setBackgroundColor(backgroundColor);
        // Read before any change, so the stored value is the layout's own height and not the 0
        // written by a collapsed bind.
        if (expandedHeight == null) {
            expandedHeight = tooltipContainer.getLayoutParams().height;
        }
        // With neither sibling, the row gets height 0 and GONE. With either sibling, the saved
        // height returns and each arrow shows only for its own side; left only gives left VISIBLE
        // and right GONE.
        if (!hasLeftSibling && !hasRightSibling) {
            tooltipContainer.getLayoutParams().height = 0;
            tooltipContainer.setVisibility(View.GONE);
        } else {
            tooltipContainer.getLayoutParams().height = expandedHeight;
            tooltipContainer.setVisibility(View.VISIBLE);
            leftIndicator.setVisibility(hasLeftSibling ? View.VISIBLE : View.GONE);
            rightIndicator.setVisibility(hasRightSibling ? View.VISIBLE : View.GONE);
        }
    }

}
