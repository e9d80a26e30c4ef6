package uk.co.tellelio.android.stream.analytics;

public interface StreamAnalytics {

    /**
     * Track a stream section change while scrolling
     */
    void trackStreamSectionChanged(String section, String sectionUid);

    /**
     * Track a stream section change made by tapping an entry in the menu.
     */
    void trackOnMenuClickedEvent(String section, String sectionUid);

    /**
     * Track a stream section change made by swiping
     */
    void trackStreamSectionChangedOnArticle(String section, String sectionUid);

    /**
     * Track going back to the stream with the article back button
     */
    void trackStreamFromArticleBack(String section, String sectionUid);
}
