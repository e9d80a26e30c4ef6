/*
 * Supplies ContentApiConfig to Dagger with no dependencies: every get() calls straight into
 * NewsModule's provides method through the static proxy. The result is checked for null before it
 * is returned.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.corelib.ContentApiConfig;

public final class NewsModule_ProvideContentApiConfig$news_app_releaseFactory
    implements Factory<ContentApiConfig> {
  private final NewsModule module;

  public NewsModule_ProvideContentApiConfig$news_app_releaseFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public ContentApiConfig get() {
    return provideInstance(module);
  }

  /**
   * Needs only the module, so it can be called without a factory instance; a null module causes a
   * NullPointerException in the proxy when the provides method is invoked on it.
   */
  public static ContentApiConfig provideInstance(NewsModule module) {
    return proxyProvideContentApiConfig$news_app_release(module);
  }

  public static NewsModule_ProvideContentApiConfig$news_app_releaseFactory create(
      NewsModule module) {
    return new NewsModule_ProvideContentApiConfig$news_app_releaseFactory(module);
  }

  public static ContentApiConfig proxyProvideContentApiConfig$news_app_release(
      NewsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContentApiConfig$news_app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
