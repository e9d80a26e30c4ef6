package uk.co.tellelio.android.app.ui.login.ui;

import android.view.Window;

import uk.co.tellelio.android.app.ui.BaseView;

/**
 * Frame view for the login flow.
 */
public interface LoginFrameView extends BaseView {
    /**
     * Makes the status bar of the given window transparent.
     */
    void setTransparentStatusBar(Window window);
}
