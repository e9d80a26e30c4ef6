/*
 * Builds a UserManager by drawing a Context, UserManagerPrefs, UserManagerConfig and
 * AnalyticsHelper from four providers and handing them, in that order, to the module's
 * providesUserManager. The factory holds only the module and these providers, and keeps nothing
 * between calls. Every get fetches all four dependencies again, so any reuse of instances has to
 * come from the providers themselves.
 */
package uk.co.tellelio.android.app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.corelib.AnalyticsHelper;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.UserManagerConfig;
import uk.co.tellelio.corelib.UserManagerPrefs;

public final class NewsModule_ProvidesUserManagerFactory implements Factory<UserManager> {
  private final NewsModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<UserManagerPrefs> prefsManagerProvider;
  private final Provider<UserManagerConfig> configProvider;
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public NewsModule_ProvidesUserManagerFactory(NewsModule module, Provider<Context> ctxProvider, Provider<UserManagerPrefs> prefsManagerProvider, Provider<UserManagerConfig> configProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.configProvider = configProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public UserManager get() {
    // The argument order must match the parameter order of providesUserManager. A null result
    // raises an error carrying this message.
    return Preconditions.checkNotNull(module.providesUserManager(ctxProvider.get(), prefsManagerProvider.get(), configProvider.get(), analyticsHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as calling the constructor with these arguments.
   */
  public static Factory<UserManager> create(NewsModule module, Provider<Context> ctxProvider, Provider<UserManagerPrefs> prefsManagerProvider, Provider<UserManagerConfig> configProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new NewsModule_ProvidesUserManagerFactory(module, ctxProvider, prefsManagerProvider, configProvider, analyticsHelperProvider);
  }
}
