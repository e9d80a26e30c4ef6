/*
 * Sends one analytics action per save or unsave on a new AnalyticsTracker, carrying the article
 * id, headline and source plus a flag key set to "1" that names the event.
 */
package uk.co.tellelio.android.common.analytics.saved

import uk.co.tellelio.android.app.analytics.AnalyticsTracker

class SavedAnalyticsImpl : SavedAnalytics {

    private val articleIdKey = "preference.articleID"
    /**
     * This field shares its name with the headline parameter, so the methods use
     * this.articleHeadline for the key and the bare name for the value.
     */
    private val articleHeadline = "preference.articleName"
    private val articleSave = "article.save"
    private val articleUnSave = "article.unsave"
    private val articleSaveAction = "save article"
    private val articleUnsaveAction = "unsave article"

    override fun saveArticle(articleId: String, articleHeadline: String, source: String) {
        AnalyticsTracker()
                .addParam(articleIdKey, articleId)
                .addParam(this.articleHeadline, articleHeadline)
                .addParam("preference.source", source)
                .addParam(articleSave, "1")
                .sendAction(articleSaveAction)
    }

    override fun unSaveArticle(articleId: String, articleHeadline: String, source: String) {
        AnalyticsTracker()
                .addParam(articleIdKey, articleId)
                .addParam(this.articleHeadline, articleHeadline)
                .addParam("preference.source", source)
                .addParam(articleUnSave, "1")
                .sendAction(articleUnsaveAction)
    }
}
