/*
 * Declares the read and write operations for a user's stored session and preferences: login state
 * and type, tokens, registration details, marketing opt-ins, credentials, and Play subscription
 * status and price. Only the contract is given here, so storage and default values depend on the
 * implementation.
 */
package uk.co.tellelio.corelib;

import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials;

public interface UserManagerPrefs {

    boolean isLoggedIn();

    void setRegisteredDetails(String fName, String lName, String email, String passw);

    String userToken();

    String userRefreshToken();

    boolean allowEmailMarketing();

    void setSpamFlags(boolean allowEmailMarketing, boolean allowPushMarketing, boolean allowSMSMarketing,
                      boolean allowPostMarketing);

    boolean hasPlaySubscription();

    String loginType();

    void setLoginType(String type);

    String getLastKnowPid();

    void setUserCredentials(UserCredentials userCredentials);

    void setSubscriptionPrice(String subscriptionPrice);

    String subscriptionPrice();

    void setHasPlaySubscription(boolean hasPlaySubscription);
}
