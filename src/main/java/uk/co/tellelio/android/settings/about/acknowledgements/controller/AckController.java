/*
 * Toolbar controller contract with one callback that receives a library URL to open.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.controller;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;

public interface AckController extends ToolbarActivityController {

    void onHashMapLibraryClicked(String libraryUrl);
}
