/*
 * Loads images through one Picasso instance built at construction, which downloads through the
 * given OkHttp client, has Picasso's own logging off and reports failures to the crash diagnostics
 * listener. Every load method logs an error when the URL is null or empty. In that case the
 * placeholder variants show the placeholder, while loadImage and loadImageIntoCache do nothing
 * more. A non-empty URL is handed to Picasso, which loads it asynchronously into the view, or only
 * into the cache for the fetch variant.
 */
package uk.co.tellelio.android.common.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import timber.log.Timber;

import uk.co.tellelio.android.app.R;
import uk.co.tellelio.android.common.logging.CrashDiagnostics;

public class PicassoImageLoader implements ImageLoader
{
    /**
     * cancelImageLoad can only cancel requests that were started on this instance.
     */
    private Picasso picasso;

    public PicassoImageLoader(Context context,
                              OkHttpClient okHttpClient, CrashDiagnostics crashDiagnostics) {
        picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .loggingEnabled(false)
                .listener(crashDiagnostics)
                .build();
    }

    @Override
    public void cancelImageLoad(ImageView imageView) {
        picasso.cancelRequest(imageView);
    }

    @Override
    public void loadImage(final String urlPath, final ImageView imageView)
    {
        if (TextUtils.isEmpty(urlPath))
        {
            Timber.e("Error: Url path for image is null or empty.");
        }
        else
        {
            picasso.load(urlPath).into(imageView);
        }

    }

    @Override
    public void loadImageIntoCache(String urlPath) {
        if (TextUtils.isEmpty(urlPath))
        {
            Timber.e("Error: Url path for image is null or empty.");
        }
        else
        {
            // fetch has no target; it fills Picasso's cache so a later load of the same URL can be
            // served from it.
            picasso.load(urlPath).fetch();
        }

    }

    @Override
    public void loadImageWithLargePlaceholder(final String urlPath, final ImageView imageView, int placeholderImage, final Runnable runnable)
    {

        if (TextUtils.isEmpty(urlPath))
        {
            Timber.e("Error: Url path for image is null or empty.");
            // With no URL the placeholder is still shown, but the runnable never runs.
            picasso.load(placeholderImage).fit().centerInside().into(imageView);
        }
        else
        {
            // The placeholder is loaded first, and only once it succeeds is the real image
            // requested, with the drawable now on the view as its placeholder so the view stays
            // filled during the swap.
            picasso.load(placeholderImage).fit().centerInside().into(imageView, new Callback()
            {
                @Override
                public void onSuccess()
                {
                    picasso.load(urlPath).placeholder(imageView.getDrawable()).fit()
                            .centerInside().into(imageView, new Callback()
                    {
                        @Override
                        public void onSuccess()
                        {
                            // Runs only after both loads succeed, because both error callbacks are
                            // empty. The runnable must not be null whenever the URL is non-empty.
                            runnable.run();
                        }

                        @Override
                        public void onError()
                        {

                        }
                    });
                }

                @Override
                public void onError()
                {

                }
            });

        }
    }

    @Override
    public void loadImageWithPlaceholder(String urlPath, ImageView imageView)
    {
        if (TextUtils.isEmpty(urlPath))
        {
            Timber.e("Error: Url path for image is null or empty.");
            // Without a URL the spinner is loaded without fit and centerInside, unlike the URL
            // case below.
            picasso.load(R.drawable.loading_spinner_anim).into(imageView);
        }
        else
        {
            // fit waits until the view has been measured, then scales the image so it sits inside
            // the view's bounds.
            picasso.load(urlPath).placeholder(R.drawable.loading_spinner_anim).fit().centerInside().into(imageView);
        }
    }

    @Override
    public void loadImageWithPlaceholder(String urlPath, ImageView imageView, int placeholderImage) {
        if (TextUtils.isEmpty(urlPath))
        {
            Timber.e("Error: Url path for image is null or empty.");
            picasso.load(placeholderImage).fit().centerInside().into(imageView);
        }
        else
        {
            picasso.load(urlPath).placeholder(placeholderImage).fit().centerInside().into(imageView);
        }
    }

}
