/*
 * Dialog fragment that shows one image with its caption and credits over a dimmed, untitled
 * window. newInstance copies the event's three fields into the arguments, onCreate reads them back
 * so they survive recreation, and onCreateView passes them to the zoomed image view.
 */
package uk.co.tellelio.android.ui.article;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.otto.ShowZoomedImageAction;
import uk.co.tellelio.android.ui.widget.ZoomedImageView;

public class ZoomedImageFragment extends DialogFragment {

    public static final String URL = "URL";
    public static final String CAPTION = "CAPTION";
    public static final String CREDITS = "CREDITS";

    private ZoomedImageView zoomedImageView;
    
    private String url, caption, credits;

    public static ZoomedImageFragment newInstance(ShowZoomedImageAction event) {
        ZoomedImageFragment fragment = new ZoomedImageFragment();
        Bundle args = new Bundle();
        args.putString(URL, event.getUrl());
        args.putString(CAPTION, event.getCaption());
        args.putString(CREDITS, event.getCredits());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in the constructor so the style is in place before the dialog is built; the framework
     * calls this no-argument constructor when it recreates the fragment.
     */
    public ZoomedImageFragment() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZoomedImageFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zoomed_image_fragment, container, true);
        zoomedImageView = (ZoomedImageView) view.findViewById(R.id.zoomedImage);
        // onCreate has already run by this point in the lifecycle; without arguments all three
        // values are null.
        zoomedImageView.showImage(url, caption, credits);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(URL);
            caption = getArguments().getString(CAPTION);
            credits = getArguments().getString(CREDITS);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // setAlpha(100) on the 0 to 255 scale scales the color's own alpha to about 39%.
        Drawable d = new ColorDrawable(getResources().getColor(R.color.zoomed_image_view_background));
        d.setAlpha(100);
        dialog.getWindow().setBackgroundDrawable(d);

        return dialog;
    }
}
