/*
 * Shows the user's subscription status with the account links that fit it, and restores an in-app
 * subscription on request. onCreateView reads the subscription state from the application and
 * shows either the logout link and subscription name or the login, subscribe and restore links.
 * onActivityCreated builds the billing helper and starts its asynchronous setup with this fragment
 * as listener. Tapping restore disables the link and queries the inventory;
 * onQueryInventoryFinished verifies the monthly purchase, then records it and sends it for
 * validation, or re-enables the link. onDestroy disposes the helper and nulls it, and the
 * callbacks check for that null before acting.
 */
package uk.co.tellelio.android.ui.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.billing.ui.SubscriptionTermsAndConditionsActivity;
import uk.co.tellelio.android.billing.util.IabHelper;
import uk.co.tellelio.android.billing.util.IabResult;
import uk.co.tellelio.android.billing.util.Inventory;
import uk.co.tellelio.android.billing.util.Purchase;
import uk.co.tellelio.android.billing.util.Security;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.identity.ValidationListener;
import uk.co.tellelio.android.nitro.request.identity.ValidationListenerFactory;
import uk.co.tellelio.android.ui.LogInActivity;
import uk.co.tellelio.android.ui.TMGFragment;
import uk.co.tellelio.android.ui.dialogs.ConfirmLogoutDialog;
import uk.co.tellelio.android.ui.dialogs.MessageDialog;
import uk.co.tellelio.android.util.SubscriptionName;
import uk.co.tellelio.android.util.SubscriptionStates;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.UIUtils;

/**
 * Implements both billing listener interfaces so the helper calls back into this fragment
 * directly.
 */
public class MyAccountFragment extends TMGFragment implements IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener {

    private static final TMGLog logger = TMGLog.getLogger(MyAccountFragment.class);

	private TextView subscriptionTypeView;
	private TextView subscriptionTypeName;

	private TextView loginLink;
	private TextView logoutLink;
	private TextView subscribeLink;
	private TextView restoreLink;
	
    // The helper object
    protected IabHelper mHelper;

    private TMGApplication tmgApplication;

    /**
     * Assigned in displaySubscriptionType and read by showRelevantViews, so it must be set before
     * the link visibility is decided.
     */
    private SubscriptionName subscriptionName;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
	    super.onActivityCreated(savedInstanceState);
	    // Cached for the inventory callbacks, which can only run after this point; onCreateView
	    // runs earlier and so uses TMGApplication.getInstance() instead.
	    tmgApplication = (TMGApplication) getActivity().getApplication();

        logger.d("Creating IAB helper.");
        // One helper per fragment instance; it lives until onDestroy disposes it.
        mHelper = new IabHelper(getActivity(), "YOUR_BASE64_ENCODED_PUBLIC_KEY");

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        logger.d("Starting setup.");
        mHelper.startSetup(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.my_account_fragment, container, false);
		subscriptionTypeView = (TextView) view.findViewById(R.id.subscription_type_label);
		subscriptionTypeName = (TextView) view.findViewById(R.id.subscription_type_name);
		
		loginLink = (TextView) view.findViewById(R.id.login_label);
		logoutLink = (TextView) view.findViewById(R.id.logout_label);
		subscribeLink = (TextView) view.findViewById(R.id.subscribe_label);
		restoreLink = (TextView) view.findViewById(R.id.restore_purchase_label);

