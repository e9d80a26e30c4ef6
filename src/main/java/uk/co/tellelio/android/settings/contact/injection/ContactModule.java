/*
 * Supplies the contact screen's bindings: the controller instance passed to the constructor, and
 * ContactView as a ContactViewImpl. Because ContactViewImpl itself needs a ContactController, the
 * view is built around the same object given here.
 */
package uk.co.tellelio.android.settings.contact.injection;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import uk.co.tellelio.android.settings.contact.controller.ContactController;
import uk.co.tellelio.android.settings.contact.ui.ContactView;
import uk.co.tellelio.android.settings.contact.ui.ContactViewImpl;

@Module
public class ContactModule {
    private final Context mContext;
    private final ContactController mController;

    public ContactModule(Context context, ContactController controller) {
        mContext = context;
        mController = controller;
    }

    @Provides
    ContactController provideSettingsController() {
        return mController;
    }

    /**
     * Binds the interface to the implementation that Dagger builds through its injected
     * constructor.
     */
    @Provides
    ContactView provideSettingsView(ContactViewImpl view) { return view; }

}
