/*
 * Supplies the menu RecyclerView.ItemDecoration. Each get() takes a MenuItemDecoration from the
 * provider and passes it through StreamModule.provideMenuDecoration.
 */
package uk.co.tellelio.android.stream.injection;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.stream.ui.menu.MenuItemDecoration;

public final class StreamModule_ProvideMenuDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final StreamModule module;
  private final Provider<MenuItemDecoration> decorationProvider;

  public StreamModule_ProvideMenuDecorationFactory(StreamModule module, Provider<MenuItemDecoration> decorationProvider) {
    this.module = module;
    this.decorationProvider = decorationProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    // The provider is asked on each call, so a RecyclerView that adds this decoration may get a
    // new instance or a shared one depending on that provider's scope. A null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMenuDecoration(decorationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so nothing is resolved until get() is called.
   */
  public static Factory<RecyclerView.ItemDecoration> create(StreamModule module, Provider<MenuItemDecoration> decorationProvider) {
    return new StreamModule_ProvideMenuDecorationFactory(module, decorationProvider);
  }
}
