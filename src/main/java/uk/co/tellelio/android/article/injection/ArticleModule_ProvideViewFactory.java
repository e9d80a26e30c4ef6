/*
 * Satisfies requests for the ArticleView interface by taking an ArticleViewImpl from its provider
 * and returning it through ArticleModule.provideView. Whether get() returns a new view or a shared
 * one depends entirely on viewProvider.
 */
package uk.co.tellelio.android.article.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.article.ui.ArticleView;
import uk.co.tellelio.android.article.ui.ArticleViewImpl;

public final class ArticleModule_ProvideViewFactory implements Factory<ArticleView> {
  private final ArticleModule module;
  private final Provider<ArticleViewImpl> viewProvider;
  public ArticleModule_ProvideViewFactory(ArticleModule module, Provider<ArticleViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ArticleView get() {
    // The provider is queried on every call; a null result throws a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it does not touch viewProvider.
   */
  public static Factory<ArticleView> create(ArticleModule module, Provider<ArticleViewImpl> viewProvider) {
    return new ArticleModule_ProvideViewFactory(module, viewProvider);
  }
}
