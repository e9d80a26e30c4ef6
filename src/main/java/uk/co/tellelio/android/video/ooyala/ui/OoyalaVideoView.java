package uk.co.tellelio.android.video.ooyala.ui;

import uk.co.tellelio.android.app.ui.BaseView;

/**
 * The Ooyala player screen. Times are in milliseconds.
 */
public interface OoyalaVideoView extends BaseView {

    void showVideo(String embedId);

    /**
     * Plays the video from the given time, as saved by the activity before it was recreated.
     */
    void showVideo(String embedId, int playedTime);

    void resume();

    void pause();

    int getPlayedTime();
}
