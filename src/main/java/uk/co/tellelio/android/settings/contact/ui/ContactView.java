/*
 * Screen contract that adds two error dialogs, one for email and one for phone, to the base view.
 */
package uk.co.tellelio.android.settings.contact.ui;

import uk.co.tellelio.android.app.ui.BaseView;

public interface ContactView extends BaseView {
    void displayEmailError();
    void displayPhoneError();
}
