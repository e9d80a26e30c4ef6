/*
 * Stand-in for the Ooyala player SDK's OoyalaPlayer (the SDK is not served, and there is no
 * Ooyala video service here). It keeps what a player keeps, the embed code, the state and the
 * playhead time, which advances while it plays, and tells its observers "stateChanged" at each
 * change of state; it plays no media.
 */
package com.ooyala.android;

import android.os.SystemClock;

import java.util.Observable;

public class OoyalaPlayer extends Observable {
    public static final String STATE_CHANGED_NOTIFICATION_NAME = "stateChanged";

    public enum State { INIT, READY, PLAYING, PAUSED, SUSPENDED, COMPLETED, ERROR }

    private State state = State.INIT;
    private String embedCode;
    private int playheadTime;
    private long playStartedAt;

    public OoyalaPlayer(String pcode, PlayerDomain domain) {
    }

    /** Takes any non-empty embed code; the player is then ready to play it from the start. */
    public boolean setEmbedCode(String embedCode) {
        if (embedCode == null || embedCode.isEmpty()) {
            return false;
        }
        this.embedCode = embedCode;
        playheadTime = 0;
        setState(State.READY);
        return true;
    }

    public String getEmbedCode() {
        return embedCode;
    }

    public void play(int initialPlayTime) {
        playheadTime = initialPlayTime;
        play();
    }

    public void play() {
        if (embedCode != null && state != State.PLAYING) {
            playStartedAt = SystemClock.uptimeMillis();
            setState(State.PLAYING);
        }
    }

    public void pause() {
        if (state == State.PLAYING) {
            playheadTime = getPlayheadTime();
            setState(State.PAUSED);
        }
    }

    /** Keeps the playhead while the app is in the background; resume() plays on from it. */
    public void suspend() {
        if (state == State.PLAYING || state == State.PAUSED) {
            playheadTime = getPlayheadTime();
            setState(State.SUSPENDED);
        }
    }

    public void resume() {
        if (state == State.SUSPENDED) {
            play();
        }
    }

    public int getPlayheadTime() {
        return state == State.PLAYING
                ? playheadTime + (int) (SystemClock.uptimeMillis() - playStartedAt)
                : playheadTime;
    }

    public State getState() {
        return state;
    }

    private void setState(State state) {
        this.state = state;
        setChanged();
        notifyObservers(STATE_CHANGED_NOTIFICATION_NAME);
    }
}
