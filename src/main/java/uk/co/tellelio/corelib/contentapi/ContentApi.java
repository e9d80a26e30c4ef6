package uk.co.tellelio.corelib.contentapi;

import rx.Observable;

import uk.co.tellelio.corelib.contentapi.model.Article;
import uk.co.tellelio.corelib.contentapi.model.OnboardingConfig;
import uk.co.tellelio.corelib.contentapi.model.SectionsConfig;
import uk.co.tellelio.corelib.contentapi.model.Stream;

/**
 * Every method returns an Observable. The "Cached" variants are answered from the local HTTP cache
 * instead of the network.
 */
public interface ContentApi {

    /**
     * Request for the cached sections metadata from the endpoint.
     *
     * @return {@link Observable} of type {@link SectionsConfig}
     */
    Observable<SectionsConfig> requestCachedSections();

    /**
     * Request for the sections metadata from the endpoint.
     *
     * @return {@link Observable} of type {@link SectionsConfig}
     */
    Observable<SectionsConfig> requestSections();

    /**
     * Request for the onboarding metadata from the endpoint.
     *
     * @return {@link Observable} of {@link OnboardingConfig}
     */
    Observable<OnboardingConfig> requestOnboardingConfig();

    /**
     * uids is a single string, sent unchanged as one "uids" query parameter.
     */
    Observable<Stream> requestEditorialStream(final String uids);

    Observable<Stream> requestCachedEditorialStream(final String uids);

    /**
     * limit caps the number of entries. The offset is not exposed, so only the first page can be
     * requested.
     */
    Observable<Stream> requestFollowStream(final String authParamString,
        final String userPid, long limit);

    Observable<Stream> requestSavedStream(final String authParamString,
        final String userPid, long limit);

    Observable<Stream> requestCachedSavedStream(final String userPid, long limit);

    /**
     * The three booleans are sent as the ppw, reghardpw and regsoftpw query flags.
     */
    Observable<Article> requestArticle(final String uri, final String authParamString,
        final boolean ppw, final boolean regHardPw, final boolean regSoftPw);

    Observable<Article> requestCachedArticle(final String uri, final String authParamString,
        final boolean ppw, final boolean regHardPw, final boolean regSoftPw);

    Observable<Article> requestRecentCachedArticle(final String uri, final String authParamString,
        final boolean ppw, final boolean regHardPw, final boolean regSoftPw);

    /**
     * Drops the Api built for the last endpoint, so the next request builds one for the endpoint
     * the config names then.
     */
    void reset();
}
