/*
 * Debug screen that shows the remote config and lets the mock-server flag be flipped. The activity
 * builds a DebugComponent from the app component and receives its config, view and API clients;
 * the view then draws from config. A flip writes the new flag, resets the three API clients, and
 * redraws the view, all through doToggleMockServer.
 */
package uk.co.tellelio.android.debug.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import javax.inject.Inject;

import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.debug.injection.DebugModule;
import uk.co.tellelio.android.debug.ui.DebugView;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.net.AuthApi;
import uk.co.tellelio.corelib.net.IdentityApi;

public class DebugActivity extends BaseActivity implements DebugController {

    @Inject RemoteConfig config;
    @Inject DebugView view;

    @Inject LocalPersistentStore prefs;


    @Inject AuthApi authApi;
    @Inject IdentityApi identityApi;
    @Inject ContentApi contentApi;

    /**
     * Reads the current flag and writes its opposite, e.g. true becomes false.
     */
    private void doToggleMockServer() {

        boolean isMockServerEnabled = config.areMockServersEnabled();

        config.enableMockServers(!isMockServerEnabled);

        // The clients are reset only after the flag is written, so the reset happens under the new
        // setting.
        contentApi.reset();
        authApi.reset();
        identityApi.reset();

        // Reload view
        view.updateUi(config);
    }


    /**
     * Request code 0 is passed with startActivityForResult; the caller's onActivityResult sees
     * that code when this screen finishes.
     */
    public static void launch(Activity a) {
        Intent i = new Intent(a, DebugActivity.class);
        a.startActivityForResult(i, 0);
    }


    @Override
    protected BaseView getBaseView() {
        return view;
    }

    @Override
    protected void initComponent() {
        // Adds a DebugModule holding this activity as the controller, then fills every @Inject
        // field above.
        NewsApp.getApp().getComponent()
                .plus(new DebugModule(this))
                .inject(this);
    }

    @Override
    public void enableMockServer() {
        doToggleMockServer();
    }

    @Override
    public void disableMockServer() {
        doToggleMockServer();
    }

    @Override
    public boolean isMockServerEnabled() {
        return config.areMockServersEnabled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs config and view to be injected before this point, otherwise it throws a
        // NullPointerException.
        view.updateUi(config);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Returns true for every item, home included; home alone triggers back navigation.
        return true;
    }

}
