/*
 * Creates NavMenuPresenterImpl for Dagger from seven Providers held as fields. get() delegates to
 * the static provideInstance, which calls every provider once, left to right, and passes the
 * results by position to the NavMenuPresenterImpl constructor, so each get() yields a new menu
 * presenter. One input is NavStreamContract.Presenter, the type that
 * NavStreamModule.provideActivityPresenter returns, so building a menu presenter also resolves a
 * stream presenter. Whether menu presenters share one stream presenter depends on that provider's
 * scope.
 */
package uk.co.tellelio.android.navstream.nav.ui.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.haptic.HapticFeedBack;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.content.FollowFeedChangeNotifier;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.android.navstream.analytics.StreamAnalytics;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamContract;
import uk.co.tellelio.corelib.UserManager;

public final class NavMenuPresenterImpl_Factory implements Factory<NavMenuPresenterImpl> {
  private final Provider<ContentRepository> contentRepoProvider;

  private final Provider<FollowFeedChangeNotifier> feedUpdateNotifierProvider;

  /**
   * This is resolved at each provideInstance call, after the content repository and the feed
   * notifier. If building the stream presenter fails, the menu presenter is not built.
   */
  private final Provider<NavStreamContract.Presenter> streamPresenterProvider;

  private final Provider<StreamAnalytics> streamAnalyticsProvider;

  private final Provider<HapticFeedBack> hapticFeedBackProvider;

  private final Provider<PreferenceRepository> prefsRepoProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public NavMenuPresenterImpl_Factory(Provider<ContentRepository> contentRepoProvider,
      Provider<FollowFeedChangeNotifier> feedUpdateNotifierProvider,
      Provider<NavStreamContract.Presenter> streamPresenterProvider,
      Provider<StreamAnalytics> streamAnalyticsProvider,
      Provider<HapticFeedBack> hapticFeedBackProvider,
      Provider<PreferenceRepository> prefsRepoProvider, Provider<UserManager> userManagerProvider) {
    this.contentRepoProvider = contentRepoProvider;
    this.feedUpdateNotifierProvider = feedUpdateNotifierProvider;
    this.streamPresenterProvider = streamPresenterProvider;
    this.streamAnalyticsProvider = streamAnalyticsProvider;
    this.hapticFeedBackProvider = hapticFeedBackProvider;
    this.prefsRepoProvider = prefsRepoProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public NavMenuPresenterImpl get() {
    // Uses the same stored providers as the static path, so both paths build presenters the same
    // way.
    return provideInstance(contentRepoProvider, feedUpdateNotifierProvider, streamPresenterProvider, streamAnalyticsProvider, hapticFeedBackProvider, prefsRepoProvider, userManagerProvider);
  }

  public static NavMenuPresenterImpl provideInstance(
      Provider<ContentRepository> contentRepoProvider,
      Provider<FollowFeedChangeNotifier> feedUpdateNotifierProvider,
      Provider<NavStreamContract.Presenter> streamPresenterProvider,
      Provider<StreamAnalytics> streamAnalyticsProvider,
      Provider<HapticFeedBack> hapticFeedBackProvider,
      Provider<PreferenceRepository> prefsRepoProvider, Provider<UserManager> userManagerProvider) {
    // The argument order must match NavMenuPresenterImpl's constructor. For example, if
    // hapticFeedBackProvider throws, prefsRepoProvider and userManagerProvider are never called.
    return new NavMenuPresenterImpl(contentRepoProvider.get(), feedUpdateNotifierProvider.get(), streamPresenterProvider.get(), streamAnalyticsProvider.get(), hapticFeedBackProvider.get(), prefsRepoProvider.get(), userManagerProvider.get());
  }

  public static NavMenuPresenterImpl_Factory create(
      Provider<ContentRepository> contentRepoProvider,
      Provider<FollowFeedChangeNotifier> feedUpdateNotifierProvider,
      Provider<NavStreamContract.Presenter> streamPresenterProvider,
      Provider<StreamAnalytics> streamAnalyticsProvider,
      Provider<HapticFeedBack> hapticFeedBackProvider,
      Provider<PreferenceRepository> prefsRepoProvider, Provider<UserManager> userManagerProvider) {
    // A static equivalent of the constructor that creates no dependencies.
    return new NavMenuPresenterImpl_Factory(contentRepoProvider, feedUpdateNotifierProvider, streamPresenterProvider, streamAnalyticsProvider, hapticFeedBackProvider, prefsRepoProvider, userManagerProvider);
  }
}
