/*
 * Section header row that draws one NewsSection. The adapter builds a SectionViewHolder for it
 * through createViewHolder and fills it in bindViewHolder. Two headers are treated as the same
 * item when their section uids match, and hashCode agrees with that rule.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.text.TextUtils;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;

import java.util.List;

import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.stream.ui.viewholders.SectionViewHolder;

public final class StreamSectionHeaderItem extends AbstractHeaderItem<SectionViewHolder> {

    private final NewsSection section;


    public StreamSectionHeaderItem(NewsSection section) {
        this.section = section;
        // The header starts visible and cannot be selected.
        setHidden(false);
        setSelectable(false);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                               SectionViewHolder holder,
                               int position,
                               List payloads) {

        holder.bind(section);
    }

    @Override
    public SectionViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new SectionViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null uids as equal, so headers whose sections both have a
        // null uid compare equal.
        return o instanceof StreamSectionHeaderItem &&
                TextUtils.equals(section.uid(), ((StreamSectionHeaderItem) o).section.uid());
    }

    @Override
    public int getLayoutRes() {
        return 2130968676;
    }

    @Override
    public int hashCode() {
        // This goes through section.uid() directly, with no null guard, unlike sectionUid below.
        return section.uid().hashCode();
    }

    public boolean isCarouselSection() {
        return section.isCarouselSection();
    }

    public NewsSection section() {
        return section;
    }

    public String sectionUid() {
        // Gives an empty string when no section is set, so callers always receive a non-null
        // value.
        return section != null ? section.uid() : "";
    }
}
