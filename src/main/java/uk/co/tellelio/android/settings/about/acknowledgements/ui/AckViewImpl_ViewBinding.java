/*
 * Connects AckViewImpl's list field to the list_libraries view inside a given root, then clears
 * that field on unbind. The lookup throws if the view is missing or has another type.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class AckViewImpl_ViewBinding implements Unbinder {
  private AckViewImpl target;

  @UiThread
  public AckViewImpl_ViewBinding(AckViewImpl target, View source) {
    this.target = target;

    target.listLibraries = Utils.findRequiredViewAsType(source, R.id.list_libraries, "field 'listLibraries'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AckViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind throw IllegalStateException instead
    // of passing quietly.
    this.target = null;

    target.listLibraries = null;
  }
}
