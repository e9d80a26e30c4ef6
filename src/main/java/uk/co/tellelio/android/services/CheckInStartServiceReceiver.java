/*
 * Handles any broadcast it receives by logging the time and starting CheckInService with an
 * explicit intent; the incoming intent's contents are not read.
 */
package uk.co.tellelio.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import uk.co.tellelio.android.util.TMGLog;

/**
 * Check In Start Service Receiver
 * To start | restart check-in service
 */
public class CheckInStartServiceReceiver extends BroadcastReceiver {
    TMGLog logger = TMGLog.getLogger(getClass());

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.i("CheckInService start intent : " + Calendar.getInstance().getTime().toGMTString());
        Intent service = new Intent(context, CheckInService.class);
        context.startService(service);
    }
}
