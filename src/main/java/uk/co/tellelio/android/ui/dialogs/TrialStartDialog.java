/*
 * Title-less welcome dialog that tells the user how many trial days they get. The day count is
 * read from TMGApplication each time the view is created and is formatted into the welcome string.
 * The OK handler closes the dialog, logs the started-free-trial analytics event and passes 1 to
 * setSubscriptionState.
 */
package uk.co.tellelio.android.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.util.Util;

/**
 * Simple dialog which welcomes the user to their free trial.
 * 
 */
public class TrialStartDialog extends DialogFragment {

    private Button okButton;

    /**
     * Creates a new instance of this dialog class initialised with the required
     * parameters.
     * 
     * @return a new instance of TrialStartDialog.
     */
    public static TrialStartDialog newInstance() {

        return new TrialStartDialog();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.trial_start_dialog, container, false);
        // Hide the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        int firstTrialPeriod = TMGApplication.getInstance().getTrialPeriodDaysNo();

        TextView trialWelcomeLabel = (TextView) view.findViewById(R.id.trial_welcome_label);
        // The format argument fills the placeholder in trial_start_label, e.g. 14 when
        // getTrialPeriodDaysNo returns 14.
        trialWelcomeLabel.setText(getResources().getString(R.string.trial_start_label, firstTrialPeriod));
        
        okButton = (Button) view.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // dismiss() commits the removal instead of running it at once, so getActivity()
                // and getString below are still usable.
                dismiss();
                Util.createEasyTrackerEvent(getActivity(),
                        "ui_action",
                        "Button press",
                        getString(R.string.started_free_trial_label), null);
                TMGApplication.getInstance().setSubscriptionState(1);
            }

        });

        return view;
    }
}
