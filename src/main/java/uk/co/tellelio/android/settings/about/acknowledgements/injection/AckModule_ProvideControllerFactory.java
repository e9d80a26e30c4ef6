/*
 * Generated factory that returns the controller stored in the module, the same instance on every
 * get(), and turns a null into a NullPointerException with the message below. create() builds the
 * factory for a module.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.settings.about.acknowledgements.controller.AckController;

public final class AckModule_ProvideControllerFactory implements Factory<AckController> {
  private final AckModule module;

  public AckModule_ProvideControllerFactory(AckModule module) {
    this.module = module;
  }

  @Override
  public AckController get() {
    return Preconditions.checkNotNull(
        module.provideController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AckController> create(AckModule module) {
    return new AckModule_ProvideControllerFactory(module);
  }
}
