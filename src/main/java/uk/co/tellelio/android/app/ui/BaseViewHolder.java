/*
 * Inflates the given row layout from the parent's context, binds the annotated views of the
 * subclass to it with ButterKnife, and keeps the NetworkStateDetector handed in by the caller.
 */
package uk.co.tellelio.android.app.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import uk.co.tellelio.android.common.net.NetworkStateDetector;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final NetworkStateDetector networkState;

    protected BaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int layout, boolean attachToRoot, NetworkStateDetector networkState) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, attachToRoot));
        // Binding must follow super() because itemView only exists once the inflated view has been
        // passed up to RecyclerView.ViewHolder.
        ButterKnife.bind(this, itemView);
        this.networkState = networkState;
    }
}
