/*
 * Declares the dagger.android subcomponent for the video player activity imported above: an
 * AndroidInjector over it, built by the nested abstract Builder extending AndroidInjector.Builder.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.video.youtube.controller.YouTubeActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindYoutubeActivity$news_app_release {

  public  interface YouTubeActivitySubcomponent
      extends AndroidInjector<YouTubeActivity> {
    abstract class Builder extends AndroidInjector.Builder<YouTubeActivity> {

    }
  }
}
