/*
 * Binds the menu container and its list from a source view into a MenuViewImpl, and clears them on
 * unbind. Both lookups are required and typed, so a missing view or one of another class makes
 * binding fail.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class MenuViewImpl_ViewBinding implements Unbinder {
  private MenuViewImpl target;

  @UiThread
  public MenuViewImpl_ViewBinding(MenuViewImpl target, View source) {
    this.target = target;

    target.menuContainer =
        Utils.findRequiredViewAsType(source, R.id.container_menu, "field 'menuContainer'",
            LinearLayout.class);
    target.listMenu =
        Utils.findRequiredViewAsType(source, R.id.list_menu, "field 'listMenu'", RecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    MenuViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind throws; after the fields below are cleared, the view's
    // container and list are null until bound again.
    this.target = null;

    target.menuContainer = null;
    target.listMenu = null;
  }
}
