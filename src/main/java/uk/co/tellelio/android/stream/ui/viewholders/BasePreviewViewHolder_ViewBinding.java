/*
 * Fills the view fields of a BasePreviewViewHolder from the item view and clears them again on
 * unbind. Only the headline text is required. The other single views are looked up with plain
 * findViewById, so they may be null.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class BasePreviewViewHolder_ViewBinding implements Unbinder {

    private BasePreviewViewHolder target;

    public BasePreviewViewHolder_ViewBinding(BasePreviewViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no headline view, so every preview layout must include one.
        target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadline'", TextView.class);
        target.headlineContainer = source.findViewById(R.id.headline_container);
        target.premiumLabel = Utils.findOptionalViewAsType(source, R.id.premium_label, "field 'premiumLabel'", TextView.class);
        target.premiumDivider = source.findViewById(R.id.premium_divider);
        target.premiumBottomDivider = source.findViewById(R.id.premium_divider_bottom);
        // The premium list holds the container, the icon, the label and both dividers, so SHOW and
        // HIDE act on all of them together.
        target.premiumViews = Utils.listOf(
                source.findViewById(R.id.premium_container),
                source.findViewById(R.id.premium_icon),
                source.findViewById(R.id.premium_label),
                source.findViewById(R.id.premium_divider),
                source.findViewById(R.id.premium_divider_bottom));
    }

    @Override
    public void unbind() {
        BasePreviewViewHolder target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeadline = null;
        target.headlineContainer = null;
        target.premiumLabel = null;
        target.premiumDivider = null;
        target.premiumBottomDivider = null;
        target.premiumViews = null;
    }
}
