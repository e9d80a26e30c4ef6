/*
 * Binds the ContentRepository interface by obtaining a ContentRepositoryImpl from its provider and
 * passing it to NewsModule.provideContentRepo. The implementation is requested afresh on every
 * get() and nothing is stored here, so instance sharing rests with the impl provider and with
 * callers.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.ContentRepository;
import uk.co.tellelio.android.app.content.ContentRepositoryImpl;

public final class NewsModule_ProvideContentRepoFactory
    implements Factory<ContentRepository> {
  private final NewsModule module;
  private final Provider<ContentRepositoryImpl> implProvider;

  public NewsModule_ProvideContentRepoFactory(NewsModule module,
      Provider<ContentRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ContentRepository get() {
    ContentRepository provided = module.provideContentRepo(implProvider.get());
    // Null results are refused with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentRepository> create(NewsModule module,
      Provider<ContentRepositoryImpl> implProvider) {
    return new NewsModule_ProvideContentRepoFactory(module, implProvider);
  }
}
