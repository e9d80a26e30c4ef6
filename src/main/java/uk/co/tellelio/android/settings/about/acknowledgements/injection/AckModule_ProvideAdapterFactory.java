/*
 * Generated factory that binds AckListAdapter to its implementation. get() first obtains an
 * AckListAdapterImpl from the provider and hands it to the module, which returns it unchanged as
 * the interface. A null result throws a NullPointerException. Whether the instance is new or
 * shared depends on the provider passed to the constructor.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckListAdapter;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckListAdapterImpl;

public final class AckModule_ProvideAdapterFactory implements Factory<AckListAdapter> {
  private final AckModule module;

  private final Provider<AckListAdapterImpl> adapterProvider;

  public AckModule_ProvideAdapterFactory(
      AckModule module, Provider<AckListAdapterImpl> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AckListAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AckListAdapter> create(
      AckModule module, Provider<AckListAdapterImpl> adapterProvider) {
    return new AckModule_ProvideAdapterFactory(module, adapterProvider);
  }
}
