/*
 * Base for full-screen dialog fragments whose layout and background colour are resource ids passed
 * in as arguments. onCreate reads them from the arguments, or from saved state after recreation,
 * and onSaveInstanceState writes them back so a restored fragment rebuilds the same dialog.
 * onCreateDialog builds a titleless dialog that fills the window and hands it to the subclass
 * hooks for fonts and listeners.
 */
package uk.co.tellelio.android.ui.onboarding;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public abstract class FullScreenDialog extends DialogFragment {

    protected static final String BACKGROUND_COLOR = "BACKGROUND_COLOR";

    protected static final String LAYOUT_RESOURCE = "LAYOUT_RESOURCE";

    private int backgroundColorResource;

    private int layoutResource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            backgroundColorResource = savedInstanceState.getInt(BACKGROUND_COLOR);
            layoutResource = savedInstanceState.getInt(LAYOUT_RESOURCE);
        } else {
            // With no arguments both ids become -1; if arguments exist but lack a key,
            // Bundle.getInt returns 0 for it.
            backgroundColorResource = getArguments() != null ? getArguments().getInt(BACKGROUND_COLOR) : -1;
            layoutResource = getArguments() != null ? getArguments().getInt(LAYOUT_RESOURCE) : -1;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BACKGROUND_COLOR, backgroundColorResource);
        outState.putInt(LAYOUT_RESOURCE, layoutResource);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getAnimationTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutResource);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(backgroundColorResource)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The hooks run after setContentView, so the dialog they receive already has its layout
        // inflated.
        setFont(dialog);
        createListeners(dialog);
        return dialog;
    }

    protected abstract void setFont(Dialog dialog);

    protected abstract void createListeners(Dialog dialog);

    protected abstract int getAnimationTheme();

}
