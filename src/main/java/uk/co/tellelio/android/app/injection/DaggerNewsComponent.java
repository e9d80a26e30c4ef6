/*
 * Builds and holds the app's dependency graph with Dagger. The static builder takes an
 * Application, and initialize wires a provider for every binding, most of them wrapped in
 * DoubleCheck so each object is created on first get() and reused afterwards. NewsApp is injected
 * directly and receives three dispatching injectors. These map activity, support-fragment and
 * service class names to subcomponent builders: the matching builder is seeded with the instance,
 * built, and used to set its fields. The inner subcomponents read the outer provider fields, so
 * they share its application-wide objects and add per-screen objects of their own. The plus
 * methods build child components from modules the caller passes in.
 */
package uk.co.tellelio.android.app.injection;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.internal.AndroidInjectionKeys;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import timber.log.Timber;

import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.NewsApp_MembersInjector;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.controllers.BaseActivity_MembersInjector;
import uk.co.tellelio.android.app.haptic.HapticFeedBack;
import uk.co.tellelio.android.app.haptic.HapticFeedBackImpl_Factory;
import uk.co.tellelio.android.app.persistence.Encryption;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.persistence.LocalPersistentStoreImpl_Factory;
import uk.co.tellelio.android.app.persistence.OnboardingStore;
import uk.co.tellelio.android.app.ui.login.controller.LoginBaseActivity_MembersInjector;
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity;
import uk.co.tellelio.android.app.ui.login.ui.LoginFragment;
import uk.co.tellelio.android.app.ui.login.ui.LoginFragment_MembersInjector;
import uk.co.tellelio.android.app.ui.login.ui.RegisterFragment;
import uk.co.tellelio.android.app.ui.login.ui.RegisterFragment_MembersInjector;
import uk.co.tellelio.android.app.ui.login.ui.SignUpRegisterFragment;
import uk.co.tellelio.android.app.ui.login.ui.SignUpRegisterFragment_MembersInjector;
import uk.co.tellelio.android.app.ui.login.ui.SignupLoginFragment;
import uk.co.tellelio.android.app.ui.login.ui.SignupLoginFragment_MembersInjector;
import uk.co.tellelio.android.app.ui.popup.FollowPopupSelectionDlg;
import uk.co.tellelio.android.app.ui.popup.FollowPopupSelectionDlg_MembersInjector;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.app.ui.privacy.PrivacyPolicyActivity;
import uk.co.tellelio.android.app.ui.privacy.PrivacyPolicyActivity_MembersInjector;
import uk.co.tellelio.android.browser.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.browser.article.ads.ArticleAdInjector;
import uk.co.tellelio.android.browser.article.analytics.ArticleAnalytics;
import uk.co.tellelio.android.browser.article.controller.ArticleFragment;
import uk.co.tellelio.android.browser.article.controller.ArticleFragment_MembersInjector;
import uk.co.tellelio.android.browser.article.injection.ArticleModule;
import uk.co.tellelio.android.browser.article.injection.ArticleModule_ProvideArticleAdGenerator$news_app_releaseFactory;
import uk.co.tellelio.android.browser.article.injection.ArticleModule_ProvideArticleAdInjector$news_app_releaseFactory;
import uk.co.tellelio.android.browser.article.injection.ArticleModule_ProvideArticleRepo$news_app_releaseFactory;
import uk.co.tellelio.android.browser.article.injection.ArticleModule_ProvideArticleTransformer$news_app_releaseFactory;
import uk.co.tellelio.android.browser.article.injection.ArticleModule_ProvideController$news_app_releaseFactory;
import uk.co.tellelio.android.browser.article.injection.ArticleModule_ProvideTweetLoader$news_app_releaseFactory;
import uk.co.tellelio.android.browser.article.injection.ArticleModule_ProvideView$news_app_releaseFactory;
import uk.co.tellelio.android.browser.article.injection.ArticleModule_ProvidesBoldItalicTypefaceSpan$news_app_releaseFactory;
import uk.co.tellelio.android.browser.article.net.twitter.TweetLoader;
import uk.co.tellelio.android.browser.article.ui.ArticleView;
import uk.co.tellelio.android.browser.article.ui.ArticleViewImpl_Factory;
import uk.co.tellelio.android.browser.article.ui.model.ArticleTransformer;
import uk.co.tellelio.android.browser.controller.BrowserActivity;
import uk.co.tellelio.android.browser.controller.BrowserActivity_MembersInjector;
import uk.co.tellelio.android.browser.controller.RegWallActivity;
import uk.co.tellelio.android.browser.injection.BrowserModule;
import uk.co.tellelio.android.browser.injection.BrowserModule_ProvideAdapter$news_app_releaseFactory;
import uk.co.tellelio.android.browser.injection.BrowserModule_ProvideController$news_app_releaseFactory;
import uk.co.tellelio.android.browser.injection.BrowserModule_ProvideView$news_app_releaseFactory;
import uk.co.tellelio.android.browser.injection.BrowserModule_ProvidesFragmentManager$news_app_releaseFactory;
import uk.co.tellelio.android.browser.repo.ArticleRepository;
import uk.co.tellelio.android.browser.repo.ArticleRepositoryImpl_Factory;
import uk.co.tellelio.android.browser.ui.BrowserPagerAdapter;
import uk.co.tellelio.android.browser.ui.BrowserPagerAdapterImpl_Factory;
import uk.co.tellelio.android.browser.ui.BrowserView;
import uk.co.tellelio.android.browser.ui.BrowserViewImpl_Factory;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.RxSchedulersImpl_Factory;
import uk.co.tellelio.android.common.analytics.follow.FollowAnalytics;
import uk.co.tellelio.android.common.analytics.follow.FollowAnalyticsImpl_Factory;
import uk.co.tellelio.android.common.analytics.saved.SavedAnalytics;
import uk.co.tellelio.android.common.analytics.saved.SavedAnalyticsImpl_Factory;
import uk.co.tellelio.android.common.logging.CrashDiagnostics;
import uk.co.tellelio.android.common.logging.CrashDiagnosticsImpl_Factory;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.content.ContentPersistentStore;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.content.FollowFeedChangeNotifier;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.android.content.cache.CacheWarmer;
import uk.co.tellelio.android.content.cache.CacheWarmerImpl_Factory;
import uk.co.tellelio.android.content.cache.CacheWarmingService;
import uk.co.tellelio.android.content.cache.CacheWarmingService_MembersInjector;
import uk.co.tellelio.android.content.impl.ContentRepositoryImpl_Factory;
import uk.co.tellelio.android.content.impl.FollowFeedChangeNotifierImpl_Factory;
import uk.co.tellelio.android.content.impl.PreferenceRepositoryImpl_Factory;
import uk.co.tellelio.android.content.stream.EditorialStreamMapper_Factory;
import uk.co.tellelio.android.content.stream.MyTelegraphFeedMapper_Factory;
import uk.co.tellelio.android.content.stream.MyTelegraphSavedMapper_Factory;
import uk.co.tellelio.android.debug.controller.DebugActivity;
import uk.co.tellelio.android.debug.controller.DebugActivity_MembersInjector;
import uk.co.tellelio.android.debug.controller.DebugController;
import uk.co.tellelio.android.debug.injection.DebugComponent;
import uk.co.tellelio.android.debug.injection.DebugModule;
import uk.co.tellelio.android.debug.injection.DebugModule_ProvideControllerFactory;
import uk.co.tellelio.android.debug.injection.DebugModule_ProvideViewFactory;
import uk.co.tellelio.android.debug.ui.DebugView;
import uk.co.tellelio.android.debug.ui.DebugViewImpl;
import uk.co.tellelio.android.debug.ui.DebugViewImpl_Factory;
import uk.co.tellelio.android.login.controller.LoginActivity;
import uk.co.tellelio.android.login.controller.LoginActivity_MembersInjector;
import uk.co.tellelio.android.login.controller.LoginViewController;
import uk.co.tellelio.android.login.injection.LoginComponent;
import uk.co.tellelio.android.login.injection.LoginModule;
import uk.co.tellelio.android.login.injection.LoginModule_ProvideInputMethodManagerFactory;
import uk.co.tellelio.android.login.injection.LoginModule_ProvideViewControllerFactory;
import uk.co.tellelio.android.login.injection.LoginModule_ProvideViewFactory;
import uk.co.tellelio.android.login.ui.LoginView;
import uk.co.tellelio.android.login.ui.LoginViewImpl;
import uk.co.tellelio.android.login.ui.LoginViewImpl_Factory;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;
import uk.co.tellelio.android.navstream.analytics.StreamAnalytics;
import uk.co.tellelio.android.navstream.analytics.StreamAnalyticsImpl_Factory;
import uk.co.tellelio.android.navstream.inject.NavStreamModule;
import uk.co.tellelio.android.navstream.inject.NavStreamModule_ProvideActivityPresenterFactory;
import uk.co.tellelio.android.navstream.inject.NavStreamModule_ProvideAnalytics$news_app_releaseFactory;
import uk.co.tellelio.android.navstream.inject.NavStreamModule_ProvideNavMenuPresenterFactory;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity_MembersInjector;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamContract;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamPresenterImpl_Factory;
import uk.co.tellelio.android.navstream.nav.ui.menu.NavMenuContract;
import uk.co.tellelio.android.navstream.nav.ui.menu.NavMenuPresenterImpl_Factory;
import uk.co.tellelio.android.navstream.preferences.FollowPreferencesActivity;
import uk.co.tellelio.android.navstream.preferences.FollowPreferencesActivity_MembersInjector;
import uk.co.tellelio.android.navstream.preferences.FollowPreferencesFragment;
import uk.co.tellelio.android.navstream.preferences.FollowPreferencesFragment_MembersInjector;
import uk.co.tellelio.android.navstream.preferences.analytics.PreferenceAnalyticsImpl;
import uk.co.tellelio.android.navstream.preferences.analytics.PreferencesAnalytics;
import uk.co.tellelio.android.navstream.preferences.dagger.PreferencesModule;
import uk.co.tellelio.android.navstream.preferences.dagger.PreferencesModule_ProvidesPreferenceAnalytics$news_app_releaseFactory;
import uk.co.tellelio.android.notifications.PushNotificationListenerService;
import uk.co.tellelio.android.notifications.PushNotificationListenerService_MembersInjector;
import uk.co.tellelio.android.onboarding.analytics.OnboardingAnalytics;
import uk.co.tellelio.android.onboarding.controller.OnboardingActivity;
import uk.co.tellelio.android.onboarding.controller.OnboardingActivity_MembersInjector;
import uk.co.tellelio.android.onboarding.injection.OnboardingModule;
import uk.co.tellelio.android.onboarding.injection.OnboardingModule_ProvideAnalytics$news_app_releaseFactory;
import uk.co.tellelio.android.onboarding.injection.OnboardingModule_ProvidesActivityContext$news_app_releaseFactory;
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingActivity;
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingActivity_MembersInjector;
import uk.co.tellelio.android.onboarding.myt.dagger.MyTOnboardingModule;
import uk.co.tellelio.android.onboarding.myt.dagger.MyTOnboardingModule_ProvidesPresenter$news_app_releaseFactory;
import uk.co.tellelio.android.onboarding.myt.ui.welcome.WelcomeToMyTelegraphContract;
import uk.co.tellelio.android.onboarding.myt.ui.welcome.WelcomeToMyTelegraphFragment;
import uk.co.tellelio.android.onboarding.myt.ui.welcome.WelcomeToMyTelegraphFragment_MembersInjector;
import uk.co.tellelio.android.settings.MainSettingsActivity;
import uk.co.tellelio.android.settings.about.acknowledgements.controller.AckActivity;
import uk.co.tellelio.android.settings.about.acknowledgements.controller.AckActivity_MembersInjector;
import uk.co.tellelio.android.settings.about.acknowledgements.controller.AckController;
import uk.co.tellelio.android.settings.about.acknowledgements.injection.AckComponent;
import uk.co.tellelio.android.settings.about.acknowledgements.injection.AckModule;
import uk.co.tellelio.android.settings.about.acknowledgements.injection.AckModule_ProvideAdapterFactory;
import uk.co.tellelio.android.settings.about.acknowledgements.injection.AckModule_ProvideContextFactory;
import uk.co.tellelio.android.settings.about.acknowledgements.injection.AckModule_ProvideControllerFactory;
import uk.co.tellelio.android.settings.about.acknowledgements.injection.AckModule_ProvideViewFactory;
import uk.co.tellelio.android.settings.about.acknowledgements.injection.AckModule_ProvidesCustomTabsIntentFactory;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckListAdapter;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckListAdapterImpl;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckListAdapterImpl_Factory;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckView;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckViewImpl;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckViewImpl_Factory;
import uk.co.tellelio.android.settings.about.controller.AboutActivity;
import uk.co.tellelio.android.settings.about.controller.AboutActivity_MembersInjector;
import uk.co.tellelio.android.settings.about.controller.AboutController;
import uk.co.tellelio.android.settings.about.injection.AboutComponent;
import uk.co.tellelio.android.settings.about.injection.AboutModule;
import uk.co.tellelio.android.settings.about.injection.AboutModule_ProvideAboutViewFactory;
import uk.co.tellelio.android.settings.about.injection.AboutModule_ProvideControllerFactory;
import uk.co.tellelio.android.settings.about.injection.AboutModule_ProvidesCustomTabsIntentFactory;
import uk.co.tellelio.android.settings.about.ui.AboutView;
import uk.co.tellelio.android.settings.about.ui.AboutViewImpl;
import uk.co.tellelio.android.settings.about.ui.AboutViewImpl_Factory;
import uk.co.tellelio.android.settings.account.AccountFragment;
import uk.co.tellelio.android.settings.account.AccountFragment_MembersInjector;
import uk.co.tellelio.android.settings.account.SettingsAccountContract;
import uk.co.tellelio.android.settings.account.SettingsAccountPresenter;
import uk.co.tellelio.android.settings.account.controller.AccountSettingsActivity;
import uk.co.tellelio.android.settings.account.controller.AccountSettingsActivity_MembersInjector;
import uk.co.tellelio.android.settings.account.controller.AccountSettingsViewController;
import uk.co.tellelio.android.settings.account.injection.AccountSettingsComponent;
import uk.co.tellelio.android.settings.account.injection.AccountSettingsModule;
import uk.co.tellelio.android.settings.account.injection.AccountSettingsModule_ProvideAccountSettingsViewControllerFactory;
import uk.co.tellelio.android.settings.account.injection.AccountSettingsModule_ProvideAccountSettingsViewFactory;
import uk.co.tellelio.android.settings.account.ui.AccountSettingsView;
import uk.co.tellelio.android.settings.account.ui.AccountSettingsViewImpl;
import uk.co.tellelio.android.settings.account.ui.AccountSettingsViewImpl_Factory;
import uk.co.tellelio.android.settings.acknowledgements.AcknowledgementsFragment;
import uk.co.tellelio.android.settings.acknowledgements.AcknowledgementsFragment_MembersInjector;
import uk.co.tellelio.android.settings.contact.controller.ContactActivity;
import uk.co.tellelio.android.settings.contact.controller.ContactActivity_MembersInjector;
import uk.co.tellelio.android.settings.contact.controller.ContactController;
import uk.co.tellelio.android.settings.contact.injection.ContactComponent;
import uk.co.tellelio.android.settings.contact.injection.ContactModule;
import uk.co.tellelio.android.settings.contact.injection.ContactModule_ProvideSettingsControllerFactory;
import uk.co.tellelio.android.settings.contact.injection.ContactModule_ProvideSettingsViewFactory;
import uk.co.tellelio.android.settings.contact.ui.ContactView;
import uk.co.tellelio.android.settings.contact.ui.ContactViewImpl;
import uk.co.tellelio.android.settings.contact.ui.ContactViewImpl_Factory;
import uk.co.tellelio.android.settings.debug.DebugFragment;
import uk.co.tellelio.android.settings.debug.DebugFragment_MembersInjector;
import uk.co.tellelio.android.settings.debug.SettingsDebugContract;
import uk.co.tellelio.android.settings.debug.SettingsDebugPresenter;
import uk.co.tellelio.android.settings.injection.SettingsModule;
import uk.co.tellelio.android.settings.injection.SettingsModule_ProvidesAccountPresenter$news_app_releaseFactory;
import uk.co.tellelio.android.settings.injection.SettingsModule_ProvidesAckPresenter$news_app_releaseFactory;
import uk.co.tellelio.android.settings.injection.SettingsModule_ProvidesDebugPresenter$news_app_releaseFactory;
import uk.co.tellelio.android.settings.injection.SettingsModule_ProvidesMenuPresenter$news_app_releaseFactory;
import uk.co.tellelio.android.settings.injection.SettingsModule_ProvidesNavigator$news_app_releaseFactory;
import uk.co.tellelio.android.settings.menu.MenuFragment;
import uk.co.tellelio.android.settings.menu.MenuFragment_MembersInjector;
import uk.co.tellelio.android.settings.menu.SettingsMenuContract;
import uk.co.tellelio.android.splash.controller.SplashActivity;
import uk.co.tellelio.android.splash.controller.SplashActivity_MembersInjector;
import uk.co.tellelio.android.splash.injection.SplashModule;
import uk.co.tellelio.android.splash.injection.SplashModule_ProvideView$news_app_releaseFactory;
import uk.co.tellelio.android.splash.ui.SplashView;
import uk.co.tellelio.android.splash.ui.SplashViewImpl;
import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoActivity;
import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoActivity_MembersInjector;
import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoController;
import uk.co.tellelio.android.video.ooyala.injection.OoyalaVideoModule;
import uk.co.tellelio.android.video.ooyala.injection.OoyalaVideoModule_ProvideController$news_app_releaseFactory;
import uk.co.tellelio.android.video.ooyala.injection.OoyalaVideoModule_ProvideView$news_app_releaseFactory;
import uk.co.tellelio.android.video.ooyala.ui.OoyalaVideoView;
import uk.co.tellelio.android.video.ooyala.ui.OoyalaVideoViewImpl;
import uk.co.tellelio.android.video.youtube.controller.YouTubeActivity;
import uk.co.tellelio.android.video.youtube.controller.YouTubeActivity_MembersInjector;
import uk.co.tellelio.android.video.youtube.controller.YouTubeController;
import uk.co.tellelio.android.video.youtube.injection.YouTubeModule;
import uk.co.tellelio.android.video.youtube.injection.YouTubeModule_ProvideYouTubeController$news_app_releaseFactory;
import uk.co.tellelio.android.video.youtube.injection.YouTubeModule_ProvideYouTubeView$news_app_releaseFactory;
import uk.co.tellelio.android.video.youtube.ui.YouTubeView;
import uk.co.tellelio.android.video.youtube.ui.YouTubeViewImpl;
import uk.co.tellelio.corelib.ContentApiConfig;
import uk.co.tellelio.corelib.PreferenceApiConfig;
import uk.co.tellelio.corelib.PremiumTasterLookup;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.UserManagerConfig;
import uk.co.tellelio.corelib.UserManagerPersistentStore;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.net.AuthApi;
import uk.co.tellelio.corelib.net.IdentityApi;
import uk.co.tellelio.corelib.preferenceapi.PreferenceApi;

