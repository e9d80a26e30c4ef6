/*
 * Builds ArticleViewImpl for Dagger from two providers. Each get() asks both providers again and
 * constructs a fresh instance, so nothing is shared between calls unless a provider itself returns
 * shared objects. create is the static entry that wraps the two providers.
 */
package uk.co.tellelio.android.article.ui;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.article.controller.ArticleController;

public final class ArticleViewImpl_Factory implements Factory<ArticleViewImpl> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ArticleController> controllerProvider;

  public ArticleViewImpl_Factory(
      Provider<Resources> resourcesProvider, Provider<ArticleController> controllerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ArticleViewImpl get() {
    // Resources are fetched before the controller, matching the constructor's argument order.
    return new ArticleViewImpl(resourcesProvider.get(), controllerProvider.get());
  }

  public static Factory<ArticleViewImpl> create(
      Provider<Resources> resourcesProvider, Provider<ArticleController> controllerProvider) {
    return new ArticleViewImpl_Factory(resourcesProvider, controllerProvider);
  }
}
