package uk.co.tellelio.android.images.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import uk.co.tellelio.android.baobab.TMGRequestQueueManager;

/**
 * The app's bitmaps in memory, by URL, and the image loader that fills them from the image queue.
 */
public class ImageCacheManager implements ImageLoader.ImageCache {

    private static ImageCacheManager instance;

    private LruCache<String, Bitmap> memoryCache;
    private ImageLoader imageLoader;

    public static synchronized ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /**
     * Holds up to cacheSizeBytes of bitmaps; TMGRequestQueueManager.init must have run.
     */
    public void init(int cacheSizeBytes) {
        memoryCache = new LruCache<String, Bitmap>(cacheSizeBytes) {
            @Override
            protected int sizeOf(String url, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        imageLoader = new ImageLoader(TMGRequestQueueManager.getImageRequestQueue(), this);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return memoryCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        memoryCache.put(url, bitmap);
    }
}
