/*
 * Generated factory for custom-tab builders: each get() calls the module, which creates a new
 * CustomTabsIntent.Builder, and rejects a null result with a NullPointerException. create() wraps
 * a module instance.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.injection;

import android.support.customtabs.CustomTabsIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AckModule_ProvidesCustomTabsIntentFactory implements Factory<CustomTabsIntent.Builder> {
  private final AckModule module;

  public AckModule_ProvidesCustomTabsIntentFactory(AckModule module) {
    this.module = module;
  }

  @Override
  public CustomTabsIntent.Builder get() {
    return Preconditions.checkNotNull(
        module.providesCustomTabsIntent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomTabsIntent.Builder> create(AckModule module) {
    return new AckModule_ProvidesCustomTabsIntentFactory(module);
  }
}
