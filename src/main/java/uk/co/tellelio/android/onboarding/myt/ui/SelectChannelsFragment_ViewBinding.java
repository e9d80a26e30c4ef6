/*
 * Connects SelectChannelsFragment's RecyclerView field to the recycler_view id under a source
 * view, throwing if it is absent or not a RecyclerView. unbind() clears it again.
 */
package uk.co.tellelio.android.onboarding.myt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class SelectChannelsFragment_ViewBinding implements Unbinder {
  private SelectChannelsFragment target;

  @UiThread
  public SelectChannelsFragment_ViewBinding(SelectChannelsFragment target, View source) {
    this.target = target;

    target.listStream = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listStream'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChannelsFragment target = this.target;
    // Throws on a second unbind, as the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listStream = null;
  }
}
