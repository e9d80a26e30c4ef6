/*
 * Builds a sponsored preview item from a Preview, its section's uid and an optional Rendition,
 * passing the fixed flag pattern false, true, false to PreviewItem and reporting no primary topic.
 */
package uk.co.tellelio.android.content.model

import uk.co.tellelio.corelib.contentapi.model.Preview
import uk.co.tellelio.corelib.contentapi.model.Rendition

/**
 * With no rendition the image URL is empty and the height 0; otherwise renderHeight sizes it for
 * screenWidth. Authors and topics are copied into new lists.
 */
class SponsoredPreviewItem(preview: Preview, section: NewsSection, rendition: Rendition?, colours: ColourScheme, screenWidth: Int) :
    PreviewItem(
        preview.cardType, preview.articleType, preview.tmgId, preview.url, preview.headline, section.uid(),
        preview.articleId, colours, preview.isPremium, preview.isLive, false, true, false, rendition?.url ?: "", rendition?.renderHeight(screenWidth) ?: 0,
        preview.videoDuration, ArrayList(preview.authors), ArrayList(preview.topics), preview.feedReason
    ) {
    override fun getPrimaryTopic(): CharSequence = ""
}
