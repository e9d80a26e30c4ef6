/*
 * Dagger subcomponent that fills ContactActivity's injected fields using the providers declared in
 * ContactModule.
 */
package uk.co.tellelio.android.settings.contact.injection;

import dagger.Subcomponent;

import uk.co.tellelio.android.settings.contact.controller.ContactActivity;

@Subcomponent(modules = ContactModule.class)
public interface ContactComponent {

    void inject(ContactActivity contactActivity);

}
