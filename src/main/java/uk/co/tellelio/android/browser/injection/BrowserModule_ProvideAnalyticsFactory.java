/*
 * Supplies StreamAnalytics to Dagger: get() pulls a StreamAnalyticsImpl from the injected Provider
 * and hands it to BrowserModule.provideAnalytics, whose result is returned. Nothing is cached
 * here, so each call asks the provider again.
 */
package uk.co.tellelio.android.browser.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.stream.analytics.StreamAnalytics;
import uk.co.tellelio.android.stream.analytics.StreamAnalyticsImpl;

public final class BrowserModule_ProvideAnalyticsFactory
        implements Factory<StreamAnalytics> {

    private final BrowserModule module;
    private final Provider<StreamAnalyticsImpl> analyticsProvider;

    public BrowserModule_ProvideAnalyticsFactory(BrowserModule module,
            Provider<StreamAnalyticsImpl> analyticsProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
    }

    public static Factory<StreamAnalytics> create(BrowserModule module,
            Provider<StreamAnalyticsImpl> analyticsProvider) {
        return new BrowserModule_ProvideAnalyticsFactory(
                module, analyticsProvider);
    }

    /**
     * The provider is queried first, then the module method; checkNotNull turns a null result into
     * a NullPointerException with the message below instead of returning it.
     */
    @Override
    public StreamAnalytics get() {
        return Preconditions.checkNotNull(
                module.provideAnalytics(analyticsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
