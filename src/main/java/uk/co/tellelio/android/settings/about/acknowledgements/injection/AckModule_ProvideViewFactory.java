/*
 * Generated factory that binds AckView. get() builds or fetches an AckViewImpl through the
 * provider and passes it through the module's provideView, which returns it as the interface. A
 * null result fails with a NullPointerException. Each call to get() consults the provider again.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckView;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckViewImpl;

public final class AckModule_ProvideViewFactory implements Factory<AckView> {
  private final AckModule module;

  private final Provider<AckViewImpl> viewProvider;

  public AckModule_ProvideViewFactory(AckModule module, Provider<AckViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public AckView get() {
    return Preconditions.checkNotNull(
        module.provideView(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AckView> create(AckModule module, Provider<AckViewImpl> viewProvider) {
    return new AckModule_ProvideViewFactory(module, viewProvider);
  }
}
