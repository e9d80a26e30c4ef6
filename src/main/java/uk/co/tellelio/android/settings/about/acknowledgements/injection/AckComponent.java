/*
 * Dagger subcomponent, scoped with AckScope, that injects an AckActivity using the bindings from
 * AckModule.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.injection;

import dagger.Subcomponent;

import uk.co.tellelio.android.settings.about.acknowledgements.controller.AckActivity;

@Subcomponent(
        modules = AckModule.class
)
@AckScope
public interface AckComponent {

    void inject(AckActivity activity);
}
