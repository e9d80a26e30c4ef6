/*
 * Implements RemoteConfig by reading each value from the Firebase Remote Config singleton, which
 * is given the bundled defaults when this object is built. Scalar values are read directly.
 * JSON-valued keys go through the reified json helper, and each caller supplies its own fallback
 * for a null result. The mock-server switch and addresses live in a private preferences file named
 * mock_servers, which is reopened on every access. The three endpoint getters consult that file
 * through mockable. refresh starts a fetch that only affects later reads once it has been
 * activated.
 */
package uk.co.tellelio.android.app.config

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uk.co.tellelio.android.app.R
import uk.co.tellelio.android.app.config.model.ArticleAdPositions
import uk.co.tellelio.android.app.config.model.GdprConfigText
import uk.co.tellelio.android.app.config.model.GdprPopupText
import uk.co.tellelio.android.app.config.model.MenuHintText
import uk.co.tellelio.android.app.config.model.MyTWelcomeScreen
import uk.co.tellelio.android.app.config.model.Paywalls
import uk.co.tellelio.android.app.config.model.ProductInfo
import uk.co.tellelio.android.common.utils.Utils

/**
 * Every config value comes from Firebase Remote Config, whose defaults ship in
 * res/xml/remote_config_defaults.xml; structured values are JSON. The mock server addresses are
 * stored on the device: while mock servers are enabled, the content, auth and preference
 * endpoints are http://<address>/.
 */
class FirebaseConfig : RemoteConfig {

