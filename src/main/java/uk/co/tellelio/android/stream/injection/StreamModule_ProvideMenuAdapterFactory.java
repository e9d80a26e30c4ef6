/*
 * Supplies a MenuListAdapter backed by EnabledMenuListAdapter. Each get() takes an adapter from
 * the provider and returns it through StreamModule.provideMenuAdapter.
 */
package uk.co.tellelio.android.stream.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.stream.ui.menu.EnabledMenuListAdapter;
import uk.co.tellelio.android.stream.ui.menu.MenuListAdapter;

public final class StreamModule_ProvideMenuAdapterFactory implements Factory<MenuListAdapter> {
  private final StreamModule module;
  private final Provider<EnabledMenuListAdapter> adapterProvider;

  public StreamModule_ProvideMenuAdapterFactory(StreamModule module, Provider<EnabledMenuListAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MenuListAdapter get() {
    // The provider is queried on every call, so whether callers share an adapter depends on how
    // that provider is scoped. A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMenuAdapter(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and provider, so nothing is resolved until get().
   */
  public static Factory<MenuListAdapter> create(StreamModule module, Provider<EnabledMenuListAdapter> adapterProvider) {
    return new StreamModule_ProvideMenuAdapterFactory(module, adapterProvider);
  }
}
