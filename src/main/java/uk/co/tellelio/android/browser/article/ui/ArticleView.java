package uk.co.tellelio.android.browser.article.ui;

import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.browser.article.ui.model.NewsArticle;
import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.android.content.model.ColourScheme;

/**
 * Operations of the article screen: saving and restoring scroll position, pull-to-refresh
 * feedback, colour and headline setup, showing the article body, and the loading, error, offline
 * and entitlement messages.
 */
public interface ArticleView extends BaseView {

  void saveScrollState();

  void restoreScrollState();

  void enableRefreshFeedback(boolean enable);

  void setColourScheme(ColourScheme colourScheme);

  void createHeadlineView(ArticleInfo article, ColourScheme colorScheme);

  void showArticle(NewsArticle article);

  void showArticleBrokenError(boolean persists);

  void showError(boolean showRefresh);

  void hideErrors();

  void dismissLoading();

  void showNoEntitlementsError();

  void showEntitlementsGenericError();

  void showNotAvailableOfflineMsg();

  void showUserLoggedOutError();
}
