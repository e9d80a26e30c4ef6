/*
 * Supplies a YouTubeView for injection. The YouTubeViewImpl that viewProvider yields goes to
 * YouTubeModule's provideYouTubeView$news_app_release, and its result becomes the bound view. get
 * goes through provideInstance to proxyProvideYouTubeView$news_app_release, which rejects a null
 * result.
 */
package uk.co.tellelio.android.video.youtube.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.video.youtube.ui.YouTubeView;
import uk.co.tellelio.android.video.youtube.ui.YouTubeViewImpl;

/**
 * Maps YouTubeViewImpl to the YouTubeView interface through the module.
 */
public final class YouTubeModule_ProvideYouTubeView$news_app_releaseFactory implements Factory<YouTubeView> {
  private final YouTubeModule module;

  private final Provider<YouTubeViewImpl> viewProvider;

  public YouTubeModule_ProvideYouTubeView$news_app_releaseFactory(YouTubeModule module,
      Provider<YouTubeViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public YouTubeView get() {
    // Asks the provider for an implementation on every call; whether it is new depends on the
    // provider.
    return provideInstance(module, viewProvider);
  }

  public static YouTubeView provideInstance(YouTubeModule module,
      Provider<YouTubeViewImpl> viewProvider) {
    // The implementation is resolved only when a view is requested.
    return proxyProvideYouTubeView$news_app_release(module, viewProvider.get());
  }

  public static YouTubeModule_ProvideYouTubeView$news_app_releaseFactory create(
      YouTubeModule module, Provider<YouTubeViewImpl> viewProvider) {
    return new YouTubeModule_ProvideYouTubeView$news_app_releaseFactory(module, viewProvider);
  }

  public static YouTubeView proxyProvideYouTubeView$news_app_release(YouTubeModule instance,
      YouTubeViewImpl view) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideYouTubeView$news_app_release(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
