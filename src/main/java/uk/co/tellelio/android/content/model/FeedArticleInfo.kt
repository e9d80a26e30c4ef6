/*
 * Maps a followed-feed preview into article info under the fixed "follow" section. It uses the
 * article id as the page id, uses fixed analytics names, and is never inside a carousel.
 */
package uk.co.tellelio.android.content.model

import uk.co.tellelio.corelib.contentapi.model.Preview

class FeedArticleInfo(preview: Preview) : ArticleInfo(
    headline = preview.headline,
    sectionUid = FOLLOW_PAGE_ID,
    sectionName = "My Feed",
    url = preview.url,
    articleType = preview.articleType,
    pageId = preview.articleId,
    tmgId = preview.tmgId,
    isPremium = preview.isPremium,
    isSponsored = preview.isSponsored,
    isInsideCarousel = false
) {

    override fun getAnalyticsContentType(): String = "myTelegraphFeedClick"

    override fun getAnalyticsSectionName(): String = "myTelegraphFeed"

    override val source: String get() = "follow_stream"

    companion object {
        const val FOLLOW_PAGE_ID = "follow"
    }
}
