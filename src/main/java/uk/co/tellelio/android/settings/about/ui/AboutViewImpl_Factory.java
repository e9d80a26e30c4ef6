/*
 * Dagger factory that builds a new AboutViewImpl on every get(), taking the controller and the
 * local persistent store from their providers at the moment of the call.
 */
package uk.co.tellelio.android.settings.about.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.settings.about.controller.AboutController;

public final class AboutViewImpl_Factory implements Factory<AboutViewImpl> {
    private final Provider<AboutController> controllerProvider;
    private final Provider<LocalPersistentStore> preferencesManagerProvider;

    public AboutViewImpl_Factory(
            Provider<AboutController> controllerProvider,
            Provider<LocalPersistentStore> preferencesManagerProvider
    ) {
        this.controllerProvider = controllerProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public AboutViewImpl get() {
        // Nothing is cached here. Both providers are asked again on each call, so each new view
        // receives whatever they supply at that time.
        return new AboutViewImpl(controllerProvider.get(), preferencesManagerProvider.get());
    }

    public static Factory<AboutViewImpl> create(
            Provider<AboutController> controllerProvider,
            Provider<LocalPersistentStore> preferencesManagerProvider
    ) {
        return new AboutViewImpl_Factory(controllerProvider, preferencesManagerProvider);
    }
}