public final class DaggerNewsComponent implements NewsComponent {
  /**
   * Scoped to this component: initialize wraps it in DoubleCheck, so the first get() creates the
   * Timber tree and later calls return that same object. In this file only NewsApp receives it.
   */
  private Provider<Timber.Tree> provideLogger$news_app_releaseProvider;

  private Provider<RemoteConfig> provideRemoteConfig$news_app_releaseProvider;

  /**
   * Returns the Application given to the builder. InstanceFactory hands back that one object on
   * every get(), so nothing is created here; context, resources, display metrics and the other
   * system services further down all derive from it.
   */
  private Provider<Application> applicationProvider;

  private Provider<Context> provideContext$news_app_releaseProvider;

  private Provider<RxSchedulers> provideSchedulers$news_app_releaseProvider;

  private Provider<NetworkStateDetector> provideNetworkStateDetector$news_app_releaseProvider;

  private Provider<Encryption> provideEncryption$news_app_releaseProvider;

  /**
   * Kept as the concrete factory and not wrapped in DoubleCheck. Each get() constructs a new
   * LocalPersistentStoreImpl from the scoped context, remote config and encryption. Five scoped
   * bindings below are fed from it, so each of them is handed its own separately built
   * implementation object.
   */
  private LocalPersistentStoreImpl_Factory localPersistentStoreImplProvider;

  private Provider<GdprLocalStorage> provideGdrpSettingsStore$news_app_releaseProvider;

  private Provider<ContentApiConfig> provideContentApiConfig$news_app_releaseProvider;

  private Provider<ContentApi> provideContentApi$news_app_releaseProvider;

  private Provider<PreferenceApiConfig> providePreferenceApiConfig$news_app_releaseProvider;

  private Provider<PreferenceApi> providePreferenceAPI$news_app_releaseProvider;

  /**
   * Backed by localPersistentStoreImplProvider. Many other bindings read it: the premium taster
   * lookup, the user manager, the cache warmer, haptics, the preference repository and the
   * settings menu presenter.
   */
  private Provider<UserManagerPersistentStore> provideUserStore$news_app_releaseProvider;

  private Provider<UserManagerConfig> provideUserManagerConfig$news_app_releaseProvider;

  private Provider<PremiumTasterLookup> providesPremierTasterLookup$news_app_releaseProvider;

  private Provider<UserManager> providesUserManager$news_app_releaseProvider;

  private Provider<OnboardingStore> provideOnboardingStore$news_app_releaseProvider;

  private Provider<CrashDiagnostics> provideCrashDiagnotics$news_app_releaseProvider;

  private Provider<ImageLoader> provideImageLoader$news_app_releaseProvider;

  /**
   * Unscoped, and used in two places: the scoped CacheWarmer binding wraps it, and
   * ContentRepositoryImpl_Factory is handed it directly. Each of those consumers therefore
   * receives a cache warmer object built separately from the other's.
   */
  private CacheWarmerImpl_Factory cacheWarmerImplProvider;

  private Provider<CacheWarmer> provideCacheWarmer$news_app_releaseProvider;

  private HapticFeedBackImpl_Factory hapticFeedBackImplProvider;

  private Provider<HapticFeedBack> provideHapticFeedBack$news_app_releaseProvider;

  private PreferenceRepositoryImpl_Factory preferenceRepositoryImplProvider;

  private Provider<PreferenceRepository> providePreferenceRepo$news_app_releaseProvider;

  private Provider<DisplayMetrics> providesDisplayMetrics$news_app_releaseProvider;

  /**
   * Stream ad generator shared app-wide. The login-style activities, the regwall activity, the
   * account presenter and the nav stream presenter all receive this one object. The browser
   * activity and the article fragment build their own article ad generators instead.
   */
  private Provider<StreamAdGenerator> provideStreamAdGeneratorProvider;

  /**
   * The three stream mappers are unscoped factories that ContentRepositoryImpl_Factory reads.
   * Because the content repository binding is scoped, each mapper is normally constructed only
   * once, when that repository is first built.
   */
  private EditorialStreamMapper_Factory editorialStreamMapperProvider;

  private MyTelegraphFeedMapper_Factory myTelegraphFeedMapperProvider;

  private MyTelegraphSavedMapper_Factory myTelegraphSavedMapperProvider;

  private Provider<ContentPersistentStore> provideContentStore$news_app_releaseProvider;

  private Provider<LocalPersistentStore> providePersistentStore$news_app_releaseProvider;

  private ContentRepositoryImpl_Factory contentRepositoryImplProvider;

  private Provider<ContentRepository> provideContentRepo$news_app_releaseProvider;

  /**
   * Each subcomponent builder provider is an anonymous class whose get() returns a new builder.
   * Every injection request therefore gets its own builder and subcomponent, and so its own
   * per-subcomponent scoped objects.
   */
  private Provider<ActivityBuilder_BindSplashActivity$news_app_release.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindOnboardingActivity$news_app_release.OnboardingActivitySubcomponent.Builder> onboardingActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindBrowserActivity$news_app_release.BrowserActivitySubcomponent.Builder> browserActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindOoyalaVideoActivity$news_app_release.OoyalaVideoActivitySubcomponent.Builder> ooyalaVideoActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindYoutubeActivity$news_app_release.YouTubeActivitySubcomponent.Builder> youTubeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindMyTelegraphOnBoardingActivity$news_app_release.MyTelegraphOnboardingActivitySubcomponent.Builder> myTelegraphOnboardingActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindNavStreamActivity$news_app_release.NavStreamActivitySubcomponent.Builder> navStreamActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindFollowPreferenceActivity$news_app_release.FollowPreferencesActivitySubcomponent.Builder> followPreferencesActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindMainSettingsActivity$news_app_release.MainSettingsActivitySubcomponent.Builder> mainSettingsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindPrivacyPolicyActivity$news_app_release.PrivacyPolicyActivitySubcomponent.Builder> privacyPolicyActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindLoginRegisterActivity$news_app_release.LoginRegisterActivitySubcomponent.Builder> loginRegisterActivitySubcomponentBuilderProvider;

  /**
   * Fragment builder providers work the same way as the activity ones. They are reached through
   * the support-fragment dispatching injector given to NewsApp.
   */
  private Provider<FragmentBuilder_BindArticleFragment$news_app_release.ArticleFragmentSubcomponent.Builder> articleFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindFollowPopupSelectionDlg$news_app_release.FollowPopupSelectionDlgSubcomponent.Builder> followPopupSelectionDlgSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindFollowPreferencesFragment$news_app_release.FollowPreferencesFragmentSubcomponent.Builder> followPreferencesFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindWelcomeToMyTelegraphFragment$news_app_release.WelcomeToMyTelegraphFragmentSubcomponent.Builder> welcomeToMyTelegraphFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindLoginFragment$news_app_release.LoginFragmentSubcomponent.Builder> loginFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindRegisterFragment$news_app_release.RegisterFragmentSubcomponent.Builder> registerFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindSignupLoginFragment$news_app_release.SignupLoginFragmentSubcomponent.Builder> signupLoginFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindSignUpRegisterFragment$news_app_release.SignUpRegisterFragmentSubcomponent.Builder> signUpRegisterFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindSettingsMenuFragment$news_app_release.MenuFragmentSubcomponent.Builder> menuFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindDebugFragment$news_app_release.DebugFragmentSubcomponent.Builder> debugFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindAcknowledgementsFragment$news_app_release.AcknowledgementsFragmentSubcomponent.Builder> acknowledgementsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindAccountFragment$news_app_release.AccountFragmentSubcomponent.Builder> accountFragmentSubcomponentBuilderProvider;

  /**
   * Service builder providers. The two services are dispatched through the service injector, whose
   * map holds exactly these two entries.
   */
  private Provider<ServiceBuilder_BindCacheWarmerService$news_app_release.CacheWarmingServiceSubcomponent.Builder> cacheWarmingServiceSubcomponentBuilderProvider;

  private Provider<ServiceBuilder_BindPushNotificationService$news_app_release.PushNotificationListenerServiceSubcomponent.Builder> pushNotificationListenerServiceSubcomponentBuilderProvider;

  /**
   * Article analytics at application scope. The nav stream and onboarding subcomponents each
   * declare a field with this same name for their own analytics type, which hides this one inside
   * those classes. BrowserActivity and ArticleFragment have no such field, so they get this
   * binding.
   */
  private Provider<ArticleAnalytics> provideAnalytics$news_app_releaseProvider;

  private Provider<SavedAnalytics> provicesSaveAnalytics$news_app_releaseProvider;

  private Provider<FollowAnalytics> providesFollowAnalytics$news_app_releaseProvider;

  private FollowFeedChangeNotifierImpl_Factory followFeedChangeNotifierImplProvider;

  private Provider<FollowFeedChangeNotifier> provideFeedChangeMonitor$news_app_releaseProvider;

  private Provider<Resources> provideResources$news_app_releaseProvider;

  private Provider<TelephonyManager> providesTelephonyManager$news_app_releaseProvider;

  /**
   * Not wrapped in DoubleCheck. In this file it is read only when DebugComponentImpl injects a
   * DebugActivity, together with the identity API provider declared next.
   */
  private Provider<AuthApi> provideAuthApiProvider;

  private Provider<IdentityApi> provideIdentityApiProvider;

