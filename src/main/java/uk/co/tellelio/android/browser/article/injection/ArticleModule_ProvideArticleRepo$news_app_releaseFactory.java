/*
 * Exposes ArticleRepositoryImpl as the ArticleRepository interface. get() resolves the
 * implementation and passes it through the ArticleModule method, whose return value is what
 * callers receive. Each call resolves implProvider again, so whether callers share one repository
 * depends on how ArticleRepositoryImpl is bound.
 */
package uk.co.tellelio.android.browser.article.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.repo.ArticleRepository;
import uk.co.tellelio.android.browser.repo.ArticleRepositoryImpl;

public final class ArticleModule_ProvideArticleRepo$news_app_releaseFactory implements Factory<ArticleRepository> {
  private final ArticleModule module;

  private final Provider<ArticleRepositoryImpl> implProvider;

  public ArticleModule_ProvideArticleRepo$news_app_releaseFactory(ArticleModule module,
      Provider<ArticleRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ArticleRepository get() {
    return provideInstance(module, implProvider);
  }

  public static ArticleRepository provideInstance(ArticleModule module,
      Provider<ArticleRepositoryImpl> implProvider) {
    return proxyProvideArticleRepo$news_app_release(module, implProvider.get());
  }

  public static ArticleModule_ProvideArticleRepo$news_app_releaseFactory create(
      ArticleModule module, Provider<ArticleRepositoryImpl> implProvider) {
    return new ArticleModule_ProvideArticleRepo$news_app_releaseFactory(module, implProvider);
  }

  public static ArticleRepository proxyProvideArticleRepo$news_app_release(ArticleModule instance,
      ArticleRepositoryImpl impl) {
    // The module gets the concrete instance and returns it as the interface type; a null return
    // raises NullPointerException here.
    return Preconditions.checkNotNull(instance.provideArticleRepo$news_app_release(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
