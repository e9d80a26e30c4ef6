/*
 * Dagger factory supplying the browser controller. It takes the activity from its provider and
 * hands it to the module's provide method, whose result must be non-null.
 */
package uk.co.tellelio.android.browser.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.browser.controller.BrowserActivity;
import uk.co.tellelio.android.browser.controller.BrowserController;

public final class BrowserModule_ProvideController$news_app_releaseFactory implements Factory<BrowserController> {
  private final BrowserModule module;

  private final Provider<BrowserActivity> activityProvider;

  public BrowserModule_ProvideController$news_app_releaseFactory(BrowserModule module,
      Provider<BrowserActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BrowserController get() {
    return provideInstance(module, activityProvider);
  }

  public static BrowserController provideInstance(BrowserModule module,
      Provider<BrowserActivity> activityProvider) {
    // The activity provider is queried on every get, so whether the same activity comes back
    // depends on that provider and not on this factory.
    return proxyProvideController$news_app_release(module, activityProvider.get());
  }

  public static BrowserModule_ProvideController$news_app_releaseFactory create(BrowserModule module,
      Provider<BrowserActivity> activityProvider) {
    return new BrowserModule_ProvideController$news_app_releaseFactory(module, activityProvider);
  }

  public static BrowserController proxyProvideController$news_app_release(BrowserModule instance,
      BrowserActivity activity) {
    // A null from the module method causes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.provideController$news_app_release(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