  /**
   * Private, so instances come only through Builder.build, which has already required an
   * Application. Every provider field is assigned inside initialize before the constructor
   * returns, so no later get() finds a null field in this class.
   */
  private DaggerNewsComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty builder on each call. The caller must set the Application through
   * application(...) before build(), or build throws IllegalStateException.
   */
  public static NewsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps activity class names to the providers of their subcomponent builders. The dispatching
   * injector looks up an injected activity by its runtime class name, so the key strings must
   * match the fully qualified names exactly; a moved or renamed activity class would no longer be
   * found.
   */
  private Map<String, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfStringAndProviderOfFactoryOf() {
    // The raw (Provider) casts let each specifically typed builder provider stand in as a provider
    // of AndroidInjector.Factory, since each builder type is used as a factory here. Guava's
    // ImmutableMap builder rejects a repeated key with IllegalArgumentException at build(), so
    // adding a duplicate entry fails as soon as this map is built.
    return ImmutableMap.<String, Provider<AndroidInjector.Factory<? extends Activity>>>builder().put(AndroidInjectionKeys.of("uk.co.tellelio.android.splash.controller.SplashActivity"), (Provider) splashActivitySubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.onboarding.controller.OnboardingActivity"), (Provider) onboardingActivitySubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.browser.controller.BrowserActivity"), (Provider) browserActivitySubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoActivity"), (Provider) ooyalaVideoActivitySubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.video.youtube.controller.YouTubeActivity"), (Provider) youTubeActivitySubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingActivity"), (Provider) myTelegraphOnboardingActivitySubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity"), (Provider) navStreamActivitySubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.navstream.preferences.FollowPreferencesActivity"), (Provider) followPreferencesActivitySubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.settings.MainSettingsActivity"), (Provider) mainSettingsActivitySubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.app.ui.privacy.PrivacyPolicyActivity"), (Provider) privacyPolicyActivitySubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity"), (Provider) loginRegisterActivitySubcomponentBuilderProvider).build();
  }

  /**
   * The class-keyed map passed here is empty, so all routing goes through the name-keyed map. A
   * new map and a new injector are created on every call; injectNewsApp makes one call each time
   * it runs.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>of(), getMapOfStringAndProviderOfFactoryOf());
  }

  /**
   * Same scheme for support-library fragments: twelve name-to-builder entries, with the same casts
   * and the same duplicate-key rule.
   */
  private Map<String, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfStringAndProviderOfFactoryOf2() {
    return ImmutableMap.<String, Provider<AndroidInjector.Factory<? extends Fragment>>>builder().put(AndroidInjectionKeys.of("uk.co.tellelio.android.browser.article.controller.ArticleFragment"), (Provider) articleFragmentSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.app.ui.popup.FollowPopupSelectionDlg"), (Provider) followPopupSelectionDlgSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.navstream.preferences.FollowPreferencesFragment"), (Provider) followPreferencesFragmentSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.onboarding.myt.ui.welcome.WelcomeToMyTelegraphFragment"), (Provider) welcomeToMyTelegraphFragmentSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.app.ui.login.ui.LoginFragment"), (Provider) loginFragmentSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.app.ui.login.ui.RegisterFragment"), (Provider) registerFragmentSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.app.ui.login.ui.SignupLoginFragment"), (Provider) signupLoginFragmentSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.app.ui.login.ui.SignUpRegisterFragment"), (Provider) signUpRegisterFragmentSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.settings.menu.MenuFragment"), (Provider) menuFragmentSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.settings.debug.DebugFragment"), (Provider) debugFragmentSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.settings.acknowledgements.AcknowledgementsFragment"), (Provider) acknowledgementsFragmentSubcomponentBuilderProvider).put(AndroidInjectionKeys.of("uk.co.tellelio.android.settings.account.AccountFragment"), (Provider) accountFragmentSubcomponentBuilderProvider).build();
  }

  /**
   * Class-keyed map empty, name-keyed map from the method above. A fresh injector is built on each
   * call.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>of(), getMapOfStringAndProviderOfFactoryOf2());
  }

  /**
   * Only two services are registered, so ImmutableMap.of with two key-value pairs builds the map
   * directly. That form also throws IllegalArgumentException if both keys were equal.
   */
  private Map<String, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfStringAndProviderOfFactoryOf3() {
    return ImmutableMap.<String, Provider<AndroidInjector.Factory<? extends Service>>>of(AndroidInjectionKeys.of("uk.co.tellelio.android.content.cache.CacheWarmingService"), (Provider) cacheWarmingServiceSubcomponentBuilderProvider, AndroidInjectionKeys.of("uk.co.tellelio.android.notifications.PushNotificationListenerService"), (Provider) pushNotificationListenerServiceSubcomponentBuilderProvider);
  }

  /**
   * Service counterpart of the two injectors above. It routes only the cache warming service and
   * the push notification listener service.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>of(), getMapOfStringAndProviderOfFactoryOf3());
  }

  /**
   * Wires all application-level providers. Order matters: each create call captures the current
   * value of the provider fields it is given, so a dependency must be assigned above its first
   * use. A field captured while still null would fail with a NullPointerException only later, at
   * get() time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The logger and remote config need only the module. The remote config provider is passed into
    // many later bindings, so it must be assigned before them.
    this.provideLogger$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideLogger$news_app_releaseFactory.create(builder.newsModule));
    this.provideRemoteConfig$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideRemoteConfig$news_app_releaseFactory.create(builder.newsModule));
    // The builder has already refused a null Application, so this wrapper always holds an object.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Context comes from the application provider just assigned. Network detection, the local
    // store, the user manager, the image loader, display metrics, resources and telephony all read
    // it.
    this.provideContext$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideContext$news_app_releaseFactory.create(builder.newsModule, applicationProvider));
    // RxSchedulersImpl_Factory.create() is passed straight to the module. The DoubleCheck wrapper
    // makes the resulting RxSchedulers one object per component.
    this.provideSchedulers$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideSchedulers$news_app_releaseFactory.create(builder.newsModule, RxSchedulersImpl_Factory.create()));
    // Needs context, remote config and schedulers, which is why all three are assigned above. This
    // detector is injected into most activities through BaseActivity_MembersInjector.
    this.provideNetworkStateDetector$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideNetworkStateDetector$news_app_releaseFactory.create(builder.newsModule, provideContext$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, provideSchedulers$news_app_releaseProvider));
    this.provideEncryption$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideEncryption$news_app_releaseFactory.create(builder.newsModule));
    // Reads three scoped providers, so it must follow context, remote config and encryption. Its
    // result is not scoped here; that is left to the bindings that wrap it.
    this.localPersistentStoreImplProvider = LocalPersistentStoreImpl_Factory.create(provideContext$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, provideEncryption$news_app_releaseProvider);
    // The first get() passes one freshly built local store implementation to the module; after
    // that, the returned GdprLocalStorage is cached.
    this.provideGdrpSettingsStore$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideGdrpSettingsStore$news_app_releaseFactory.create(builder.newsModule, localPersistentStoreImplProvider));
    this.provideContentApiConfig$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideContentApiConfig$news_app_releaseFactory.create(builder.newsModule));
    // The content API depends only on its config binding, assigned on the line before. The
    // preference API on the next two lines follows the same pattern.
    this.provideContentApi$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideContentApi$news_app_releaseFactory.create(builder.newsModule, provideContentApiConfig$news_app_releaseProvider));
    this.providePreferenceApiConfig$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvidePreferenceApiConfig$news_app_releaseFactory.create(builder.newsModule));
    this.providePreferenceAPI$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvidePreferenceAPI$news_app_releaseFactory.create(builder.newsModule, providePreferenceApiConfig$news_app_releaseProvider));
    // User store built from its own local store implementation. It must come before the premium
    // taster lookup and the user manager, which both capture it.
    this.provideUserStore$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideUserStore$news_app_releaseFactory.create(builder.newsModule, localPersistentStoreImplProvider));
    this.provideUserManagerConfig$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideUserManagerConfig$news_app_releaseFactory.create(builder.newsModule));
    // The lookup needs remote config and the user store. Both the browser activity and the article
    // fragment, and the article repository, read it.
    this.providesPremierTasterLookup$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvidesPremierTasterLookup$news_app_releaseFactory.create(builder.newsModule, provideRemoteConfig$news_app_releaseProvider, provideUserStore$news_app_releaseProvider));
    // Needs four earlier providers: context, user store, user manager config and the premium
    // taster lookup. Almost every screen in this file receives the resulting UserManager.
    this.providesUserManager$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvidesUserManager$news_app_releaseFactory.create(builder.newsModule, provideContext$news_app_releaseProvider, provideUserStore$news_app_releaseProvider, provideUserManagerConfig$news_app_releaseProvider, providesPremierTasterLookup$news_app_releaseProvider));
    this.provideOnboardingStore$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideOnboardingStore$news_app_releaseFactory.create(builder.newsModule, localPersistentStoreImplProvider));
    // Crash diagnostics wraps CrashDiagnosticsImpl_Factory. The image loader, the browser view,
    // the content repository and the push service all reach this one object.
    this.provideCrashDiagnotics$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideCrashDiagnotics$news_app_releaseFactory.create(builder.newsModule, CrashDiagnosticsImpl_Factory.create()));
    this.provideImageLoader$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideImageLoader$news_app_releaseFactory.create(builder.newsModule, provideContext$news_app_releaseProvider, provideCrashDiagnotics$news_app_releaseProvider));
    // Seven dependencies, all assigned above. The factory itself is unscoped; the next line wraps
    // it for the CacheWarmer binding.
    this.cacheWarmerImplProvider = CacheWarmerImpl_Factory.create(provideContext$news_app_releaseProvider, provideContentApi$news_app_releaseProvider, providesUserManager$news_app_releaseProvider, provideImageLoader$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, provideUserStore$news_app_releaseProvider, provideSchedulers$news_app_releaseProvider);
    // This scoped binding is the one that CacheWarmingService and the preference repository
    // receive.
    this.provideCacheWarmer$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideCacheWarmer$news_app_releaseFactory.create(builder.newsModule, cacheWarmerImplProvider));
    // Haptic feedback needs context and the user store. The scoped wrapper on the next line is
    // shared by the nav menu presenter, the follow popup and the onboarding activity.
    this.hapticFeedBackImplProvider = HapticFeedBackImpl_Factory.create(provideContext$news_app_releaseProvider, provideUserStore$news_app_releaseProvider);
    this.provideHapticFeedBack$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideHapticFeedBack$news_app_releaseFactory.create(builder.newsModule, hapticFeedBackImplProvider));
    // Nine dependencies. It takes the scoped CacheWarmer and the scoped HapticFeedBack, so both of
    // those must be assigned earlier in this method.
    this.preferenceRepositoryImplProvider = PreferenceRepositoryImpl_Factory.create(providePreferenceAPI$news_app_releaseProvider, provideContentApi$news_app_releaseProvider, providesUserManager$news_app_releaseProvider, provideUserStore$news_app_releaseProvider, provideOnboardingStore$news_app_releaseProvider, provideCacheWarmer$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, provideSchedulers$news_app_releaseProvider, provideHapticFeedBack$news_app_releaseProvider);
    this.providePreferenceRepo$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvidePreferenceRepo$news_app_releaseFactory.create(builder.newsModule, preferenceRepositoryImplProvider));
    // Display metrics are derived from context and reused by the stream ad generator, the three
    // mappers, the article ad generators and the article transformer.
    this.providesDisplayMetrics$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvidesDisplayMetrics$news_app_releaseFactory.create(builder.newsModule, provideContext$news_app_releaseProvider));
    // Five dependencies, including the GDPR store and the network detector, which are assigned
    // near the top of initialize.
    this.provideStreamAdGeneratorProvider = DoubleCheck.provider(NewsModule_ProvideStreamAdGeneratorFactory.create(builder.newsModule, providesDisplayMetrics$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, provideGdrpSettingsStore$news_app_releaseProvider, provideNetworkStateDetector$news_app_releaseProvider, providesUserManager$news_app_releaseProvider));
    // Only the editorial mapper also takes remote config and the stream ad generator; the two
    // mappers after it need display metrics alone.
    this.editorialStreamMapperProvider = EditorialStreamMapper_Factory.create(provideRemoteConfig$news_app_releaseProvider, provideStreamAdGeneratorProvider, providesDisplayMetrics$news_app_releaseProvider);
    this.myTelegraphFeedMapperProvider = MyTelegraphFeedMapper_Factory.create(providesDisplayMetrics$news_app_releaseProvider);
    this.myTelegraphSavedMapperProvider = MyTelegraphSavedMapper_Factory.create(providesDisplayMetrics$news_app_releaseProvider);
    // Content store and persistent store each receive their own local store implementation on
    // their first get(), then stay fixed.
    this.provideContentStore$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideContentStore$news_app_releaseFactory.create(builder.newsModule, localPersistentStoreImplProvider));
    this.providePersistentStore$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvidePersistentStore$news_app_releaseFactory.create(builder.newsModule, localPersistentStoreImplProvider));
    // Fourteen dependencies. Note that it takes cacheWarmerImplProvider rather than the scoped
    // CacheWarmer binding. Every provider listed must already be assigned, which is why this line
    // comes after the mappers and the two stores.
    this.contentRepositoryImplProvider = ContentRepositoryImpl_Factory.create(provideContentApi$news_app_releaseProvider, providePreferenceAPI$news_app_releaseProvider, providePreferenceRepo$news_app_releaseProvider, editorialStreamMapperProvider, myTelegraphFeedMapperProvider, myTelegraphSavedMapperProvider, providesUserManager$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, provideContentStore$news_app_releaseProvider, provideImageLoader$news_app_releaseProvider, cacheWarmerImplProvider, providePersistentStore$news_app_releaseProvider, provideSchedulers$news_app_releaseProvider, provideCrashDiagnotics$news_app_releaseProvider);
    // The first get() of this binding builds the whole chain beneath it: preference repository,
    // user manager, mappers, stores and more. injectNewsApp triggers that, as does any
    // subcomponent that asks for the repository first.
    this.provideContentRepo$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideContentRepo$news_app_releaseFactory.create(builder.newsModule, contentRepositoryImplProvider));
    // The anonymous builder providers only construct inner builders. The subcomponents they lead
    // to read outer fields when they inject, not now, so these can be assigned before bindings
    // lower down such as provideAnalytics.
    this.splashActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindSplashActivity$news_app_release.SplashActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindSplashActivity$news_app_release.SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.onboardingActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindOnboardingActivity$news_app_release.OnboardingActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindOnboardingActivity$news_app_release.OnboardingActivitySubcomponent.Builder get() {
        return new OnboardingActivitySubcomponentBuilder();
      }
    };
    this.browserActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindBrowserActivity$news_app_release.BrowserActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindBrowserActivity$news_app_release.BrowserActivitySubcomponent.Builder get() {
        return new BrowserActivitySubcomponentBuilder();
      }
    };
    this.ooyalaVideoActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindOoyalaVideoActivity$news_app_release.OoyalaVideoActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindOoyalaVideoActivity$news_app_release.OoyalaVideoActivitySubcomponent.Builder get() {
        return new OoyalaVideoActivitySubcomponentBuilder();
      }
    };
    this.youTubeActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindYoutubeActivity$news_app_release.YouTubeActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindYoutubeActivity$news_app_release.YouTubeActivitySubcomponent.Builder get() {
        return new YouTubeActivitySubcomponentBuilder();
      }
    };
    this.myTelegraphOnboardingActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindMyTelegraphOnBoardingActivity$news_app_release.MyTelegraphOnboardingActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindMyTelegraphOnBoardingActivity$news_app_release.MyTelegraphOnboardingActivitySubcomponent.Builder get() {
        return new MyTelegraphOnboardingActivitySubcomponentBuilder();
      }
    };
    this.navStreamActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindNavStreamActivity$news_app_release.NavStreamActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindNavStreamActivity$news_app_release.NavStreamActivitySubcomponent.Builder get() {
        return new NavStreamActivitySubcomponentBuilder();
      }
    };
    this.followPreferencesActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindFollowPreferenceActivity$news_app_release.FollowPreferencesActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindFollowPreferenceActivity$news_app_release.FollowPreferencesActivitySubcomponent.Builder get() {
        return new FollowPreferencesActivitySubcomponentBuilder();
      }
    };
    this.mainSettingsActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindMainSettingsActivity$news_app_release.MainSettingsActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindMainSettingsActivity$news_app_release.MainSettingsActivitySubcomponent.Builder get() {
        return new MainSettingsActivitySubcomponentBuilder();
      }
    };
    this.privacyPolicyActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindPrivacyPolicyActivity$news_app_release.PrivacyPolicyActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindPrivacyPolicyActivity$news_app_release.PrivacyPolicyActivitySubcomponent.Builder get() {
        return new PrivacyPolicyActivitySubcomponentBuilder();
      }
    };
    this.loginRegisterActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindLoginRegisterActivity$news_app_release.LoginRegisterActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindLoginRegisterActivity$news_app_release.LoginRegisterActivitySubcomponent.Builder get() {
        return new LoginRegisterActivitySubcomponentBuilder();
      }
    };
    // Fragment builder providers. As with activities, each get() yields a fresh builder, so every
    // injected fragment gets its own subcomponent.
    this.articleFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindArticleFragment$news_app_release.ArticleFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindArticleFragment$news_app_release.ArticleFragmentSubcomponent.Builder get() {
        return new ArticleFragmentSubcomponentBuilder();
      }
    };
    this.followPopupSelectionDlgSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindFollowPopupSelectionDlg$news_app_release.FollowPopupSelectionDlgSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindFollowPopupSelectionDlg$news_app_release.FollowPopupSelectionDlgSubcomponent.Builder get() {
        return new FollowPopupSelectionDlgSubcomponentBuilder();
      }
    };
    this.followPreferencesFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindFollowPreferencesFragment$news_app_release.FollowPreferencesFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindFollowPreferencesFragment$news_app_release.FollowPreferencesFragmentSubcomponent.Builder get() {
        return new FollowPreferencesFragmentSubcomponentBuilder();
      }
    };
    this.welcomeToMyTelegraphFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindWelcomeToMyTelegraphFragment$news_app_release.WelcomeToMyTelegraphFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindWelcomeToMyTelegraphFragment$news_app_release.WelcomeToMyTelegraphFragmentSubcomponent.Builder get() {
        return new WelcomeToMyTelegraphFragmentSubcomponentBuilder();
      }
    };
    this.loginFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindLoginFragment$news_app_release.LoginFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindLoginFragment$news_app_release.LoginFragmentSubcomponent.Builder get() {
        return new LoginFragmentSubcomponentBuilder();
      }
    };
    this.registerFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindRegisterFragment$news_app_release.RegisterFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindRegisterFragment$news_app_release.RegisterFragmentSubcomponent.Builder get() {
        return new RegisterFragmentSubcomponentBuilder();
      }
    };
    this.signupLoginFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindSignupLoginFragment$news_app_release.SignupLoginFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindSignupLoginFragment$news_app_release.SignupLoginFragmentSubcomponent.Builder get() {
        return new SignupLoginFragmentSubcomponentBuilder();
      }
    };
    this.signUpRegisterFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindSignUpRegisterFragment$news_app_release.SignUpRegisterFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindSignUpRegisterFragment$news_app_release.SignUpRegisterFragmentSubcomponent.Builder get() {
        return new SignUpRegisterFragmentSubcomponentBuilder();
      }
    };
    this.menuFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindSettingsMenuFragment$news_app_release.MenuFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindSettingsMenuFragment$news_app_release.MenuFragmentSubcomponent.Builder get() {
        return new MenuFragmentSubcomponentBuilder();
      }
    };
    this.debugFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindDebugFragment$news_app_release.DebugFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindDebugFragment$news_app_release.DebugFragmentSubcomponent.Builder get() {
        return new DebugFragmentSubcomponentBuilder();
      }
    };
    this.acknowledgementsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindAcknowledgementsFragment$news_app_release.AcknowledgementsFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindAcknowledgementsFragment$news_app_release.AcknowledgementsFragmentSubcomponent.Builder get() {
        return new AcknowledgementsFragmentSubcomponentBuilder();
      }
    };
    this.accountFragmentSubcomponentBuilderProvider = new Provider<FragmentBuilder_BindAccountFragment$news_app_release.AccountFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBuilder_BindAccountFragment$news_app_release.AccountFragmentSubcomponent.Builder get() {
        return new AccountFragmentSubcomponentBuilder();
      }
    };
    // Service builder providers follow the same pattern; the map entries for them are built in
    // getMapOfStringAndProviderOfFactoryOf3.
    this.cacheWarmingServiceSubcomponentBuilderProvider = new Provider<ServiceBuilder_BindCacheWarmerService$news_app_release.CacheWarmingServiceSubcomponent.Builder>() {
      @Override
      public ServiceBuilder_BindCacheWarmerService$news_app_release.CacheWarmingServiceSubcomponent.Builder get() {
        return new CacheWarmingServiceSubcomponentBuilder();
      }
    };
    this.pushNotificationListenerServiceSubcomponentBuilderProvider = new Provider<ServiceBuilder_BindPushNotificationService$news_app_release.PushNotificationListenerServiceSubcomponent.Builder>() {
      @Override
      public ServiceBuilder_BindPushNotificationService$news_app_release.PushNotificationListenerServiceSubcomponent.Builder get() {
        return new PushNotificationListenerServiceSubcomponentBuilder();
      }
    };
    // Article analytics needs context, the user manager and the persistent store. It sits after
    // the builder providers, which is fine because the browser and article subcomponents call
    // get() on it only when they inject.
    this.provideAnalytics$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideAnalytics$news_app_releaseFactory.create(builder.newsModule, provideContext$news_app_releaseProvider, providesUserManager$news_app_releaseProvider, providePersistentStore$news_app_releaseProvider));
    // Saved and follow analytics wrap parameterless implementation factories. Each becomes one
    // object per component.
    this.provicesSaveAnalytics$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvicesSaveAnalytics$news_app_releaseFactory.create(builder.newsModule, SavedAnalyticsImpl_Factory.create()));
    this.providesFollowAnalytics$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvidesFollowAnalytics$news_app_releaseFactory.create(builder.newsModule, FollowAnalyticsImpl_Factory.create()));
    // The follow feed notifier needs the scoped preference repository, so it must come after that
    // binding. Only the nav stream subcomponent reads the wrapped binding on the next line.
    this.followFeedChangeNotifierImplProvider = FollowFeedChangeNotifierImpl_Factory.create(provideContext$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, providesUserManager$news_app_releaseProvider, providePreferenceRepo$news_app_releaseProvider);
    this.provideFeedChangeMonitor$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideFeedChangeMonitor$news_app_releaseFactory.create(builder.newsModule, followFeedChangeNotifierImplProvider));
    // Resources feeds the article view and the article transformer. Telephony, on the next line,
    // feeds the settings menu presenter.
    this.provideResources$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvideResources$news_app_releaseFactory.create(builder.newsModule, provideContext$news_app_releaseProvider));
    this.providesTelephonyManager$news_app_releaseProvider = DoubleCheck.provider(NewsModule_ProvidesTelephonyManager$news_app_releaseFactory.create(builder.newsModule, provideContext$news_app_releaseProvider));
    // Unscoped: ComponentFactory already keeps the one auth and identity API the user manager
    // uses, so every get() returns that same object.
    this.provideAuthApiProvider = NewsModule_ProvideAuthApiFactory.create(builder.newsModule, provideUserManagerConfig$news_app_releaseProvider);
    // Built from the same user manager config as the auth API. Like it, this provider is not
    // wrapped in DoubleCheck.
    this.provideIdentityApiProvider = NewsModule_ProvideIdentityApiFactory.create(builder.newsModule, provideUserManagerConfig$news_app_releaseProvider);
  }

  /**
   * Delegates to injectNewsApp and returns nothing.
   */
  @Override
  public void inject(NewsApp app) {
    injectNewsApp(app);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException for a null module. Each call returns a
   * new child component whose own bindings are unscoped, while it still reads the outer scoped
   * providers.
   */
  @Override
  public DebugComponent plus(DebugModule debugModule) {
    return new DebugComponentImpl(Preconditions.checkNotNull(debugModule));
  }

  /**
   * Same contract as the other plus methods: a non-null module is required, and a new
   * LoginComponentImpl is returned on every call.
   */
  @Override
  public LoginComponent plus(LoginModule loginModule) {
    return new LoginComponentImpl(Preconditions.checkNotNull(loginModule));
  }

  /**
   * RegWallActivity has no subcomponent or dispatching entry; it is injected straight from this
   * component's providers.
   */
  @Override
  public void inject(RegWallActivity activity) {
    injectRegWallActivity(activity);
  }

  /**
   * Returns a new AboutComponentImpl per call; a null module is rejected before construction.
   */
  @Override
  public AboutComponent plus(AboutModule aboutModule) {
    return new AboutComponentImpl(Preconditions.checkNotNull(aboutModule));
  }

  /**
   * Returns a new AckComponentImpl per call; a null module is rejected before construction.
   */
  @Override
  public AckComponent plus(AckModule ackModule) {
    return new AckComponentImpl(Preconditions.checkNotNull(ackModule));
  }

  /**
   * Returns a new ContactComponentImpl per call; a null module is rejected before construction.
   */
  @Override
  public ContactComponent plus(ContactModule contactModule) {
    return new ContactComponentImpl(Preconditions.checkNotNull(contactModule));
  }

  /**
   * Returns a new AccountSettingsComponentImpl per call; a null module is rejected before
   * construction.
   */
  @Override
  public AccountSettingsComponent plus(AccountSettingsModule accountSettingsModule) {
    return new AccountSettingsComponentImpl(Preconditions.checkNotNull(accountSettingsModule));
  }

  /**
   * Sets the app's fields from scoped providers, so the first call creates those objects and later
   * calls hand back the same ones. The three dispatching injectors are built fresh each time, but
   * they all point at the same builder providers.
   */
  private NewsApp injectNewsApp(NewsApp instance) {
    NewsApp_MembersInjector.injectLogger(instance, provideLogger$news_app_releaseProvider.get());
    NewsApp_MembersInjector.injectRemoteConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
    // Reading the network detector here creates context, remote config and schedulers as well, if
    // nothing has requested them yet.
    NewsApp_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
    NewsApp_MembersInjector.injectGdprStore(instance, provideGdrpSettingsStore$news_app_releaseProvider.get());
    // Usually the most expensive get() in this method, because the content repository's first
    // get() builds its fourteen dependencies and everything they need.
    NewsApp_MembersInjector.injectContentRepository(instance, provideContentRepo$news_app_releaseProvider.get());
    NewsApp_MembersInjector.injectUserManager(instance, providesUserManager$news_app_releaseProvider.get());
    // Once these three are set, the app can route activity, fragment and service injection to the
    // matching builder providers held by this component.
    NewsApp_MembersInjector.injectActivityDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    NewsApp_MembersInjector.injectSupportFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
    NewsApp_MembersInjector.injectServiceDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfService());
    return instance;
  }

  /**
   * The same BaseActivity and LoginBaseActivity members as LoginRegisterActivity.
   */
  private RegWallActivity injectRegWallActivity(RegWallActivity instance) {
    // Network detector comes first, then the LoginBaseActivity members in the same order used by
    // OnboardingActivity and LoginRegisterActivity.
    BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
    LoginBaseActivity_MembersInjector.injectUserManager(instance, providesUserManager$news_app_releaseProvider.get());
    LoginBaseActivity_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
    LoginBaseActivity_MembersInjector.injectLocalStore(instance, providePersistentStore$news_app_releaseProvider.get());
    // Stream ad generator at application scope: the same object that the other login-style
    // activities and the account presenter receive.
    LoginBaseActivity_MembersInjector.injectAdGenerator(instance, provideStreamAdGeneratorProvider.get());
    LoginBaseActivity_MembersInjector.injectContentRepo(instance, provideContentRepo$news_app_releaseProvider.get());
    return instance;
  }

  /**
   * Holds the seed activity and the module until build(). The dispatching injector gets a new
   * instance of this builder for every splash activity it injects.
   */
  private final class SplashActivitySubcomponentBuilder extends ActivityBuilder_BindSplashActivity$news_app_release.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    private SplashModule splashModule;

    @Override
    public ActivityBuilder_BindSplashActivity$news_app_release.SplashActivitySubcomponent build() {
      // A module that was not supplied is replaced with a default one, so the module never blocks
      // build(); only a missing seed activity does.
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      // Fails with IllegalStateException naming the activity class when seedInstance was never
      // called. A null argument to seedInstance would already have thrown NullPointerException.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      // Rejects null straight away, so a non-null value here is what lets build() pass its seed
      // check.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Keeps only the module; all other values come from the outer component's scoped providers.
   */
  private final class SplashActivitySubcomponentImpl implements ActivityBuilder_BindSplashActivity$news_app_release.SplashActivitySubcomponent {
    private SplashModule splashModule;

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builds a new SplashViewImpl and passes it through the module on each call. With injection
     * happening once per subcomponent, each activity gets one view.
     */
    private SplashView getSplashView() {
      return SplashModule_ProvideView$news_app_releaseFactory.proxyProvideView$news_app_release(splashModule, new SplashViewImpl());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivitySubcomponentBuilder builder) {
      // Copies the module the builder defaulted or received. The seed activity is not kept, since
      // none of the splash bindings need it.
      this.splashModule = builder.splashModule;
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Splash members are set after the BaseActivity network detector. The onboarding store,
     * persistent store and content repository are the same app-wide objects other screens get.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      SplashActivity_MembersInjector.injectLocalStore(instance, providePersistentStore$news_app_releaseProvider.get());
      SplashActivity_MembersInjector.injectStore(instance, provideOnboardingStore$news_app_releaseProvider.get());
      SplashActivity_MembersInjector.injectView(instance, getSplashView());
      SplashActivity_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      SplashActivity_MembersInjector.injectContentRepository(instance, provideContentRepo$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Same builder contract as the splash one: the module defaults when unset, and a seed activity
   * is required.
   */
  private final class OnboardingActivitySubcomponentBuilder extends ActivityBuilder_BindOnboardingActivity$news_app_release.OnboardingActivitySubcomponent.Builder {
    private OnboardingActivity seedInstance;

    private OnboardingModule onboardingModule;

    @Override
    public ActivityBuilder_BindOnboardingActivity$news_app_release.OnboardingActivitySubcomponent build() {
      if (onboardingModule == null) {
        this.onboardingModule = new OnboardingModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(OnboardingActivity.class.getCanonicalName() + " must be set");
      }
      return new OnboardingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnboardingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The provideAnalytics field declared here hides the outer field of the same name, so inside
   * this class it yields OnboardingAnalytics, not ArticleAnalytics.
   */
  private final class OnboardingActivitySubcomponentImpl implements ActivityBuilder_BindOnboardingActivity$news_app_release.OnboardingActivitySubcomponent {
    private Provider<OnboardingActivity> seedInstanceProvider;

    private Provider<Context> providesActivityContext$news_app_releaseProvider;

    private Provider<OnboardingAnalytics> provideAnalytics$news_app_releaseProvider;

    private OnboardingActivitySubcomponentImpl(OnboardingActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingActivitySubcomponentBuilder builder) {
      // Wraps the seed activity. The builder's checks guarantee it is not null, so InstanceFactory
      // accepts it.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // The activity context is derived from the seed and scoped to this subcomponent, so it is
      // one object per injected onboarding activity, separate from the app-wide context.
      this.providesActivityContext$news_app_releaseProvider = DoubleCheck.provider(OnboardingModule_ProvidesActivityContext$news_app_releaseFactory.create(builder.onboardingModule, seedInstanceProvider));
      // Depends on the activity context created on the previous line, so this line must follow it.
      this.provideAnalytics$news_app_releaseProvider = DoubleCheck.provider(OnboardingModule_ProvideAnalytics$news_app_releaseFactory.create(builder.onboardingModule, providesActivityContext$news_app_releaseProvider));
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    /**
     * Sets the BaseActivity and LoginBaseActivity members exactly as for LoginRegisterActivity,
     * then adds the onboarding store and the analytics.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      LoginBaseActivity_MembersInjector.injectUserManager(instance, providesUserManager$news_app_releaseProvider.get());
      LoginBaseActivity_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      LoginBaseActivity_MembersInjector.injectLocalStore(instance, providePersistentStore$news_app_releaseProvider.get());
      LoginBaseActivity_MembersInjector.injectAdGenerator(instance, provideStreamAdGeneratorProvider.get());
      LoginBaseActivity_MembersInjector.injectContentRepo(instance, provideContentRepo$news_app_releaseProvider.get());
      OnboardingActivity_MembersInjector.injectStore(instance, provideOnboardingStore$news_app_releaseProvider.get());
      // Refers to this subcomponent's onboarding analytics field, not the outer article analytics
      // field of the same name.
      OnboardingActivity_MembersInjector.injectAnalytics(instance, provideAnalytics$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Same builder contract: the browser module defaults when unset, and a missing seed activity
   * throws IllegalStateException.
   */
  private final class BrowserActivitySubcomponentBuilder extends ActivityBuilder_BindBrowserActivity$news_app_release.BrowserActivitySubcomponent.Builder {
    private BrowserActivity seedInstance;

    private BrowserModule browserModule;

    @Override
    public ActivityBuilder_BindBrowserActivity$news_app_release.BrowserActivitySubcomponent build() {
      if (browserModule == null) {
        this.browserModule = new BrowserModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(BrowserActivity.class.getCanonicalName() + " must be set");
      }
      return new BrowserActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BrowserActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Adapter and view are scoped to this subcomponent. Controller and fragment manager are unscoped
   * factories over the seed activity, so each get() asks the module again.
   */
  private final class BrowserActivitySubcomponentImpl implements ActivityBuilder_BindBrowserActivity$news_app_release.BrowserActivitySubcomponent {
    private Provider<BrowserActivity> seedInstanceProvider;

    private BrowserModule_ProvideController$news_app_releaseFactory provideController$news_app_releaseProvider;

    private BrowserModule_ProvidesFragmentManager$news_app_releaseFactory providesFragmentManager$news_app_releaseProvider;

    private BrowserPagerAdapterImpl_Factory browserPagerAdapterImplProvider;

    private Provider<BrowserPagerAdapter> provideAdapter$news_app_releaseProvider;

    private BrowserViewImpl_Factory browserViewImplProvider;

    private Provider<BrowserView> provideView$news_app_releaseProvider;

    private BrowserActivitySubcomponentImpl(BrowserActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Constructs a new ArticleAdGenerator on each call from five app-scoped objects. It is called
     * once per injection, so each browser activity gets its own generator, separate from the one
     * an article fragment gets.
     */
    private ArticleAdGenerator getArticleAdGenerator() {
      return new ArticleAdGenerator(
          (DisplayMetrics) providesDisplayMetrics$news_app_releaseProvider.get(),
          (RemoteConfig) provideRemoteConfig$news_app_releaseProvider.get(),
          (GdprLocalStorage) provideGdrpSettingsStore$news_app_releaseProvider.get(),
          (NetworkStateDetector) provideNetworkStateDetector$news_app_releaseProvider.get(),
          (UserManager) providesUserManager$news_app_releaseProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BrowserActivitySubcomponentBuilder builder) {
      // The seed provider must be set first, because the controller and fragment manager factories
      // on the next two lines capture it.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideController$news_app_releaseProvider = BrowserModule_ProvideController$news_app_releaseFactory.create(builder.browserModule, seedInstanceProvider);
      this.providesFragmentManager$news_app_releaseProvider = BrowserModule_ProvidesFragmentManager$news_app_releaseFactory.create(builder.browserModule, seedInstanceProvider);
      // The pager adapter is built from the fragment manager provider. The DoubleCheck on the next
      // line keeps one adapter per browser subcomponent.
      this.browserPagerAdapterImplProvider = BrowserPagerAdapterImpl_Factory.create(providesFragmentManager$news_app_releaseProvider);
      this.provideAdapter$news_app_releaseProvider = DoubleCheck.provider(BrowserModule_ProvideAdapter$news_app_releaseFactory.create(builder.browserModule, browserPagerAdapterImplProvider));
      // The view takes the unscoped controller factory, the scoped adapter and the outer crash
      // diagnostics. It is scoped on the next line, which makes it one view per injected activity.
      this.browserViewImplProvider = BrowserViewImpl_Factory.create(provideController$news_app_releaseProvider, provideAdapter$news_app_releaseProvider, provideCrashDiagnotics$news_app_releaseProvider);
      this.provideView$news_app_releaseProvider = DoubleCheck.provider(BrowserModule_ProvideView$news_app_releaseFactory.create(builder.browserModule, browserViewImplProvider));
    }

    @Override
    public void inject(BrowserActivity activity) {
      injectBrowserActivity(activity);
    }

    /**
     * Each get() here either returns a cached scoped object or, for the ad generator, builds a new
     * one. The analytics field read here is the outer ArticleAnalytics, because this class
     * declares no field of that name.
     */
    private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      BrowserActivity_MembersInjector.injectView(instance, provideView$news_app_releaseProvider.get());
      BrowserActivity_MembersInjector.injectAnalytics(instance, provideAnalytics$news_app_releaseProvider.get());
      BrowserActivity_MembersInjector.injectSavedAnalytics(instance, provicesSaveAnalytics$news_app_releaseProvider.get());
      BrowserActivity_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      BrowserActivity_MembersInjector.injectUserManager(instance, providesUserManager$news_app_releaseProvider.get());
      BrowserActivity_MembersInjector.injectAdGenerator(instance, getArticleAdGenerator());
      BrowserActivity_MembersInjector.injectPreferenceRepository(instance, providePreferenceRepo$news_app_releaseProvider.get());
      // The same premium taster lookup the article fragment and article repository use, so all of
      // them read one object.
      BrowserActivity_MembersInjector.injectPremiumTasterLookup(instance, providesPremierTasterLookup$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Builder with the standard contract: the module is created when unset, and the seed activity is
   * required.
   */
  private final class OoyalaVideoActivitySubcomponentBuilder extends ActivityBuilder_BindOoyalaVideoActivity$news_app_release.OoyalaVideoActivitySubcomponent.Builder {
    private OoyalaVideoActivity seedInstance;

    private OoyalaVideoModule ooyalaVideoModule;

    @Override
    public ActivityBuilder_BindOoyalaVideoActivity$news_app_release.OoyalaVideoActivitySubcomponent build() {
      if (ooyalaVideoModule == null) {
        this.ooyalaVideoModule = new OoyalaVideoModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(OoyalaVideoActivity.class.getCanonicalName() + " must be set");
      }
      return new OoyalaVideoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OoyalaVideoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Keeps the module and the seed activity, because the controller is built from that activity
   * each time the view is requested.
   */
  private final class OoyalaVideoActivitySubcomponentImpl implements ActivityBuilder_BindOoyalaVideoActivity$news_app_release.OoyalaVideoActivitySubcomponent {
    private OoyalaVideoModule ooyalaVideoModule;

    private OoyalaVideoActivity seedInstance;

    private OoyalaVideoActivitySubcomponentImpl(OoyalaVideoActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Goes through the module with the seed activity. Nothing is cached, so each call produces a
     * fresh controller.
     */
    private OoyalaVideoController getOoyalaVideoController() {
      return OoyalaVideoModule_ProvideController$news_app_releaseFactory.proxyProvideController$news_app_release(ooyalaVideoModule, seedInstance);
    }

    /**
     * Combines a new controller with a new view implementation. The next method passes the result
     * through the module.
     */
    private OoyalaVideoViewImpl getOoyalaVideoViewImpl() {
      return new OoyalaVideoViewImpl(getOoyalaVideoController());
    }

    private OoyalaVideoView getOoyalaVideoView() {
      return OoyalaVideoModule_ProvideView$news_app_releaseFactory.proxyProvideView$news_app_release(ooyalaVideoModule, getOoyalaVideoViewImpl());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OoyalaVideoActivitySubcomponentBuilder builder) {
      // Copies both values from the builder; build() has already guaranteed the seed is non-null
      // and the module is set.
      this.ooyalaVideoModule = builder.ooyalaVideoModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(OoyalaVideoActivity activity) {
      injectOoyalaVideoActivity(activity);
    }

    /**
     * Sets the network detector, then a view built fresh through the three helper methods above.
     */
    private OoyalaVideoActivity injectOoyalaVideoActivity(OoyalaVideoActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      OoyalaVideoActivity_MembersInjector.injectView(instance, getOoyalaVideoView());
      return instance;
    }
  }

  /**
   * Builder with the standard contract: the module is created when unset, and the seed activity is
   * required.
   */
  private final class YouTubeActivitySubcomponentBuilder extends ActivityBuilder_BindYoutubeActivity$news_app_release.YouTubeActivitySubcomponent.Builder {
    private YouTubeActivity seedInstance;

    private YouTubeModule youTubeModule;

    @Override
    public ActivityBuilder_BindYoutubeActivity$news_app_release.YouTubeActivitySubcomponent build() {
      if (youTubeModule == null) {
        this.youTubeModule = new YouTubeModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(YouTubeActivity.class.getCanonicalName() + " must be set");
      }
      return new YouTubeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(YouTubeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Like the other video subcomponent, it keeps the module and the seed activity so the controller
   * can be built from the activity.
   */
  private final class YouTubeActivitySubcomponentImpl implements ActivityBuilder_BindYoutubeActivity$news_app_release.YouTubeActivitySubcomponent {
    private YouTubeModule youTubeModule;

    private YouTubeActivity seedInstance;

    private YouTubeActivitySubcomponentImpl(YouTubeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Asks the module for a controller built from the seed activity; nothing is cached between
     * calls.
     */
    private YouTubeController getYouTubeController() {
      return YouTubeModule_ProvideYouTubeController$news_app_releaseFactory.proxyProvideYouTubeController$news_app_release(youTubeModule, seedInstance);
    }

    private YouTubeViewImpl getYouTubeViewImpl() {
      return new YouTubeViewImpl(getYouTubeController());
    }

    /**
     * Wraps a new YouTubeViewImpl, itself holding a new controller, through the module.
     */
    private YouTubeView getYouTubeView() {
      return YouTubeModule_ProvideYouTubeView$news_app_releaseFactory.proxyProvideYouTubeView$news_app_release(youTubeModule, getYouTubeViewImpl());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final YouTubeActivitySubcomponentBuilder builder) {
      this.youTubeModule = builder.youTubeModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(YouTubeActivity activity) {
      injectYouTubeActivity(activity);
    }

    /**
     * Only the view is set. Unlike most activities in this file, no BaseActivity network detector
     * is injected here.
     */
    private YouTubeActivity injectYouTubeActivity(YouTubeActivity instance) {
      YouTubeActivity_MembersInjector.injectMView(instance, getYouTubeView());
      return instance;
    }
  }

  /**
   * This builder has no module field, so build() checks only that the seed activity was supplied.
   */
  private final class MyTelegraphOnboardingActivitySubcomponentBuilder extends ActivityBuilder_BindMyTelegraphOnBoardingActivity$news_app_release.MyTelegraphOnboardingActivitySubcomponent.Builder {
    private MyTelegraphOnboardingActivity seedInstance;

    @Override
    public ActivityBuilder_BindMyTelegraphOnBoardingActivity$news_app_release.MyTelegraphOnboardingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyTelegraphOnboardingActivity.class.getCanonicalName() + " must be set");
      }
      return new MyTelegraphOnboardingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyTelegraphOnboardingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state. All seven members it sets come from the outer app-scoped providers.
   */
  private final class MyTelegraphOnboardingActivitySubcomponentImpl implements ActivityBuilder_BindMyTelegraphOnBoardingActivity$news_app_release.MyTelegraphOnboardingActivitySubcomponent {
    private MyTelegraphOnboardingActivitySubcomponentImpl(MyTelegraphOnboardingActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(MyTelegraphOnboardingActivity activity) {
      injectMyTelegraphOnboardingActivity(activity);
    }

    /**
     * The preference repository, image loader, follow analytics and haptics set here are the same
     * app-wide objects the follow popup and follow preferences screens get.
     */
    private MyTelegraphOnboardingActivity injectMyTelegraphOnboardingActivity(MyTelegraphOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      MyTelegraphOnboardingActivity_MembersInjector.injectUserManager(instance, providesUserManager$news_app_releaseProvider.get());
      MyTelegraphOnboardingActivity_MembersInjector.injectLocalStore(instance, providePersistentStore$news_app_releaseProvider.get());
      MyTelegraphOnboardingActivity_MembersInjector.injectRepo(instance, providePreferenceRepo$news_app_releaseProvider.get());
      MyTelegraphOnboardingActivity_MembersInjector.injectImageLoader(instance, provideImageLoader$news_app_releaseProvider.get());
      MyTelegraphOnboardingActivity_MembersInjector.injectFollowAnalytics(instance, providesFollowAnalytics$news_app_releaseProvider.get());
      MyTelegraphOnboardingActivity_MembersInjector.injectHaptics(instance, provideHapticFeedBack$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Builder with the standard contract: the module is created when unset, and the seed activity is
   * required.
   */
  private final class NavStreamActivitySubcomponentBuilder extends ActivityBuilder_BindNavStreamActivity$news_app_release.NavStreamActivitySubcomponent.Builder {
    private NavStreamActivity seedInstance;

    private NavStreamModule navStreamModule;

    @Override
    public ActivityBuilder_BindNavStreamActivity$news_app_release.NavStreamActivitySubcomponent build() {
      if (navStreamModule == null) {
        this.navStreamModule = new NavStreamModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(NavStreamActivity.class.getCanonicalName() + " must be set");
      }
      return new NavStreamActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NavStreamActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Presenters and stream analytics are scoped to this subcomponent, so one nav stream activity
   * gets one of each. The field named provideAnalytics here hides the outer one and yields
   * StreamAnalytics.
   */
  private final class NavStreamActivitySubcomponentImpl implements ActivityBuilder_BindNavStreamActivity$news_app_release.NavStreamActivitySubcomponent {
    private Provider<StreamAnalytics> provideAnalytics$news_app_releaseProvider;

    private StreamAnalyticsImpl_Factory streamAnalyticsImplProvider;

    private NavStreamPresenterImpl_Factory navStreamPresenterImplProvider;

    private Provider<NavStreamContract.Presenter> provideActivityPresenterProvider;

    private Provider<NavMenuContract.Presenter> provideNavMenuPresenterProvider;

    private NavMenuPresenterImpl_Factory navMenuPresenterImplProvider;

    private NavStreamActivitySubcomponentImpl(NavStreamActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NavStreamActivitySubcomponentBuilder builder) {
      // Stream analytics needs the user manager, persistent store and network detector from the
      // outer component. It is wrapped by the module on the next line.
      this.streamAnalyticsImplProvider = StreamAnalyticsImpl_Factory.create(providesUserManager$news_app_releaseProvider, providePersistentStore$news_app_releaseProvider, provideNetworkStateDetector$news_app_releaseProvider);
      this.provideAnalytics$news_app_releaseProvider = DoubleCheck.provider(NavStreamModule_ProvideAnalytics$news_app_releaseFactory.create(builder.navStreamModule, streamAnalyticsImplProvider));
      // Twelve dependencies. The analytics passed here is the inner StreamAnalytics binding from
      // the line above, while saved analytics comes from the outer component.
      this.navStreamPresenterImplProvider = NavStreamPresenterImpl_Factory.create(provideContentRepo$news_app_releaseProvider, provideImageLoader$news_app_releaseProvider, provideStreamAdGeneratorProvider, provideAnalytics$news_app_releaseProvider, provicesSaveAnalytics$news_app_releaseProvider, providePreferenceRepo$news_app_releaseProvider, providesUserManager$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, provideContentStore$news_app_releaseProvider, provideGdrpSettingsStore$news_app_releaseProvider, provideFeedChangeMonitor$news_app_releaseProvider, provideNetworkStateDetector$news_app_releaseProvider);
      // Scoped, so the activity and the menu presenter below share one presenter object.
      this.provideActivityPresenterProvider = DoubleCheck.provider(NavStreamModule_ProvideActivityPresenterFactory.create(builder.navStreamModule, navStreamPresenterImplProvider));
      // Takes the scoped activity presenter, which is why this line must come after it. The menu
      // presenter and the activity therefore hold the same NavStreamContract.Presenter.
      this.navMenuPresenterImplProvider = NavMenuPresenterImpl_Factory.create(provideContentRepo$news_app_releaseProvider, provideFeedChangeMonitor$news_app_releaseProvider, provideActivityPresenterProvider, provideAnalytics$news_app_releaseProvider, provideHapticFeedBack$news_app_releaseProvider, providePreferenceRepo$news_app_releaseProvider, providesUserManager$news_app_releaseProvider);
      this.provideNavMenuPresenterProvider = DoubleCheck.provider(NavStreamModule_ProvideNavMenuPresenterFactory.create(builder.navStreamModule, navMenuPresenterImplProvider));
    }

    @Override
    public void inject(NavStreamActivity activity) {
      injectNavStreamActivity(activity);
    }

    /**
     * Reading either presenter here causes its first and only creation within this subcomponent.
     * The onboarding store and remote config are app-wide.
     */
    private NavStreamActivity injectNavStreamActivity(NavStreamActivity instance) {
      NavStreamActivity_MembersInjector.injectPresenter(instance, provideActivityPresenterProvider.get());
      NavStreamActivity_MembersInjector.injectPresenterMenu(instance, provideNavMenuPresenterProvider.get());
      NavStreamActivity_MembersInjector.injectOnboardingStore(instance, provideOnboardingStore$news_app_releaseProvider.get());
      NavStreamActivity_MembersInjector.injectRemoteConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Builder with the standard contract: the preferences module defaults when unset, and the seed
   * activity is required.
   */
  private final class FollowPreferencesActivitySubcomponentBuilder extends ActivityBuilder_BindFollowPreferenceActivity$news_app_release.FollowPreferencesActivitySubcomponent.Builder {
    private FollowPreferencesActivity seedInstance;

    private PreferencesModule preferencesModule;

    @Override
    public ActivityBuilder_BindFollowPreferenceActivity$news_app_release.FollowPreferencesActivitySubcomponent build() {
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(FollowPreferencesActivity.class.getCanonicalName() + " must be set");
      }
      return new FollowPreferencesActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FollowPreferencesActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FollowPreferencesActivitySubcomponentImpl implements ActivityBuilder_BindFollowPreferenceActivity$news_app_release.FollowPreferencesActivitySubcomponent {
    private PreferencesModule preferencesModule;

    private FollowPreferencesActivitySubcomponentImpl(FollowPreferencesActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Creates a new PreferenceAnalyticsImpl on each call and passes it through the module. The
     * result is not cached.
     */
    private PreferencesAnalytics getPreferencesAnalytics() {
      return PreferencesModule_ProvidesPreferenceAnalytics$news_app_releaseFactory.proxyProvidesPreferenceAnalytics$news_app_release(preferencesModule, new PreferenceAnalyticsImpl());
    }

    /**
     * Keeps only the module; the seed activity is never needed by this subcomponent's bindings.
     */
    private void initialize(final FollowPreferencesActivitySubcomponentBuilder builder) {
      this.preferencesModule = builder.preferencesModule;
    }

    @Override
    public void inject(FollowPreferencesActivity activity) {
      injectFollowPreferencesActivity(activity);
    }

    private FollowPreferencesActivity injectFollowPreferencesActivity(FollowPreferencesActivity instance) {
      FollowPreferencesActivity_MembersInjector.injectAnalytics(instance, getPreferencesAnalytics());
      return instance;
    }
  }

  /**
   * No module is needed; build() only requires the seed activity.
   */
  private final class MainSettingsActivitySubcomponentBuilder extends ActivityBuilder_BindMainSettingsActivity$news_app_release.MainSettingsActivitySubcomponent.Builder {
    private MainSettingsActivity seedInstance;

    @Override
    public ActivityBuilder_BindMainSettingsActivity$news_app_release.MainSettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new MainSettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainSettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state, and its inject below sets no members. The map entry still lets the dispatching
   * injector find a factory for this activity.
   */
  private final class MainSettingsActivitySubcomponentImpl implements ActivityBuilder_BindMainSettingsActivity$news_app_release.MainSettingsActivitySubcomponent {
    private MainSettingsActivitySubcomponentImpl(MainSettingsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(MainSettingsActivity activity) {
    }
  }

  /**
   * No module is needed; build() only requires the seed activity.
   */
  private final class PrivacyPolicyActivitySubcomponentBuilder extends ActivityBuilder_BindPrivacyPolicyActivity$news_app_release.PrivacyPolicyActivitySubcomponent.Builder {
    private PrivacyPolicyActivity seedInstance;

    @Override
    public ActivityBuilder_BindPrivacyPolicyActivity$news_app_release.PrivacyPolicyActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PrivacyPolicyActivity.class.getCanonicalName() + " must be set");
      }
      return new PrivacyPolicyActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PrivacyPolicyActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class PrivacyPolicyActivitySubcomponentImpl implements ActivityBuilder_BindPrivacyPolicyActivity$news_app_release.PrivacyPolicyActivitySubcomponent {
    private PrivacyPolicyActivitySubcomponentImpl(PrivacyPolicyActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(PrivacyPolicyActivity activity) {
      injectPrivacyPolicyActivity(activity);
    }

    /**
     * Both members come from the outer app-scoped providers, so this subcomponent creates nothing
     * of its own.
     */
    private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
      PrivacyPolicyActivity_MembersInjector.injectStore(instance, providePersistentStore$news_app_releaseProvider.get());
      PrivacyPolicyActivity_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * No module is needed; build() only requires the seed activity.
   */
  private final class LoginRegisterActivitySubcomponentBuilder extends ActivityBuilder_BindLoginRegisterActivity$news_app_release.LoginRegisterActivitySubcomponent.Builder {
    private LoginRegisterActivity seedInstance;

    @Override
    public ActivityBuilder_BindLoginRegisterActivity$news_app_release.LoginRegisterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginRegisterActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginRegisterActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginRegisterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class LoginRegisterActivitySubcomponentImpl implements ActivityBuilder_BindLoginRegisterActivity$news_app_release.LoginRegisterActivitySubcomponent {
    private LoginRegisterActivitySubcomponentImpl(LoginRegisterActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LoginRegisterActivity activity) {
      injectLoginRegisterActivity(activity);
    }

    /**
     * Same six members as the regwall activity, set in the same order, all from outer app-scoped
     * providers.
     */
    private LoginRegisterActivity injectLoginRegisterActivity(LoginRegisterActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      LoginBaseActivity_MembersInjector.injectUserManager(instance, providesUserManager$news_app_releaseProvider.get());
      LoginBaseActivity_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      LoginBaseActivity_MembersInjector.injectLocalStore(instance, providePersistentStore$news_app_releaseProvider.get());
      LoginBaseActivity_MembersInjector.injectAdGenerator(instance, provideStreamAdGeneratorProvider.get());
      LoginBaseActivity_MembersInjector.injectContentRepo(instance, provideContentRepo$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Builder with the standard contract: the article module defaults when unset, and the seed
   * fragment is required.
   */
  private final class ArticleFragmentSubcomponentBuilder extends FragmentBuilder_BindArticleFragment$news_app_release.ArticleFragmentSubcomponent.Builder {
    private ArticleFragment seedInstance;

    private ArticleModule articleModule;

    @Override
    public FragmentBuilder_BindArticleFragment$news_app_release.ArticleFragmentSubcomponent build() {
      if (articleModule == null) {
        this.articleModule = new ArticleModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(ArticleFragment.class.getCanonicalName() + " must be set");
      }
      return new ArticleFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArticleFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scoped bindings here live as long as this subcomponent. Because each fragment injection builds
   * a new subcomponent, each ArticleFragment gets its own view, repository, ad generator, ad
   * injector, tweet loader and transformer.
   */
  private final class ArticleFragmentSubcomponentImpl implements FragmentBuilder_BindArticleFragment$news_app_release.ArticleFragmentSubcomponent {
    private Provider<ArticleFragment> seedInstanceProvider;

    private ArticleModule_ProvideController$news_app_releaseFactory provideController$news_app_releaseProvider;

    private ArticleViewImpl_Factory articleViewImplProvider;

    private Provider<ArticleView> provideView$news_app_releaseProvider;

    private ArticleRepositoryImpl_Factory articleRepositoryImplProvider;

    private Provider<ArticleRepository> provideArticleRepo$news_app_releaseProvider;

    private Provider<ArticleAdGenerator> provideArticleAdGenerator$news_app_releaseProvider;

    private ArticleModule_ProvidesBoldItalicTypefaceSpan$news_app_releaseFactory providesBoldItalicTypefaceSpan$news_app_releaseProvider;

    private Provider<ArticleAdInjector> provideArticleAdInjector$news_app_releaseProvider;

    private Provider<TweetLoader> provideTweetLoader$news_app_releaseProvider;

    private Provider<ArticleTransformer> provideArticleTransformer$news_app_releaseProvider;

    private ArticleFragmentSubcomponentImpl(ArticleFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ArticleFragmentSubcomponentBuilder builder) {
      // Wraps the seed fragment; the controller factory on the next line captures this provider,
      // so it must be assigned first.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Unscoped: each get() asks the module for a controller built from the seed fragment. The
      // view factory on the next line holds this provider.
      this.provideController$news_app_releaseProvider = ArticleModule_ProvideController$news_app_releaseFactory.create(builder.articleModule, seedInstanceProvider);
      // The view needs the outer app-scoped resources and the controller. It is wrapped on the
      // next line to give one view per fragment.
      this.articleViewImplProvider = ArticleViewImpl_Factory.create(provideResources$news_app_releaseProvider, provideController$news_app_releaseProvider);
      this.provideView$news_app_releaseProvider = DoubleCheck.provider(ArticleModule_ProvideView$news_app_releaseFactory.create(builder.articleModule, articleViewImplProvider));
      // Six dependencies, all from the outer component. Scoping on the next line makes the
      // repository one per fragment, not app-wide.
      this.articleRepositoryImplProvider = ArticleRepositoryImpl_Factory.create(provideContentApi$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, providesUserManager$news_app_releaseProvider, provideImageLoader$news_app_releaseProvider, provideSchedulers$news_app_releaseProvider, providesPremierTasterLookup$news_app_releaseProvider);
      this.provideArticleRepo$news_app_releaseProvider = DoubleCheck.provider(ArticleModule_ProvideArticleRepo$news_app_releaseFactory.create(builder.articleModule, articleRepositoryImplProvider));
      // Built by the module from the same five inputs that getArticleAdGenerator in the browser
      // subcomponent uses. It is scoped per fragment here.
      this.provideArticleAdGenerator$news_app_releaseProvider = DoubleCheck.provider(ArticleModule_ProvideArticleAdGenerator$news_app_releaseFactory.create(builder.articleModule, providesDisplayMetrics$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, provideGdrpSettingsStore$news_app_releaseProvider, provideNetworkStateDetector$news_app_releaseProvider, providesUserManager$news_app_releaseProvider));
      // Unscoped, so each get() calls the module again. Its only reader is the scoped transformer
      // below, so in practice it is built once per fragment.
      this.providesBoldItalicTypefaceSpan$news_app_releaseProvider = ArticleModule_ProvidesBoldItalicTypefaceSpan$news_app_releaseFactory.create(builder.articleModule, provideContext$news_app_releaseProvider);
      // Takes the scoped ad generator from two lines above, so the ad injector and the fragment's
      // injected ad generator are the same object.
      this.provideArticleAdInjector$news_app_releaseProvider = DoubleCheck.provider(ArticleModule_ProvideArticleAdInjector$news_app_releaseFactory.create(builder.articleModule, provideArticleAdGenerator$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, provideGdrpSettingsStore$news_app_releaseProvider, provideImageLoader$news_app_releaseProvider));
      this.provideTweetLoader$news_app_releaseProvider = DoubleCheck.provider(ArticleModule_ProvideTweetLoader$news_app_releaseFactory.create(builder.articleModule));
      // Ten dependencies, including the ad injector and tweet loader assigned just above.
      // Reordering these lines would hand a null provider to this factory.
      this.provideArticleTransformer$news_app_releaseProvider = DoubleCheck.provider(ArticleModule_ProvideArticleTransformer$news_app_releaseFactory.create(builder.articleModule, providesDisplayMetrics$news_app_releaseProvider, provideResources$news_app_releaseProvider, providesBoldItalicTypefaceSpan$news_app_releaseProvider, provideArticleAdInjector$news_app_releaseProvider, provideNetworkStateDetector$news_app_releaseProvider, provideRemoteConfig$news_app_releaseProvider, providePersistentStore$news_app_releaseProvider, providesUserManager$news_app_releaseProvider, provideImageLoader$news_app_releaseProvider, provideTweetLoader$news_app_releaseProvider));
    }

    @Override
    public void inject(ArticleFragment fragment) {
      injectArticleFragment(fragment);
    }

    /**
     * injectUser and injectUserManager both receive the same app-scoped UserManager. The analytics
     * field read here is the outer ArticleAnalytics.
     */
    private ArticleFragment injectArticleFragment(ArticleFragment instance) {
      ArticleFragment_MembersInjector.injectView(instance, provideView$news_app_releaseProvider.get());
      ArticleFragment_MembersInjector.injectContent(instance, provideArticleRepo$news_app_releaseProvider.get());
      ArticleFragment_MembersInjector.injectUser(instance, providesUserManager$news_app_releaseProvider.get());
      ArticleFragment_MembersInjector.injectAdGenerator(instance, provideArticleAdGenerator$news_app_releaseProvider.get());
      ArticleFragment_MembersInjector.injectTransformer(instance, provideArticleTransformer$news_app_releaseProvider.get());
      ArticleFragment_MembersInjector.injectLocalStore(instance, providePersistentStore$news_app_releaseProvider.get());
      ArticleFragment_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      ArticleFragment_MembersInjector.injectPremiumTasterLookupImpl(instance, providesPremierTasterLookup$news_app_releaseProvider.get());
      ArticleFragment_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      // Schedulers and the network detector are the same app-wide objects the repository and
      // transformer were built with.
      ArticleFragment_MembersInjector.injectSchedulers(instance, provideSchedulers$news_app_releaseProvider.get());
      ArticleFragment_MembersInjector.injectAnalytics(instance, provideAnalytics$news_app_releaseProvider.get());
      ArticleFragment_MembersInjector.injectUserManager(instance, providesUserManager$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * No module is needed; build() only requires the seed dialog.
   */
  private final class FollowPopupSelectionDlgSubcomponentBuilder extends FragmentBuilder_BindFollowPopupSelectionDlg$news_app_release.FollowPopupSelectionDlgSubcomponent.Builder {
    private FollowPopupSelectionDlg seedInstance;

    @Override
    public FragmentBuilder_BindFollowPopupSelectionDlg$news_app_release.FollowPopupSelectionDlgSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FollowPopupSelectionDlg.class.getCanonicalName() + " must be set");
      }
      return new FollowPopupSelectionDlgSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FollowPopupSelectionDlg instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FollowPopupSelectionDlgSubcomponentImpl implements FragmentBuilder_BindFollowPopupSelectionDlg$news_app_release.FollowPopupSelectionDlgSubcomponent {
    private FollowPopupSelectionDlgSubcomponentImpl(FollowPopupSelectionDlgSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FollowPopupSelectionDlg dlg) {
      injectFollowPopupSelectionDlg(dlg);
    }

    /**
     * Gets the app-wide preference repository and haptic feedback, the same objects the onboarding
     * and nav menu screens use.
     */
    private FollowPopupSelectionDlg injectFollowPopupSelectionDlg(FollowPopupSelectionDlg instance) {
      FollowPopupSelectionDlg_MembersInjector.injectPrefs(instance, providePreferenceRepo$news_app_releaseProvider.get());
      FollowPopupSelectionDlg_MembersInjector.injectHapticFeedback(instance, provideHapticFeedBack$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * No module is needed; build() only requires the seed fragment.
   */
  private final class FollowPreferencesFragmentSubcomponentBuilder extends FragmentBuilder_BindFollowPreferencesFragment$news_app_release.FollowPreferencesFragmentSubcomponent.Builder {
    private FollowPreferencesFragment seedInstance;

    @Override
    public FragmentBuilder_BindFollowPreferencesFragment$news_app_release.FollowPreferencesFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FollowPreferencesFragment.class.getCanonicalName() + " must be set");
      }
      return new FollowPreferencesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FollowPreferencesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FollowPreferencesFragmentSubcomponentImpl implements FragmentBuilder_BindFollowPreferencesFragment$news_app_release.FollowPreferencesFragmentSubcomponent {
    private FollowPreferencesFragmentSubcomponentImpl(FollowPreferencesFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FollowPreferencesFragment fragment) {
      injectFollowPreferencesFragment(fragment);
    }

    /**
     * Preference repository and follow analytics are both app-scoped, so edits made here are seen
     * through the same objects as other screens.
     */
    private FollowPreferencesFragment injectFollowPreferencesFragment(FollowPreferencesFragment instance) {
      FollowPreferencesFragment_MembersInjector.injectPrefs(instance, providePreferenceRepo$news_app_releaseProvider.get());
      FollowPreferencesFragment_MembersInjector.injectFollowAnalytics(instance, providesFollowAnalytics$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Builder with the standard contract: the module defaults when unset, and the seed fragment is
   * required.
   */
  private final class WelcomeToMyTelegraphFragmentSubcomponentBuilder extends FragmentBuilder_BindWelcomeToMyTelegraphFragment$news_app_release.WelcomeToMyTelegraphFragmentSubcomponent.Builder {
    private WelcomeToMyTelegraphFragment seedInstance;

    private MyTOnboardingModule myTOnboardingModule;

    @Override
    public FragmentBuilder_BindWelcomeToMyTelegraphFragment$news_app_release.WelcomeToMyTelegraphFragmentSubcomponent build() {
      if (myTOnboardingModule == null) {
        this.myTOnboardingModule = new MyTOnboardingModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(WelcomeToMyTelegraphFragment.class.getCanonicalName() + " must be set");
      }
      return new WelcomeToMyTelegraphFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WelcomeToMyTelegraphFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class WelcomeToMyTelegraphFragmentSubcomponentImpl implements FragmentBuilder_BindWelcomeToMyTelegraphFragment$news_app_release.WelcomeToMyTelegraphFragmentSubcomponent {
    private MyTOnboardingModule myTOnboardingModule;

    private WelcomeToMyTelegraphFragmentSubcomponentImpl(WelcomeToMyTelegraphFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builds a new presenter on each call, through the module, from the app-wide remote config.
     */
    private WelcomeToMyTelegraphContract.Presenter getPresenter() {
      return MyTOnboardingModule_ProvidesPresenter$news_app_releaseFactory.proxyProvidesPresenter$news_app_release(myTOnboardingModule, provideRemoteConfig$news_app_releaseProvider.get());
    }

    private void initialize(final WelcomeToMyTelegraphFragmentSubcomponentBuilder builder) {
      this.myTOnboardingModule = builder.myTOnboardingModule;
    }

    @Override
    public void inject(WelcomeToMyTelegraphFragment fragment) {
      injectWelcomeToMyTelegraphFragment(fragment);
    }

    /**
     * Remote config and the image loader come from outer scoped providers. The presenter is built
     * fresh by getPresenter.
     */
    private WelcomeToMyTelegraphFragment injectWelcomeToMyTelegraphFragment(WelcomeToMyTelegraphFragment instance) {
      WelcomeToMyTelegraphFragment_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      WelcomeToMyTelegraphFragment_MembersInjector.injectImageLoader(instance, provideImageLoader$news_app_releaseProvider.get());
      WelcomeToMyTelegraphFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  /**
   * The four login and register fragment builders all share this contract: no module, and a
   * required seed fragment.
   */
  private final class LoginFragmentSubcomponentBuilder extends FragmentBuilder_BindLoginFragment$news_app_release.LoginFragmentSubcomponent.Builder {
    private LoginFragment seedInstance;

    @Override
    public FragmentBuilder_BindLoginFragment$news_app_release.LoginFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
      }
      return new LoginFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class LoginFragmentSubcomponentImpl implements FragmentBuilder_BindLoginFragment$news_app_release.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    /**
     * Sets only remote config. The register, signup-login and signup-register fragments below are
     * injected the same way.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      return instance;
    }
  }

  private final class RegisterFragmentSubcomponentBuilder extends FragmentBuilder_BindRegisterFragment$news_app_release.RegisterFragmentSubcomponent.Builder {
    private RegisterFragment seedInstance;

    @Override
    public FragmentBuilder_BindRegisterFragment$news_app_release.RegisterFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegisterFragment.class.getCanonicalName() + " must be set");
      }
      return new RegisterFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class RegisterFragmentSubcomponentImpl implements FragmentBuilder_BindRegisterFragment$news_app_release.RegisterFragmentSubcomponent {
    private RegisterFragmentSubcomponentImpl(RegisterFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(RegisterFragment fragment) {
      injectRegisterFragment(fragment);
    }

    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      RegisterFragment_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      return instance;
    }
  }

  private final class SignupLoginFragmentSubcomponentBuilder extends FragmentBuilder_BindSignupLoginFragment$news_app_release.SignupLoginFragmentSubcomponent.Builder {
    private SignupLoginFragment seedInstance;

    @Override
    public FragmentBuilder_BindSignupLoginFragment$news_app_release.SignupLoginFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SignupLoginFragment.class.getCanonicalName() + " must be set");
      }
      return new SignupLoginFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignupLoginFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SignupLoginFragmentSubcomponentImpl implements FragmentBuilder_BindSignupLoginFragment$news_app_release.SignupLoginFragmentSubcomponent {
    private SignupLoginFragmentSubcomponentImpl(SignupLoginFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SignupLoginFragment fragment) {
      injectSignupLoginFragment(fragment);
    }

    private SignupLoginFragment injectSignupLoginFragment(SignupLoginFragment instance) {
      SignupLoginFragment_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      return instance;
    }
  }

  private final class SignUpRegisterFragmentSubcomponentBuilder extends FragmentBuilder_BindSignUpRegisterFragment$news_app_release.SignUpRegisterFragmentSubcomponent.Builder {
    private SignUpRegisterFragment seedInstance;

    @Override
    public FragmentBuilder_BindSignUpRegisterFragment$news_app_release.SignUpRegisterFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SignUpRegisterFragment.class.getCanonicalName() + " must be set");
      }
      return new SignUpRegisterFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignUpRegisterFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SignUpRegisterFragmentSubcomponentImpl implements FragmentBuilder_BindSignUpRegisterFragment$news_app_release.SignUpRegisterFragmentSubcomponent {
    private SignUpRegisterFragmentSubcomponentImpl(SignUpRegisterFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SignUpRegisterFragment fragment) {
      injectSignUpRegisterFragment(fragment);
    }

    private SignUpRegisterFragment injectSignUpRegisterFragment(SignUpRegisterFragment instance) {
      SignUpRegisterFragment_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Builder with the standard contract: a default settings module when unset, and a required seed
   * fragment. The debug, ack and account fragment builders below are each given their own
   * SettingsModule.
   */
  private final class MenuFragmentSubcomponentBuilder extends FragmentBuilder_BindSettingsMenuFragment$news_app_release.MenuFragmentSubcomponent.Builder {
    private MenuFragment seedInstance;

    private SettingsModule settingsModule;

    @Override
    public FragmentBuilder_BindSettingsMenuFragment$news_app_release.MenuFragmentSubcomponent build() {
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MenuFragment.class.getCanonicalName() + " must be set");
      }
      return new MenuFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MenuFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class MenuFragmentSubcomponentImpl implements FragmentBuilder_BindSettingsMenuFragment$news_app_release.MenuFragmentSubcomponent {
    private SettingsModule settingsModule;

    private MenuFragmentSubcomponentImpl(MenuFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Built through the module from three app-scoped values: remote config, user store and
     * telephony manager. A new presenter is produced on each call.
     */
    private SettingsMenuContract.Presenter getPresenter() {
      return SettingsModule_ProvidesMenuPresenter$news_app_releaseFactory.proxyProvidesMenuPresenter$news_app_release(settingsModule, provideRemoteConfig$news_app_releaseProvider.get(), provideUserStore$news_app_releaseProvider.get(), providesTelephonyManager$news_app_releaseProvider.get());
    }

    private void initialize(final MenuFragmentSubcomponentBuilder builder) {
      this.settingsModule = builder.settingsModule;
    }

    @Override
    public void inject(MenuFragment fragment) {
      injectMenuFragment(fragment);
    }

    private MenuFragment injectMenuFragment(MenuFragment instance) {
      MenuFragment_MembersInjector.injectPresenter(instance, getPresenter());
      // The navigator is requested from the module at injection time and not cached by this
      // subcomponent.
      MenuFragment_MembersInjector.injectNavigator(instance, SettingsModule_ProvidesNavigator$news_app_releaseFactory.proxyProvidesNavigator$news_app_release(settingsModule));
      return instance;
    }
  }

  private final class DebugFragmentSubcomponentBuilder extends FragmentBuilder_BindDebugFragment$news_app_release.DebugFragmentSubcomponent.Builder {
    private DebugFragment seedInstance;

    private SettingsModule settingsModule;

    @Override
    public FragmentBuilder_BindDebugFragment$news_app_release.DebugFragmentSubcomponent build() {
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(DebugFragment.class.getCanonicalName() + " must be set");
      }
      return new DebugFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DebugFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class DebugFragmentSubcomponentImpl implements FragmentBuilder_BindDebugFragment$news_app_release.DebugFragmentSubcomponent {
    private SettingsModule settingsModule;

    private DebugFragmentSubcomponentImpl(DebugFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Constructed directly with remote config, then passed through the module by getPresenter.
     */
    private SettingsDebugPresenter getSettingsDebugPresenter() {
      return new SettingsDebugPresenter(provideRemoteConfig$news_app_releaseProvider.get());
    }

    private SettingsDebugContract.Presenter getPresenter() {
      return SettingsModule_ProvidesDebugPresenter$news_app_releaseFactory.proxyProvidesDebugPresenter$news_app_release(settingsModule, getSettingsDebugPresenter());
    }

    private void initialize(final DebugFragmentSubcomponentBuilder builder) {
      this.settingsModule = builder.settingsModule;
    }

    @Override
    public void inject(DebugFragment fragment) {
      injectDebugFragment(fragment);
    }

    /**
     * A fresh debug presenter is built for each injected fragment.
     */
    private DebugFragment injectDebugFragment(DebugFragment instance) {
      DebugFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  private final class AcknowledgementsFragmentSubcomponentBuilder extends FragmentBuilder_BindAcknowledgementsFragment$news_app_release.AcknowledgementsFragmentSubcomponent.Builder {
    private AcknowledgementsFragment seedInstance;

    private SettingsModule settingsModule;

    @Override
    public FragmentBuilder_BindAcknowledgementsFragment$news_app_release.AcknowledgementsFragmentSubcomponent build() {
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(AcknowledgementsFragment.class.getCanonicalName() + " must be set");
      }
      return new AcknowledgementsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AcknowledgementsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class AcknowledgementsFragmentSubcomponentImpl implements FragmentBuilder_BindAcknowledgementsFragment$news_app_release.AcknowledgementsFragmentSubcomponent {
    private SettingsModule settingsModule;

    private AcknowledgementsFragmentSubcomponentImpl(AcknowledgementsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AcknowledgementsFragmentSubcomponentBuilder builder) {
      this.settingsModule = builder.settingsModule;
    }

    @Override
    public void inject(AcknowledgementsFragment fragment) {
      injectAcknowledgementsFragment(fragment);
    }

    private AcknowledgementsFragment injectAcknowledgementsFragment(AcknowledgementsFragment instance) {
      // Both the ack presenter and the navigator come from the module with no outer dependencies.
      AcknowledgementsFragment_MembersInjector.injectPresenter(instance, SettingsModule_ProvidesAckPresenter$news_app_releaseFactory.proxyProvidesAckPresenter$news_app_release(settingsModule));
      AcknowledgementsFragment_MembersInjector.injectNavigator(instance, SettingsModule_ProvidesNavigator$news_app_releaseFactory.proxyProvidesNavigator$news_app_release(settingsModule));
      return instance;
    }
  }

  private final class AccountFragmentSubcomponentBuilder extends FragmentBuilder_BindAccountFragment$news_app_release.AccountFragmentSubcomponent.Builder {
    private AccountFragment seedInstance;

    private SettingsModule settingsModule;

    @Override
    public FragmentBuilder_BindAccountFragment$news_app_release.AccountFragmentSubcomponent build() {
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(AccountFragment.class.getCanonicalName() + " must be set");
      }
      return new AccountFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class AccountFragmentSubcomponentImpl implements FragmentBuilder_BindAccountFragment$news_app_release.AccountFragmentSubcomponent {
    private SettingsModule settingsModule;

    private AccountFragmentSubcomponentImpl(AccountFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Constructed directly from five app-scoped objects, so the account screen shares the user
     * manager, persistent store, stream ad generator and content repository with the rest of the
     * app.
     */
    private SettingsAccountPresenter getSettingsAccountPresenter() {
      return new SettingsAccountPresenter(
          (UserManager) providesUserManager$news_app_releaseProvider.get(),
          (RemoteConfig) provideRemoteConfig$news_app_releaseProvider.get(),
          (LocalPersistentStore) providePersistentStore$news_app_releaseProvider.get(),
          (StreamAdGenerator) provideStreamAdGeneratorProvider.get(),
          (ContentRepository) provideContentRepo$news_app_releaseProvider.get());
    }

    private SettingsAccountContract.Presenter getPresenter() {
      return SettingsModule_ProvidesAccountPresenter$news_app_releaseFactory.proxyProvidesAccountPresenter$news_app_release(settingsModule, getSettingsAccountPresenter());
    }

    private void initialize(final AccountFragmentSubcomponentBuilder builder) {
      this.settingsModule = builder.settingsModule;
    }

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }

    /**
     * The presenter is built fresh through getPresenter. The navigator comes from the module as in
     * the other settings fragments.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragment_MembersInjector.injectPresenter(instance, getPresenter());
      AccountFragment_MembersInjector.injectNavigator(instance, SettingsModule_ProvidesNavigator$news_app_releaseFactory.proxyProvidesNavigator$news_app_release(settingsModule));
      return instance;
    }
  }

  /**
   * No module is needed; build() only requires the seed service.
   */
  private final class CacheWarmingServiceSubcomponentBuilder extends ServiceBuilder_BindCacheWarmerService$news_app_release.CacheWarmingServiceSubcomponent.Builder {
    private CacheWarmingService seedInstance;

    @Override
    public ServiceBuilder_BindCacheWarmerService$news_app_release.CacheWarmingServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CacheWarmingService.class.getCanonicalName() + " must be set");
      }
      return new CacheWarmingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CacheWarmingService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class CacheWarmingServiceSubcomponentImpl implements ServiceBuilder_BindCacheWarmerService$news_app_release.CacheWarmingServiceSubcomponent {
    private CacheWarmingServiceSubcomponentImpl(CacheWarmingServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CacheWarmingService service) {
      injectCacheWarmingService(service);
    }

    /**
     * The cache warmer here is the scoped CacheWarmer binding, together with the app-wide user
     * manager.
     */
    private CacheWarmingService injectCacheWarmingService(CacheWarmingService instance) {
      CacheWarmingService_MembersInjector.injectCacheWarmer(instance, provideCacheWarmer$news_app_releaseProvider.get());
      CacheWarmingService_MembersInjector.injectUserManager(instance, providesUserManager$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * No module is needed; build() only requires the seed service.
   */
  private final class PushNotificationListenerServiceSubcomponentBuilder extends ServiceBuilder_BindPushNotificationService$news_app_release.PushNotificationListenerServiceSubcomponent.Builder {
    private PushNotificationListenerService seedInstance;

    @Override
    public ServiceBuilder_BindPushNotificationService$news_app_release.PushNotificationListenerServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PushNotificationListenerService.class.getCanonicalName() + " must be set");
      }
      return new PushNotificationListenerServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PushNotificationListenerService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class PushNotificationListenerServiceSubcomponentImpl implements ServiceBuilder_BindPushNotificationService$news_app_release.PushNotificationListenerServiceSubcomponent {
    private PushNotificationListenerServiceSubcomponentImpl(PushNotificationListenerServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(PushNotificationListenerService service) {
      injectPushNotificationListenerService(service);
    }

    /**
     * All three values are application singletons. Injecting the service builds the content repository
     * if nothing has requested it yet.
     */
    private PushNotificationListenerService injectPushNotificationListenerService(PushNotificationListenerService instance) {
      PushNotificationListenerService_MembersInjector.injectContentRepo(instance, provideContentRepo$news_app_releaseProvider.get());
      PushNotificationListenerService_MembersInjector.injectDiagnostics(instance, provideCrashDiagnotics$news_app_releaseProvider.get());
      PushNotificationListenerService_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Built by DebugActivity with its module, which holds the activity as the controller.
   */
  private final class DebugComponentImpl implements DebugComponent {
    /**
     * The controller, view implementation and view providers are all unscoped, so each get()
     * builds a new object through the module or factory.
     */
    private Provider<DebugController> provideControllerProvider;

    private Provider<DebugViewImpl> debugViewImplProvider;

    private Provider<DebugView> provideViewProvider;

    private DebugComponentImpl(DebugModule debugModule) {
      initialize(debugModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DebugModule debugModule) {
      // The controller comes from the caller's module. The view factory on the next line captures
      // this provider, so it must be assigned first.
      this.provideControllerProvider = DebugModule_ProvideControllerFactory.create(debugModule);
      this.debugViewImplProvider = DebugViewImpl_Factory.create(provideControllerProvider);
      this.provideViewProvider = DebugModule_ProvideViewFactory.create(debugModule, debugViewImplProvider);
    }

    @Override
    public void inject(DebugActivity activity) {
      injectDebugActivity(activity);
    }

    /**
     * The APIs are the application's own, so a reset reaches the ones every screen uses.
     */
    private DebugActivity injectDebugActivity(DebugActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      DebugActivity_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      DebugActivity_MembersInjector.injectView(instance, provideViewProvider.get());
      DebugActivity_MembersInjector.injectPrefs(instance, providePersistentStore$news_app_releaseProvider.get());
      DebugActivity_MembersInjector.injectAuthApi(instance, provideAuthApiProvider.get());
      DebugActivity_MembersInjector.injectIdentityApi(instance, provideIdentityApiProvider.get());
      DebugActivity_MembersInjector.injectContentApi(instance, provideContentApi$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Built by LoginActivity with its module, which holds the activity as the controller and for
   * the input method service.
   */
  private final class LoginComponentImpl implements LoginComponent {
    /**
     * All four providers are unscoped; each get() calls the module or factory again.
     */
    private Provider<LoginViewController> provideViewControllerProvider;

    private Provider<InputMethodManager> provideInputMethodManagerProvider;

    private Provider<LoginViewImpl> loginViewImplProvider;

    private Provider<LoginView> provideViewProvider;

    private LoginComponentImpl(LoginModule loginModule) {
      initialize(loginModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginModule loginModule) {
      // The view controller and the input method manager both come from the caller's module, and
      // LoginViewImpl_Factory needs both.
      this.provideViewControllerProvider = LoginModule_ProvideViewControllerFactory.create(loginModule);
      this.provideInputMethodManagerProvider = LoginModule_ProvideInputMethodManagerFactory.create(loginModule);
      this.loginViewImplProvider = LoginViewImpl_Factory.create(provideViewControllerProvider, provideInputMethodManagerProvider);
      this.provideViewProvider = LoginModule_ProvideViewFactory.create(loginModule, loginViewImplProvider);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    /**
     * The view is built on the get() here, after the network detector and user manager are set.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      LoginActivity_MembersInjector.injectUser(instance, providesUserManager$news_app_releaseProvider.get());
      LoginActivity_MembersInjector.injectView(instance, provideViewProvider.get());
      LoginActivity_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Child component for the about screen. Its view, controller and custom tabs builder are
   * unscoped; the persistent store comes from the outer component.
   */
  private final class AboutComponentImpl implements AboutComponent {
    private Provider<AboutController> provideControllerProvider;

    private Provider<AboutViewImpl> aboutViewImplProvider;

    private Provider<AboutView> provideAboutViewProvider;

    private Provider<CustomTabsIntent.Builder> providesCustomTabsIntentProvider;

    private AboutComponentImpl(AboutModule aboutModule) {
      initialize(aboutModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AboutModule aboutModule) {
      this.provideControllerProvider = AboutModule_ProvideControllerFactory.create(aboutModule);
      // The view implementation takes the module's controller and the outer app-scoped persistent
      // store.
      this.aboutViewImplProvider = AboutViewImpl_Factory.create(provideControllerProvider, providePersistentStore$news_app_releaseProvider);
      this.provideAboutViewProvider = AboutModule_ProvideAboutViewFactory.create(aboutModule, aboutViewImplProvider);
      // Unscoped: the module method is called on each get().
      this.providesCustomTabsIntentProvider = AboutModule_ProvidesCustomTabsIntentFactory.create(aboutModule);
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    /**
     * The same persistent store object is given to the view, through the factory, and to the
     * activity as its preferences manager.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      AboutActivity_MembersInjector.injectView(instance, provideAboutViewProvider.get());
      AboutActivity_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      AboutActivity_MembersInjector.injectPreferencesManager(instance, providePersistentStore$news_app_releaseProvider.get());
      AboutActivity_MembersInjector.injectMCustomTabsBuilder(instance, providesCustomTabsIntentProvider.get());
      return instance;
    }
  }

  /**
   * Child component for the ack screen. Everything it builds is unscoped and comes from the
   * caller's module, apart from the outer network detector.
   */
  private final class AckComponentImpl implements AckComponent {
    private Provider<AckController> provideControllerProvider;

    private Provider<Context> provideContextProvider;

    private Provider<AckListAdapterImpl> ackListAdapterImplProvider;

    private Provider<AckListAdapter> provideAdapterProvider;

    private Provider<AckViewImpl> ackViewImplProvider;

    private Provider<AckView> provideViewProvider;

    private Provider<CustomTabsIntent.Builder> providesCustomTabsIntentProvider;

    private AckComponentImpl(AckModule ackModule) {
      initialize(ackModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AckModule ackModule) {
      this.provideControllerProvider = AckModule_ProvideControllerFactory.create(ackModule);
      this.provideContextProvider = AckModule_ProvideContextFactory.create(ackModule);
      // The adapter needs the module's context, so the context provider must be assigned first.
      // The adapter in turn feeds the view implementation two lines down.
      this.ackListAdapterImplProvider = AckListAdapterImpl_Factory.create(provideContextProvider);
      this.provideAdapterProvider = AckModule_ProvideAdapterFactory.create(ackModule, ackListAdapterImplProvider);
      this.ackViewImplProvider = AckViewImpl_Factory.create(provideControllerProvider, provideAdapterProvider);
      this.provideViewProvider = AckModule_ProvideViewFactory.create(ackModule, ackViewImplProvider);
      this.providesCustomTabsIntentProvider = AckModule_ProvidesCustomTabsIntentFactory.create(ackModule);
    }

    @Override
    public void inject(AckActivity activity) {
      injectAckActivity(activity);
    }

    /**
     * Each get() here builds a new view graph: controller, context, adapter and view
     * implementation.
     */
    private AckActivity injectAckActivity(AckActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      AckActivity_MembersInjector.injectView(instance, provideViewProvider.get());
      AckActivity_MembersInjector.injectCustomTabsBuilder(instance, providesCustomTabsIntentProvider.get());
      return instance;
    }
  }

  /**
   * Child component for the contact screen: the module's controller feeds the view implementation,
   * which the module then provides as the view.
   */
  private final class ContactComponentImpl implements ContactComponent {
    private Provider<ContactController> provideSettingsControllerProvider;

    private Provider<ContactViewImpl> contactViewImplProvider;

    private Provider<ContactView> provideSettingsViewProvider;

    private ContactComponentImpl(ContactModule contactModule) {
      initialize(contactModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContactModule contactModule) {
      this.provideSettingsControllerProvider = ContactModule_ProvideSettingsControllerFactory.create(contactModule);
      this.contactViewImplProvider = ContactViewImpl_Factory.create(provideSettingsControllerProvider);
      this.provideSettingsViewProvider = ContactModule_ProvideSettingsViewFactory.create(contactModule, contactViewImplProvider);
    }

    @Override
    public void inject(ContactActivity contactActivity) {
      injectContactActivity(contactActivity);
    }

    private ContactActivity injectContactActivity(ContactActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      ContactActivity_MembersInjector.injectView(instance, provideSettingsViewProvider.get());
      return instance;
    }
  }

  /**
   * Child component for the account settings screen. The view implementation combines the module's
   * controller with the outer app-scoped persistent store.
   */
  private final class AccountSettingsComponentImpl implements AccountSettingsComponent {
    private Provider<AccountSettingsViewController> provideAccountSettingsViewControllerProvider;

    private Provider<AccountSettingsViewImpl> accountSettingsViewImplProvider;

    private Provider<AccountSettingsView> provideAccountSettingsViewProvider;

    private AccountSettingsComponentImpl(AccountSettingsModule accountSettingsModule) {
      initialize(accountSettingsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AccountSettingsModule accountSettingsModule) {
      this.provideAccountSettingsViewControllerProvider = AccountSettingsModule_ProvideAccountSettingsViewControllerFactory.create(accountSettingsModule);
      this.accountSettingsViewImplProvider = AccountSettingsViewImpl_Factory.create(provideAccountSettingsViewControllerProvider, providePersistentStore$news_app_releaseProvider);
      this.provideAccountSettingsViewProvider = AccountSettingsModule_ProvideAccountSettingsViewFactory.create(accountSettingsModule, accountSettingsViewImplProvider);
    }

    @Override
    public void inject(AccountSettingsActivity premiumActivity) {
      injectAccountSettingsActivity(premiumActivity);
    }

    /**
     * The view is built on the get() here. The user manager and remote config are the outer
     * app-wide objects.
     */
    private AccountSettingsActivity injectAccountSettingsActivity(AccountSettingsActivity instance) {
      BaseActivity_MembersInjector.injectNetworkDetector(instance, provideNetworkStateDetector$news_app_releaseProvider.get());
      AccountSettingsActivity_MembersInjector.injectView(instance, provideAccountSettingsViewProvider.get());
      AccountSettingsActivity_MembersInjector.injectUser(instance, providesUserManager$news_app_releaseProvider.get());
      AccountSettingsActivity_MembersInjector.injectConfig(instance, provideRemoteConfig$news_app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Holds the inputs for the top-level component. Static, unlike the subcomponent builders,
   * because it exists before any DaggerNewsComponent does.
   */
  private static final class Builder implements NewsComponent.Builder {
    private NewsModule newsModule;

    private Application application;

    @Override
    public NewsComponent build() {
      // NewsModule is created here when none was set, so every binding in initialize can read
      // builder.newsModule.
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      // Fails with IllegalStateException naming Application when application(...) was never
      // called.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Rejects null with NullPointerException and returns this builder, so the call can be
      // chained before build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
