/*
 * Lets the video view ask its host activity to close the player.
 */
package uk.co.tellelio.android.video.ooyala.controller;

public interface OoyalaVideoController {

    void closeVideoPlayer();

}
