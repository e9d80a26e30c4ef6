package uk.co.tellelio.android.article.analytics;

import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.article.ui.model.NewsArticle;

/**
 * Analytics events for a single article screen: share, view, time spent and in-app purchase
 * attempts.
 */
public interface ArticleAnalytics {

  /**
   * When an article is shared through the native Android share
   */
  void shareArticleClicked(NewsArticle article);

  /**
   * Tracks an article view
   */
  void trackArticle(ArticleInfo info, NewsArticle article, String navigation, int networkState);

  /**
   * Same as the four-argument view tracking, but also records where in a carousel the article was
   * opened.
   */
  void trackArticle(ArticleInfo info, NewsArticle article, String navigation, int networkState, String carouselPosition);


  /**
   * Starts the timed "time.article" action. trackArticleTimeStop ends it.
   */
  void trackArticleTimeStart(ArticleInfo info, NewsArticle article, String navigation);

  /**
   * Ends the timer started by trackArticleTimeStart. No article details are sent with it.
   */
  void trackArticleTimeStop();

  /**
   * Called when in app purchase attempt has completed
   */
  void trackInAppPurchaseCompleted();

  /**
   * Called when in app purchase attempt has errored
   * @param message - the error message
   */
  void trackInAppPurchaseError(String message);


  /**
   * Called when in app purchase attempt has started
   */
  void trackInAppPurchaseStarted();

}
