/*
 * Keeps app settings and user data in one private SharedPreferences file. Plain values are written
 * directly, and sensitive values go through Encryption. An encrypted entry is stored under an
 * encrypted key name with an encrypted string value, and longs are kept as decimal strings. The
 * Encryption instance is fetched lazily, so its ciphers are built only on the first encrypted read
 * or write. The soft registration wall and privacy prompt compare stored wall-clock times with
 * RemoteConfig intervals. Most writes use apply, so they return before the disk write finishes.
 */
package uk.co.tellelio.android.app.persistence

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import dagger.Lazy
import timber.log.Timber
import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.corelib.PremiumTasterModel
import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials

class LocalPersistentStoreImpl(context: Context, private val config: RemoteConfig, private val encryption: Lazy<Encryption>) : LocalPersistentStore {

    companion object {
        private const val DEFAULT_ACCESS_TOKEN = "default_access_token"
        private const val ACCESS_TOKEN = "access_token"
        private const val HAPTIC_ENABLED = "haptic_enabled"
        private const val USER_TOKEN = "user_token"
        private const val USER_REFRESH_TOKEN = "user_refresh_token"
        private const val USER_LIVE_FYRE_TOKEN = "user_live_fyre_token"
        private const val USER_TOKEN_ID = "user_token_id"
        private const val USER_PID = "user_pid"
        private const val MENU_EDIT_TOOLTIP_SHOWED = "menu_edit_tooltip_showed"
        private const val ONBOARDING_SHOWN = "onboarding_shown"
        private const val INSTALLED_AT_VERSION_KEY = "installed_at_version"
        private const val SKU_PRICE_SUBSCRIPTION = "sku_price_subscription"
        private const val HAS_PLAY_SUBSCRIPTION = "has_play_subscription"
        private const val DUAL_PAYMENT_WARNING_SHOWN = "dual_payment_warning_shown"
        private const val NEXT_SOFTWALL_AT_FOR_CHANNEL = "next_softwall_at_for_channel"
        private const val PREMIER_TASTER_LOOKUP = "premier_taster_lookup"
        private const val GDPR_LAST_ACK = "gdpr_last_ack"
        private const val GDPR_ENABLED_FEATURE_FLAGS = "gdpr_enabled_feature_flags"
        /**
         * Used when no flags are saved. Bits 0 to 7 are set, so any flag within those bits reads
         * as enabled.
         */
        private const val GDPR_DEFAULT_FLAGS = 255L
        /**
         * These names are public. All but MY_T_ONBOARDING_DONE are written through
         * setValueEncrypted here, so the file holds their encrypted form, not this text.
         */
        const val REGISTERED_USER_ID = "registered_user_id"
        const val REGISTERED_FIRST_NAME = "registered_first_name"
        const val REGISTERED_LAST_NAME = "registered_last_name"
        const val REGISTERED_EMAIL = "registered_email"
        const val REGISTERED_WANT_SPAM = "registered_want_spam"
        const val LAST_ONLINE_TIME = "last_online_time"
        const val LOGIN_TYPE = "login_type"
        const val MY_T_ONBOARDING_DONE = "my_t_onboarding_done"
    }

    /**
     * Plain and encrypted entries share this single file.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("APP_DATA", Context.MODE_PRIVATE)
    private val defaultPrice = context.getString(R.string.default_sku_price)

    override fun setAppWelcomeComplete() {
        sharedPreferences.edit().putBoolean(ONBOARDING_SHOWN, true).apply()
    }

    override fun wasAppWelcomeComplete(): Boolean = sharedPreferences.getBoolean(ONBOARDING_SHOWN, false)

    override fun setInstalledAtVersion(value: Int) {
        sharedPreferences.edit().putInt(INSTALLED_AT_VERSION_KEY, value).apply()
    }

    /**
     * The raw section uid is the key in this same file, so a uid equal to another key used here
     * would overwrite that entry.
     */
    override fun setSectionState(sectionUid: String, state: Int) {
        sharedPreferences.edit().putInt(sectionUid, state).apply()
    }

    override fun getSectionState(sectionUid: String, defaultState: Int): Int =
            sharedPreferences.getInt(sectionUid, defaultState)

    override fun setLastOnlineTime(systemTimeMillis: Long) {
        setValueEncrypted(LAST_ONLINE_TIME, systemTimeMillis)
    }

    /**
     * A missing or unparseable value reads as 0, which is replaced by the current time, so the
     * user is reported as online now.
     */
    override fun lastOnlineTime(): Long = getLongValueEncrypted(LAST_ONLINE_TIME).run {
        if (this == 0L) System.currentTimeMillis()
        else this
    }

    /**
     * A missing entry gives an empty string rather than null.
     */
    override fun getLastKnowPid(): String = getStringValueEncrypted(USER_PID) ?: ""

    override fun getUserToken(): String = getStringValueEncrypted(USER_TOKEN) ?: ""

    /**
     * Only the presence of a non-empty access token is checked; it is not checked for expiry.
     */
    override fun isLoggedIn(): Boolean {
        return getUserToken().isNotEmpty()
    }

