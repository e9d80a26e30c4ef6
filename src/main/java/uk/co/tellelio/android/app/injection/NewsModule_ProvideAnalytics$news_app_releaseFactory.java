/*
 * Builds an ArticleAnalytics for Dagger from three dependencies: a Context, a UserManager and a
 * LocalPersistentStore. get() forwards the stored module and providers to the static
 * provideInstance, which resolves each provider and hands the values to NewsModule's provides
 * method through the proxy, where a null result is refused.
 */
package uk.co.tellelio.android.app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.browser.article.analytics.ArticleAnalytics;
import uk.co.tellelio.corelib.UserManager;

public final class NewsModule_ProvideAnalytics$news_app_releaseFactory
    implements Factory<ArticleAnalytics> {
  private final NewsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Typed to the LocalPersistentStore interface, while the content-store and GDPR-storage
   * factories in this package ask for LocalPersistentStoreImpl.
   */
  private final Provider<LocalPersistentStore> storeProvider;

  public NewsModule_ProvideAnalytics$news_app_releaseFactory(
      NewsModule module,
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<LocalPersistentStore> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ArticleAnalytics get() {
    return provideInstance(module, contextProvider, userManagerProvider, storeProvider);
  }

  public static ArticleAnalytics provideInstance(
      NewsModule module,
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<LocalPersistentStore> storeProvider) {
    // Each provider's get() runs in argument order (context, user manager, store) on every call; a
    // provider that throws stops the build before the module method runs.
    return proxyProvideAnalytics$news_app_release(
        module, contextProvider.get(), userManagerProvider.get(), storeProvider.get());
  }

  public static NewsModule_ProvideAnalytics$news_app_releaseFactory create(
      NewsModule module,
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<LocalPersistentStore> storeProvider) {
    return new NewsModule_ProvideAnalytics$news_app_releaseFactory(
        module, contextProvider, userManagerProvider, storeProvider);
  }

  public static ArticleAnalytics proxyProvideAnalytics$news_app_release(
      NewsModule instance,
      Context context,
      UserManager userManager,
      LocalPersistentStore store) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideAnalytics$news_app_release(context, userManager, store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
