package uk.co.tellelio.android.article.ui;

import uk.co.tellelio.android.article.ui.model.NewsArticle;

/**
 * Receives a fully parsed NewsArticle, ready to pass to ArticleView.showArticle.
 */
public interface OnArticleLoadedListener {

    /**
     * An article has been parsed and is ready to
     * display using the ArticleView.
     *
     * @param newsArticle The parsed article
     */
    void onArticleLoaded(NewsArticle newsArticle);

}
