/*
 * Splash screen view built on the activity_splash layout; it makes the status bar transparent
 * around the bound splash image.
 */
package uk.co.tellelio.android.splash.ui;

import android.view.View;
import android.view.Window;

import butterknife.BindView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseViewImpl;
import uk.co.tellelio.android.common.utils.ViewUtils;

public class SplashViewImpl extends BaseViewImpl implements SplashView {

    @BindView(R.id.image_splash) View mImageSplash;

    @Override public void setTransparentStatusBar(final Window window) {
        // Relies on mImageSplash having been bound from the layout first.
        ViewUtils.makeActivityStatusBarTransparent(window, mImageSplash, true);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_splash;
    }

}
