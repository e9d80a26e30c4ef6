/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView (the API is not served, and
 * there is no YouTube service here). Its player plays no media: the view shows the video id and
 * the player's state as text. The real initialize also takes a developer key; the app ships none,
 * so this one takes only the listener. An empty video id is not playable.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout {
    private final TextView statusText;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setGravity(Gravity.CENTER);
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(new Player(), false);
    }

    private final class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateChangeListener;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateChangeListener = listener;
        }

        @Override
        public void loadVideo(String videoId) {
            if (videoId == null || videoId.isEmpty()) {
                statusText.setText("YouTube video\nERROR");
                if (stateChangeListener != null) {
                    stateChangeListener.onError(ErrorReason.NOT_PLAYABLE);
                }
            } else {
                statusText.setText("YouTube video " + videoId + "\nPLAYING");
            }
        }
    }
}
