/*
 * Shows a bar giving how long ago the app was last online, read from ContentPrefs and shown as
 * relative text. A static factory calls init, adds the fragment to a container and then shows or
 * hides it. onCreateView fills the text once. A java.util.Timer, which runs from onStart to onStop
 * or until setOnlineMode(true), refreshes the text every 30 seconds, but only while the last
 * online time is under an hour old. Timer ticks run on a background thread and are posted to the
 * UI thread before they touch the view.
 */
package uk.co.tellelio.android.app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.ContentPrefs;

public final class OfflineFragment extends Fragment {

  /**
   * Refresh period in milliseconds, which is 30 seconds.
   */
  private static final long UPDATE_INTERVAL = 30 * 1000;

  private TextView offLineDateTextView;
  private ContentPrefs prefs;
  private Resources resources;
  private Timer timer;

  /**
   * Picks the largest unit that fits the elapsed time and truncates it by integer division. For
   * example, 90 minutes is 5,400,000 ms, which is past the hour limit and gives 5,400,000 /
   * 3,600,000 = 1 hour. Twenty days falls under the 21-day limit and gives 2 weeks. Three weeks or
   * more falls back to a short locale date.
   */
  private static String formatElapsedTimeSince(long lastOnlineTime, Resources resources) {

    long deltaTime = System.currentTimeMillis() - lastOnlineTime;
    String elapsedTime;

    // Anything under three minutes, including a future timestamp that gives a negative delta, is
    // reported as "now".
    if (deltaTime < 3 * 60 * 1000) {
      elapsedTime = resources.getString(R.string.now);
    } else if (deltaTime < 60 * 60 * 1000) {
      elapsedTime = String.format(resources.getString(R.string.mins_ago), Long.toString(deltaTime / (60 * 1000)));
    } else if (deltaTime < 24 * 60 * 60 * 1000) {
      elapsedTime = String.format(resources.getString(R.string.hours_ago), Long.toString(deltaTime / (60 * 60 * 1000)));
    } else if (deltaTime < 7 * 24 * 60 * 60 * 1000) {
      elapsedTime = String.format(resources.getString(R.string.days_ago), Long.toString(deltaTime / (24 * 60 * 60 * 1000)));
    } else if (deltaTime < 21 * 24 * 60 * 60 * 1000) {
      elapsedTime = String.format(resources.getString(R.string.weeks_ago), Long.toString(deltaTime / (7 * 24 * 60 * 60 * 1000)));
    } else {
      elapsedTime = java.text.DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(lastOnlineTime));
    }

    return elapsedTime;
  }

  public static OfflineFragment initOfflineFragmentView(FragmentActivity activity, ContentPrefs prefs, int containerId, boolean hidden) {

    OfflineFragment offlineFragment = new OfflineFragment();
    // init runs before the commit so that prefs is set when the fragment reaches onStart, where
    // startTimer reads it without a null check.
    offlineFragment.init(prefs);
    // commitNow makes the fragment part of the manager synchronously, so the hide or show
    // transaction that follows finds it already added.
    activity.getSupportFragmentManager().beginTransaction()
        .replace(containerId, offlineFragment)
        .commitNowAllowingStateLoss();

    if (hidden) {
      offlineFragment.hideFragment(activity);
    } else {
      offlineFragment.showFragment(activity);
    }
    return offlineFragment;
  }

  /**
   * Minute-level text can change between ticks only within the first hour. After that the timer is
   * not started, and the text stays as last computed.
   */
  private boolean shouldStartTimer() {
    return (System.currentTimeMillis() - prefs.lastOnlineTime()) < 60 * 60 * 1000;
  }

  private void startTimer() {

    // Cancels any running timer first, so that repeated onStart or setOnlineMode(false) calls
    // never leave two timers ticking.
    if (timer != null) stopTimer();

    if (shouldStartTimer()) {
      timer = new Timer();
      // A zero delay makes the first refresh run at once, and later ones follow every
      // UPDATE_INTERVAL.
      timer.scheduleAtFixedRate(new UpdateTextTask(), 0, UPDATE_INTERVAL);
    }
  }

  private void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  private void updateOfflineTime() {

    String elapsedTime;

    if (prefs != null) {
      elapsedTime = formatElapsedTimeSince(prefs.lastOnlineTime(), resources);
    } else {
      // Without prefs the elapsed time is taken from now, so the text always reads "now".
      elapsedTime = formatElapsedTimeSince(System.currentTimeMillis(), resources);
    }

    // Ticks can arrive after the fragment is detached, and getString needs an attached fragment,
    // so the text is only set while the fragment is added.
    if (isAdded()) {
      offLineDateTextView.setText(String.format(getString(R.string.last_offline_time), elapsedTime));
    }
  }

  public void hideFragment(FragmentActivity activity) {
    activity.getSupportFragmentManager().beginTransaction()
        .hide(OfflineFragment.this)
        .commitNowAllowingStateLoss();
  }

  /**
   * Must be called before onStart. A null prefs is rejected with IllegalArgumentException.
   */
  public void init(ContentPrefs prefs) {

    this.prefs = prefs;

    if (prefs == null) {
      throw new IllegalArgumentException("Prefs must not be null");
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_offline, container, false);
    offLineDateTextView = (TextView) rootView.findViewById(R.id.offline_bar_date);
    // Resources are taken from the inflated view so that formatElapsedTimeSince can be called with
    // them later from timer ticks.
    resources = offLineDateTextView.getResources();

    updateOfflineTime();

    return rootView;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Ties the refresh timer to the started lifecycle. onStop cancels it again.
    startTimer();
  }

  @Override
  public void onStop() {
    stopTimer();
    super.onStop();
  }

  /**
   * Going online stops refreshing. Going offline redraws the text at once and restarts the timer.
   */
  public void setOnlineMode(boolean isOnline) {
    if (isOnline) {
      stopTimer();
    } else {
      updateOfflineTime();
      startTimer();
    }
  }

  public void showFragment(FragmentActivity activity) {
    activity.getSupportFragmentManager().beginTransaction()
        .show(OfflineFragment.this)
        .commitNowAllowingStateLoss();
  }

  class UpdateTextTask extends TimerTask {

    private UpdateTextTask() {}

    @Override
    public void run() {

      // getActivity returns null once the fragment is detached, so a late tick does nothing.
      FragmentActivity activity = getActivity();

      if (activity != null) {
        activity.runOnUiThread(() -> updateOfflineTime());
      }
    }
  }
}
