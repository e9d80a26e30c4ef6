/*
 * Base type for carousel entries; section and id are null unless a subclass supplies them. The
 * package-private constructor keeps subclasses in this package.
 */
package uk.co.tellelio.android.stream.ui.model;

import uk.co.tellelio.android.app.content.model.NewsSection;

public abstract class CarouselItemPreview extends StreamListItem {

    CarouselItemPreview(StreamSectionHeaderItem sectionHeaderItem) {
        super(sectionHeaderItem);
    }

    public NewsSection getSection() {
        return null;
    }

    public CharSequence getTmgId() {
        return null;
    }
}
