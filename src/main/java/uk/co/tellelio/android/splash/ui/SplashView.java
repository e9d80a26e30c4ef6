/*
 * View contract for the splash screen, adding status bar transparency to BaseView.
 */
package uk.co.tellelio.android.splash.ui;

import android.view.Window;

import uk.co.tellelio.android.app.ui.BaseView;

public interface SplashView extends BaseView {

    void setTransparentStatusBar(final Window window);

}
