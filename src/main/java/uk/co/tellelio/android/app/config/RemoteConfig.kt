/*
 * Declares one contract for the app's settings, extending ContentApiConfig, MockingConfig,
 * PreferenceApiConfig and UserManagerConfig so that a single object can be handed to code needing
 * any of them. It adds feature flags, timings, ad settings, URLs and text models built from the
 * config model classes.
 */
package uk.co.tellelio.android.app.config

import uk.co.tellelio.android.app.config.model.ArticleAdPositions
import uk.co.tellelio.android.app.config.model.GdprConfigText
import uk.co.tellelio.android.app.config.model.GdprPopupText
import uk.co.tellelio.android.app.config.model.MenuHintText
import uk.co.tellelio.android.app.config.model.MyTWelcomeScreen
import uk.co.tellelio.android.app.config.model.Paywalls
import uk.co.tellelio.corelib.ContentApiConfig
import uk.co.tellelio.corelib.MockingConfig
import uk.co.tellelio.corelib.PreferenceApiConfig
import uk.co.tellelio.corelib.UserManagerConfig

interface RemoteConfig : ContentApiConfig, MockingConfig, PreferenceApiConfig, UserManagerConfig {

    fun supportPaywall(): Boolean

    fun supportSoftRegwall(): Boolean

    fun supportHardRegwall(): Boolean

    fun softRegwallDisplayIntervalMS(): Long

    fun gdprPopupDisplayPeriodSeconds(): Long

    /**
     * Answers per section name, so the implementation decides the result for names it does not
     * know.
     */
    fun streamSectionHasAds(sectionName: String): Boolean

    fun streamSectionHasSponsored(sectionName: String): Boolean

    fun streamSectionLayout(): List<String>

    fun gdprPopupText(): GdprPopupText

    fun gdprConfigureText(): GdprConfigText

    fun areDebugAnalyticsEnabled(): Boolean

    fun streamSectionAdUnitIdMap(): Map<String, String>

    /**
     * Nullable, unlike the other getters, so callers must handle having no article ad positions.
     */
    fun articleAdPositions(): ArticleAdPositions?

    fun dfpBannerFormat(): String

    fun mytFeedApiPageSize(): Long

    fun mytSavedApiPageSize(): Long

    /**
     * Returns nothing, so updated values are seen only through later getter calls.
     */
    fun refresh()

    fun adTimeToLive(): Int

    fun adBaseUrl(): String

    fun streamAdAspectRatio(): Float

    fun articleAdAspectRatio(): Float

    fun navMenuHintText(): MenuHintText

    fun helpSupportUrl(): String

    fun settingsResetPasswordUrl(): String

    fun settingsPrivacyUrl(): String

    fun settingsTermsUrl(): String

    fun paywallsText(): Paywalls

    fun registrationMessageText(): String

    fun subscribeNowUrl(): String

    fun mytWelcomeScreen(): MyTWelcomeScreen

    /**
     * The empty companion lets extension members be declared and called as RemoteConfig.name.
     */
    companion object
}
