/*
 * Drives a registration form: it collects first name, last name, email, password and a checkbox
 * state, and passes them to the hosting login activity, which acts as controller. Whenever a text
 * field's validity changes, the form is re-checked and the submit button is enabled or dimmed to
 * match. The host reports back through onRegistrationComplete or onRegistrationFailed. Success
 * closes the activity. The handled failure codes re-enable the form and show a modal whose buttons
 * retry, open login, or refocus the email field. The fragment must be attached to a
 * LoginBaseActivity and built through newInstance, so its optional style override is set before
 * the view is inflated.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import java.util.regex.Pattern;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.SignUpInputField;
import uk.co.tellelio.android.app.ui.login.controller.LoginBaseActivity;
import uk.co.tellelio.android.app.ui.login.controller.LoginBaseController;

public class SignUpRegisterFragment extends Fragment implements SignUpRegisterViewListener {
    public static final String TAG = SignUpRegisterFragment.class.getSimpleName();

    /**
     * The host's frame view, taken in onAttach; it shows the modal error dialogs when registration
     * fails.
     */
    private LoginFrameView rootView;

    /**
     * Package-visible so the members injector in this package can assign it during onAttach; read
     * in onViewCreated for the registration message text.
     */
    RemoteConfig config;

    /**
     * The hosting activity itself; every submit, cancel, navigation and close request goes through
     * it.
     */
    private LoginBaseController controller;

    /**
     * Null when no override was given; then no masthead is inflated, and the heading and
     * login-link visibility keep their layout values.
     */
    private LoginBaseActivity.FragmentStyleOverride styleOverride;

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

    @BindView(R.id.txt_sign_up_button)
    TextView btnSignup;


    @BindView(R.id.txt_term_privacy)
    TextView termsAndPrivacyText;

    @BindView(R.id.txt_account_login)
    TextView accountLogin;

    /**
     * Bound without the required check, so a layout may omit it; onViewCreated guards the null
     * case.
     */
    @BindView(R.id.btn_close)
    View btnSkip;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * \S{8,} describes at least eight non-whitespace characters and \D{2,} at least two non-digit
     * characters; how much of the text must match is decided by SignUpInputField.configure.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("\\S{8,}");
    private static final Pattern NAME_PATTERN = Pattern.compile( "\\D{2,}");

    /**
     * Instances must come from this factory. An instance built with the bare constructor has no
     * styleOverride, so it shows no masthead and keeps the layout defaults.
     */
    public static SignUpRegisterFragment newInstance(LoginBaseActivity.FragmentStyleOverride styleOverride) {
        SignUpRegisterFragment fragment = new SignUpRegisterFragment();

        // Needs to be done *before* we inflate the view
        fragment.setStyleOverride(styleOverride);
        return fragment;
    }

    public SignUpRegisterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Injection and controller lookup run before super.onAttach, so config, controller and
     * rootView are set before any later lifecycle step.
     */
    @Override
    public void onAttach(Context context) {
        initComponent(context);

        super.onAttach(context);
    }

    private void initComponent(Context context) {
        AndroidSupportInjection.inject(SignUpRegisterFragment.this);
        // A context that is not a LoginBaseActivity throws ClassCastException here, so this
        // fragment can only live in that activity type.
        LoginBaseActivity loginActivity = (LoginBaseActivity) context;

        controller = loginActivity;
        rootView = loginActivity.rootView();
    }

    /**
     * The override's masthead layout is inflated straight into masthead_container with
     * attachToRoot true; without an override the container stays empty.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_register, container, false);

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
     * Binding must come first, because every later step uses the bound views. All four inputs
     * share validityListener, so any field's validity change re-checks the whole form.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        inputFirstName.configure(NAME_PATTERN, 3, R.string.registration_first_name_error, validityListener);
        inputLastName.configure(NAME_PATTERN, 3, R.string.registration_last_name_error, validityListener);
        inputEmail.configure(Patterns.EMAIL_ADDRESS, 1, R.string.registration_email_error, validityListener);
        inputPassword.configure(PASSWORD_PATTERN, 2, 0, validityListener);

        setupSignupMessage();
        setupOverrides();

        setupPrivacyAndTermsTextView();
        setupAccountLoginTextView();

        // btn_close is optional in the layout, so its handler is attached only when the view was
        // found; clicking it asks the controller to cancel registration.
        if(btnSkip != null) {
            btnSkip.setOnClickListener(this::onClickSkip);
        }
    }

    /**
     * A null or empty remote message hides the text view entirely instead of leaving a blank line.
     */
    private void setupSignupMessage() {
        String message = config.registrationMessageText();
        if(TextUtils.isEmpty(message)) {
            txtMessage.setVisibility(View.GONE);
        } else {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText(message);
        }
    }

    /**
     * registerTitleText is a string resource id; it is set as the text and also resolved to a
     * string for the content description, so accessibility reads the same heading.
     */
    private void setupOverrides() {
        if(styleOverride == null) {
            // nothing to do
            return;
        }

        accountLogin.setVisibility(styleOverride.showRegisterGoToLoginLink() ?
            View.VISIBLE : View.GONE);
        txtHeading.setText(styleOverride.registerTitleText());
        txtHeading.setContentDescription(getContext().getResources().getString(styleOverride.registerTitleText()));
    }

    /**
     * Shows progress first, which hides the button and disables the inputs. It then sends the
     * current field texts and checkbox state to the controller, with this fragment as the listener
     * for the result. The retry buttons in onRegistrationFailed call this same method, so a retry
     * resubmits whatever the fields hold at that moment.
     */
    @OnClick(R.id.txt_sign_up_button)
    void onClick(View view) {
        showProgress();
        controller.registerNewUser(
                inputFirstName.getText(),
                inputLastName.getText(),
                inputEmail.getText(),
                inputPassword.getText(),
                chkWantSpam.isChecked(),
                this
        );
    }

    void onClickSkip(View view) {
        controller.cancelSignupRegistration();
    }

    /**
     * The button is left hidden because the activity is closed straight afterwards; the logged-in
     * flag only changes the debug log line.
     */
    @Override
    public void onRegistrationComplete(boolean userAutoLoggedIn) {
        hideProgress(false);

        if (userAutoLoggedIn) {
            Timber.d("Registration succeeded. Logged in");
        } else {
            Timber.d("Registration succeeded. Not logged in");
        }

        controller.closeActivity(true);
    }

    /**
     * Each handled code hides progress with the button restored, shows a modal through rootView,
     * and returns the modal's title for accessibility. Code 25 offers to open login prefilled with
     * the typed email; its cancel action focuses and selects the email field. Codes 27 and 28
     * offer a retry that calls onClick again, with no cancel action. Any other code returns null
     * and leaves the progress state as it was.
     */
    @Override
    public String onRegistrationFailed(int errorCode) {

        Timber.d("Registration failed. Error: %d", errorCode);

        switch (errorCode) {
            case 25 : {
                hideProgress(true);
                rootView.showModalErrorMsg(
                        R.string.registration_email_already_exist_title,
                        R.string.registration_email_already_exist_err,
                        R.string.registration_go_to_login,
                        R.string.btn_cancel,
                        () -> { controller.launchLoginFragment(null, inputEmail.getText()); },
                        () -> { inputEmail.focusAndSelect(); }
                );

                return getContext().getString(R.string.registration_email_already_exist_title);
            }
            case 27: {
                hideProgress(true);
                rootView.showModalErrorMsg(
                        R.string.registration_generic_error_title,
                        R.string.registration_generic_error_msg,
                        R.string.registration_retry,
                        R.string.btn_cancel,
                        () -> onClick(btnSignup),
                        null
                );

                return getContext().getString(R.string.registration_generic_error_title);
            }
            case 28: {
                hideProgress(true);
                rootView.showModalErrorMsg(
                        R.string.registration_offline_title,
                        R.string.registration_offline_msg,
                        R.string.registration_retry,
                        R.string.btn_cancel,
                        () -> onClick(btnSignup),
                        null
                );

                return getContext().getString(R.string.registration_offline_title);
            }
        }

        return null;
    }

    /**
     * With showButton false the submit button stays hidden while every input is still re-enabled;
     * the success path uses this because the screen is about to close.
     */
    private void hideProgress(boolean showButton) {
        progressBar.setVisibility(View.GONE);
        if (showButton) {
            btnSignup.setVisibility(View.VISIBLE);
        }

        inputFirstName.setEnabled(true);
        inputLastName.setEnabled(true);
        inputEmail.setEnabled(true);
        inputPassword.setEnabled(true);
        chkWantSpam.setEnabled(true);
    }

    /**
     * Disables every input and hides the submit button, so nothing can be edited or resubmitted
     * while the controller works; hideProgress undoes this.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        btnSignup.setVisibility(View.GONE);

        inputFirstName.setEnabled(false);
        inputLastName.setEnabled(false);
        inputEmail.setEnabled(false);
        inputPassword.setEnabled(false);
        chkWantSpam.setEnabled(false);
    }

    /**
     * Shared by all four inputs. fieldShowingError remembers the field whose error is currently
     * visible; when another field shows its error, the previous one is hidden, so only one error
     * shows at a time.
     */
    private SignUpInputField.SignupInputListener validityListener = new SignUpInputField.SignupInputListener() {
        private SignUpInputField fieldShowingError = null;

        @Override
        public void onFieldValidityChanged(SignUpInputField eventSource, boolean nowValid) {
            // The whole form is re-checked, whichever field fired. For example, valid names and
            // email with an invalid password leave the button disabled at 0.2 alpha. The checkbox
            // plays no part.
            boolean formValid = inputFirstName.isValid() && inputLastName.isValid() && inputEmail.isValid() && inputPassword.isValid();
            if (formValid) {
                btnSignup.setAlpha(1.0f);
                btnSignup.setEnabled(true);
            } else {
                btnSignup.setAlpha(0.2f);
                btnSignup.setEnabled(false);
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

        @Override
        public void onFocusGained(SignUpInputField field) {

        }
    };

    /**
     * Finds the terms phrase and the privacy phrase inside the combined sentence and turns each
     * into a ClickableSpan that asks the controller to show that document. Both phrases must occur
     * in the combined string for the current locale; otherwise indexOf gives -1 and setSpan
     * rejects the range.
     */
    private void setupPrivacyAndTermsTextView() {

        // term and privacy policy link
        String term_privacy_string = getResources().getString(R.string.terms_and_privacy);
        String terms = getResources().getString(R.string.terms_and_conditions);
        int startPosisitonTerm = term_privacy_string.indexOf(terms);
        String privacy_policy = getResources().getString(R.string.privacy_policy);
        int startPositionPrivacy = term_privacy_string.indexOf(privacy_policy);

        SpannableStringBuilder spanStringTermPrivacy = new SpannableStringBuilder(term_privacy_string);

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                controller.showTermsAndConditions();
            }
        };
        spanStringTermPrivacy.setSpan(span1, startPosisitonTerm, startPosisitonTerm + terms.length(), 0);

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                controller.showPrivacyPolicy();
            }
        };
        spanStringTermPrivacy.setSpan(span2, startPositionPrivacy, startPositionPrivacy + privacy_policy.length(), 0);

        termsAndPrivacyText.setMovementMethod(LinkMovementMethod.getInstance()); // to make the link work
        termsAndPrivacyText.setText(spanStringTermPrivacy, TextView.BufferType.SPANNABLE);
    }

    /**
     * Uses the same technique as the terms text: only the sign-in phrase inside the have-account
     * sentence is clickable, and it opens the login fragment with a null argument. The phrase must
     * appear in the sentence, or setSpan receives a start of -1.
     */
    private void setupAccountLoginTextView() {
        String loginText = getResources().getString(R.string.registration_have_account);
        String signin = getResources().getString(R.string.registration_sign_in);
        int signinStartPos = loginText.indexOf(signin);

        SpannableStringBuilder spanTermPrivacy = new SpannableStringBuilder(loginText);

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                controller.launchLoginFragment(null);
            }
        };
        spanTermPrivacy.setSpan(span, signinStartPos, signinStartPos + signin.length(), 0);

        accountLogin.setMovementMethod(LinkMovementMethod.getInstance());
        accountLogin.setText(spanTermPrivacy, TextView.BufferType.SPANNABLE);
    }
}
