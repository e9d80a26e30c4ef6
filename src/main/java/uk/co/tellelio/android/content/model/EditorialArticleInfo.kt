/*
 * Maps an editorial stream preview and its section into article info. The section supplies the
 * uid, display name, page id and carousel flag, and the preview supplies everything else.
 */
package uk.co.tellelio.android.content.model

import uk.co.tellelio.corelib.contentapi.model.Preview

class EditorialArticleInfo(section: NewsSection, preview: Preview) : ArticleInfo(
    headline = preview.headline,
    sectionUid = section.uid(),
    sectionName = section.displayName(),
    url = preview.url,
    articleType = preview.articleType,
    pageId = section.pageId(),
    tmgId = preview.tmgId,
    isPremium = preview.isPremium,
    isSponsored = preview.isSponsored,
    isInsideCarousel = section.isCarouselSection
) {

    override fun getAnalyticsSectionName(): String = sectionName

    override fun getAnalyticsContentType(): String = "article"

    override val source: String get() = "editorial_stream"
}
