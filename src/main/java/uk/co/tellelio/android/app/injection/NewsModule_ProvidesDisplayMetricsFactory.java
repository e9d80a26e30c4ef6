/*
 * Wraps the module's providesDisplayMetrics call as a factory with no inputs.
 */
package uk.co.tellelio.android.app.injection;

import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsModule_ProvidesDisplayMetricsFactory implements Factory<DisplayMetrics> {
  private final NewsModule module;

  public NewsModule_ProvidesDisplayMetricsFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public DisplayMetrics get() {
    // The module is asked on every get, and a null result throws with the message shown.
    return Preconditions.checkNotNull(module.providesDisplayMetrics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DisplayMetrics> create(NewsModule module) {
    return new NewsModule_ProvidesDisplayMetricsFactory(module);
  }
}
