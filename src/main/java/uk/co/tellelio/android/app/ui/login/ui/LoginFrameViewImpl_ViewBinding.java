/*
 * Binds and releases the single container view of LoginFrameViewImpl; the container stays a plain
 * View, so no cast is needed, and calling unbind twice throws.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class LoginFrameViewImpl_ViewBinding implements Unbinder {
  private LoginFrameViewImpl target;

  @UiThread
  public LoginFrameViewImpl_ViewBinding(LoginFrameViewImpl target, View source) {
    this.target = target;

    // Throws if the layout lacks frame_onboarding_container.
    target.container = Utils.findRequiredView(source, R.id.frame_onboarding_container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFrameViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
