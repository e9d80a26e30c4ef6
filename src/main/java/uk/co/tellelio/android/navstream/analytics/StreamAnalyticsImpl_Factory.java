/*
 * Builds StreamAnalyticsImpl for dependency injection. It sits in the same package so it can reach
 * the package-private constructor. get() pulls each dependency from its provider at call time and
 * constructs a new instance, caching none. create and provideInstance offer the same construction
 * as static calls.
 */
package uk.co.tellelio.android.navstream.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.corelib.UserManager;

@SuppressWarnings("unchecked")
public final class StreamAnalyticsImpl_Factory implements Factory<StreamAnalyticsImpl> {
    private final Provider<UserManager> userProvider;
    private final Provider<LocalPersistentStore> localStoreProvider;
    private final Provider<NetworkStateDetector> networkDetectorProvider;

    public StreamAnalyticsImpl_Factory(Provider<UserManager> userProvider, Provider<LocalPersistentStore> localStoreProvider, Provider<NetworkStateDetector> networkDetectorProvider) {
        this.userProvider = userProvider;
        this.localStoreProvider = localStoreProvider;
        this.networkDetectorProvider = networkDetectorProvider;
    }

    @Override
    public StreamAnalyticsImpl get() {
        // Each call makes a fresh instance, and each one registers another listener on the network
        // detector.
        return provideInstance(userProvider, localStoreProvider, networkDetectorProvider);
    }

    public static StreamAnalyticsImpl provideInstance(Provider<UserManager> userProvider, Provider<LocalPersistentStore> localStoreProvider, Provider<NetworkStateDetector> networkDetectorProvider) {
        return new StreamAnalyticsImpl(userProvider.get(), localStoreProvider.get(), networkDetectorProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get().
     */
    public static StreamAnalyticsImpl_Factory create(Provider<UserManager> userProvider, Provider<LocalPersistentStore> localStoreProvider, Provider<NetworkStateDetector> networkDetectorProvider) {
        return new StreamAnalyticsImpl_Factory(userProvider, localStoreProvider, networkDetectorProvider);
    }
}
