/*
 * Supplies StreamView. Each get() takes a StreamViewImpl from the provider and returns it as the
 * interface through StreamModule.provideView.
 */
package uk.co.tellelio.android.stream.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.stream.ui.StreamView;
import uk.co.tellelio.android.stream.ui.StreamViewImpl;

public final class StreamModule_ProvideViewFactory implements Factory<StreamView> {
  private final StreamModule module;
  private final Provider<StreamViewImpl> viewProvider;

  public StreamModule_ProvideViewFactory(StreamModule module, Provider<StreamViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public StreamView get() {
    // The provider is consulted on each call, so instance sharing depends on its scope. A null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideView(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so nothing is resolved until get().
   */
  public static Factory<StreamView> create(StreamModule module, Provider<StreamViewImpl> viewProvider) {
    return new StreamModule_ProvideViewFactory(module, viewProvider);
  }
}
