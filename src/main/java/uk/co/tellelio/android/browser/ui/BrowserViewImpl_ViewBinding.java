/*
 * Connects the four view fields of BrowserViewImpl to views found by id under a given root view,
 * and later disconnects them. The constructor fills every field at once. unbind sets them to null
 * so the target stops holding the views, and a second call to unbind fails.
 */
package uk.co.tellelio.android.browser.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class BrowserViewImpl_ViewBinding implements Unbinder {
  private BrowserViewImpl target;

  @UiThread
  public BrowserViewImpl_ViewBinding(BrowserViewImpl target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message, so a layout without these views fails here instead of at first use.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_browser, "field 'toolbar'", Toolbar.class);
    target.relativeBrowser = Utils.findRequiredViewAsType(source, R.id.relative_browser, "field 'relativeBrowser'", RelativeLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call meets the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.relativeBrowser = null;
    target.pager = null;
  }
}
