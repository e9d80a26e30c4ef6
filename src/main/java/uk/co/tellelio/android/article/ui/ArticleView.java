package uk.co.tellelio.android.article.ui;

import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.article.ui.model.NewsArticle;

/**
 * Interface representing the view layer of the Article screen.
 */
public interface ArticleView extends BaseView {

    /**
     * Display the loading view.
     */
    void showLoading();

    /**
     * Hide the loading view.
     */
    void dismissLoading();

    /**
     * Display the article view.
     *
     * @param article ui model object representing an article
     */
    void showArticle(NewsArticle article);

    /**
     * Create a headline view and bind it to the info.
     *
     * @param articleInfo the article to display in this headline
     * @param colourScheme the colour scheme of this headline
     */
    void createHeadlineView(ArticleInfo articleInfo, ColourScheme colourScheme);

    /**
     * Loading progress
     */
    void enableRefreshFeedback(boolean enabled);

    /**
     * Hide error messages
     */
    void hideErrors();

    /**
     * Display the failed refresh error
     *
     * @param permanent is the error continual
     */
    void showError(boolean permanent);

    /**
     * Something is broken
     *
     * @param showSnackbar true if a snackbar should be displayed
     */
    void showArticleBrokenError(boolean showSnackbar);

    /**
     * The user is logged out
     */
    void showUserLoggedOutError();

    /**
     * Entitlements Api error , show a generic error
     */
    void showEntitlementsGenericError();

    /**
     * No entitlement found from the Entitlements Api for this user
     */
    void showNoEntitlementsError();

    /**
     * Execute a {@link Runnable} on first user scrolls the article
     *
     * @param runOnFirstScroll {@link Runnable} to execute on user interaction
     */
    void onFirstScroll(Runnable runOnFirstScroll);

    /**
     * Save the scroll state, to retrieve later
     */
    void saveScrollState();

    /**
     * Restore the scrollbar to a previously stored state
     */
    void restoreScrollState();

    /**
     * Set the refresh indicator colours to match the section
     */
    void setColourScheme(ColourScheme colourScheme);
}
