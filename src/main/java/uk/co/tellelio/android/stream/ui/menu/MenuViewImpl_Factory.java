/*
 * Dagger factory that builds a MenuViewImpl from four providers: layout manager, select adapter,
 * edit adapter and item decoration. Both adapters have the type MenuListAdapter, so only the slot
 * each provider fills tells them apart. Swapping the two providers would swap the select and edit
 * modes.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewImpl_Factory implements Factory<MenuViewImpl> {
  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;
  private final Provider<MenuListAdapter> adapterProvider;
  private final Provider<MenuListAdapter> editAdapterProvider;
  private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  public MenuViewImpl_Factory(Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<MenuListAdapter> adapterProvider, Provider<MenuListAdapter> editAdapterProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    this.layoutManagerProvider = layoutManagerProvider;
    this.adapterProvider = adapterProvider;
    this.editAdapterProvider = editAdapterProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  /**
   * Each call fetches fresh values from every provider, so whether views share an adapter, layout
   * manager or decoration depends on the providers' scopes.
   */
  @Override public MenuViewImpl get() {
    return new MenuViewImpl(layoutManagerProvider.get(), adapterProvider.get(),
        editAdapterProvider.get(), itemDecorationProvider.get());
  }

  /**
   * Takes the same providers in the same order as the constructor; the order of the two adapter
   * providers matters because they share a type.
   */
  public static Factory<MenuViewImpl> create(
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<MenuListAdapter> adapterProvider, Provider<MenuListAdapter> editAdapterProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new MenuViewImpl_Factory(layoutManagerProvider, adapterProvider, editAdapterProvider,
        itemDecorationProvider);
  }
}
