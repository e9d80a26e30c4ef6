/*
 * Dagger subcomponent that injects SplashActivity's fields from the providers in SplashModule.
 */
package uk.co.tellelio.android.splash.injection;

import dagger.Subcomponent;

import uk.co.tellelio.android.splash.controller.SplashActivity;

@Subcomponent(modules = {
        SplashModule.class
})
public interface SplashComponent {

    void inject(SplashActivity splashActivity);

}
