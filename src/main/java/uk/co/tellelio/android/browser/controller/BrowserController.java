/*
 * Controller contract that adds a page-change callback, taking the new position, to the toolbar
 * activity controller.
 */
package uk.co.tellelio.android.browser.controller;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;

public interface BrowserController extends ToolbarActivityController {

    void onPageChanged(int position);

}
