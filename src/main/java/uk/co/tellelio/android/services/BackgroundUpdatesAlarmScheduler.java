/*
 * Turns the background-updates setting, a number of hours kept in default shared preferences, into
 * a repeating wake-up alarm that starts BackgroundUpdatesService, or cancels the alarm when the
 * setting is 0. Setting and cancelling both build the same PendingIntent (request code 0 and the
 * service's start intent), which is how cancel finds the alarm that set created.
 */
package uk.co.tellelio.android.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

import uk.co.tellelio.android.util.TMGLog;

public class BackgroundUpdatesAlarmScheduler {

    private static final TMGLog logger = TMGLog.getLogger(BackgroundUpdatesAlarmScheduler.class);

    /**
     * 3,600,000 ms. It is multiplied by the setting in int arithmetic, e.g. 12 hours gives
     * 43,200,000; the product fits in an int only for settings up to 596.
     */
    private static final int MILLISECONDS_PER_HOUR = 1000 * 60 * 60;

    private final SharedPreferences preferences;
    private final Context context;

    public BackgroundUpdatesAlarmScheduler(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void scheduleAlarm(int backgroundUpdatesSetting) {
        if (backgroundUpdatesSetting == 0) {
            cancelAlarm();
        } else {
            setAlarm(backgroundUpdatesSetting);
        }
    }

    public void scheduleAlarm() {
        // A missing value reads as 0, which cancels the alarm.
        int backgroundUpdatesSetting = preferences.getInt("backgroud_updates_settings", 0);
        scheduleAlarm(backgroundUpdatesSetting);
    }

    private void setAlarm(int interval) {
        logger.d("set background updates alarm every " + interval + " hours");

        // The first trigger is the current time, so the service runs at once and then every
        // interval hours.
        Calendar cal = Calendar.getInstance();
        Intent intent = BackgroundUpdatesService.getStartIntent(context);
        PendingIntent pIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager replaces any alarm registered with an equal PendingIntent, so calling this
        // again changes the interval rather than adding a second alarm.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                interval * MILLISECONDS_PER_HOUR, pIntent);

    }

    private void cancelAlarm() {
        logger.d("cancel background updates alarm");

        Intent intent = BackgroundUpdatesService.getStartIntent(context);
        // Must equal the PendingIntent from setAlarm (same component, data, action and request
        // code) for cancel to match it.
        PendingIntent pIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pIntent);
    }

}
