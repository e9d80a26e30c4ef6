/*
 * Drives a login screen with two ways to sign in, email with password or a TS number with
 * postcode, chosen by a pair of radio buttons. Input arrives through the ButterKnife-annotated
 * handlers, which keep the mode, the highlighted container and the login button's enabled state in
 * step and pass attempts to LoginViewController. The controller calls back through the LoginView
 * methods to switch the ViewSwitcher between the form and the loading child and to show error
 * dialogs. init must run before any radio change, because the check-change handlers read the
 * mContext it sets.
 */
package uk.co.tellelio.android.login.ui;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseActionBarView;
import uk.co.tellelio.android.common.utils.ViewUtils;
import uk.co.tellelio.android.login.controller.LoginViewController;

/**
 * Implementation of Login View interface.
 */
public class LoginViewImpl extends BaseActionBarView implements LoginView {

    @BindView(R.id.layout_login)
    View mLoginContainer;

    @BindView(R.id.container_email_login)
    View mEmailLoginContainer;

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @BindView(R.id.username_input)
    EditText mUsername;

    @BindView(R.id.password_input)
    EditText mPassword;

    @BindView(R.id.login_button)
    Button mLoginBtn;

    @BindView(R.id.view_switcher)
    ViewSwitcher mViewSwitcher;

    @BindView(R.id.forgot_credentials)
    TextView mTxtForgotCredentials;

    @BindView(R.id.container_ts_login)
    View mTSLoginContainer;

    @BindView(R.id.ts_number)
    EditText mTsNumber;

    @BindView(R.id.postcode)
    EditText mPostcode;

    @BindView(R.id.rdo_email_radio_btn)
    RadioButton mEmailRadioBtn;

    @BindView(R.id.rdo_ts_number_radio_btn)
    RadioButton mTSRadioBtn;

    private final LoginViewController mLoginViewController;

    private final InputMethodManager mInputMethodManager;

    /**
     * Read by both check-change handlers for background colours, so it has to be assigned before
     * any radio button changes state.
     */
    private Context mContext;

    public LoginViewImpl(LoginViewController loginViewController, InputMethodManager inputMethodManager) {
        super(loginViewController);
        mLoginViewController = loginViewController;
        mInputMethodManager = inputMethodManager;
    }

    /**
     * @see BaseActionBarView#getToolbarId()
     */
    @Override
    protected int getToolbarId() {
        return R.id.tool_bar;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.view_login;
    }

    @Override
    public void init(View view) {
        super.init(view);
        // Assigned before the setChecked call below, which can reach onEmailLoginCheckChanged and
        // its use of mContext.
        mContext = view.getContext();
        VectorDrawableCompat drawableClose = VectorDrawableCompat.create(mToolbar.getResources(),
                                                                         R.drawable.ic_close_white_24dp,
                                                                         null);
        actionBar().setTitle(null);
        mToolbar.setNavigationIcon(drawableClose);
        // Keeps each field's label but rebinds its action id to IME_ACTION_DONE, the id
        // onImeAction requires before it submits.
        mPassword.setImeActionLabel(mPassword.getImeActionLabel(), EditorInfo.IME_ACTION_DONE);
        mPostcode.setImeActionLabel(mPostcode.getImeActionLabel(), EditorInfo.IME_ACTION_DONE);
        // Starts in email mode; the check-change handler then highlights the email container and
        // sets the login button's state.
        mEmailRadioBtn.setChecked(true);
        ViewUtils.underlineText(mTxtForgotCredentials);
        hideButtonWhenKeyboardIsOpen(view);
    }

