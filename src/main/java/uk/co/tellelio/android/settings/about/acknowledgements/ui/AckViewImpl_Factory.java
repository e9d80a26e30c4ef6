/*
 * Builds a new AckViewImpl on each get call from a controller and an adapter, each taken from its
 * provider at that moment. The static create method only wraps the two providers, and no instance
 * is kept here.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.settings.about.acknowledgements.controller.AckController;

public final class AckViewImpl_Factory implements Factory<AckViewImpl> {
  private final Provider<AckController> controllerProvider;

  private final Provider<AckListAdapter> adapterProvider;

  public AckViewImpl_Factory(
      Provider<AckController> controllerProvider, Provider<AckListAdapter> adapterProvider) {
    this.controllerProvider = controllerProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AckViewImpl get() {
    return new AckViewImpl(controllerProvider.get(), adapterProvider.get());
  }

  public static Factory<AckViewImpl> create(
      Provider<AckController> controllerProvider, Provider<AckListAdapter> adapterProvider) {
    return new AckViewImpl_Factory(controllerProvider, adapterProvider);
  }
}
