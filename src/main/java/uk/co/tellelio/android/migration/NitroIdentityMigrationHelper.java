package uk.co.tellelio.android.migration;

import java.net.HttpURLConnection;
import java.util.Calendar;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.model.SubscriptionType;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.identity.Login;
import uk.co.tellelio.android.nitro.request.identity.LoginListener;
import uk.co.tellelio.android.util.SubscriptionName;
import uk.co.tellelio.android.util.TMGLog;

/**
 * Encapsulates the centralized logic to migrate older Nitro Print and Nitro digital users. The old
 * apps needed to use username, password to log in and the details were stored in Application scope;
 * after the migration only a refresh token is stored.
 */
public class NitroIdentityMigrationHelper {

    private static final TMGLog logger = TMGLog.getLogger(NitroIdentityMigrationHelper.class);

    /**
     * Start the migration using the stored credentials of the current subscription.
     */
    public static void migrateToNitroIdentity(final ActivityNavigator activityNavigator) {

        final TMGApplication tmgApplication = TMGApplication.getInstance();
        SubscriptionName subscriptionName = tmgApplication.getSubscriptionName();

        // Print subscribers log in with the TS number as identifier and the postcode as password.
        // For Google Play or any other value, the navigator is never called.
        if (SubscriptionName.Digital == subscriptionName) {
            login(tmgApplication.getUsername(), tmgApplication.getPassword(), SubscriptionType.DIGITAL, activityNavigator);
        } else if (SubscriptionName.Print == subscriptionName) {
            login(tmgApplication.getTsNumber(), tmgApplication.getPostCode(), SubscriptionType.PRINT, activityNavigator);
        } else if (SubscriptionName.Google_play == subscriptionName) {
            logger.i("[migrateToNitroIdentity] Store users don't need migration. The subscription will be restored during checkin");
        } else {
            logger.e("[migrateToNitroIdentity] Invalid application state. subscriptionName= " + subscriptionName);
        }
    }

    /**
     * Perform the actual login call. The {@link Login#isSubscriber()} needs to be true to give access for the application.
     *
     * @param identifier       The user identifier: <code>email</code> or <code>TS number</code>.
     * @param password         The password or the postcode
     * @param subscriptionType Login type
     */
    private static void login(final String identifier, final String password, final SubscriptionType subscriptionType, final ActivityNavigator activityNavigator) {

        logger.d("[migrateToNitroIdentity] subscriptionType=" + subscriptionType + ";identifier=" + identifier);

        final TMGApplication tmgApplication = TMGApplication.getInstance();
        // The server's date, not the device clock, is sent with the login.
        long actualDate = NitroManager.getInstance().getNitroRequestManager().getServerDate();

        NitroManager.getInstance().getNitroIdentityRequestManager().login(identifier, password, subscriptionType, actualDate, new LoginListener() {

            @Override
            public void onSuccess(Login login) {

                logger.i("[migrateToNitroIdentity onSuccess] is subscriber: " + login.isSubscriber());
                logger.i("[migrateToNitroIdentity onSuccess] refresh token received: " + (login.getRefreshToken() != null));

                // Stored whatever the subscriber flag says, and may be null.
                tmgApplication.setRefreshToken(login.getRefreshToken());

                if (login.isSubscriber()) {
                    // Restarting the check-in period from now means the next periodic check-in is
                    // counted from the migration.
                    tmgApplication.setPeriodicCheckInTimeStamp(Calendar.getInstance().getTimeInMillis());
                    activityNavigator.resumeNormalFlow();
                } else {
                    clearAppDataAndStartLoginFlow();
                }
            }

            /** Log out, reset the subscription state and start the login flow. */
            private void clearAppDataAndStartLoginFlow() {
                tmgApplication.logout();
                tmgApplication.setSubscriptionState(5);
                activityNavigator.startLoginActivity();
            }

            @Override
            public void onError(int loginErrorStatus) {
                logger.e("[migrateToNitroIdentity onError] loginErrorStatus: " + loginErrorStatus);
                // Rejected credentials end migration at once. Any other error counts towards the
                // attempt limit and lets the user continue, so migration is tried again on a later
                // call.
                if (HttpURLConnection.HTTP_UNAUTHORIZED == loginErrorStatus) {
                    clearAppDataAndStartLoginFlow();
                } else {
                    // Incremented before the check, so the limit includes this attempt.
                    tmgApplication.incrementNumberOfAttemptsToMigrateToNitroIdentity();
                    if (tmgApplication.reachedMaxNumberOfAttemptsToMigrateToNitroIdentity()) {
                        clearAppDataAndStartLoginFlow();
                    } else {
                        activityNavigator.resumeNormalFlow();
                    }
                }
            }
        });
    }
}
