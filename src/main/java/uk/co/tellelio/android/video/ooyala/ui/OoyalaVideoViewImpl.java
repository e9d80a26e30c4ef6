/*
 * Plays one Ooyala video inside the activity's layout and tells the controller when playback can
 * no longer go on. init must run before any other method, since it builds the player they all use.
 * After that, showVideo loads and plays an embed code, resume and pause follow the activity, and
 * getPlayedTime lets the activity save the position. The view also observes the player: the first
 * state change to COMPLETED or ERROR unregisters it and asks the controller to close the screen.
 */
package uk.co.tellelio.android.video.ooyala.ui;

import android.view.View;

import com.ooyala.android.OoyalaPlayer;
import com.ooyala.android.OoyalaPlayerLayout;
import com.ooyala.android.PlayerDomain;
import com.ooyala.android.ui.OoyalaPlayerLayoutController;

import java.util.Observable;
import java.util.Observer;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseViewImpl;
import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoController;

/**
 * Full-screen Ooyala player. The screen closes once the video has ended or cannot be played.
 */
public class OoyalaVideoViewImpl extends BaseViewImpl implements OoyalaVideoView, Observer {
    private static final String OOYALA_PLAYER_DOMAIN = "http://www.ooyala.com";
    private static final String OOYALA_P_CODE = "";

    private final OoyalaVideoController controller;

    /**
     * Null until init runs; every other method dereferences it.
     */
    private OoyalaPlayer player;

    public OoyalaVideoViewImpl(final OoyalaVideoController controller) {
        this.controller = controller;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_ooyala_video;
    }

    @Override
    public void init(final View contentView) {
        super.init(contentView);
        final OoyalaPlayerLayout playerLayout = contentView.findViewById(R.id.ooyala_player);
        player = new OoyalaPlayerLayoutController(playerLayout,
                new OoyalaPlayer(OOYALA_P_CODE, new PlayerDomain(OOYALA_PLAYER_DOMAIN))).getPlayer();
        // Registered once here, so update sees state changes from the first video on.
        player.addObserver(this);
    }

    @Override
    public void showVideo(final String embedId) {
        // 0 ms starts the video from the beginning.
        showVideo(embedId, 0);
    }

    @Override
    public void showVideo(final String embedId, final int playedTime) {
        // When the embed code is refused, nothing is played; the code is logged and the screen
        // closes.
        if (player.setEmbedCode(embedId)) {
            // playedTime is in milliseconds, e.g. 42000 starts playback 42 s in.
            player.play(playedTime);
        } else {
            Timber.e("Error playing ooyala video with embedCode: %s", embedId);
            controller.closeVideoPlayer();
        }
    }

    @Override
    public void resume() {
        player.resume();
    }

    @Override
    public void pause() {
        player.suspend();
    }

    @Override
    public int getPlayedTime() {
        // Gives the position in milliseconds, the same unit that showVideo(embedId, playedTime)
        // accepts back.
        return player.getPlayheadTime();
    }

    @Override
    public void update(final Observable observable, final Object notification) {
        if (OoyalaPlayer.STATE_CHANGED_NOTIFICATION_NAME.equals(notification)
                && (player.getState() == OoyalaPlayer.State.COMPLETED
                || player.getState() == OoyalaPlayer.State.ERROR)) {
            // Once removed, the view gets no further notifications, so closeVideoPlayer is called
            // at most once per registration.
            player.deleteObserver(this);
            controller.closeVideoPlayer();
        }
    }
}
