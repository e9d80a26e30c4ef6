/*
 * Actions the debug screen exposes on top of the toolbar controller: switching the mock servers
 * and reading their state.
 */
package uk.co.tellelio.android.debug.controller;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;

public interface DebugController extends ToolbarActivityController {

    void enableMockServer();

    void disableMockServer();

    boolean isMockServerEnabled();
}
