/*
 * Static helpers with no shared state. Each reads the platform or the package name fresh on every
 * call.
 */
package org.garvivo.android.kumamonmemo.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Small helpers for the notice check: installed apps, the user's language and the store referrer.
 */
public class AppUtils {

    public static boolean isAppInstalled(Activity activity, String packageName) {
        try {
            // An app that is not installed makes getPackageInfo throw NameNotFoundException, which
            // becomes false.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch(PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isJapanese() {
        // Compares only the language, so Japanese with any country counts.
        return Locale.JAPANESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /**
     * The last part of the package name, as CheckTask names this app in the notice address.
     */
    public static String getMarketReferrerParam(Context context) {
        String pkg = context.getPackageName();
        // For org.garvivo.android.kumamonmemo this gives kumamonmemo. A name with no dot comes
        // back whole, since lastIndexOf gives -1.
        return pkg.substring(pkg.lastIndexOf(".") + 1);
    }
}
