package uk.co.tellelio.android.login.injection;

import dagger.Subcomponent;

import uk.co.tellelio.android.login.controller.LoginActivity;

/**
 * Dagger component for the Login View.
 */
@Subcomponent(modules = LoginModule.class)
public interface LoginComponent {

    /**
     * Injects the activity's fields from the bindings declared in LoginModule.
     */
    void inject(LoginActivity loginActivity);
}
