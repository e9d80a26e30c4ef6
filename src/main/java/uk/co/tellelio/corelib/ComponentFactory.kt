/*
 * Builds and holds the core library's network objects in one process-wide object. init must run
 * first. It builds the shared OkHttpClient with a 20-second read timeout, a 150 MB disk cache and,
 * in debug builds, full body logging. The auth, identity and preference APIs are then built on
 * first request and reused until the next init, while the content API is built anew on each call.
 * providesUserManager combines the auth API, the identity API and a purchase manager into a
 * UserManagerImpl.
 */
package uk.co.tellelio.corelib

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import uk.co.tellelio.corelib.contentapi.ContentApi
import uk.co.tellelio.corelib.contentapi.ContentApiImpl
import uk.co.tellelio.corelib.net.AuthApi
import uk.co.tellelio.corelib.net.AuthApiImpl
import uk.co.tellelio.corelib.net.IdentityApi
import uk.co.tellelio.corelib.net.IdentityApiImpl
import uk.co.tellelio.corelib.preferenceapi.PreferenceApi
import uk.co.tellelio.corelib.preferenceapi.PreferenceApiImpl

/**
 * Provides instances for the core library.
 */
object ComponentFactory {

  private var identityApi: IdentityApi? = null
  private var authApi: AuthApi? = null
  private var preferenceApi: PreferenceApi? = null
  /**
   * Reading this before init throws UninitializedPropertyAccessException. The getter locks on the
   * same object as the synchronized methods, so it never sees a half-finished init.
   */
  @get:Synchronized
  lateinit var httpClient: OkHttpClient

  @Synchronized fun init(ctx: Context, isDebugBuild: Boolean) {
    // The application calls this once, at its start. Each call builds a new client on the
    // context's cache and drops the APIs built before it.
    identityApi = null
    authApi = null
    preferenceApi = null

    val httpClientBuilder = OkHttpClient.Builder()

    if (isDebugBuild) {
      val loggingInterceptor = HttpLoggingInterceptor()
      loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
      httpClientBuilder.addInterceptor(loggingInterceptor)
    }

    httpClientBuilder.readTimeout(20, TimeUnit.SECONDS)

    // Every client built by init uses the same content subfolder of the app cache directory.
    val cacheDir = File(ctx.cacheDir, "content")
    val cacheSizeBytes = 150 * 1024 * 1024L//150MB
    httpClientBuilder.cache(Cache(cacheDir, cacheSizeBytes))

    httpClient = httpClientBuilder.build()
  }

  fun providesUserManager(ctx: Context,
                          userStore: UserManagerPersistentStore,
                          config: UserManagerConfig,
                          playStoreEnabled: Boolean,
                          premiumLookup: PremiumTasterLookup,
                          sendLoginPid: (String, Boolean) -> Unit): UserManager {

    val authApi = getAuthApi(config)
    val identityApi = getIdentityApi(config)

    // Without Play Store support a stub is used, so UserManagerImpl always receives a purchase
    // manager.
    val purchaseManager = if (playStoreEnabled) {
      PurchaseManagerImpl(ctx, config)
    } else {
      PurchaseManagerPlayNotSupportStub()
    }

    return UserManagerImpl(userStore, config, authApi, identityApi, purchaseManager,
        AndroidSchedulers.mainThread(), Schedulers.io(), premiumLookup, sendLoginPid)
  }

  /**
   * This is neither cached nor synchronized. Each call wraps the current httpClient in a new
   * ContentApiImpl.
   */
  fun getContentApi(config: ContentApiConfig): ContentApi = ContentApiImpl(httpClient, config)

  /**
   * Creates one AuthApi lazily per client; the config passed on later calls is ignored.
   */
  @Synchronized fun getAuthApi(config: UserManagerConfig): AuthApi {
    if (authApi == null) {
      authApi = AuthApiImpl(httpClient, config)
    }
    return authApi!!
  }

  @Synchronized fun getIdentityApi(config: UserManagerConfig): IdentityApi {
    if (identityApi == null) {
      // Unlike the auth and preference APIs, this one is built without the shared httpClient.
      identityApi = IdentityApiImpl(config)
    }
    return identityApi!!
  }

  @Synchronized fun getPreferenceApi(config: PreferenceApiConfig): PreferenceApi {
    if (preferenceApi == null) {
      preferenceApi = PreferenceApiImpl(httpClient, config)
    }
    return preferenceApi!!
  }
}
