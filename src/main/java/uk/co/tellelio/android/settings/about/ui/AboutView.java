/*
 * View contract for the About screen, adding a phone-error display to BaseView.
 */
package uk.co.tellelio.android.settings.about.ui;

import uk.co.tellelio.android.app.ui.BaseView;

public interface AboutView extends BaseView {
    void displayPhoneError();
}
