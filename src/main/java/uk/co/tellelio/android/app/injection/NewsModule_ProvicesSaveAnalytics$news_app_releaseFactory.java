/*
 * Supplies SavedAnalytics through Dagger's Factory interface by taking a SavedAnalyticsImpl from a
 * provider and passing it to NewsModule's provides method. Both get() and the static
 * provideInstance path end in the static proxy, which rejects a null result.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.common.analytics.saved.SavedAnalytics;
import uk.co.tellelio.android.common.analytics.saved.SavedAnalyticsImpl;

public final class NewsModule_ProvicesSaveAnalytics$news_app_releaseFactory
    implements Factory<SavedAnalytics> {
  private final NewsModule module;

  private final Provider<SavedAnalyticsImpl> implProvider;

  public NewsModule_ProvicesSaveAnalytics$news_app_releaseFactory(
      NewsModule module, Provider<SavedAnalyticsImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SavedAnalytics get() {
    return provideInstance(module, implProvider);
  }

  public static SavedAnalytics provideInstance(
      NewsModule module, Provider<SavedAnalyticsImpl> implProvider) {
    // implProvider.get() is called on every request, so whether the same impl is reused depends on
    // how that provider is scoped.
    return proxyProvicesSaveAnalytics$news_app_release(module, implProvider.get());
  }

  public static NewsModule_ProvicesSaveAnalytics$news_app_releaseFactory create(
      NewsModule module, Provider<SavedAnalyticsImpl> implProvider) {
    return new NewsModule_ProvicesSaveAnalytics$news_app_releaseFactory(module, implProvider);
  }

  public static SavedAnalytics proxyProvicesSaveAnalytics$news_app_release(
      NewsModule instance, SavedAnalyticsImpl impl) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.provicesSaveAnalytics$news_app_release(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
