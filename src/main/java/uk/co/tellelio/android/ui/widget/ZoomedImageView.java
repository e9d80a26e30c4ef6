/*
 * Shows one network image with an optional caption and credit, and lets the user hide or show
 * those texts by tapping. showImage loads the image through the shared image loader and sets each
 * label's text and visibility. The hiddenCaption flag, flipped by the shared click listener,
 * decides through setCaptionVisibility whether the labels are gone or visible. The flag is saved
 * and restored with the view state, and applied again after each showImage so hidden texts stay
 * hidden across images.
 */
package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.images.cache.ImageCacheManager;
import uk.co.tellelio.android.util.TMGLog;

public class ZoomedImageView extends RelativeLayout {

    /**
     * Bundle keys under which onSaveInstanceState nests the parent's state and the caption flag.
     */
    private static final String SUPER_STATE           = "SUPER_STATE";
    private static final String HIDDEN_CAPTION_FLAG = "HIDDEN_CAPTION_FLAG";
    private static final TMGLog LOGGER = TMGLog.getLogger(ZoomedImageView.class);

    private TouchNetworkImageView zoomedImageView;

    private TextView imageCreditLabel, imageCaption;

    /**
     * True while the user has tapped to hide the caption and credit; starts false so the texts
     * show.
     */
    private boolean hiddenCaption = false;

    public ZoomedImageView(Context context) {
        super(context);

        // A clickable view consumes the touches it gets instead of passing them to views below it.
        setClickable(true);
        setFocusable(true);
        initView();
    }

    public ZoomedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);
        setFocusable(true);
        initView();
    }

    /**
     * Initialises the layout of the ZoomedImageView.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.zoomed_image_view, this, true);
        zoomedImageView = (TouchNetworkImageView) v.findViewById(R.id.zoomed_image);
        imageCreditLabel = (TextView) v.findViewById(R.id.zoomed_image_credit);
        imageCaption = (TextView) v.findViewById(R.id.zoomed_image_caption);

        // The same placeholder is shown while loading and when loading fails.
        zoomedImageView.setDefaultImageResId(R.drawable.article_view_loading_image_placeholder);
        zoomedImageView.setErrorImageResId(R.drawable.article_view_loading_image_placeholder);
        this.setBackgroundColor(getContext().getResources().getColor(R.color.zoomed_image_view_background));

        // One listener instance is shared by the image, caption and credit, so a tap on any of
        // them flips the same flag.
        ToggleCaptionClickListener toggleCaptionClickListener = new ToggleCaptionClickListener();

        // Click on image, caption or credit to toggle caption
        zoomedImageView.setOnClickListener(toggleCaptionClickListener);
        imageCaption.setOnClickListener(toggleCaptionClickListener);
        imageCreditLabel.setOnClickListener(toggleCaptionClickListener);
    }

    /**
     * Call this to display the relevant image in the View.
     *
     * @param imageUrl     the url of the image to be displayed.
     * @param caption      the caption to accompany the image.
     * @param creditString the image credit to accompany the image.
     */
    public void showImage(String imageUrl, String caption, String creditString) {

        zoomedImageView.setImageUrl(imageUrl, ImageCacheManager.getInstance().getImageLoader());

        // Show/Hide the caption
        if (!TextUtils.isEmpty(caption)) {
            imageCaption.setVisibility(View.VISIBLE);
            imageCaption.setText(caption);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            imageCaption.setVisibility(View.INVISIBLE);
        }

        // Show/Hide the credit
        if (!TextUtils.isEmpty(creditString)) {
            imageCreditLabel.setVisibility(View.VISIBLE);
            imageCreditLabel.setText(getContext().getString(
                    R.string.gallery_cerdit_format, creditString));
        } else {
            imageCreditLabel.setVisibility(View.INVISIBLE);
        }

        // Applies the hidden state again after the labels were set above. When not hidden, the
        // visibilities set above stand.
        if (hiddenCaption) {
            setCaptionVisibility();
        }
    }

    /**
     * Applies hiddenCaption to both labels at once: GONE when hidden, VISIBLE otherwise. Nothing
     * changes when hasDescription reports both texts empty.
     */
    private void setCaptionVisibility() {
        // Only toggle when there is a caption or credit text to show.
        if (!hasDescription()) {
            if (hiddenCaption) {
                imageCaption.setVisibility(View.GONE);
                imageCreditLabel.setVisibility(View.GONE);
            } else {
                imageCaption.setVisibility(View.VISIBLE);
                imageCreditLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    // True when both the caption and the credit are empty.
    private boolean hasDescription() {
        return TextUtils.isEmpty(imageCaption.getText()) && TextUtils.isEmpty(imageCreditLabel.getText());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        bundle.putBoolean(HIDDEN_CAPTION_FLAG, hiddenCaption);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle built by onSaveInstanceState is unwrapped; any other state goes to the
        // parent unchanged. The parent must get the nested state, not the Bundle itself.
        if (state instanceof Bundle) { // implicit null check
            Bundle bundle = (Bundle) state; // cast to bundle
            state = bundle.getParcelable(SUPER_STATE);
            hiddenCaption = bundle.getBoolean(HIDDEN_CAPTION_FLAG);
            setCaptionVisibility();
        }
        super.onRestoreInstanceState(state); // call parent
    }

    private class ToggleCaptionClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Example: flag false, tap sets it true and both labels become GONE; a second tap sets
            // it false and both become VISIBLE.
            hiddenCaption = !hiddenCaption;
            setCaptionVisibility();
        }
    }
}
