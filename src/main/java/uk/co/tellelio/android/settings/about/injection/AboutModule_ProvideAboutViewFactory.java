/*
 * Dagger factory for AboutView. Each get() obtains an AboutViewImpl from the supplied provider and
 * passes it through AboutModule.provideAboutView, so anything asking for the interface receives
 * the implementation.
 */
package uk.co.tellelio.android.settings.about.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.settings.about.ui.AboutView;
import uk.co.tellelio.android.settings.about.ui.AboutViewImpl;

public final class AboutModule_ProvideAboutViewFactory implements Factory<AboutView> {
  private final AboutModule module;

  private final Provider<AboutViewImpl> viewProvider;

  public AboutModule_ProvideAboutViewFactory(
      AboutModule module, Provider<AboutViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public AboutView get() {
    // If the module method returns null, this fails with a NullPointerException carrying the
    // message instead of injecting null.
    return Preconditions.checkNotNull(
        module.provideAboutView(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutView> create(
      AboutModule module, Provider<AboutViewImpl> viewProvider) {
    return new AboutModule_ProvideAboutViewFactory(module, viewProvider);
  }
}
