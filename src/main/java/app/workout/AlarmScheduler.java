/*
 * Schedules a single exact wake-up alarm for the next occurrence of the given hour and minute,
 * delivered as a broadcast to AlarmBroadcastReceiver. The intent and request code are fixed, so
 * each call builds a PendingIntent matching the one from an earlier call, and cancelling it first
 * makes each call replace the previous alarm rather than add another.
 */
package app.workout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syrotec.thirtydayfitchallenges.AlarmBroadcastReceiver;

import java.util.Calendar;

public class AlarmScheduler {

    public static void scheduleDailyAlarm(Context context, int hour, int minute) {
        Intent alarmIntent = new Intent(context, AlarmBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 1110123,
                alarmIntent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_CANCEL_CURRENT |
                        PendingIntent.FLAG_MUTABLE
                        : PendingIntent.FLAG_CANCEL_CURRENT)
        );

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(pendingIntent);

        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        // A time that has already passed today moves to tomorrow: called at 19:00 with 18:30, the
        // alarm is set for 18:30 the next day.
        if (now.after(calendar)) {
            calendar.add(Calendar.DATE, 1);
        }

        alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                pendingIntent
        );
    }
}
