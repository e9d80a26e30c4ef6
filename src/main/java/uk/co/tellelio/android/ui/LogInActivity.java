/*
 * Lets a user sign in with an email and password (digital) or a TS number and postcode (print), or
 * restore a Google Play subscription. onCreate builds the digital form and routes taps to onClick.
 * The print link calls setViewForPrint, which swaps the layout and sets subscriptionType;
 * isFormValid, requestLogin and the login listener all branch on that field. A login tap copies
 * the fields into identifier and secret, checks the network and the form, then requestLogin flips
 * the ViewSwitcher to its progress view and the listener stores the result in tmgApplication.
 * Every alert goes through showMessageDialog, which posts a delayed message to a DialogHandler
 * that is bound to this activity in onResume and unbound in onDestroy.
 */
package uk.co.tellelio.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.billing.ui.PurchaseActivity;
import uk.co.tellelio.android.billing.util.IabResult;
import uk.co.tellelio.android.billing.util.Inventory;
import uk.co.tellelio.android.billing.util.Purchase;
import uk.co.tellelio.android.model.SubscriptionType;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.identity.Login;
import uk.co.tellelio.android.nitro.request.identity.LoginListener;
import uk.co.tellelio.android.ui.dialogs.MessageDialog;
import uk.co.tellelio.android.ui.handlers.DialogHandler;
import uk.co.tellelio.android.util.EmailValidator;
import uk.co.tellelio.android.util.SubscriptionName;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.UIUtils;
import uk.co.tellelio.android.util.Util;

/**
 * An activity for logging a user in to their account.
 */
public class LogInActivity extends PurchaseActivity implements View.OnClickListener {

    /**
     * Extra key used to pass the current identifier text to ForgotPasswordActivity, so that screen
     * can be started with what the user already typed.
     */
    public static final String FORGOT_PASSWORD_IDENTIFIER_FLAG = "FORGOT_PASSWORD_IDENTIFIER";
    /**
     * Bundle keys for onSaveInstanceState and onRestoreInstanceState; the subscription key holds
     * the enum's name() so valueOf can rebuild it.
     */
    private static final String MORE_OPTION_VISIBILITY = "MORE_OPTION_VISIBILITY";
    private static final String PAY_VIA_GOOGLE_VISIBILITY = "PAY_VIA_GOOGLE_VISIBILITY";
    private static final String SUBSCRIPTION_TYPE_FLAG = "SUBSCRIPTION_FLAG";
    private static final TMGLog logger = TMGLog.getLogger(LogInActivity.class);
    private EditText identifierView;
    private EditText secretView;
    /**
     * Last identifier read; the digital form's TextWatcher refreshes it on every edit, and a login
     * tap reads it again. In print mode it holds the TS number and secret holds the postcode.
     */
    private String identifier;
    private String secret;
    private TextView printLink;
    private TextView restoreButton;
    private TextView recoverIdentifier;
    private TextView moreOptions;

    private ViewSwitcher viewSwitcher;
    private InputMethodManager imm;
    private Button logInButton;

    /**
     * Receives delayed dialog messages from showMessageDialog; the lifecycle methods below attach,
     * pause and detach it.
     */
    public DialogHandler handler = new DialogHandler();
    /**
     * Set to DIGITAL in onCreate and changed to PRINT only by setViewForPrint; validation, the
     * login request and the success handling all read it.
     */
    private SubscriptionType subscriptionType;
    private Pattern pattern;
    /**
     * Kept from the last text change so setViewForPrint can check whether the last typed
     * identifier was a full TS number.
     */
    private Matcher matcher;

