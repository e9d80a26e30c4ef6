/*
 * Builds a new AckListAdapterImpl on each get call, taking the Context from the supplied provider
 * at that moment. The static create method only wraps the provider.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AckListAdapterImpl_Factory implements Factory<AckListAdapterImpl> {
  private final Provider<Context> contextProvider;

  public AckListAdapterImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AckListAdapterImpl get() {
    return new AckListAdapterImpl(contextProvider.get());
  }

  public static Factory<AckListAdapterImpl> create(Provider<Context> contextProvider) {
    return new AckListAdapterImpl_Factory(contextProvider);
  }
}
