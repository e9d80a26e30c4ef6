/*
 * Turns a ContentRepositoryImpl into the ContentRepository interface for Dagger by passing the
 * impl from its provider to NewsModule's provides method. get() uses the static provideInstance,
 * and the static proxy applies a null check, so callers that already hold a module and an impl can
 * call the proxy and skip the providers.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.content.impl.ContentRepositoryImpl;

public final class NewsModule_ProvideContentRepo$news_app_releaseFactory
    implements Factory<ContentRepository> {
  private final NewsModule module;

  private final Provider<ContentRepositoryImpl> implProvider;

  public NewsModule_ProvideContentRepo$news_app_releaseFactory(
      NewsModule module, Provider<ContentRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ContentRepository get() {
    return provideInstance(module, implProvider);
  }

  public static ContentRepository provideInstance(
      NewsModule module, Provider<ContentRepositoryImpl> implProvider) {
    // implProvider.get() runs on every request before the module method is invoked.
    return proxyProvideContentRepo$news_app_release(module, implProvider.get());
  }

  public static NewsModule_ProvideContentRepo$news_app_releaseFactory create(
      NewsModule module, Provider<ContentRepositoryImpl> implProvider) {
    return new NewsModule_ProvideContentRepo$news_app_releaseFactory(module, implProvider);
  }

  public static ContentRepository proxyProvideContentRepo$news_app_release(
      NewsModule instance, ContentRepositoryImpl impl) {
    // A null return from the module ends in a NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideContentRepo$news_app_release(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
