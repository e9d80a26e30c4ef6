/*
 * Supplies a TweetLoader from an ArticleModule method that takes no dependencies, so the factory
 * holds only the module and get() reduces to a null-checked module call. Nothing is cached; every
 * get() asks the module again.
 */
package uk.co.tellelio.android.browser.article.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.browser.article.net.twitter.TweetLoader;

public final class ArticleModule_ProvideTweetLoader$news_app_releaseFactory implements Factory<TweetLoader> {
  private final ArticleModule module;

  public ArticleModule_ProvideTweetLoader$news_app_releaseFactory(ArticleModule module) {
    this.module = module;
  }

  @Override
  public TweetLoader get() {
    return provideInstance(module);
  }

  public static TweetLoader provideInstance(ArticleModule module) {
    return proxyProvideTweetLoader$news_app_release(module);
  }

  public static ArticleModule_ProvideTweetLoader$news_app_releaseFactory create(
      ArticleModule module) {
    return new ArticleModule_ProvideTweetLoader$news_app_releaseFactory(module);
  }

  public static TweetLoader proxyProvideTweetLoader$news_app_release(ArticleModule instance) {
    // A null return raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTweetLoader$news_app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
