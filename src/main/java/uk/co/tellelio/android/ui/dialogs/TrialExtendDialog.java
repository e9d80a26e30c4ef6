/*
 * Dialog that offers to extend the trial, showing the days left and taking an email address to
 * save through ParseUtil. The day count arrives in the arguments from newInstance. It fills the
 * message, is recorded when the offer is declined, and is passed to extendTrial on success. The
 * dialog does not act on the outcome itself: success and failure are posted on the application bus
 * as a TrialExtendNotification carrying true or false. isValid and isRequestActive drive the label
 * colour and the locked form, and both are saved, so a recreated dialog returns in the same state.
 */
package uk.co.tellelio.android.ui.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.baobab.TMGRequestQueueManager;
import uk.co.tellelio.android.parse.ParseUtil;
import uk.co.tellelio.android.parse.SaveResponseListener;
import uk.co.tellelio.android.ui.otto.TrialExtendNotification;
import uk.co.tellelio.android.util.EmailValidator;
import uk.co.tellelio.android.util.Util;

/**
 * Dialog which gives the user the option to extend their trial.
 *
 */
public class TrialExtendDialog extends DialogFragment implements View.OnClickListener, TextWatcher {

    /**
     * Bundle key shared by newInstance and onCreate for the day count.
     */
    private static final String NO_OF_DAYS_REMAINING = "noOfDaysRemaining";
    private TextView messageLabel;
    private EditText emailInput;
    private TextView maybeLaterLabel;
    private TextView emailLabel;
    private Button extendTrialButton;
    private InputMethodManager imm;

    private boolean isValid = true;

    private int noOfDaysRemaining;
    private ProgressBar progressBar;

    private boolean isRequestActive = false;

    private CharSequence emailAddress;

    /**
     * Creates a new instance of this dialog class initialised with the required parameters.
     *
     * @param noOfDaysRemaining The number of days remaining
     * @return a new instance of TrialExtendDialog.
     */
    public static TrialExtendDialog newInstance(int noOfDaysRemaining) {
        TrialExtendDialog dialog = new TrialExtendDialog();

        Bundle args = new Bundle();
        args.putInt(NO_OF_DAYS_REMAINING, noOfDaysRemaining);
        dialog.setArguments(args);

        return dialog;
    }

    // LifeCycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments Bundle set by newInstance; without it getArguments() returns
        // null.
        noOfDaysRemaining = getArguments().getInt(NO_OF_DAYS_REMAINING);

        if (savedInstanceState != null) {
            isValid = savedInstanceState.getBoolean("isValid", true);
            isRequestActive = savedInstanceState.getBoolean("isRequestActive", false);
            emailAddress = savedInstanceState.getString("emailAddress");

            // If a request was running when the state was saved, it is sent again with the
            // restored address, so an outcome is still posted on the bus.
            if (isRequestActive) {
                saveExtendedTrialUser();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trial_extend_dialog, container, false);
        // Unlike the other trial dialogs, this one keeps its title bar and fills it from a string
        // resource.
        getDialog().setTitle(getString(R.string.trial_extend_title));
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // onCreate has already restored the flags, so initViews paints the label and the locked
        // state straight from them.
        initViews(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isValid", isValid);
        outState.putBoolean("isRequestActive", isRequestActive);
        // Stores the current field text, not emailAddress, so a recreated dialog resends whatever
        // was in the field.
        outState.putCharSequence("emailAddress", emailInput.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any requests in the shared queue that are tagged with this dialog.
        TMGRequestQueueManager.getRequestQueue().cancelAll(this);
    }

    // OnClickListener

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.trial_extend_button:
                // The steps run in order: validation, hiding the keyboard, locking the form, then
                // sending. An invalid address stops once the label has turned red.
                emailAddress = emailInput.getText();
                if (isEmailValid()) {
                    hideSoftKeyboard();
                    isRequestActive = true;
                    updateView();
                    saveExtendedTrialUser();
                }
                break;

            case R.id.maybe_later_label:
                Util.createEasyTrackerEvent(getActivity(),
                        "ui_action",
                        "Button press",
                        getString(R.string.pressed_maybe_later_label), null);
                // After the analytics event, declining stores the current day count through
                // setExtendTrialShownOnDay before the dialog closes.
                TMGApplication tmgApplication = (TMGApplication) getActivity().getApplication();
                tmgApplication.setExtendTrialShownOnDay(noOfDaysRemaining);
                dismiss();
                break;
        }
    }

