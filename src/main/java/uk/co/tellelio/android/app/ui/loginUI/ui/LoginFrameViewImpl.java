/*
 * Implements the login frame view on top of BaseActionBarView. It binds one container view and
 * uses that view when making the window's status bar transparent.
 */
package uk.co.tellelio.android.app.ui.loginUI.ui;

import android.view.View;
import android.view.Window;

import butterknife.BindView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseActionBarView;
import uk.co.tellelio.android.app.ui.loginUI.controller.LoginBaseController;
import uk.co.tellelio.android.app.utils.ViewUtils;

public class LoginFrameViewImpl extends BaseActionBarView
    implements LoginFrameView
{

    /**
     * Set by LoginFrameViewImpl_ViewBinding and null until that runs, so setTransparentStatusBar
     * needs binding to be done first.
     */
    @BindView(R.id.frame_onboarding_container)
    View container;

    public LoginFrameViewImpl(LoginBaseController controller)
    {
        super(controller);
    }

    @Override
    public int getLayoutResourceId()
    {
        return 2130968609;
    }

    // This view has no toolbar
    @Override
    protected int getToolbarId()
    {
        return -1;
    }

    @Override
    public void setTransparentStatusBar(Window window)
    {
        ViewUtils.makeActivityStatusBarTransparent(window, container,false);
    }
}
