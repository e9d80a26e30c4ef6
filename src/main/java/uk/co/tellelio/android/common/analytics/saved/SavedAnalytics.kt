/*
 * Declares save and unsave article analytics events, each with id, headline and source.
 */
package uk.co.tellelio.android.common.analytics.saved

interface SavedAnalytics {
    fun saveArticle(articleId: String, articleHeadline: String, source: String)

    fun unSaveArticle(articleId: String, articleHeadline: String, source: String)
}
