/*
 * Collects analytics variables into a per-instance map through chainable add methods, then reports
 * them to Adobe as a state, an action or a timed action, or tags a screen in Localytics. Each add
 * method writes into the shared params map and returns this, so a caller builds a tracker, chains
 * additions and ends with a send call. A later put on the same key replaces the earlier value.
 * Adobe send methods pass a copy of the map, or null when nothing was added.
 */
package uk.co.tellelio.android.app.analytics

import android.support.v4.util.ArrayMap
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.localytics.android.Localytics
import timber.log.Timber
import uk.co.tellelio.android.app.persistence.LocalPersistentStore
import uk.co.tellelio.android.browser.article.ui.model.NewsArticle
import uk.co.tellelio.android.common.utils.Utils
import uk.co.tellelio.corelib.UserManager
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.OnboardingAuthor
import uk.co.tellelio.corelib.contentapi.model.OnboardingTopic
import uk.co.tellelio.corelib.contentapi.model.Topic

class AnalyticsTracker {

    companion object {
        /**
         * Uses the configured user identifier and falls back to Adobe's tracking identifier when
         * it is null or empty. Only debug logging uses it.
         */
        private fun retrieveVisitorIdentification(): String {
            var vid: String? = Config.getUserIdentifier()
            if (vid == null || vid.isEmpty()) {
                vid = Analytics.getTrackingIdentifier()
            }
            return vid
        }
    }

    /**
     * Values may be null. Nothing clears this map, so a tracker reused across sends resends every
     * earlier value.
     */
    private val params: MutableMap<String, String?> = ArrayMap()

    constructor() {
    }

    /**
     * A null content type leaves the map empty, so a send with no further additions passes null
     * context data.
     */
    constructor(contentType: String?) {
        contentType?.let {
            params.put("contentType", it)
        }
    }

    fun addArticleInfo(section: String, headline: String?, pageId: String): AnalyticsTracker {
        // Quotes are stripped only in this combined value. Section "news" with headline a "b"
        // gives "news/a b", while a null headline gives "news/" here and null under the plain
        // headline key.
        params.put("section.headline", section + "/" + (headline?.replace("\"", "") ?: ""))
        params.put("headline", headline)

        params["section"] = section
        params["pageId"] = pageId
        return this
    }

    fun addLoginStatus(user: UserManager): AnalyticsTracker {
        val status: String

        // Either subscription takes priority over login state: a logged-in user with a Play
        // subscription reports "subscriber", and one with neither subscription reports
        // "registered".
        status = when {
            user.hasLoginSubscription() || user.hasPlaySubscription() -> "subscriber"
            user.isLoggedIn() -> "registered"
            else -> "anonymous"
        }

        params.put("userStatus", status)
        params.put("inAppSubscriptionStatus", when {
            user.hasPlaySubscription() -> "active"
            else -> "inactive"
        })

        params.put("inAppProductId", user.playSubscriptionSku())

        // Any logged-in user counts as active here, split only by the print-login flag, whether or
        // not a subscription exists.
        params.put("telegraphSubscriptionStatus", when {
            user.isLoggedIn() -> when {
                user.isPrintLogin -> "activePrint"
                else -> "activeDigital"
            }
            else -> "inactive"
        })

        return this
    }

    fun addArticleDetails(article: NewsArticle): AnalyticsTracker {
        addAuthor(article)
        var sponsor = article.sponsor
        params.put("campaignId", sponsor?.campaignId)
        // This depends only on whether a sponsor is present, so campaignId can still be null when
        // this is "yes".
        params.put("sponsored",
                when (sponsor) {
                    null -> "no"
                    else -> "yes"
                })
        params.put("regwallDisplayed", article.regwallType())
        params.put("regwallSource", article.regwallChannel)

        return this
    }

    fun addAuthor(article: NewsArticle): AnalyticsTracker {
        // Names are joined with semicolons in list order. An article with no authors gives an
        // empty string rather than null.
        params.put("author",
                article.authors.map { it.name }.joinToString(separator = ";"))
        return this
    }

    fun addNetworkState(connectionType: Int): AnalyticsTracker {
        var connectionString: String = getConnectionTypeString(connectionType)

        params.put("connectionStatus", connectionString)
        return this
    }

