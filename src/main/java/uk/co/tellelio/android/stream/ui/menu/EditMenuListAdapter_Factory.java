/*
 * Dagger factory that builds an EditMenuListAdapter from a provided StreamController.
 */
package uk.co.tellelio.android.stream.ui.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.stream.controller.StreamController;

public final class EditMenuListAdapter_Factory implements Factory<EditMenuListAdapter> {
  private final Provider<StreamController> controllerProvider;

  public EditMenuListAdapter_Factory(Provider<StreamController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  /**
   * Each call asks the provider again and builds a new adapter; whether the controller is shared
   * depends on the provider's scope.
   */
  @Override public EditMenuListAdapter get() {
    return new EditMenuListAdapter(controllerProvider.get());
  }

  public static Factory<EditMenuListAdapter> create(Provider<StreamController> controllerProvider) {
    return new EditMenuListAdapter_Factory(controllerProvider);
  }
}
