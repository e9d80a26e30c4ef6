/*
 * Base for carousel preview cells. It sizes each cell as a square based on screen width, then
 * hands the layout params, section and item to a subclass. The subclass supplies the params to
 * resize through getLayoutParams and does the rest of the setup in doSetupView.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.utils.ViewUtils;

abstract class BasePreviewCarouselItemViewHolder extends BaseStreamFlexibleViewHolder {

    BasePreviewCarouselItemViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
        // Binds the annotated view fields of the concrete subclass to this item view.
        ButterKnife.bind(this, itemView);
    }

    protected void bind(NewsSection section, PreviewItem item) {

        // Make the view a square
        final int screenWidth = ViewUtils.getScreenWidth();
        // Integer division runs first. For a 1080 px screen, 1080 / 100 = 10, and 10 * 15 = 150,
        // so newWidth is 930.
        final int newWidth = screenWidth - (screenWidth / 100 * 15);
        // Dividing by 1.0 and casting back gives newWidth again, so the cell is square.
        final int height = (int) (newWidth / 1.0);

        // Set the item size
        ViewGroup.LayoutParams itemLayoutParams = itemView.getLayoutParams();
        itemLayoutParams.width = newWidth;
        itemLayoutParams.height = height;
        itemView.setLayoutParams(itemLayoutParams);

        // Set the size of the rest of this view
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = newWidth;

        doSetupView(layoutParams, section, item);
    }

    protected abstract void doSetupView(ViewGroup.LayoutParams layoutParams, NewsSection section, PreviewItem item);

    protected abstract ViewGroup.LayoutParams getLayoutParams();

}