    fun addCarouselPosition(name: String, position: String?): AnalyticsTracker {
        params.put(name, position)
        return this
    }

    fun addParam(name: String, value: String?): AnalyticsTracker {
        params.put(name, value)
        return this
    }

    /**
     * An empty map is sent as null. The visitor id and the raw params are logged only in debug
     * builds.
     */
    fun sendStateToAdobe(view: String): AnalyticsTracker {
        Analytics.trackState(view, if (params.isEmpty()) null else buildAdobeMap())

        if (Utils.isDebugBuild()) {
            Timber.d("TMG %s", retrieveVisitorIdentification())
            Timber.d("View tracked: Adobe [%s] with values [%s]", view, params.toString())
        }
        return this
    }

    fun sendStateToLocalytics(view: String): AnalyticsTracker {
        Localytics.tagScreen(view)
        return this
    }

    fun sendAction(action: String): AnalyticsTracker {
        Analytics.trackAction(action, if (params.isEmpty()) null else buildAdobeMap())
        return this
    }

    fun sendAdobeAction(action: String): AnalyticsTracker {
        Analytics.trackAction(action, if (params.isEmpty()) null else buildAdobeMap())
        Timber.v("Time start tracked %s with values %s", action, params.toString())
        return this;
    }

    fun sendAdobeActionStart(action: String): AnalyticsTracker {
        // The matching end call sends no context data, so only values present at this call are
        // attached to the timed action.
        Analytics.trackTimedActionStart(action, if (params.isEmpty()) null else buildAdobeMap())
        Timber.v("Time start tracked %s with values %s", action, params.toString())
        return this;
    }

    fun sendAdobeActionEnd(action: String): AnalyticsTracker {
        Analytics.trackTimedActionEnd(action, null)
        Timber.v("Time end tracked %s ", action)
        return this;
    }

    private fun buildAdobeMap(): Map<String, String?> {
        val out: MutableMap<String, String?> = ArrayMap()

        // The SDK gets a separate map, so later puts on params do not change what was already
        // passed.
        params.keys.forEach { out.put(it, params[it]) }

        return out
    }

    fun addPaywallVisible(paywallVisible: Boolean): AnalyticsTracker {
        params.put("paywallDisplayed", if (paywallVisible) "yes" else "no")
        return this;
    }

    fun addIsContentPremium(premiumArticle: Boolean): AnalyticsTracker {
        params.put("premiumContent", if (premiumArticle) "yes" else "no")
        return this
    }

    fun addTelegraphPid(store: LocalPersistentStore, user: UserManager): AnalyticsTracker {
        // A logged-in user reports the last PID saved in the store, and everyone else reports
        // "unknown".
        params.put("telegraphPID", when {
            user.isLoggedIn() -> store.getLastKnowPid()
            else -> "unknown"
        })
        return this
    }

    /**
     * Both overloads write the same key, so the last call wins. The map overload uses only the
     * author names and ignores the keys.
     */
    fun addAuthors(authors:Map<String, Author>): AnalyticsTracker {
        params.put("authors.list",
                authors.entries.map { it.value.name }.joinToString(separator = ";"))

        return this
    }

    fun addAuthors(authors:Collection<OnboardingAuthor>): AnalyticsTracker {
        params.put("authors.list",
                authors.map { it.name() }.joinToString(separator = ";"))

        return this
    }

    fun addTopics(topics:Map<String, Topic>): AnalyticsTracker {
        params.put("topics.list",
                topics.entries.map { it.value.name }.joinToString(separator = ";"))

        return this
    }

    fun addTopics(topics:Collection<OnboardingTopic>): AnalyticsTracker {

        params.put("topics.list",
                topics.map { it.name() }.joinToString(separator = ";"))

        return this
    }

    // Maps raw connection type codes to the labels reported to Adobe
    private fun getConnectionTypeString(connectionType: Int): String {
        // Code 17 is checked before the when. Code 8 maps to an empty string, and any unlisted
        // code, such as 10, falls through to "unknown".
        if (connectionType == 17) {
            return "vpn"
        } else when (connectionType) {
            -1 -> return "offline"
            8 -> return ""
            1 -> return "wifi"
            0, 2, 3, 4, 5 -> return "cellular"
            6 -> return "wimax"
            7 -> return "bluetooth"
            9 -> return "ethernet"
        }
        return "unknown"
    }

}
