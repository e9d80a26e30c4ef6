/*
 * Supplies an OoyalaVideoController for injection. It passes the OoyalaVideoActivity that
 * activityProvider yields to OoyalaVideoModule's provideController$news_app_release. get,
 * provideInstance and proxyProvideController$news_app_release form one chain, each taking its
 * input one step further resolved. The last step rejects a null result.
 */
package uk.co.tellelio.android.video.ooyala.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoActivity;
import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoController;

/**
 * Binds OoyalaVideoController to the OoyalaVideoActivity through the module.
 */
public final class OoyalaVideoModule_ProvideController$news_app_releaseFactory implements Factory<OoyalaVideoController> {
  private final OoyalaVideoModule module;

  private final Provider<OoyalaVideoActivity> activityProvider;

  public OoyalaVideoModule_ProvideController$news_app_releaseFactory(OoyalaVideoModule module,
      Provider<OoyalaVideoActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public OoyalaVideoController get() {
    // Goes back to the provider on every call; nothing is cached here, so any reuse depends on the
    // provider.
    return provideInstance(module, activityProvider);
  }

  public static OoyalaVideoController provideInstance(OoyalaVideoModule module,
      Provider<OoyalaVideoActivity> activityProvider) {
    // The activity is resolved from its provider only here, at the moment a controller is
    // requested.
    return proxyProvideController$news_app_release(module, activityProvider.get());
  }

  public static OoyalaVideoModule_ProvideController$news_app_releaseFactory create(
      OoyalaVideoModule module, Provider<OoyalaVideoActivity> activityProvider) {
    // Static entry point that only stores the module and provider; no activity is requested until
    // get.
    return new OoyalaVideoModule_ProvideController$news_app_releaseFactory(module, activityProvider);
  }

  public static OoyalaVideoController proxyProvideController$news_app_release(
      OoyalaVideoModule instance, OoyalaVideoActivity activity) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideController$news_app_release(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
