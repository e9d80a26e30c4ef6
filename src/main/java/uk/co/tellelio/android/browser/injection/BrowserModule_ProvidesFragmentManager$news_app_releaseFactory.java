/*
 * Dagger factory that obtains a support FragmentManager by giving the browser activity from its
 * provider to the module's fragment manager method. get, provideInstance and the proxy form a
 * chain. The static methods can be used without a factory instance.
 */
package uk.co.tellelio.android.browser.injection;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.controller.BrowserActivity;

public final class BrowserModule_ProvidesFragmentManager$news_app_releaseFactory implements Factory<FragmentManager> {
  private final BrowserModule module;

  private final Provider<BrowserActivity> browserActivityProvider;

  public BrowserModule_ProvidesFragmentManager$news_app_releaseFactory(BrowserModule module,
      Provider<BrowserActivity> browserActivityProvider) {
    this.module = module;
    this.browserActivityProvider = browserActivityProvider;
  }

  @Override
  public FragmentManager get() {
    return provideInstance(module, browserActivityProvider);
  }

  public static FragmentManager provideInstance(BrowserModule module,
      Provider<BrowserActivity> browserActivityProvider) {
    // The activity is fetched only when get runs, so the provider must be able to deliver an
    // activity whenever the fragment manager is requested.
    return proxyProvidesFragmentManager$news_app_release(module, browserActivityProvider.get());
  }

  public static BrowserModule_ProvidesFragmentManager$news_app_releaseFactory create(BrowserModule module,
      Provider<BrowserActivity> browserActivityProvider) {
    return new BrowserModule_ProvidesFragmentManager$news_app_releaseFactory(module, browserActivityProvider);
  }

  public static FragmentManager proxyProvidesFragmentManager$news_app_release(BrowserModule instance,
      BrowserActivity browserActivity) {
    // A null FragmentManager from the module is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesFragmentManager$news_app_release(browserActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
