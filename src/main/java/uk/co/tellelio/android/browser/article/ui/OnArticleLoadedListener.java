package uk.co.tellelio.android.browser.article.ui;

import uk.co.tellelio.android.browser.article.ui.model.NewsArticle;

/**
 * Listener Interface to be called when the article is loaded and/or visible
 *
 */
public interface OnArticleLoadedListener {

  /**
   * Loaded and visible are reported through separate callbacks, and either may come alone.
   */
  void onArticleLoaded(NewsArticle article);

  void onArticleVisible(NewsArticle article);
}
