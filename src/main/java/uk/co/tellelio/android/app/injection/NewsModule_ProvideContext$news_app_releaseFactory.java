/*
 * Provides a Context for Dagger by passing the Application from its provider to NewsModule's
 * provides method. The analytics and image-loader factories in this package request a
 * Provider<Context> of this same type. get(), provideInstance and the proxy form one chain ending
 * in a null check.
 */
package uk.co.tellelio.android.app.injection;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_ProvideContext$news_app_releaseFactory implements Factory<Context> {
  private final NewsModule module;

  private final Provider<Application> applicationProvider;

  public NewsModule_ProvideContext$news_app_releaseFactory(
      NewsModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, applicationProvider);
  }

  public static Context provideInstance(
      NewsModule module, Provider<Application> applicationProvider) {
    // The Application is resolved on each get() and passed as the sole argument.
    return proxyProvideContext$news_app_release(module, applicationProvider.get());
  }

  public static NewsModule_ProvideContext$news_app_releaseFactory create(
      NewsModule module, Provider<Application> applicationProvider) {
    return new NewsModule_ProvideContext$news_app_releaseFactory(module, applicationProvider);
  }

  public static Context proxyProvideContext$news_app_release(
      NewsModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideContext$news_app_release(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
