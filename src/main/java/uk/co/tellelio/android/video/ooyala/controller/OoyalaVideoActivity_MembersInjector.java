/*
 * Sets OoyalaVideoActivity's view field directly, so the field must stay package-private.
 */
package uk.co.tellelio.android.video.ooyala.controller;

import uk.co.tellelio.android.video.ooyala.ui.OoyalaVideoView;

public final class OoyalaVideoActivity_MembersInjector {
  public static void injectView(OoyalaVideoActivity instance, OoyalaVideoView view) {
    instance.view = view;
  }
}
