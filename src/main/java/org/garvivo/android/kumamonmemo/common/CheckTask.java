/*
 * Background job that decides whether to show a promotion dialog for another app. It stays silent
 * for the first three runs. After that it fetches a notice text at most once per 24 hours and
 * otherwise reuses the cached copy. When the text names a new package that is not installed, it
 * posts a ShowDialogTask to the UI thread.
 */
package org.garvivo.android.kumamonmemo.common;

import android.app.Activity;
import android.text.TextUtils;

class CheckTask implements Runnable {
    final NotificationAdChecker owner;
    final Activity activity;
    /**
     * message and targetPackage are filled in by parseAndCheck and read later by ShowDialogTask.
     */
    String message;
    String targetPackage;

    CheckTask(NotificationAdChecker checker, Activity activity) {
        owner = checker;
        this.activity = activity;
        this.message = "";
        this.targetPackage = "";
    }

    /**
     * Expects exactly six fields separated by "###": field 0 is an id, field 1 a package name,
     * field 4 the Japanese message and field 5 the other-language message. The stored id is raised
     * even when the package is already installed, so each id is shown at most once. A non-numeric
     * id parses to -1, which never exceeds the stored value that starts at 0.
     */
    private boolean parseAndCheck(String notificationText, Activity activity) {
        if(notificationText == null) return false;

        String[] fields = TextUtils.split(notificationText, "###");
        if (fields != null && fields.length == 6) {
            int id = NotificationAdChecker.parseIntOr(fields[0], -1);
            if (id > owner.prefs.getIntPref("pref_peroned_id", 0)) {
                owner.prefs.putIntPref("pref_peroned_id", id);
                if (!AppUtils.isAppInstalled(activity, fields[1])) {
                    message =  AppUtils.isJapanese() ? fields[4] : fields[5];
                    targetPackage = fields[1];
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void run() {
        boolean needShowDialog = false;

        // Counts runs up to 3, so only the fourth and later runs reach the check.
        if(owner.prefs.getIntPref("pref_peron_launch_count", 0) < 3) {
            owner.prefs.putIntPref("pref_peron_launch_count", owner.prefs.getIntPref("pref_peron_launch_count", 0) + 1);
        } else {
            long lastGetTime = owner.prefs.getLongPref("pref_peron_get_time", 0);
            long currentTime = System.currentTimeMillis();

            String notificationText = null;
            // Taking the absolute value means a clock moved back by more than a day also triggers
            // a fetch. The day, 86,400,000 ms, fits in an int.
            long deltaTime = Math.abs(lastGetTime - currentTime);
            if(deltaTime > (1000 * 60 * 60 * 24)) {
                owner.prefs.putLongPref("pref_peron_get_time", currentTime);

                String pkg = activity.getPackageName();
                // Keeps the text after the last dot, so org.garvivo.android.kumamonmemo gives
                // kumamonmemo, which names the file that is fetched.
                pkg = pkg.substring(pkg.lastIndexOf(".") + 1);
                notificationText = owner.fetchText("https://notice.example/lite/notification_ad/" + pkg + ".txt");

                owner.prefs.putStringPref("pref_peron", notificationText);

            } else {
                notificationText = owner.prefs.getStringPref("pref_peron", "");
            }

            needShowDialog = parseAndCheck(notificationText, activity);
        }

        if(needShowDialog) {
            ThreadUtils.runOnUiThread(new ShowDialogTask(this));
        }
    }
}
