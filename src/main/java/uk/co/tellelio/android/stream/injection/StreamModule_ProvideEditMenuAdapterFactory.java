/*
 * Supplies a MenuListAdapter backed by EditMenuListAdapter. Each get() takes an adapter from the
 * provider and returns it through StreamModule.provideEditMenuAdapter.
 */
package uk.co.tellelio.android.stream.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.stream.ui.menu.EditMenuListAdapter;
import uk.co.tellelio.android.stream.ui.menu.MenuListAdapter;

public final class StreamModule_ProvideEditMenuAdapterFactory implements Factory<MenuListAdapter> {
  private final StreamModule module;
  private final Provider<EditMenuListAdapter> adapterProvider;

  public StreamModule_ProvideEditMenuAdapterFactory(StreamModule module, Provider<EditMenuListAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MenuListAdapter get() {
    // The provider is queried on every call, so whether callers share an adapter depends on how
    // that provider is scoped. A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideEditMenuAdapter(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and provider, so nothing is resolved until get().
   */
  public static Factory<MenuListAdapter> create(StreamModule module, Provider<EditMenuListAdapter> adapterProvider) {
    return new StreamModule_ProvideEditMenuAdapterFactory(module, adapterProvider);
  }
}
