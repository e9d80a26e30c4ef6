/*
 * Abstract base for stream list entries that each belong to a section header, so that the adapter
 * can group rows under their StreamSectionHeaderItem.
 */
package uk.co.tellelio.android.stream.ui.model;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;

public abstract class StreamListItem extends AbstractSectionableItem<BaseStreamFlexibleViewHolder, StreamSectionHeaderItem> {

    StreamListItem(StreamSectionHeaderItem streamSectionHeaderItem) {
        super(streamSectionHeaderItem);
    }

}
