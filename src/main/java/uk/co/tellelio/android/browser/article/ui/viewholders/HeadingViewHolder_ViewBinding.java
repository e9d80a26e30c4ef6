/*
 * Fills HeadingViewHolder's heading field from the row view and clears it again on unbind.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class HeadingViewHolder_ViewBinding implements Unbinder {
    private HeadingViewHolder target;

    public HeadingViewHolder_ViewBinding(HeadingViewHolder target, View source) {
        this.target = target;

        // Throws if the row has no txt_heading TextView; the quoted string names the field in that
        // error.
        target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    }

    @Override public void unbind()
    {
        HeadingViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind call return here and do nothing.
        if(target == null)
        {
            return;
        }
        this.target = null;

        target.txtHeading = null;
    }
}
