/*
 * Supplies DebugModule's stored controller to Dagger, asking the module on every get() call.
 */
package uk.co.tellelio.android.debug.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.debug.controller.DebugController;

public final class DebugModule_ProvideControllerFactory implements Factory<DebugController> {

    private final DebugModule module;

    public DebugModule_ProvideControllerFactory(DebugModule module) {
        this.module = module;
    }

    public static Factory<DebugController> create(DebugModule module) {
        return new DebugModule_ProvideControllerFactory(module);
    }

    @Override
    public DebugController get() {
        // A null controller makes checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideController(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
