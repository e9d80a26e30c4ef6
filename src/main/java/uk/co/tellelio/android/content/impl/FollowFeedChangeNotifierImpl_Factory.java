/*
 * Builds FollowFeedChangeNotifierImpl for Dagger from four stored providers. get() goes through
 * the static provideInstance, which resolves each provider once and passes the results in
 * constructor order. Each call returns a new notifier, and each new notifier registers its own
 * login-status subscription and follow-set callback.
 */
package uk.co.tellelio.android.content.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.corelib.UserManager;

public final class FollowFeedChangeNotifierImpl_Factory
    implements Factory<FollowFeedChangeNotifierImpl> {
  private final Provider<Context> ctxProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceRepository> prefsRepoProvider;

  public FollowFeedChangeNotifierImpl_Factory(Provider<Context> ctxProvider,
      Provider<RemoteConfig> configProvider, Provider<UserManager> userManagerProvider,
      Provider<PreferenceRepository> prefsRepoProvider) {
    this.ctxProvider = ctxProvider;
    this.configProvider = configProvider;
    this.userManagerProvider = userManagerProvider;
    this.prefsRepoProvider = prefsRepoProvider;
  }

  @Override
  public FollowFeedChangeNotifierImpl get() {
    // Every call builds a new notifier.
    return provideInstance(ctxProvider, configProvider, userManagerProvider, prefsRepoProvider);
  }

  public static FollowFeedChangeNotifierImpl provideInstance(Provider<Context> ctxProvider,
      Provider<RemoteConfig> configProvider, Provider<UserManager> userManagerProvider,
      Provider<PreferenceRepository> prefsRepoProvider) {
    // Arguments are positional and must stay in the constructor's order: context, config, user
    // manager, preference repository.
    return new FollowFeedChangeNotifierImpl(
        ctxProvider.get(), 
        configProvider.get(), 
        userManagerProvider.get(), 
        prefsRepoProvider.get());
  }

  public static FollowFeedChangeNotifierImpl_Factory create(Provider<Context> ctxProvider,
      Provider<RemoteConfig> configProvider, Provider<UserManager> userManagerProvider,
      Provider<PreferenceRepository> prefsRepoProvider) {
    // Stores the providers without resolving them.
    return new FollowFeedChangeNotifierImpl_Factory(
        ctxProvider, 
        configProvider, 
        userManagerProvider, 
        prefsRepoProvider);
  }
}
