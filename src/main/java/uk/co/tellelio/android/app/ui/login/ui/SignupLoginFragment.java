/*
 * Lets a returning user sign in either by email and password or by a TS number and postcode, shown
 * as two sections with one active at a time. Tapping or focusing a section checks its radio
 * button, paints it in the selected colour and dims the other section. The shared validity
 * listener enables the login button only when both fields of the active section are valid. Login
 * requests go to the hosting LoginBaseActivity as controller, which reports back through
 * onLoginOK, onLoginInvalidCredentials or onLoginGeneralFailure. newInstance, and setEmailAddress
 * if used, must run before the view is created.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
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

import dagger.android.support.AndroidSupportInjection;

import java.util.regex.Pattern;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.SignUpInputField;
import uk.co.tellelio.android.app.ui.login.controller.LoginBaseActivity;
import uk.co.tellelio.android.app.ui.login.controller.LoginBaseController;

public final class SignupLoginFragment extends Fragment implements SignupLoginViewListener {

    public static final String TAG = SignupLoginFragment.class.getSimpleName();

    /**
     * The host activity, cast in onAttach; it handles both login kinds and closing, and it
     * receives this fragment as the result listener.
     */
    private LoginBaseController controller;

    /**
     * Set only through newInstance; it decides the heading, the section colours and the
     * forgotten-password link colour.
     */
    private LoginBaseActivity.FragmentStyleOverride styleOverride;

    @BindView(R.id.txt_existing_heading)
    TextView txtHeading;

    @BindView(R.id.login_email_container)
    View loginDigitalContainer;

    @BindView(R.id.radio_digital)
    AppCompatRadioButton radioBtnDigitalLogin;

    @BindView(R.id.input_email)
    SignUpInputField inputEmail;

    @BindView(R.id.input_password)
    SignUpInputField inputPassword;

    @BindView(R.id.login_ts_container)
    View loginTsContainer;

    @BindView(R.id.radio_ts)
    AppCompatRadioButton radioBtnTSNumber;

    @BindView(R.id.input_ts_number)
    SignUpInputField inputTsNumber;

    @BindView(R.id.input_postcode)
    SignUpInputField inputTsPostcode;

    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.btn_close)
    View btnSkip;

    @BindView(R.id.txt_reset_password)
    TextView txtForgottenPassword;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Background colours for the active and inactive sections, filled by setupOverrides; they must
     * be set before enableDigitalSection first paints the sections.
     */
    private int  colourSelected;
    private int  colourUnselected;

    /**
     * The email to prefill, set by setEmailAddress and applied once in onViewCreated.
     */
    private String preFillEmailAddress;
    private LoginFrameView rootView;

    /**
     * Injected in onAttach; it supplies the reset-password URL.
     */
    RemoteConfig config;

    /**
     * TS in either letter case followed by seven or more digits: ts1234567 fits, while TS123456
     * has one digit too few.
     */
    private static final Pattern TS_NUMBER_PATTERN = Pattern.compile("[Tt][Ss]\\d{7,}");

    public static SignupLoginFragment newInstance(LoginBaseActivity.FragmentStyleOverride styleOverride) {
        final SignupLoginFragment signIn = new SignupLoginFragment();

        // Needs to be done *before* we inflate the view
        signIn.setStyleOverride(styleOverride);
        return signIn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A host that is not a LoginBaseActivity makes initComponent throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initComponent(context);
    }

    private void initComponent(Context context) {
        LoginBaseActivity loginActivity = (LoginBaseActivity) context;
        AndroidSupportInjection.inject(this);

        controller = loginActivity;
        rootView = loginActivity.rootView();
    }

    /**
     * The masthead from the override is inflated into masthead_container; without an override that
     * container stays empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_signup_login, container, false);

        ViewGroup mastheadContainer = (ViewGroup) view.findViewById(R.id.masthead_container);
        if (styleOverride != null) {
            inflater.inflate(styleOverride.mastheadLayout(), mastheadContainer, true);
        }

        return view;
    }

    private void setStyleOverride(LoginBaseActivity.FragmentStyleOverride styleOverride) {
        this.styleOverride = styleOverride;
    }

    /**
     * Order matters here. setupOverrides fills the colours before enableDigitalSection uses them,
     * and the digital section is made active up front so exactly one radio is checked, as the
     * validity listener demands. A prefilled email moves focus to the password field. The close
     * button, if present, is made invisible but keeps its layout space.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(SignupLoginFragment.this, view);

        inputEmail.configure(Patterns.EMAIL_ADDRESS, 1, R.string.input_email_error_invalid, validityListener);
        inputPassword.configure(null, 2, 0, validityListener);
        inputTsNumber.configure(TS_NUMBER_PATTERN, 3, R.string.ts_number_error_invalid, validityListener);
        inputTsPostcode.configure(null, 3, 0, validityListener);
        // Adds the underline flag to the existing paint flags, so the other flags are kept.
        txtForgottenPassword.setPaintFlags(txtForgottenPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        setupOverrides();
        enableDigitalSection(false);
        if (preFillEmailAddress != null) {
            inputEmail.setText(preFillEmailAddress);
            inputPassword.requestFocus();
        }

        if(btnSkip != null) {
            btnSkip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resources.getColor takes resource ids. The override supplies ids for both section colours;
     * otherwise grey and sky blue are used. Only with an override does the forgotten-password link
     * get the dark blue text colour.
     */
    private void setupOverrides() {
        if(styleOverride != null) {
            txtHeading.setText(styleOverride.loginTitleText());
            txtHeading.setContentDescription(getContext().getResources().getString(styleOverride.loginTitleText()));

            colourUnselected = getContext().getResources().getColor(styleOverride.unselectedBgColour());
            colourSelected = getContext().getResources().getColor(styleOverride.selectedBgColour());

            txtForgottenPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_blue));
        } else {
            colourUnselected = getContext().getResources().getColor(R.color.grey);
            colourSelected = getContext().getResources().getColor(R.color.sky_blue);
        }
    }

    /**
     * A click on a section's container or radio activates that section and moves focus to its
     * first field; a click on an input activates its section without moving focus.
     */
    @OnClick({R.id.login_email_container,
            R.id.radio_digital,
            R.id.input_email,
            R.id.input_password,
            R.id.login_ts_container,
            R.id.radio_ts,
            R.id.input_postcode,
            R.id.input_ts_number}
    ) void onClickSection(View view) {

        switch (view.getId()) {

            case R.id.login_email_container:
            case R.id.radio_digital:
                enableDigitalSection(true);
                break;

            case R.id.input_email:
            case R.id.input_password:
                enableDigitalSection(false);
                break;

            case R.id.login_ts_container:
            case R.id.radio_ts:
                enableTsNumberSection(true);
                break;

            case R.id.input_postcode:
            case R.id.input_ts_number:
                enableTsNumberSection(false);
                break;
        }
    }

    /**
     * Opens the remote reset URL with ACTION_VIEW and leaves the choice of app to the system; a
     * null URL makes Uri.parse throw.
     */
    @OnClick(R.id.txt_reset_password)
    void onClickForgottenPassword(View view) {
        String url = config.settingsResetPasswordUrl();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Mirrors enableDigitalSection. Between them, one radio is always checked and the other
     * cleared, which the validity listener relies on; the inactive section is shown at half alpha.
     */
    private void enableTsNumberSection(boolean focusTextField) {
        radioBtnTSNumber.setChecked(true);
        radioBtnDigitalLogin.setChecked(false);

        loginDigitalContainer.setBackgroundColor(colourUnselected);
        loginTsContainer.setBackgroundColor(colourSelected);

        loginDigitalContainer.setAlpha(0.5f);
        loginTsContainer.setAlpha(1f);

        if(focusTextField) {
            inputTsNumber.requestFocus();
        }
    }

    private void enableDigitalSection(boolean focusTextField) {
        radioBtnDigitalLogin.setChecked(true);
        radioBtnTSNumber.setChecked(false);

        loginDigitalContainer.setBackgroundColor(colourSelected);
        loginTsContainer.setBackgroundColor(colourUnselected);

        loginDigitalContainer.setAlpha(1f);
        loginTsContainer.setAlpha(0.5f);

        if(focusTextField) {
            inputEmail.requestFocus();
        }
    }

    /**
     * The button stays hidden because the activity closes immediately.
     */
    @Override
    public void onLoginOK() {
        hideProgress(false);
        controller.closeActivity(true);
    }

    /**
     * The message depends on which login kind was attempted, read from the radio that is still
     * checked.
     */
    @Override
    public void onLoginInvalidCredentials() {
        hideProgress(true);
        if (radioBtnTSNumber.isChecked()) {
            rootView.showModalErrorMsg(
                    R.string.login_alert_invalid_cred_title,
                    R.string.login_alert_invalid_credentials_ts_message);
        } else {
            rootView.showModalErrorMsg(
                    R.string.login_alert_invalid_cred_title,
                    R.string.login_alert_invalid_credentials_message);
        }
    }

    /**
     * General failures use a dialog with linkified text and reuse the invalid-credentials title.
     */
    @Override
    public void onLoginGeneralFailure() {
        hideProgress(true);
        rootView.showLinkifiedAlertDlg(R.string.login_alert_invalid_cred_title, R.string.generic_error_message);
    }

    /**
     * Progress is shown before the request and disables both sections, so the login kind cannot
     * change mid-request; the checked radio decides which pair of fields is sent.
     */
    @OnClick(R.id.btn_login)
    void onClickLogin(View view) {
        showProgress();

        if (radioBtnTSNumber.isChecked()) {
            controller.loginWithTsNumber(
                    inputTsNumber.getText(),
                    inputTsPostcode.getText(),
                    this
            );
        } else if (radioBtnDigitalLogin.isChecked()) {
            controller.loginWithEmail(
                    inputEmail.getText(),
                    inputPassword.getText(),
                    this
            );
        }
    }

    /**
     * Re-enables every input in both sections; showButton false is used on success, where the
     * screen closes next.
     */
    private void hideProgress(boolean showButton) {
        progressBar.setVisibility(View.GONE);
        if (showButton) {
            btnLogin.setVisibility(View.VISIBLE);
        }
        setInputEnabled(true);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        btnLogin.setVisibility(View.GONE);
        setInputEnabled(false);
    }

    /**
     * Covers the containers and radios as well as the text fields, so disabled views cannot switch
     * sections while a request is running.
     */
    private void setInputEnabled(boolean inputEnabled) {
        loginDigitalContainer.setEnabled(inputEnabled);
        radioBtnDigitalLogin.setEnabled(inputEnabled);
        inputEmail.setEnabled(inputEnabled);
        inputPassword.setEnabled(inputEnabled);
        loginTsContainer.setEnabled(inputEnabled);
        radioBtnTSNumber.setEnabled(inputEnabled);
        inputTsNumber.setEnabled(inputEnabled);
        inputTsPostcode.setEnabled(inputEnabled);
    }

    /**
     * Only the active section's fields count: with the digital radio checked, email and password
     * decide; otherwise TS number and postcode decide. If both radios are in the same state, an
     * IllegalStateException is thrown. fieldShowingError keeps only one error visible at a time
     * across all four inputs.
     */
    private SignUpInputField.SignupInputListener validityListener = new SignUpInputField.SignupInputListener() {
        private SignUpInputField fieldShowingError = null;

        @Override
        public void onFieldValidityChanged(SignUpInputField eventSource, boolean nowValid) {
            if (radioBtnDigitalLogin.isChecked() == radioBtnTSNumber.isChecked()) {
                // Should never be possible but just in case
                throw new IllegalStateException("This should not happen! Fail!");
            }

            boolean isValid = false;

            if (radioBtnDigitalLogin.isChecked()) {
                isValid = inputEmail.isValid() && inputPassword.isValid();
            } else {
                isValid = inputTsNumber.isValid() && inputTsPostcode.isValid();
            }

            if (isValid) {
                btnLogin.setAlpha(1.0f);
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setAlpha(0.2f);
                btnLogin.setEnabled(false);
            }
        }

        @Override
        public void onFieldErrorShown(SignUpInputField errorField) {
            if (fieldShowingError != errorField) {
                if(fieldShowingError != null) {
                    fieldShowingError.hideError();
                }

                fieldShowingError = errorField;
            }
        }

        // Focusing any input activates its section without moving focus again, so moving between
        // fields by keyboard also switches the highlighted section.
        @Override
        public void onFocusGained(SignUpInputField field) {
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
     * Takes effect only if called before onViewCreated; a later call is stored but never shown.
     */
    public void setEmailAddress(String email) {
        preFillEmailAddress = email;
    }
}
