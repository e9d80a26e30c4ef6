/*
 * Supplies a TweetLoader from NewsModule.provideTweetLoader, which takes no arguments. The module
 * passed to the constructor or create() is the only state kept.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import uk.co.tellelio.android.article.net.twitter.TweetLoader;

public final class NewsModule_ProvideTweetLoaderFactory implements Factory<TweetLoader> {
  private final NewsModule module;

  public NewsModule_ProvideTweetLoaderFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public TweetLoader get() {
    TweetLoader provided = module.provideTweetLoader();
    // A null from the module throws a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TweetLoader> create(NewsModule module) {
    return new NewsModule_ProvideTweetLoaderFactory(module);
  }
}
