/*
 * Stand-in for the queue factory of the modified Volley that the older app generation was written
 * for (not served): a queue with a disk cache of the given size in the given folder of the app's
 * cache directory, the given number of network threads and the given HTTP stack.
 */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.io.File;

public class Volley {

    public static RequestQueue newRequestQueue(Context context, String cacheDir, int cacheSizeMb, int threadPoolSize,
                                               HttpStack stack) {
        DiskBasedCache cache = new DiskBasedCache(new File(context.getCacheDir(), cacheDir), cacheSizeMb * 1024 * 1024);
        cache.initialize();
        return new RequestQueue(cache, stack, threadPoolSize);
    }
}
