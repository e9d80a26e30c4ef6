/*
 * Dagger factory for YouTubeController: each get calls the module's provideYouTubeController and
 * returns what it gives, so whether instances are shared depends on the module or a wrapping
 * provider. A null result throws a NullPointerException with the quoted message.
 */
package uk.co.tellelio.android.video.youtube.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.video.youtube.controller.YouTubeController;

public final class YouTubeModule_ProvideYouTubeControllerFactory implements Factory<YouTubeController> {
  private final YouTubeModule module;

  public YouTubeModule_ProvideYouTubeControllerFactory(YouTubeModule module) {
        this.module = module;
    }

  public static Factory<YouTubeController> create(YouTubeModule module) {
        return new YouTubeModule_ProvideYouTubeControllerFactory(module);
    }

    @Override
  public YouTubeController get() {
    return Preconditions.checkNotNull(
          module.provideYouTubeController(),
          "Cannot return null from a non-@Nullable @Provides method");
    }
}
