/*
 * Screen contract for showing build details and endpoints from a RemoteConfig.
 */
package uk.co.tellelio.android.debug.ui;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.BaseView;

public interface DebugView extends BaseView {

    void updateUi(RemoteConfig remoteConfig);
}