    private void hideButtonWhenKeyboardIsOpen(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The height the root view has beyond the login container is taken as the keyboard:
            // with a root of 1920 and a container of 1200, the gap of 720 exceeds a threshold of
            // 600 and the button is hidden, then shown again once the gap falls back. This runs on
            // every layout pass of the tree.
            int keypadHeight = view.getRootView().getHeight() - mLoginContainer.getHeight();
            mLoginBtn.setVisibility(keypadHeight > ViewUtils.dpToPx(200) ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void showLoading() {
        // Child 1 is the one shown while a login is in progress; cancelLoading returns to child 0.
        mViewSwitcher.setDisplayedChild(1);
    }

    @Override
    public void showInvalidUsernameAndPasswordError() {
        // Each error path returns the switcher to child 0 before its dialog, so the form rather
        // than the loading child sits behind it.
        cancelLoading();
        showModalErrorMsg(R.string.label_title_login_dialog, R.string.label_alert_dialog_msg_incorrect_credentials);
    }

    @Override
    public void showEntitlementsError() {
        cancelLoading();
        // Of the four error dialogs, only this one reports its dismissal to the controller.
        showLinkifiedAlertDlg(R.string.label_entitlements_error_title, R.string.label_entitlements_error_msg,
                              mLoginViewController::onDismissEntitlementsError);
    }

    @Override
    public void showInvalidTSNumberAndPostcodeError() {
        cancelLoading();
        showModalErrorMsg(R.string.label_title_login_dialog, R.string.label_alert_dialog_msg_incorrect_ts_number_credentials);
    }

    @Override
    public void showGenericLoginError() {
        cancelLoading();
        showLinkifiedAlertDlg(R.string.label_title_login_dialog, R.string.label_alert_dialog_msg);
    }

    @Override
    public void cancelLoading() {
        mViewSwitcher.setDisplayedChild(0);
    }

    @OnClick(R.id.login_button)
    public void onLoginClicked() {
        // The checked email button decides which pair of fields is sent; any other state,
        // including neither button checked, takes the TS path. Texts are passed as typed, with no
        // trimming.
        if (mEmailRadioBtn.isChecked()) {
            String username = mUsername.getText().toString();
            String password = mPassword.getText().toString();
            mLoginViewController.onEmailLoginAttempt(username, password);
            closeKeyboard(mPassword);
        } else {
            String tsNumber = mTsNumber.getText().toString();
            String postcode = mPostcode.getText().toString();
            mLoginViewController.onTSLoginAttempt(tsNumber, postcode);
            closeKeyboard(mPostcode);
        }
    }

    @OnClick(R.id.forgot_credentials)
    public void onForgotClicked() {
        mLoginViewController.showForgotPasswordHelp();
    }

    @OnEditorAction({R.id.password_input, R.id.postcode})
    boolean onImeAction(int id, TextView view) {
        // Submits only when the field that raised the action has text and the action is DONE;
        // returning false leaves the event to default handling. The other field of the pair is not
        // checked here.
        if (!TextUtils.isEmpty(view.getText()) && id == EditorInfo.IME_ACTION_DONE) {
            closeKeyboard(view);
            onLoginClicked();
            return true;
        }
        return false;
    }

    @OnTextChanged({R.id.username_input, R.id.password_input, R.id.ts_number, R.id.postcode})
    void onInputTextChanged() {
        updateLoginButtonState();
    }

    private boolean isEmpty(TextView textView) {
        return TextUtils.isEmpty(textView.getText().toString());
    }

    /**
     * Enabled only when both fields of the current mode are non-empty: in email mode with username
     * "a" and an empty password, the button is disabled and drawn at 0.2 alpha. Runs on every text
     * change and every radio change.
     */
    private void updateLoginButtonState() {
        boolean isLoginBtnEnabled;

        if (mEmailRadioBtn.isChecked()) {
            isLoginBtnEnabled = !isEmpty(mUsername) && !isEmpty(mPassword);
        } else {
            isLoginBtnEnabled = !isEmpty(mTsNumber) && !isEmpty(mPostcode);
        }

        if (isLoginBtnEnabled) {
            mLoginBtn.setEnabled(true);
            mLoginBtn.setAlpha(1.0f);
        } else {
            mLoginBtn.setEnabled(false);
            mLoginBtn.setAlpha(0.2f);
        }
    }

    @OnFocusChange({R.id.username_input, R.id.password_input})
    void onEmailInputFocusChanged(View view) {
        // Focus alone switches modes: focusing either email field checks the email button, and its
        // check handler does the rest.
        if (view.isFocused() && !mEmailRadioBtn.isChecked()) {
            mEmailRadioBtn.setChecked(true);
        }
    }

    @OnFocusChange({R.id.ts_number, R.id.postcode})
    void onTSInputFocusChanged(View view) {
        if (view.isFocused() && !mTSRadioBtn.isChecked()) {
            mTSRadioBtn.setChecked(true);
        }
    }

    @OnCheckedChanged(R.id.rdo_email_radio_btn)
    void onEmailLoginCheckChanged(RadioButton radioButton) {
        // The two buttons are kept exclusive here by clearing the other one, whose own handler
        // then sees it unchecked and only refreshes the button state. The refresh below runs on
        // both checks and unchecks.
        if (radioButton.isChecked()) {
            mTSRadioBtn.setChecked(false);
            mTSLoginContainer.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            mEmailLoginContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorViewBackground));
        }
        updateLoginButtonState();
    }

    @OnCheckedChanged(R.id.rdo_ts_number_radio_btn)
    void onTsNumberLoginCheckChanged(RadioButton radioButton) {
        if (radioButton.isChecked()) {
            mEmailRadioBtn.setChecked(false);
            mEmailLoginContainer.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            mTSLoginContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorViewBackground));
        }
        updateLoginButtonState();
    }

    private void closeKeyboard(View view) {
        // Hides the soft keyboard of the window the given view is attached to, with no flags.
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
