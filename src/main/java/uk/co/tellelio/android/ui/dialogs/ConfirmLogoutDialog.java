/*
 * Confirmation dialog for logging out. Its positive button logs out through the application and
 * finishes the hosting activity, while cancel only dismisses the dialog.
 */
package uk.co.tellelio.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;

/**
 * Asks the reader to confirm the logout; on confirmation the stored account is forgotten and the
 * account screen closes.
 */
public class ConfirmLogoutDialog extends DialogFragment {

    public static ConfirmLogoutDialog newInstance() {
        return new ConfirmLogoutDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The negative button has a null listener, so it just dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.confirm_logout_message)
                .setPositiveButton(R.string.logout_label, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The application's logout runs before the activity is finished.
                        TMGApplication.getInstance().logout();
                        // getActivity is the activity this dialog is attached to, the screen that
                        // closes on confirmation.
                        getActivity().finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
