/*
 * Callbacks the contact view invokes when its email or phone button is tapped, on top of toolbar
 * behaviour.
 */
package uk.co.tellelio.android.settings.contact.controller;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;

public interface ContactController extends ToolbarActivityController {
    void onContactEmailClicked();
    void onContactPhoneClicked();
}