    /**
     * The defaults are set once, so every getter returns a bundled value before any fetched values
     * have been activated.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance().apply { setDefaults(R.xml.remote_config_defaults) }
    /**
     * This getter runs on every access and needs the default FirebaseApp to be initialised, since
     * FirebaseApp.getInstance throws otherwise.
     */
    private val mockStore: SharedPreferences
        get() = FirebaseApp.getInstance().applicationContext.getSharedPreferences("mock_servers", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Being reified, T lets the TypeToken keep the full generic type, such as List<ProductInfo>,
     * so Gson builds ProductInfo elements. An absent key reads as an empty string, which Gson
     * parses to null, and malformed JSON throws.
     */
    private inline fun <reified T> json(key: String): T? = gson.fromJson<T>(remoteConfig.getString(key), object : TypeToken<T>() {}.type)

    private fun mockable(key: String, mockAddress: String?): String =
            if (areMockServersEnabled() && mockAddress != null) "http://$mockAddress/" else remoteConfig.getString(key)

    /**
     * This returns the asynchronous Task, so values read before it completes are the defaults or
     * the values activated earlier.
     */
    override fun refresh() = remoteConfig.fetchAndActivate()

    override fun cacheRefreshIntervalSecs(): Long = remoteConfig.getLong("cache_refresh_interval_secs")

    override fun userAgentString(): String = remoteConfig.getString("user_agent")

    override fun contentApiEndpoint(): String = mockable("content_api_endpoint", mockContentServerIpAddress())

    override fun authApiEndpoint(): String = mockable("auth_api_endpoint", mockAuthServerIpAddress())

    override fun preferenceAPIEndPoint(): String = mockable("preference_api_endpoint", mockPrefsServerIpAddress())

    override fun getPreferenceAPIRefreshClientId(): String = remoteConfig.getString("preference_api_refresh_client_id")

    override fun isDebugBuild(): Boolean = Utils.isDebugBuild()

    override fun registrationOriginatorString(): String = remoteConfig.getString("registration_originator")

    override fun paywallEnabled(): Boolean = remoteConfig.getBoolean("paywall_enabled")

    override fun paywallReceiptValidationEndpoint(): String = remoteConfig.getString("paywall_receipt_validation_endpoint")

    override fun paywallReceiptValidationAppKey(): String = remoteConfig.getString("paywall_receipt_validation_app_key")

    override fun paywallReceiptValidationAppId(): String = remoteConfig.getString("paywall_receipt_validation_app_id")

    override fun newSubscriptionSku(): String = remoteConfig.getString("new_subscription_sku")

    override fun legacySubscriptionSkus(): List<String> = json("legacy_subscription_skus") ?: listOf()

    /**
     * Takes the first ProductInfo whose sku equals productSku, and returns "" when the list is
     * absent or no entry matches.
     */
    override fun getRenewalPeriod(productSku: String): String =
            json<List<ProductInfo>>("product_info")?.firstOrNull { it.sku == productSku }?.renewalPeriod ?: ""

    /**
     * The mock switch is off until enableMockServers(true) is stored.
     */
    override fun areMockServersEnabled(): Boolean = mockStore.getBoolean("enabled", false)

    override fun enableMockServers(enable: Boolean) = mockStore.edit().putBoolean("enabled", enable).apply()

    override fun mockContentServerIpAddress(): String? = mockStore.getString("content", null)

    override fun setMockContentServerIpAddress(ipAddress: String?) = mockStore.edit().putString("content", ipAddress).apply()

    override fun mockAuthServerIpAddress(): String? = mockStore.getString("auth", null)

    override fun setMockAuthServerIpAddress(ipAddress: String?) = mockStore.edit().putString("auth", ipAddress).apply()

    override fun mockPrefsServerIpAddress(): String? = mockStore.getString("prefs", null)

    override fun setMockPrefsServerIpAddress(ipAddress: String?) = mockStore.edit().putString("prefs", ipAddress).apply()

    /**
     * Each address is saved with its own edit, and a null removes that key, so mockable falls back
     * to the remote endpoint for it.
     */
    override fun setMockServerIpAddresses(contentIpAddress: String?, authIpAddress: String?, prefsIpAddress: String?) {
        setMockContentServerIpAddress(contentIpAddress)
        setMockAuthServerIpAddress(authIpAddress)
        setMockPrefsServerIpAddress(prefsIpAddress)
    }

    override fun supportPaywall(): Boolean = remoteConfig.getBoolean("support_paywall")

    override fun supportSoftRegwall(): Boolean = remoteConfig.getBoolean("support_soft_regwall")

    override fun supportHardRegwall(): Boolean = remoteConfig.getBoolean("support_hard_regwall")

    override fun softRegwallDisplayIntervalMS(): Long = remoteConfig.getLong("soft_regwall_display_interval_ms")

    override fun gdprPopupDisplayPeriodSeconds(): Long = remoteConfig.getLong("gdpr_popup_display_period_seconds")

    /**
     * A section has ads when it has an ad unit.
     */
    override fun streamSectionHasAds(sectionName: String): Boolean = streamSectionAdUnitIdMap().containsKey(sectionName)

    /**
     * Returns false when the sponsored list is absent.
     */
    override fun streamSectionHasSponsored(sectionName: String): Boolean =
            json<List<String>>("stream_section_sponsored")?.contains(sectionName) ?: false

    /**
     * Falls back to a layout with the single entry "article".
     */
    override fun streamSectionLayout(): List<String> = json("stream_section_layout") ?: listOf("article")

    /**
     * A missing popup text falls back to a default-constructed model.
     */
    override fun gdprPopupText(): GdprPopupText = json("gdpr_popup_text") ?: GdprPopupText()

    override fun gdprConfigureText(): GdprConfigText = json("gdpr_configure_text") ?: GdprConfigText()

    override fun areDebugAnalyticsEnabled(): Boolean = remoteConfig.getBoolean("debug_analytics_enabled")

    /**
     * An empty map makes streamSectionHasAds false for every section.
     */
    override fun streamSectionAdUnitIdMap(): Map<String, String> = json("stream_section_ad_units") ?: mapOf()

    /**
     * There is no fallback here, so callers receive null when the key is missing.
     */
    override fun articleAdPositions(): ArticleAdPositions? = json("article_ad_positions")

    override fun dfpBannerFormat(): String = remoteConfig.getString("dfp_banner_format")

    override fun mytFeedApiPageSize(): Long = remoteConfig.getLong("myt_feed_api_page_size")

    override fun mytSavedApiPageSize(): Long = remoteConfig.getLong("myt_saved_api_page_size")

    /**
     * The Long is narrowed with toInt.
     */
    override fun adTimeToLive(): Int = remoteConfig.getLong("ad_time_to_live_secs").toInt()

    override fun adBaseUrl(): String = remoteConfig.getString("ad_base_url")

    /**
     * The Double is narrowed to Float.
     */
    override fun streamAdAspectRatio(): Float = remoteConfig.getDouble("stream_ad_aspect_ratio").toFloat()

    override fun articleAdAspectRatio(): Float = remoteConfig.getDouble("article_ad_aspect_ratio").toFloat()

    override fun navMenuHintText(): MenuHintText = json("nav_menu_hint_text") ?: MenuHintText()

    override fun helpSupportUrl(): String = remoteConfig.getString("help_support_url")

    override fun settingsResetPasswordUrl(): String = remoteConfig.getString("settings_reset_password_url")

    override fun settingsPrivacyUrl(): String = remoteConfig.getString("settings_privacy_url")

    override fun settingsTermsUrl(): String = remoteConfig.getString("settings_terms_url")

    override fun paywallsText(): Paywalls = json("paywalls_text") ?: Paywalls()

    override fun registrationMessageText(): String = remoteConfig.getString("registration_message_text")

    override fun subscribeNowUrl(): String = remoteConfig.getString("subscribe_now_url")

    /**
     * A missing welcome-screen JSON falls back to a default-constructed MyTWelcomeScreen.
     */
    override fun mytWelcomeScreen(): MyTWelcomeScreen = json("myt_welcome_screen") ?: MyTWelcomeScreen()
}
