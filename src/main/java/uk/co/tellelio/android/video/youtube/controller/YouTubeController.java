package uk.co.tellelio.android.video.youtube.controller;

/**
 * Lets the view close the player. The activity does this by finishing.
 */
public interface YouTubeController {

    void closeVideoPlayer();

}
