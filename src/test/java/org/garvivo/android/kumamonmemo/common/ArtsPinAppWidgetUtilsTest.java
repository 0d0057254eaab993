/*
 * Drives the widget pin flow from MainActivity's pin button: choosing the second widget in the pin
 * dialog asks the launcher to pin PesoWidgetProvider2. Where pinning is unsupported, nothing is
 * pinned and no toast appears. Where it is supported, one widget is pinned, the pin badge flag is
 * cleared and a success toast shows. The dialog closes in both cases.
 */
package org.garvivo.android.kumamonmemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import org.garvivo.android.kumamonmemo.MainActivity;
import org.garvivo.android.kumamonmemo.PesoWidgetProvider2;
import org.garvivo.android.kumamonmemo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArtsPinAppWidgetUtilsTest {

    /**
     * Opens a fresh dialog with each call, and idles after each click so the work it posts runs
     * before the checks.
     */
    private Dialog pickWidget2(MainActivity activity) {
        activity.findViewById(R.id.ButtonPinWidget).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.LayoutWidget2).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void widget2IsPinnedOnlyWhereTheLauncherSupportsIt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        ComponentName provider = new ComponentName(activity, PesoWidgetProvider2.class);

        shadowOf(manager).setRequestPinAppWidgetSupported(false);
        Dialog dialog = pickWidget2(activity);
        assertEquals(0, manager.getAppWidgetIds(provider).length);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(dialog.isShowing());

        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        // The badge is set to true first, so the later false proves the pin cleared it, since the
        // read below defaults to true.
        PrefsStore.getInstance().setPinAppWidgetBadge(true);
        dialog = pickWidget2(activity);
        assertEquals(1, manager.getAppWidgetIds(provider).length);
        assertFalse(PrefsStore.getInstance().getBooleanPref("pref_pin_app_widget_badge", true));
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.pin_app_widget_success), ShadowToast.getTextOfLatestToast());
    }
}
