package uk.co.tellelio.android.login.ui;

import uk.co.tellelio.android.app.ui.BaseView;

/**
 * Defines the UI operations allowed in the Login Screen.
 */
public interface LoginView extends BaseView {

    /**
     * Switches to the progress state. The implementation's error methods cancel loading before
     * showing a dialog.
     */
    void showLoading();

    void showInvalidUsernameAndPasswordError();

    void showEntitlementsError();

    void showInvalidTSNumberAndPostcodeError();

    void showGenericLoginError();

    void cancelLoading();
}
