package uk.co.tellelio.android.app.ads;

import uk.co.tellelio.android.app.config.RemoteConfig;

/**
 * Ad cache for the stream. Unlike the ArticleAdCache, the previous section map is cleared.
 */
public final class StreamAdCache extends AdCache {

    public StreamAdCache(RemoteConfig remoteConfig) {
        super(remoteConfig);
    }

    /**
     * Returning true clears the previous section map, the opposite of ArticleAdCache.
     */
    @Override
    protected boolean clearPreviousSectionMap() {
        return true;
    }
}
