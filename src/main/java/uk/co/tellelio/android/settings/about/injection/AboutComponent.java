/*
 * Dagger component that builds the About graph from AboutModule and injects AboutActivity's
 * fields.
 */
package uk.co.tellelio.android.settings.about.injection;

import dagger.Component;

import uk.co.tellelio.android.settings.about.controller.AboutActivity;

@Component(modules = AboutModule.class)
public interface AboutComponent {

    void inject(AboutActivity activity);

}
