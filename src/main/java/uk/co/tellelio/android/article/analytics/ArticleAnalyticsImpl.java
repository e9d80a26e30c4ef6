/*
 * Sends article and in-app purchase analytics events by building a fresh AnalyticsTracker on each
 * call, chaining parameters onto it and ending with one send call. The section label comes from
 * the article's source. A stream source gives the real section name, articleLink and notification
 * give fixed labels, and any other source gives an empty string and logs a warning. The
 * four-argument trackArticle passes an empty carousel position to the five-argument one.
 * trackArticleTimeStop ends the timed action that trackArticleTimeStart opened; the two are tied
 * only by the shared action name, since each uses its own tracker.
 */
package uk.co.tellelio.android.article.analytics;

import android.net.Uri;
import android.text.TextUtils;

import timber.log.Timber;

import uk.co.tellelio.android.app.analytics.AnalyticsTracker;
import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.article.ui.model.NewsArticle;
import uk.co.tellelio.corelib.UserManager;

public class ArticleAnalyticsImpl implements ArticleAnalytics {

  private final UserManager user;
  private final PreferencesManager prefs;

  ArticleAnalyticsImpl(UserManager user, PreferencesManager prefs) {
    this.user = user;
    this.prefs = prefs;
  }

  private static String getPathForUrl(String url) {
    return TextUtils.isEmpty(url) ? null : Uri.parse(url).getPath();
  }

  /**
   * Maps the ArticleInfo source to an analytics section label; the source must not be null,
   * because a switch on a null String throws NullPointerException.
   */
  private String getSectionName(ArticleInfo info) {
    String result;
    switch (info.getSource()) {
      case "stream":
        result = info.getSectionName();
        break;

      case "articleLink":
        result = "fromArticle";
        break;

      case "notification":
        result = "notification";
        break;

      default:
        Timber.w("No section handled for article source: %s", info.getSource());
        result = "";
    }

    return result;
  }

  /**
   * Same mapping as the ArticleInfo version, read from the NewsArticle. Only share tracking uses
   * it; view and timing events take the section from ArticleInfo.
   */
  private String getSectionName(NewsArticle article) {
    String result;

    switch (article.getSource()) {
      case "stream":
        result = article.getSectionName();
        break;

      case "articleLink":
        result = "fromArticle";
        break;

      case "notification":
        result = "notification";
        break;

      default:
        Timber.w("No section handled for article source: %s", article.getSource());
        result = "";
    }

    return result;
  }

  /**
   * True only when the article is premium and the user has no premium access; a premium article
   * with a premium user gives false.
   */
  private boolean paywallShowing(NewsArticle article) {
    return article.isPremium() && !user.hasPremium();
  }

  @Override public void shareArticleClicked(NewsArticle article) {
    new AnalyticsTracker().addArticleInfo(getSectionName(article), article.getHeadline(),
        article.getPageId())
        .addArticleDetails(article)
        .addParam("article.share.platform", "androidshare")
        .sendAction("article.share.start");
  }

  @Override public void trackArticle(ArticleInfo info, NewsArticle article, String navigation,
      int networkState) {
    trackArticle(info, article, navigation, networkState, "");
  }

  @Override public void trackArticle(ArticleInfo info, NewsArticle article, String navigation,
      int networkState, String carouselPosition) {
    // Sends a state event rather than an action. The website URL path is passed as its argument,
    // so an empty URL passes null.
    new AnalyticsTracker("article").addArticleInfo(getSectionName(info), article.getHeadline(),
        article.getPageId())
        .addArticleDetails(article)
        .addLoginStatus(user)
        .addCarouselPosition("carouselPosition", carouselPosition)
        .addNetworkState(networkState)
        .addPaywallVisible(paywallShowing(article))
        .addParam("navigation", navigation)
        .addParam("articleView", "1")
        .addTelegraphPid(prefs, user)
        .sendStateToAdobe(getPathForUrl(article.getWebsiteUrl()));
  }

  @Override
  public void trackArticleTimeStart(ArticleInfo info, NewsArticle article, String navigation) {
    // Starts the "time.article" action with the same article details that trackArticle sends.
    new AnalyticsTracker()
        .addArticleInfo(getSectionName(info), article.getHeadline(), article.getPageId())
        .addArticleDetails(article)
        .addParam("navigation", navigation)
        .sendAdobeActionStart("time.article");
  }

  @Override
  public void trackArticleTimeStop() {
    new AnalyticsTracker().sendAdobeActionEnd("time.article");
  }

  @Override public void trackInAppPurchaseCompleted() {
    AnalyticsTracker tracker = new AnalyticsTracker();
    // Adds the user's purchase product id before the completion action is sent.
    tracker.addIAPProductId(user);
    tracker.sendAction("inappPurchase.completed");
  }

  @Override public void trackInAppPurchaseError(String message) {
    new AnalyticsTracker().addParam("inappPurchase.errorMessage", message)
        .sendAction("inappPurchase.error");
  }

  @Override public void trackInAppPurchaseStarted() {
    new AnalyticsTracker().sendAction("inappPurchase.start");
  }
}
