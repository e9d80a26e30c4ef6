/*
 * Builds BrowserPagerAdapterImpl for Dagger, asking the given provider for a FragmentManager on
 * each get. create wraps a provider in a factory, and provideInstance does the construction
 * without one.
 */
package uk.co.tellelio.android.browser.ui;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserPagerAdapterImpl_Factory implements Factory<BrowserPagerAdapterImpl> {
  private final Provider<FragmentManager> fmProvider;

  public BrowserPagerAdapterImpl_Factory(Provider<FragmentManager> fmProvider) {  
    this.fmProvider = fmProvider;
  }

  @Override
  public BrowserPagerAdapterImpl get() {  
    return provideInstance(fmProvider);
  }

  public static BrowserPagerAdapterImpl provideInstance(Provider<FragmentManager> fmProvider) {  
    return new BrowserPagerAdapterImpl(fmProvider.get());
  }

  public static BrowserPagerAdapterImpl_Factory create(Provider<FragmentManager> fmProvider) {  
    return new BrowserPagerAdapterImpl_Factory(fmProvider);
  }
}
