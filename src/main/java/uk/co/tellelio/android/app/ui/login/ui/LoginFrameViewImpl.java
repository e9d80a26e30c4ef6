/*
 * Supplies the login and register activity layout to the action-bar view base and binds its
 * onboarding container. It makes the status bar transparent by passing the window and that
 * container to ViewUtils with false.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import android.view.View;
import android.view.Window;

import butterknife.BindView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseActionBarView;
import uk.co.tellelio.android.app.ui.login.controller.LoginBaseController;
import uk.co.tellelio.android.common.utils.ViewUtils;

/**
 * Implementation of {@link LoginFrameView}.
 */
public class LoginFrameViewImpl extends BaseActionBarView implements LoginFrameView {

    @BindView(R.id.frame_onboarding_container) View container;

    public LoginFrameViewImpl(LoginBaseController controller) {
        super(controller);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_login_register;
    }

    @Override
    public void setTransparentStatusBar(Window window) {
        ViewUtils.makeActivityStatusBarTransparent(window, container, false);
    }

    @Override
    protected int getToolbarId() {
        // Returns -1 in place of a toolbar view id.
        return -1;
    }

}
