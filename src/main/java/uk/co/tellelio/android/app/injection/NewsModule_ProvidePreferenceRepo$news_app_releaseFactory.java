/*
 * Exposes a PreferenceRepository by passing a PreferenceRepositoryImpl from its provider to
 * NewsModule's repository method. get() goes through provideInstance, which resolves the
 * implementation, to the proxy, which calls the module and throws a NullPointerException on a null
 * result.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.android.content.impl.PreferenceRepositoryImpl;

public final class NewsModule_ProvidePreferenceRepo$news_app_releaseFactory implements Factory<PreferenceRepository> {
  private final NewsModule module;

  /**
   * Supplies the concrete repository, so creation of the implementation waits until get() runs.
   */
  private final Provider<PreferenceRepositoryImpl> implProvider;

  public NewsModule_ProvidePreferenceRepo$news_app_releaseFactory(NewsModule module,
      Provider<PreferenceRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PreferenceRepository get() {
    return provideInstance(module, implProvider);
  }

  public static PreferenceRepository provideInstance(NewsModule module,
      Provider<PreferenceRepositoryImpl> implProvider) {
    return proxyProvidePreferenceRepo$news_app_release(module, implProvider.get());
  }

  public static NewsModule_ProvidePreferenceRepo$news_app_releaseFactory create(NewsModule module,
      Provider<PreferenceRepositoryImpl> implProvider) {
    return new NewsModule_ProvidePreferenceRepo$news_app_releaseFactory(module, implProvider);
  }

  /**
   * Receives the implementation type and returns the module's result typed as the
   * PreferenceRepository interface.
   */
  public static PreferenceRepository proxyProvidePreferenceRepo$news_app_release(NewsModule instance,
      PreferenceRepositoryImpl impl) {
    return Preconditions.checkNotNull(instance.providePreferenceRepo$news_app_release(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
