/*
 * Base for every row model, holding the PreviewItem the adapter reads card type and ids from.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.model;

import uk.co.tellelio.android.content.model.PreviewItem;

public abstract class StreamListItem {
    /**
     * Set once in the constructor; getPreviewItem returns this same reference.
     */
    private final PreviewItem previewItem;

    public StreamListItem(PreviewItem previewItem) {
        this.previewItem = previewItem;
    }

    public PreviewItem getPreviewItem() {
        return previewItem;
    }
}
