/*
 * Supplies the app-wide bindings of the root graph. These are Android services derived from the
 * Application, network API clients built by ComponentFactory, and interface-to-implementation
 * bindings for stores, analytics, repositories and helpers. One FirebaseConfig held by the module
 * backs the remote, user manager, content API and preference API configuration, so every API
 * client and the user manager read the same settings object. The providers here carry no scope
 * annotation, so Dagger calls them again for each request. The dependency chain runs from the
 * Application through Context, then the stores and config, then the premium taster lookup, and
 * finally the user manager that ads and analytics consume.
 */
package uk.co.tellelio.android.app.injection

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager

import dagger.Module
import dagger.Provides

import timber.log.Timber

import uk.co.tellelio.android.app.BuildConfig
import uk.co.tellelio.android.app.analytics.configureLoginStatus
import uk.co.tellelio.android.app.config.FirebaseConfig
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.haptic.HapticFeedBack
import uk.co.tellelio.android.app.haptic.HapticFeedBackImpl
import uk.co.tellelio.android.app.persistence.Encryption
import uk.co.tellelio.android.app.persistence.EncryptionImpl
import uk.co.tellelio.android.app.persistence.LocalPersistentStore
import uk.co.tellelio.android.app.persistence.LocalPersistentStoreImpl
import uk.co.tellelio.android.app.persistence.OnboardingStore
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage
import uk.co.tellelio.android.browser.article.analytics.ArticleAnalytics
import uk.co.tellelio.android.browser.article.analytics.ArticleAnalyticsImpl
import uk.co.tellelio.android.common.RxSchedulers
import uk.co.tellelio.android.common.RxSchedulersImpl
import uk.co.tellelio.android.common.analytics.follow.FollowAnalytics
import uk.co.tellelio.android.common.analytics.follow.FollowAnalyticsImpl
import uk.co.tellelio.android.common.analytics.saved.SavedAnalytics
import uk.co.tellelio.android.common.analytics.saved.SavedAnalyticsImpl
import uk.co.tellelio.android.common.logging.CrashDiagnostics
import uk.co.tellelio.android.common.logging.CrashDiagnosticsImpl
import uk.co.tellelio.android.common.logging.DebugTree
import uk.co.tellelio.android.common.logging.ReleaseTree
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.common.net.NetworkStateDetector
import uk.co.tellelio.android.common.net.PicassoImageLoader
import uk.co.tellelio.android.content.ContentPersistentStore
import uk.co.tellelio.android.content.ContentRepository
import uk.co.tellelio.android.content.FollowFeedChangeNotifier
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.android.content.cache.CacheWarmer
import uk.co.tellelio.android.content.cache.CacheWarmerImpl
import uk.co.tellelio.android.content.impl.ContentRepositoryImpl
import uk.co.tellelio.android.content.impl.FollowFeedChangeNotifierImpl
import uk.co.tellelio.android.content.impl.PreferenceRepositoryImpl
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator
import uk.co.tellelio.corelib.ComponentFactory
import uk.co.tellelio.corelib.ContentApiConfig
import uk.co.tellelio.corelib.PreferenceApiConfig
import uk.co.tellelio.corelib.PremiumTasterLookup
import uk.co.tellelio.corelib.PremiumTasterLookupImpl
import uk.co.tellelio.corelib.UserManager
import uk.co.tellelio.corelib.UserManagerConfig
import uk.co.tellelio.corelib.UserManagerPersistentStore
import uk.co.tellelio.corelib.contentapi.ContentApi
import uk.co.tellelio.corelib.net.AuthApi
import uk.co.tellelio.corelib.net.IdentityApi
import uk.co.tellelio.corelib.preferenceapi.PreferenceApi

/**
 * Dagger module for all classes that are responsible for news app.
 * */
@Module
class NewsModule {

    /**
     * Created once together with the module. The Builder takes no NewsModule, so Dagger makes a
     * single instance per component, and the four config providers below therefore hand out this
     * same object.
     */
    private val firebaseConfig = FirebaseConfig()

    @Provides
    internal fun provideContext(application: Application): Context = application.applicationContext

    @Provides
    internal fun provideResources(context: Context): Resources = context.resources

