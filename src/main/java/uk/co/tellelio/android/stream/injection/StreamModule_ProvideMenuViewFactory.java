/*
 * Supplies MenuView. Each get() takes a MenuViewImpl from the provider and returns it as the
 * interface through StreamModule.provideMenuView.
 */
package uk.co.tellelio.android.stream.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.stream.ui.menu.MenuView;
import uk.co.tellelio.android.stream.ui.menu.MenuViewImpl;

public final class StreamModule_ProvideMenuViewFactory implements Factory<MenuView> {
  private final StreamModule module;
  private final Provider<MenuViewImpl> viewProvider;

  public StreamModule_ProvideMenuViewFactory(StreamModule module, Provider<MenuViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public MenuView get() {
    // The provider is consulted on each call, so instance sharing depends on its scope. A null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMenuView(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so nothing is resolved until get().
   */
  public static Factory<MenuView> create(StreamModule module, Provider<MenuViewImpl> viewProvider) {
    return new StreamModule_ProvideMenuViewFactory(module, viewProvider);
  }
}
