/*
 * Supplies the BrowserController that BrowserModule returns from provideController, which takes no
 * arguments, so this factory needs no Provider, only the module instance.
 */
package uk.co.tellelio.android.browser.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.browser.controller.BrowserController;

public final class BrowserModule_ProvideControllerFactory
        implements Factory<BrowserController> {

    private final BrowserModule module;

    public BrowserModule_ProvideControllerFactory(BrowserModule module) {
        this.module = module;
    }

    public static Factory<BrowserController> create(BrowserModule module) {
        return new BrowserModule_ProvideControllerFactory(module);
    }

    /**
     * Each call goes back to the module; a null result raises a NullPointerException via
     * checkNotNull.
     */
    @Override
    public BrowserController get() {
        return Preconditions.checkNotNull(
                module.provideController(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
