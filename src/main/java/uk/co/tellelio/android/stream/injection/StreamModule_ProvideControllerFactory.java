/*
 * Supplies the StreamController. Every get() returns the same activity instance that the module
 * was constructed with.
 */
package uk.co.tellelio.android.stream.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.stream.controller.StreamController;

public final class StreamModule_ProvideControllerFactory implements Factory<StreamController> {
  private final StreamModule module;

  public StreamModule_ProvideControllerFactory(StreamModule module) {
    this.module = module;
  }

  @Override
  public StreamController get() {
    // Calls the module on each get(). A module built with a null activity makes this throw a
    // NullPointerException rather than inject null.
    return Preconditions.checkNotNull(module.provideController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without calling it. The controller is first read when get() runs.
   */
  public static Factory<StreamController> create(StreamModule module) {
    return new StreamModule_ProvideControllerFactory(module);
  }
}
