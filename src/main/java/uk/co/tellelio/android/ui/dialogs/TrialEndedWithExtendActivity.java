/*
 * Full-screen activity shown when the trial has ended, offering to extend it in exchange for an
 * email address. The extend button validates the typed address, locks the form behind a progress
 * bar and hands the address to ParseUtil. The callback finishes the activity with result code 1 on
 * success or 2 on error, so the caller can tell the outcomes apart. isValid chooses the normal or
 * red error text of the email label, and isRequestActive disables the button and continue label
 * while the request runs. Both flags and the typed text survive recreation through saved instance
 * state.
 */
package uk.co.tellelio.android.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.parse.ParseUtil;
import uk.co.tellelio.android.parse.SaveResponseListener;
import uk.co.tellelio.android.ui.LogInActivity;
import uk.co.tellelio.android.ui.TMGActivity;
import uk.co.tellelio.android.util.EmailValidator;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * Dialog which is shown when the user has reached the end of their trial and gives them the option to extend it.
 *
 */
public class TrialEndedWithExtendActivity extends TMGActivity implements View.OnClickListener, TextWatcher {

    private static final TMGLog logger = TMGLog.getLogger(TrialEndedWithExtendActivity.class);
    private EditText emailInput;
    private TextView continueBrowsingLabel;
    private TextView emailLabel;
    private Button extendTrialButton;
    private InputMethodManager imm;

    /**
     * Starts true so the label shows its normal prompt. It only turns false after a failed check
     * in isEmailValid.
     */
    private boolean isValid = true;

    private ProgressBar progressBar;

    /**
     * Set when a valid extend tap starts the request. updateView reads it to blank the button and
     * show the spinner.
     */
    private boolean isRequestActive = false;

    /**
     * Holds the value read from the input on the last extend tap, or the String restored from
     * saved state. It is null until either happens.
     */
    private CharSequence emailAddress;

    private TextView existingSubscriptionLabel;

    // LifeCycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the full-screen,
        // no-action-bar style.
        setTheme(android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);

        setContentView(R.layout.trial_ended_with_extend_activity);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onRestoreInstanceState runs before onResume, so these calls repaint the label and button
        // from any restored flags.
        updateEmailLabelText();
        updateView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isValid = savedInstanceState.getBoolean("isValid", true);
        isRequestActive = savedInstanceState.getBoolean("isRequestActive", false);
        emailAddress = savedInstanceState.getString("emailAddress");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isValid", isValid);
        outState.putBoolean("isRequestActive", isRequestActive);
        // Saves the current input text rather than emailAddress, so the restored value is whatever
        // was typed, even if extend was never pressed.
        outState.putCharSequence("emailAddress", emailInput.getText().toString());
        super.onSaveInstanceState(outState);
    }

    // TextWatcher

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // After a failed check the label stays red until the text differs from the rejected
        // address. For example, rejecting "abc" and then typing "abcd" sets isValid back to true,
        // and the second update turns the label black again.
        updateEmailLabelText();

        // the user started typing again, so reset the flag...
        if (emailAddress != null && !emailAddress.equals(s.toString()) && !isValid) {
            isValid = true;
            updateEmailLabelText();
        }
    }

    // OnClickListener

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.trial_extend_button:
                emailAddress = emailInput.getText();
                if (isEmailValid()) {
                    hideSoftKeyboard();
                    // The flag is set and the view refreshed before the request is sent, so the
                    // button is already unclickable while the request runs.
                    isRequestActive = true;
                    updateView();
                    saveExtendedTrialUser();
                }
                break;

            case R.id.existing_subscription_label:
                Intent loginIntent = new Intent(this, LogInActivity.class);
                startActivity(loginIntent);
                break;

            case R.id.continue_browsing_label:
                Util.createEasyTrackerEvent(this,
                        "ui_action",
                        "Button press",
                        getString(R.string.pressed_maybe_later_label), null);
                finish();
                break;
        }
    }

    // Local

    private void saveExtendedTrialUser() {
        ParseUtil.saveExtendedTrialUser(emailAddress.toString(), new SaveResponseListener() {

            @Override
            public void onSuccess() {
                //Send event to EasyTracker once the trial has been extended
                Util.createEasyTrackerEvent(TrialEndedWithExtendActivity.this,
                        "ui_action",
                        "Button press",
                        getString(R.string.extended_free_trial_label), null);
                // On success the analytics event goes out and the Nitro request manager's server
                // date is passed to TMGApplication; only then does the activity finish with result
                // 1.
                long currentDate = NitroManager.getInstance().getNitroRequestManager().getServerDate();
                TMGApplication.getInstance().trialEndedWithExtendActivity(currentDate);
                Intent returnIntent = new Intent();
                setResult(1, returnIntent);
                finish();
            }

            @Override
            public void onError() {
                Intent returnIntent = new Intent();
                // Result 2 reports a failed save. The flag is not reset because the activity
                // closes anyway.
                setResult(2, returnIntent);
                finish();
            }
        });
    }

    private void hideSoftKeyboard() {
        // Skips the call when no view is active in the input method.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
        }
    }

    private void initViews() {
        emailInput = (EditText) findViewById(R.id.email_input);
        continueBrowsingLabel = (TextView) findViewById(R.id.continue_browsing_label);
        emailLabel = (TextView) findViewById(R.id.email_label);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        extendTrialButton = (Button) findViewById(R.id.trial_extend_button);
        existingSubscriptionLabel = (TextView) findViewById(R.id.existing_subscription_label);

        existingSubscriptionLabel.setOnClickListener(this);
        extendTrialButton.setOnClickListener(this);
        continueBrowsingLabel.setOnClickListener(this);
        emailInput.addTextChangedListener(this);
    }

    /**
     * isValid is reset first so each tap judges only the current address. A failure repaints the
     * label red; a pass leaves the label as it is.
     */
    private boolean isEmailValid() {

        isValid = true;

        EmailValidator emailValidator = new EmailValidator();
        if (!emailValidator.validate(emailAddress.toString())) {
            isValid = false;
            updateEmailLabelText();
        }
        return isValid;
    }

    private void updateEmailLabelText() {

        emailLabel.setText(isValid ? getString(R.string.email_label) :
                getString(R.string.invalid_email_address));
        emailLabel.setTextColor(isValid ? getResources().getColor(android.R.color.black)
                : getResources().getColor(android.R.color.holo_red_light));
    }

    protected void updateView() {
        // While a request runs, the button shows no text and ignores taps, the spinner appears and
        // the continue label is disabled. The existing-subscription label stays clickable.
        extendTrialButton.setText(isRequestActive ? "" : getString(R.string.trial_extend_button));
        extendTrialButton.setClickable(!isRequestActive);
        progressBar.setVisibility(isRequestActive ? View.VISIBLE : View.GONE);
        continueBrowsingLabel.setClickable(!isRequestActive);
    }
}
