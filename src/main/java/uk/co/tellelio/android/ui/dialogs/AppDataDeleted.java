package uk.co.tellelio.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.SplashScreenActivity;

/**
 * Tells the reader that the app's data was deleted while it ran; OK starts the app again from its
 * splash screen, which sets it up as a fresh install.
 */
public class AppDataDeleted extends DialogFragment {

    public static AppDataDeleted newInstance() {
        return new AppDataDeleted();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_data_deleted_title)
                .setMessage(R.string.app_data_deleted_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent restart = new Intent(getActivity(), SplashScreenActivity.class);
                        restart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(restart);
                    }
                })
                .create();
    }
}
