/*
 * Lets a user ask for a password reset email. The login screen passes an identifier that prefills
 * the email field. The submit button hides the keyboard and checks the address with EmailValidator
 * and for network access, then calls resetPassword on the identity request manager while a
 * ViewSwitcher flips from the form to a progress view. On success the login screen is restarted in
 * a fresh task, with an extra saying the email was sent. On error the form is shown again and a
 * message is queued through DialogHandler, which is paused in onPause, given this activity in
 * onResume and cleared in onDestroy.
 */
package uk.co.tellelio.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import java.net.HttpURLConnection;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.identity.ResetPasswordListener;
import uk.co.tellelio.android.ui.dialogs.MessageDialog;
import uk.co.tellelio.android.ui.handlers.DialogHandler;
import uk.co.tellelio.android.util.EmailValidator;
import uk.co.tellelio.android.util.Util;

public class ForgotPasswordActivity extends TMGActivity {

    /**
     * Extra key put, with the value true, on the intent that restarts LogInActivity after a
     * successful reset request.
     */
    public static final String FORGOT_PASSWORD_SENT_FLAG = "FORGOT_PASSWORD_SENT";
    private EditText emailView;
    /**
     * Holds the address last submitted, which sendForgotPasswordRequest reads, so the click
     * handler must copy the field into it before calling that method.
     */
    private String email;
    private Button submitBtn;
    private ViewSwitcher viewSwitcher;
    private InputMethodManager imm;
    /**
     * Receives the delayed dialog messages from showMessageDialog and follows this activity's
     * lifecycle through pause, setActivity and resume.
     */
    public DialogHandler handler = new DialogHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Configure Webtrends tracking
        Util.configureWebtrendsForContext(this);

        super.onCreate(savedInstanceState);

        // Retrieve login screen state
        email = getIntent().getStringExtra("FORGOT_PASSWORD_IDENTIFIER");

        // Kept so the click listener can hide the soft keyboard before any dialog or progress view
        // appears.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        setContentView(R.layout.forgot_password_form);
        getActionBar().setIcon(R.drawable.ic_logo_action_bar);
        getActionBar().setDisplayShowTitleEnabled(false);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        emailView = (EditText) findViewById(R.id.email_input);
        // When the intent carries no identifier the extra is null and the field is left empty.
        emailView.setText(email);

        submitBtn = (Button) findViewById(R.id.submit_btn);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide software keyboard
                imm.hideSoftInputFromWindow(emailView.getWindowToken(), 0);

                // Store local variables to classes level scope.
                email = emailView.getText().toString();

                // validate email
                EmailValidator validator = new EmailValidator();
                // An invalid address never reaches the network check, and both of these failures
                // show their dialog at once rather than through the handler.
                if (validator.validate(email)) {
                    if (!Util.hasNetworkAccess(ForgotPasswordActivity.this)) {
                        MessageDialog.newInstance(
                                R.string.no_internet_connection_title,
                                R.string.no_internet_connection_message)
                                .show(
                                        getFragmentManager(), "TELEGRAPH_DIALOG_MESSAGE");
                    } else{
                        // requesting to send a forgot password email
                        sendForgotPasswordRequest();
                    }
                } else {
                    MessageDialog.newInstance(
                            R.string.forgot_pwd_invalid_email_title,
                            R.string.forgot_pwd_invalid_email_message)
                            .show(
                                    getFragmentManager(), "TELEGRAPH_DIALOG_MESSAGE");
                }

            }

        });
    }


    @Override
    protected void onPause() {
        super.onPause();

        handler.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Remove activity handling to orientation
        // changes safely.
        handler.setActivity(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Manage activity change in handler
        handler.setActivity(this);

        // Display waiting message if App is
        // waiting for any response.
        handler.resume();
    }

    private void sendForgotPasswordRequest() {
        // The request is issued before the view switches to progress, so onError checks which view
        // is current before toggling rather than assuming one.
        NitroManager.getInstance().getNitroIdentityRequestManager().resetPassword(email, new ResetPasswordListener() {

            @Override
            public void onSuccess() {

                Intent startLoginActivity = new Intent(ForgotPasswordActivity.this, LogInActivity.class);
                // NEW_TASK with CLEAR_TASK discards this screen and the rest of its task, so
                // pressing back does not return to the form.
                startLoginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startLoginActivity.putExtra(FORGOT_PASSWORD_SENT_FLAG, true);
                startActivity(startLoginActivity);
            }

            @Override
            public void onError(int errorCode) {
                // Switches back only when the progress view is showing, since calling showNext on
                // the form would swap to progress instead.
                if (viewSwitcher != null) {
                    // Currently showing progress, so toggle back to form
                    if (viewSwitcher.getCurrentView().getId() == R.id.progress) {
                        viewSwitcher.showNext();
                    }
                }

                // A 404 status means the address was not recognised; every other code gets the
                // generic server error dialog.
                if (HttpURLConnection.HTTP_NOT_FOUND == errorCode) {
                    showMessageDialog(
                            R.string.unrecognised_email_title,
                            R.string.unrecognised_email_message);

                } else {
                    // Display an unknown internal server error to the user.
                    showMessageDialog(
                            R.string.server_error_title,
                            R.string.server_error_message);
                }
            }
        });

        // The guard stops a repeated request from toggling away from progress back to the form.
        if (viewSwitcher.getCurrentView().getId() != R.id.progress) {
            viewSwitcher.showNext();
        }
    }


    /**
     * Does not show the dialog directly: it posts message 5, with the title and message resource
     * ids as arg1 and arg2, for the handler to deliver 500 ms later.
     */
    private void showMessageDialog(int titleKey, int messageKey) {
        // Show alert dialogue for invalid credentials /
        // server errors
        if (this != null) {
            // Now show message after a delay.
            handler.sendMessageDelayed(
                    handler.obtainMessage(5, titleKey, messageKey), 500);
        }
    }

}
