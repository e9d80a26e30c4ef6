/*
 * Stand-in for the YouTube Android Player API's YouTubePlayer (the API is not served): the
 * player that a YouTubePlayerView hands over once initialized.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    enum ErrorReason { NOT_PLAYABLE }

    interface OnInitializedListener {
        void onInitializationSuccess(YouTubePlayer player, boolean wasRestored);
    }

    interface PlayerStateChangeListener {
        void onError(ErrorReason reason);
    }

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Loads the video with the given id and plays it. */
    void loadVideo(String videoId);
}
