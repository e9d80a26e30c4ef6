/*
 * Creates NavStreamPresenterImpl for Dagger from twelve Providers, one per constructor argument.
 * The constructor and create only store the providers. Nothing is resolved until get(), which
 * delegates to the static provideInstance. provideInstance calls each provider once and passes the
 * results in a fixed order to the NavStreamPresenterImpl constructor, so every get() builds a new
 * presenter, while each provider's scope decides whether its dependency is shared between
 * presenters. Its output type matches the impl that NavStreamModule.provideActivityPresenter
 * takes.
 */
package uk.co.tellelio.android.navstream.nav.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.common.analytics.saved.SavedAnalytics;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.content.ContentPersistentStore;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.content.FollowFeedChangeNotifier;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;
import uk.co.tellelio.android.navstream.analytics.StreamAnalytics;
import uk.co.tellelio.corelib.UserManager;

public final class NavStreamPresenterImpl_Factory implements Factory<NavStreamPresenterImpl> {
  /**
   * Providers are held instead of values, so each dependency is looked up at every get() rather
   * than when the factory is built. The field order mirrors the order in which provideInstance
   * passes arguments to NavStreamPresenterImpl.
   */
  private final Provider<ContentRepository> contentProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<StreamAdGenerator> adGeneratorProvider;

  private final Provider<StreamAnalytics> analyticsProvider;

  private final Provider<SavedAnalytics> savedAnalyticsProvider;

  private final Provider<PreferenceRepository> prefsRepoProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<ContentPersistentStore> contentStoreProvider;

  private final Provider<GdprLocalStorage> gdprStoreProvider;

  private final Provider<FollowFeedChangeNotifier> feedUpdateNotifierProvider;

  private final Provider<NetworkStateDetector> networkDetectorProvider;

  /**
   * Providers are not null-checked here, so a null one only fails when get() dereferences it.
   */
  public NavStreamPresenterImpl_Factory(Provider<ContentRepository> contentProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<StreamAdGenerator> adGeneratorProvider, Provider<StreamAnalytics> analyticsProvider,
      Provider<SavedAnalytics> savedAnalyticsProvider,
      Provider<PreferenceRepository> prefsRepoProvider, Provider<UserManager> userManagerProvider,
      Provider<RemoteConfig> configProvider, Provider<ContentPersistentStore> contentStoreProvider,
      Provider<GdprLocalStorage> gdprStoreProvider,
      Provider<FollowFeedChangeNotifier> feedUpdateNotifierProvider,
      Provider<NetworkStateDetector> networkDetectorProvider) {
    this.contentProvider = contentProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.adGeneratorProvider = adGeneratorProvider;
    this.analyticsProvider = analyticsProvider;
    this.savedAnalyticsProvider = savedAnalyticsProvider;
    this.prefsRepoProvider = prefsRepoProvider;
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.gdprStoreProvider = gdprStoreProvider;
    this.feedUpdateNotifierProvider = feedUpdateNotifierProvider;
    this.networkDetectorProvider = networkDetectorProvider;
  }

  @Override
  public NavStreamPresenterImpl get() {
    // Passes the stored providers straight through, so the instance path and the static path build
    // presenters the same way.
    return provideInstance(contentProvider, imageLoaderProvider, adGeneratorProvider, analyticsProvider, savedAnalyticsProvider, prefsRepoProvider, userManagerProvider, configProvider, contentStoreProvider, gdprStoreProvider, feedUpdateNotifierProvider, networkDetectorProvider);
  }

  public static NavStreamPresenterImpl provideInstance(Provider<ContentRepository> contentProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<StreamAdGenerator> adGeneratorProvider, Provider<StreamAnalytics> analyticsProvider,
      Provider<SavedAnalytics> savedAnalyticsProvider,
      Provider<PreferenceRepository> prefsRepoProvider, Provider<UserManager> userManagerProvider,
      Provider<RemoteConfig> configProvider, Provider<ContentPersistentStore> contentStoreProvider,
      Provider<GdprLocalStorage> gdprStoreProvider,
      Provider<FollowFeedChangeNotifier> feedUpdateNotifierProvider,
      Provider<NetworkStateDetector> networkDetectorProvider) {
    // Java evaluates these arguments left to right, so providers are called from contentProvider
    // through to networkDetectorProvider. If any get() throws, the later providers are not called
    // and no presenter is created. For example, if configProvider throws, contentStoreProvider,
    // gdprStoreProvider, feedUpdateNotifierProvider and networkDetectorProvider are never asked.
    // The arguments are positional, so their order must match the NavStreamPresenterImpl
    // constructor's parameter list.
    return new NavStreamPresenterImpl(contentProvider.get(), imageLoaderProvider.get(), adGeneratorProvider.get(), analyticsProvider.get(), savedAnalyticsProvider.get(), prefsRepoProvider.get(), userManagerProvider.get(), configProvider.get(), contentStoreProvider.get(), gdprStoreProvider.get(), feedUpdateNotifierProvider.get(), networkDetectorProvider.get());
  }

  public static NavStreamPresenterImpl_Factory create(Provider<ContentRepository> contentProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<StreamAdGenerator> adGeneratorProvider, Provider<StreamAnalytics> analyticsProvider,
      Provider<SavedAnalytics> savedAnalyticsProvider,
      Provider<PreferenceRepository> prefsRepoProvider, Provider<UserManager> userManagerProvider,
      Provider<RemoteConfig> configProvider, Provider<ContentPersistentStore> contentStoreProvider,
      Provider<GdprLocalStorage> gdprStoreProvider,
      Provider<FollowFeedChangeNotifier> feedUpdateNotifierProvider,
      Provider<NetworkStateDetector> networkDetectorProvider) {
    // A static entry point equivalent to the constructor. It resolves nothing, so no dependency is
    // created at this point.
    return new NavStreamPresenterImpl_Factory(contentProvider, imageLoaderProvider, adGeneratorProvider, analyticsProvider, savedAnalyticsProvider, prefsRepoProvider, userManagerProvider, configProvider, contentStoreProvider, gdprStoreProvider, feedUpdateNotifierProvider, networkDetectorProvider);
  }
}
