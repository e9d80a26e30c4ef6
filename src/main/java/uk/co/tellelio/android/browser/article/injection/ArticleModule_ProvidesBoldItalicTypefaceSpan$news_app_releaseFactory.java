/*
 * Produces a CalligraphyTypefaceSpan by resolving a Context and passing it to
 * providesBoldItalicTypefaceSpan on ArticleModule. Every get() fetches the Context and calls the
 * module again. Nothing here caches the span.
 */
package uk.co.tellelio.android.browser.article.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public final class ArticleModule_ProvidesBoldItalicTypefaceSpan$news_app_releaseFactory implements Factory<CalligraphyTypefaceSpan> {
  private final ArticleModule module;

  private final Provider<Context> ctxProvider;

  public ArticleModule_ProvidesBoldItalicTypefaceSpan$news_app_releaseFactory(
      ArticleModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public CalligraphyTypefaceSpan get() {
    return provideInstance(module, ctxProvider);
  }

  public static CalligraphyTypefaceSpan provideInstance(ArticleModule module,
      Provider<Context> ctxProvider) {
    // The Context is resolved on each call, before the module method runs.
    return proxyProvidesBoldItalicTypefaceSpan$news_app_release(module, ctxProvider.get());
  }

  public static ArticleModule_ProvidesBoldItalicTypefaceSpan$news_app_releaseFactory create(
      ArticleModule module, Provider<Context> ctxProvider) {
    return new ArticleModule_ProvidesBoldItalicTypefaceSpan$news_app_releaseFactory(
        module, ctxProvider);
  }

  public static CalligraphyTypefaceSpan proxyProvidesBoldItalicTypefaceSpan$news_app_release(
      ArticleModule instance, Context ctx) {
    // A null span from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providesBoldItalicTypefaceSpan$news_app_release(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
