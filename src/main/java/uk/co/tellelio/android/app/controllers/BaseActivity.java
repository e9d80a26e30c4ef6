/*
 * Base for the app's activities. onCreate runs the subclass's initComponent first, then inflates
 * the layout of the subclass's BaseView and initialises that view on the window. Network queries
 * and listener registration all go through networkDetector, which is filled only by injection (see
 * BaseActivity_MembersInjector). So isOnline, connectionType, performConnectivityCheck and the
 * enable/disable methods throw NullPointerException if they are called before injection.
 * Subclasses react to connectivity by overriding onOnlineStateChanged, between their calls to
 * enableNetworkDetector and disableNetworkDetector.
 */
package uk.co.tellelio.android.app.controllers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.common.net.NetworkStateDetector;

public abstract class BaseActivity extends AppCompatActivity implements ToolbarActivityController {

    /**
     * Package-private so the members injector can assign it directly; it stays null until that
     * happens.
     */
    @Inject
    NetworkStateDetector networkDetector;

    @SuppressWarnings("unused")
    private AccessibilityManager accessibilityManager;

    /**
     * Kept in a final field so the same object goes to both addListener and removeListener; a new
     * method reference made at each call would be a different object.
     */
    private final NetworkStateDetector.IsConnectedListener networkListener = this::onOnlineStateChanged;

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so whatever the subclass sets up here is in place before the
        // superclass onCreate and the layout setup below.
        initComponent();
        super.onCreate(savedInstanceState);

        // If the subclass returns null, no content view is set and the only result is the error
        // log. getBaseView is called up to three times, so it should return the same instance each
        // time.
        if (getBaseView() != null) {
            setContentView(getBaseView().getLayoutResourceId());
            // The decor view is the window's root once setContentView has inflated the layout, so
            // init can look up its child views under it.
            getBaseView().init(getWindow().getDecorView());
        } else {
            Timber.e("Unable to reference BaseView in BaseActivity");
        }

        accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public ActionBar setUpToolbar(@NonNull Toolbar toolbar) {
        // The returned ActionBar is the support bar now wrapping this toolbar, for the caller to
        // configure.
        setSupportActionBar(toolbar);
        return getSupportActionBar();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before it reaches the superclass, so inflation through this
        // activity uses the CalligraphyContextWrapper.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The view that supplies the layout and is initialised in onCreate
     */
    protected abstract BaseView getBaseView();

    protected abstract void initComponent();

    /**
     * Must be paired with disableNetworkDetector, or the detector keeps a reference to this
     * activity through networkListener.
     */
    protected final void enableNetworkDetector() {
        networkDetector.addListener(networkListener);
    }

    protected final void disableNetworkDetector() {
        networkDetector.removeListener(networkListener);
    }

    public final boolean isOnline() {
        return networkDetector.isOnline();
    }

    public final int connectionType() {
        return networkDetector.networkType();
    }

    public final void performConnectivityCheck() {
        networkDetector.checkConnectivity();
    }

    /**
     * No-op by default; it is reached only while networkListener is registered.
     */
    protected void onOnlineStateChanged(final boolean isOnline) {

    }

    protected final void showNotAvailableOffline() {
        Toast.makeText(this, R.string.offline_available, Toast.LENGTH_LONG).show();
    }
}
