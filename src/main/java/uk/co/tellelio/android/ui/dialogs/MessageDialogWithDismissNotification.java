package uk.co.tellelio.android.ui.dialogs;

import android.os.Bundle;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.util.TMGLog;

/**
 * A custom subclass of {@link uk.co.tellelio.android.ui.dialogs.MessageDialog} which posts a
 * {@link DialogDismissedEvent} on the application bus when dismissed.
 *
 */
public class MessageDialogWithDismissNotification extends MessageDialog {

    private static final TMGLog logger = TMGLog.getLogger(MessageDialogWithDismissNotification.class);

    /**
     * Creates and returns a new instance of MessageDialogWithDismissNotification initialised
     * with the required parameters.
     *
     * @param title
     *            the title to display for the dialog (if -1, no title is shown)
     *
     * @param message
     *            the message body content for the dialog
     */
    public static MessageDialogWithDismissNotification newInstance(int title, int message) {
        // There is no button id variant, so the OK button keeps the layout's label.
        MessageDialogWithDismissNotification dialog = new MessageDialogWithDismissNotification();
        // Save the parameters
        Bundle args = new Bundle();
        args.putInt(DIALOG_TITLE, title);
        args.putInt(DIALOG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void dismissDialog() {
        logger.d("[dismissDialog] post DialogDismissedEvent");
        // Posted before dismissing, and only from the OK button. Closing the dialog by any other
        // means posts nothing.
        TMGApplication.getInstance().getBus().post(new DialogDismissedEvent());
        super.dismissDialog();
    }

}
