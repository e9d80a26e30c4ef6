/*
 * Stand-in for the Ooyala player SDK's OoyalaPlayerLayoutController (the SDK is not served): joins
 * a player to the layout that shows it, here by showing the player's embed code and state.
 */
package com.ooyala.android.ui;

import com.ooyala.android.OoyalaPlayer;
import com.ooyala.android.OoyalaPlayerLayout;

public class OoyalaPlayerLayoutController {
    private final OoyalaPlayer player;

    public OoyalaPlayerLayoutController(OoyalaPlayerLayout layout, OoyalaPlayer player) {
        this.player = player;
        player.addObserver((observable, data) -> show(layout));
        show(layout);
    }

    private void show(OoyalaPlayerLayout layout) {
        layout.showStatus("Ooyala video " + player.getEmbedCode() + "\n" + player.getState());
    }

    public OoyalaPlayer getPlayer() {
        return player;
    }
}
