/*
 * Defines the analytics events for an article screen: article views, timing of how long an article
 * is read, share clicks and section changes. Callers pass the article metadata and the display
 * model, plus the navigation source and network type where the event needs them.
 */
package uk.co.tellelio.android.browser.article.analytics;

import uk.co.tellelio.android.browser.article.ui.model.NewsArticle;
import uk.co.tellelio.android.content.model.ArticleInfo;

public interface ArticleAnalytics {

  void trackArticle(final ArticleInfo articleInfo, final NewsArticle article, final String requestSource,
      final int networkType, final boolean isStoredOffline);

  /**
   * Same as the five-argument form, with a carousel position also recorded. The five-argument form
   * in ArticleAnalyticsImpl passes an empty string here.
   */
  void trackArticle(final ArticleInfo articleInfo, final NewsArticle article, final String requestSource,
      final int networkType, final boolean isStoredOffline, final String carouselPosition);

  void trackArticleTimeStart(final ArticleInfo articleInfo, final NewsArticle article,
      final String requestSource);

  void trackArticleTimeStop();

  void shareArticleClicked(final NewsArticle newsArticle);

  void trackSectionChanged(final String sectionName, final String channel, final String requestSource, int networkType);
}
