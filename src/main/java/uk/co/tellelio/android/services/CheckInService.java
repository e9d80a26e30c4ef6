/*
 * Handles a check-in start request on the IntentService worker thread. It records the current time
 * as the periodic check-in timestamp on the application, then asks the application to start the
 * check-in.
 */
package uk.co.tellelio.android.services;

import android.app.IntentService;
import android.content.Intent;

import java.util.Calendar;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.util.TMGLog;

/**
 * CheckInService
 */
public class CheckInService extends IntentService {

    private static final TMGLog logger = TMGLog.getLogger(CheckInService.class);
    private TMGApplication tmgApplication;

    public CheckInService() {
        super("CheckInService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        logger.i("CheckInService started : " + Calendar.getInstance().getTime().toGMTString());
        // The application object is fetched and cast on every intent; an Application of another
        // class would throw ClassCastException.
        tmgApplication = (TMGApplication) getApplication();
        doCheckIn();
    }

    private void doCheckIn() {
        // The timestamp is stored before initiateCheckIn is called.
        tmgApplication.setPeriodicCheckInTimeStamp(Calendar.getInstance().getTimeInMillis());
        tmgApplication.initiateCheckIn();
    }
}
