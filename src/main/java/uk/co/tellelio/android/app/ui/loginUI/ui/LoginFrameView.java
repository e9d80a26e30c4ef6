/*
 * Login frame view contract: BaseView plus a hook that makes the status bar transparent.
 */
package uk.co.tellelio.android.app.ui.loginUI.ui;

import android.view.Window;

import uk.co.tellelio.android.app.ui.BaseView;

public interface LoginFrameView extends BaseView
{

    void setTransparentStatusBar(Window window);
}
