/*
 * Dagger factory that yields the browser pager adapter by passing an adapter implementation from a
 * provider through the module's provide method. get delegates to provideInstance, which asks the
 * provider for an instance on each call. provideInstance then hands that instance to the proxy,
 * which rejects a null result.
 */
package uk.co.tellelio.android.browser.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.ui.BrowserPagerAdapter;
import uk.co.tellelio.android.browser.ui.BrowserPagerAdapterImpl;

public final class BrowserModule_ProvideAdapter$news_app_releaseFactory implements Factory<BrowserPagerAdapter> {
  private final BrowserModule module;

  private final Provider<BrowserPagerAdapterImpl> adapterProvider;

  public BrowserModule_ProvideAdapter$news_app_releaseFactory(BrowserModule module,
      Provider<BrowserPagerAdapterImpl> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BrowserPagerAdapter get() {
    return provideInstance(module, adapterProvider);
  }

  public static BrowserPagerAdapter provideInstance(BrowserModule module,
      Provider<BrowserPagerAdapterImpl> adapterProvider) {
    return proxyProvideAdapter$news_app_release(module, adapterProvider.get());
  }

  public static BrowserModule_ProvideAdapter$news_app_releaseFactory create(BrowserModule module,
      Provider<BrowserPagerAdapterImpl> adapterProvider) {
    return new BrowserModule_ProvideAdapter$news_app_releaseFactory(module, adapterProvider);
  }

  public static BrowserPagerAdapter proxyProvideAdapter$news_app_release(BrowserModule instance,
      BrowserPagerAdapterImpl adapter) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, so null is never passed on.
    return Preconditions.checkNotNull(instance.provideAdapter$news_app_release(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
