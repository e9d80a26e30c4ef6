/*
 * Stands for a stream that failed to load: it has no meta, reports isError as true, and answers
 * every list query with an empty list and every lookup with null, so it reads like an empty
 * stream.
 */
package uk.co.tellelio.android.content.stream

import uk.co.tellelio.android.content.model.ArticleInfo
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.content.model.StreamModel

class StreamModelError : StreamModel(null, null) {
    override fun getSectionPreviews(sectionUid: String): List<PreviewItem> {
        return listOf()
    }

    override fun getPreviews(): List<PreviewItem> {
        return listOf()
    }

    override fun getArticles(): List<ArticleInfo> {
        return listOf()
    }

    override fun getSponsored(): List<ArticleInfo> {
        return listOf()
    }

    override fun getArticleInfo(position: Int): ArticleInfo? {
        return null
    }

    override fun getFirstArticleTmgId(): Map<String, String>? {
        return null
    }

    override fun getSponsoredArticleInfo(position: Int): ArticleInfo? {
        return null
    }

    /**
     * The only member here that tells this model apart from an empty stream.
     */
    override fun isError(): Boolean {
        return true
    }
}
