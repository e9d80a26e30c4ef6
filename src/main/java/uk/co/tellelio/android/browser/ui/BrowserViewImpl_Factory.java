/*
 * Builds BrowserViewImpl for Dagger from three providers: one each for the controller, the pager
 * adapter and crash diagnostics. Each get asks every provider for a value, so whether those
 * instances are shared depends on how the providers are scoped. The static provideInstance does
 * the same work without a factory object, and create wraps the three providers in a new factory.
 */
package uk.co.tellelio.android.browser.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.controller.BrowserController;
import uk.co.tellelio.android.common.logging.CrashDiagnostics;

public final class BrowserViewImpl_Factory implements Factory<BrowserViewImpl> {
  private final Provider<BrowserController> controllerProvider;

  private final Provider<BrowserPagerAdapter> adapterProvider;

  private final Provider<CrashDiagnostics> diagnosticsProvider;

  public BrowserViewImpl_Factory(
      Provider<BrowserController> controllerProvider,
      Provider<BrowserPagerAdapter> adapterProvider,
      Provider<CrashDiagnostics> diagnosticsProvider) {  
    this.controllerProvider = controllerProvider;
    this.adapterProvider = adapterProvider;
    this.diagnosticsProvider = diagnosticsProvider;
  }

  @Override
  public BrowserViewImpl get() {  
    return provideInstance(controllerProvider, adapterProvider, diagnosticsProvider);
  }

  public static BrowserViewImpl provideInstance(
      Provider<BrowserController> controllerProvider,
      Provider<BrowserPagerAdapter> adapterProvider,
      Provider<CrashDiagnostics> diagnosticsProvider) {  
    // Values are fetched in the constructor's order: controller, then adapter, then diagnostics.
    return new BrowserViewImpl(
        controllerProvider.get(), adapterProvider.get(), diagnosticsProvider.get());
  }

  public static BrowserViewImpl_Factory create(
      Provider<BrowserController> controllerProvider,
      Provider<BrowserPagerAdapter> adapterProvider,
      Provider<CrashDiagnostics> diagnosticsProvider) {  
    return new BrowserViewImpl_Factory(controllerProvider, adapterProvider, diagnosticsProvider);
  }
}
