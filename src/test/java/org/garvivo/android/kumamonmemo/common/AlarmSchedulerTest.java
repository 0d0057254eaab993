/*
 * Tests AlarmScheduler against Robolectric's shadow AlarmManager. One test sets an alarm and
 * cancels it through the same PendingIntent. The other checks that on API 33 an exact alarm is
 * placed only when the system allows exact alarms.
 */
package org.garvivo.android.kumamonmemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    /**
     * One shared PendingIntent is used both to schedule and to cancel, because AlarmManager
     * matches alarms to cancel by their PendingIntent.
     */
    private final PendingIntent pendingIntent =
            PendingIntent.getBroadcast(context, 0, new Intent("alarm"), PendingIntent.FLAG_IMMUTABLE);

    @Test
    public void scheduleSetsTheAlarmAndCancelRemovesIt() {
        AlarmScheduler scheduler = new AlarmScheduler(context);
        scheduler.schedule(AlarmManager.RTC_WAKEUP, 123456789L, pendingIntent);
        // peekNextScheduledAlarm gives the earliest pending alarm, which here is the only one.
        assertEquals(123456789L, shadowOf(alarmManager).peekNextScheduledAlarm().getTriggerAtMs());

        scheduler.cancel(pendingIntent);
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());
    }

    @Test
    public void onAndroid13ExactAlarmsOnlyWhenAllowed() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is patched so the scheduler takes its API 33 path. The finally block restores it
        // so other tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.TIRAMISU);
        try {
            AlarmScheduler scheduler = new AlarmScheduler(context);
            ShadowAlarmManager.setCanScheduleExactAlarms(false);
            scheduler.schedule(AlarmManager.RTC_WAKEUP, 1000L, pendingIntent);
            // With exact alarms refused, schedule sets no alarm at all rather than an inexact one.
            assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());

            ShadowAlarmManager.setCanScheduleExactAlarms(true);
            scheduler.schedule(AlarmManager.RTC_WAKEUP, 1000L, pendingIntent);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
            // The alarm has an exact window and may fire while the device is idle.
            assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
            assertTrue(alarm.isAllowWhileIdle());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
