/*
 * Writes dependencies straight into four non-private fields of an existing NavStreamActivity: its
 * two presenters, the onboarding store and the remote config. Each static method sets one field
 * and does no checks, so a field stays unset until its matching method runs, and a null argument
 * is stored as given.
 */
package uk.co.tellelio.android.navstream.nav.ui;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.OnboardingStore;
import uk.co.tellelio.android.navstream.nav.ui.menu.NavMenuContract;

public final class NavStreamActivity_MembersInjector {
  public static void injectPresenter(NavStreamActivity instance,
      NavStreamContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPresenterMenu(NavStreamActivity instance,
      NavMenuContract.Presenter presenterMenu) {
    instance.presenterMenu = presenterMenu;
  }

  public static void injectOnboardingStore(NavStreamActivity instance,
      OnboardingStore onboardingStore) {
    instance.onboardingStore = onboardingStore;
  }

  public static void injectRemoteConfig(NavStreamActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
