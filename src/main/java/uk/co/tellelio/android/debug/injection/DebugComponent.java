/*
 * Dagger subcomponent that fills a DebugActivity's injected members from DebugModule.
 */
package uk.co.tellelio.android.debug.injection;

import dagger.Subcomponent;

import uk.co.tellelio.android.debug.controller.DebugActivity;

@Subcomponent(modules = DebugModule.class)
public interface DebugComponent {

    void inject(DebugActivity activity);

}
