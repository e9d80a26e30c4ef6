/*
 * Lets the YouTube activity ask its screen to show a video by id.
 */
package uk.co.tellelio.android.video.youtube.ui;

import uk.co.tellelio.android.app.ui.BaseView;

/**
 * The YouTube player screen.
 */
public interface YouTubeView extends BaseView {

    void showVideo(String youTubeId);
}
