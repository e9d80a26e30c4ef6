package uk.co.tellelio.android.splash.injection

import dagger.Module
import dagger.Provides
import uk.co.tellelio.android.splash.ui.SplashView
import uk.co.tellelio.android.splash.ui.SplashViewImpl

/**
 * The Dagger module for Splash Screen sub-component. Provides only the view instance.
 */
@Module
class SplashModule {

  /**
   * Binds the SplashView interface to SplashViewImpl, which Dagger constructs and injects.
   */
  @Provides
  internal fun provideView(view: SplashViewImpl): SplashView = view
}
