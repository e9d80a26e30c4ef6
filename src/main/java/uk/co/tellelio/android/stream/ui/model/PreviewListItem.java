/*
 * Shared base for stream items that show a single preview item. It stores the item, click handler
 * and two colour providers, passes them to subclasses through final accessors, and binds the item
 * into whichever holder the subclass created. Binding, equality and hashing are final here, so
 * subclasses only pick a layout and a holder.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.text.TextUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.viewholders.BasePreviewViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.DfpAdViewHolder;

public abstract class PreviewListItem extends StreamListItem {

    private final PreviewItem previewItem;
    private final StreamController.PreviewClickHandler clickHandler;
    private final Provider<int[][]> pressStateProvider;
    private final Provider<int[]> stateColorProvider;

    public PreviewListItem(
        PreviewItem previewItem,
        StreamSectionHeaderItem sectionHeaderItem,
        StreamController.PreviewClickHandler clickHandler,
        Provider<int[][]> pressStateProvider,
        Provider<int[]> stateColorProvider) {
        super(sectionHeaderItem);
        this.previewItem = previewItem;
        this.clickHandler = clickHandler;
        this.pressStateProvider = pressStateProvider;
        this.stateColorProvider = stateColorProvider;
    }

    protected final StreamController.PreviewClickHandler clickHandler() {
        return clickHandler;
    }

    /**
     * Calls the provider on each access, so every holder gets whatever the provider returns at
     * that moment.
     */
    protected final int[][] pressStates() {
        return pressStateProvider.get();
    }

    protected final int[] stateColors() {
        return stateColorProvider.get();
    }

    @Override
    public final void bindViewHolder(FlexibleAdapter adapter, BaseStreamFlexibleViewHolder holder,
                                     int position, List payloads) {

        // DfpAdViewHolder is tested first, and a holder of neither type is left unbound with no
        // error.
        if (holder instanceof DfpAdViewHolder) {
            ((DfpAdViewHolder) holder).bind(previewItem);
        } else if (holder instanceof BasePreviewViewHolder) {
            ((BasePreviewViewHolder) holder).bind(previewItem);
        }
    }

    public CharSequence tmgId() {
        // Gives an empty string rather than failing when no preview item is held.
        return previewItem != null ? previewItem.getTmgId() : "";
    }

    @Override
    public final int hashCode() {
        // The int hash plus the String uid concatenate into a String; for example, a page id hash
        // of 7 and uid "uk" give "7uk".hashCode().
        return (previewItem.getPageId().hashCode() + previewItem.section().uid()).hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two subclasses can match, so a small and a medium preview of the same item in the
        // same section are equal; two null ids count as equal.
        if (obj instanceof PreviewListItem) {
            PreviewListItem other = (PreviewListItem) obj;
            boolean equalsSection = TextUtils.equals(
                other.previewItem.section().uid(), previewItem.section().uid());
            boolean equalsTmgId = TextUtils.equals(
                other.previewItem.getTmgId(), previewItem.getTmgId());
            return equalsSection && equalsTmgId;
        }
        return false;
    }
}
