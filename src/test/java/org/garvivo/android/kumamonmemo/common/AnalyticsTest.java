/*
 * Checks Analytics through the lines that the FirebaseAnalytics stub writes to the log. Each init
 * sends the install referrer as PrefsStore holds it at that moment, and the click and view helpers
 * each send one event.
 */
package org.garvivo.android.kumamonmemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** What the FirebaseAnalytics stand-in was given, as it writes it to Logcat. */
    static List<String> sent() {
        // Log lines come back in the order they were written, so list positions match call order.
        List<String> messages = new ArrayList<String>();
        for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initSendsReferrerAndLogsSendEvents() {
        PrefsStore.getInstance().init(RuntimeEnvironment.getApplication());
        Analytics analytics = Analytics.getInstance();

        analytics.init(RuntimeEnvironment.getApplication());
        PrefsStore.getInstance().putStringPref("pref_install_referrer", "campaign_a");
        analytics.init(RuntimeEnvironment.getApplication());
        analytics.logClick("button", "draw");
        analytics.logView("screen", "main");

        List<String> sent = sent();
        // Two inits give two referrer lines: organic while the key is unset, then the stored
        // value.
        assertEquals(4, sent.size());
        assertTrue(sent.get(0).endsWith("install_referrer=organic"));
        assertTrue(sent.get(1).endsWith("install_referrer=campaign_a"));
        // An event line is "event", then the event name, then key=value for each parameter.
        assertEquals("event click button=draw", sent.get(2));
        assertEquals("event view screen=main", sent.get(3));
    }
}
