/*
 * Hosts video playback for an embed id. launch passes the id as an intent extra, and onCreate asks
 * the view to show it, resuming from the saved played time after recreation. The view is paused
 * and resumed along with the activity, and closeVideoPlayer lets the player side end the activity.
 */
package uk.co.tellelio.android.video.ooyala.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dagger.android.AndroidInjection;

import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.video.ooyala.ui.OoyalaVideoView;

public class OoyalaVideoActivity extends BaseActivity implements OoyalaVideoController {
    private static final String KEY_VIDEO_EMBED_ID = "video_embed_id";
    private static final String KEY_PLAYED_TIME = "played_time";

    OoyalaVideoView view;

    /**
     * The embed id travels only as an intent extra; onCreate reads it back under the same key.
     */
    public static void launch(final Context context, final String videoEmbedId) {
        final Intent intent = new Intent(context, OoyalaVideoActivity.class);
        intent.putExtra(KEY_VIDEO_EMBED_ID, videoEmbedId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String videoId = getIntent().getStringExtra(KEY_VIDEO_EMBED_ID);
        // Without an embed id nothing is shown, but the activity stays open.
        if (videoId != null) {
            if (savedInstanceState == null) {
                view.showVideo(videoId);
            } else {
                // Uses the played time stored by onSaveInstanceState; getInt returns 0 if the key
                // is absent.
                view.showVideo(videoId, savedInstanceState.getInt(KEY_PLAYED_TIME));
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        view.resume();
    }

    @Override protected void onPause() {
        super.onPause();
        view.pause();
    }

    @Override
    protected void initComponent() {
        AndroidInjection.inject(this);
    }

    @Override
    protected BaseView getBaseView() {
        return view;
    }

    @Override public void closeVideoPlayer() {
        finish();
    }

    @Override protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved on every state save, so a recreated activity continues the video from this
        // position.
        outState.putInt(KEY_PLAYED_TIME, view.getPlayedTime());
    }

}
