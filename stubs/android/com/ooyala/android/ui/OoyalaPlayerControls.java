/*
 * Stand-in for the Ooyala player SDK's OoyalaPlayerControls (the SDK is not served): the controls
 * drawn over a player, which can be shown or hidden.
 */
package com.ooyala.android.ui;

public interface OoyalaPlayerControls {
    void setVisible(boolean visible);
}
