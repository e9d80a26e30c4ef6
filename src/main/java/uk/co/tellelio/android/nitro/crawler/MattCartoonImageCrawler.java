/*
 * Matt-specific settings for the shared cartoon crawl that also carry the crawl on to the Alex
 * section. Once the Matt gallery article has been cached, it asks the owning NitroCartoonCrawler
 * to fetch the Alex section, so the two artists are crawled one after the other.
 */
package uk.co.tellelio.android.nitro.crawler;

import java.util.Date;

import uk.co.tellelio.android.nitro.LatestMattCartoonAvailableEvent;
import uk.co.tellelio.android.nitro.NitroConstants;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.model.cartoon.section.CartoonSection;

/**
 * Used to crawl Matt cartoon images.
 */
public class MattCartoonImageCrawler extends CartoonImageCrawler {
    private NitroCartoonCrawler nitroCartoonCrawler;

    public MattCartoonImageCrawler(CartoonSection cartoonSection, NitroCartoonCrawler nitroCartoonCrawler) {
        super(cartoonSection);
        this.nitroCartoonCrawler = nitroCartoonCrawler;
    }

    @Override
    public String getGalleryArticleName() {
        return "Matt";
    }

    @Override
    protected String getArticleIdToBeCreated() {
        return NitroConstants.MATT_CARTOON_ARTICLE_ID;
    }

    @Override
    protected String getArticleCacheUrl() {
        return NitroManager.getInstance().getProfile().getArticleURI(NitroConstants.MATT_CARTOON_ARTICLE_ID);
    }

    @Override
    protected void updateUserSettingsAndNotifyUI(String cartoonArticleUrl, Date date) {
        NitroManager.getInstance().setLatestMattCartoonNitroImageUrl(cartoonArticleUrl);
        NitroManager.getInstance().setLatestMattCartoonDate(date.getTime());
        // Unlike the Alex crawler, this posts a LatestMattCartoonAvailableEvent, and only after
        // the URL and date are stored.
        NitroManager.getInstance().getBus().post(new LatestMattCartoonAvailableEvent());
    }

    @Override
    protected void createFakeGalleryArticle() {
        // Caching first puts the Matt article in place before the Alex request starts.
        super.createFakeGalleryArticle();
        nitroCartoonCrawler.getAlexCartoonSection();
    }
}
