/*
 * Stand-in for the Ooyala player SDK's OoyalaPlayerLayoutController (the SDK is not served): joins
 * a player to the layout that shows it, here by showing the player's embed code and state; the
 * controls are that status line, and full screen hides the system bars over the layout.
 */
package com.ooyala.android.ui;

import android.view.View;

import com.ooyala.android.OoyalaPlayer;
import com.ooyala.android.OoyalaPlayerLayout;

public class OoyalaPlayerLayoutController {
    private final OoyalaPlayer player;
    private final OoyalaPlayerLayout layout;

    public OoyalaPlayerLayoutController(OoyalaPlayerLayout layout, OoyalaPlayer player) {
        this.player = player;
        this.layout = layout;
        player.addObserver((observable, data) -> show(layout));
        show(layout);
    }

    private void show(OoyalaPlayerLayout layout) {
        layout.showStatus("Ooyala video " + player.getEmbedCode() + "\n" + player.getState());
    }

    public OoyalaPlayer getPlayer() {
        return player;
    }

    public void setFullscreen(boolean fullscreen) {
        layout.setSystemUiVisibility(fullscreen ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0);
    }

    /** The stand-in draws no full-screen button, so there is none to show or hide. */
    public void setFullscreenButtonShowing(boolean showing) {
    }

    public OoyalaPlayerControls getControls() {
        return layout;
    }
}
