/*
 * Shows a YouTube video in the player view that init looks up, so init must run before showVideo.
 * showVideo initializes the player through a callback. When the callback runs, it attaches a
 * listener that logs the id and asks the controller to close the screen. It then loads the video,
 * unless the player came back restored.
 */
package uk.co.tellelio.android.video.youtube.ui;

import android.view.View;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseViewImpl;
import uk.co.tellelio.android.video.youtube.controller.YouTubeController;

/**
 * Full-screen YouTube player. The screen closes when the video cannot be played.
 */
public class YouTubeViewImpl extends BaseViewImpl implements YouTubeView {

    private final YouTubeController controller;

    private YouTubePlayerView playerView;

    public YouTubeViewImpl(final YouTubeController controller) {
        this.controller = controller;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_youtube;
    }

    @Override
    public void init(final View contentView) {
        super.init(contentView);
        // Stays null until this runs, and showVideo dereferences it.
        playerView = contentView.findViewById(R.id.youtube_player);
    }

    @Override
    public void showVideo(final String youTubeId) {
        playerView.initialize((player, wasRestored) -> {
            player.setPlayerStateChangeListener(reason -> {
                Timber.e("Error playing YouTube video %s: %s", youTubeId, reason);
                controller.closeVideoPlayer();
            });
            // wasRestored is true when the player is brought back after recreation; in that case
            // no new load is requested.
            if (!wasRestored) {
                player.loadVideo(youTubeId);
            }
        });
    }
}
