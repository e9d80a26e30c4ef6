/*
 * Builds a standard preview item from a Preview, its section's uid and an optional Rendition,
 * passing false for all three fixed flags to PreviewItem.
 */
package uk.co.tellelio.android.content.model

import uk.co.tellelio.corelib.contentapi.model.Preview
import uk.co.tellelio.corelib.contentapi.model.Rendition

/**
 * A null rendition gives an empty image URL and height 0; authors and topics are copied into new
 * lists.
 */
class StandardPreviewItem(preview: Preview, section: NewsSection, rendition: Rendition?, colours: ColourScheme, screenWidth: Int) :
    PreviewItem(
        preview.cardType, preview.articleType, preview.tmgId, preview.url, preview.headline, section.uid(),
        preview.articleId, colours, preview.isPremium, preview.isLive, false, false, false, rendition?.url ?: "", rendition?.renderHeight(screenWidth) ?: 0,
        preview.videoDuration, ArrayList(preview.authors), ArrayList(preview.topics), preview.feedReason
    )
