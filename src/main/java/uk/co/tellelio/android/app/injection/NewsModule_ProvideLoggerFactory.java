/*
 * Supplies a Timber Tree from NewsModule.provideLogger, which takes no arguments, and calls the
 * module again on each get().
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import timber.log.Timber.Tree;

public final class NewsModule_ProvideLoggerFactory implements Factory<Tree> {
  private final NewsModule module;

  public NewsModule_ProvideLoggerFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public Tree get() {
    Tree provided = module.provideLogger();
    // If the module returns null, get() throws a NullPointerException rather than hand out a null
    // Tree.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Tree> create(NewsModule module) {
    return new NewsModule_ProvideLoggerFactory(module);
  }
}
