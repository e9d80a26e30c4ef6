/*
 * Supplies a BrowserView to Dagger: get() obtains a BrowserViewImpl from the injected Provider and
 * lets BrowserModule.provideView return it under the interface type. No result is stored, so
 * repeated calls ask the provider and module each time.
 */
package uk.co.tellelio.android.browser.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.ui.BrowserView;
import uk.co.tellelio.android.browser.ui.BrowserViewImpl;

public final class BrowserModule_ProvideViewFactory implements Factory<BrowserView> {

    private final BrowserModule module;
    private final Provider<BrowserViewImpl> viewProvider;

    public BrowserModule_ProvideViewFactory(BrowserModule module,
            Provider<BrowserViewImpl> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static Factory<BrowserView> create(BrowserModule module,
            Provider<BrowserViewImpl> viewProvider) {
        return new BrowserModule_ProvideViewFactory(module, viewProvider);
    }

    @Override
    public BrowserView get() {
        // checkNotNull throws a NullPointerException with this message when provideView returns
        // null.
        return Preconditions.checkNotNull(
                module.provideView(viewProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
