/*
 * Runs the splash screen. It applies one-off upgrade steps for two specific version strings and
 * records the application version. It then starts the cartoon crawler service and waits on a
 * background thread before opening the home screen. If the activity was only brought to the front
 * of an existing task, it finishes at once without starting anything. After the wait, the thread
 * either settles an unknown subscription state or runs the Nitro identity migration, whose login
 * callback opens a login screen. Then it starts HomeActivity and finishes.
 */
package uk.co.tellelio.android.ui;

import android.content.Intent;
import android.os.Bundle;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.migration.ActivityNavigator;
import uk.co.tellelio.android.migration.MigrationFailureLoginActivity;
import uk.co.tellelio.android.migration.NitroIdentityMigrationHelper;
import uk.co.tellelio.android.nitro.NitroCartoonCrawlerService;
import uk.co.tellelio.android.services.BackgroundUpdatesAlarmScheduler;
import uk.co.tellelio.android.ui.onboarding.NewFeaturesOnboarder;
import uk.co.tellelio.android.ui.preferences.OfflineReadingAlarmScheduler;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

public class SplashScreenActivity extends TMGFragmentActivity {
  private static final TMGLog logger = TMGLog.getLogger(SplashScreenActivity.class);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String versionNumber = TMGApplication.getInstance().getCurrentApplicationVersionNo();
    // For these versions the offline-reading alarms are cancelled, background-update alarms are
    // scheduled instead, and the new-features screen is flagged to show.
    if (versionNumber.equals("2.5.1") || versionNumber.equals("2.5.2")) {
      OfflineReadingAlarmScheduler offlineReadingAlarmScheduler = new OfflineReadingAlarmScheduler(this);
      offlineReadingAlarmScheduler.cancelAlarms();

      BackgroundUpdatesAlarmScheduler backgroundUpdatesAlarmScheduler = new BackgroundUpdatesAlarmScheduler(this);
      backgroundUpdatesAlarmScheduler.scheduleAlarm();

      NewFeaturesOnboarder.getInstance().setShouldDisplayNewFeaturesScreen();
    }
    Util.writeApplicationVersionNoInUserPreferences();
    setContentView(R.layout.splash_screen);
    // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when an existing instance was moved to the front, so
    // the splash closes instead of showing again over it.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
    } else {
      Util.configureWebtrendsForContext(this);
      startCartoonService();
      Thread splashThread = new Thread() {
        @Override public void run() {
          try {
            int waited = 0;
            // Splash screen pause time
            while (waited < 2000) {
              // Each pass sleeps 200 ms but adds 450 to the counter, so the loop runs five times
              // (450, 900, 1350, 1800, 2250), about one second in all.
              sleep(200);
              waited += 450;
            }
          } catch (InterruptedException e) {
            // Interrupted: continue straight to the home screen
          } finally {
            // Runs in finally, so an interrupted wait still reaches the home screen; the migration
            // is only checked when the state is already known.
            TMGApplication tmgApplication = (TMGApplication) getApplicationContext();
            int subscriptionState = tmgApplication.getSubscriptionState();
            // -1: state not known yet, reset it to 0
            if (subscriptionState == -1) {
              tmgApplication.setSubscriptionState(0);
            } else if (tmgApplication.needsNitroIdentityMigration()) {
              NitroIdentityMigrationHelper.migrateToNitroIdentity(new ActivityNavigator() {

                @Override public void resumeNormalFlow() {

                }

                @Override public void startLoginActivity() {
                  startActivity(new Intent(SplashScreenActivity.this, MigrationFailureLoginActivity.class));
                }
              });
            }
            startHomeActivity();
          }
        }
      };
      splashThread.start();
    }
  }

  private void startCartoonService() {
    Intent intent = NitroCartoonCrawlerService.getStartIntent(this);
    startService(intent);
  }

  @Override protected void onStart() {
    super.onStart();
    Util.startEasyTracker(this);
  }

  @Override protected void onStop() {
    super.onStop();
    Util.stopEasyTracker(this);
  }

  private void startHomeActivity() {
    Intent homeIntent = new Intent(this, HomeActivity.class);
    startActivity(homeIntent);
    finish();
  }
}
