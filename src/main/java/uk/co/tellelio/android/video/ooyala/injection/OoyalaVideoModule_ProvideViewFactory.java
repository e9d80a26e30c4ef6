/*
 * Dagger factory for the OoyalaVideoView binding: get first takes an OoyalaVideoViewImpl from the
 * injected provider, then passes it to the module's provideView and returns that result. A null
 * from the module throws a NullPointerException with the quoted message.
 */
package uk.co.tellelio.android.video.ooyala.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.video.ooyala.ui.OoyalaVideoView;
import uk.co.tellelio.android.video.ooyala.ui.OoyalaVideoViewImpl;

/**
 * Provides View.
 *
 */
public final class OoyalaVideoModule_ProvideViewFactory implements Factory<OoyalaVideoView> {
  private final OoyalaVideoModule module;

  private final Provider<OoyalaVideoViewImpl> viewProvider;

  public OoyalaVideoModule_ProvideViewFactory(
      OoyalaVideoModule module, Provider<OoyalaVideoViewImpl> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

  /**
   * Same as calling the constructor, but returns the result typed as the Factory interface.
   */
  public static Factory<OoyalaVideoView> create(
      OoyalaVideoModule module, Provider<OoyalaVideoViewImpl> viewProvider) {
        return new OoyalaVideoModule_ProvideViewFactory(module, viewProvider);
    }

    @Override
  public OoyalaVideoView get() {
    // The provider is called before the module method, so the concrete view is built first.
    return Preconditions.checkNotNull(
          module.provideView(viewProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
}
