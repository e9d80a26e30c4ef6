/*
 * Shows a title-less dialog with three tappable labels and routes each tap: the positive label
 * opens HappyFeedbackActivity, the negative one opens UnhappyFeedbackActivity, and the cancel
 * label only closes the dialog. The dialog is the click listener for all three, so onCreateView
 * has to register it before any tap can reach onClick.
 */
package uk.co.tellelio.android.ui.dialogs;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.HappyFeedbackActivity;
import uk.co.tellelio.android.ui.UnhappyFeedbackActivity;

/**
 * Dialog which provides users with feedback options.
 *
 */
public class FeedbackOptionsDialog extends DialogFragment implements View.OnClickListener {
    private TextView happyView;
    private TextView cancelView;
    private TextView unhappyView;

    /**
     * Creates a new instance of this dialog class initialised with the required parameters.
     * @return a new instance of the dialog.
     */
    public static FeedbackOptionsDialog newInstance() {
        return new FeedbackOptionsDialog();
    }

    /**
     * The no-title feature is requested before the view is returned, because a window feature has
     * to be requested before the dialog's content is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hide the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.feedback_options_dialog, container, false);
        happyView = (TextView) view.findViewById(R.id.review_positive_label);
        unhappyView = (TextView) view.findViewById(R.id.review_negative_label);
        cancelView = (TextView) view.findViewById(R.id.cancel_view);

        happyView.setOnClickListener(this);
        unhappyView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        // Both feedback branches start the activity first, while the dialog is still attached and
        // getActivity() refers to the host, and then dismiss. A view id not listed here is
        // ignored.
        switch (v.getId()) {

            case R.id.review_positive_label:
                startActivity(new Intent(getActivity(), HappyFeedbackActivity.class));
                dismiss();
                break;
            case R.id.review_negative_label:
                startActivity(new Intent(getActivity(), UnhappyFeedbackActivity.class));
                dismiss();
                break;
            case R.id.cancel_view:
                dismiss();
                break;
        }
    }
}
