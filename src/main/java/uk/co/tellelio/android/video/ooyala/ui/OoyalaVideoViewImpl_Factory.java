/*
 * Dagger factory that builds a new OoyalaVideoViewImpl on every get call, passing in the
 * controller that the injected provider returns at that moment. Whether that controller is shared
 * between views depends on the provider, not on this class.
 */
package uk.co.tellelio.android.video.ooyala.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoController;

public final class OoyalaVideoViewImpl_Factory implements Factory<OoyalaVideoViewImpl> {
  private final Provider<OoyalaVideoController> controllerProvider;

  public OoyalaVideoViewImpl_Factory(Provider<OoyalaVideoController> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

  public static Factory<OoyalaVideoViewImpl> create(
      Provider<OoyalaVideoController> controllerProvider) {
        return new OoyalaVideoViewImpl_Factory(controllerProvider);
    }

    @Override
  public OoyalaVideoViewImpl get() {
        return new OoyalaVideoViewImpl(controllerProvider.get());
    }
}