    @Provides
    internal fun providesDisplayMetrics(context: Context): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // If the window manager reports no default display, the metrics keep the values of a
        // freshly constructed DisplayMetrics, and those values are what the stream ad generator
        // receives.
        windowManager.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics
    }

    @Provides
    internal fun provideLogger(): Timber.Tree = if (BuildConfig.BUILD_TYPE == "release") ReleaseTree() else DebugTree()

    @Provides
    internal fun provideContentApi(config: ContentApiConfig): ContentApi = ComponentFactory.getContentApi(config)

    @Provides
    internal fun providePreferenceAPI(config: PreferenceApiConfig): PreferenceApi = ComponentFactory.getPreferenceApi(config)

    /**
     * The same auth and identity APIs as the user manager's: ComponentFactory keeps one of each.
     */
    @Provides
    fun provideAuthApi(config: UserManagerConfig): AuthApi = ComponentFactory.getAuthApi(config)

    @Provides
    fun provideIdentityApi(config: UserManagerConfig): IdentityApi = ComponentFactory.getIdentityApi(config)

    @Provides
    internal fun providePersistentStore(store: LocalPersistentStoreImpl): LocalPersistentStore = store

    @Provides
    fun provideStreamAdGenerator(displayMetrics: DisplayMetrics,
                                 config: RemoteConfig,
                                 gdprSettings: GdprLocalStorage,
                                 networkDetector: NetworkStateDetector,
                                 userManager: UserManager
    ): StreamAdGenerator {
        // Built by hand instead of through constructor injection, so any new dependency of
        // StreamAdGenerator must also be added to this parameter list.
        return StreamAdGenerator(displayMetrics, config, gdprSettings, networkDetector, userManager)
    }

    @Provides
    internal fun provideUserStore(store: LocalPersistentStoreImpl): UserManagerPersistentStore = store

    @Provides
    internal fun provideOnboardingStore(store: LocalPersistentStoreImpl): OnboardingStore = store

    @Provides
    internal fun provideContentStore(store: LocalPersistentStoreImpl): ContentPersistentStore = store

    @Provides
    internal fun provideGdrpSettingsStore(store: LocalPersistentStoreImpl): GdprLocalStorage = store

    @Provides
    internal fun provideEncryption(): Encryption {
        // A new EncryptionImpl is made for each request, and every instance is given this same key
        // string.
        val key = "?@=AMQ*U9\u0007yF(W4P\u000e`'L4J^"
        return EncryptionImpl(key)
    }

    @Provides
    internal fun provideSchedulers(schedulers: RxSchedulersImpl): RxSchedulers = schedulers

    /**
     * Changing the implementation class in one of these one-line bindings changes what every
     * consumer of the interface receives.
     */
    @Provides
    internal fun provideHapticFeedBack(impl: HapticFeedBackImpl): HapticFeedBack = impl

    @Provides
    internal fun provideImageLoader(context: Context, loadListener: CrashDiagnostics) : ImageLoader {
        // Passes the HTTP client held by ComponentFactory rather than one from this graph, and
        // CrashDiagnostics as the loader's listener.
        return PicassoImageLoader(context, ComponentFactory.httpClient, loadListener)
    }

    @Provides
    internal fun provideRemoteConfig(): RemoteConfig {
        // Returns the module's single FirebaseConfig, the same object that is given out as
        // UserManagerConfig, ContentApiConfig and PreferenceApiConfig.
        return firebaseConfig
    }

    @Provides
    internal fun provideUserManagerConfig(): UserManagerConfig = firebaseConfig

    @Provides
    internal fun provideContentApiConfig(): ContentApiConfig = firebaseConfig

    @Provides
    internal fun providePreferenceApiConfig(): PreferenceApiConfig = firebaseConfig

    @Provides
    internal fun providesPremierTasterLookup(remoteConfig: RemoteConfig, persistentStore: UserManagerPersistentStore)
            : PremiumTasterLookup {
        // The persistent store argument resolves through provideUserStore to
        // LocalPersistentStoreImpl.
        return PremiumTasterLookupImpl(remoteConfig, persistentStore)
    }

    @Provides
    internal fun providesUserManager(context: Context,
                            userManagerStore: UserManagerPersistentStore,
                            config: UserManagerConfig,
                            premiumTasterLookup: PremiumTasterLookup): UserManager {
        // The release flag uses the same build type string test as provideLogger.
        // configureLoginStatus is passed as a function reference, which the user manager built by
        // ComponentFactory receives to call.
        return ComponentFactory.providesUserManager(context, userManagerStore, config, BuildConfig.BUILD_TYPE == "release",
                premiumTasterLookup, ::configureLoginStatus)
    }

    @Provides
    internal fun provideCrashDiagnotics(impl: CrashDiagnosticsImpl): CrashDiagnostics = impl

    @Provides
    internal fun provideContentRepo(impl: ContentRepositoryImpl) : ContentRepository = impl

    @Provides
    internal fun providePreferenceRepo(impl: PreferenceRepositoryImpl) : PreferenceRepository = impl

    @Provides
    internal fun provideFeedChangeMonitor(impl: FollowFeedChangeNotifierImpl) : FollowFeedChangeNotifier = impl

    @Provides
    internal fun provideNetworkStateDetector(context: Context, remoteConfig: RemoteConfig, schedulers: RxSchedulers)
            : NetworkStateDetector = NetworkStateDetector(context, schedulers, remoteConfig.areDebugAnalyticsEnabled())

    @Provides
    internal fun provideCacheWarmer(impl: CacheWarmerImpl) : CacheWarmer = impl

    @Provides
    internal fun providesFollowAnalytics(impl: FollowAnalyticsImpl): FollowAnalytics = impl

    @Provides
    internal fun provicesSaveAnalytics(impl: SavedAnalyticsImpl): SavedAnalytics = impl

    @Provides
    internal fun provideAnalytics(context: Context, userManager: UserManager, store: LocalPersistentStore): ArticleAnalytics {
        // The store argument is the LocalPersistentStore binding, so this analytics object reads
        // and writes through LocalPersistentStoreImpl.
        return ArticleAnalyticsImpl(context, userManager, store)
    }

    @Provides
    internal fun providesTelephonyManager(context: Context): TelephonyManager {
        return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    companion object
}
