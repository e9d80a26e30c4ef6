/*
 * Shows a login form with two mutually exclusive sections, email plus password or a TS number plus
 * postcode, and tells the attached LoginRegisterController whether the selected section holds
 * valid input. The host activity is cast to that controller in onAttach, and the fields are bound
 * and configured in onViewCreated. Every validity change, focus change or tap ends in
 * enableDigitalSection or enableTsNumberSection, each of which leaves exactly one radio button
 * checked. The caller reads the credentials through the getters and uses isEmailLogin() to choose
 * which pair to read.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import java.util.regex.Pattern;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.SignUpInputField;
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterController;

/*
 * Displays login.
 */
public final class LoginFragment extends Fragment {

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

    /**
     * Package-private so the member injector in this package can assign it during the injection in
     * onAttach; it must be set before the forgotten-password link is tapped.
     */
    RemoteConfig config;

    /**
     * Describes a T and an S in either case followed by at least seven digits, for example
     * TS1234567 or ts12345678; TS123 has too few digits.
     */
    private static final Pattern TS_NUMBER_PATTERN = Pattern.compile("[Tt][Ss]\\d{7,}");
    private LoginRegisterController controller;
    /**
     * Held until onViewCreated copies it into the email field, so setEmailAddress takes effect
     * only if it is called before the view is created.
     */
    private String preFillEmailAddress;
    /**
     * Both colours are read once in onViewCreated and then reused by the two section switchers to
     * paint the container backgrounds.
     */
    private int colourUnselected;
    private int colourSelected;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponent(context);
    }

    /**
     * Injection runs before the cast so config is ready by onViewCreated; the cast throws
     * ClassCastException if the host activity does not implement LoginRegisterController.
     */
    private void initComponent(Context context) {
        AndroidSupportInjection.inject(this);
        controller = (LoginRegisterController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // The email and TS number fields get a pattern and an error string, while password and
        // postcode pass null and 0 instead; all four share the same listener.
        inputEmail.configure(Patterns.EMAIL_ADDRESS, 1, R.string.input_email_error_invalid, validityListener);
        inputPassword.configure(null, 2, 0, validityListener);
        inputTsNumber.configure(TS_NUMBER_PATTERN, 3, R.string.ts_number_error_invalid, validityListener);
        inputTsPostcode.configure(null, 3, 0, validityListener);

        // Setting underline style to forgotten password
        txtForgottenPassword.setPaintFlags(txtForgottenPassword.getPaintFlags() | Paint
                .UNDERLINE_TEXT_FLAG);

        // The colours must be read before enableDigitalSection, which paints the containers with
        // them; the email section starts out selected without taking focus.
        colourUnselected = getContext().getResources().getColor(R.color.login_unselected_background);
        colourSelected = getContext().getResources().getColor(R.color.brand_red);
        enableDigitalSection(false);

        // Pre-fills the email address if one was set.
        if (preFillEmailAddress != null) {
            inputEmail.setText(preFillEmailAddress);
            // Focus moves on to the password because the email is already filled in.
            inputPassword.requestFocus();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-reports validity when the fragment becomes visible again, since the controller's Next
        // state may have changed while this fragment was hidden.
        if (!hidden) {
            controller.enableNext(hasValidInput());
        }
    }

    /**
     * Only the checked section counts: with the email radio checked, a valid email and password
     * give true even if both TS fields are empty.
     */
    private boolean hasValidInput() {
        if (radioBtnDigitalLogin.isChecked()) {
            return inputEmail.isValid() && inputPassword.isValid();
        } else {
            return inputTsNumber.isValid() && inputTsPostcode.isValid();
        }
    }

    private SignUpInputField.SignupInputListener validityListener =
            new SignUpInputField.SignupInputListener() {
                // Remembers the one field whose error is visible, so that showing a new error
                // hides the previous one; a repeat report from the same field changes nothing.
                private SignUpInputField fieldShowingError = null;

                @Override
                public void onFieldValidityChanged(SignUpInputField inputField, boolean isValid) {
                    // Both section switchers leave exactly one radio checked, so equal states mean
                    // that rule was broken, and the listener throws rather than report validity
                    // for an undecided section.
                    if (radioBtnDigitalLogin.isChecked() == radioBtnTSNumber.isChecked()) {
                        throw new IllegalStateException("This should not happen! Fail!");
                    }
                    // The isValid argument is ignored; validity is recomputed from the selected
                    // section's two fields.
                    controller.enableNext(hasValidInput());
                }

                @Override
                public void onFieldErrorShown(SignUpInputField inputField) {
                    if (fieldShowingError != inputField) {
                        if (fieldShowingError != null)
                            fieldShowingError.hideError();

                        fieldShowingError = inputField;
                    }
                }

                @Override
                public void onFocusGained(SignUpInputField inputField) {
                    // Focusing a field selects its section but passes false, so focus stays where
                    // the user put it; passing true would, for instance, pull focus from the
                    // password back to the email field.
                    switch (inputField.getId()) {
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

    @OnClick({R.id.radio_digital, R.id.login_email_container, R.id.input_email,
            R.id.input_password, R.id.radio_ts, R.id.login_ts_container,
            R.id.input_ts_number, R.id.input_postcode})
    void onClickSection(View view) {
        boolean focusInput = false;
        // Radio and container taps set focusInput and fall through to the same switcher, so they
        // also focus the section's first field, while taps on the fields switch without moving
        // focus. Example: tapping radio_ts runs enableTsNumberSection(true) and focuses the TS
        // number field.
        switch (view.getId()) {
            case R.id.radio_digital:
            case R.id.login_email_container:
                focusInput = true;
            case R.id.input_email:
            case R.id.input_password:
                enableDigitalSection(focusInput);
                break;
            case R.id.radio_ts:
            case R.id.login_ts_container:
                focusInput = true;
            case R.id.input_ts_number:
            case R.id.input_postcode:
                enableTsNumberSection(focusInput);
                break;
        }
    }

    @OnClick(R.id.txt_forgotten_password)
    void onClickForgottenPassword(View view) {
        // The reset URL comes from the remote config and opens in whatever app handles ACTION_VIEW
        // for it.
        String url = config.settingsResetPasswordUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Mirrors enableDigitalSection: checks this radio and unchecks the other, then paints the
     * chosen container in the brand colour at full opacity and fades the other container to half.
     */
    private void enableTsNumberSection(boolean focusInput) {
        radioBtnTSNumber.setChecked(true);
        radioBtnDigitalLogin.setChecked(false);
        loginDigitalContainer.setBackgroundColor(colourUnselected);
        loginTsContainer.setBackgroundColor(colourSelected);
        loginDigitalContainer.setAlpha(0.5f);
        loginTsContainer.setAlpha(1f);
        if (focusInput) {
            inputTsNumber.requestFocus();
        }
    }

    private void enableDigitalSection(boolean focusInput) {
        radioBtnDigitalLogin.setChecked(true);
        radioBtnTSNumber.setChecked(false);
        loginDigitalContainer.setBackgroundColor(colourSelected);
        loginTsContainer.setBackgroundColor(colourUnselected);
        loginDigitalContainer.setAlpha(1f);
        loginTsContainer.setAlpha(0.5f);
        if (focusInput) {
            inputEmail.requestFocus();
        }
    }

    /**
     * Disables both sections together; the forgotten-password link is not touched and stays
     * clickable.
     */
    public void setEnabled(boolean enabled) {
        loginDigitalContainer.setEnabled(enabled);
        radioBtnDigitalLogin.setEnabled(enabled);
        inputEmail.setEnabled(enabled);
        inputPassword.setEnabled(enabled);
        loginTsContainer.setEnabled(enabled);
        radioBtnTSNumber.setEnabled(enabled);
        inputTsNumber.setEnabled(enabled);
        inputTsPostcode.setEnabled(enabled);
    }

    public void setEmailAddress(String emailAddress) {
        this.preFillEmailAddress = emailAddress;
    }

    /** Login credentials providers */
    public String emailAddr() {
        return inputEmail.getText();
    }

    public String password() {
        return inputPassword.getText();
    }

    /**
     * Tells the caller which pair to read: emailAddr and password when true, tsNumber and postcode
     * otherwise.
     */
    public boolean isEmailLogin() {
        return radioBtnDigitalLogin.isChecked();
    }

    public String tsNumber() {
        return inputTsNumber.getText();
    }

    public String postcode() {
        return inputTsPostcode.getText();
    }
}
