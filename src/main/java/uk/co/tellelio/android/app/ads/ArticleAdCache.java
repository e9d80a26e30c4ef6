package uk.co.tellelio.android.app.ads;

import uk.co.tellelio.android.app.config.RemoteConfig;

/**
 * Ad cache for articles. Unlike the StreamAdCache, the previous section map is not cleared.
 */
public final class ArticleAdCache extends AdCache {

    public ArticleAdCache(RemoteConfig remoteConfig) {
        super(remoteConfig);
    }
    /**
     * Returning false keeps the previous section map, the opposite of StreamAdCache.
     */
    @Override
    protected boolean clearPreviousSectionMap() {
        return false;
    }

}
