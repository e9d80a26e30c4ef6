/*
 * Builds a card for a followed-feed preview and keeps its feed reason, so getPrimaryTopic returns
 * it.
 */
package uk.co.tellelio.android.content.model

import uk.co.tellelio.corelib.contentapi.model.Preview
import uk.co.tellelio.corelib.contentapi.model.Rendition

internal class FeedPreviewItem(preview: Preview,
                              rendition: Rendition?,
                              colours: ColourScheme,
                              screenWidth: Int
) : PreviewItem(
        cardType = preview.cardType,
        articleType = preview.articleType,
        tmgId = preview.tmgId,
        url = preview.url,
        headline = preview.headline,
        articleId = preview.articleId,
        colourScheme = colours,
        isPremium = preview.isPremium,
        isLive = preview.isLive,
        cardAssetUrl = rendition?.url ?: "",
        cardAssetHeight = rendition?.renderHeight(screenWidth) ?: 0,
        videoDuration = preview.videoDuration,
        _authors = ArrayList(preview.authors),
        _topics = ArrayList(preview.topics),
        feedReason = preview.feedReason
)
