/*
 * Declares the dagger.android subcomponent for the video activity imported above, an
 * AndroidInjector over that type, created through the nested abstract Builder extending
 * AndroidInjector.Builder.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindOoyalaVideoActivity$news_app_release {

  public  interface OoyalaVideoActivitySubcomponent
      extends AndroidInjector<OoyalaVideoActivity> {
    abstract class Builder extends AndroidInjector.Builder<OoyalaVideoActivity> {

    }
  }
}
