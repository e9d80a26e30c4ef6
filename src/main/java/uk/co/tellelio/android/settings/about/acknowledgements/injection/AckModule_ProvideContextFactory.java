/*
 * Dagger factory that supplies the Context held by an AckModule. Each get asks the module again
 * and rejects a null result, and create wraps a given module in a new factory.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the activity held by the module, as the adapter's context.
 */
public final class AckModule_ProvideContextFactory implements Factory<Context> {
  private final AckModule module;

  public AckModule_ProvideContextFactory(AckModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // checkNotNull throws a NullPointerException with this message if provideContext returns null,
    // so callers never receive a null Context.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AckModule module) {
    return new AckModule_ProvideContextFactory(module);
  }
}
