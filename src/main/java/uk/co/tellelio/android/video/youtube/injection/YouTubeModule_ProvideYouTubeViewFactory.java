/*
 * Dagger factory for the YouTubeView binding: get takes a YouTubeViewImpl from the injected
 * provider and hands it to the module's provideYouTubeView, returning what the module gives back.
 * A null from the module throws a NullPointerException with the quoted message.
 */
package uk.co.tellelio.android.video.youtube.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.video.youtube.ui.YouTubeView;
import uk.co.tellelio.android.video.youtube.ui.YouTubeViewImpl;

/**
 * Provides YouTube View.
 *
 */
public final class YouTubeModule_ProvideYouTubeViewFactory implements Factory<YouTubeView> {
  private final YouTubeModule module;

  private final Provider<YouTubeViewImpl> youTubeViewProvider;

  public YouTubeModule_ProvideYouTubeViewFactory(
      YouTubeModule module, Provider<YouTubeViewImpl> youTubeViewProvider) {
        this.module = module;
        this.youTubeViewProvider = youTubeViewProvider;
    }

  public static Factory<YouTubeView> create(
      YouTubeModule module, Provider<YouTubeViewImpl> youTubeViewProvider) {
        return new YouTubeModule_ProvideYouTubeViewFactory(module, youTubeViewProvider);
    }

    @Override
  public YouTubeView get() {
    // The concrete view is built first, and the module only decides how it is exposed as a
    // YouTubeView.
    return Preconditions.checkNotNull(
          module.provideYouTubeView(youTubeViewProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
}
