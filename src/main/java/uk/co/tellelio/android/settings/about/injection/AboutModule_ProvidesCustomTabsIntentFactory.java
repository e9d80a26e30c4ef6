/*
 * Dagger factory for CustomTabsIntent.Builder that delegates to AboutModule, so each get() yields
 * a new builder instance.
 */
package uk.co.tellelio.android.settings.about.injection;

import android.support.customtabs.CustomTabsIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutModule_ProvidesCustomTabsIntentFactory implements Factory<CustomTabsIntent.Builder> {
  private final AboutModule module;

  public AboutModule_ProvidesCustomTabsIntentFactory(AboutModule module) {
    this.module = module;
  }

  @Override
  public CustomTabsIntent.Builder get() {
    // The check enforces the non-@Nullable contract; it cannot trip here, because the module
    // builds each builder with new.
    return Preconditions.checkNotNull(
        module.providesCustomTabsIntent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomTabsIntent.Builder> create(AboutModule module) {
    return new AboutModule_ProvidesCustomTabsIntentFactory(module);
  }
}
