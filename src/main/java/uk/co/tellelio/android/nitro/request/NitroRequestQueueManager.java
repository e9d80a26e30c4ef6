package uk.co.tellelio.android.nitro.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * A class that manages the volley request queue.
 */
public class NitroRequestQueueManager {
    private static final String NITRO_REQUEST_QUEUE_CACHE_DIR = "nitro_cache";
    private static final int NITRO__CACHE_SIZE_MB = 100;
    private static final int NETWORK_THREAD_POOL_SIZE = 4;

    /**
     * Stays null until init runs, and every request method in NitroRequestManager adds to this
     * queue.
     */
    private static RequestQueue requestQueue = null;

    private NitroRequestQueueManager() {
        // no op
    }

    /**
     * Returns the Request queue.
     *
     * @return the Request queue
     */
    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Creates the Request queue.
     * Creates the queue using an OkHttp stack
     *
     * @param applicationContext the application context
     */
    public static void init(Context applicationContext) {
        // Each call builds a new queue with a 100 MB cache in nitro_cache and 4 network threads,
        // replacing the previous reference.
        requestQueue = Volley.newRequestQueue(applicationContext, NITRO_REQUEST_QUEUE_CACHE_DIR,
                NITRO__CACHE_SIZE_MB, NETWORK_THREAD_POOL_SIZE, new OkHttpStack());
    }
}
