/*
 * Collects a first name, last name, email, password and a mailing opt-in, and tells the attached
 * LoginRegisterController whether all four text fields are valid. The controller and remote config
 * arrive in onAttach. onViewCreated then binds and configures the fields and builds two clickable
 * sentences: one opens the terms or the privacy policy, the other switches to login. A shared
 * listener recomputes validity on every change and keeps at most one error visible, and the caller
 * reads the values through the getters.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.support.AndroidSupportInjection;

import java.util.regex.Pattern;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.SignUpInputField;
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterController;

/*
 * Displays registration input fields.
 */
public final class RegisterFragment extends Fragment {
    @BindView(R.id.txt_sign_up_heading)
    TextView txtHeading;
    @BindView(R.id.txt_sign_up_message)
    TextView txtMessage;
    @BindView(R.id.input_first_name)
    SignUpInputField inputFirstName;
    @BindView(R.id.input_last_name)
    SignUpInputField inputLastName;
    @BindView(R.id.input_email)
    SignUpInputField inputEmail;
    @BindView(R.id.input_password)
    SignUpInputField inputPassword;
    @BindView(R.id.chk_want_spam)
    AppCompatCheckBox chkWantSpam;
    @BindView(R.id.txt_term_privacy)
    TextView termsAndPrivacyText;
    @BindView(R.id.txt_account_login)
    TextView accountLogin;
    private LoginRegisterController controller;

    /**
     * Describes a run of eight or more non-whitespace characters: secret12 matches, while pass
     * 1234 has no such run because the space splits it.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("\\S{8,}");
    /**
     * Describes two or more non-digit characters: Jo matches, while J0 has no two-character run
     * free of digits.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("\\D{2,}");
    /**
     * Package-private so the member injector in this package can assign it; it is read in
     * onViewCreated and by the link spans.
     */
    RemoteConfig config;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Injection and the cast both happen before super.onAttach; the cast throws
        // ClassCastException if the host activity does not implement LoginRegisterController.
        initComponent(context);
        super.onAttach(context);
    }

    private void initComponent(Context context) {
        AndroidSupportInjection.inject(this);
        controller = (LoginRegisterController) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Email uses the platform address pattern, and the password field passes 0 as its error
        // string.
        inputFirstName.configure(NAME_PATTERN, 3, R.string.registration_first_name_error, validityListener);
        inputLastName.configure(NAME_PATTERN, 3, R.string.registration_last_name_error, validityListener);
        inputEmail.configure(Patterns.EMAIL_ADDRESS, 1, R.string.registration_email_error, validityListener);
        inputPassword.configure(PASSWORD_PATTERN, 2, 0, validityListener);

        // These run after binding and need config, which onAttach injected earlier in the
        // lifecycle.
        setupSignupMessage();
        setupPrivacyAndTermsTextView();
        setupAccountLoginTextView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-reports validity when the fragment is shown again, since the controller's Next state
        // may have changed while it was hidden.
        if (!hidden) {
            controller.enableNext(hasValidInput());
        }
    }

    private boolean hasValidInput() {
        // All four text fields must be valid; the opt-in checkbox plays no part.
        return inputFirstName.isValid() && inputLastName.isValid() &&
                inputEmail.isValid() && inputPassword.isValid();
    }

    private SignUpInputField.SignupInputListener validityListener = new SignUpInputField.SignupInputListener() {
                // Holds the one field whose error is visible, so showing another field's error
                // hides it; a repeat report from the same field changes nothing.
                private SignUpInputField fieldShowingError = null;

                @Override
                public void onFieldValidityChanged(SignUpInputField inputField, boolean isValid) {
                    // Ignores isValid and recomputes validity over all four fields.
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

                // Nothing to do here: unlike the login form, this form has only one section.
                @Override
                public void onFocusGained(SignUpInputField inputField) {
                }
            };

    public final String firstName() {
        return inputFirstName.getText();
    }

    public final String lastName() {
        return inputLastName.getText();
    }

    public final String emailAddr() {
        return inputEmail.getText();
    }

    public final String password() {
        return inputPassword.getText();
    }

    /**
     * Reads the opt-in checkbox directly; it has no validity rule.
     */
    public final boolean acceptSpam() {
        return chkWantSpam.isChecked();
    }

    /**
     * Only the inputs and the checkbox are toggled, so the terms and sign-in links stay clickable.
     */
    public final void setEnabled(boolean enabled) {
        inputFirstName.setEnabled(enabled);
        inputLastName.setEnabled(enabled);
        inputEmail.setEnabled(enabled);
        inputPassword.setEnabled(enabled);
        chkWantSpam.setEnabled(enabled);
    }

    private void setupSignupMessage() {
        String registrationMessage = config.registrationMessageText();

        // TextUtils.isEmpty treats null and empty text alike, so a missing or blank remote message
        // hides the view instead of showing an empty line.
        if (TextUtils.isEmpty(registrationMessage)) {
            txtMessage.setVisibility(View.GONE);
        } else {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText(registrationMessage);
        }
    }

    private void setupPrivacyAndTermsTextView() {
        String termAndPrivacy = getResources().getString(R.string.terms_and_privacy);
        String termsText = getResources().getString(R.string.terms_and_conditions);
        // Both link phrases must appear inside the full sentence, because indexOf otherwise
        // returns -1 and setSpan rejects the negative range. Example: a phrase found at index 15
        // that is 5 characters long is spanned from 15 to 20, with the end exclusive.
        int termPosition = termAndPrivacy.indexOf(termsText);

        String privacyText = getResources().getString(R.string.privacy_policy);
        int privacyPosition = termAndPrivacy.indexOf(privacyText);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(termAndPrivacy);

        ClickableSpan linkTerm = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the terms with the injected config, so this click still needs config to be
                // set.
                LoginRegisterController.showTermsAndConditions(getContext(), config);
            }
        };

        spannableString.setSpan(linkTerm, termPosition, termPosition + termsText.length(), 0);

        ClickableSpan linkPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LoginRegisterController.showPrivacyPolicy(getContext(), config);
            }
        };

        spannableString.setSpan(linkPrivacy, privacyPosition, privacyPosition + privacyText.length(), 0);
        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the text would
        // still show but would not respond.
        termsAndPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndPrivacyText.setText(spannableString, TextView.BufferType.SPANNABLE);

    }

    private void setupAccountLoginTextView() {
        String accountLoginString = getResources().getString(R.string.registration_have_account);
        String loginText = getResources().getString(R.string.registration_sign_in);
        // Only the position of the sign-in phrase is used, to place the span, and the same -1 rule
        // applies if the phrase is absent.
        int loginTextColorPosition = accountLoginString.indexOf(loginText);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(accountLoginString);

        ClickableSpan linkLogin = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Leaves the switch to login to the controller.
                controller.launchLoginFragment();
            }
        };

        spannableString.setSpan(linkLogin, loginTextColorPosition, loginTextColorPosition
                + loginText.length(),
                0);

        accountLogin.setMovementMethod(LinkMovementMethod.getInstance());
        accountLogin.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public void focusEmailField() {
        inputEmail.focusAndSelect();
    }
}
