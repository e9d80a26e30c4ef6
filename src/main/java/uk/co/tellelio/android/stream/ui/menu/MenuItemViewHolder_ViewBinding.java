/*
 * Binds the section name text view of a menu row from a source view, and clears it on unbind. The
 * lookup is required and typed, so a missing view or a non-TextView makes binding fail.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
  private MenuItemViewHolder target;

  @UiThread
  public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
    this.target = target;

    target.mTxtSectionName =
        Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'mTxtSectionName'", TextView.class);
  }

  /**
   * Subclass bindings call this after clearing their own fields, as CallSuper asks.
   */
  @Override @CallSuper public void unbind() {
    MenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a repeat call throws instead of running again.
    this.target = null;

    target.mTxtSectionName = null;
  }
}
