package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class BaseStreamFlexibleViewHolder extends FlexibleViewHolder {

    public BaseStreamFlexibleViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    /**
     * Hide the view and free up space ( the height)
     */
    final void hideView() {
        itemView.setVisibility(View.GONE);
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
    }

    public final boolean isHidden() {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden.
        return itemView.getVisibility() != View.VISIBLE;
    }

    /**
     * Show the view and give it the ability to consume the required space on the screen
     */
    final void showView() {
        // Restores the height with WRAP_CONTENT. A fixed height set before hiding is not brought
        // back.
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);
        itemView.setVisibility(View.VISIBLE);
    }
}
