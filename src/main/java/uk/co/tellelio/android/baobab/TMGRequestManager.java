/*
 * Builds the app's network requests and adds them to the shared main queue from
 * TMGRequestQueueManager. Image fetches put each decoded bitmap into ImageCacheManager under its
 * url and drop errors. Comment-thread fetches turn a link into a URL through DisqusSettings and
 * deliver a parsed PostPerThread or ThreadDetailsResponse to the caller's listeners. Each request
 * carries the caller's tag, and the text requests share one ContentRetryPolicy;
 * TMGRequestQueueManager.init must have run first, or the queue is null.
 */
package uk.co.tellelio.android.baobab;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import uk.co.tellelio.android.images.cache.ImageCacheManager;
import uk.co.tellelio.android.model.disqus.DisqusSettings;
import uk.co.tellelio.android.model.disqus.PostPerThread;
import uk.co.tellelio.android.model.disqus.ThreadDetailsResponse;
import uk.co.tellelio.android.util.TMGLog;

public class TMGRequestManager {
    private static final TMGLog logger = TMGLog.getLogger(TMGRequestManager.class);

    /**
     * Created once per manager and set on every text request it builds.
     */
    private final RetryPolicy contentRetryPolicy;

    public TMGRequestManager() {
        contentRetryPolicy = new ContentRetryPolicy();
    }

    /**
     * The bitmap is not returned to the caller; it only reaches the image cache under the url key.
     */
    public void getImage(final String url, Object tag) {
        // A maximum width and height of 0 decode the image at full size, and RGB_565 stores 2
        // bytes per pixel with no alpha.
        ImageRequest imgRequest = new ImageRequest(url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onIntermediateResponse(Bitmap bitmap) {
                        // The first-stage bitmap is always cached.
                        ImageCacheManager.getInstance().putBitmap(url, bitmap);
                    }

                    @Override
                    public void onFinalResponse(Bitmap bitmap, boolean modified) {
                        // The final bitmap is stored again only when the final response reports it
                        // as modified.
                        if (modified) {
                            ImageCacheManager.getInstance().putBitmap(url, bitmap);
                        }
                    }
                }, 0, 0,
                Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {}
                });
        imgRequest.setTag(tag);
        // Uses the main queue, not the separate image queue.
        TMGRequestQueueManager.getRequestQueue().add(imgRequest);
    }

    /**
     * Shared by the three post listings, which differ only in how DisqusSettings builds the url.
     */
    protected void getPosts(Response.Listener<PostPerThread> listener,
                                       Response.ErrorListener errorListener,
                                       Object tag,
                                       String url) {
        TMGRequest<PostPerThread> request = new TMGRequest<>(Request.Method.GET, url,
                PostPerThread.class, listener, errorListener);
        request.setRetryPolicy(contentRetryPolicy);
        request.setTag(tag);
        // Logs the request's description at info level before it is queued.
        logger.i(request.toString());
        TMGRequestQueueManager.getRequestQueue().add(request);
    }

    public void getPostsByCursor(Response.Listener<PostPerThread> listener,
                                        Response.ErrorListener errorListener,
                                        Object tag,
                                        String link,
                                        String cursor) {
        String url = DisqusSettings.buildListPostsByCursorUrl(link, cursor);
        getPosts(listener, errorListener, tag, url);
    }

    public void getPostsByLink(Response.Listener<PostPerThread> listener,
                                        Response.ErrorListener errorListener,
                                        Object tag,
                                        String link,
                                        boolean sortByNewest) {
        String url = DisqusSettings.buildListPostsUrl(link, sortByNewest);
        getPosts(listener, errorListener, tag, url);
    }

    public void getBestPostsByLink(Response.Listener<PostPerThread> listener,
                           Response.ErrorListener errorListener,
                           Object tag,
                           String link) {
        String url = DisqusSettings.buildListBestPostsUrl(link);
        getPosts(listener, errorListener, tag, url);
    }

    /**
     * Follows the same steps as getPosts but parses a ThreadDetailsResponse from the
     * thread-details url.
     */
    public void getPostsCount(Response.Listener<ThreadDetailsResponse> listener,
                                     Response.ErrorListener errorListener,
                                     Object tag,
                                     String link) {
        String url = DisqusSettings.buildThreadDetailsUrl(link);
        TMGRequest<ThreadDetailsResponse> request = new TMGRequest<>(Request.Method.GET, url,
                ThreadDetailsResponse.class, listener, errorListener);
        request.setRetryPolicy(contentRetryPolicy);
        request.setTag(tag);
        logger.i(request.toString());
        TMGRequestQueueManager.getRequestQueue().add(request);
    }
}
