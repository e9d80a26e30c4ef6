/*
 * Supplies an ImageLoader by passing a CrashDiagnostics, held under the name loadListenerProvider,
 * to NewsModule.provideImageLoader. The CrashDiagnostics is fetched only when get() runs and is
 * fetched again on each call, so this class keeps no loader of its own.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.logging.CrashDiagnostics;
import uk.co.tellelio.android.app.net.images.ImageLoader;

public final class NewsModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final NewsModule module;
  private final Provider<CrashDiagnostics> loadListenerProvider;

  public NewsModule_ProvideImageLoaderFactory(
      NewsModule module, Provider<CrashDiagnostics> loadListenerProvider) {
    this.module = module;
    this.loadListenerProvider = loadListenerProvider;
  }

  @Override
  public ImageLoader get() {
    ImageLoader provided = module.provideImageLoader(loadListenerProvider.get());
    // Null loaders are rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageLoader> create(
      NewsModule module, Provider<CrashDiagnostics> loadListenerProvider) {
    return new NewsModule_ProvideImageLoaderFactory(module, loadListenerProvider);
  }
}
