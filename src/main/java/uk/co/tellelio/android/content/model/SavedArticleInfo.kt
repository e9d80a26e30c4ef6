/*
 * Maps a saved-stream preview into article info under the fixed "saved" section. It uses the
 * article id as the page id, uses saved-stream analytics names, and never sits inside a carousel.
 */
package uk.co.tellelio.android.content.model

import uk.co.tellelio.corelib.contentapi.model.Preview

class SavedArticleInfo constructor(preview: Preview) : ArticleInfo(
    headline = preview.headline,
    sectionUid = SAVED_PAGE_ID,
    sectionName = "Saved",
    url = preview.url,
    articleType = preview.articleType,
    pageId = preview.articleId,
    tmgId = preview.tmgId,
    isPremium = preview.isPremium,
    isSponsored = preview.isSponsored,
    isInsideCarousel = false
) {
    override fun getAnalyticsContentType(): String = "myTelegraphSavedStreamClick"

    override fun getAnalyticsSectionName(): String = "myTelegraphSaved"

    override val source: String get() = "saved_stream"

    companion object {
        const val SAVED_PAGE_ID = "saved"
    }
}
