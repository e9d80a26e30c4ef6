/*
 * Supplies DebugView to Dagger by passing the DebugViewImpl from the injected Provider through
 * DebugModule.provideView. Nothing is cached, so each get() asks the provider again.
 */
package uk.co.tellelio.android.debug.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.debug.ui.DebugView;
import uk.co.tellelio.android.debug.ui.DebugViewImpl;

public final class DebugModule_ProvideViewFactory implements Factory<DebugView> {

    private final DebugModule module;
    private final Provider<DebugViewImpl> viewProvider;

    public DebugModule_ProvideViewFactory(DebugModule module,
            Provider<DebugViewImpl> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static Factory<DebugView> create(DebugModule module,
            Provider<DebugViewImpl> viewProvider) {
        return new DebugModule_ProvideViewFactory(module, viewProvider);
    }

    @Override
    public DebugView get() {
        // checkNotNull throws a NullPointerException with this message if provideView returns
        // null.
        return Preconditions.checkNotNull(
                module.provideView(viewProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
