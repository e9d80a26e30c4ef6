/*
 * Binds StreamMapper by taking a StreamMapperImpl from its provider and passing it to
 * NewsModule.provideStreamMapper. The implementation is requested on each get() and is not stored,
 * so any single shared mapper must come from the provider or from how callers hold this factory.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.StreamMapper;
import uk.co.tellelio.android.app.content.StreamMapperImpl;

public final class NewsModule_ProvideStreamMapperFactory implements Factory<StreamMapper> {
  private final NewsModule module;
  private final Provider<StreamMapperImpl> implProvider;

  public NewsModule_ProvideStreamMapperFactory(
      NewsModule module, Provider<StreamMapperImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public StreamMapper get() {
    StreamMapper provided = module.provideStreamMapper(implProvider.get());
    // A null mapper throws a NullPointerException rather than being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StreamMapper> create(
      NewsModule module, Provider<StreamMapperImpl> implProvider) {
    return new NewsModule_ProvideStreamMapperFactory(module, implProvider);
  }
}
