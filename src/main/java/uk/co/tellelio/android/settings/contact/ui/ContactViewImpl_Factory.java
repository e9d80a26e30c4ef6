/*
 * Creates a new ContactViewImpl on every get call, fetching the controller from its provider at
 * that moment rather than at construction. create is a static shortcut to the constructor.
 */
package uk.co.tellelio.android.settings.contact.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.settings.contact.controller.ContactController;

public final class ContactViewImpl_Factory implements Factory<ContactViewImpl> {
  private final Provider<ContactController> controllerProvider;

  public ContactViewImpl_Factory(Provider<ContactController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ContactViewImpl get() {
    return new ContactViewImpl(controllerProvider.get());
  }

  public static Factory<ContactViewImpl> create(Provider<ContactController> controllerProvider) {
    return new ContactViewImpl_Factory(controllerProvider);
  }
}
