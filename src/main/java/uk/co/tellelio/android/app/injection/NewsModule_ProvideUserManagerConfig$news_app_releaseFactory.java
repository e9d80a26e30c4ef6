/*
 * Supplies a UserManagerConfig by calling NewsModule's user manager config method, which takes no
 * inputs. get() runs through provideInstance to the proxy, which rejects a null result with a
 * NullPointerException.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.corelib.UserManagerConfig;

public final class NewsModule_ProvideUserManagerConfig$news_app_releaseFactory implements Factory<UserManagerConfig> {
  private final NewsModule module;

  public NewsModule_ProvideUserManagerConfig$news_app_releaseFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public UserManagerConfig get() {
    return provideInstance(module);
  }

  /**
   * The module is asked again on every call, because this class holds no instance.
   */
  public static UserManagerConfig provideInstance(NewsModule module) {
    return proxyProvideUserManagerConfig$news_app_release(module);
  }

  public static NewsModule_ProvideUserManagerConfig$news_app_releaseFactory create(
      NewsModule module) {
    return new NewsModule_ProvideUserManagerConfig$news_app_releaseFactory(module);
  }

  /**
   * The null check here is the only validation applied to the module's result.
   */
  public static UserManagerConfig proxyProvideUserManagerConfig$news_app_release(NewsModule instance) {
    return Preconditions.checkNotNull(instance.provideUserManagerConfig$news_app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
