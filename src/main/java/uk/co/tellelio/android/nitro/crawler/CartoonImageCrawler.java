/*
 * Builds one artist's cartoon gallery from a fetched section. It requests the image for every
 * headline and collects each result as an entity. When every request has either succeeded or
 * failed, it serialises a slideshow Article into the request cache under the artist's article URL.
 * The success and error callbacks share the entity set and a progress counter, and each one
 * re-checks progress, so whichever callback arrives last builds the article. Subclasses supply the
 * article id, the name, the cache key and how the newest cartoon is recorded.
 */
package uk.co.tellelio.android.nitro.crawler;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.model.cartoon.NitroCartoonEntity;
import uk.co.tellelio.android.nitro.model.cartoon.image.Image;
import uk.co.tellelio.android.nitro.model.cartoon.section.CartoonHeadline;
import uk.co.tellelio.android.nitro.model.cartoon.section.CartoonSection;
import uk.co.tellelio.android.nitro.request.NitroRequestManager;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.util.TMGLog;

/**
 * Abstract class with common functionality for the cartoon crawling process.
 * For each cartoon artist there is a subclass to implement the necessary behaviour.
 */
public abstract class CartoonImageCrawler {
    private static final TMGLog logger = TMGLog.getLogger(CartoonImageCrawler.class);
    /**
     * Sorted by NitroCartoonEntity's natural ordering, which also sets the slide order; entities
     * that compare equal are kept only once. It is wrapped as synchronized because response
     * callbacks add to it.
     */
    private Set<NitroCartoonEntity> cartoons;
    private CartoonSection cartoonSection;
    private CrawlingProgress crawlingProgress;
    private NitroRequestManager nitroRequestManager;
    private String newestCartoonImageUrl;

    public CartoonImageCrawler(CartoonSection cartoonSection) {
        this.cartoonSection = cartoonSection;
        cartoons = Collections.synchronizedSet(new TreeSet<NitroCartoonEntity>());
        nitroRequestManager = NitroManager.getInstance().getNitroRequestManager();
        // The expected total is fixed at construction from the headline count. The crawl is
        // finished once successes plus failures reach it.
        crawlingProgress = new CrawlingProgress(cartoonSection.getCartoonHeadlines().size());
    }

    public void crawlAndBuildGalleryArticle() {
        // Called first to cover a section with no headlines. There, 0 of 0 counts as done, so an
        // empty gallery is written at once and no requests follow.
        checkProgress();
        // Read before the requests go out, so every success callback can compare its headline
        // against it.
        newestCartoonImageUrl = cartoonSection.getLatestCartoonNitroImageUrl();

        for (CartoonHeadline cartoonHeadline : cartoonSection.getCartoonHeadlines()) {
            nitroRequestManager.getImage(cartoonUrlSuccessListener(cartoonHeadline), cartoonUrlErrorListener(),
                    cartoonHeadline.getNitroImageUrl(), CartoonImageCrawler.this);
        }
    }

    private void checkProgress() {
        if (crawlingProgress.isProgressDone()) {
            logger.i("[checkProgress] DONE. No of cartoons: " + cartoons.size());
            createFakeGalleryArticle();
        }
    }

    private Response.ErrorListener cartoonUrlErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                logger.e("Error loading cartoon url", volleyError);
                crawlingProgress.urlFailedToDownload();
                checkProgress();
            }
        };
    }

    private Response.Listener<Image> cartoonUrlSuccessListener(final CartoonHeadline cartoonHeadline) {
        return new Response.Listener<Image>() {
            private Image cartoonImage;

            @Override
            public void onIntermediateResponse(Image response) {
                cartoonImage = response;
            }

            @Override
            public void onFinalResponse(Image response, boolean newDataAvailable) {
                if (newDataAvailable) {
                    cartoonImage = response;
                }
                // When the final response reports no new data, the image from the earlier
                // intermediate response is used.
                handleCartoonImageUrlResponse(cartoonImage, cartoonHeadline);
            }
        };
    }

    private void handleCartoonImageUrlResponse(Image cartoonImage, CartoonHeadline cartoonHeadline) {
        String imageUrl = cartoonImage.getImageUrl();
        String description = cartoonHeadline.getHeadline();
        Date date = cartoonHeadline.getPublishedDate();
        logger.v("description=" + description + ". date=" + date + ". imageUrl=" + imageUrl);

        // Matches the headline whose nitro URL is the section's newest. That nitro URL, not the
        // resolved imageUrl, is what gets stored, because NitroCartoonCrawler compares the
        // section's newest nitro URL with the stored value on the next crawl.
        if (newestCartoonImageUrl.equals(cartoonHeadline.getNitroImageUrl())) {
            logger.d("New cartoon image available. url=" + imageUrl);
            updateUserSettingsAndNotifyUI(cartoonHeadline.getNitroImageUrl(), date);
        }

        NitroCartoonEntity cartoonEntity = new NitroCartoonEntity(imageUrl, description, date);
        cartoons.add(cartoonEntity);
        // Counted after the entity is added, so the final check sees every collected cartoon. For
        // example, with 3 headlines, 2 successes and 1 error, the third callback to arrive builds
        // the article.
        crawlingProgress.urlDownloaded();
        checkProgress();
    }

    protected void createFakeGalleryArticle() {
        logger.d("[createFakeGalleryArticle]: " + getGalleryArticleName());
        Article cartoonArticle = createFakeArticle();

        Cache.Entry entry = new Cache.Entry();
        // Only data is set on the entry, as JSON bytes in the platform default charset that
        // getBytes() uses.
        entry.data = NitroManager.getInstance().getGson().toJson(cartoonArticle).getBytes();

        NitroRequestQueueManager.getRequestQueue().getCache().put(getArticleCacheUrl(), entry);
    }

    private Article createFakeArticle() {
        Article article = new Article(getArticleIdToBeCreated());
        article.setSectionName(getGalleryArticleName());
        article.setSlideShow();
        for (NitroCartoonEntity nitroCartoonEntity : cartoons) {
            article.addSlideShowImage(nitroCartoonEntity.getUrl(), nitroCartoonEntity.getDescription(), null);
        }
        return article;
    }

    protected abstract String getArticleCacheUrl();

    protected abstract String getArticleIdToBeCreated();

    protected abstract String getGalleryArticleName();

    /**
     * Called from a success callback for the newest headline, with its nitro URL and published
     * date.
     */
    protected abstract void updateUserSettingsAndNotifyUI(String cartoonArticleUrl, Date date);

    private class CrawlingProgress {
        private int noOfUrls;
        private int noOfUrlsDownloaded;
        private int noOfUrlsFailedToDownload;

        private CrawlingProgress(int noOfUrls) {
            this.noOfUrls = noOfUrls;
        }

        public synchronized void urlDownloaded() {
            noOfUrlsDownloaded++;
        }

        public synchronized void urlFailedToDownload() {
            noOfUrlsFailedToDownload++;
        }

        public synchronized boolean isProgressDone() {
            return (noOfUrlsDownloaded + noOfUrlsFailedToDownload) >= noOfUrls;
        }
    }
}
