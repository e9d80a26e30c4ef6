/*
 * Static setters that assign the welcome fragment's injected fields, one per dependency: remote
 * config, presenter and image loader. Each one only assigns the value, so the fields stay unset
 * until these are called.
 */
package uk.co.tellelio.android.onboarding.myt.ui.welcome;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.common.net.ImageLoader;

public final class WelcomeToMyTelegraphFragment_MembersInjector {
  public static void injectConfig(WelcomeToMyTelegraphFragment instance, RemoteConfig config) {
    instance.config = config;
  }

  public static void injectPresenter(WelcomeToMyTelegraphFragment instance,
                                     WelcomeToMyTelegraphContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(WelcomeToMyTelegraphFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
