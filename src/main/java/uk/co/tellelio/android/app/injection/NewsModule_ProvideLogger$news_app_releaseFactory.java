/*
 * Supplies a Timber.Tree to the injection graph by calling NewsModule's logger method, which needs
 * no other inputs. get() goes through provideInstance to the proxy, and the proxy turns a null
 * result into a NullPointerException carrying the message shown.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import timber.log.Timber;

public final class NewsModule_ProvideLogger$news_app_releaseFactory implements Factory<Timber.Tree> {
  private final NewsModule module;

  public NewsModule_ProvideLogger$news_app_releaseFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public Timber.Tree get() {
    return provideInstance(module);
  }

  /**
   * Static entry point so code holding only the module can get a tree without building this
   * factory; nothing is cached, so each call asks the module again.
   */
  public static Timber.Tree provideInstance(NewsModule module) {
    return proxyProvideLogger$news_app_release(module);
  }

  public static NewsModule_ProvideLogger$news_app_releaseFactory create(NewsModule module) {
    return new NewsModule_ProvideLogger$news_app_releaseFactory(module);
  }

  public static Timber.Tree proxyProvideLogger$news_app_release(NewsModule instance) {
    return Preconditions.checkNotNull(instance.provideLogger$news_app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
