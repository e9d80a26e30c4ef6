/*
 * Holds a flat feed as two lists, preview items and article infos, filled by addPreviewItem and
 * addArticleInfo and then finished by setPositionEndpoints, which marks the first and last article
 * or a single one. Readers get read-only views of the lists. Sections are ignored, and the
 * sponsored, first-article and colour queries give fixed empty, null or follow-stream results.
 */
package uk.co.tellelio.android.content.stream

import com.crashlytics.android.core.CrashlyticsCore
import timber.log.Timber
import uk.co.tellelio.android.content.model.ArticleInfo
import uk.co.tellelio.android.content.model.ColourScheme
import uk.co.tellelio.android.content.model.ContentMeta
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.content.model.StreamModel
import java.util.Collections

class FeedModelData(meta: ContentMeta?) : StreamModel(null, meta) {
    private val articles = ArrayList<ArticleInfo>()
    private val previews = ArrayList<PreviewItem>()

    /**
     * The uid is ignored, so every section gets all previews; the view also shows items added
     * later.
     */
    override fun getSectionPreviews(sectionUid: String): List<PreviewItem> {
        return Collections.unmodifiableList(previews)
    }

    override fun getPreviews(): List<PreviewItem> {
        return Collections.unmodifiableList(previews)
    }

    override fun getArticles(): List<ArticleInfo> {
        return Collections.unmodifiableList(articles)
    }

    override fun getSponsored(): List<ArticleInfo> {
        return emptyList()
    }

    override fun getArticleInfo(position: Int): ArticleInfo? {
        Timber.d("getArticleInfo")
        // A position outside the list, negative included, logs size and position to Crashlytics
        // and gives null; for example size 3 and position 3 give null.
        return if (position >= 0 && position < articles.size) articles[position] else {
            CrashlyticsCore.getInstance().log("ContentRepoImpl.getArticleInfo() - return null. Size = " + articles.size +
                    " pos = " + position)
            null
        }
    }

    fun addPreviewItem(preview: PreviewItem) {
        previews.add(preview)
    }

    /**
     * Returns the new article's index, used as its preview's stream position; the third call
     * returns 2.
     */
    fun addArticleInfo(info: ArticleInfo): Int {
        articles.add(info)
        return articles.size - 1
    }

    /**
     * Call after all articles are added, so the marked endpoints are the final ones.
     */
    fun setPositionEndpoints() {
        when (articles.size) {
            0 -> {
                // Empty stream: nothing to mark.
            }
            1 -> {
                // Single item stream
                articles[0].setIsSingle()
            }
            else -> {
                // Normal stream
                articles[0].setIsFirst()
                articles[articles.size - 1].setIsLast()
            }
        }
    }

    /**
     * Every section uid, null included, gets the follow-stream colours.
     */
    override fun getSectionColours(sectionUid: String?): ColourScheme {
        return getFollowStreamColours()
    }

    override fun getFirstArticleTmgId(): Map<String, String>? {
        return null
    }

    override fun getSponsoredArticleInfo(position: Int): ArticleInfo? {
        return null
    }
}
