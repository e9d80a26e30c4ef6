/*
 * Supplies CrashDiagnostics to Dagger by resolving a CrashDiagnosticsImpl and passing it to
 * NewsModule's provides method, so consumers see only the interface. The image-loader factory in
 * this package asks for a CrashDiagnostics as its load listener. Calls flow from get() to
 * provideInstance to the proxy, and the proxy throws if the module returns null.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.common.logging.CrashDiagnostics;
import uk.co.tellelio.android.common.logging.CrashDiagnosticsImpl;

public final class NewsModule_ProvideCrashDiagnotics$news_app_releaseFactory
    implements Factory<CrashDiagnostics> {
  private final NewsModule module;

  private final Provider<CrashDiagnosticsImpl> implProvider;

  public NewsModule_ProvideCrashDiagnotics$news_app_releaseFactory(
      NewsModule module, Provider<CrashDiagnosticsImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public CrashDiagnostics get() {
    return provideInstance(module, implProvider);
  }

  public static CrashDiagnostics provideInstance(
      NewsModule module, Provider<CrashDiagnosticsImpl> implProvider) {
    // implProvider.get() is called afresh on every request.
    return proxyProvideCrashDiagnotics$news_app_release(module, implProvider.get());
  }

  public static NewsModule_ProvideCrashDiagnotics$news_app_releaseFactory create(
      NewsModule module, Provider<CrashDiagnosticsImpl> implProvider) {
    return new NewsModule_ProvideCrashDiagnotics$news_app_releaseFactory(module, implProvider);
  }

  public static CrashDiagnostics proxyProvideCrashDiagnotics$news_app_release(
      NewsModule instance, CrashDiagnosticsImpl impl) {
    // checkNotNull reports a null module result as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCrashDiagnotics$news_app_release(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
