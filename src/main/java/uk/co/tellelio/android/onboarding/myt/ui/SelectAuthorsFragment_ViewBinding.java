/*
 * Connects SelectAuthorsFragment's list and switcher fields to the RecyclerView and ViewSwitcher
 * under a source view, throwing if either id is missing or of the wrong type. unbind() nulls them
 * again.
 */
package uk.co.tellelio.android.onboarding.myt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class SelectAuthorsFragment_ViewBinding implements Unbinder {
  private SelectAuthorsFragment target;

  @UiThread
  public SelectAuthorsFragment_ViewBinding(SelectAuthorsFragment target, View source) {
    this.target = target;

    target.listStream = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listStream'", RecyclerView.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.empty_message_switcher, "field 'switcher'", ViewSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAuthorsFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listStream = null;
    target.switcher = null;
  }
}
