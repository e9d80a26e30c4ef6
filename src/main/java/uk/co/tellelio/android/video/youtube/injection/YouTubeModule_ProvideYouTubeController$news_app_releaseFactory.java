/*
 * Supplies a YouTubeController for injection. It passes the YouTubeActivity that activityProvider
 * yields to YouTubeModule's provideYouTubeController$news_app_release. get, provideInstance and
 * proxyProvideYouTubeController$news_app_release form one chain, each taking its input one step
 * further resolved. The last step rejects a null result.
 */
package uk.co.tellelio.android.video.youtube.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.video.youtube.controller.YouTubeActivity;
import uk.co.tellelio.android.video.youtube.controller.YouTubeController;

/**
 * Binds YouTubeController to the YouTubeActivity through the module.
 */
public final class YouTubeModule_ProvideYouTubeController$news_app_releaseFactory implements Factory<YouTubeController> {
  private final YouTubeModule module;

  private final Provider<YouTubeActivity> activityProvider;

  public YouTubeModule_ProvideYouTubeController$news_app_releaseFactory(YouTubeModule module,
      Provider<YouTubeActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public YouTubeController get() {
    // Goes back to the provider on every call; nothing is cached here.
    return provideInstance(module, activityProvider);
  }

  public static YouTubeController provideInstance(YouTubeModule module,
      Provider<YouTubeActivity> activityProvider) {
    // The activity is resolved from its provider only here, when a controller is requested.
    return proxyProvideYouTubeController$news_app_release(module, activityProvider.get());
  }

  public static YouTubeModule_ProvideYouTubeController$news_app_releaseFactory create(
      YouTubeModule module, Provider<YouTubeActivity> activityProvider) {
    // Static entry point that only stores the module and provider; no activity is requested until
    // get.
    return new YouTubeModule_ProvideYouTubeController$news_app_releaseFactory(module, activityProvider);
  }

  public static YouTubeController proxyProvideYouTubeController$news_app_release(
      YouTubeModule instance, YouTubeActivity activity) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideYouTubeController$news_app_release(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
