/*
 * Starts one cartoon crawl in the background when handed the intent built by getStartIntent.
 * Before crawling it checks whether each artist's gallery article is still in the request cache.
 * If an article is missing, it wipes that artist's stored latest image URL, so the crawler's
 * comparison against the stored URL fails and that gallery is rebuilt.
 */
package uk.co.tellelio.android.nitro;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import uk.co.tellelio.android.nitro.crawler.NitroCartoonCrawler;
import uk.co.tellelio.android.util.TMGLog;

/**
 * Service to initiate the cartoon crawling process.
 * It downloads cartoon metadata in the background to populate the cartoon gallery.
 */
public class NitroCartoonCrawlerService extends IntentService {
    private static final String SERVICE_NAME = "NitroCartoonCrawlerService";
    /**
     * onHandleIntent ignores any intent that lacks this action.
     */
    private static final String NITRO_CARTOON_CRAWL_ACTION = "uk.co.tellelio.android.NITRO_CARTOON_CRAWL_ACTION";
    private static final TMGLog logger = TMGLog.getLogger(NitroCartoonCrawlerService.class);

    public NitroCartoonCrawlerService() {
        super(SERVICE_NAME);
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, NitroCartoonCrawlerService.class);
        intent.setAction(NITRO_CARTOON_CRAWL_ACTION);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(NITRO_CARTOON_CRAWL_ACTION.equals(intent.getAction())) {
            logger.i("Service started");
            NitroCartoonCrawler nitroCartoonCrawler = new NitroCartoonCrawler();
            // Clearing must happen before crawl(). The crawler skips an artist whose section's
            // newest URL equals the stored one, which would leave a missing gallery missing.
            if(!NitroCartoonCrawler.isMattCartoonCacheEntryAvailable()){
                NitroManager.getInstance().clearMattCartoonUserPreferences();
            }
            if(!NitroCartoonCrawler.isAlexCartoonCacheEntryAvailable()){
                NitroManager.getInstance().clearAlexCartoonUserPreferences();
            }

            nitroCartoonCrawler.crawl();
        }
    }
}
