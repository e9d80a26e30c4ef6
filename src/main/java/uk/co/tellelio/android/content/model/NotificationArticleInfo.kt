/*
 * Builds article info for a notification: fixed section, type 2000, empty ids, not premium, and
 * position 0 (single), so it has no next or previous article.
 */
package uk.co.tellelio.android.content.model

class NotificationArticleInfo(headline: String, url: String) : ArticleInfo(
    headline = headline,
    sectionUid = "notification",
    sectionName = "Notification",
    url = url,
    articleType = 2000,
    pageId = "",
    tmgId = "",
    isPremium = false,
    isSponsored = false,
    isInsideCarousel = false,
    position = 0
) {
    override fun getAnalyticsSectionName(): String = sectionName

    override fun getAnalyticsContentType(): String = "article"


    override val source: String get() = "notification"

    companion object
}
