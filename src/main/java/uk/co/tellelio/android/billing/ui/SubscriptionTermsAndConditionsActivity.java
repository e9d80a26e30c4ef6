package uk.co.tellelio.android.billing.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.billing.util.IabResult;
import uk.co.tellelio.android.billing.util.Inventory;
import uk.co.tellelio.android.billing.util.Purchase;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.util.SubscriptionName;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.UIUtils;

/**
 * Extends the PurchaseActivity class and displays terms and conditions for subscription to Google Play services.
 * The user has to either accept or decline the Ts & Cs. If they accept, then call the method to process the purchase
 * via Google Play. If they decline, finish the activity.
 * The activity has a loading screen and hence a ViewSwitcher is used to switch between loading screen and the actual content.
 */
public class SubscriptionTermsAndConditionsActivity extends PurchaseActivity implements View.OnClickListener {
    private static final TMGLog logger = TMGLog.getLogger(SubscriptionTermsAndConditionsActivity.class);

    private WebView termsContent;
    private Button acceptButton;
    private Button declineButton;
    private ViewSwitcher viewSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.subscription_t_and_c_activity);

        initViews();
    }

    private void initViews() {
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        acceptButton = (Button) findViewById(R.id.accept_button);
        declineButton = (Button) findViewById(R.id.decline_button);
        termsContent = (WebView) findViewById(R.id.t_and_c_body);

        acceptButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);

        // Set the terms and conditions content
        showTermsAndConditionsContent();
    }

    /**
     * Method to load the Terms and Conditions from the htm file.
     * After successfully loading the contents, the loading screen will disappear and the content will be visible to the user,
     * they can then either accept or decline the Ts & Cs.
     */
    private void showTermsAndConditionsContent() {
        // Setting the WebView Client so that this activity becomes the handler for URLs, this is so that the URLs don't open up in a browser
        termsContent.setWebViewClient(new WebViewClient());
        
        // Sets the render priority of the WebView to HIGH.
        termsContent.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Always load the content fresh, without the cache
        termsContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        termsContent.setWebViewClient(new WebViewClient() {
            // Override the method that handles URLs, so that this activity is the default handler
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Override the onPageFinished method which is called after loading the content into the WebView
            @Override
            public void onPageFinished(WebView view, String url) {
                if (viewSwitcher.getCurrentView().getId() != R.id.container) {
                    viewSwitcher.setDisplayedChild(1);
                }
            }
        });

        // Load the terms_conditions html file from the assets folder
        termsContent.loadUrl("file:///android_asset/terms_conditions.htm");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.decline_button:
                finish();
                break;
            case R.id.accept_button:
                onPurchaseButtonClicked(v);
                // Accept the terms and conditions and hence launch the purchase activity
                break;
        }
    }

    public void onPurchaseButtonClicked(View arg0) {
        // Check if subscriptions are supported before trying to subscribe.
        if (!mHelper.subscriptionsSupported()) {
            UIUtils.showSubscriptionUnsupportedDialog(this);
            
            logger.d("Subscriptions not supported on your device yet. Sorry!");
            return;
        }

        viewSwitcher.setDisplayedChild(0);
        logger.d("Launching purchase flow for monthly subscription.");
        acceptButton.setClickable(false);

        mHelper.queryInventoryAsync(this);
        return;
    }

    @Override
    protected void dealWithQuerySuccess(IabResult result, Inventory inventory, boolean hasSubscription,
            Purchase subscriptionPurchase) {

        if (hasSubscription) {
            // user is subscribed to Google Play service, so lets get the receipt info so that
            // we can call their Nitro service to check validity.
            tmgApplication.setSubscriptionName(SubscriptionName.Google_play);
            tmgApplication.persistPurchaseData(subscriptionPurchase);
            NitroManager.getInstance().getNitroIdentityRequestManager()
                    .validate(subscriptionPurchase.getOriginalJson(), subscriptionPurchase.getSignature(), createRestoreValidationListener());
        } else {
            startPurchaseFlow();
        }
    }

    @Override
    protected void dealWithQueryFailed(IabResult result) {
        if (viewSwitcher.getCurrentView().getId() != R.id.container) {
            viewSwitcher.setDisplayedChild(1);
        }
        Toast.makeText(this, "Google Play connection failed. Please retry.", Toast.LENGTH_LONG).show();
        acceptButton.setClickable(true);
    }

    @Override
    protected void dealWithPurchaseFailed(IabResult result) {
        if (viewSwitcher.getCurrentView().getId() != R.id.container) {
            viewSwitcher.setDisplayedChild(1);
        }
        Toast.makeText(this, "Google Play connection failed. Please retry.", Toast.LENGTH_LONG).show();
        logger.d("TRIAL ENDED ACTIVITY FAILED");
        acceptButton.setClickable(true);
    }
}
