/*
 * Supplies the core AnalyticsHelper interface by taking an AnalyticsHelperImpl from its provider
 * and passing it through the module's providesAnalytics method, so callers receive the concrete
 * helper typed as the interface.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.analytics.AnalyticsHelperImpl;
import uk.co.tellelio.corelib.AnalyticsHelper;

public final class NewsModule_ProvidesAnalyticsFactory implements Factory<AnalyticsHelper> {
  private final NewsModule module;
  private final Provider<AnalyticsHelperImpl> analyticsHelperProvider;

  public NewsModule_ProvidesAnalyticsFactory(NewsModule module, Provider<AnalyticsHelperImpl> analyticsHelperProvider) {
    this.module = module;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AnalyticsHelper get() {
    // Each get asks the provider again and calls the module again. A null result throws with this
    // message instead of being passed on.
    return Preconditions.checkNotNull(module.providesAnalytics(analyticsHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsHelper> create(NewsModule module, Provider<AnalyticsHelperImpl> analyticsHelperProvider) {
    return new NewsModule_ProvidesAnalyticsFactory(module, analyticsHelperProvider);
  }
}
