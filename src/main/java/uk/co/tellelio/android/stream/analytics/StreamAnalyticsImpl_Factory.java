/*
 * Supplies StreamAnalyticsImpl to Dagger from three providers: the user manager, the preferences
 * and the network detector. Each get call asks every provider for a value and builds a new
 * tracker. Each new tracker adds another listener to the detector it receives. create only wraps
 * the providers in a new factory.
 */
package uk.co.tellelio.android.stream.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.corelib.UserManager;

public final class StreamAnalyticsImpl_Factory implements Factory<StreamAnalyticsImpl> {
  /**
   * The providers are held rather than resolved up front, so the dependencies are fetched only
   * when get is called.
   */
  private final Provider<UserManager> userProvider;
  private final Provider<PreferencesManager> prefsProvider;
  private final Provider<NetworkStateDetector> networkDetectorProvider;

  public StreamAnalyticsImpl_Factory(Provider<UserManager> userProvider,
      Provider<PreferencesManager> prefsProvider,
      Provider<NetworkStateDetector> networkDetectorProvider) {
    this.userProvider = userProvider;
    this.prefsProvider = prefsProvider;
    this.networkDetectorProvider = networkDetectorProvider;
  }

  @Override
  public StreamAnalyticsImpl get() {
    return new StreamAnalyticsImpl(userProvider.get(), prefsProvider.get(), networkDetectorProvider.get());
  }

  public static Factory<StreamAnalyticsImpl> create(Provider<UserManager> userProvider,
      Provider<PreferencesManager> prefsProvider,
      Provider<NetworkStateDetector> networkDetectorProvider) {
    return new StreamAnalyticsImpl_Factory(userProvider, prefsProvider, networkDetectorProvider);
  }
}
