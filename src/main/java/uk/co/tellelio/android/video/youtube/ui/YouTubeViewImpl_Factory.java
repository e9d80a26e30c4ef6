/*
 * Creates a fresh YouTubeViewImpl on each get call, built with whatever controller the injected
 * provider returns at that call. The factory keeps no view instance itself.
 */
package uk.co.tellelio.android.video.youtube.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.video.youtube.controller.YouTubeController;

public final class YouTubeViewImpl_Factory implements Factory<YouTubeViewImpl> {
  private final Provider<YouTubeController> controllerProvider;

  public YouTubeViewImpl_Factory(Provider<YouTubeController> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

  public static Factory<YouTubeViewImpl> create(Provider<YouTubeController> controllerProvider) {
        return new YouTubeViewImpl_Factory(controllerProvider);
    }

    @Override
  public YouTubeViewImpl get() {
        return new YouTubeViewImpl(controllerProvider.get());
    }
}
