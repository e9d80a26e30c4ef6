/*
 * Assigns the activity's package-visible view field directly, which is why that field cannot be
 * private.
 */
package uk.co.tellelio.android.settings.contact.controller;

import uk.co.tellelio.android.settings.contact.ui.ContactView;

public final class ContactActivity_MembersInjector {
  public static void injectView(ContactActivity instance, ContactView view) {
    instance.view = view;
  }
}
