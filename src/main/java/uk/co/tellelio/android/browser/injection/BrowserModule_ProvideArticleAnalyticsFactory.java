/*
 * Supplies ArticleAnalytics to Dagger by passing the ArticleAnalyticsImpl from the injected
 * Provider to BrowserModule.provideArticleAnalytics. The module field and provider are fixed at
 * construction, and every get() call runs the provider and module method again rather than reusing
 * an earlier result.
 */
package uk.co.tellelio.android.browser.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.article.analytics.ArticleAnalytics;
import uk.co.tellelio.android.article.analytics.ArticleAnalyticsImpl;

public final class BrowserModule_ProvideArticleAnalyticsFactory
        implements Factory<ArticleAnalytics> {

    private final BrowserModule module;
    private final Provider<ArticleAnalyticsImpl> articleAnalyticsProvider;

    public BrowserModule_ProvideArticleAnalyticsFactory(BrowserModule module,
            Provider<ArticleAnalyticsImpl> articleAnalyticsProvider) {
        this.module = module;
        this.articleAnalyticsProvider = articleAnalyticsProvider;
    }

    public static Factory<ArticleAnalytics> create(BrowserModule module,
            Provider<ArticleAnalyticsImpl> articleAnalyticsProvider) {
        return new BrowserModule_ProvideArticleAnalyticsFactory(
                module, articleAnalyticsProvider);
    }

    @Override
    public ArticleAnalytics get() {
        // Held in a local only so the null check below reads more plainly; the order of calls
        // matches the other factories.
        ArticleAnalytics provided =
                module.provideArticleAnalytics(articleAnalyticsProvider.get());
        // If the module method returned null, this throws a NullPointerException with the joined
        // message rather than passing null on.
        return Preconditions
                .checkNotNull(provided, "Cannot return null from a " +
                        "non-@Nullable @Provides method");
    }
}
