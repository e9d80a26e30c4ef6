/*
 * Dagger factory for the debug view: each get() asks the controller provider for a DebugController
 * and builds a new DebugViewImpl around it, so nothing is cached here. create() is a static
 * shorthand for the constructor.
 */
package uk.co.tellelio.android.debug.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.debug.controller.DebugController;

public final class DebugViewImpl_Factory implements Factory<DebugViewImpl> {
  private final Provider<DebugController> controllerProvider;

  public DebugViewImpl_Factory(Provider<DebugController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public DebugViewImpl get() {
    return new DebugViewImpl(controllerProvider.get());
  }

  public static Factory<DebugViewImpl> create(Provider<DebugController> controllerProvider) {
    return new DebugViewImpl_Factory(controllerProvider);
  }
}
