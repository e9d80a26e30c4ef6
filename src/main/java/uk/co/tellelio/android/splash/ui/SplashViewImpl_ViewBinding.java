/*
 * Binds the splash image into SplashViewImpl on construction, failing if the layout lacks it, and
 * clears it on unbind.
 */
package uk.co.tellelio.android.splash.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class SplashViewImpl_ViewBinding implements Unbinder {
  private SplashViewImpl target;

  public SplashViewImpl_ViewBinding(SplashViewImpl target, View source) {
    this.target = target;

    target.mImageSplash = Utils.findRequiredView(source, R.id.image_splash, "field 'mImageSplash'");
  }

  @Override
  public void unbind() {
    SplashViewImpl target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageSplash = null;
  }
}
