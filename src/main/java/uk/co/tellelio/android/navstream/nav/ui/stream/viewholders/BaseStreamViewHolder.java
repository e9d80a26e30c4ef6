/*
 * Base RecyclerView holder that can collapse its row to nothing and restore it, and can report
 * whether the row is currently hidden.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseStreamViewHolder extends RecyclerView.ViewHolder {

    public BaseStreamViewHolder(View itemView) {
        super(itemView);
    }

    final void hideView() {
        itemView.setVisibility(View.GONE);
        ViewGroup.LayoutParams laz = itemView.getLayoutParams();
        // Forcing height 0 on top of GONE keeps the row from taking space in the list; showView
        // restores WRAP_CONTENT before making it visible again.
        laz.height = 0;
        itemView.setLayoutParams(laz);
    }

    final void showView() {
        ViewGroup.LayoutParams laz = itemView.getLayoutParams();
        laz.height = ViewGroup.LayoutParams.WRAP_CONTENT ;
        itemView.setLayoutParams(laz);
        itemView.setVisibility(View.VISIBLE);
    }

    public final boolean isHidden() {
        // Any state other than VISIBLE counts as hidden, so INVISIBLE also returns true.
        return itemView.getVisibility() != View.VISIBLE;
    }
}
