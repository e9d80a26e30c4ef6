/*
 * Builds ContentRepositoryImpl for Dagger from fourteen Provider fields, one for each constructor
 * parameter. The constructor only stores the providers, so no dependency is resolved until get()
 * is called. get() hands off to the static provideInstance, which calls each provider's get() once
 * and passes the results positionally into the repository constructor. The static create() is a
 * plain alternative to the constructor.
 */
package uk.co.tellelio.android.content.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.logging.CrashDiagnostics;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.content.ContentPersistentStore;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.android.content.cache.CacheWarmerImpl;
import uk.co.tellelio.android.content.stream.EditorialStreamMapper;
import uk.co.tellelio.android.content.stream.MyTelegraphFeedMapper;
import uk.co.tellelio.android.content.stream.MyTelegraphSavedMapper;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.preferenceapi.PreferenceApi;

public final class ContentRepositoryImpl_Factory implements Factory<ContentRepositoryImpl> {
  /**
   * Each provider matches one constructor parameter of ContentRepositoryImpl. The fields are
   * declared in the same order as those parameters.
   */
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<PreferenceApi> preferenceApiProvider;

  private final Provider<PreferenceRepository> prefsRepoProvider;

  private final Provider<EditorialStreamMapper> editorialMapperProvider;

  /**
   * Supplies the mapper that the repository passes to its follow feed loader.
   */
  private final Provider<MyTelegraphFeedMapper> feedMapperProvider;

  /**
   * Supplies the mapper that the repository passes to its saved feed loader.
   */
  private final Provider<MyTelegraphSavedMapper> savedMapperProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<ContentPersistentStore> contentStoreProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<CacheWarmerImpl> cacheWarmerProvider;

  private final Provider<LocalPersistentStore> localPersistentStoreProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<CrashDiagnostics> diagnosticsProvider;

  /**
   * Only stores the providers. Resolving them here would create dependencies before any repository
   * was requested.
   */
  public ContentRepositoryImpl_Factory(Provider<ContentApi> contentApiProvider, Provider<PreferenceApi> preferenceApiProvider, Provider<PreferenceRepository> prefsRepoProvider, Provider<EditorialStreamMapper> editorialMapperProvider, Provider<MyTelegraphFeedMapper> feedMapperProvider, Provider<MyTelegraphSavedMapper> savedMapperProvider, Provider<UserManager> userManagerProvider, Provider<RemoteConfig> configProvider, Provider<ContentPersistentStore> contentStoreProvider, Provider<ImageLoader> imageLoaderProvider, Provider<CacheWarmerImpl> cacheWarmerProvider, Provider<LocalPersistentStore> localPersistentStoreProvider, Provider<RxSchedulers> schedulersProvider, Provider<CrashDiagnostics> diagnosticsProvider) {
    this.contentApiProvider = contentApiProvider;
    this.preferenceApiProvider = preferenceApiProvider;
    this.prefsRepoProvider = prefsRepoProvider;
    this.editorialMapperProvider = editorialMapperProvider;
    this.feedMapperProvider = feedMapperProvider;
    this.savedMapperProvider = savedMapperProvider;
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.cacheWarmerProvider = cacheWarmerProvider;
    this.localPersistentStoreProvider = localPersistentStoreProvider;
    this.schedulersProvider = schedulersProvider;
    this.diagnosticsProvider = diagnosticsProvider;
  }

  @Override
  public ContentRepositoryImpl get() {
    // Each call asks every provider again and returns a new repository built from those results.
    return provideInstance(contentApiProvider, preferenceApiProvider, prefsRepoProvider, editorialMapperProvider, feedMapperProvider, savedMapperProvider, userManagerProvider, configProvider, contentStoreProvider, imageLoaderProvider, cacheWarmerProvider, localPersistentStoreProvider, schedulersProvider, diagnosticsProvider);
  }

  public static ContentRepositoryImpl provideInstance(Provider<ContentApi> contentApiProvider, Provider<PreferenceApi> preferenceApiProvider, Provider<PreferenceRepository> prefsRepoProvider, Provider<EditorialStreamMapper> editorialMapperProvider, Provider<MyTelegraphFeedMapper> feedMapperProvider, Provider<MyTelegraphSavedMapper> savedMapperProvider, Provider<UserManager> userManagerProvider, Provider<RemoteConfig> configProvider, Provider<ContentPersistentStore> contentStoreProvider, Provider<ImageLoader> imageLoaderProvider, Provider<CacheWarmerImpl> cacheWarmerProvider, Provider<LocalPersistentStore> localPersistentStoreProvider, Provider<RxSchedulers> schedulersProvider, Provider<CrashDiagnostics> diagnosticsProvider) {
    // Arguments are positional. The order has to match the ContentRepositoryImpl constructor
    // exactly, because several parameters are close in meaning: the two mappers, the two API types
    // and the two persistent stores. A swap between the two mappers would type-check only if their
    // types were compatible, so keep this list aligned with the constructor whenever either one
    // changes.
    return new ContentRepositoryImpl(contentApiProvider.get(), preferenceApiProvider.get(), prefsRepoProvider.get(), editorialMapperProvider.get(), feedMapperProvider.get(), savedMapperProvider.get(), userManagerProvider.get(), configProvider.get(), contentStoreProvider.get(), imageLoaderProvider.get(), cacheWarmerProvider.get(), localPersistentStoreProvider.get(), schedulersProvider.get(), diagnosticsProvider.get());
  }

  public static ContentRepositoryImpl_Factory create(Provider<ContentApi> contentApiProvider, Provider<PreferenceApi> preferenceApiProvider, Provider<PreferenceRepository> prefsRepoProvider, Provider<EditorialStreamMapper> editorialMapperProvider, Provider<MyTelegraphFeedMapper> feedMapperProvider, Provider<MyTelegraphSavedMapper> savedMapperProvider, Provider<UserManager> userManagerProvider, Provider<RemoteConfig> configProvider, Provider<ContentPersistentStore> contentStoreProvider, Provider<ImageLoader> imageLoaderProvider, Provider<CacheWarmerImpl> cacheWarmerProvider, Provider<LocalPersistentStore> localPersistentStoreProvider, Provider<RxSchedulers> schedulersProvider, Provider<CrashDiagnostics> diagnosticsProvider) {
    // Takes the same fourteen providers as the constructor, in the same order, and returns a
    // factory that has not yet resolved any of them.
    return new ContentRepositoryImpl_Factory(contentApiProvider, preferenceApiProvider, prefsRepoProvider, editorialMapperProvider, feedMapperProvider, savedMapperProvider, userManagerProvider, configProvider, contentStoreProvider, imageLoaderProvider, cacheWarmerProvider, localPersistentStoreProvider, schedulersProvider, diagnosticsProvider);
  }
}
