/*
 * Supplies the browser view for Dagger by taking a view implementation from its provider and
 * passing it through the module's view provide method. create only stores the module and provider,
 * and nothing is fetched until get runs.
 */
package uk.co.tellelio.android.browser.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.ui.BrowserView;
import uk.co.tellelio.android.browser.ui.BrowserViewImpl;

public final class BrowserModule_ProvideView$news_app_releaseFactory implements Factory<BrowserView> {
  private final BrowserModule module;

  private final Provider<BrowserViewImpl> viewProvider;

  public BrowserModule_ProvideView$news_app_releaseFactory(BrowserModule module,
      Provider<BrowserViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public BrowserView get() {
    return provideInstance(module, viewProvider);
  }

  public static BrowserView provideInstance(BrowserModule module,
      Provider<BrowserViewImpl> viewProvider) {
    // Nothing is cached here: each get asks viewProvider again and calls the module method again.
    return proxyProvideView$news_app_release(module, viewProvider.get());
  }

  public static BrowserModule_ProvideView$news_app_releaseFactory create(BrowserModule module,
      Provider<BrowserViewImpl> viewProvider) {
    return new BrowserModule_ProvideView$news_app_releaseFactory(module, viewProvider);
  }

  public static BrowserView proxyProvideView$news_app_release(BrowserModule instance,
      BrowserViewImpl view) {
    // Throws NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(instance.provideView$news_app_release(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
