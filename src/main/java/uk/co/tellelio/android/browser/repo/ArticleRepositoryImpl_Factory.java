/*
 * Dagger factory that builds a new article repository from six dependencies, each taken from its
 * own provider. create stores the providers, and get forwards them to provideInstance.
 * provideInstance calls every provider once and passes the results to the repository constructor.
 * The factory keeps no instance, so every get constructs a fresh repository.
 */
package uk.co.tellelio.android.browser.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.corelib.PremiumTasterLookup;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.ContentApi;

public final class ArticleRepositoryImpl_Factory implements Factory<ArticleRepositoryImpl> {
  /**
   * The six provider fields are set once in the constructor and never reassigned.
   */
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<PremiumTasterLookup> premiumTasterLookupProvider;

  public ArticleRepositoryImpl_Factory(Provider<ContentApi> contentApiProvider,
      Provider<RemoteConfig> configProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<PremiumTasterLookup> premiumTasterLookupProvider) {
    this.contentApiProvider = contentApiProvider;
    this.configProvider = configProvider;
    this.userManagerProvider = userManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.schedulersProvider = schedulersProvider;
    this.premiumTasterLookupProvider = premiumTasterLookupProvider;
  }

  @Override
  public ArticleRepositoryImpl get() {
    return provideInstance(contentApiProvider, configProvider, userManagerProvider, imageLoaderProvider, schedulersProvider, premiumTasterLookupProvider);
  }

  public static ArticleRepositoryImpl provideInstance(Provider<ContentApi> contentApiProvider,
      Provider<RemoteConfig> configProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<PremiumTasterLookup> premiumTasterLookupProvider) {
    // The arguments must follow the repository constructor's parameter order: content API, config,
    // user manager, image loader, schedulers, premium taster lookup. Because each type differs, a
    // mismatch here fails to compile rather than silently swapping values.
    return new ArticleRepositoryImpl(contentApiProvider.get(), configProvider.get(), userManagerProvider.get(), imageLoaderProvider.get(), schedulersProvider.get(), premiumTasterLookupProvider.get());
  }

  public static ArticleRepositoryImpl_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<RemoteConfig> configProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<PremiumTasterLookup> premiumTasterLookupProvider) {
    // create fetches nothing, so the providers are first queried on the first get.
    return new ArticleRepositoryImpl_Factory(contentApiProvider, configProvider, userManagerProvider, imageLoaderProvider, schedulersProvider, premiumTasterLookupProvider);
  }
}
