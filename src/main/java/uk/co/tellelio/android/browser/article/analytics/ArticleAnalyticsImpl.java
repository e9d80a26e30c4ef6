/*
 * Turns article and section events into analytics calls by building a fresh AnalyticsTracker for
 * each event, adding parameters to it and finishing with one send call. Article views and section
 * changes are sent as page states, shares as a single action, and reading time as a start and end
 * action pair under the same key. The injected UserManager and LocalPersistentStore provide login
 * status and the PID parameter, and they are the only state kept between calls.
 */
package uk.co.tellelio.android.browser.article.analytics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import uk.co.tellelio.android.app.analytics.AnalyticsTracker;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.browser.article.ui.model.NewsArticle;
import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.corelib.UserManager;

public class ArticleAnalyticsImpl implements ArticleAnalytics {

    private final Context ctx;
    private final UserManager user;
    private final LocalPersistentStore localStore;

    public ArticleAnalyticsImpl(Context ctx, UserManager user, LocalPersistentStore localStore) {
        this.ctx = ctx;
        this.user = user;
        this.localStore = localStore;
    }

    /**
     * Returns null for a null or empty URL. Otherwise it keeps only the path component of the
     * parsed Uri, so any scheme, host, query and fragment are dropped before the path names the
     * page state.
     */
    private static String getPathForUrl(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }
        final Uri uri = Uri.parse(urlString);
        return uri.getPath();
    }

    @Override
    public void trackArticle(final ArticleInfo articleInfo, final NewsArticle article, final String requestSource,
                             final int networkType, final boolean isStoredOffline) {
        // A view with no carousel position is recorded as an empty position.
        trackArticle(articleInfo, article, requestSource, networkType, isStoredOffline, "");
    }

    @Override
    public void trackArticle(final ArticleInfo articleInfo, final NewsArticle article, final String requestSource,
                             final int networkType, final boolean isStoredOffline, final String carouselPosition) {
        // The tracker is created with the article's analytics content type, and the page state is
        // named after the path of the article's website URL.
        new AnalyticsTracker(articleInfo.getAnalyticsContentType())
                .addArticleInfo(articleInfo.getAnalyticsSectionName(), article.getHeadline(), article.getArticleId())
                .addArticleDetails(article)
                .addLoginStatus(user)
                .addCarouselPosition("carouselPosition", carouselPosition)
                .addNetworkState(networkType)
                .addPaywallVisible(articleInfo.isWallVisible())
                .addIsContentPremium(article.isPremium())
                .addParam("navigation", requestSource)
                .addParam("articleView", "1") // 1= true
                .addParam("free.premium", isStoredOffline && !articleInfo.isWallVisible() ? "yes" : "no")
                .addParam("paywallType", articleInfo.getWallType().analyticsString())
                .addTelegraphPid(localStore, user)
                .sendStateToAdobe(getPathForUrl(article.getWebsiteUrl()));
    }

    @Override
    public void trackArticleTimeStart(final ArticleInfo articleInfo, final NewsArticle newsArticle,
                                      final String requestSource) {
        // Starts a timed action under the key time.article. trackArticleTimeStop ends it by that
        // same key and sends no article details of its own.
        new AnalyticsTracker()
                .addArticleInfo(articleInfo.getAnalyticsSectionName(), newsArticle.getHeadline(),
                        newsArticle.getArticleId())
                .addArticleDetails(newsArticle)
                .addParam("navigation", requestSource)
                .sendAdobeActionStart("time.article");
    }

    @Override
    public void trackArticleTimeStop() {
        new AnalyticsTracker().sendAdobeActionEnd("time.article");
    }

    @Override
    public void shareArticleClicked(final NewsArticle newsArticle) {
        // The section name comes from the NewsArticle itself rather than from an ArticleInfo. The
        // event is sent as one action, not as a page state.
        new AnalyticsTracker()
                .addArticleInfo(newsArticle.getSectionName(), newsArticle.getHeadline(),
                        newsArticle.getArticleId())
                .addArticleDetails(newsArticle)
                .addParam("article.share.platform", "androidshare")
                .sendAction("article.share.start");
    }

    @Override
    public void trackSectionChanged(final String sectionName, final String channel, final String uri, int networkType) {
        // The content type is always article and the state name is always stream. The section name
        // fills both of the first two addArticleInfo slots and the channel fills the third. The
        // navigation value arrives in the parameter named uri.
        new AnalyticsTracker("article")
                .addArticleInfo(sectionName, sectionName, channel)
                .addLoginStatus(user)
                .addCarouselPosition("carouselPosition", "")
                .addParam("navigation", uri)
                .addTelegraphPid(localStore, user)
                .addNetworkState(networkType)
                .sendStateToAdobe("stream");
    }
}
