/*
 * List item for an Ooyala-hosted video in an article. At construction it picks the preview
 * rendition for the screen width, keeps the embed ID and duration, and builds the caption.
 * OoyalaVideoViewHolder receives the network detector when it is created, and receives the image
 * loader, width, play button colour and media details on each bind.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets

import android.content.res.Resources
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import uk.co.tellelio.android.R
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder
import uk.co.tellelio.android.browser.article.ui.viewholders.OoyalaVideoViewHolder
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.common.net.NetworkStateDetector
import uk.co.tellelio.android.content.utils.ContentUtils
import uk.co.tellelio.corelib.contentapi.model.Asset
import uk.co.tellelio.corelib.contentapi.model.Rendition

/**
 * This asset contains the media ID used by Ooyala for playing its own embed videos,
 * video duration, image & the media caption for a video
 */
class NewsOoyalaVideoAsset(heading: ArticleStickyAsset<*>?, video: Asset.OoyalaVideoAsset, private val imageLoader: ImageLoader,
                           private val networkState: NetworkStateDetector, private val playButtonColour: Int,
                           displayMetrics: DisplayMetrics, resources: Resources) : NewsAssetItem(heading) {
    /**
     * Kept as a field, unlike in the image asset, because the holder's bind needs the width too.
     */
    private val deviceWidth: Int
    /**
     * May be null, since nothing checks the lookup result; bind then sends an empty URL.
     */
    private val rendition: Rendition?
    private val videoEmbedId: String?
    private val videoDuration: String?
    private val caption: Spanned
    private val contentDescription: String?

    init {
        // Determine which rendition to display.
        deviceWidth = displayMetrics.widthPixels
        // The caption padding, converted to pixels, goes into the built caption.
        val captionPadding = resources.getDimensionPixelSize(R.dimen.image_caption_padding)
        rendition = ContentUtils.findDeviceRendition(deviceWidth, video.renditions)
        videoEmbedId = video.videoEmbeddedId
        videoDuration = video.videoDuration
        caption = ContentUtils.buildAssetCaption(video.caption ?: "", video.copyright, captionPadding)
        contentDescription = video.altText
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<*>): BaseArticleViewHolder {
        // The network detector goes to the holder once, at creation, instead of on every bind.
        return OoyalaVideoViewHolder(view, adapter, networkState)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<*>, holder: BaseArticleViewHolder, position: Int, payloads: MutableList<Any?>) {
        (holder as OoyalaVideoViewHolder).bind(imageLoader, deviceWidth, playButtonColour, if (rendition != null) rendition.url else "", videoEmbedId, videoDuration, caption, contentDescription)
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_news_video_ooyala
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Always force the video view to refresh, don't differentiate on data.
     */
    override fun equals(other: Any?) = false
}
