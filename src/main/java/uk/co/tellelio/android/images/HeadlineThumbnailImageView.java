package uk.co.tellelio.android.images;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * <p>
 * Similar to original {@link com.android.volley.toolbox.NetworkImageView} but it tries to download
 * bigger image while
 * small image will be downloaded on error.
 * </p>
 */
public class HeadlineThumbnailImageView extends ImageView {

    //The URL of the image to be loaded.
    private String mImageUrl;

    //The bigger-sized URL of the image to be loaded.
    private String mLargeImageUrl;

    //Resource ID of the image to be used as a placeholder until the network image is loaded.
    private int mDefaultImageId;

    //Resource ID of the image to be used if the network response fails.
    private int mErrorImageId;

    //Local copy of the ImageLoader.
    private ImageLoader mImageLoader;

    //Current ImageContainer. (either in-flight or finished)
    private ImageContainer mImageContainer;

    private final TMGLog logger = TMGLog.getLogger(HeadlineThumbnailImageView.class);

    private ImageResolution mImageResolution;

    public HeadlineThumbnailImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // The resolution is only used when setImageUrl builds the large URL. A later
        // setImageResolution takes effect on the next setImageUrl call.
        this.mImageResolution = ImageResolution.getImageResolutionFromAttributes(context, attrs);
    }

    public HeadlineThumbnailImageView(Context context) {
        this(context, null);
    }

    public HeadlineThumbnailImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets URL of the image that should be loaded into this view. Note that calling this will
     * immediately
     * either set the cached
     * image (if available) or the default image specified by {@link HeadlineThumbnailImageView
     * #setDefaultImageResId(int)} on the view.
     * <p>
     * NOTE: If applicable, {@link HeadlineThumbnailImageView#setDefaultImageResId(int)} and
     * {@link HeadlineThumbnailImageView#setErrorImageResId(int)} should be called prior to
     * calling this function.
     *
     * @param url         The URL that should be loaded into this ImageView.
     * @param imageLoader ImageLoader that will be used to make the request.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        mImageUrl = url;
        // The large URL is derived once here, so the listeners always use the URLs from the latest
        // setImageUrl call.
        mLargeImageUrl = Util.buildLargeThumbnailURL(url, mImageResolution);
        mImageLoader = imageLoader;
        // The URL has potentially changed. See if we need to load it.
        loadImageIfNecessary(false);
    }

    /**
     * Sets the default image resource ID to be used for this view until the attempt to load it
     * completes.
     */
    public void setDefaultImageResId(int defaultImage) {
        mDefaultImageId = defaultImage;
    }

    /**
     * Sets the error image resource ID to be used for this view in the event that the image
     * requested fails to load.
     */
    public void setErrorImageResId(int errorImage) {
        mErrorImageId = errorImage;
    }

    public void setImageResolution(ImageResolution imageResolution) {
        this.mImageResolution = imageResolution;
    }

    /**
     * Loads the image for the view if it isn't already loaded.
     *
     * @param isInLayoutPass True if this was invoked from a layout pass, false otherwise.
     */
    private void loadImageIfNecessary(final boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();
        boolean isFullyWrapContent = getLayoutParams() != null
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        // if the view's bounds aren't known yet and no layout params, hold off on loading the image.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            return;
        }

        // if the URL to be loaded in this view is empty, cancel any old requests and clear the
        // currently loaded image.
        if (TextUtils.isEmpty(mImageUrl)) {
            if (mImageContainer != null) {
                mImageContainer.cancelRequest();
                mImageContainer = null;
            }
            setDefaultImageOrNull();
            return;
        }

        // If the requested URL is the same as the current request, then do nothing.
        if (mImageContainer != null && mImageContainer.getRequestUrl() != null) {
            // Both URLs count as current. After a 404 fallback the container holds the small URL,
            // and matching only the large one would restart the download on every layout pass.
            if (mImageContainer.getRequestUrl().equals(mImageUrl) || mImageContainer.getRequestUrl()
                    .equals(mLargeImageUrl)) {
                return;
            } else {
                // if there is a pre-existing request, cancel it if it's fetching a different URL.
                mImageContainer.cancelRequest();
                // The placeholder replaces the old picture while the new request is in flight.
                setDefaultImageOrNull();
            }
        }

        // The pre-existing content of this view didn't match the current URL.
        // Load the new image from the network.
        logger.d("Requesting large image: " + mLargeImageUrl);
        // The large image is always tried first. The small URL is requested only from
        // LargeImageListener's error path.
        mImageContainer = mImageLoader
                .get(mLargeImageUrl, new LargeImageListener(isInLayoutPass));
    }

    private void setDefaultImageOrNull() {
        if (mDefaultImageId != 0) {
            setImageResource(mDefaultImageId);
        } else {
            setImageBitmap(null);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This starts a load that setImageUrl had to postpone because the size was not yet known.
        loadImageIfNecessary(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mImageContainer != null) {
            // If the view was bound to an image request, cancel it and clear
            // out the image from the view.
            mImageContainer.cancelRequest();
            setImageBitmap(null);
            // also clear out the container so we can reload the image if necessary.
            mImageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    /**
     * Listener to small image
     */
    private class SmallImageListener extends LargeImageListener {

        public SmallImageListener(boolean isInLayoutPass) {
            super(isInLayoutPass);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                if (mErrorImageId != 0) {
                    setImageResource(mErrorImageId);
                }
            } else {
                setImageResource(mErrorImageId);
            }
        }
    }

    /**
     * Listener to large image
     */
    private class LargeImageListener implements ImageListener {

        // Whether the listener is added as a result of layout
        private boolean isInLayoutPass;

        public LargeImageListener(boolean isInLayoutPass) {
            this.isInLayoutPass = isInLayoutPass;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                // Only a 404 falls back to the small image. Other HTTP errors show the error
                // image, if one is set.
                if (networkResponse.statusCode == 404) {
                    // The large image is not present
                    // Request for smaller image
                    // Tell our listener we are now listening for the small image
                    logger.d("Large image not found: " + mLargeImageUrl);
                    logger.d("Requesting small image: " + mImageUrl);
                    // Replacing the container lets detach cancel the small request, and lets the
                    // same-URL check match mImageUrl.
                    mImageContainer = mImageLoader
                            .get(mImageUrl, new SmallImageListener(isInLayoutPass));
                } else {
                    if (mErrorImageId != 0) {
                        setImageResource(mErrorImageId);
                    }
                }
            } else {
                // We don't have a network response, try small image
                // Tell our listener we are now listening for the small image
                mImageContainer = mImageLoader.get(mImageUrl, new SmallImageListener(isInLayoutPass));
            }
        }

        @Override
        public void onResponse(final ImageContainer response, boolean isImmediate) {
            // If this was an immediate response that was delivered inside of a layout
            // pass do not set the image immediately as it will trigger a requestLayout
            // inside of a layout. Instead, defer setting the image by posting back to
            // the main thread.
            if (isImmediate && isInLayoutPass) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Calling again with isImmediate false skips the deferral, so the image is
                        // set on this second pass.
                        onResponse(response, false);
                    }
                });
                return;
            }

            // Volley's ImageLoader reports a cache miss immediately with a null bitmap. The
            // placeholder is shown until the real response arrives.
            if (response.getBitmap() != null) {
                setImageBitmap(response.getBitmap());
            } else if (mDefaultImageId != 0) {
                setImageResource(mDefaultImageId);
            }
        }
    }

}
