/*
 * Robolectric tests of the daily reminder: closing MainActivity arms an alarm and stores a later
 * expiration time, and AlarmBroadcastReceiver either posts the reminder or only re-arms. The
 * alarm's PendingIntent request code and the posted notification's id are the same value, 1110123,
 * which lets the second test look up what the first one armed. Static state is cleared through
 * PurchaseTest.resetStatics before each test.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** J77, J78: the reminder armed when the app closes, and the notification it posts. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private Application app;

    @Before
    public void setUp() {
        PurchaseTest.resetStatics();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The shadow of the application's AlarmManager, used to inspect the alarms the app scheduled.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void closingWithNotificationsOffArmsTheReminder() {
        PurchaseTest.prefs().edit().putBoolean("userAcceptedTermsAndPrivacy", true)
                .putString("pref_general_gender", "m").commit();
        long before = System.currentTimeMillis();
        // Setting up and then destroying the activity runs the close path that arms the reminder.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();

        long lazy = PurchaseTest.prefs().getLong("pref_notification_OnOff_Lazy_Expiration", 0);
        // The expiration is 132 hours ahead, 132 × 3,600,000 = 475,200,000 ms, within one minute
        // of before.
        assertTrue(Math.abs(lazy - before - 132 * 3600_000L) < 60_000L);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The alarm wakes the device at 11:30 local time, on the next such time within 24 hours.
        assertEquals(11, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > before && alarm.getTriggerAtMs() <= before + 24 * 3600_000L);
        assertEquals(1110123, shadowOf(alarm.operation).getRequestCode());
    }

    @Test
    public void theAlarmPostsTheReminderWhenDueAndRearms() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // An expiration an hour ahead, with notifications not switched on, means the reminder is
        // not due yet.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("pref_notification_OnOff_Lazy_Expiration", System.currentTimeMillis() + 3600_000L).commit();
        // An explicit intent delivers straight to AlarmBroadcastReceiver, as the firing alarm
        // would.
        app.sendBroadcast(new Intent(app, AlarmBroadcastReceiver.class));
        ShadowLooper.idleMainLooper();
        // Not due yet: nothing posted, the alarm armed again.
        assertNull(shadowOf(notifications).getNotification(1110123));
        assertNotNull(alarms().getNextScheduledAlarm());

        // With pref_notification_OnOff switched on, the same broadcast posts the reminder, even
        // though the expiration is still an hour ahead.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_notification_OnOff", true).commit();
        app.sendBroadcast(new Intent(app, AlarmBroadcastReceiver.class));
        ShadowLooper.idleMainLooper();
        Notification reminder = shadowOf(notifications).getNotification(1110123);
        assertEquals(app.getString(R.string.notification_reminder_text), shadowOf(reminder).getContentText().toString());
        // Tapping the reminder opens MainActivity, and the alarm is armed again after posting.
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertNotNull(alarms().getNextScheduledAlarm());
    }
}
