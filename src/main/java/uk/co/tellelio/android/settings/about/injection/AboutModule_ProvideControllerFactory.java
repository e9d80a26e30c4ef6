/*
 * Dagger factory that hands out the AboutController held by AboutModule; every get() returns that
 * same stored instance rather than creating one.
 */
package uk.co.tellelio.android.settings.about.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.settings.about.controller.AboutController;

public final class AboutModule_ProvideControllerFactory implements Factory<AboutController> {
  private final AboutModule module;

  public AboutModule_ProvideControllerFactory(AboutModule module) {
    this.module = module;
  }

  @Override
  public AboutController get() {
    // Throws a NullPointerException if the module was constructed with a null controller.
    return Preconditions.checkNotNull(
        module.provideController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutController> create(AboutModule module) {
    return new AboutModule_ProvideControllerFactory(module);
  }
}
