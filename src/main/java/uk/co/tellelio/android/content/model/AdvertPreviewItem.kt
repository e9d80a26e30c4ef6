/*
 * Builds an advert card placeholder for a section, with no preview and an empty primary topic.
 */
package uk.co.tellelio.android.content.model

internal class AdvertPreviewItem(section: NewsSection) : PreviewItem(
    cardType = "dfp_ad",
    sectionUid = section.uid(),
    isAdvert = true,
    hasPreview = false
) {
    override fun getPrimaryTopic(): CharSequence = ""
}
