/*
 * Contract between the standard preview card's view and its presenter. The view exposes one setter
 * per visual change, mostly argument-free colour or style switches and Boolean visibility toggles,
 * and StandardPreviewConfigurator calls them in a fixed order while binding.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.viewholders.standardpreview

import uk.co.tellelio.android.common.BaseContract

interface StandardPreviewContract {

    /**
     * Colour setters take no value, so the concrete view decides which actual colours each name
     * maps to.
     */
    interface View : BaseContract.View {

        fun setPremiumContainerBackgroundWhiteColor()

        fun setPremiumContainerBackgroundSecondaryColor()

        fun setPremiumLabelTextColorPremium()

        fun setSponsoredLabelVisibility(visibility: Boolean)

        fun setHeadlineContainerBackgroundWhite()

        fun setHeadlineContainerBackgroundRed()

        fun setHeadlineContainerColorSponsored()

        fun setHeadlineContainerSecondaryColor()

        fun setHeadline()

        fun setLiveHeadline(liveHeadline: String)

        fun setTitleToComment()

        fun setTitleIconVisibility(visibility: Boolean)

        fun setTitleIconToPlay()

        fun setTitleIconColorPrimary()

        fun setTitleIconColorSecondary()

        fun setBylineContainerBackgroundWhiteColor()

        fun setBylineContainerBackgroundSecondaryColor()

        fun setBylineTextBlack()

        fun setBylineTextPremiumColor()

        fun setBylineTextColorWhite()

        fun setLiveIconVisibility(visibility: Boolean)

        /**
         * The duration text and its visibility are separate calls, and the presenter hides the
         * duration when the string is empty.
         */
        fun setTextDuration(videoDuration: String)
        fun setDurationVisibility(visibility: Boolean)

        fun setPlayIconLayoutVisibility(visibility: Boolean)

        fun setFooterPatternVisbility(visibility: Boolean)

        fun setFooterPatternPremiumColor()

        fun setFooterPatternStandardColor()

        fun setImageViewAssetVisibility(visibility: Boolean)

        fun setImageViewAssetLayoutHeight(cardAssetHeight: Int)

        fun loadImageViewAsset(cardAssetUrl: String)

        fun setPlayIconColorPrimary()

        fun setPlayIconColorSecondary()

    }

    /**
     * Abstract so that concrete presenters supply the binding logic, while the base presenter type
     * is bound to this View.
     */
    abstract class Presenter : BaseContract.Presenter<View>()

}
