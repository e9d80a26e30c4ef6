package uk.co.tellelio.android.ui.handlers;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A Handler that keeps the messages it gets while paused (those storeMessage accepts) and hands
 * them to processMessage once resumed, so nothing touches a screen in the background.
 */
public abstract class PauseHandler extends Handler {

    private final List<Message> pausedMessages = new ArrayList<>();

    private boolean paused;

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
        while (!paused && !pausedMessages.isEmpty()) {
            processMessage(pausedMessages.remove(0));
        }
    }

    /**
     * Whether a message that arrives while paused is kept for the resume.
     */
    protected abstract boolean storeMessage(Message message);

    protected abstract void processMessage(Message message);

    @Override
    public final void handleMessage(Message msg) {
        if (!paused) {
            processMessage(msg);
        } else if (storeMessage(msg)) {
            Message kept = new Message();
            kept.copyFrom(msg);
            pausedMessages.add(kept);
        }
    }
}
