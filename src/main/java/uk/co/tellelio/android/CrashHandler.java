/*
 * Handles uncaught exceptions by first cancelling the notification with id 1234, then passing the
 * crash on to the default handler that was installed when this object was built.
 */
package uk.co.tellelio.android;

import android.app.NotificationManager;
import android.content.Context;

import uk.co.tellelio.android.util.TMGLog;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final TMGLog logger = TMGLog.getLogger(CrashHandler.class);

    private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;
    private NotificationManager notificationManager;

    public CrashHandler(Context context) {
        // Captured in the constructor, so this object must be built before it is installed as the
        // default handler; otherwise it would delegate to itself.
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (notificationManager != null) {
            try {
                notificationManager.cancel(1234);
            } catch (Throwable th) {
                logger.eWithCrashlytics("Error closing notification", th);
            }
        }
        // Cleared so that any later call skips the cancel and goes straight to the saved default
        // handler.
        notificationManager = null;
        defaultUncaughtExceptionHandler.uncaughtException(thread, ex);
    }
}
