/*
 * Immutable message carrying the identifier of one article, set once at construction.
 */
package uk.co.tellelio.android.ui.otto;

public class ArticleReadNotification {

    private final String articleId;

    public ArticleReadNotification(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
