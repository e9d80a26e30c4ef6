/*
 * Static setters that put each of NewsApp's dependencies straight into its matching field, so an
 * injector component can fill an application object after the object is constructed. Each method
 * writes one field and returns nothing. No method checks for null or for an earlier value, so a
 * second call simply overwrites the field.
 */
package uk.co.tellelio.android.app;

import android.app.Activity;
import android.app.Service;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import timber.log.Timber;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.corelib.UserManager;

/**
 * Holds no state, so its methods can be called in any order. Order matters only when the same
 * field is injected twice, and then the last call wins.
 */
public final class NewsApp_MembersInjector {
  public static void injectLogger(NewsApp instance, Timber.Tree logger) {
    instance.logger = logger;
  }

  public static void injectRemoteConfig(NewsApp instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectNetworkDetector(NewsApp instance,
      NetworkStateDetector networkDetector) {
    instance.networkDetector = networkDetector;
  }

  public static void injectGdprStore(NewsApp instance, GdprLocalStorage gdprStore) {
    instance.gdprStore = gdprStore;
  }

  public static void injectContentRepository(NewsApp instance,
      ContentRepository contentRepository) {
    instance.contentRepository = contentRepository;
  }

  public static void injectUserManager(NewsApp instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * The three dispatching injectors differ only in their generic type (Activity, support-library
   * Fragment and Service), and each must match the generic type of the field it fills.
   */
  public static void injectActivityDispatchingAndroidInjector(
      NewsApp instance,
      DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }

  public static void injectSupportFragmentDispatchingAndroidInjector(
      NewsApp instance,
      DispatchingAndroidInjector<Fragment> supportFragmentDispatchingAndroidInjector) {
    instance.supportFragmentDispatchingAndroidInjector = supportFragmentDispatchingAndroidInjector;
  }

  public static void injectServiceDispatchingAndroidInjector(
      NewsApp instance,
      DispatchingAndroidInjector<Service> serviceDispatchingAndroidInjector) {
    instance.serviceDispatchingAndroidInjector = serviceDispatchingAndroidInjector;
  }
}
