/*
 * Runs a login screen with two alternative modes: email plus password, or TS number plus postcode.
 * The host activity must be a LoginBaseActivity, which handles the login requests and supplies the
 * root view used for dialogs. The lifecycle sets things up in order: onAttach injects config and
 * caches the controller, onCreate restores the masthead id and the email to pre-fill, and
 * onCreateView inflates the screen plus the masthead. onViewCreated then binds the views and
 * selects the email section. A login click shows progress and hands the inputs to the controller
 * with this fragment as listener, and the three callbacks undo the progress state.
 */
package uk.co.tellelio.android.app.ui.loginUI.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.regex.Pattern;

import javax.inject.Inject;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.SignUpInputField;
import uk.co.tellelio.android.app.ui.loginUI.controller.LoginBaseActivity;
import uk.co.tellelio.android.app.ui.loginUI.controller.LoginBaseController;

public final class SignupLoginFragment extends Fragment
        implements SignupLoginViewListener {

    public static final String TAG = SignupLoginFragment.class.getSimpleName();

    /**
     * The letters T and S in either case followed by seven or more digits, so "ts1234567" fits but
     * "TS123456" has too few digits.
     */
    private static final Pattern TS_NUMBER_PATTERN = Pattern.compile("[Tt][Ss]\\d{7,}");

    private static final String ARG_MASTHEAD_LAYOUT_ID = "masthead_layout_id";
    /**
     * Bundle key under which preFillEmailAddress survives the fragment being recreated.
     */
    private static final String STATE_PRE_FILL_EMAIL = "pre_fill_email";

    /**
     * Nullable because the layout may lack btn_close; the binding looks it up optionally instead
     * of requiring it.
     */
    @Nullable
    @BindView(R.id.btn_close)
    View btnSkip;
    @BindView(R.id.login_email_container)
    View loginDigitalContainer;
    @BindView(R.id.radio_digital)
    AppCompatRadioButton radioBtnDigitalLogin;
    @BindView(R.id.input_email)
    SignUpInputField inputEmail;
    @BindView(R.id.input_password)
    SignUpInputField inputPassword;
    @BindView(R.id.txt_forgotten_password)
    TextView txtForgottenPassword;
    @BindView(R.id.login_ts_container)
    View loginTsContainer;
    @BindView(R.id.radio_ts)
    AppCompatRadioButton radioBtnTSNumber;
    @BindView(R.id.input_ts_number)
    SignUpInputField inputTsNumber;
    @BindView(R.id.input_postcode)
    SignUpInputField inputTsPostcode;
    @BindView(R.id.txt_log_in_button)
    TextView btnLogin;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Set during initComponent and read only when the forgotten-password link is clicked.
     */
    @Inject
    RemoteConfig config;
    /**
     * The host activity, cast from the attach context; login requests and closing the screen go
     * through it.
     */
    private LoginBaseController controller;
    private LoginFrameView rootView;
    /**
     * Both colours are filled by setupColours and painted on the section containers by
     * enableDigitalSection and enableTsNumberSection.
     */
    private int colourSelected;
    private int colourUnselected;
    /**
     * Set by newInstance and restored from the arguments in onCreate, then inflated into the
     * masthead container by onCreateView.
     */
    private int mastheadLayoutId;
    private LoginBaseActivity.FragmentStyleOverride styleOverride;
    /**
     * Email to pre-fill, set by setEmailAddress and saved in the instance state.
     */
    private String preFillEmailAddress;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponent(context);
    }

    private void initComponent(Context context) {
        // Throws ClassCastException if the fragment is attached to any other kind of context.
        LoginBaseActivity controller = (LoginBaseActivity) context;
        NewsApp.getApp()
                .getComponent()
                .inject( this);
        this.controller = controller;
        rootView = controller.rootView();
    }

    /**
     * The masthead id is also kept in the arguments Bundle. The style override is held only in a
     * field, so a fragment created any other way, or recreated, has no style override.
     */
    public static SignupLoginFragment newInstance(final @LayoutRes int mastheadLayoutId, final LoginBaseActivity.FragmentStyleOverride styleOverride) {
        final SignupLoginFragment instance = new SignupLoginFragment();
        instance.setMastheadLayout( mastheadLayoutId);
        instance.setStyleOverride( styleOverride);
        final Bundle args = new Bundle();
        args.putInt(ARG_MASTHEAD_LAYOUT_ID, mastheadLayoutId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        final Bundle args = getArguments();
        // Without the key, the field keeps whatever value was set directly on the instance.
        if(args != null && args.containsKey(ARG_MASTHEAD_LAYOUT_ID)) {
            mastheadLayoutId = args.getInt(ARG_MASTHEAD_LAYOUT_ID);
        }
        // Saved state only fills a gap, so a value set by setEmailAddress before onCreate wins
        // over the restored one.
        if(savedInstanceState != null && preFillEmailAddress == null) {
            preFillEmailAddress = savedInstanceState.getString(STATE_PRE_FILL_EMAIL);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PRE_FILL_EMAIL, preFillEmailAddress);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The outer layout is not attached here because the fragment manager adds the returned
        // view; the masthead, by contrast, is attached straight into its container.
        final View view = inflater.inflate(R.layout.fragment_signup_login, container, false);
        final ViewGroup mastheadContainer = (ViewGroup) view.findViewById( R.id.masthead_container);
        inflater.inflate( this.mastheadLayoutId, mastheadContainer, true);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind( this, view);
        // The email is checked against the platform email pattern and the TS number against
        // TS_NUMBER_PATTERN. Password and postcode get no pattern and no error text (0). All four
        // share validityListener, so it can track which one field shows an error.
        inputEmail.configure(Patterns.EMAIL_ADDRESS, 1, R.string.input_email_error_invalid, validityListener);
        inputPassword.configure(null, 2, 0, validityListener);
        inputTsNumber.configure(TS_NUMBER_PATTERN, 3, R.string.ts_number_error_invalid, validityListener);
        inputTsPostcode.configure(null, 3, 0, validityListener);

        // ORs in the underline flag, so existing paint flags are kept.
        txtForgottenPassword.setPaintFlags(txtForgottenPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Must run before enableDigitalSection, which paints the containers with these colours;
        // before it they are still 0.
        setupColours();

        // The email section starts selected, without taking focus.
        enableDigitalSection( false);

        if(preFillEmailAddress != null) {
            inputEmail.setText(preFillEmailAddress);
            // With the email already filled in, the user continues at the password.
            inputPassword.requestFocus();
        }

        if(btnSkip != null) {
            // INVISIBLE keeps the button's space in the layout.
            btnSkip.setVisibility(View.INVISIBLE);
        }
    }

    private void setMastheadLayout(@LayoutRes final int mastheadLayoutId) {
        this.mastheadLayoutId = mastheadLayoutId;
    }

    private void setStyleOverride(final LoginBaseActivity.FragmentStyleOverride styleOverride) {
        this.styleOverride = styleOverride;
    }

    private void setupColours() {
        // With an override, both colours come from its colour resources and the forgotten-password
        // link turns dark blue. Without one, grey and sky blue are used.
        if(styleOverride != null) {
            colourUnselected = getContext().getResources().getColor(styleOverride.unselectedBgColour());
            colourSelected = getContext().getResources().getColor(styleOverride.selectedBgColour());
            txtForgottenPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_blue));
        } else {
            colourUnselected = getContext().getResources().getColor(R.color.grey);
            colourSelected = getContext().getResources().getColor(R.color.sky_blue);
        }
    }

    private void enableDigitalSection( final boolean setFocus) {
        // Checks one radio and unchecks the other, keeping exactly one checked, which
        // onFieldValidityChanged demands. The inactive section is drawn at half opacity.
        radioBtnDigitalLogin.setChecked( true);
        radioBtnTSNumber.setChecked( false);
        loginDigitalContainer.setBackgroundColor(colourSelected);
        loginTsContainer.setBackgroundColor(colourUnselected);
        loginDigitalContainer.setAlpha(1.0f);
        loginTsContainer.setAlpha(0.5f);
        if(setFocus) {
            inputEmail.requestFocus();
        }
    }

    private void enableTsNumberSection( final boolean setFocus) {
        // Mirror of enableDigitalSection for the TS number section.
        radioBtnTSNumber.setChecked( true);
        radioBtnDigitalLogin.setChecked( false);
        loginDigitalContainer.setBackgroundColor(colourUnselected);
        loginTsContainer.setBackgroundColor(colourSelected);
        loginDigitalContainer.setAlpha(0.5f);
        loginTsContainer.setAlpha(1.0f);
        if(setFocus) {
            inputTsNumber.requestFocus();
        }
    }

    private void setInputEnabled(final boolean enabled) {
        // The login button and forgotten-password link are left alone; progress handles the button
        // through its visibility.
        loginDigitalContainer.setEnabled(enabled);
        radioBtnDigitalLogin.setEnabled(enabled);
        inputEmail.setEnabled(enabled);
        inputPassword.setEnabled(enabled);
        loginTsContainer.setEnabled(enabled);
        radioBtnTSNumber.setEnabled(enabled);
        inputTsNumber.setEnabled(enabled);
        inputTsPostcode.setEnabled(enabled);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Hiding the login button prevents a second submit while a request is in flight.
        btnLogin.setVisibility(View.GONE);
        setInputEnabled(false);
    }

    private void hideProgress(final boolean showLoginButton) {
        progressBar.setVisibility(View.GONE);
        // Success passes false, so the button stays hidden while the activity closes.
        if(showLoginButton) {
            btnLogin.setVisibility(View.VISIBLE);
        }
        setInputEnabled(true);
    }

    @OnClick(R.id.txt_forgotten_password)
    void onClickForgottenPassword(View view){
        final String url = config.settingsResetPasswordUrl();
        // Opens the reset-password URL from remote config in whichever app handles ACTION_VIEW for
        // it.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
    }

    @OnClick(R.id.txt_log_in_button)
    void onClickLogin(View view) {
        // Progress starts before the request, so fields are locked until a callback calls
        // hideProgress.
        showProgress();

        if(radioBtnTSNumber.isChecked()) {
            // The checked radio decides the mode, and the fragment passes itself as the
            // SignupLoginViewListener for the result.
            controller.loginWithTsNumber(inputTsNumber.getText(), inputTsPostcode.getText(), this);
        } else if(radioBtnDigitalLogin.isChecked()) {
            controller.loginWithEmail(inputEmail.getText(), inputPassword.getText(), this);
        }
    }

    @OnClick({R.id.input_email, R.id.input_password, R.id.login_email_container, R.id.radio_digital,
            R.id.input_ts_number, R.id.input_postcode, R.id.login_ts_container, R.id.radio_ts})
    void onClickSection(View view) {
        // The cases fall through on purpose. Tapping a field itself selects its section with focus
        // left alone, since the tapped field keeps it. Tapping a container or radio also focuses
        // that section's first field. For example, tapping input_password sets the flag false and
        // calls enableDigitalSection(false).
        boolean setRequestFocus = true;
        switch (view.getId()) {
            case R.id.input_email:
            case R.id.input_password:
                setRequestFocus = false;
            case R.id.login_email_container:
            case R.id.radio_digital:
                enableDigitalSection(setRequestFocus);
                break;

            case R.id.input_ts_number:
            case R.id.input_postcode:
                setRequestFocus = false;
            case R.id.login_ts_container:
            case R.id.radio_ts:
                enableTsNumberSection(setRequestFocus);
                break;
        }
    }

    @Override
    public void onLoginGeneralFailure() {
        hideProgress(true);
        // Restores the login button and shows a generic alert whose text may contain links.
        rootView.showLinkifiedAlertDlg(R.string.login_alert_invalid_cred_title, R.string.login_alert_generic_message);
    }

    @Override
    public void onLoginInvalidCredentials() {
        hideProgress(true);
        // The error text follows the mode the user tried, TS number or email.
        if(radioBtnTSNumber.isChecked()) {
            rootView.showModalErrorMsg(R.string.login_alert_invalid_cred_title, R.string.login_alert_invalid_credentials_ts_message);
        } else {
            rootView.showModalErrorMsg(R.string.login_alert_invalid_cred_title, R.string.login_alert_invalid_credentials_message);
        }
    }

    @Override
    public void onLoginOK() {
        hideProgress(false);
        // The button stays hidden, and the controller is asked to close the activity with true.
        controller.closeActivity(true);
    }

    private SignUpInputField.SignupInputListener validityListener = new SignUpInputField.SignupInputListener() {

        // At most one field shows an error at a time; this holds the one that does, or null.
        private SignUpInputField fieldShowingError = null;

        @Override
        public void onFieldErrorShown(SignUpInputField field) {
            // For example, if email shows an error and then the TS number does, email's error is
            // hidden and the TS number becomes tracked. A repeat report from the same field
            // changes nothing.
            if(fieldShowingError != field) {
                if(fieldShowingError != null) {
                    fieldShowingError.hideError();
                }
                fieldShowingError = field;
            }
        }

        @Override
        public void onFieldValidityChanged(SignUpInputField field, boolean isValid) {
            // Invariant: exactly one radio is checked; both or neither throws.
            if(radioBtnDigitalLogin.isChecked() == radioBtnTSNumber.isChecked()) {
                throw new IllegalStateException("This should not happen! Fail!");
            }
            final boolean enableLoginButton;
            // Only the active section's fields count, whichever field changed. For example, a
            // valid email with an invalid password dims the button to 0.2 and disables it.
            if(radioBtnDigitalLogin.isChecked()) {
                enableLoginButton = inputEmail.isValid() && inputPassword.isValid();
            } else {
                enableLoginButton = inputTsNumber.isValid() && inputTsPostcode.isValid();
            }

            if(enableLoginButton) {
                btnLogin.setAlpha(1.0f);
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setAlpha(0.2f);
                btnLogin.setEnabled(false);
            }
        }

        @Override
        public void onFocusGained(SignUpInputField field) {
            // Focus selects the field's section but passes false, so focus is not moved again.
            switch (field.getId()) {
                case R.id.input_email:
                case R.id.input_password:
                    enableDigitalSection(false);
                    break;

                case R.id.input_ts_number:
                case R.id.input_postcode:
                    enableTsNumberSection(false);
                    break;
            }

        }
    };

    /**
     * Pre-fills the email field only if called before onViewCreated; later calls are only saved
     * with the state. Null clears it.
     */
    public void setEmailAddress(@Nullable final String emailAddress) {
        preFillEmailAddress = emailAddress;
    }
}