    /**
     * Creates an intent for starting the LogInActivity.
     * @param context a Context object.
     * @return the intent.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, LogInActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing task's activities, so this screen becomes
        // the only one and Back cannot return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        getActionBar().setIcon(R.drawable.ic_logo_action_bar);
        getActionBar().setDisplayShowTitleEnabled(false);

        // Case-insensitive "TS" followed by exactly seven digits; matches() needs the whole
        // string, so "ts1234567" matches while "TS123456" and "TS12345678" do not.
        pattern = Pattern.compile("^(?i)^TS\\d{7}");
        subscriptionType = SubscriptionType.DIGITAL;

        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        identifierView = (EditText) findViewById(R.id.identifier);
        identifierView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //nothing needs doing here but it must be defined because of the implementation of TextWatcher we are using
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing needs doing here but it must be defined because of the implementation of TextWatcher we are using
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Once the text becomes a full TS number, for example after
                // typing the last digit of "TS1234567", the user is asked whether they are a print
                // subscriber. Each later edit that still leaves a match asks again.
                identifier = identifierView.getText().toString();
                matcher = pattern.matcher(identifier);
                if (matcher.matches()) {
                    showMessageDialog(-1, R.string.are_you_ts_subscriber);
                }
            }
        });

        secretView = (EditText) findViewById(R.id.secret);
        logInButton = (Button) findViewById(R.id.logInBtn);
        printLink = (TextView) findViewById(R.id.print_link);
        recoverIdentifier = (TextView) findViewById(R.id.recover_identifier);
        restoreButton = (TextView) findViewById(R.id.pay_via_google_play);
        moreOptions = (TextView) findViewById(R.id.more_options_label);

        // Boolean extra set by whoever starts this screen after a reset email; it defaults to
        // false, so a normal start shows nothing.
        if (getIntent().getBooleanExtra("FORGOT_PASSWORD_SENT", false)) {
            showMessageDialog(R.string.email_sent_title, R.string.email_sent_message);
        }

        // Only the digital layout wires the print link and the restore button; setViewForPrint
        // rewires just the login button and the recover link.
        logInButton.setOnClickListener(this);
        printLink.setOnClickListener(this);
        recoverIdentifier.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
    }

    /**
     * Sets the layout.
     */
    protected void setLayout() {
        // Overridable. The layout it sets must contain every id that onCreate looks up next,
        // because those views are cast and used without null checks.
        setContentView(R.layout.login_form);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login_menu, menu);
        return true;
    }

    /**
     * Determines specific action for when a menu item is selected.
     * @param featureId id of the menu feature.
     * @param item MenuItem object
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The help case starts WebViewActivity on the bundled help page and then falls through to
        // default, so super.onMenuItemSelected runs for every item.
        switch (item.getItemId()) {
            case R.id.menu_help:

                //Set up Event Tracking
                Util.createEasyTrackerEvent(this, "ui_action", "Menu option choose", getString(R.string.tapped_help_label), null);

                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("TITLE", getString(R.string.help_label));
                intent.putExtra("URL", "file:///android_asset/help.html");
                intent.putExtra("SLIDE_RIGHT", false);
                startActivity(intent);

            default:
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so a print-mode screen comes back in print mode after recreation.
        outState.putString(SUBSCRIPTION_TYPE_FLAG, subscriptionType.name());

        // Visibilities are saved only when the views exist; onRestoreInstanceState reads them back
        // under the same guards.
        if (moreOptions != null) {
            outState.putInt(MORE_OPTION_VISIBILITY, moreOptions.getVisibility());
        }

        if (restoreButton != null) {
            outState.putInt(PAY_VIA_GOOGLE_VISIBILITY, restoreButton.getVisibility());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Lifecycle methods to pause and resume handler and set this as the listener if necessary.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the handler while the activity is paused and handing it this instance again in
        // onResume lets delayed dialogs reach the live activity. onDestroy clears the reference so
        // the handler does not keep a destroyed activity.
        handler.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.setActivity(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.setActivity(this);
        handler.resume();
    }

    /**
     * Starts and stops the Google Analytics Easy Tracker Service.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Analytics tracking is started and stopped in step with visibility.
        Util.startEasyTracker(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Util.stopEasyTracker(this);
    }

    @Override
    protected  void onRestoreInstanceState(Bundle savedInstanceState) {

        if (moreOptions != null) {
            // Visibilities are applied to the digital views first; if the saved type is PRINT,
            // setViewForPrint then replaces the whole content view.
            moreOptions.setVisibility(savedInstanceState.getInt(MORE_OPTION_VISIBILITY));
        }

        if (restoreButton != null) {
            restoreButton.setVisibility(savedInstanceState.getInt(PAY_VIA_GOOGLE_VISIBILITY));
        }

        // Assumes the key was written by onSaveInstanceState, which always stores it.
        subscriptionType = SubscriptionType.valueOf(savedInstanceState.getString(SUBSCRIPTION_TYPE_FLAG));

        if (subscriptionType == SubscriptionType.PRINT) {
            setViewForPrint();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Queries the inventory to restore an existing subscription, if subscriptions are supported.
     * @param button the button that calls the listener.
     */
    public void onRestorePurchaseButtonClicked (View button) {
        // mHelper is the in-app billing helper inherited from PurchaseActivity. If subscriptions
        // are unsupported, only a dialog is shown and no query starts.
        if (!mHelper.subscriptionsSupported()) {
            UIUtils.showSubscriptionUnsupportedDialog(this);
            logger.d("Subscriptions not supported on your device yet. Sorry!");
        }
        else {
            logger.d("Launching purchase flow for monthly subscription.");
            // The outcome arrives through the overridden dealWithQuerySuccess or
            // dealWithQueryFailed below.
            mHelper.queryInventoryAsync(this);
        }
    }

    private void setViewForPrint() {
        subscriptionType = SubscriptionType.PRINT;
        // Replacing the content view detaches the old widgets, so each view used later is looked
        // up again. printLink, restoreButton and moreOptions are not looked up and still refer to
        // the digital layout's views.
        setContentView(R.layout.print_log_in);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        identifierView = (EditText) findViewById(R.id.identifier);
        // Copies the identifier over only if the last digital-form edit was a full TS number; for
        // example, typing "TS1234567" then tapping the print link pre-fills it. The print field
        // has no TextWatcher, so identifier is only refreshed by the next login tap.
        if (identifier != null && matcher != null && matcher.matches()) {
            identifierView.setText(identifier);
        }
        secretView = (EditText) findViewById(R.id.secret);
        logInButton = (Button) findViewById(R.id.logInBtn);
        recoverIdentifier = (TextView) findViewById(R.id.recover_identifier);

        if (getIntent().getBooleanExtra("FORGOT_PASSWORD_SENT", false)) {
            showMessageDialog(R.string.email_sent_title, R.string.email_sent_message);
        }

        logInButton.setOnClickListener(this);
        recoverIdentifier.setOnClickListener(this);
    }

    /**
     * Validates fields for null and correctness.
     * @return a Boolean value stating if fields are valid.
     */
    private Boolean isFormValid() {
        // Checks run in order and stop at the first failure, which shows exactly one dialog. A
        // type other than DIGITAL or PRINT passes unchecked.
        Boolean isValid = true;

        if (subscriptionType == SubscriptionType.DIGITAL) {
            EmailValidator emailValidator = new EmailValidator();
            if (!emailValidator.validate(identifier)) {
                isValid = false;
                showMessageDialog(R.string.login_failed_title, R.string.invalid_email_address);
            } else if (TextUtils.isEmpty(secret)) {
                isValid = false;
                showMessageDialog(R.string.login_failed_title, R.string.no_password);
            }
        } else if (subscriptionType == SubscriptionType.PRINT) {
            if (TextUtils.isEmpty(identifier)) {
                isValid = false;
                showMessageDialog(R.string.login_failed_title, R.string.no_ts_number);
            } else if (!(identifier.toLowerCase(Locale.UK).startsWith("ts"))) {
                isValid = false;
                showMessageDialog(R.string.login_failed_title, R.string.invalid_ts_number);
            } else if (TextUtils.isEmpty(secret)) {
                isValid = false;
                showMessageDialog(R.string.login_failed_title, R.string.no_postcode_number);
            }
        }
        return isValid;
    }

    /**
     * Sends a login request and handles the typical async handling.
     * @param identifier the user identifier to login with.
     * @param secret the user secret.
     */
    private void requestLogin(final String identifier, final String secret) {
        // The server's date is sent with the login request instead of the device clock.
        long actualDate = NitroManager.getInstance().getNitroRequestManager().getServerDate();

        NitroManager.getInstance().getNitroIdentityRequestManager().login(identifier, secret, subscriptionType,
                actualDate, new LoginListener() {

                    @Override
                    public void onSuccess(Login login) {
                        // The switcher has a form view and a progress view, and showNext toggles
                        // between them; this flips back to the form only if the progress view is
                        // showing.
                        if (viewSwitcher.getCurrentView().getId() != R.id.login_form) {
                            viewSwitcher.showNext();
                        }
                        logger.i("[onSuccess] is subscriber: " + login.isSubscriber());
                        logger.i("[onSuccess] refresh token received");
                        tmgApplication.setRefreshToken(login.getRefreshToken());
                        // The current subscription state is saved as the previous one before the
                        // subscriber branch overwrites it.
                        tmgApplication.setPreviousSubscriptionState(tmgApplication.getSubscriptionState());

                        // Digital logins keep the email and password and print logins keep the TS
                        // number and postcode, each with the matching SubscriptionName.
                        if (subscriptionType == SubscriptionType.DIGITAL) {
                            tmgApplication.setUsername(identifier);
                            tmgApplication.setPassword(secret);
                            tmgApplication.setSubscriptionName(SubscriptionName.Digital);
                        } else if (subscriptionType == SubscriptionType.PRINT) {
                            tmgApplication.setTsNumber(identifier);
                            tmgApplication.setPostCode(secret);
                            tmgApplication.setSubscriptionName(SubscriptionName.Print);
                        }

                        if (login.isSubscriber()) {
                            // Subscribers get a check-in timestamp, a state update and a
                            // type-specific analytics event, and are sent to HomeActivity with
                            // flags that clear the task.
                            tmgApplication.setPeriodicCheckInTimeStamp(Calendar.getInstance().getTimeInMillis());
                            tmgApplication.setSubscriptionState(4);

                            if (subscriptionType == SubscriptionType.DIGITAL) {
                                Util.createEasyTrackerEvent(LogInActivity.this, "ui_action", "Button press", getString(R.string.logged_in_as_telegraph_digital_user_label), null);
                            } else if (subscriptionType == SubscriptionType.PRINT){
                                Util.createEasyTrackerEvent(LogInActivity.this, "ui_action", "Button press", getString(R.string.logged_in_as_a_telegraph_print_user_label), null);
                            }

                            Intent goHome = new Intent(LogInActivity.this, HomeActivity.class);
                            goHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(goHome);
                        } else {
                            // Non-subscribers are sent to NoSubscriptionActivity without clearing
                            // the task, so this screen stays underneath.
                            Intent goToNoSubs = new Intent(LogInActivity.this, NoSubscriptionActivity.class);
                            startActivity(goToNoSubs);
                        }
                    }

                    @Override
                    public void onError(int loginErrorStatus) {
                        logger.e("[onError] Login failed. loginErrorStatus=" + loginErrorStatus);
                        if (viewSwitcher != null && viewSwitcher.getCurrentView().getId() != R.id.login_form) {
                            viewSwitcher.showNext();
                        }

                        // 401 always means bad credentials, and 500 does too for print logins
                        // only. For example, a digital 500 or any 403 shows the server error
                        // dialog instead.
                        if (401 == loginErrorStatus || is500ForPrintLogin(loginErrorStatus)) {
                            showMessageDialog(R.string.invalid_login_title, R.string.invalid_login_message);
                        } else {
                            showMessageDialog(R.string.server_error_title, R.string.server_error_message);
                        }
                    }

                    private boolean is500ForPrintLogin(int loginErrorStatus) {
                        return (subscriptionType == SubscriptionType.PRINT && 500 == loginErrorStatus);
                    }
                });

        // Runs right after the request is handed off, so the progress view shows while the
        // listener waits. The id check keeps it from toggling past the progress view if it is
        // already showing.
        if (viewSwitcher.getCurrentView().getId() != R.id.progress) {
            viewSwitcher.showNext();
        }
    }

    /**
     * Hides the keyboard and shows a message dialog after a 0.5s delay.
     * @param titleKey string resource id of the title.
     * @param messageKey string resource id of the message.
     */
    private void showMessageDialog(int titleKey, int messageKey) {
        // The keyboard is hidden from both fields before the dialog appears.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(identifierView.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(secretView.getWindowToken(), 0);
        }
        if (this != null) {
            // The title and message resource ids ride in arg1 and arg2 of a message with what 5,
            // delivered 500 ms later. The -1 title from the TextWatcher is passed through
            // unchanged.
            handler.sendMessageDelayed(handler.obtainMessage(5, titleKey, messageKey), 500L);
        }
    }
    /**
     * Restores the purchase if subscribed, otherwise shows the subscription expired dialog.
     * @param result whether the query was successful.
     * @param inventory the IAB inventory object.
     */
    @Override
    protected void dealWithQuerySuccess(IabResult result, Inventory inventory, boolean subscribed, Purchase purchase) {
        if (subscribed) {
            // For an active subscription, the purchase is stored and its original JSON and
            // signature are sent for server validation. The listener comes from
            // createRestoreValidationListener, so this screen does not re-enable the button on
            // this path.
            tmgApplication.persistPurchaseData(purchase);
            tmgApplication.setSubscriptionName(SubscriptionName.Google_play);
            NitroManager.getInstance().getNitroIdentityRequestManager().validate(purchase.getOriginalJson(), purchase.getSignature(), createRestoreValidationListener());
        } else {
            // Re-enables the restore button that onClick disabled, so the user can try again after
            // the expired dialog.
            restoreButton.setClickable(true);
            MessageDialog messageDialog = MessageDialog.newInstance(R.string.subscription_expired_title, R.string.subscription_expired_message);
            messageDialog.show(getFragmentManager(), "TELEGRAPH_DIALOG_MESSAGE");
        }
    }

    @Override
    protected void dealWithQueryFailed(IabResult result) {
        // A failed query only re-enables the restore button; no message is shown.
        restoreButton.setClickable(true);
    }

    @Override
    protected void dealWithPurchaseFailed(IabResult result) {

    }

    /**
     * OnClick listener for button taps and text taps.
     * @param view the button that was clicked.
     */
    @Override
    public void onClick(View view) {
        // All taps from the login button, the print link, the recover link and the restore button
        // arrive here and are told apart by view id.
        switch (view.getId()) {

            //Respond to button taps
            case R.id.logInBtn:
                imm.hideSoftInputFromWindow(identifierView.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(secretView.getWindowToken(), 0);
                // The field values are read at tap time, which also refreshes identifier after a
                // print layout swap.
                identifier = identifierView.getText().toString();
                secret = secretView.getText().toString();

                // Without network access the form is not validated and no request is sent.
                if (!Util.hasNetworkAccess(this)) {
                    showMessageDialog(R.string.no_internet_connection_title, R.string.no_internet_connection_message);
                    break;
                }
                if (isFormValid()) {
                    requestLogin(identifier, secret);
                }
                break;
            case R.id.recover_identifier:
                // The same link opens password recovery in digital mode but the help page in print
                // mode.
                if (subscriptionType == SubscriptionType.DIGITAL) {
                    //Set up the Google Easy Tracker for pressing Forgot my password
                    Util.createEasyTrackerEvent(this, "ui_action", "Button press", getString(R.string.tapped_forgotten_password_label), null);

                    Intent forgotPassword = new Intent(this, ForgotPasswordActivity.class);
                    forgotPassword.putExtra(FORGOT_PASSWORD_IDENTIFIER_FLAG, identifierView.getText().toString());
                    startActivity(forgotPassword);

                } else if (subscriptionType == SubscriptionType.PRINT) {
                    //Set up Event Tracking
                    Util.createEasyTrackerEvent(this, "ui_action", "Menu option choose", getString(R.string.tapped_help_label), null);

                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("TITLE", getString(R.string.help_label));
                    intent.putExtra("URL", "file:///android_asset/help.html");
                    intent.putExtra("SLIDE_RIGHT", false);
                    startActivity(intent);
                }
                break;
            case R.id.print_link:
                setViewForPrint();
                break;

            //Respond to text taps
            case R.id.pay_via_google_play:
                onRestorePurchaseButtonClicked(view);
                // Disabled after the query starts to block repeat taps; dealWithQueryFailed and
                // the unsubscribed path of dealWithQuerySuccess make it clickable again. The case
                // then falls through to default's break.
                restoreButton.setClickable(false);
            default:
                break;
        }
    }
}
