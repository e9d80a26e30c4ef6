/*
 * A marker interface that adds no methods to LoginBaseController; LoginRegisterActivity implements
 * it.
 */
package uk.co.tellelio.android.browser.controller;

import uk.co.tellelio.android.app.ui.login.controller.LoginBaseController;

interface RegWallController extends LoginBaseController {
}
