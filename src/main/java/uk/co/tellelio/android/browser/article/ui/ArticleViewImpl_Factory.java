package uk.co.tellelio.android.browser.article.ui;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.article.controller.ArticleController;

/**
 * Builds ArticleViewImpl for Dagger. get resolves both providers on every call and constructs a
 * new view, so calls never share an instance. The static create and provideInstance methods build
 * the factory and an instance directly, without a factory object in between.
 */
public final class ArticleViewImpl_Factory implements Factory<ArticleViewImpl> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<ArticleController> controllerProvider;

  public ArticleViewImpl_Factory(Provider<Resources> resourcesProvider,
      Provider<ArticleController> controllerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ArticleViewImpl get() {
    return provideInstance(resourcesProvider, controllerProvider);
  }

  public static ArticleViewImpl provideInstance(Provider<Resources> resourcesProvider,
      Provider<ArticleController> controllerProvider) {
    // Providers are resolved in constructor argument order, resources first, then the controller.
    return new ArticleViewImpl(resourcesProvider.get(), controllerProvider.get());
  }

  public static ArticleViewImpl_Factory create(Provider<Resources> resourcesProvider,
      Provider<ArticleController> controllerProvider) {
    return new ArticleViewImpl_Factory(resourcesProvider, controllerProvider);
  }
}
