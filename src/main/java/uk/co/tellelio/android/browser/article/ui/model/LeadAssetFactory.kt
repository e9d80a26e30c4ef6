/*
 * Maps a content API lead asset to the list item model shown at the top of an article. Each item
 * kind receives only the dependencies it needs from the shared argument list. Ooyala video,
 * YouTube video and image assets are accepted; any other kind, or null, raises
 * IllegalArgumentException.
 */
package uk.co.tellelio.android.browser.article.ui.model

import android.content.res.Resources
import android.util.DisplayMetrics
import uk.co.tellelio.android.browser.article.ui.model.assets.LeadImageAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsAssetItem
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsOoyalaVideoAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsYouTubeVideoAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.SponsoredDetailAsset
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.common.net.NetworkStateDetector
import uk.co.tellelio.android.common.utils.debugName
import uk.co.tellelio.corelib.contentapi.model.Asset

/**
 * Creates the correct lead asset view depending on the type.
 */
class LeadAssetFactory {

    /**
     * Returns a cast version depending on type.
     */
    fun create(heading: SponsoredDetailAsset?, leadAsset: Asset?, imageLoader: ImageLoader, networkDetector: NetworkStateDetector, colourScheme: Int, displayMetrics: DisplayMetrics, resources: Resources): NewsAssetItem {
        // The YouTube branch gets no Resources, and the image branch gets no network detector or
        // colour scheme, so those arguments go unused for those kinds. A null leadAsset matches no
        // `is` branch and falls to else, where the safe call puts "null" into the message.
        return when (leadAsset) {
            is Asset.OoyalaVideoAsset -> NewsOoyalaVideoAsset(heading, leadAsset, imageLoader, networkDetector, colourScheme, displayMetrics, resources)
            is Asset.YouTubeVideoAsset -> NewsYouTubeVideoAsset(heading, leadAsset, imageLoader, networkDetector, colourScheme, displayMetrics)
            is Asset.ImageAsset -> LeadImageAsset(heading, leadAsset, imageLoader, displayMetrics, resources)
            else -> throw IllegalArgumentException("Unexpected lead asset type: ${leadAsset?.debugName()}")
        }
    }
}
