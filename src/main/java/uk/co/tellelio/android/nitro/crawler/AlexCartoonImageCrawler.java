/*
 * Alex-specific settings for the shared cartoon crawl: the gallery name, the article id and cache
 * key built from the Alex id, and where the newest cartoon's URL and date are stored.
 */
package uk.co.tellelio.android.nitro.crawler;

import java.util.Date;

import uk.co.tellelio.android.nitro.NitroConstants;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.model.cartoon.section.CartoonSection;

/**
 * Used to crawl Alex cartoon images.
 */
public class AlexCartoonImageCrawler extends CartoonImageCrawler {
    public AlexCartoonImageCrawler(CartoonSection cartoonSection) {
        super(cartoonSection);
    }

    @Override
    public String getGalleryArticleName() {
        return "Alex";
    }

    @Override
    protected String getArticleIdToBeCreated() {
        return NitroConstants.ALEX_CARTOON_ARTICLE_ID;
    }

    @Override
    protected String getArticleCacheUrl() {
        return NitroManager.getInstance().getProfile().getArticleURI(NitroConstants.ALEX_CARTOON_ARTICLE_ID);
    }

    /**
     * Stores the URL and date without posting any bus event, unlike the Matt crawler. date must be
     * non-null or getTime throws.
     */
    @Override
    protected void updateUserSettingsAndNotifyUI(String cartoonNitroImageUrl, Date date) {
        NitroManager.getInstance().setLatestAlexCartoonNitroImageUrl(cartoonNitroImageUrl);
        NitroManager.getInstance().setLatestAlexCartoonDate(date.getTime());
    }
}
