/*
 * Dagger factory that builds an EnabledMenuListAdapter from a provided StreamController.
 */
package uk.co.tellelio.android.stream.ui.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.stream.controller.StreamController;

public final class EnabledMenuListAdapter_Factory
    implements Factory<EnabledMenuListAdapter> {
  private final Provider<StreamController> controllerProvider;

  public EnabledMenuListAdapter_Factory(Provider<StreamController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  /**
   * Builds a new adapter per call; the controller's sharing follows the provider's scope. The
   * adapter's constructor is package-private, which this same-package factory can reach.
   */
  @Override public EnabledMenuListAdapter get() {
    return new EnabledMenuListAdapter(controllerProvider.get());
  }

  public static Factory<EnabledMenuListAdapter> create(
      Provider<StreamController> controllerProvider) {
    return new EnabledMenuListAdapter_Factory(controllerProvider);
  }
}