    // Local

    private void saveExtendedTrialUser() {
        ParseUtil.saveExtendedTrialUser(emailAddress.toString(), new SaveResponseListener() {

            @Override
            public void onSuccess() {
                //Send event to EasyTracker once the trial has been extended
                Util.createEasyTrackerEvent(getActivity(),
                        "ui_action",
                        "Button press",
                        getString(R.string.extended_free_trial_label), null);
                // Success passes the stored day count to extendTrial and then posts a true
                // notification. The dialog neither dismisses nor unlocks itself here.
                TMGApplication.getInstance().extendTrial(noOfDaysRemaining);

                TMGApplication.getInstance().getBus().post(new TrialExtendNotification(true));
            }

            @Override
            public void onError() {
                // Failure posts a false notification and changes nothing else in the dialog.
                TMGApplication.getInstance().getBus().post(new TrialExtendNotification(false));
            }
        });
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

        // A red label clears once the text no longer matches the rejected address. For example,
        // rejecting "a@b" and then typing "a@bc" sets isValid to true, and the second update
        // repaints the label in black.
        updateEmailLabelText();

        // the user started typing again, so reset the flag...
        if (emailAddress != null && !emailAddress.equals(s.toString()) && !isValid) {
            isValid = true;
            updateEmailLabelText();
        }
    }

    /**
     * While a request runs, the button loses its text and stops taking taps, the spinner shows and
     * maybe-later is disabled. Otherwise all of this is reversed.
     */
    protected void updateView() {

        extendTrialButton.setText(isRequestActive ? "" : getString(R.string.trial_extend_button));
        extendTrialButton.setClickable(!isRequestActive);
        progressBar.setVisibility(isRequestActive ? View.VISIBLE : View.GONE);
        maybeLaterLabel.setClickable(!isRequestActive);
    }

    private void initViews(View view) {

        emailInput = (EditText) view.findViewById(R.id.email_input);
        messageLabel = (TextView) view.findViewById(R.id.trial_extend_message);
        maybeLaterLabel = (TextView) view.findViewById(R.id.maybe_later_label);
        emailLabel = (TextView) view.findViewById(R.id.email_label);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        // This touches only emailLabel, so it can run before the button is found. updateView at
        // the end needs the button, maybe-later label and spinner, so it has to come last.
        updateEmailLabelText();

        extendTrialButton = (Button) view.findViewById(R.id.trial_extend_button);

        // Fills the format string with the day count, e.g. 3 for a dialog created with
        // newInstance(3).
        messageLabel.setText(String.format(getString(R.string.trial_extend_message),
                noOfDaysRemaining));
        extendTrialButton.setOnClickListener(this);
        maybeLaterLabel.setOnClickListener(this);
        emailInput.addTextChangedListener(this);

        updateView();
    }

    private boolean isEmailValid() {

        // Reset first so each tap judges only the current address. Only a failure repaints the
        // label.
        isValid = true;

        EmailValidator emailValidator = new EmailValidator();
        if (!emailValidator.validate(emailAddress.toString())) {
            isValid = false;
            updateEmailLabelText();

        }
        return isValid;
    }

    private void updateEmailLabelText() {

        emailLabel.setText(isValid ?
                getString(R.string.email_label) :
                getString(R.string.invalid_email_address));
        emailLabel.setTextColor(isValid ? getResources().getColor(android.R.color.black)
                : getResources().getColor(android.R.color.holo_red_light));
    }

    private void hideSoftKeyboard() {
        // Skips hiding when no view is active in the input method.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
        }
    }
}
