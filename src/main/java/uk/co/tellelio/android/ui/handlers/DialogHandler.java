/*
 * Shows a MessageDialog on the attached activity for each message whose what is 5. The dialog is
 * built from arg1 and arg2 and shown under a fixed fragment tag. storeMessage accepts every
 * message, and other codes do nothing.
 */
package uk.co.tellelio.android.ui.handlers;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Message;

import uk.co.tellelio.android.ui.dialogs.MessageDialog;

public class DialogHandler extends PauseHandler {
    protected Activity activity;

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean storeMessage(Message message) {
        return true;
    }

    @Override
    protected final void processMessage(Message msg) {
        // With no activity set, the message is dropped.
        if (activity != null) {
            switch (msg.what) {
                case 5:
                    FragmentManager fm = activity.getFragmentManager();
                    MessageDialog d = MessageDialog.newInstance(msg.arg1,
                            msg.arg2);
                    d.show(fm, "TELEGRAPH_DIALOG_MESSAGE");
                    break;
            }
        }
    }
}
