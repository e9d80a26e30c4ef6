/*
 * Carousel item that shows only a transparent image. It binds the image view and, when the base
 * bind flow reaches doSetupView, ignores the section, item and layout params and only clears the
 * background.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.content.model.PreviewItem;

/**
 * Empty placeholder item of the carousel
 */
public class EmptyCarouselItemViewHolder extends BasePreviewCarouselItemViewHolder
{
    @BindView(R.id.image_view_dummy) ImageView imageView;

    public EmptyCarouselItemViewHolder(final View itemView, final FlexibleAdapter adapter)
    {
        super(itemView, adapter);
        ButterKnife.bind(this, this.itemView);
    }

    @Override protected void doSetupView(ViewGroup.LayoutParams params, NewsSection section, PreviewItem item)
    {
        imageView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override protected ViewGroup.LayoutParams getLayoutParams()
    {
        // Returns the image view's current params object, the same one the view itself uses.
        return imageView.getLayoutParams();
    }

    @Override public void bind(NewsSection section, PreviewItem item)
    {
        super.bind(section, item);
    }
}
