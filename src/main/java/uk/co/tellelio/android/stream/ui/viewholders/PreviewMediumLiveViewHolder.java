/*
 * Binds a medium live card. The small live binding sets visibility, container colours and the
 * prefixed headline, and this class then adds a sized asset image and colours the headline
 * container.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.stream.controller.StreamController;

public class PreviewMediumLiveViewHolder extends PreviewSmallLiveViewHolder {

    @BindView(R.id.img_asset)
    ImageView imageAssetView;
    private final ImageLoader imageLoader;

    /**
     * Public constructor.
     *
     * @param view                The Holder's view. see {@link BaseViewHolder}.
     * @param adapter             The Holder's {@link FlexibleAdapter}. see {@link BaseViewHolder}.
     * @param previewClickHandler The click handler interface for cards.
     * @param imageLoader         The images loader
     */
    public PreviewMediumLiveViewHolder(View view, FlexibleAdapter adapter,
                                       StreamController.PreviewClickHandler previewClickHandler,
                                       ImageLoader imageLoader) {
        super(view, adapter, previewClickHandler);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void doBind(PreviewItem previewItem) {
        super.doBind(previewItem);
        // TextUtils.isEmpty treats null and an empty string alike, so a card with no asset URL
        // hides the image instead of trying to load it.
        if (TextUtils.isEmpty(previewItem.getCardAssetUrl())) {
            imageAssetView.setVisibility(View.GONE);
        } else {
            imageAssetView.setVisibility(View.VISIBLE);
            // The height is set before loading, so the slot already has its final size while the
            // placeholder shows. setLayoutParams applies the changed height. For a card asset
            // height of 300 the view is laid out 300 pixels tall, whatever the image's own size.
            ViewGroup.LayoutParams params = imageAssetView.getLayoutParams();
            params.height = previewItem.getCardAssetHeight();
            imageAssetView.setLayoutParams(params);
            imageLoader.loadImageWithPlaceholder(previewItem.getCardAssetUrl(), imageAssetView);
        }

        // Only layouts that provide headlineContainer get the scheme's secondary colour behind it.
        if (headlineContainer != null) {
            ColourScheme colourScheme = previewItem.getColourScheme();
            headlineContainer.setBackgroundColor(colourScheme.getSecondary());
        }
    }
}
