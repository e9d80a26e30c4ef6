/*
 * Dagger factory that hands out the controller made by OoyalaVideoModule.provideController. Each
 * get call asks the module again, so any sharing of instances depends on the module or a wrapping
 * provider. A null result throws a NullPointerException carrying the quoted message.
 */
package uk.co.tellelio.android.video.ooyala.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoController;

/**
 * Provides Video Controller.
 *
 */
public final class OoyalaVideoModule_ProvideControllerFactory implements Factory<OoyalaVideoController> {
  private final OoyalaVideoModule module;

  public OoyalaVideoModule_ProvideControllerFactory(OoyalaVideoModule module) {
        this.module = module;
    }

  public static Factory<OoyalaVideoController> create(OoyalaVideoModule module) {
        return new OoyalaVideoModule_ProvideControllerFactory(module);
    }

    @Override
  public OoyalaVideoController get() {
    return Preconditions.checkNotNull(
          module.provideController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
