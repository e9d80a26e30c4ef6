/*
 * Dagger module for the YouTube screen. Requests for YouTubeView get the injected YouTubeViewImpl,
 * and requests for YouTubeController get the YouTubeActivity itself.
 */
package uk.co.tellelio.android.video.youtube.injection

import dagger.Module
import dagger.Provides
import uk.co.tellelio.android.video.youtube.controller.YouTubeActivity
import uk.co.tellelio.android.video.youtube.controller.YouTubeController
import uk.co.tellelio.android.video.youtube.ui.YouTubeView
import uk.co.tellelio.android.video.youtube.ui.YouTubeViewImpl

@Module
class YouTubeModule {


  @Provides
  internal fun provideYouTubeView(youTubeView: YouTubeViewImpl): YouTubeView = youTubeView

  @Provides
  internal fun provideYouTubeController(activity: YouTubeActivity): YouTubeController = activity

}
