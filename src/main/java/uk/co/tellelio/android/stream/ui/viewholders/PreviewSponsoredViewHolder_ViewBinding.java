/*
 * Adds the sponsor label of a PreviewSponsoredViewHolder to the base binding.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PreviewSponsoredViewHolder_ViewBinding extends BasePreviewViewHolder_ViewBinding {
    private PreviewSponsoredViewHolder target;

    public PreviewSponsoredViewHolder_ViewBinding(PreviewSponsoredViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Optional: without txt_sponsor_label the field stays null and extendBinding skips setting
        // its visibility.
        target.mTxtSponsorLabel = Utils.findOptionalViewAsType(source, R.id.txt_sponsor_label, "field 'mTxtSponsorLabel'", TextView.class);
    }
}
