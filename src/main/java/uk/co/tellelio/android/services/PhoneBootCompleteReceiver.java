package uk.co.tellelio.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notes that the phone has booted, for the home-screen widget's fetch service.
 */
public class PhoneBootCompleteReceiver extends BroadcastReceiver {

    public static boolean wasPhoneBootSucessful;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            wasPhoneBootSucessful = true;
        }
    }
}
