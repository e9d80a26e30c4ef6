/*
 * Fills LivePostViewHolder's separator and time fields from the row view and clears both on
 * unbind.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class LivePostViewHolder_ViewBinding implements Unbinder {
    private LivePostViewHolder target;

    public LivePostViewHolder_ViewBinding(LivePostViewHolder target, View source) {
        this.target = target;

        // Both views are required: the separator as any View, the time as a TextView. A missing id
        // stops binding with an error that names the field.
        target.separator = Utils.findRequiredView(source, R.id.view_separator, "field 'separator'");
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    }

    @Override public void unbind()
    {
        LivePostViewHolder target = this.target;
        // The early return makes repeated unbind calls harmless.
        if(target == null)
        {
            return;
        }
        this.target = null;

        target.separator = null;
        target.txtTime = null;
    }
}
