/*
 * Base for preview rows. It shows or hides a group of premium views, colours them and adjusts the
 * headline top padding, then lets a subclass bind the rest and attaches a click handler that opens
 * the preview. bind runs the premium step, then doBind, then sets the listener. Several bound
 * views are optional, so each use is null-checked.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.controller.StreamController;

public abstract class BasePreviewViewHolder extends BaseStreamFlexibleViewHolder {

    /**
     * Shared ButterKnife actions that are applied to every view in premiumViews at once.
     */
    private static final ButterKnife.Action<View> HIDE = (view, index) -> view.setVisibility(View.GONE);
    private static final ButterKnife.Action<View> SHOW = (view, index) -> view.setVisibility(View.VISIBLE);

    @BindViews({R.id.premium_container, R.id.premium_icon,
            R.id.premium_label, R.id.premium_divider,
            R.id.premium_divider_bottom})
    List<View> premiumViews;
    @BindView(R.id.premium_label)
    TextView premiumLabel;
    @BindView(R.id.premium_divider)
    View premiumDivider;
    @BindView(R.id.premium_divider_bottom)
    View premiumBottomDivider;
    @BindView(R.id.headline_container)
    View headlineContainer;
    @BindView(R.id.txt_headline)
    TextView txtHeadline;

    private final StreamController.PreviewClickHandler clickHandler;

    BasePreviewViewHolder(View itemView, FlexibleAdapter adapter, StreamController.PreviewClickHandler clickHandler) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
        this.clickHandler = clickHandler;
    }

    /**
     * Non-premium rows get a top padding taken from a dimension resource. Premium rows get zero,
     * because the premium views above the headline take that place.
     */
    private void addRemovePremiumPadding(boolean isPremium) {
        final Resources resources = txtHeadline.getResources();
        final int paddingTop = isPremium ? 0 : (int) resources
                .getDimension(2131427523);

        // When the layout has no headline container, the padding goes on the headline text itself.
        final View pad = headlineContainer != null ? headlineContainer : txtHeadline;
        pad.setPadding(pad.getPaddingLeft(), paddingTop,
                       pad.getPaddingRight(), pad.getPaddingBottom());
    }

    private void setPremiumColours(final ColourScheme colourScheme) {
        // These views are optional bindings and may be absent in some layouts.
        if (premiumLabel != null) {
            premiumLabel.setTextColor(colourScheme.getAccessible());
        }
        if (premiumDivider != null) {
            premiumDivider.setBackgroundColor(colourScheme.getPrimary());
        }
        if (premiumBottomDivider != null) {
            premiumBottomDivider.setBackgroundColor(colourScheme.getPrimary());
        }
    }

    private void showHidePremium(PreviewItem item) {
        final boolean isPremium = isPremium(item);
        // Colours are set only for premium rows, because other rows hide these views.
        if (isPremium) {
            setPremiumColours(item.getColourScheme());
        }
        if (premiumViews != null) {
            ButterKnife.Action<View> action = isPremium ? SHOW : HIDE;
            ButterKnife.apply(premiumViews, action);

        }
        addRemovePremiumPadding(isPremium);
    }

    private void togglePremiumVisibility(PreviewItem item) {
        // Without a preview this whole step is skipped. The premium views and the padding keep
        // whatever state an earlier bind left on this recycled holder.
        if (item.getPreview() != null) {
            showHidePremium(item);
        }
    }

    public final void bind(PreviewItem previewItem) {
        togglePremiumVisibility(previewItem);

        doBind(previewItem);

        // The listener captures this previewItem, so each rebind replaces it with the item now
        // shown.
        itemView.setOnClickListener(v -> clickHandler.onOpenPreview(previewItem));
    }

    protected abstract void doBind(PreviewItem previewItem);

    protected final boolean isPremium(PreviewItem previewItem) {
        // A sponsored item never counts as premium, even when it is flagged premium.
        return previewItem.isPremium() && !previewItem.isSponsored();
    }


}
