/*
 * Supplies PreferencesAnalytics to Dagger by passing a PreferenceAnalyticsImpl from its provider
 * through the module's provides method. get, provideInstance and the proxy form a chain: get
 * passes the stored module and provider on, provideInstance resolves the impl, and the proxy calls
 * the module and rejects a null result.
 */
package uk.co.tellelio.android.navstream.preferences.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.navstream.preferences.analytics.PreferenceAnalyticsImpl;
import uk.co.tellelio.android.navstream.preferences.analytics.PreferencesAnalytics;

public final class PreferencesModule_ProvidesPreferenceAnalytics$news_app_releaseFactory
    implements Factory<PreferencesAnalytics> {
  private final PreferencesModule module;

  private final Provider<PreferenceAnalyticsImpl> implProvider;

  public PreferencesModule_ProvidesPreferenceAnalytics$news_app_releaseFactory(
      PreferencesModule module,
      Provider<PreferenceAnalyticsImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Every call asks implProvider for an impl and calls the module again; any scoping depends on
   * the provider.
   */
  @Override
  public PreferencesAnalytics get() {
    return provideInstance(module, implProvider);
  }

  public static PreferencesAnalytics provideInstance(
      PreferencesModule module, Provider<PreferenceAnalyticsImpl> implProvider) {
    return proxyProvidesPreferenceAnalytics$news_app_release(module, implProvider.get());
  }

  public static PreferencesModule_ProvidesPreferenceAnalytics$news_app_releaseFactory create(
      PreferencesModule module,
      Provider<PreferenceAnalyticsImpl> implProvider) {
    return new PreferencesModule_ProvidesPreferenceAnalytics$news_app_releaseFactory(module, implProvider);
  }

  /**
   * If the module method returns null, checkNotNull throws a NullPointerException with the given
   * message.
   */
  public static PreferencesAnalytics proxyProvidesPreferenceAnalytics$news_app_release(
      PreferencesModule instance, PreferenceAnalyticsImpl impl) {
    return Preconditions.checkNotNull(
        instance.providesPreferenceAnalytics$news_app_release(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
