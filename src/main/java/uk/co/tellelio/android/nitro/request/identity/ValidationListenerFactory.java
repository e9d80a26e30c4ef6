/*
 * Builds the listeners that react to receipt validation after a purchase or a restore, driving the
 * UI of the activity given to the constructor. An active subscription restarts HomeActivity with a
 * title and a message. So does an undetermined validation error. The two listeners differ only in
 * which strings they pass. A definite inactive result clears the stored subscription on
 * TMGApplication and shows the expired dialog on the current activity instead.
 */
package uk.co.tellelio.android.nitro.request.identity;

import android.app.Activity;
import android.content.Intent;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.ui.HomeActivity;
import uk.co.tellelio.android.ui.dialogs.MessageDialog;
import uk.co.tellelio.android.ui.dialogs.MessageDialogWithDismissNotification;
import uk.co.tellelio.android.util.SubscriptionName;
import uk.co.tellelio.android.util.TMGLog;

public class ValidationListenerFactory {

    private static final TMGLog logger = TMGLog.getLogger(ValidationListenerFactory.class);

    /**
     * Used both as the Intent context and for its fragment manager, so it must still be usable
     * when the callbacks fire.
     */
    private final Activity activity;

    public ValidationListenerFactory(Activity homeActivity) {
        this.activity = homeActivity;
    }

    public ValidationListener createRestorePurchaseValidationListener() {

        return new ValidationListener() {

            @Override
            public void onSuccess(Validation validation) {

                logger.d("[createRestorePurchaseValidationListener onSuccess] isSubscriptionActive=" + validation.isSubscriptionActive());

                if (validation.isSubscriptionActive()) {

                    startHomeActivity(R.string.subscription_reactivated_title, R.string.subscription_reactivated_message);

                } else {
                    onSubscriptionValidationFail();
                }
            }

            @Override
            public void onError() {
                logger.e("[createRestorePurchaseValidationListener onError] something went wrong while validating receipt. Allow user to access content.");

                // An error opens the home screen with the same reactivated strings as an active
                // result, so the user sees no difference between them.
                startHomeActivity(R.string.subscription_reactivated_title, R.string.subscription_reactivated_message);
            }
        };
    }

    public ValidationListener createPurchaseValidationListener() {

        return new ValidationListener() {
            @Override
            public void onSuccess(Validation validation) {

                logger.d("[createPurchaseValidationListener onSuccess] isSubscriptionActive=" + validation.isSubscriptionActive());

                if (validation.isSubscriptionActive()) {

                    startHomeActivity(R.string.subscription_activated_title, R.string.subscription_activated_message);

                } else {
                    onSubscriptionValidationFail();
                }
            }

            @Override
            public void onError() {
                logger.e("[createPurchaseValidationListener onError] something went wrong while validating receipt. Allow user to access content.");

                // As in the restore listener, an error leads to the same screen and strings as an
                // active purchase.
                startHomeActivity(R.string.subscription_activated_title, R.string.subscription_activated_message);
            }
        };
    }

    /**
     * Name, state and stored purchase data are all cleared before the dialog appears.
     */
    private void onSubscriptionValidationFail() {

        TMGApplication tmgApplication = TMGApplication.getInstance();

        tmgApplication.setSubscriptionName(SubscriptionName.Unknow);
        tmgApplication.setSubscriptionState(5);
        tmgApplication.removePersistedPurchaseData();

        displaySubscriptionExpiredDialog();
    }

    private void displaySubscriptionExpiredDialog() {

        MessageDialog mmessageDialog = MessageDialogWithDismissNotification.newInstance(R.string.subscription_expired_title,
                R.string.subscription_expired_message);

        // Shown through the activity's fragment manager under a fixed tag; the current activity
        // stays in place.
        mmessageDialog.show(activity.getFragmentManager(), "TELEGRAPH_DIALOG_MESSAGE");
    }

    /**
     * CLEAR_TASK with NEW_TASK finishes every activity in the task, so HomeActivity becomes the
     * only one. title and message are string resource ids passed as the dialogTitle and
     * dialogMessage extras.
     */
    protected void startHomeActivity(int title, int message) {

        Intent homeIntent = new Intent(activity, HomeActivity.class);

        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeIntent.putExtra("dialogTitle", title);
        homeIntent.putExtra("dialogMessage", message);

        activity.startActivity(homeIntent);
    }
}
