/*
 * Hands Dagger a HapticFeedBack by resolving a HapticFeedBackImpl and passing it to NewsModule's
 * provides method. get() forwards the stored module and provider to the static provideInstance,
 * and the static proxy performs the call and a null check.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.haptic.HapticFeedBack;
import uk.co.tellelio.android.app.haptic.HapticFeedBackImpl;

public final class NewsModule_ProvideHapticFeedBack$news_app_releaseFactory
    implements Factory<HapticFeedBack> {
  private final NewsModule module;

  /**
   * Resolved anew on each get(); this factory keeps no instance of its own.
   */
  private final Provider<HapticFeedBackImpl> implProvider;

  public NewsModule_ProvideHapticFeedBack$news_app_releaseFactory(
      NewsModule module, Provider<HapticFeedBackImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public HapticFeedBack get() {
    return provideInstance(module, implProvider);
  }

  public static HapticFeedBack provideInstance(
      NewsModule module, Provider<HapticFeedBackImpl> implProvider) {
    return proxyProvideHapticFeedBack$news_app_release(module, implProvider.get());
  }

  public static NewsModule_ProvideHapticFeedBack$news_app_releaseFactory create(
      NewsModule module, Provider<HapticFeedBackImpl> implProvider) {
    return new NewsModule_ProvideHapticFeedBack$news_app_releaseFactory(module, implProvider);
  }

  public static HapticFeedBack proxyProvideHapticFeedBack$news_app_release(
      NewsModule instance, HapticFeedBackImpl impl) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so the interface is never handed out as null.
    return Preconditions.checkNotNull(
        instance.provideHapticFeedBack$news_app_release(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
