/*
 * Callbacks the About view makes on its controller for the support phone call and the
 * acknowledgements, terms and privacy links.
 */
package uk.co.tellelio.android.settings.about.controller;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;

public interface AboutController extends ToolbarActivityController {

  void callSupportTelegraph();

  void onAcknowledgementsClicked();

  void onTermsClicked();

  void onPrivacyClicked();
}
