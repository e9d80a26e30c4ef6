/*
 * Assigns BaseActivity's package-private networkDetector field directly, so both classes must stay
 * in this package.
 */
package uk.co.tellelio.android.app.controllers;

import uk.co.tellelio.android.common.net.NetworkStateDetector;

public final class BaseActivity_MembersInjector {
  public static void injectNetworkDetector(
      BaseActivity instance, NetworkStateDetector networkDetector) {
    instance.networkDetector = networkDetector;
  }
}
