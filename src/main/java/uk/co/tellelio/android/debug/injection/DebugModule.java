/*
 * Dagger module for the debug screen; it hands out the controller given at construction and binds
 * DebugViewImpl to DebugView.
 */
package uk.co.tellelio.android.debug.injection;

import dagger.Module;
import dagger.Provides;

import uk.co.tellelio.android.debug.controller.DebugController;
import uk.co.tellelio.android.debug.ui.DebugView;
import uk.co.tellelio.android.debug.ui.DebugViewImpl;

@Module
public class DebugModule {

    /**
     * The instance passed in by the caller, returned unchanged from provideController.
     */
    private final DebugController mController;

    public DebugModule(DebugController controller) {
        mController = controller;
    }

    @Provides
    DebugController provideController() {
        return mController;
    }

    @Provides
    DebugView provideView(DebugViewImpl impl) {
        return impl;
    }

}
