/*
 * Sends stream navigation events as "stream" states, each tagged with how the user moved: scroll,
 * swipe, menu click, back button, first load or carousel swipe. Each tracking method except
 * trackCarouselHasBeenShown goes through fireTrackState. That method attaches section details,
 * login status, carousel position, the pid from preferences and user, and the current network
 * state. The network state comes from a listener that the constructor registers on the detector;
 * the listener overwrites the shared connection-type value each time the detector reports.
 */
package uk.co.tellelio.android.stream.analytics;

import java.util.concurrent.atomic.AtomicInteger;

import uk.co.tellelio.android.app.analytics.AnalyticsTracker;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.corelib.UserManager;

public class StreamAnalyticsImpl implements StreamAnalytics {

    private final UserManager user;
    private final PreferencesManager prefs;
    private final AtomicInteger connectionType;

    StreamAnalyticsImpl(UserManager user, PreferencesManager prefs,
            NetworkStateDetector networkStateDetector) {
        this.user = user;
        this.prefs = prefs;

        // Starts at -1, which is what events report until the detector's listener first sets a
        // value.
        this.connectionType = new AtomicInteger(-1);

        networkStateDetector.addListener(connectionType::set);
    }

    private void fireTrackState(String section,
            String sectionUid,
            String state,
            String carouselPosition) {
        // The section string fills both name slots of the article info; events that are not
        // carousel swipes pass an empty carousel position.
        new AnalyticsTracker("stream").addArticleInfo(section, section, sectionUid)
                .addLoginStatus(user)
                .addCarouselPosition("carouselPosition", carouselPosition)
                .addParam("navigation", state)
                .addTelegraphPid(prefs, user)
                .addNetworkState(connectionType.get())
                .sendStateToAdobe("stream");
    }

    public void trackCarouselHasBeenShown() {
        // Sends a bare state with no section, user or network details.
        new AnalyticsTracker().sendStateToAdobe("carouselFirstShown");
    }

    public void trackCarouselSwipeArticle(String articleId, String articleTitle,
            String carouselPosition) {
        fireTrackState(articleId,
                articleTitle,
                "carouselSwipe",
                carouselPosition);
    }

    @Override
    public void trackOnMenuClickedEvent(String section, String sectionUid) {
        fireTrackState(section, sectionUid, "menuclick", "");
    }

    @Override
    public void trackStreamFromArticleBack(String section, String sectionUid) {
        fireTrackState(section, sectionUid, "backbtnArticleClick", "");
    }

    public void trackStreamLaunchView(String articleId, String articleTitle) {
        // The first load always reports carousel position "0".
        fireTrackState(articleId,
                articleTitle,
                "firstLoad",
                "0");
    }

    @Override
    public void trackStreamSectionChanged(String section, String sectionUid) {
        fireTrackState(section, sectionUid, "scroll", "");
    }

    @Override
    public void trackStreamSectionChangedOnArticle(String section, String sectionUid) {
        fireTrackState(section, sectionUid, "swipe", "");
    }
}
