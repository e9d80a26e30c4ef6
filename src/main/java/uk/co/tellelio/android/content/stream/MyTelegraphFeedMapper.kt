package uk.co.tellelio.android.content.stream

import android.util.DisplayMetrics
import uk.co.tellelio.android.content.model.ArticleInfo
import uk.co.tellelio.android.content.model.ContentMeta
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.corelib.contentapi.model.Preview
import uk.co.tellelio.corelib.contentapi.model.Stream

/**
 * Remaps stream into a format compatible with our UI.
 */
open class MyTelegraphFeedMapper(metrics: DisplayMetrics) {

    /**
     * The width in pixels is read once, when the mapper is built, and passed to every feed
     * preview.
     */
    private val deviceWidth = metrics.widthPixels
    /**
     * Remap the given stream to an understandable stream model via the given source data.
     */
    fun remapStream(meta: ContentMeta?, stream: Stream): StreamModel {
        // Previews from all sections are flattened in order into one list.
        val data = FeedModelData(meta)
        for (section in stream.sections) {
            for (preview in section.previews) {
                insertArticlePreview(preview, data)
            }
        }
        // This runs after the loop because the first and last articles depend on the final count.
        data.setPositionEndpoints()
        return data
    }

    /**
     * Transforms and inserts this preview into the given data model.
     *
     * @param preview   preview data object to be inserted.
     * @param model model the preview and its article info are added to.
     */
    private fun insertArticlePreview(preview: Preview, model: FeedModelData) {
        // Article colours depend only on whether the preview is premium.
        val articleColours = model.getArticleColours(preview.isPremium)

        // Build the preview item.
        val item = PreviewItem.createFeedPreview(preview, articleColours, deviceWidth)
        model.addPreviewItem(item)

        // Add article info to the model.
        val info = info(preview)
        // The preview's stream position is its article's index in the model, which links the two.
        item.streamPosition = model.addArticleInfo(info)
    }

    /**
     * Subclasses override this to build article info differently.
     */
    open fun info(preview: Preview): ArticleInfo {
        return ArticleInfo.fromFollowStream(preview)
    }

}
