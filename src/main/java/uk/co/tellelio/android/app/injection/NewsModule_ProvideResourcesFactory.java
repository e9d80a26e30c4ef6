/*
 * Supplies Android Resources from NewsModule.provideResources, with no inputs and no cached
 * result, so each get() asks the module again.
 */
package uk.co.tellelio.android.app.injection;

import android.content.res.Resources;

import dagger.internal.Factory;

public final class NewsModule_ProvideResourcesFactory implements Factory<Resources> {
  private final NewsModule module;

  public NewsModule_ProvideResourcesFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    Resources provided = module.provideResources();
    // A null Resources throws a NullPointerException instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Resources> create(NewsModule module) {
    return new NewsModule_ProvideResourcesFactory(module);
  }
}
