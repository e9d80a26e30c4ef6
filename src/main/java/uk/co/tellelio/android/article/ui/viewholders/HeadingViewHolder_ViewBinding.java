/*
 * Fills and clears the txtHeading field of HeadingViewHolder. The constructor looks the view up as
 * a required TextView, failing if it is missing, and unbind clears both the field and its own
 * target, after which a second unbind throws.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class HeadingViewHolder_ViewBinding implements Unbinder {

    private HeadingViewHolder target;

    public HeadingViewHolder_ViewBinding(HeadingViewHolder target, View source) {
        this.target = target;

        target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'",
                TextView.class);
    }

    @Override
    public void unbind() {
        HeadingViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtHeading = null;
    }
}
