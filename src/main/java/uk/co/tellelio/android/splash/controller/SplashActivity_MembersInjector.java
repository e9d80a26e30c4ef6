/*
 * Assigns each of SplashActivity's five injected dependencies by a direct field write, one static
 * method per field, with no null checks and no required order between the calls.
 */
package uk.co.tellelio.android.splash.controller;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.persistence.OnboardingStore;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.splash.ui.SplashView;

public final class SplashActivity_MembersInjector {
  public static void injectLocalStore(SplashActivity instance, LocalPersistentStore localStore) {
    instance.localStore = localStore;
  }

  public static void injectStore(SplashActivity instance, OnboardingStore store) {
    instance.store = store;
  }

  public static void injectView(SplashActivity instance, SplashView view) {
    instance.view = view;
  }

  public static void injectConfig(SplashActivity instance, RemoteConfig config) {
    instance.config = config;
  }

  /**
   * These writes work only while the fields stay package-private and this class stays in
   * SplashActivity's package.
   */
  public static void injectContentRepository(SplashActivity instance,
      ContentRepository contentRepository) {
    instance.contentRepository = contentRepository;
  }
}
