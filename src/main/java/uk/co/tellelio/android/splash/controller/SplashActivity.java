/*
 * Runs the launch screen. On start it opens a Branch session and records an install version for
 * fresh installs, and on resume it checks Google Play services before starting a one-off 800 ms
 * timer. When the timer completes, the user goes to the stream screen if the welcome onboarding is
 * done and to onboarding otherwise, and onActivityResult routes the return from onboarding to the
 * stream screen. Test builds first point RemoteConfig at mock servers, taken from intent extras in
 * automation builds or from a dialog the user fills in. The injected stores, view, config and
 * repository are read without null checks, so initComponent must have filled them before these
 * callbacks run.
 */
package uk.co.tellelio.android.splash.controller;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import dagger.android.AndroidInjection;

import io.branch.referral.Branch;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.persistence.OnboardingStore;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.common.utils.BranchUtils;
import uk.co.tellelio.android.common.utils.Utils;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity;
import uk.co.tellelio.android.onboarding.controller.OnboardingActivity;
import uk.co.tellelio.android.splash.ui.SplashView;

public final class SplashActivity extends BaseActivity {

    /**
     * Package-private so SplashActivity_MembersInjector in the same package can assign them.
     */
    LocalPersistentStore localStore;
    OnboardingStore store;
    SplashView view;
    RemoteConfig config;
    ContentRepository contentRepository;

    /**
     * Keeps the Play services error dialog from the last check so the next check can dismiss it
     * before it may show a new one, which stops repeated resumes from stacking dialogs.
     */
    private Dialog upgradePlayDialog;

    /**
     * The request code onActivityResult matches on; any result that carries it sends the user to
     * the stream screen.
     */
    private static final int REQUEST_CODE_ONBOARDING = 668;

    private Subscription subscription;