		// Subscribing goes through the terms and conditions screen first rather than straight to a
		// purchase.
		subscribeLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent termsAndCondIntent = new Intent(getActivity(), SubscriptionTermsAndConditionsActivity.class);
				startActivity(termsAndCondIntent);
			}
		});
	    
	    loginLink.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
		    	Intent termsAndCondIntent = new Intent(getActivity(), LogInActivity.class);
		    	startActivity(termsAndCondIntent);
	        }
	    });

	    restoreLink.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	onRestorePurchaseClicked();
	        }
	    });

	    
	    logoutLink.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	onLogoutClicked();
	        }
	    });

		// Read straight from the application singleton because tmgApplication is not yet assigned
		// while onCreateView runs.
		int subscriptionState = TMGApplication.getInstance().getSubscriptionState();
		displaySubscriptionType(subscriptionState);
		
		return view;
	}
	
	
	protected void onLogoutClicked() {
		ConfirmLogoutDialog confirmLogoutDialog =  ConfirmLogoutDialog.newInstance();
		confirmLogoutDialog.show(getFragmentManager(), "LOGOUT_CONFIRM_DIALOG");
	}

	protected void onRestorePurchaseClicked() {

		// Disabled so repeated taps cannot start overlapping queries; each path that ends without
		// a verified subscription makes it clickable again: unsupported device, failed query, or
		// no purchase.
		restoreLink.setClickable(false);

        // Check for subscription support before restoring
        if (!mHelper.subscriptionsSupported()) {
			UIUtils.showSubscriptionUnsupportedDialog(getActivity());
			logger.d("Subscriptions not supported on your device yet. Sorry!");
			restoreLink.setClickable(true);
            return;
        }
		else {
	        logger.d("Launching purchase flow for monthly subscription.");
	        // The result comes back asynchronously in onQueryInventoryFinished on this fragment.
	        mHelper.queryInventoryAsync(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        logger.d("Destroying helper.");
        // Nulling the field is what the pending callbacks test, so a result arriving after
        // disposal returns without touching the views.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
	}
	
	/**
	 * States are tested as free trial, then active, then inactive, and the first match wins; if
	 * none matches, the label text and link visibility keep their layout values. Only active
	 * counts as logged in. Because showRelevantViews(false) hides the name row first, a free-trial
	 * user with a non-null name gets the text set but the row stays hidden.
	 */
	private void displaySubscriptionType(int subscriptionState) {

		subscriptionName = TMGApplication.getInstance().getSubscriptionName();

		if (SubscriptionStates.isFreeTrial(subscriptionState))
		{
			subscriptionTypeView.setText(getString(R.string.subscription_type, getString(R.string.subscription_type_free_trial)));
			showRelevantViews(false);
		}
		else if (SubscriptionStates.isActive(subscriptionState))
		{
			subscriptionTypeView.setText(getString(R.string.subscription_type, getString(R.string.subscription_type_active)));
			showRelevantViews(true);
		}
		else if (SubscriptionStates.isInactive(subscriptionState))
		{
			subscriptionTypeView.setText(getString(R.string.subscription_type, getString(R.string.subscription_type_inactive)));
			showRelevantViews(false);
		}

		if (subscriptionName !=  null) {
			subscriptionTypeName.setText(getString(R.string.subscription_name_fmt, subscriptionName.name()));
		} else {
			subscriptionTypeName.setVisibility(View.GONE);
		}

	}

	/**
	 * For Google_play subscribers the logout link's visibility is left as it was rather than set,
	 * so it keeps whatever the layout or an earlier call gave it.
	 */
	private void showRelevantViews(boolean isLoggedIn) {

		if (isLoggedIn) {

			// show Logout only if user subscribes via Telegraph API, not google play
        	if (subscriptionName != SubscriptionName.Google_play) {
				logoutLink.setVisibility(View.VISIBLE);
			}

			subscriptionTypeName.setVisibility(View.VISIBLE);

			// Hide unnecessary options
			loginLink.setVisibility(View.GONE);
			subscribeLink.setVisibility(View.GONE);
			restoreLink.setVisibility(View.GONE);

		} else {
			// Hide unnecessary options
			logoutLink.setVisibility(View.GONE);
			subscriptionTypeName.setVisibility(View.GONE);

			// make Login, Subscribe, Restore links visible
			loginLink.setVisibility(View.VISIBLE);
			subscribeLink.setVisibility(View.VISIBLE);
			restoreLink.setVisibility(View.VISIBLE);

		}
	}

    @Override
	public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        logger.d("Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (mHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
        	logger.d("Failed to query inventory: " + result);
        	dealWithQueryFailed(result);
            return;
        }

        logger.d("Query inventory was successful.");

        // Do we have the monthly subscription?
        Purchase subscriptionPurchase = inv.getPurchase("uk.co.tellelio.monthly");
        // A missing purchase short-circuits the check, so verifyPurchase is only reached with a
        // real purchase; the flag is true only when the stored JSON's signature verifies.
        boolean mSubscribed = subscriptionPurchase != null
                && Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", subscriptionPurchase.getOriginalJson(), subscriptionPurchase.getSignature());

		logger.d("User " + (mSubscribed ? "HAS" : "DOES NOT HAVE") + "subscription.");
	    
	    // The state is changed only for a verified purchase; an unsubscribed result leaves it
	    // untouched.
	    if (mSubscribed) {
			// Set the subscription state
	    	tmgApplication.setSubscriptionState(4);
	    }

	    dealWithQuerySuccess(result, inv, mSubscribed, subscriptionPurchase);
	}
    
    /**
	 * Let's know the set up is finished.
	 */
	@Override
    public void onIabSetupFinished(IabResult result) {
        // Only logs the outcome; no query starts here, and the inventory is fetched only when
        // restore is tapped.
        logger.d("Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
        	logger.d("Problem setting up in-app billing: " + result);
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (mHelper == null) return;
        logger.d("Setup successful. Querying inventory.");
    }

	/**
	 * On a verified subscription the purchase is persisted, the provider is set to Google_play and
	 * the JSON and signature go to the identity validate call, with the restore link left
	 * disabled; otherwise the link is re-enabled and an expired-subscription dialog is shown.
	 */
	private void dealWithQuerySuccess(IabResult result, Inventory inventory, boolean subscribed, Purchase subscriptionPurchase) {

	    if (subscribed) {

	    	tmgApplication.persistPurchaseData(subscriptionPurchase);

	    	// Set subscription provider
	    	tmgApplication.setSubscriptionName(SubscriptionName.Google_play);

	    	logger.d("Verified " + subscribed);

	    	ValidationListener restorePurchaseValidationListener = new ValidationListenerFactory(getActivity()).createRestorePurchaseValidationListener();
	    	NitroManager.getInstance().getNitroIdentityRequestManager().validate(subscriptionPurchase.getOriginalJson(),
	    			subscriptionPurchase.getSignature(),
	    			restorePurchaseValidationListener);
	    } else {
	        restoreLink.setClickable(true);
			// User has no subscription. Prompt user to subscribe
			MessageDialog messageDialog = MessageDialog.newInstance(
					R.string.subscription_expired_title,
					R.string.subscription_expired_message);
			messageDialog.show(getActivity().getFragmentManager(), "TELEGRAPH_DIALOG_MESSAGE");
	    }

		
	}

	/**
	 * A failed query only re-enables the restore link and shows no message; it is protected so
	 * subclasses can add handling.
	 */
	protected void dealWithQueryFailed(IabResult result) {
        restoreLink.setClickable(true);
	}
}
