package uk.co.tellelio.corelib;

import android.content.Intent;

import rx.Observable;

import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials;

/**
 * Contract for an object responsible for User Management.
 */
public interface UserManager {

    /**
     * Callbacks for registerAccount. A failure carries an int error code chosen by the
     * implementation.
     */
    interface RegistrationListener {
        void onRegistrationSuccess();

        void onRegistrationError(int error);
    }

    /**
     * Result of loginViaEmail and loginViaTSNumber. Rejected credentials are reported apart from
     * every other failure, so the caller can tell the user which happened.
     */
    interface LoginListener {
        /**
         * isPrintUser tells the caller whether the account just signed in is a print subscriber,
         * the same fact later reported by isPrintLogin.
         */
        void onLoginSuccessful(boolean isPrintUser);

        void onInvalidUserNameAndPassword();

        void onGenericLoginError();
    }

    /**
     * Added and removed through addEntitlementsListener and removeEntitlementsListener. Each
     * method reports one outcome of an entitlement check: updated, nothing held, failed,
     * cancelled, or user logged out.
     */
    interface EntitlementsListener {
        void onEntitlementUpdateSuccess();

        void onEntitlementUpdateNoEntitlements();

        void onEntitlementUpdateError();

        /**
         * Reported when the check was stopped, as distinct from a failed check.
         */
        void onEntitlementCancelled();

        /**
         * Reported when the check finds the user is no longer logged in.
         */
        void onEntitlementLoggedOut();
    }

    /**
     * Returns all cached user credentials. If credentials are expired,
     * a new set will be fetched from the network.
     *
     * @return a {@link Observable<UserCredentials>}
     */
    Observable<UserCredentials> refreshUserCredentials();

    /**
     * Call to register a listener for entitlements
     *
     * @param listener {@link EntitlementsListener} listener to notify
     */
    void addEntitlementsListener(final EntitlementsListener listener);

    /**
     * Call to remove a listener from entitlements
     *
     * @param listener {@link EntitlementsListener} listener for removal
     */
    void removeEntitlementsListener(final EntitlementsListener listener);

    /**
     * <p>This method checks for entitlements that may have expired since the app was last closed.
     * We check the base subscription, print subscription and multiple subscriptions entitlements
     * for today's date and any that have expired are removed from the app</p>
     */
    void setInitialLoginState();

    /**
     * Called by the application to get the application to check the current entitlements
     */
    void checkEntitlements(boolean allowNetworkCalls);

    /**
     * Register a new user account.
     *
     * @param firstName the new user's first name
     * @param lastName the new user's last name
     * @param email the new user's email address
     * @param password the new user's new password
     * @param marketing true if the user wants marketing text/email, else false
     * @param postcode the new user's postcode
     * @param listener the {@link RegistrationListener} to invoke on registration result
     */
    void registerAccount(final String firstName, final String lastName, final String email,
        final String password, final boolean marketing, final String postcode,
        final RegistrationListener listener);

    /**
     * Login via an email address and password.
     *
     * @param email the email address the user has registered with
     * @param password the password the user has registered with
     * @param listener the {@link LoginListener} to invoke on login result
     */
    void loginViaEmail(final String email, final String password, final LoginListener listener);

    /**
     * Login via a specific tsNumber and postcode.
     *
     * @param tsNumber the tsNumber the user has registered with
     * @param postcode the postcode the user has registered with
     * @param listener the {@link LoginListener} to invoke on login result
     */
    void loginViaTSNumber(final String tsNumber, final String postcode,
        final LoginListener listener);

    /**
     * Log a user out, removing all credentials form the current session.
     */
    void userLogout();

    /**
     * Call to force log a user out after their password has been changed
     */
    void forceLogout();

    /**
     * Call to cancel any ongoing asynchronous task performed by the {@link UserManager}
     */
    void cancel();

    /**
     * Boolean indicating if the user currently has a play subscription.
     *
     * @return true if they have an active sub, else false
     */
    boolean hasPlaySubscription();

    /**
     * Get the current play subscription sku if there is one.
     * Call hasPlaySubscription first to check if they have a sub.
     *
     * @return String of subscription sku
     */
    String playSubscriptionSku();

    /**
     * Boolean indicating if the user currently has an active login subscription.
     *
     * @return true if they have an active sub, else false
     */
    boolean hasLoginSubscription();

    /**
     * Boolean indicating if the user has a print subscription as well as a login or play
     * subscription.
     *
     * @return true if they have both a print and premium sub, else false.
     */
    boolean hasMultipleSubscriptions();

    /**
     * Boolean indicating if the user has premium entitlements.
     *
     * @return true if they have an active premium account, else false
     */
    boolean hasPremium();

    /**
     * Returns a boolean representing the user's logged in state.
     *
     * @return boolean containing the current login state.
     */
    boolean isLoggedIn();

    /**
     * Returns a boolean whether the logged in user is a print subscriber.
     *
     * @return if the print sub is current user.
     */
    boolean isPrintLogin();

    /**
     * Monitors a user's login status emitting the current status.
     */
    Observable<Boolean> monitorLoginStatus();

    /**
     * Gets the current auth status
     *
     * @return Returns a string the auth status
     */
    String getAuthStatus();

    /**
     * Gets the current Tmg User PID
     *
     * @return The Tmg User PID
     */
    String getTmgUserPid();

    /**
     * Handle activity result from back after IAP purchase has been made.
     * If activity result is for a current IAB task, it will be handled internally.
     *
     * @param requestCode int value representing the request code.
     * @param data Intent data to pass to result data to back the IAP library.
     */
    void handleIapActivityResult(final int requestCode, final Intent data);
}
