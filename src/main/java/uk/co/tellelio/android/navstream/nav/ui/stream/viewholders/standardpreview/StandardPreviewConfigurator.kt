/*
 * Presenter that styles a standard preview card from a PreviewItem through its view contract.
 * extendBinding first sets the sponsored label, the white container backgrounds for non-live items
 * and the headline. It then branches on articleType to one configure step per known type, and each
 * step ends by configuring the image section from cardType. Premium styling applies only to items
 * that are premium and not sponsored.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.viewholders.standardpreview

import uk.co.tellelio.android.content.model.PreviewItem

class StandardPreviewConfigurator : StandardPreviewContract.Presenter() {

    /**
     * Article types other than 2000 to 2003 get only the shared sponsored, background and headline
     * steps, which leaves icons, footer pattern and image untouched.
     */
    internal fun extendBinding(preview: PreviewItem) {
        view.setSponsoredLabelVisibility(preview.isSponsored)

        setBackgroundColor(preview)

        if (preview.isLive) {
            view.setLiveHeadline(preview.getHeadline())
        } else {
            view.setHeadline()
        }

        if (preview.articleType == 2001) {
            configureVideo(preview)
        } else if (preview.articleType == 2000) {
            configureStandard(preview)
        } else if (preview.articleType == 2003) {
            configureComment(preview)
        } else if (preview.articleType == 2002) {
            configureLive(preview)
        }
    }

    private fun setBackgroundColor(preview: PreviewItem) {
        // Live items are skipped here because configureLive sets their secondary container colours
        // instead.
        if (!preview.isLive) {
            if (preview.isSponsored){
                view.setHeadlineContainerColorSponsored()
            } else {
                view.setHeadlineContainerBackgroundWhite()
            }
            view.setPremiumContainerBackgroundWhiteColor()
            view.setBylineContainerBackgroundWhiteColor()
        }
    }

    private fun configureVideo(preview: PreviewItem) {
        // Only small and medium card types are styled here. Small shows a play title icon, and
        // medium shows the play overlay with a duration that is hidden when empty. Any other
        // cardType gets neither.
        if (preview.cardType == "small") {
            view.setTitleIconVisibility(true)
            view.setTitleIconToPlay()
            view.setPlayIconLayoutVisibility(false)

            if (isPremium(preview)) {
                view.setTitleIconColorPrimary()
            } else {
                view.setTitleIconColorSecondary()
            }
        } else if (preview.cardType == "medium") {
            view.setTitleIconVisibility(false)
            view.setPlayIconLayoutVisibility(true)

            if (isPremium(preview)) {
                view.setPlayIconColorPrimary()
            } else {
                view.setPlayIconColorSecondary()
            }

            view.setTextDuration(preview.videoDuration)
            view.setDurationVisibility(preview.videoDuration.isNotEmpty())
        }

        view.setLiveIconVisibility(false)

        view.setBylineTextBlack()

        view.setFooterPatternVisbility(false)

        configureImageSection(preview)
    }

    private fun configureStandard(preview: PreviewItem) {
        view.setTitleIconVisibility(false)
        view.setLiveIconVisibility(false)
        view.setPlayIconLayoutVisibility(false)

        view.setBylineTextBlack()

        view.setFooterPatternVisbility(false)

        configureImageSection(preview)
    }

    private fun configureComment(preview: PreviewItem) {
        view.setTitleIconVisibility(true)
        view.setLiveIconVisibility(false)

        view.setTitleToComment()
        view.setTitleIconColorPrimary()
        view.setPlayIconLayoutVisibility(false)

        // The footer pattern shows only on small comment cards, coloured by the premium rule.
        if (preview.cardType == "small") {
            view.setFooterPatternVisbility(true)
            if (isPremium(preview)) {
                view.setFooterPatternPremiumColor()
            } else {
                view.setFooterPatternStandardColor()
            }
        } else {
            view.setFooterPatternVisbility(false)
        }

        configureImageSection(preview)
    }

    private fun configureLive(preview: PreviewItem) {
        view.setTitleIconVisibility(false)
        view.setLiveIconVisibility(true)
        view.setPremiumContainerBackgroundSecondaryColor()
        view.setBylineContainerBackgroundSecondaryColor()
        view.setPlayIconLayoutVisibility(false)
        view.setFooterPatternVisbility(false)

        // Premium live cards recolour the premium label and byline, while others get the red
        // headline background and white byline text.
        if (isPremium(preview)) {
            view.setPremiumLabelTextColorPremium()
            view.setBylineTextPremiumColor()
        } else {
            view.setHeadlineContainerBackgroundRed()
            view.setBylineTextColorWhite()
        }

        view.setHeadlineContainerSecondaryColor()

        configureImageSection(preview)
    }

    private fun configureImageSection(preview: PreviewItem) {
        // Small cards never show the asset. Medium cards show it only for a non-empty URL but
        // apply the height and make the load call either way. Other card types leave the image
        // view as it was.
        if (preview.cardType == "small") {
            view.setImageViewAssetVisibility(false)
        } else if (preview.cardType == "medium") {
            view.setImageViewAssetVisibility(preview.cardAssetUrl.isNotEmpty())
            view.setImageViewAssetLayoutHeight(preview.cardAssetHeight)
            view.loadImageViewAsset(preview.cardAssetUrl)
        }
    }

    /**
     * Sponsored wins over premium, so an item with both flags is styled as non-premium.
     */
    private fun isPremium(previewItem: PreviewItem): Boolean {
        return previewItem.isPremium && !previewItem.isSponsored
    }

}
