/*
 * Supplies a BrowserPagerAdapter to Dagger by taking a BrowserPagerAdapterImpl from the injected
 * Provider and passing it through BrowserModule.provideAdapter, which decides what is returned
 * under the interface type. Each get() repeats both steps, so this class holds no instance itself;
 * any reuse depends on the provider it was given.
 */
package uk.co.tellelio.android.browser.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.ui.BrowserPagerAdapter;
import uk.co.tellelio.android.browser.ui.BrowserPagerAdapterImpl;

public final class BrowserModule_ProvideAdapterFactory implements Factory<BrowserPagerAdapter> {

    private final BrowserModule module;
    private final Provider<BrowserPagerAdapterImpl> adapterProvider;

    public BrowserModule_ProvideAdapterFactory(BrowserModule module,
            Provider<BrowserPagerAdapterImpl> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    public static Factory<BrowserPagerAdapter> create(BrowserModule module,
            Provider<BrowserPagerAdapterImpl> adapterProvider) {
        return new BrowserModule_ProvideAdapterFactory(module, adapterProvider);
    }

    @Override
    public BrowserPagerAdapter get() {
        // A null from provideAdapter makes checkNotNull throw a NullPointerException carrying this
        // message, so null never reaches an injection point.
        return Preconditions.checkNotNull(
                module.provideAdapter(adapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
