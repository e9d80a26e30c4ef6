/*
 * Builds an ImageLoader for Dagger from a Context and a CrashDiagnostics, the latter passed to
 * NewsModule's provides method as the load listener. get() forwards the module and both providers
 * to the static provideInstance, which resolves them and calls the static proxy, where a null
 * result is refused.
 */
package uk.co.tellelio.android.app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.common.logging.CrashDiagnostics;
import uk.co.tellelio.android.common.net.ImageLoader;

public final class NewsModule_ProvideImageLoader$news_app_releaseFactory
    implements Factory<ImageLoader> {
  private final NewsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Typed CrashDiagnostics but named loadListener; the module method receives it in its
   * loadListener position.
   */
  private final Provider<CrashDiagnostics> loadListenerProvider;

  public NewsModule_ProvideImageLoader$news_app_releaseFactory(
      NewsModule module,
      Provider<Context> contextProvider,
      Provider<CrashDiagnostics> loadListenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loadListenerProvider = loadListenerProvider;
  }

  @Override
  public ImageLoader get() {
    return provideInstance(module, contextProvider, loadListenerProvider);
  }

  public static ImageLoader provideInstance(
      NewsModule module,
      Provider<Context> contextProvider,
      Provider<CrashDiagnostics> loadListenerProvider) {
    // The context provider is resolved before the diagnostics provider, on every call; either one
    // throwing stops the build before the module runs.
    return proxyProvideImageLoader$news_app_release(
        module, contextProvider.get(), loadListenerProvider.get());
  }

  public static NewsModule_ProvideImageLoader$news_app_releaseFactory create(
      NewsModule module,
      Provider<Context> contextProvider,
      Provider<CrashDiagnostics> loadListenerProvider) {
    return new NewsModule_ProvideImageLoader$news_app_releaseFactory(
        module, contextProvider, loadListenerProvider);
  }

  public static ImageLoader proxyProvideImageLoader$news_app_release(
      NewsModule instance, Context context, CrashDiagnostics loadListener) {
    // A null module result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideImageLoader$news_app_release(context, loadListener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
