/*
 * Declares what is kept about the signed-in user: login tokens, registration and marketing
 * details, subscription flags, login type, a preferences access token, a haptic setting and a
 * premium taster lookup model.
 */
package uk.co.tellelio.corelib;

import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials;

public interface UserManagerPersistentStore {

    void setUserCredentials(UserCredentials tokens);

    // Auth tokens
    String getUserToken();
    String getUserRefreshToken();

    /**
     * The four registration details are set in one call; no getter for them is declared here.
     */
    void setRegisteredDetails(String regUserId, String firstName, String lastName, String registeredEmail);

    void setHasPlaySubscription(boolean hasPlaySubscription);

    boolean getHasPlaySubscription();
    void setSubscriptionPrice(String subscriptionPrice);

    String getLoginType();
    void setLoginType(String loginType);

    /**
     * The four opt-ins are set together; isEmailMarketingAllowed is the only query about marketing
     * declared here.
     */
    void setSpamFlags(boolean spamEmailOptIn, boolean spamPhoneOptIn, boolean spamPostOptIn, boolean spamSMSOptIn);

    String getPrefsAccessToken();
    void setPrefsAccessToken(String prefsAccessToken);

    boolean isLoggedIn();

    boolean isHapticEnabled();

    void setHapticEnabled(boolean hapticEnabled);

    boolean isEmailMarketingAllowed();

    // Premium Taster
    String getLastKnowPid(); // Last know user PID

    /**
     * The lookup model is read as a whole object and written back whole through
     * commitPremiumTasterLookupModel.
     */
    PremiumTasterModel getPremiumTasterLookupModel();
    void commitPremiumTasterLookupModel(PremiumTasterModel model);
}