    override fun getUserRefreshToken(): String = getStringValueEncrypted(USER_REFRESH_TOKEN) ?: ""

    override fun getLoginType(): String {
        return getStringValueEncrypted(LOGIN_TYPE) ?: ""
    }

    override fun setLoginType(loginType: String?) {
        setValueEncrypted(LOGIN_TYPE, loginType)
    }

    /**
     * Null removes all five credential entries, because setValueEncrypted removes an entry on
     * null. Otherwise each field overwrites its entry.
     */
    override fun setUserCredentials(tokens: UserCredentials?) {
        if (tokens == null) {
            setValueEncrypted(USER_TOKEN, null)
            setValueEncrypted(USER_REFRESH_TOKEN, null)
            setValueEncrypted(USER_LIVE_FYRE_TOKEN, null)
            setValueEncrypted(USER_TOKEN_ID, null)
            setValueEncrypted(USER_PID, null)
        } else {
            setValueEncrypted(USER_TOKEN, tokens.accessToken)
            setValueEncrypted(USER_REFRESH_TOKEN, tokens.refreshToken)
            setValueEncrypted(USER_LIVE_FYRE_TOKEN, tokens.livefyreToken)
            setValueEncrypted(USER_TOKEN_ID, tokens.idToken)
            setValueEncrypted(USER_PID, tokens.userPid)
        }
    }

    override fun setMenuEditTooltipShown() {
        sharedPreferences.edit().putBoolean(MENU_EDIT_TOOLTIP_SHOWED, true).apply()
    }

    override fun menuEditTooltipShown(): Boolean = sharedPreferences.getBoolean(MENU_EDIT_TOOLTIP_SHOWED, false)

    override fun getDualPaymentWarningShown(): Boolean = sharedPreferences.getBoolean(DUAL_PAYMENT_WARNING_SHOWN, false)

    override fun setDualPaymentWarningShown(value: Boolean) {
        sharedPreferences.edit().putBoolean(DUAL_PAYMENT_WARNING_SHOWN, value).apply()
    }

    override fun setSubscriptionPrice(value: String) {
        sharedPreferences.edit().putString(SKU_PRICE_SUBSCRIPTION, value).apply()
    }

    /**
     * Only the text Yes, in any case, counts as true. The setter removes the entry for false, so a
     * missing entry also reads as false.
     */
    override fun getHasPlaySubscription(): Boolean = getStringValueEncrypted(HAS_PLAY_SUBSCRIPTION)?.equals("Yes", true) ?: false

    override fun setHasPlaySubscription(value: Boolean) {
        setValueEncrypted(HAS_PLAY_SUBSCRIPTION, if (value) "Yes" else null)
    }

    override fun setRegisteredDetails(regUserId: String, firstName: String, lastName: String, registeredEmail: String) {
        setValueEncrypted(REGISTERED_USER_ID, regUserId)
        setValueEncrypted(REGISTERED_FIRST_NAME, firstName)
        setValueEncrypted(REGISTERED_LAST_NAME, lastName)
        setValueEncrypted(REGISTERED_EMAIL, registeredEmail)
    }

    /**
     * Packs the opt-ins into bits: email 1, phone 2, post 4 and SMS 8. For example, email plus
     * post gives 1 or 4 = 5.
     */
    override fun setSpamFlags(spamEmailOptIn: Boolean, spamPhoneOptIn: Boolean, spamPostOptIn: Boolean, spamSMSOptIn: Boolean) {
        var spamFlags = if (spamEmailOptIn) 1L else 0L
        if (spamPhoneOptIn) spamFlags = spamFlags or 2L
        if (spamPostOptIn) spamFlags = spamFlags or 4L
        if (spamSMSOptIn) spamFlags = spamFlags or 8L
        setValueEncrypted(REGISTERED_WANT_SPAM, spamFlags)
    }

    /**
     * Tests only bit 1, the email flag. Flags 5 give true, flags 6 give false, and a missing entry
     * reads 0, which gives false.
     */
    override fun isEmailMarketingAllowed(): Boolean {
        return 0L != (getLongValueEncrypted(REGISTERED_WANT_SPAM) and 1L)
    }

    /**
     * The key is the prefix plus the channel with spaces turned into underscores. For example,
     * channel "Top News" uses next_softwall_at_for_channelTop_News. A channel never set reads 0,
     * so the wall shows.
     */
    override fun shouldDisplaySoftRegwall(channel: String): Boolean {
        val nextWall = getLongValueEncrypted(NEXT_SOFTWALL_AT_FOR_CHANNEL + channel.replace(' ', '_'))
        return System.currentTimeMillis() >= nextWall
    }

    override fun softRegwallDisplayed(channel: String) {
        // Stores the next allowed time as now plus the configured interval. For example, an
        // interval of 86400000 ms keeps the wall hidden on that channel for one day.
        setValueEncrypted(NEXT_SOFTWALL_AT_FOR_CHANNEL + channel.replace(' ', '_'), System.currentTimeMillis() + config.softRegwallDisplayIntervalMS())
    }

