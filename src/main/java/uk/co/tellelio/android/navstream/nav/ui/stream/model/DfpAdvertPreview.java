/*
 * List model for advert rows that pairs a PreviewItem with the ad generator and defines equality
 * by section uid plus tmgId, matching only other DfpAdvertPreview instances.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import uk.co.tellelio.android.content.model.PreviewItem;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;

public final class DfpAdvertPreview extends StreamListItem {

    @NonNull
    private final StreamAdGenerator adGenerator;

    public DfpAdvertPreview(PreviewItem previewItem,
                            @NonNull StreamAdGenerator adGenerator) {
        super(previewItem);
        this.adGenerator = adGenerator;
    }

    @Override
    public final boolean equals(Object o) {
        // Rejects every other StreamListItem subclass, so an ad row never equals a preview with
        // the same ids.
        if (!(o instanceof DfpAdvertPreview)) return false;

            DfpAdvertPreview pli = (DfpAdvertPreview) o;
            // TextUtils.equals treats two null values as equal and compares strings by content.
            final boolean sectionUidEquals = TextUtils.equals(pli.getPreviewItem().getSectionUid(), getPreviewItem().getSectionUid());
            final boolean tmgIdEquals = TextUtils.equals(pli.getPreviewItem().getTmgId(), getPreviewItem().getTmgId());
            return sectionUidEquals && tmgIdEquals;
    }

    @Override
    public final int hashCode() {
        // Joins the int hash of the tmgId with the section uid text, so tmgId hash 42 and uid
        // "news" give the key "42news"; equal items produce equal keys, keeping hashCode
        // consistent with equals.
        final String positionKey = getPreviewItem().getTmgId().hashCode() + getPreviewItem().getSectionUid();
        return positionKey.hashCode();
    }


}
