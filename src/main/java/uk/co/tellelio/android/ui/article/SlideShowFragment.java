/*
 * Shows one slideshow image with its caption and credit, using values that init stores in the
 * fragment arguments and onCreate reads back. Tapping the image, caption or credit toggles the
 * host SlideshowActivity's inFullMode flag, asks the host to update its full-screen status, and
 * passes the new flag to the adapter, which hides or shows the captions on the live pages.
 * onResume reapplies the host's flag, and the adapter uses getImageTag to find this page's
 * position. The pager may swipe only while the image is not zoomed.
 */
package uk.co.tellelio.android.ui.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.images.cache.ImageCacheManager;
import uk.co.tellelio.android.ui.TMGFragment;
import uk.co.tellelio.android.ui.widget.TouchNetworkImageView;
import uk.co.tellelio.android.ui.widget.ViewPagerSwipeSupport;
import uk.co.tellelio.android.util.UIUtils;

public class SlideShowFragment extends TMGFragment implements ViewPagerSwipeSupport {


    private static final String IMAGE_TAG = "image_tag";
    private static final String IMAGE_URL = "image_url";
    private static final String IMAGE_CAPTION = "image_caption";
    private static final String IMAGE_CREDIT = "image_credit";

    private long imageTag;
    private String imageUrl;
    private String imageCaptionLabel;
    private String imageCreditLabel;

    private TouchNetworkImageView slideShowImage;
    private TextView imageCaption;
    private TextView imageCredit;
    private SlideshowActivity activity;


    public static SlideShowFragment init(long imageTag, String imageUrl, String imageCaption, String imageCredit) {
        //@formatter:off
        final SlideShowFragment slideShowFragment = new SlideShowFragment();

        final Bundle args = new Bundle();
        args.putLong( IMAGE_TAG, imageTag );
        args.putString( IMAGE_URL, imageUrl );
        args.putString( IMAGE_CAPTION, imageCaption );
        args.putString( IMAGE_CREDIT, imageCredit );

        slideShowFragment.setArguments( args );
        //@formatter:on

        return slideShowFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setHasOptionsMenu( true );
        // The host must be a SlideshowActivity for this cast to succeed; onResume and the click
        // listener both use this reference.
        activity = (SlideshowActivity) getActivity();

        //@formatter:off
        if (getArguments() != null) {
            this.imageTag = getArguments().getLong( IMAGE_TAG );
        }
        // Without arguments, the strings become empty and imageTag stays 0.
        this.imageUrl = (getArguments() != null) ? getArguments().getString( IMAGE_URL ) : "";
        this.imageCaptionLabel = (getArguments() != null) ? getArguments().getString( IMAGE_CAPTION ) : "";
        this.imageCreditLabel = (getArguments() != null) ? getArguments().getString( IMAGE_CREDIT ) : "";

        //@formatter:on
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate( R.layout.slideshow_fragment, container, false );
        imageCaption = ( TextView ) v.findViewById( R.id.image_caption );
        // Lets a long caption scroll inside its TextView.
        imageCaption.setMovementMethod( new ScrollingMovementMethod() );
        imageCredit = ( TextView ) v.findViewById( R.id.image_credit );
        slideShowImage = ( TouchNetworkImageView ) v.findViewById( R.id.image );

        // One listener serves all three views, so a tap on any of them toggles full mode.
        FullscreenClickListener clickListener = new FullscreenClickListener();
        slideShowImage.setOnClickListener( clickListener );
        imageCaption.setOnClickListener( clickListener );
        imageCredit.setOnClickListener( clickListener );

        displaySlideShowData();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the host's current mode, so a page created or resumed after a toggle matches
        // the other pages.
        toggleCaptionVisibility( activity.inFullMode );
    }

    protected void displaySlideShowData() {
        slideShowImage.setImageUrl( imageUrl, ImageCacheManager.getInstance().getImageLoader() );

        // An empty caption leaves the caption view's text as it was.
        if (!TextUtils.isEmpty( imageCaptionLabel )) {
            imageCaption.setText( UIUtils.unescapedHtml( imageCaptionLabel, imageCaption ) );
        }

        // With no credit, the credit view is removed and the caption is pinned full width to the
        // parent's bottom edge in its place.
        if (TextUtils.isEmpty( imageCreditLabel )) {
            imageCredit.setVisibility( View.GONE );
            RelativeLayout.LayoutParams lpWrapAll = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
            lpWrapAll.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
            imageCaption.setLayoutParams(lpWrapAll);
        } else {
            imageCredit.setVisibility( View.VISIBLE );
            imageCredit.setText( getString( R.string.gallery_cerdit_format, imageCreditLabel ) );
        }
    }

    /**
     * Called with the host's inFullMode flag: true removes both caption and credit, and false
     * shows both.
     */
    public void toggleCaptionVisibility(boolean hide) {
        if ( hide ) {
            imageCaption.setVisibility( View.GONE );
            imageCredit.setVisibility( View.GONE );
        } else {
            imageCaption.setVisibility( View.VISIBLE );
            imageCredit.setVisibility( View.VISIBLE );
        }
    }

    public long getImageTag() {
        return imageTag;
    }

    private class FullscreenClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The flag lives on the host, so every page and the adapter read the same state.
            activity.inFullMode = !activity.inFullMode;

            activity.updateFullscreenStatus();

            // The adapter stores the flag and refreshes, and the flag reaches each live fragment
            // through getItemPosition.
            activity.getAdapter().setVisibility( activity.inFullMode );
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        // Swiping is allowed before the view exists; after that, only an unzoomed image lets the
        // pager swipe.
        return slideShowImage != null ? slideShowImage.isNotZoomed() : true;
    }
}
