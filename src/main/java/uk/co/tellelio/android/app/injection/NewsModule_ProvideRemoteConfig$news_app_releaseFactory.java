/*
 * Supplies a RemoteConfig by calling NewsModule's remote config method with no inputs. The
 * NetworkStateDetector and StreamAdGenerator factories in this package take this type as an input.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.app.config.RemoteConfig;

public final class NewsModule_ProvideRemoteConfig$news_app_releaseFactory implements Factory<RemoteConfig> {
  private final NewsModule module;

  public NewsModule_ProvideRemoteConfig$news_app_releaseFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return provideInstance(module);
  }

  /**
   * Nothing is cached, so each call reaches the module again.
   */
  public static RemoteConfig provideInstance(NewsModule module) {
    return proxyProvideRemoteConfig$news_app_release(module);
  }

  public static NewsModule_ProvideRemoteConfig$news_app_releaseFactory create(NewsModule module) {
    return new NewsModule_ProvideRemoteConfig$news_app_releaseFactory(module);
  }

  /**
   * A null return from the module raises a NullPointerException with the shown message.
   */
  public static RemoteConfig proxyProvideRemoteConfig$news_app_release(NewsModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteConfig$news_app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