    override fun wasMyTelegraphWelcomeComplete(): Boolean {
        return sharedPreferences.getBoolean(MY_T_ONBOARDING_DONE, false)
    }

    override fun setMyTelegraphWelcomeComplete() {
        sharedPreferences.edit().putBoolean(MY_T_ONBOARDING_DONE, true).apply()
    }

    override fun shouldShowPrivacyPolicy(): Boolean {
        val timeNow = System.currentTimeMillis()
        val lastSeen = sharedPreferences.getLong(GDPR_LAST_ACK, 0L)
        // The configured period is in seconds and is converted to milliseconds. With no saved
        // acknowledgement, lastSeen is 0, so the prompt shows. For a period of 3600 s, an
        // acknowledgement at time T hides the prompt until T + 3600000 ms.
        return timeNow - lastSeen >= config.gdprPopupDisplayPeriodSeconds() * 1000
    }

    /**
     * Returns the token in HTTP bearer form. With none saved it returns "Bearer
     * default_access_token".
     */
    override fun getPrefsAccessToken(): String = "Bearer " + sharedPreferences.getString(ACCESS_TOKEN, DEFAULT_ACCESS_TOKEN)

    override fun setPrefsAccessToken(value: String) {
        sharedPreferences.edit().putString(ACCESS_TOKEN, value).apply()
    }

    override fun isHapticEnabled(): Boolean {
        // Haptics count as enabled until they are explicitly turned off.
        return sharedPreferences.getBoolean(HAPTIC_ENABLED, true)
    }

    override fun setHapticEnabled(value: Boolean) {
        sharedPreferences.edit().putBoolean(HAPTIC_ENABLED, value).apply()
    }

    override fun setPrivacyPolicySeen() {
        sharedPreferences.edit().putLong(GDPR_LAST_ACK, System.currentTimeMillis()).apply()
    }

    /**
     * True if any bit of featureFlag is set in the stored mask. With the default mask of 255,
     * featureFlag 256 reads false until it is set.
     */
    override fun isGdprEnabled(featureFlag: Long): Boolean {
        val flags = sharedPreferences.getLong(GDPR_ENABLED_FEATURE_FLAGS, GDPR_DEFAULT_FLAGS)
        return 0L != (featureFlag and flags)
    }

    override fun setGdprEnabled(featureFlag: Long, enabled: Boolean) {
        val flags = sharedPreferences.getLong(GDPR_ENABLED_FEATURE_FLAGS, GDPR_DEFAULT_FLAGS)
        // Sets or clears only the given bits and leaves the others. For example, clearing 4 from
        // 255 gives 251.
        val newFlags: Long = if (enabled) flags or featureFlag else flags and featureFlag.inv()
        sharedPreferences.edit().putLong(GDPR_ENABLED_FEATURE_FLAGS, newFlags).apply()
    }

    override fun commitPremiumTasterLookupModel(model: PremiumTasterModel) {
        // This write uses commit, which blocks until the value is stored, unlike the apply writes
        // elsewhere.
        sharedPreferences.edit().putString(PREMIER_TASTER_LOOKUP, GsonBuilder().create().toJson(model)).commit()
    }

    /**
     * A missing entry returns a default PremiumTasterModel. Malformed JSON makes Gson throw.
     */
    override fun getPremiumTasterLookupModel(): PremiumTasterModel {
        val json = sharedPreferences.getString(PREMIER_TASTER_LOOKUP, null)
        return json?.let {
            GsonBuilder().create().fromJson(it, PremiumTasterModel::class.java)
        } ?: PremiumTasterModel()
    }

    /**
     * A null value removes the entry rather than storing null. The key name is encrypted the same
     * way on every call, so reads and writes find the same entry.
     */
    private fun setValueEncrypted(key: String, value: String?) {
        val encryptedKey = encryption.get().encryptKey(key)
        val edit = sharedPreferences.edit()
        if (value == null) {
            edit.remove(encryptedKey).apply()
        } else {
            edit.putString(encryptedKey, encryption.get().encryptData(value)).apply()
        }
    }

    /**
     * Returns null when no entry exists for the encrypted key name; otherwise it returns the
     * decrypted text.
     */
    private fun getStringValueEncrypted(key: String): String? {
        val encryptedKey = encryption.get().encryptKey(key)
        val value = sharedPreferences.getString(encryptedKey, null)
        return value?.run{encryption.get().decryptData(this)}
    }

    private fun setValueEncrypted(key: String, value: Long) {
        // A long is stored as its decimal text and then encrypted. For example, 1500 becomes
        // "1500".
        setValueEncrypted(key, value.toString())
    }

    /**
     * Missing entries and text that is not a valid long both read as 0, and the parse error is
     * logged.
     */
    private fun getLongValueEncrypted(key: String): Long {
        val value: String? = getStringValueEncrypted(key)
        return try {
            if (value == null) 0 else java.lang.Long.parseLong(value)
        } catch (e: NumberFormatException) {
            Timber.e(e, "Unable to read long from prefs")
            0
        }
    }
}
