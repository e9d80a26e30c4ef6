/*
 * Maps a single editorial preview into article info the same way as the editorial variant, but
 * starts at position 0, so it has no next or previous article. Its source is still
 * editorial_stream.
 */
package uk.co.tellelio.android.content.model

import uk.co.tellelio.corelib.contentapi.model.Preview

class SponsoredArticleInfo(section: NewsSection, preview: Preview) : ArticleInfo(
    headline = preview.headline,
    sectionUid = section.uid(),
    sectionName = section.displayName(),
    url = preview.url,
    articleType = preview.articleType,
    pageId = section.pageId(),
    tmgId = preview.tmgId,
    isPremium = preview.isPremium,
    isSponsored = preview.isSponsored,
    isInsideCarousel = section.isCarouselSection,
    position = 0
) {

    override fun getAnalyticsSectionName(): String = sectionName

    override fun getAnalyticsContentType(): String = "article"

    override val source: String get() = "editorial_stream"
}