    /**
     * Set by startSplashTimer and never cleared here, so onResume starts the timer at most once
     * per activity instance, for example not again when the user returns from onboarding.
     */
    private boolean splashTimerHasRun = false;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view.setTransparentStatusBar(getWindow());
    }

    @Override public void onStart() {
        super.onStart();

        // The intent's data URI is passed so that a link that opened the app can be matched.
        // Errors are only logged and do not hold up the splash flow.
        Branch.getInstance()
            .initSession((referringParams, error) -> {
                if (error == null) {
                    final boolean isFreshInstall = BranchUtils.INSTANCE.isFreshInstall(referringParams);
                    final boolean isOpenedFromLink = BranchUtils.INSTANCE.isOpenedFromLink(referringParams);
                    Timber.d("BRANCH --> Is fresh Install: %b, opened from link: %b", isFreshInstall, isOpenedFromLink);
                    if (isFreshInstall) {
                        // This fixed value is stored only when Branch reports a fresh install.
                        localStore.setInstalledAtVersion(80906004);
                    }
                } else {
                    Timber.e(error.getMessage());
                }
            }, getIntent().getData(), this);
    }

    @Override public void onNewIntent(final Intent intent) {
        // Replacing the stored intent means later getIntent() calls, in Branch's session start and
        // in the automation setup, read the newest data.
        setIntent(intent);
    }

    @Override public void onResume() {
        super.onResume();

        // The Play check comes first, so it runs on every resume even after the timer has run. The
        // timer starts only when Play services report success and it has not run yet.
        final boolean isSafeToStartSplash = ensureGooglePlayUpToDate() && !splashTimerHasRun;
        if (isSafeToStartSplash) {
            // Automation test builds take mock addresses from intent extras and start at once.
            // Other test builds wait for a button in the mock-server dialog to start the timer.
            // All other builds start the timer directly.
            if (Utils.INSTANCE.isTestBuild()) {
                if (Utils.INSTANCE.isAutomationBuild()) {
                    final Intent intent = getIntent();
                    configureMockServersForAutomation(intent);
                    startSplashTimer();
                } else {
                    showTestEnableMockServer();
                }
            } else {
                startSplashTimer();
            }
        }
    }

    /**
     * Configures the mock servers from the addresses passed in by the automated test run.
     */
    private void configureMockServersForAutomation(Intent intent) {
        final String contentIpAddress = intent.getStringExtra("__appium_automation_content_mock_address");
        final String authIpAddress = intent.getStringExtra("__appium_automation_auth_mock_address");
        final String prefsIpAddress = intent.getStringExtra("__appium_automation_prefs_mock_address");

        // A missing extra only shows a warning toast, and the values that were read are still
        // passed on with mock servers enabled.
        if (contentIpAddress == null || authIpAddress == null || prefsIpAddress == null) {
            Toast.makeText(this, "Mock server IP Addresses are NOT configured", Toast.LENGTH_LONG).show();
        }

        // enforce the use of mock server
        config.setMockServerIpAddresses(contentIpAddress, authIpAddress, prefsIpAddress);
        config.enableMockServers(true);

        Toast.makeText(this, "APPIUM MOCK SERVER SET. " +
            "Content: " + contentIpAddress + " + " + "auth: " + authIpAddress, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when Play services report SUCCESS. Otherwise it returns false after it either
     * shows the library's resolution dialog, whose cancel listener finishes the activity, or, for
     * errors the user cannot resolve, shows a toast and finishes.
     */
    private boolean ensureGooglePlayUpToDate() {
        if (!"appium".equalsIgnoreCase("release")) {
            if (upgradePlayDialog != null) {
                upgradePlayDialog.dismiss();
            }

            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();

            Integer resultCode = availability.isGooglePlayServicesAvailable(this);

            if (resultCode == ConnectionResult.SUCCESS) {
                return true;
            }

            if (availability.isUserResolvableError(resultCode)) {
                // The number passed here is the request code for the resolution flow, and
                // onActivityResult acts only on REQUEST_CODE_ONBOARDING.
                upgradePlayDialog = availability.getErrorDialog(this, resultCode, 2087,
                    dialog -> finish());
                // getErrorDialog may return null, and then nothing is shown but false is still
                // returned.
                if (upgradePlayDialog != null) {
                    upgradePlayDialog.show();
                }
            } else {
                Toast.makeText(this, R.string.play_services_unavailable, Toast.LENGTH_LONG)
                    .show();
                finish();
            }

            return false;
        }

        return true;
    }

    @Override protected void initComponent() {
        AndroidInjection.inject(this);
    }

    @Override protected BaseView getBaseView() {
        return view;
    }

    /**
     * Completes once after 800 ms, and doOnCompleted then runs the navigation on the main thread.
     * launchWelcomeActivity() builds the action now, but the action runs only on completion. The
     * subscription is kept so onDestroy can cancel a timer that is still pending.
     */
    private void startSplashTimer() {
        subscription = Observable.timer(800L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnCompleted(launchWelcomeActivity())
            .subscribe();

        splashTimerHasRun = true;
    }

    private Action0 launchWelcomeActivity() {
        return () -> {
            // A completed welcome goes straight to the stream screen and finishes the splash.
            // Otherwise onboarding is launched, the splash stays alive, and onActivityResult moves
            // on to the stream screen.
            if (store.wasAppWelcomeComplete()) {
                launchStreamActivity();
                finish();
            } else {
                OnboardingActivity.launch(this);
            }
        };
    }

    private void launchStreamActivity() {
        NavStreamActivity.Companion.launch(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops the timer's action from launching another activity after this one is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result code, including a cancel, leads to the stream screen as long as the request
        // code matches.
        if (requestCode == REQUEST_CODE_ONBOARDING) {
            launchStreamActivity();
            finish();
        }

    }
    /**
     * The dialog cannot be cancelled, so the splash goes on only once a button is pressed. Both
     * buttons refresh editorial content after changing the mock-server setting and then start the
     * timer.
     */
    private void showTestEnableMockServer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enable Mock server?");

        final View customLayout = LayoutInflater.from(this).inflate(R.layout.dialog_mock_server, null);

        final EditText contentIp = customLayout.findViewById(R.id.content_ip_address);
        // Each field shows the stored mock address, or a fixed default when none is stored.
        contentIp.setText(config.mockContentServerIpAddress() != null ? config.mockContentServerIpAddress() : "192.168.0.103:9292");

        final EditText prefsIp = customLayout.findViewById(R.id.prefs_ip_address);
        prefsIp.setText(config.mockPrefsServerIpAddress() != null ? config.mockPrefsServerIpAddress() : "192.168.0.103:9292");


        final EditText authIp = customLayout.findViewById(R.id.auth_ip_address);
        authIp.setText(config.mockAuthServerIpAddress() != null ? config.mockAuthServerIpAddress() : "192.168.0.103:9292");

        builder.setView(customLayout);
        builder.setCancelable(false);

        builder.setNegativeButton("Disable", (dialog, which) -> {
            config.enableMockServers(false);
            contentRepository.refreshAllEditorialContent();

            startSplashTimer();

        });

        builder.setPositiveButton("Enable", (dialog, which) -> {
            String contentIpAddress = contentIp.getText().toString();
            String prefsIpAddressString = prefsIp.getText().toString();
            String authIpAddresString = authIp.getText().toString();

            // An empty field leaves the stored address for that server as it was rather than
            // clearing it.
            if (!TextUtils.isEmpty(contentIpAddress)) config.setMockContentServerIpAddress(contentIpAddress);
            if (!TextUtils.isEmpty(prefsIpAddressString)) config.setMockPrefsServerIpAddress(prefsIpAddressString);
            if (!TextUtils.isEmpty(authIpAddresString)) config.setMockAuthServerIpAddress(authIpAddresString);

            config.enableMockServers(true);

            contentRepository.refreshAllEditorialContent();

            startSplashTimer();
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
