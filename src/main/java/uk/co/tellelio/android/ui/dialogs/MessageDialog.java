package uk.co.tellelio.android.ui.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import uk.co.tellelio.android.R;

/**
 * A dialog fragment showing an optional title, a message and a single button.
 */
public class MessageDialog extends DialogFragment {

    /**
     * Tag used for the dialog fragment
     */
    public static final String DIALOG_TAG = "TELEGRAPH_DIALOG_MESSAGE";

    private static String DIALOG_BUTTON;

    /**
     * Key used to retrieve the dialogs title id String
     */
    protected static final String DIALOG_TITLE = "DIALOG_TITLE";

    /**
     * Key used to retrieve the dialogs message id String
     */
    protected static final String DIALOG_MESSAGE = "DIALOG_MESSAGEE";


    private int titleId;
    private int messageId;
    private int buttonId;
    private Button okButton;


    /**
     * Creates and returns a new instance of MessageDialog initialised with the
     * required parameters.
     *
     * @param title
     *            the title to display for the dialog (if -1, no title is shown)
     *
     * @param message
     *            the message body content for the dialog
     */
    public static MessageDialog newInstance(int title, int message) {

        MessageDialog dialog = new MessageDialog();

        // Save the parameters
        Bundle args = new Bundle();
        args.putInt(DIALOG_TITLE, title);
        args.putInt(DIALOG_MESSAGE, message);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Like the two-argument form, but also stores a string resource id for the button label. A
     * value of 0 or less keeps the layout's own label.
     */
    public static MessageDialog newInstance(int title, int message, int buttonId) {

        MessageDialog dialog = new MessageDialog();

        // Save the parameters
        Bundle args = new Bundle();
        args.putInt(DIALOG_TITLE, title);
        args.putInt(DIALOG_MESSAGE, message);
        args.putInt(DIALOG_BUTTON, buttonId);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve saved params
        Bundle arguments = getArguments();
        // getInt returns 0 for a key that was never stored, so dialogs built without a button id
        // get 0 here.
        titleId = arguments.getInt(DIALOG_TITLE);
        messageId = arguments.getInt(DIALOG_MESSAGE);
        buttonId = arguments.getInt(DIALOG_BUTTON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restore state
        if (savedInstanceState != null) {
            // Only title and message are restored from saved state. The button id always comes
            // from the arguments read in onCreate.
            titleId = savedInstanceState.getInt(DIALOG_TITLE);
            messageId = savedInstanceState.getInt(DIALOG_MESSAGE);
        }

        // Inflate the dialog layout
        View root = inflater.inflate(R.layout.message_dialog, container, false);

        // Update the title and message labels
        if (-1 == titleId) {
            // A title id of -1 removes the title bar. Any other value must be a valid string
            // resource.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {

            // Lets long titles wrap over several lines, centred.
            TextView title = (TextView) getDialog().findViewById(android.R.id.title);
            title.setSingleLine(false);
            title.setGravity(Gravity.CENTER);
            getDialog().setTitle(getString(titleId));
        }

        TextView msg = (TextView) root.findViewById(R.id.dialog_message);
        msg.setText(getString(messageId));

        okButton = (Button) root.findViewById(R.id.ok_button);
        // Zero or negative keeps the label from the layout.
        if(buttonId>0){
            okButton.setText(buttonId);
        }
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The flag is only overwritten when the host intent already carries it. It is set
                // to false, not removed.
                if (getActivity().getIntent().hasExtra("FORGOT_PASSWORD_SENT")) {
                    getActivity().getIntent().putExtra("FORGOT_PASSWORD_SENT", false);
                }

                dismissDialog();
            }
        });

        return root;
    }

    /**
     * Single exit point for the OK button, which subclasses override to act on dismissal. Back
     * presses and outside touches dismiss without calling it.
     */
    protected void dismissDialog() {
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(DIALOG_TITLE, titleId);
        outState.putInt(DIALOG_MESSAGE, messageId);

        super.onSaveInstanceState(outState);
    }
}
