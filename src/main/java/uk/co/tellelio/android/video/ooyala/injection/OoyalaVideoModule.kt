/*
 * Dagger module for the Ooyala screen. The injected activity serves as the controller, and
 * requests for OoyalaVideoView receive the injected OoyalaVideoViewImpl.
 */
package uk.co.tellelio.android.video.ooyala.injection

import dagger.Module
import dagger.Provides
import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoActivity
import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoController
import uk.co.tellelio.android.video.ooyala.ui.OoyalaVideoView
import uk.co.tellelio.android.video.ooyala.ui.OoyalaVideoViewImpl

@Module
class OoyalaVideoModule {

  @Provides
  internal fun provideController(activity: OoyalaVideoActivity): OoyalaVideoController = activity

  @Provides
  internal fun provideView(view: OoyalaVideoViewImpl): OoyalaVideoView = view

}
