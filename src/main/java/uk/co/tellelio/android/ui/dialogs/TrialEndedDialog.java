/*
 * Presents the end-of-trial choices in a title-less support-library dialog and acts on the tapped
 * view. The existing-subscription label opens LogInActivity and closes the dialog. The subscribe
 * button opens SubscriptionTermsAndConditionsActivity and leaves the dialog showing behind it. The
 * maybe-later label records an analytics event and closes. One onClick serves all three views, and
 * onCreateView registers it on each of them.
 */
package uk.co.tellelio.android.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.billing.ui.SubscriptionTermsAndConditionsActivity;
import uk.co.tellelio.android.ui.LogInActivity;
import uk.co.tellelio.android.util.Util;

/**
 * Dialog which is shown when the user has reached the end of their trial
 * 
 */
public class TrialEndedDialog extends DialogFragment implements View.OnClickListener {

    private Button subscribeButton;
    private TextView existingSubscriptionLabel;
    private TextView maybeLaterLabel;

    /**
     * Creates a new instance of this dialog class initialised with the required
     * parameters.
     * 
     * @return a new instance of TrialEndedDialog.
     */
    public static TrialEndedDialog newInstance() {
        return new TrialEndedDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves the window content unset, so requesting
        // FEATURE_NO_TITLE on the next line is still allowed.
        View view = inflater.inflate(R.layout.trial_expired_dialog, container, false);
        // Hide the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        subscribeButton = (Button) view.findViewById(R.id.subscribe_button);
        existingSubscriptionLabel = (TextView) view.findViewById(R.id.existing_subscription_label);
        maybeLaterLabel = (TextView) view.findViewById(R.id.maybe_later_label);
        subscribeButton.setOnClickListener(this);
        existingSubscriptionLabel.setOnClickListener(this);
        maybeLaterLabel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.existing_subscription_label:
                Intent loginIntent = new Intent(getActivity(), LogInActivity.class);
                startActivity(loginIntent);
                dismiss();
                break;
            // There is no dismiss() here, so the dialog is still open when the user comes back
            // from the terms screen.
            case R.id.subscribe_button:
                Intent termsAndCondIntent = new Intent(getActivity(), SubscriptionTermsAndConditionsActivity.class);
                startActivity(termsAndCondIntent);
                break;
            case R.id.maybe_later_label:
                // The event label comes from the pressed_maybe_later_label string, the same one
                // the other trial screens use for their decline action.
                Util.createEasyTrackerEvent(getActivity(),
                        "ui_action",
                        "Button press",
                        getString(R.string.pressed_maybe_later_label), null);
                dismiss();
                break;
        }
    }

}
