/*
 * Marks a cached article as read in the background and then notifies the UI. The intent from
 * getStartIntent carries the article id. On the worker thread, the service finds the article's
 * URI, copies that Volley cache entry with a read header added through MarkArticleAsReadHelper,
 * and stores it back. It then posts an ArticleReadNotification to the application bus on the main
 * thread.
 */
package uk.co.tellelio.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;

import java.util.ConcurrentModificationException;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.ui.otto.ArticleReadNotification;
import uk.co.tellelio.android.util.TMGLog;

public class MarkArticleAsReadService extends IntentService {

    public static final String SERVICE_NAME = "MarkArticleAsReadService";

    private static final TMGLog log = TMGLog.getLogger(MarkArticleAsReadService.class);

    private static final String MARK_ARTICLE_AS_READ_ACTION = "uk.co.tellelio.android.MARK_ARTICLE_AS_READ_ACTION";
    public static final String ARTICLE_ID = "ARTICLE_ID";


    public MarkArticleAsReadService() {
        super(SERVICE_NAME);
    }

    public static Intent getStartIntent(Context context, String articleId) {
        Intent intent = new Intent(context, MarkArticleAsReadService.class);
        intent.setAction(MARK_ARTICLE_AS_READ_ACTION);
        intent.putExtra(ARTICLE_ID, articleId);
        return intent;
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Intents with any other action are ignored.
        if (MARK_ARTICLE_AS_READ_ACTION.equals(intent.getAction())) {
            final String articleId = intent.getStringExtra(ARTICLE_ID);
            markArticleAsRead(articleId);
            log.d("markArticleAsRead: articleId=" + articleId);

            // onHandleIntent runs on a worker thread, so the bus post is moved to the main looper.
            // The notification is sent even when no cache entry was found.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TMGApplication.getInstance().getBus().post(new ArticleReadNotification(articleId));
                }
            });
        }
    }

    private void markArticleAsRead(String articleId) {
        // The cache key is the article URI that the current Nitro profile builds from the id.
        String articleURI = NitroManager.getInstance().getProfile().getArticleURI(articleId);

        Cache requestQueueCache = NitroRequestQueueManager.getRequestQueue().getCache();
        
        Cache.Entry currentCacheEntry = requestQueueCache.get(articleURI);
        // Articles that are not in the cache are left alone; nothing is fetched.
        if (currentCacheEntry != null) {
            Cache.Entry newCacheEntry = MarkArticleAsReadHelper.markArticleAsRead(currentCacheEntry);
            try {
                // The entry is written back under the same URI key so that the read header is kept
                // in the cache. A ConcurrentModificationException from the put is logged, and the
                // mark is dropped.
                NitroRequestQueueManager.getRequestQueue().getCache().put(articleURI, newCacheEntry);
            } catch (ConcurrentModificationException ex) {
                log.w("Error marking article as read: " + articleId);
            }
        }
    }
}
