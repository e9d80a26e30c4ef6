/*
 * Supplies the ColorStateList colors array. Each get() fetches a Context from the provider and has
 * StreamModule.providesColorStateListColors resolve two colors against it.
 */
package uk.co.tellelio.android.stream.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamModule_ProvidesColorStateListColorsFactory implements Factory<int[]> {
  private final StreamModule module;
  private final Provider<Context> contextProvider;

  public StreamModule_ProvidesColorStateListColorsFactory(StreamModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public int[] get() {
    // The Context is fetched on every call, and the module returns a new two-element array whose
    // order matches the states array. A null array throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.providesColorStateListColors(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so no Context is requested until get().
   */
  public static Factory<int[]> create(StreamModule module, Provider<Context> contextProvider) {
    return new StreamModule_ProvidesColorStateListColorsFactory(module, contextProvider);
  }
}
