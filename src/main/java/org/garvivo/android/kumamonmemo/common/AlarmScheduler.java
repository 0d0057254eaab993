/*
 * Wraps the system AlarmManager and picks the alarm call that suits the running Android version,
 * skipping scheduling entirely when exact alarms are not permitted.
 */
package org.garvivo.android.kumamonmemo.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class AlarmScheduler {
    private AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Returns true on every version except those from S up to UPSIDE_DOWN_CAKE. On those versions
     * it asks the system whether the app may currently schedule exact alarms.
     */
    public static boolean canScheduleExact(AlarmManager alarmManager) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return true;
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return alarmManager.canScheduleExactAlarms();
        } else {
            return true;
        }
    }

    public void cancel(PendingIntent pendingIntent) {
        alarmManager.cancel(pendingIntent);
    }

    /**
     * When canScheduleExact is false, nothing is scheduled and the caller gets no signal. From
     * UPSIDE_DOWN_CAKE on, the plain set call is used. From M, setExactAndAllowWhileIdle is used,
     * which may fire while the device idles. From KITKAT, setExact is used.
     */
    public void schedule(int type, long triggerAtMillis, PendingIntent pendingIntent) {
        if(canScheduleExact(alarmManager)) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                alarmManager.set(type, triggerAtMillis, pendingIntent);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, pendingIntent);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(type, triggerAtMillis, pendingIntent);
            } else {
                alarmManager.set(type, triggerAtMillis, pendingIntent);
            }
        }
    }
}
