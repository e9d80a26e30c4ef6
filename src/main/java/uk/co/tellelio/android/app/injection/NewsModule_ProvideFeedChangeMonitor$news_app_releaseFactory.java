/*
 * Makes a FollowFeedChangeNotifier available to Dagger by resolving a FollowFeedChangeNotifierImpl
 * and handing it to NewsModule's provides method. get() goes through the static provideInstance to
 * the static proxy, which can also be called directly with an existing module and impl and which
 * refuses a null result.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.content.FollowFeedChangeNotifier;
import uk.co.tellelio.android.content.impl.FollowFeedChangeNotifierImpl;

public final class NewsModule_ProvideFeedChangeMonitor$news_app_releaseFactory
    implements Factory<FollowFeedChangeNotifier> {
  private final NewsModule module;

  /**
   * Provider for the concrete impl; only the FollowFeedChangeNotifier interface type leaves this
   * factory.
   */
  private final Provider<FollowFeedChangeNotifierImpl> implProvider;

  public NewsModule_ProvideFeedChangeMonitor$news_app_releaseFactory(
      NewsModule module, Provider<FollowFeedChangeNotifierImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FollowFeedChangeNotifier get() {
    return provideInstance(module, implProvider);
  }

  public static FollowFeedChangeNotifier provideInstance(
      NewsModule module, Provider<FollowFeedChangeNotifierImpl> implProvider) {
    // The impl is fetched on each call, before the module method runs.
    return proxyProvideFeedChangeMonitor$news_app_release(module, implProvider.get());
  }

  public static NewsModule_ProvideFeedChangeMonitor$news_app_releaseFactory create(
      NewsModule module, Provider<FollowFeedChangeNotifierImpl> implProvider) {
    return new NewsModule_ProvideFeedChangeMonitor$news_app_releaseFactory(module, implProvider);
  }

  public static FollowFeedChangeNotifier proxyProvideFeedChangeMonitor$news_app_release(
      NewsModule instance, FollowFeedChangeNotifierImpl impl) {
    // Throws a NullPointerException on a null module result.
    return Preconditions.checkNotNull(
        instance.provideFeedChangeMonitor$news_app_release(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
