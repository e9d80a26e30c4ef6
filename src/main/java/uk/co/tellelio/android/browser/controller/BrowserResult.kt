/*
 * Carries an article's tmgId, section uid, section name and page id as a result passed through an
 * Android Bundle, built either from ArticleInfo or from a Bundle written by toBundle.
 */
package uk.co.tellelio.android.browser.controller

import android.os.Bundle
import uk.co.tellelio.android.content.model.ArticleInfo

class BrowserResult private constructor(val tmgId: String, val sectionUid: String, private val sectionName: String, val pageId: String)
{
    companion object
    {
        private const val EXTRA_STREAM_TMG_ID = "tmg_id"
        private const val EXTRA_ARTICLE_SECTION_UID = "section_uid"
        private const val EXTRA_ARTICLE_SECTION_NAME = "section_name"
        private const val EXTRA_ARTICLE_PAGE_ID = "page_id"
    }

    /**
     * The bundle must hold all four keys, because each value goes to a non-null String parameter;
     * a bundle made by toBundle round-trips to the same four values.
     */
    constructor(bundle: Bundle) : this(bundle.getString(EXTRA_STREAM_TMG_ID), bundle.getString(EXTRA_ARTICLE_SECTION_UID),
                                       bundle.getString(EXTRA_ARTICLE_SECTION_NAME), bundle.getString(EXTRA_ARTICLE_PAGE_ID))

    constructor(article: ArticleInfo) : this(article.tmgId, article.sectionUid, article.sectionName, article.pageId)

    fun toBundle(): Bundle
    {
        val bundle = Bundle()
        bundle.putString(EXTRA_STREAM_TMG_ID, tmgId)
        bundle.putString(EXTRA_ARTICLE_SECTION_UID, sectionUid)
        bundle.putString(EXTRA_ARTICLE_SECTION_NAME, sectionName)
        bundle.putString(EXTRA_ARTICLE_PAGE_ID, pageId)
        return bundle
    }
}
