/*
 * Provides ArticleController for the graph by returning the controller the ArticleModule was built
 * with, so every get() yields that same instance.
 */
package uk.co.tellelio.android.article.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.article.controller.ArticleController;

public final class ArticleModule_ProvideControllerFactory
        implements Factory<ArticleController> {
  private final ArticleModule module;
  public ArticleModule_ProvideControllerFactory(ArticleModule module) {
    this.module = module;
  }

  @Override
  public ArticleController get() {
    // If the module was given a null controller, this throws a NullPointerException with this
    // message rather than injecting null.
    return Preconditions.checkNotNull(
        module.provideController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleController> create(ArticleModule module) {
    return new ArticleModule_ProvideControllerFactory(module);
  }
}
