package uk.co.tellelio.android.browser.article.ui.model.assets

import android.content.res.Resources
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import uk.co.tellelio.android.R
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder
import uk.co.tellelio.android.browser.article.ui.viewholders.ImageViewHolder
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.content.utils.ContentUtils
import uk.co.tellelio.corelib.contentapi.model.Asset
import uk.co.tellelio.corelib.contentapi.model.Rendition

abstract class NewsImageAsset(
        header: ArticleStickyAsset<*>?,
        image: Asset.ImageAsset,
        private val imageLoader: ImageLoader,
        displayMetrics: DisplayMetrics,
        resources: Resources
) : NewsAssetItem(header) {
    private val rendition: Rendition?
    private val caption: Spanned
    /**
     * Comes from the image alt text and may be null.
     */
    private val contentDescription: String?
    private val imageHeight: Int

    init {
        // Determine which rendition to display and set the height to maintain the aspect ratio.
        val deviceWidth = displayMetrics.widthPixels
        // The caption padding, converted to pixels, goes into the built caption.
        val captionPadding = resources.getDimensionPixelSize(R.dimen.image_caption_padding)
        rendition = ContentUtils.findDeviceRendition(deviceWidth, image.renditions)
        caption = ContentUtils.buildAssetCaption(image.caption ?: "", image.copyright, captionPadding)
        contentDescription = image.altText
        // The renditions must yield a match, since the `!!` throws NullPointerException otherwise.
        // For example, an aspect ratio of 0.5625 on a 1080-pixel width gives 607.5, which toInt
        // truncates to 607.
        imageHeight = (ContentUtils.calculateAspectRatio(rendition!!) * deviceWidth).toInt()
    }

    /**
     * The holder must be the ImageViewHolder made by createViewHolder.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<*>, holder: BaseArticleViewHolder, position: Int, payloads: MutableList<Any?>) {
        (holder as ImageViewHolder).bind(imageLoader, caption, rendition, imageHeight, contentDescription)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<*>): BaseArticleViewHolder {
        return ImageViewHolder(view, adapter)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Always force the image view to refresh, don't differentiate on data.
     */
    override fun equals(other: Any?) = false
}
