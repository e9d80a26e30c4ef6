/*
 * Tracks stream events by building a new AnalyticsTracker for each one. Four of the five events go
 * through fireTrackState, which adds article, login, carousel, navigation, id and network details
 * before sendStateToAdobe. The onboarding event sends a single action instead. The connection type
 * comes from an atomic field that the detector's listener writes and every state event reads.
 */
package uk.co.tellelio.android.navstream.analytics;

import java.util.concurrent.atomic.AtomicInteger;

import uk.co.tellelio.android.app.analytics.AnalyticsTracker;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.corelib.UserManager;

/**
 * Integrates with Adobe's analytics sdk to report user actions.
 */
public class StreamAnalyticsImpl implements StreamAnalytics {

    private final UserManager user;
    /**
     * Holds -1 until the detector first calls the listener; AtomicInteger makes the listener's
     * writes visible to whichever thread fires events.
     */
    private final AtomicInteger connectionType = new AtomicInteger(-1);
    private final LocalPersistentStore localStore;

    StreamAnalyticsImpl(UserManager user, LocalPersistentStore localStore, NetworkStateDetector networkDetector) {
        this.user = user;
        this.localStore = localStore;

        // The detector keeps this listener, so each instance follows every later change in
        // connection type.
        networkDetector.addListener(connectionType::set);
    }

    @Override
    public void trackStreamFromArticleBack(String streamName, String articleName) {
        fireTrackState("stream", streamName, articleName, "backbtnArticleClick", "");
    }

    @Override
    public void trackMyFeedFromOnboarding() {
        new AnalyticsTracker()
                .addParam("navigation", "myTelegraphOnboarding")
                .sendAction("myTelegraphFeed");
    }

    @Override
    public void trackOnMenuClickedEvent(String type, String tappedItem, String streamName, String articleTitle) {
        // The caller's event name becomes the tracker type, and the tapped item becomes the
        // navigation value.
        fireTrackState(type, streamName, articleTitle, tappedItem, "");
    }

    @Override public void trackStreamSwipe(final String streamTitle, final String articleTitle) {
        fireTrackState("stream", streamTitle, articleTitle, "menuswipe", "");
    }

  @Override public void trackStreamTabClick(final String streamTitle, final String articleTitle) {
    fireTrackState("stream",streamTitle, articleTitle, "menuclicktopnav", "");
  }

    /**
     * Every caller passes an empty position, and the stream name fills both stream slots of
     * addArticleInfo.
     */
    private void fireTrackState(String type, String streamName, String articleTitle, String tappedItem, String position) {
        new AnalyticsTracker(type)
                .addArticleInfo(streamName, streamName, articleTitle)
                .addLoginStatus(user)
                .addCarouselPosition("carouselPosition", position)
                .addParam("navigation", tappedItem)
                .addTelegraphPid(localStore, user)
                .addNetworkState(connectionType.get())
                .sendStateToAdobe("stream");
    }
}
