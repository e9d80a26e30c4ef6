/*
 * Binds ArticleViewImpl to the ArticleView interface. The implementation is resolved from its
 * Provider, and the ArticleModule view method returns what callers receive as ArticleView. Each
 * get() repeats the resolution, and this class does no caching.
 */
package uk.co.tellelio.android.browser.article.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.article.ui.ArticleView;
import uk.co.tellelio.android.browser.article.ui.ArticleViewImpl;

public final class ArticleModule_ProvideView$news_app_releaseFactory implements Factory<ArticleView> {
  private final ArticleModule module;

  private final Provider<ArticleViewImpl> viewProvider;

  public ArticleModule_ProvideView$news_app_releaseFactory(ArticleModule module,
      Provider<ArticleViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ArticleView get() {
    return provideInstance(module, viewProvider);
  }

  public static ArticleView provideInstance(ArticleModule module,
      Provider<ArticleViewImpl> viewProvider) {
    return proxyProvideView$news_app_release(module, viewProvider.get());
  }

  public static ArticleModule_ProvideView$news_app_releaseFactory create(ArticleModule module,
      Provider<ArticleViewImpl> viewProvider) {
    return new ArticleModule_ProvideView$news_app_releaseFactory(module, viewProvider);
  }

  public static ArticleView proxyProvideView$news_app_release(ArticleModule instance,
      ArticleViewImpl view) {
    // Rejects a null from the module with NullPointerException, so injection sites typed as
    // ArticleView never receive null.
    return Preconditions.checkNotNull(instance.provideView$news_app_release(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
