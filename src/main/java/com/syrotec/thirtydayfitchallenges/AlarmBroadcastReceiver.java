/*
 * Handles the scheduled reminder alarm. It reads two reminder preferences, posts one notification
 * when they call for it, and always re-arms the next alarm through AlarmScheduler. showReminder is
 * static so the same notification can be posted from elsewhere. It creates the channel on Android
 * 8 and later, builds a notification that reopens MainActivity, and posts it under a fixed id.
 */
package com.syrotec.thirtydayfitchallenges;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.workout.AlarmScheduler;

/**
 * Receives the 11:30 alarm set by AlarmScheduler. It posts the workout reminder when the daily
 * reminder is switched on, or when it is off and the app has not been closed for 132 hours, and
 * then sets the alarm for the next 11:30.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    /**
     * Shared by createNotificationChannel and the builder. On Android 8 and later, a notification
     * whose channel does not exist is not shown.
     */
    public static final String CHANNEL_ID = "workout_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both preferences default to off: false for the daily switch and 0 for the expiration.
        boolean daily = prefs.getBoolean("pref_notification_OnOff", false);
        long lazyExpiration = prefs.getLong("pref_notification_OnOff_Lazy_Expiration", 0L);
        // onDestroy stores the lazy expiration before it arms the alarm, so 0 means never armed.
        if (daily || (lazyExpiration != 0L && System.currentTimeMillis() >= lazyExpiration)) {
            showReminder(context);
        }
        // setExact fires once, so the next day is armed here.
        AlarmScheduler.scheduleDailyAlarm(context, 11, 30);
    }

    public static void showReminder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing beyond updating its name, so
            // repeating it on every alarm is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        Intent openApp = new Intent(context, MainActivity.class);
        // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP reuses an
        // existing MainActivity and removes the activities above it.
        openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is added only from API 23, where it exists. Android 12 and later require
        // a mutability flag on every PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openApp,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        // Without the notification permission (Android 13 and later) nothing is posted.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if (notificationManager.areNotificationsEnabled()) {
            // With a fixed id, a new reminder replaces an unread one instead of stacking beside
            // it.
            notificationManager.notify(1110123, builder.build());
        }
    }
}
