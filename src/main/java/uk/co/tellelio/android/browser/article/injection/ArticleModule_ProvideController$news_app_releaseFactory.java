/*
 * Obtains an ArticleController by resolving an ArticleFragment and passing it to the ArticleModule
 * controller method. Each get() resolves the fragment again and calls the module anew. The
 * controller is therefore built from whatever fragment that binding yields at the time of the
 * call.
 */
package uk.co.tellelio.android.browser.article.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.article.controller.ArticleController;
import uk.co.tellelio.android.browser.article.controller.ArticleFragment;

public final class ArticleModule_ProvideController$news_app_releaseFactory implements Factory<ArticleController> {
  private final ArticleModule module;

  private final Provider<ArticleFragment> fragmentProvider;

  public ArticleModule_ProvideController$news_app_releaseFactory(ArticleModule module,
      Provider<ArticleFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ArticleController get() {
    return provideInstance(module, fragmentProvider);
  }

  public static ArticleController provideInstance(ArticleModule module,
      Provider<ArticleFragment> fragmentProvider) {
    return proxyProvideController$news_app_release(module, fragmentProvider.get());
  }

  public static ArticleModule_ProvideController$news_app_releaseFactory create(ArticleModule module,
      Provider<ArticleFragment> fragmentProvider) {
    return new ArticleModule_ProvideController$news_app_releaseFactory(module, fragmentProvider);
  }

  public static ArticleController proxyProvideController$news_app_release(ArticleModule instance,
      ArticleFragment fragment) {
    // The fragment is resolved before the module runs; a null controller from the module throws
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.provideController$news_app_release(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
