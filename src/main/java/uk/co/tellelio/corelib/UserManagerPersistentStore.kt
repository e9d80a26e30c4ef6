package uk.co.tellelio.corelib

import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials

interface UserManagerPersistentStore {

    fun setUserCredentials(tokens: UserCredentials)

    // Auth tokens
    val userToken: String?
    val userRefreshToken: String?

    fun setRegisteredDetails(regUserId: String, firstName: String?, lastName: String?, registeredEmail: String)

    fun setHasPlaySubscription(hasPlaySubscription: Boolean)

    val hasPlaySubscription: Boolean
    fun setSubscriptionPrice(subscriptionPrice: String)

    var loginType: String?

    fun setSpamFlags(spamEmailOptIn: Boolean, spamPhoneOptIn: Boolean, spamPostOptIn: Boolean, spamSMSOptIn: Boolean)

    var prefsAccessToken: String?

    val isLoggedIn: Boolean

    val isHapticEnabled : Boolean

    fun setHapticEnabled(hapticEnabled: Boolean)

    val isEmailMarketingAllowed: Boolean

    // Premium Taster
    val lastKnowPid: String // Last know user PID

    /**
     * PremiumTasterLookupImpl reads this once when it is constructed, edits that same instance in
     * place, then passes it back to commitPremiumTasterLookupModel to save the changes.
     */
    val premiumTasterLookupModel: PremiumTasterModel
    fun commitPremiumTasterLookupModel(model: PremiumTasterModel)
}
