/*
 * Supplies a PreferenceApiConfig by calling NewsModule's config method, which takes no inputs.
 * This is the config type the PreferenceApi factory in this package consumes.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.corelib.PreferenceApiConfig;

public final class NewsModule_ProvidePreferenceApiConfig$news_app_releaseFactory implements Factory<PreferenceApiConfig> {
  private final NewsModule module;

  public NewsModule_ProvidePreferenceApiConfig$news_app_releaseFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public PreferenceApiConfig get() {
    return provideInstance(module);
  }

  /**
   * Every call asks the module again, since nothing here is cached.
   */
  public static PreferenceApiConfig provideInstance(NewsModule module) {
    return proxyProvidePreferenceApiConfig$news_app_release(module);
  }

  public static NewsModule_ProvidePreferenceApiConfig$news_app_releaseFactory create(
      NewsModule module) {
    return new NewsModule_ProvidePreferenceApiConfig$news_app_releaseFactory(module);
  }

  /**
   * A null return from the module becomes a NullPointerException with the shown message.
   */
  public static PreferenceApiConfig proxyProvidePreferenceApiConfig$news_app_release(
      NewsModule instance) {
    return Preconditions.checkNotNull(instance.providePreferenceApiConfig$news_app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
