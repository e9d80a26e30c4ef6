/*
 * Shows the first-run welcome screen and routes the user to a free trial, a login screen or a
 * restore of an existing Google Play subscription. Choosing the trial returns RESULT_OK to the
 * caller and closes the screen, and choosing an existing subscription opens LogInActivity. Restore
 * uses the billing helper mHelper inherited from PurchaseActivity to query the inventory
 * asynchronously. The result comes back through the dealWith* callbacks, which either store and
 * validate the purchase or turn the restore button back on. The activity is registered on the
 * application bus only between onResume and onPause.
 */
package uk.co.tellelio.android.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.billing.ui.PurchaseActivity;
import uk.co.tellelio.android.billing.util.IabResult;
import uk.co.tellelio.android.billing.util.Inventory;
import uk.co.tellelio.android.billing.util.Purchase;
import uk.co.tellelio.android.billing.util.Security;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.ui.dialogs.MessageDialog;
import uk.co.tellelio.android.util.SubscriptionName;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.UIUtils;

/**
 * The welcome activity displays options open to a first time user of the app.
 * 1) To start a free trial
 * 2) Log in to an existing subscription.
 * 3) Restore subscription (if the user has a subscription that can be validated with google play).
 */
public class WelcomeFreshInstallActivity extends PurchaseActivity implements View.OnClickListener {

    /**
     * Shared by all instances; used only for debug output about the restore flow.
     */
    private static final TMGLog logger = TMGLog.getLogger(WelcomeFreshInstallActivity.class);

    private Button subscriptionExisting;
    private Button restorePurchase;
    private Button trialButton;
    /**
     * Cached in initViews and used by onResume and onPause, so initViews must run in onCreate
     * before the activity resumes.
     */
    private TMGApplication tmgApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_fresh_install_fragment);
        initViews();
    }

    public void initViews() {
        tmgApplication = TMGApplication.getInstance();
        // Trial length in the form the configuration stores it, formatted into the button label
        // below through a string resource with one argument.
        int firstTrialPeriod = TMGParseConfigurationManager.getInstance().getFreeTrialConfiguration().getFirstTrialPeriod();

        // Set the text of the trial button to include the configured trial period.
        trialButton = (Button) findViewById(R.id.try_app);
        trialButton.setText(getResources().getString(R.string.welcome_start_free_trial, firstTrialPeriod));

        subscriptionExisting = (Button) findViewById(R.id.welcome_existing_subscription_option);
        restorePurchase = (Button) findViewById(R.id.welcome_restore_subscription_option);
        trialButton.setOnClickListener(this);
        subscriptionExisting.setOnClickListener(this);
        restorePurchase.setOnClickListener(this);
        // Runs after every button has been looked up, because it sets typefaces on all three
        // buttons.
        setFont();
    }

    private void setFont() {
        Typeface sansProRegular = TMGApplication.getInstance().getRegularFont();
        trialButton.setTypeface(sansProRegular);
        subscriptionExisting.setTypeface(sansProRegular);
        restorePurchase.setTypeface(sansProRegular);
        TextView text1 = (TextView) findViewById(R.id.welcome_text1);
        text1.setTypeface(sansProRegular);
        TextView text2 = (TextView) findViewById(R.id.welcome_text2);
        text2.setTypeface(sansProRegular);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause so this activity receives bus events only while it
        // is in the foreground.
        tmgApplication.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        tmgApplication.getBus().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "Start Free Trial" clicked
            case R.id.try_app:
                // The trial itself is not started here; the caller decides what to do when it gets
                // RESULT_OK.
                setReturnIntent();
                break;
            // "Existing Subscription" Clicked
            case R.id.welcome_existing_subscription_option:
                Intent loginIntent = new Intent(this, LogInActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.welcome_restore_subscription_option:
                // "Restore Purchase Clicked"
                onRestorePurchaseButtonClicked(v);
                // Keeps a second tap from starting another inventory query while one is pending;
                // the failure and not-subscribed callbacks turn it back on.
                restorePurchase.setClickable(false);
                break;
            default:
                break;
        }
    }

    private void setReturnIntent() {
        Intent returnIntent = new Intent();
        // The result intent carries no extras, so the result code alone tells the caller that the
        // trial was chosen.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Queries the In App Billing inventory to restore an existing subscription.
     */
    public void onRestorePurchaseButtonClicked(View view) {
        // Without subscription support the query cannot run, so the button is re-enabled here and
        // a dialog explains why.
        if (!mHelper.subscriptionsSupported()) {
            restorePurchase.setClickable(true);
            UIUtils.showSubscriptionUnsupportedDialog(this);
            logger.d("Subscriptions not supported on your device yet. Sorry!");
        } else {
            logger.d("Launching purchase flow for monthly subscription.");
            // Returns at once, and the outcome arrives later in dealWithQuerySuccess or
            // dealWithQueryFailed.
            mHelper.queryInventoryAsync(this);
        }
    }

    @Override
    protected void dealWithQuerySuccess(IabResult result, Inventory inventory, boolean subscribed, Purchase purchase) {
        // PurchaseActivity computes subscribed and passes it in; when it is true, purchase is
        // expected to be non-null because its JSON and signature are read below.
        if (subscribed) {
            //Store purchase details in the Application singleton
            tmgApplication.persistPurchaseData(purchase);
            // Records Google Play as the subscription's origin before identity validation begins.
            tmgApplication.setSubscriptionName(SubscriptionName.Google_play);
            boolean test = Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", purchase.getOriginalJson(), purchase.getSignature());
            logger.d("Verified " + test);
            // Validate the purchase with the identity service.
            NitroManager.getInstance().getNitroIdentityRequestManager().validate(purchase.getOriginalJson(), purchase.getSignature(), createRestoreValidationListener());
        } else {
            // An expired or absent subscription leaves restore available for another try and shows
            // the expired-subscription message.
            restorePurchase.setClickable(true);
            MessageDialog messageDialog = MessageDialog.newInstance(R.string.subscription_expired_title, R.string.subscription_expired_message);
            messageDialog.show(getFragmentManager(), "TELEGRAPH_DIALOG_MESSAGE");
        }
    }

    @Override
    protected void dealWithQueryFailed(IabResult result) {
        // Re-enables the button so the user can retry after a failed inventory query.
        restorePurchase.setClickable(true);
    }

    @Override
    protected void dealWithPurchaseFailed(IabResult result) {
        restorePurchase.setClickable(true);
    }
}
