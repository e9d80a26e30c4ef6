package uk.co.tellelio.android.ui.preferences;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import uk.co.tellelio.android.services.OfflineReadingService;
import uk.co.tellelio.android.util.TMGLog;

/**
 * Only cancels the morning and evening offline reading alarms. Nothing here schedules them.
 */
@Deprecated
public class OfflineReadingAlarmScheduler
{
	private final Context context;
	private static final TMGLog log = TMGLog.getLogger(OfflineReadingAlarmScheduler.class);

	private static final String MORNING_ALARM_ID = "MORNING_ALARM_123";
	private static final String EVENING_ALARM_ID = "EVENING_ALARM_123";
	
	public OfflineReadingAlarmScheduler(Context context)
	{
		this.context = context;
	}

	/* Offline Reading Alarms ----------------------------------------------------------------------------------------*/

	public void cancelAlarms()
	{
		cancelAlarm(MORNING_ALARM_ID);
		cancelAlarm(EVENING_ALARM_ID);
	}

	private PendingIntent createAlarmPendingIntent(String alarmId)
	{
		Intent intent = OfflineReadingService.getStartIntent(this.context);
		
		// the alarm id in the data URI keeps each alarm's PendingIntent distinct
		intent.setData(Uri.parse("custom://" + alarmId));
		// Both alarms use request code 0, so only the data URI tells their PendingIntents apart.
		// Cancelling matches only if the intent is rebuilt with the same data.
		return PendingIntent.getService(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
	}

	private void cancelAlarm(String alarmId)
	{
		PendingIntent pendingIntent = createAlarmPendingIntent(alarmId);
		// Cancelling an alarm that was never set does nothing.
		AlarmManager alarm = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
		// Note: Will never instantly kill an existing PendingIntent i.e. a download in progress, so
		// the caching will still resolve eventually
		alarm.cancel(pendingIntent);
		log.d("Alarm: " + alarmId + " canceled.");
	}

}
