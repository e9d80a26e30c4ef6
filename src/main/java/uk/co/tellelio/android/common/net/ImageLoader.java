package uk.co.tellelio.android.common.net;

import android.widget.ImageView;

public interface ImageLoader
{
    /**
     * Assinging an image to an imageview from a url path.
     * @param urlPath - Image url path
     * @param imageView - ImageView to which need to set the image
     */
    void loadImage(String urlPath, ImageView imageView);

    /**
     * Downloads into Picasso's cache without showing the image anywhere.
     */
    void loadImageIntoCache(String urlPath);

    /**
     * Assinging an image to an imageview from a url path with the placeholder.
     * @param urlPath - Image url path
     * @param imageView - ImageView to which need to set the image with placeholder
     * @param placeholderImage - Placeholder drawable resource id
     * @param runnable - Run once the image from the url has loaded
     */
    void loadImageWithLargePlaceholder(String urlPath, ImageView imageView, int placeholderImage, Runnable runnable);

    /**
     * Assinging an image to an imageview from a url path with the placeholder.
     * @param urlPath - Image url path
     * @param imageView - ImageView to which need to set the image with placeholder
     */
    void loadImageWithPlaceholder(String urlPath, ImageView imageView);

    /**
     * Same as the two-argument form, but with a placeholder resource chosen by the caller.
     */
    void loadImageWithPlaceholder(String urlPath, ImageView imageView, int placeholderImage);

    /**
     * Stops any pending load aimed at this view.
     */
    void cancelImageLoad(ImageView imageView);
}
