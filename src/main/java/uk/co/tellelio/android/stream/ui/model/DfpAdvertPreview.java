/*
 * Stream list item for an advert slot. It binds a preview item into an advert holder built with
 * the ad generator and releases it on unbind. Equality uses the section uid and id of the preview
 * item, hashing uses the page id and section uid, and only other adverts can compare equal.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.text.TextUtils;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.ads.StreamAdGenerator;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.DfpAdViewHolder;

public final class DfpAdvertPreview extends StreamListItem {

    private final StreamAdGenerator adGenerator;
    private final PreviewItem previewItem;

    public DfpAdvertPreview(PreviewItem previewItem, StreamSectionHeaderItem header,
                            StreamAdGenerator adGenerator) {
        super(header);
        this.previewItem = previewItem;
        this.adGenerator = adGenerator;
    }

    @Override
    public int getLayoutRes() {
        return 2130968668;
    }

    @Override
    public BaseStreamFlexibleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // The ad generator goes to the holder once, at creation; each bind then passes only the
        // preview item.
        return new DfpAdViewHolder(view, adapter, adGenerator);
    }

    @Override
    public final void bindViewHolder(final FlexibleAdapter adapter, final BaseStreamFlexibleViewHolder holder,
                                     final int position, final List payloads) {
        ((DfpAdViewHolder) holder).bind(previewItem);
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter adapter, BaseStreamFlexibleViewHolder holder, int position) {
        ((DfpAdViewHolder) holder).unbind();
    }

    @Override
    public final int hashCode() {
        // The int hash plus the String uid concatenate into a String, whose hash is returned; for
        // example, a page id hash of 42 and uid "news" give "42news".hashCode().
        return (previewItem.getPageId().hashCode() + previewItem.section().uid()).hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // TextUtils.equals treats two nulls as equal, so adverts in the same section that both
        // have a null id compare equal; any non-advert object gives false.
        if (obj instanceof DfpAdvertPreview) {
            DfpAdvertPreview other = (DfpAdvertPreview) obj;
            boolean equalsSection = TextUtils.equals(
                other.previewItem.section().uid(), previewItem.section().uid());
            boolean equalsTmgId = TextUtils.equals(
                other.previewItem.getTmgId(), previewItem.getTmgId());
            return equalsSection && equalsTmgId;
        }
        return false;
    }
}
