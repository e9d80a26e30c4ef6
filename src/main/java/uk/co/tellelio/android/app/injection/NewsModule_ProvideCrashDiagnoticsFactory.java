/*
 * Gives out CrashDiagnostics by fetching a CrashDiagnosticsImpl from its provider and handing it
 * to NewsModule.provideCrashDiagnotics. The implementation is fetched only when get() runs, so
 * constructing the factory creates nothing. Each call repeats both the fetch and the module call.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.logging.CrashDiagnostics;
import uk.co.tellelio.android.app.logging.CrashDiagnosticsImpl;

public final class NewsModule_ProvideCrashDiagnoticsFactory
    implements Factory<CrashDiagnostics> {
  private final NewsModule module;
  private final Provider<CrashDiagnosticsImpl> implProvider;

  public NewsModule_ProvideCrashDiagnoticsFactory(NewsModule module,
      Provider<CrashDiagnosticsImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public CrashDiagnostics get() {
    CrashDiagnostics provided = module.provideCrashDiagnotics(implProvider.get());
    // A null from the module is turned into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CrashDiagnostics> create(NewsModule module,
      Provider<CrashDiagnosticsImpl> implProvider) {
    return new NewsModule_ProvideCrashDiagnoticsFactory(module, implProvider);
  }
}
