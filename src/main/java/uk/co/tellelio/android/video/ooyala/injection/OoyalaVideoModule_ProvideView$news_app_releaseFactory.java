/*
 * Supplies an OoyalaVideoView for injection. The OoyalaVideoViewImpl that viewProvider yields goes
 * to OoyalaVideoModule's provideView$news_app_release, and its result becomes the bound view. get
 * goes through provideInstance to proxyProvideView$news_app_release, which rejects a null result.
 */
package uk.co.tellelio.android.video.ooyala.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.video.ooyala.ui.OoyalaVideoView;
import uk.co.tellelio.android.video.ooyala.ui.OoyalaVideoViewImpl;

/**
 * Maps OoyalaVideoViewImpl to the OoyalaVideoView interface through the module.
 */
public final class OoyalaVideoModule_ProvideView$news_app_releaseFactory implements Factory<OoyalaVideoView> {
  private final OoyalaVideoModule module;

  private final Provider<OoyalaVideoViewImpl> viewProvider;

  public OoyalaVideoModule_ProvideView$news_app_releaseFactory(OoyalaVideoModule module,
      Provider<OoyalaVideoViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public OoyalaVideoView get() {
    // Asks the provider for an implementation on every call; whether that is a new one depends on
    // the provider.
    return provideInstance(module, viewProvider);
  }

  public static OoyalaVideoView provideInstance(OoyalaVideoModule module,
      Provider<OoyalaVideoViewImpl> viewProvider) {
    // The implementation is resolved here, only when a view is requested.
    return proxyProvideView$news_app_release(module, viewProvider.get());
  }

  public static OoyalaVideoModule_ProvideView$news_app_releaseFactory create(
      OoyalaVideoModule module, Provider<OoyalaVideoViewImpl> viewProvider) {
    return new OoyalaVideoModule_ProvideView$news_app_releaseFactory(module, viewProvider);
  }

  public static OoyalaVideoView proxyProvideView$news_app_release(OoyalaVideoModule instance,
      OoyalaVideoViewImpl view) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideView$news_app_release(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
