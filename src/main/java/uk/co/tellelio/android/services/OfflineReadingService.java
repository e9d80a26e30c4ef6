/*
 * Deprecated service that, for every intent it handles, cancels the offline-reading alarms through
 * OfflineReadingAlarmScheduler; the action is not checked.
 */
package uk.co.tellelio.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import uk.co.tellelio.android.ui.preferences.OfflineReadingAlarmScheduler;

/**
 * This Service is deprecated,
 * it only cancels old offline reading alarms, in case they were scheduled.
 */
@Deprecated
public class OfflineReadingService extends IntentService {

    private static final String SERVICE_NAME = OfflineReadingService.class.getSimpleName();

    /**
     * Set on the intent from getStartIntent, but onHandleIntent never reads it.
     */
    public static final String OFFLINE_READING_ACTION = "uk.co.tellelio.android.OFFLINE_READING_ACTION";

    public static final int NOTIFICATION_ID = 1234;

    public OfflineReadingService() {
        super(SERVICE_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        OfflineReadingAlarmScheduler offlineReadingAlarmScheduler = new OfflineReadingAlarmScheduler(this);
        offlineReadingAlarmScheduler.cancelAlarms();
    }

    /**
     * Builds the explicit intent that starts this service, carrying OFFLINE_READING_ACTION as its
     * action.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, OfflineReadingService.class);
        intent.setAction(OFFLINE_READING_ACTION);
        return intent;
    }
}
