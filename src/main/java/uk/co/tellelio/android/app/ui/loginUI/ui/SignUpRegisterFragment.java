/*
 * Drives a sign-up form made of four validated input fields, a marketing checkbox, tappable terms,
 * privacy and log-in links, and a submit button. The hosting LoginBaseActivity, captured in
 * onAttach, acts as the controller and supplies the root view used for error dialogs.
 * onViewCreated binds the views and configures each field with a pattern and the shared
 * validityListener, which enables submit only when all four fields are valid. Submitting shows
 * progress, locks the inputs and passes the values to controller.registerNewUser with this
 * fragment as the callback. The controller then answers through onRegistrationComplete or
 * onRegistrationFailed.
 */
package uk.co.tellelio.android.app.ui.loginUI.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableStringBuilder;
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

import java.util.regex.Pattern;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.SignUpInputField;
import uk.co.tellelio.android.app.ui.loginUI.controller.LoginBaseActivity;
import uk.co.tellelio.android.app.ui.loginUI.controller.LoginBaseController;

public class SignUpRegisterFragment
    extends Fragment
    implements SignUpRegisterViewListener
{

    public static final String TAG = SignUpRegisterFragment.class.getSimpleName();
    private static final String ARG_MASTHEAD_LAYOUT_ID = "masthead_layout_id";
    /**
     * Describes a run of at least eight non-whitespace characters, so "secret12" fits and "secret
     * 1" has no such run; how the match is applied is left to SignUpInputField.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("\\S{8,}");
    /**
     * Describes two or more non-digit characters in a row, so "Jo" fits while "J0" has only one
     * non-digit.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("\\D{2,}");
    @BindView(R.id.chk_want_spam)
    AppCompatCheckBox chkWantSpam;
    @BindView(R.id.txt_term_privacy)
    TextView termsAndPrivacyText;
    @BindView(R.id.txt_account_login)
    TextView accountLogin;
    @BindView(R.id.txt_sign_up_button)
    TextView btnSignup;
    @BindView(R.id.btn_close)
    View btnSkip;
    @BindView(R.id.input_first_name)
    SignUpInputField inputFirstName;
    @BindView(R.id.input_last_name)
    SignUpInputField inputLastName;
    @BindView(R.id.input_email)
    SignUpInputField inputEmail;
    @BindView(R.id.input_password)
    SignUpInputField inputPassword;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Set from the host activity in onAttach; every click handler and callback goes through it, so
     * they must not run before attach.
     */
    private LoginBaseController controller;
    private LoginFrameView rootView;
    /**
     * Held only in this field, not in the arguments Bundle; setupColours does nothing while it is
     * null.
     */
    private LoginBaseActivity.FragmentStyleOverride styleOverride;

    /**
     * Layout inflated into masthead_container; newInstance sets it and onCreate restores it from
     * the arguments.
     */
    private int mastheadLayoutId;

    /**
     * Shared by all four input fields; it recomputes the submit button state on any validity
     * change and tracks which field is currently showing an error.
     */
    private SignUpInputField.SignupInputListener validityListener = new SignUpInputField.SignupInputListener()
    {
        private SignUpInputField fieldShowingError = null;

        @Override
        public void onFieldValidityChanged(SignUpInputField field, boolean isValid)
        {
            // Rechecks all four fields instead of using the isValid argument, so the button
            // reflects the whole form: one invalid field dims it to 0.2 alpha and disables it.
            boolean allValid =
                    inputFirstName.isValid() && inputLastName.isValid()
                            && inputEmail.isValid()
                            && inputPassword.isValid();
            if(allValid)
            {
                btnSignup.setAlpha(1.0f);
                btnSignup.setEnabled(true);
            }
            else
            {
                btnSignup.setAlpha(0.2f);
                btnSignup.setEnabled(false);
            }
        }

        @Override
        public void onFocusGained(SignUpInputField field){}

        // Only one field shows its error at a time
        @Override
        public void onFieldErrorShown(SignUpInputField field)
        {
            // Example: email shows an error, then password does; email's error is hidden and
            // password becomes the tracked field. A repeat report from the same field changes
            // nothing.
            if(fieldShowingError != field)
            {
                if(fieldShowingError != null)
                {
                    fieldShowingError.hideError();
                }
                fieldShowingError = field;
            }
        }
    };

    /**
     * Undoes showProgress. showSend is false on success, so the button stays hidden while the
     * activity closes, and true on failure, so the user can submit again.
     */
    private void hideProgress(boolean showSend)
    {
        progressBar.setVisibility(View.GONE);
        if(showSend)
        {
            btnSignup.setVisibility(View.VISIBLE);
        }
        inputFirstName.setEnabled(true);
        inputLastName.setEnabled(true);
        inputEmail.setEnabled(true);
        inputPassword.setEnabled(true);
        chkWantSpam.setEnabled(true);
    }

    /**
     * Casts the context, so the fragment can only attach to a LoginBaseActivity; any other host
     * throws ClassCastException.
     */
    private void initComponent(Context context)
    {
        LoginBaseActivity activity = (LoginBaseActivity)context;
        controller = activity;
        rootView = activity.rootView();
    }

    /**
     * Stores the masthead id both in the field and in the arguments Bundle, so onCreate can
     * restore it after re-creation; the style is kept in the field only.
     */
    public static SignUpRegisterFragment newInstance(int mastheadLayoutId, LoginBaseActivity.FragmentStyleOverride style)
    {
        SignUpRegisterFragment signUpRegisterFragment = new SignUpRegisterFragment();
        signUpRegisterFragment.setMastheadLayout(mastheadLayoutId);
        Bundle args = new Bundle();
        args.putInt(ARG_MASTHEAD_LAYOUT_ID, mastheadLayoutId);
        signUpRegisterFragment.setArguments(args);
        signUpRegisterFragment.setStyleOverride(style);
        return signUpRegisterFragment;
    }

    private void setMastheadLayout(int mastheadLayoutId)
    {
        this.mastheadLayoutId = mastheadLayoutId;
    }

    private void setStyleOverride(LoginBaseActivity.FragmentStyleOverride styleOverride)
    {
        this.styleOverride = styleOverride;
    }
    private void setupAccountLoginTextView()
    {
        String fullString = getResources().getString(2131296513);
        String linkText = getResources().getString(2131296514);
        // indexOf returns -1 when linkText is absent, and setSpan then fails, so the link string
        // must appear inside the full string.
        int linkStart = fullString.indexOf(linkText);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(fullString);
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                // Opens login with a null argument; the failure path instead uses an overload that
                // also passes the typed email.
                controller.launchLoginFragment(null);
            }
        };
        spanBuilder.setSpan(clickableSpan, linkStart, linkStart + linkText.length(), 0);
        accountLogin.setMovementMethod(LinkMovementMethod.getInstance());
        accountLogin.setText(spanBuilder, TextView.BufferType.SPANNABLE);
    }

    private void setupColours()
    {
        if(styleOverride!=null)
        {
            // Shows or hides the go-to-login link according to the style; with no style, the
            // visibility set by the layout stays.
            accountLogin.setVisibility(styleOverride.showRegisterGoToLoginLink() ? View.VISIBLE : View.GONE);
        }
    }

    private void setupPrivacyAndTermsTextView()
    {
        String fullString = getResources().getString(2131296541);
        String termsText = getResources().getString(2131296540);
        // Both the terms and privacy strings must occur in fullString, and each gets its own
        // clickable span that calls the controller.
        int termsStart = fullString.indexOf(termsText);
        String privacyText = getResources().getString(2131296542);
        int privacyStart = fullString.indexOf(privacyText);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(fullString);
        ClickableSpan termsClickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                controller.showTermsAndConditions();
            }
        };
        spanBuilder.setSpan(termsClickableSpan, termsStart, termsStart + termsText.length(), 0);
        ClickableSpan policyClickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                controller.showPrivacyPolicy();
            }
        };
        spanBuilder.setSpan(policyClickableSpan, privacyStart, privacyStart + privacyText.length(), 0);

        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the text
        // renders but tapping does nothing.
        termsAndPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndPrivacyText.setText(spanBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Disables every input and hides submit while a request is in flight, so the values cannot
     * change and no second submit can be sent.
     */
    private void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
        btnSignup.setVisibility(View.GONE);
        inputFirstName.setEnabled(false);
        inputLastName.setEnabled(false);
        inputEmail.setEnabled(false);
        inputPassword.setEnabled(false);
        chkWantSpam.setEnabled(false);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initComponent(context);
    }

    @OnClick(R.id.txt_sign_up_button)
    void onClick(View view)
    {
        // Called before registerNewUser because, if the controller replied synchronously, calling
        // it afterwards would lock the form again after hideProgress had already unlocked it.
        showProgress();
        controller.registerNewUser(
                inputFirstName.getText(),
                inputLastName.getText(),
                inputEmail.getText(),
                inputPassword.getText(),
                chkWantSpam.isChecked(),
                this);
    }

    /**
     * Wired by hand in onViewCreated, because the skip button may be absent from the layout.
     */
    void onClickSkip(View view)
    {
        controller.cancelSignupRegistration();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
        {
            // Restores the id from the arguments after re-creation, when the field is back to 0;
            // if the key is missing, the current field value is kept.
            mastheadLayoutId = getArguments().getInt(ARG_MASTHEAD_LAYOUT_ID, mastheadLayoutId);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The container is inflated unattached and returned for the fragment manager to add. The
        // masthead is attached straight into masthead_container, so mastheadLayoutId must be a
        // valid layout id.
        View containerView = inflater.inflate(2130968659, container, false);
        ViewGroup mastheadContainer = (ViewGroup)containerView.findViewById(R.id.masthead_container);
        inflater.inflate(mastheadLayoutId, mastheadContainer, true);
        return containerView;
    }

    @Override
    public void onRegistrationComplete(boolean loggedIn)
    {
        hideProgress(false);
        if(loggedIn)
        {
            Timber.d("Registration succeeded. Logged in");
        }
        else
        {
            Timber.d("Registration succeeded. Not logged in");
        }
        // Closes the activity whether or not the user ended up logged in.
        controller.closeActivity(true);
    }

    @Override
    public String onRegistrationFailed(int code)
    {
        // Stays null for any code other than 25, 27 and 28, and those other codes show no dialog.
        String existsMessage = null;
        Timber.d("Registration failed. Error: %d", code);
        switch(code)
        {
            case 25:
                hideProgress(true);
                // The first action reopens login with the typed email; the second calls
                // focusAndSelect on the email field.
                rootView.showModalErrorMsg(
                        2131296508,
                        2131296505,
                        2131296512,
                        2131296504,
                        () -> controller.launchLoginFragment(null, inputEmail.getText()),
                        () -> inputEmail.focusAndSelect());
                // Returns the same string resource that was passed first to the dialog.
                existsMessage = controller.getContext().getString(2131296508);
                break;

            case 27:
                hideProgress(true);
                // The first action resubmits the current field values by calling onClick again;
                // there is no second action.
                rootView.showModalErrorMsg(
                        2131296509,
                        2131296506,
                        2131296511,
                        2131296504,
                        () -> onClick(btnSignup),
                        null);
                existsMessage = controller.getContext().getString(2131296509);
                break;

            case 28:
                hideProgress(true);
                // Same handling as code 27, differing only in the string resources.
                rootView.showModalErrorMsg(
                        2131296510,
                        2131296507,
                        2131296511,
                        2131296504,
                        () -> onClick(btnSignup),
                        null);
                existsMessage = controller.getContext().getString(2131296510);
                break;

            default:
                break;
        }
        return existsMessage;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Binding must come first, because every configure and setup call below reads bound
        // fields.
        ButterKnife.bind(this, view);
        inputFirstName.configure(NAME_PATTERN, 3, 2131296411, validityListener);
        inputLastName.configure(NAME_PATTERN, 3, 2131296423, validityListener);
        inputEmail.configure(Patterns.EMAIL_ADDRESS, 1, 2131296404, validityListener);
        inputPassword.configure(PASSWORD_PATTERN, 2, 0, validityListener);
        setupColours();
        setupPrivacyAndTermsTextView();
        setupAccountLoginTextView();
        // btn_close is looked up without the required check, so this field is null when the layout
        // lacks it.
        if(btnSkip != null)
        {
            btnSkip.setOnClickListener(v -> onClickSkip(v));
        }
    }
}
