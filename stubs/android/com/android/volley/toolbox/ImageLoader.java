/*
 * Stand-in for the image loader of the modified Volley that the older app generation was written
 * for (not served): an image in the ImageCache (keyed by its URL) is handed over at once; otherwise
 * the listener first gets an empty container at once, then the bitmap from the queue (cached copy,
 * then network), which is also put in the ImageCache. Call it on the main thread.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ImageLoader {

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public class ImageContainer {
        private Bitmap bitmap;
        private final String requestUrl;
        private ImageRequest request;

        private ImageContainer(Bitmap bitmap, String requestUrl) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        public void cancelRequest() {
            if (request != null) {
                request.cancel();
            }
        }
    }

    private final RequestQueue requestQueue;
    private final ImageCache cache;

    public ImageLoader(RequestQueue requestQueue, ImageCache cache) {
        this.requestQueue = requestQueue;
        this.cache = cache;
    }

    public ImageContainer get(final String requestUrl, final ImageListener listener) {
        Bitmap cached = cache.getBitmap(requestUrl);
        if (cached != null) {
            ImageContainer container = new ImageContainer(cached, requestUrl);
            listener.onResponse(container, true);
            return container;
        }
        final ImageContainer container = new ImageContainer(null, requestUrl);
        listener.onResponse(container, true);
        container.request = new ImageRequest(requestUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onIntermediateResponse(Bitmap bitmap) {
                deliver(bitmap);
            }

            @Override
            public void onFinalResponse(Bitmap bitmap, boolean modified) {
                if (modified) {
                    deliver(bitmap);
                }
            }

            private void deliver(Bitmap bitmap) {
                cache.putBitmap(requestUrl, bitmap);
                container.bitmap = bitmap;
                listener.onResponse(container, false);
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        requestQueue.add(container.request);
        return container;
    }
}
