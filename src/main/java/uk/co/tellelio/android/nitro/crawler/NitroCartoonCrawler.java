/*
 * Runs the cartoon sync as a chain of asynchronous requests, starting with the Matt section, whose
 * result decides whether a MattCartoonImageCrawler rebuilds the Matt gallery. On a Matt error, an
 * empty section or an unchanged newest URL, the chain moves straight to the Alex section. After a
 * Matt rebuild, the Matt crawler calls getAlexCartoonSection itself. The Alex section goes through
 * the same checks and ends the chain. The static checks report whether each gallery article is
 * present in the request cache, keyed by the profile's article URI.
 */
package uk.co.tellelio.android.nitro.crawler;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import uk.co.tellelio.android.nitro.NitroConstants;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.model.cartoon.section.CartoonSection;
import uk.co.tellelio.android.nitro.request.NitroRequestManager;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.util.TMGLog;

/**
 * Crawling process to get new Matt and Alex cartoon images from the server and synchronize the cartoon gallery
 * on Android client.
 */
public class NitroCartoonCrawler {
    private static final TMGLog logger = TMGLog.getLogger(NitroCartoonCrawler.class);
    private NitroRequestManager nitroRequestManager;

    /**
     * Looks up the same key that CartoonImageCrawler writes the Matt gallery to; any entry found
     * counts as available.
     */
    public static boolean isMattCartoonCacheEntryAvailable() {
        String articleURI = NitroManager.getInstance().getProfile().getArticleURI(NitroConstants.MATT_CARTOON_ARTICLE_ID);
        Cache.Entry entry = NitroRequestQueueManager.getRequestQueue().getCache().get(articleURI);
        return entry !=null;
    }

    public static boolean isAlexCartoonCacheEntryAvailable() {
        String articleURI = NitroManager.getInstance().getProfile().getArticleURI(NitroConstants.ALEX_CARTOON_ARTICLE_ID);
        Cache.Entry entry = NitroRequestQueueManager.getRequestQueue().getCache().get(articleURI);
        return entry!=null;
    }

    public NitroCartoonCrawler() {
        this.nitroRequestManager = NitroManager.getInstance().getNitroRequestManager();
    }

    /**
     * Returns once the Matt section request is queued; everything after that happens in the
     * listeners below.
     */
    public void crawl() {
        logger.i("[crawl]");
        nitroRequestManager.getMattCartoonSection(mattCartoonSectionSuccessListener(), mattCartoonSectionErrorListener(),
                NitroCartoonCrawler.this);
    }

    private Response.ErrorListener mattCartoonSectionErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                logger.e("error ", volleyError);
                // we don't stop the process if matt section fails. Let's continue to Alex section
                getAlexCartoonSection();
            }
        };
    }

    private Response.ErrorListener alexCartoonSectionErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An Alex section error ends the crawl; nothing is retried or cleared.
                logger.e("error ", volleyError);
            }
        };
    }

    private Response.Listener<CartoonSection> mattCartoonSectionSuccessListener() {
        return new Response.Listener<CartoonSection>() {
            private CartoonSection cartoonSection;

            @Override
            public void onIntermediateResponse(CartoonSection response) {
                cartoonSection = response;
            }

            // Keeps the intermediate section unless newDataAvailable is true, so a section
            // delivered only through onIntermediateResponse is still processed.
            @Override
            public void onFinalResponse(CartoonSection response, boolean newDataAvailable) {
                if (newDataAvailable) {
                    cartoonSection = response;
                }
                requestMattCartoonImages(cartoonSection);
            }
        };
    }

    private void requestMattCartoonImages(CartoonSection cartoonSection) {
        if (!cartoonSection.hasData()) {
            logger.w("No Matt cartoons available on server. stop crawling process");
            // need to check alex
            getAlexCartoonSection();
        } else {
            String latestMattCartoonNitroImageUrl = NitroManager.getInstance().getLatestMattCartoonNitroImageUrl();
            // Example: a stored URL "a.jpg" and a section newest "a.jpg" skip straight to Alex.
            // After the service has cleared the stored value to null, equals(null) is false, so
            // the Matt gallery is rebuilt.
            if (cartoonSection.getLatestCartoonNitroImageUrl().equals(latestMattCartoonNitroImageUrl)) {
                logger.d("no new matt cartoon article. stop crawling process");
                // need to check alex
                getAlexCartoonSection();
            } else {
                logger.d("new matt cartoon article. start crawling process");
                // Passing this lets the Matt crawler continue to the Alex section once its gallery
                // is cached.
                CartoonImageCrawler cartoonImageCrawler = new MattCartoonImageCrawler(cartoonSection, this);
                cartoonImageCrawler.crawlAndBuildGalleryArticle();
            }
        }
    }

    /**
     * Public because MattCartoonImageCrawler calls it after building the Matt gallery.
     */
    public void getAlexCartoonSection() {
        logger.d("[getAlexCartoonSection]");
        nitroRequestManager.getAlexCartoonSection(alexCartoonSectionSuccessListener(),
                alexCartoonSectionErrorListener(), NitroCartoonCrawler.this);
    }

    private Response.Listener<CartoonSection> alexCartoonSectionSuccessListener() {
        return new Response.Listener<CartoonSection>() {
            private CartoonSection cartoonSection;

            @Override
            public void onIntermediateResponse(CartoonSection response) {
                cartoonSection = response;
            }

            @Override
            public void onFinalResponse(CartoonSection response, boolean newDataAvailable) {
                if (newDataAvailable) {
                    cartoonSection = response;
                }
                requestAlexCartoonImages(cartoonSection);
            }
        };
    }

    /**
     * Same checks as for Matt, but every branch ends the crawl instead of moving on.
     */
    private void requestAlexCartoonImages(CartoonSection cartoonSection) {
        if (!cartoonSection.hasData()) {
            logger.w("No Alex cartoons available on server. stop crawling process");
        } else {
            String latestAlexCartoonNitroImageUrl = NitroManager.getInstance().getLatestAlexCartoonNitroImageUrl();
            if (cartoonSection.getLatestCartoonNitroImageUrl().equals(latestAlexCartoonNitroImageUrl)) {
                logger.d("no new alex cartoon article. stop crawling process");
            } else {
                logger.d("new alex cartoon article. start crawling process");
                // No crawler reference is passed, so nothing follows once the Alex gallery is
                // cached.
                CartoonImageCrawler cartoonImageCrawler = new AlexCartoonImageCrawler(cartoonSection);
                cartoonImageCrawler.crawlAndBuildGalleryArticle();
            }
        }
    }
}
