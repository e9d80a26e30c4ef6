/*
 * Produces a ContactView by taking a ContactViewImpl from the provider and passing it through the
 * module's provide method. Each get call asks the provider again, so unless the provider caches,
 * each call yields a new view.
 */
package uk.co.tellelio.android.settings.contact.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.settings.contact.ui.ContactView;
import uk.co.tellelio.android.settings.contact.ui.ContactViewImpl;

public final class ContactModule_ProvideSettingsViewFactory implements Factory<ContactView> {
  private final ContactModule module;

  private final Provider<ContactViewImpl> viewProvider;

  public ContactModule_ProvideSettingsViewFactory(
      ContactModule module, Provider<ContactViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ContactView get() {
    // A null from the module throws NullPointerException with the given message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideSettingsView(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactView> create(
      ContactModule module, Provider<ContactViewImpl> viewProvider) {
    return new ContactModule_ProvideSettingsViewFactory(module, viewProvider);
  }
}
