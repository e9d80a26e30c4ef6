/*
 * Contract for loading an article asynchronously with success or error callbacks, and for
 * cancelling a pending load of that article.
 */
package uk.co.tellelio.android.browser.repo

import uk.co.tellelio.android.content.model.ArticleInfo
import uk.co.tellelio.corelib.contentapi.model.Article

interface ArticleRepository
{
    interface ArticleLoadListener
    {
        fun onArticleLoaded(article: Article)

        fun onArticleLoadError()
    }

    fun cancelRequest(info: ArticleInfo)

    fun requestArticle(info: ArticleInfo, listener: ArticleLoadListener)
}
