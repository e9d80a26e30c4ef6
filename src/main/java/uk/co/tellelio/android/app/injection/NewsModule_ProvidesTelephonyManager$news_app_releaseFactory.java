/*
 * Provides an Android TelephonyManager for injection by taking a Context from its provider and
 * asking NewsModule's providesTelephonyManager$news_app_release to produce it. Each get() repeats
 * that lookup, since the factory stores only the module and the context provider.
 */
package uk.co.tellelio.android.app.injection;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_ProvidesTelephonyManager$news_app_releaseFactory implements Factory<TelephonyManager> {
  private final NewsModule module;

  private final Provider<Context> contextProvider;

  public NewsModule_ProvidesTelephonyManager$news_app_releaseFactory(NewsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideInstance(module, contextProvider);
  }

  public static TelephonyManager provideInstance(NewsModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched from the provider on every call rather than kept.
    return proxyProvidesTelephonyManager$news_app_release(module, contextProvider.get());
  }

  public static NewsModule_ProvidesTelephonyManager$news_app_releaseFactory create(
      NewsModule module, Provider<Context> contextProvider) {
    return new NewsModule_ProvidesTelephonyManager$news_app_releaseFactory(module, contextProvider);
  }

  /**
   * Rejects a null result from the module with a NullPointerException, so the TelephonyManager
   * that is injected is never null.
   */
  public static TelephonyManager proxyProvidesTelephonyManager$news_app_release(NewsModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.providesTelephonyManager$news_app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
