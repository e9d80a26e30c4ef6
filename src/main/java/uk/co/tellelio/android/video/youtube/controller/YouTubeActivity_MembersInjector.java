package uk.co.tellelio.android.video.youtube.controller;

import uk.co.tellelio.android.video.youtube.ui.YouTubeView;

/**
 * Sets the view field, which onCreate uses without a null check.
 */
public final class YouTubeActivity_MembersInjector {
  public static void injectMView(YouTubeActivity instance, YouTubeView mView) {
    instance.mView = mView;
  }
}
