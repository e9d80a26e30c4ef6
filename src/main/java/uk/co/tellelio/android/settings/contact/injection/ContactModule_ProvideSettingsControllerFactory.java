/*
 * Returns the controller held by a ContactModule each time get is called, and throws
 * NullPointerException if the module holds null. It creates nothing, so every call yields the same
 * instance the module was constructed with.
 */
package uk.co.tellelio.android.settings.contact.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.settings.contact.controller.ContactController;

public final class ContactModule_ProvideSettingsControllerFactory
    implements Factory<ContactController> {
  private final ContactModule module;

  public ContactModule_ProvideSettingsControllerFactory(ContactModule module) {
    this.module = module;
  }

  @Override
  public ContactController get() {
    return Preconditions.checkNotNull(
        module.provideSettingsController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactController> create(ContactModule module) {
    return new ContactModule_ProvideSettingsControllerFactory(module);
  }
}
