/*
 * Supplies the ColorStateList state array by delegating to
 * StreamModule.provideColorStateListStates. Each get() returns a newly built array.
 */
package uk.co.tellelio.android.stream.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamModule_ProvideColorStateListStatesFactory implements Factory<int[][]> {
  private final StreamModule module;

  public StreamModule_ProvideColorStateListStatesFactory(StreamModule module) {
    this.module = module;
  }

  @Override
  public int[][] get() {
    // If the module returns null, this fails immediately with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideColorStateListStates(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<int[][]> create(StreamModule module) {
    return new StreamModule_ProvideColorStateListStatesFactory(module);
  }
}
