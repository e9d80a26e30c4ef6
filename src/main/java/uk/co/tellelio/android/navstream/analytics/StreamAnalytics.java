package uk.co.tellelio.android.navstream.analytics;

/**
 * Responsible for tracking stream related user actions.
 */
public interface StreamAnalytics {

    /**
     * Tracks user clicking article from stream and then going back (e.g via back button)
     *
     * @param streamName  stream the article was clicked from
     * @param articleName name of the clicked article
     */
    void trackStreamFromArticleBack(String streamName, String articleName);

    /**
     * Tracks My Telegraph feed being viewed after initial onboarding.
     */
    void trackMyFeedFromOnboarding();

    /**
     * Tracks user clicking on menu item
     *
     * @param eventName    type of event
     * @param tappedItem   item the user clicked
     * @param streamName   stream the article was clicked from
     * @param articleTitle title of the article the user was reading
     */
    void trackOnMenuClickedEvent(String eventName, String tappedItem, String streamName, String articleTitle);

    /**
     * Tracks stream tab being swiped by user
     *
     * @param streamTitle stream the article was clicked from
     * @param articleTitle The title of the article the user was reading at the time
     */
    void trackStreamSwipe(String streamTitle, String articleTitle);

  /**
   * Tracks stream tab being clicked by user
   *
   * @param streamTitle stream the article was clicked from
   * @param articleTitle The title of the article the user was reading at the time
   */
  void trackStreamTabClick(String streamTitle, String articleTitle);
}
