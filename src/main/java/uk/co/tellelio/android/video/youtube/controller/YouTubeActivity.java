/*
 * Launches and hosts a full-screen YouTube screen. launch puts the video id into the intent.
 * onCreate injects the view, lays it out and hands it the id, and the view later calls
 * closeVideoPlayer, which finishes the activity.
 */
package uk.co.tellelio.android.video.youtube.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;

import dagger.android.AndroidInjection;

import uk.co.tellelio.android.video.youtube.ui.YouTubeView;

/**
 * Full-screen YouTube player for the video id given to launch.
 */
public class YouTubeActivity extends YouTubeBaseActivity implements YouTubeController {
    private static final String KEY_YOUTUBE_ID = "youtube_id";

    YouTubeView mView;

    public static void launch(final Context context, final String youTubeId) {
        final Intent intent = new Intent(context, YouTubeActivity.class);
        intent.putExtra(KEY_YOUTUBE_ID, youTubeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Must come before setContentView, since mView is used right after and only injection sets
        // it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(mView.getLayoutResourceId());
        // The decor view is the whole window, so init finds the player view anywhere in the
        // layout.
        mView.init(getWindow().getDecorView());

        final String youTubeId = getIntent().getStringExtra(KEY_YOUTUBE_ID);
        // An intent without the extra leaves the view laid out with no video requested.
        if (youTubeId != null) {
            mView.showVideo(youTubeId);
        }
    }

    @Override
    public void closeVideoPlayer() {
        finish();
    }
}
