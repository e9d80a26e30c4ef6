/*
 * Holds the two app-wide Volley queues: one for general requests using the "main" cache directory
 * and one for images using the "image" directory. Each has a cache size of 100 and four network
 * threads over an OkHttpStack. init must run before either getter, which otherwise returns null,
 * and calling it again replaces both queues.
 */
package uk.co.tellelio.android.baobab;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import uk.co.tellelio.android.nitro.request.OkHttpStack;

public class TMGRequestQueueManager {
    private static final int NETWORK_THREAD_POOL_SIZE = 4;
    private static final int TEXT_CACHE_SIZE_MB = 100;
    private static final int IMAGE_CACHE_SIZE_MB = 100;

    private static final String MAIN_REQUEST_QUEUE_CACHE_DIR = "main";
    private static final String MAIN_IMAGE_REQUEST_QUEUE_CACHE_DIR = "image";

    private static RequestQueue requestQueue;
    private static RequestQueue imageRequestQueue;

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static RequestQueue getImageRequestQueue() {
        return imageRequestQueue;
    }

    public static void init(Context context) {
        requestQueue = Volley.newRequestQueue(
                context,
                MAIN_REQUEST_QUEUE_CACHE_DIR,
                TEXT_CACHE_SIZE_MB,
                NETWORK_THREAD_POOL_SIZE,
                new OkHttpStack()
        );

        imageRequestQueue = Volley.newRequestQueue(
                context,
                MAIN_IMAGE_REQUEST_QUEUE_CACHE_DIR,
                IMAGE_CACHE_SIZE_MB,
                NETWORK_THREAD_POOL_SIZE,
                new OkHttpStack()
        );
    }

    /**
     * Private so the class is used only through its static members.
     */
    private TMGRequestQueueManager() {}
}
