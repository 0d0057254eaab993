/*
 * Tests the notice check. CheckTask reads a notice text of six ###-separated fields cached in
 * PrefsStore: an id, a package, two more fields, a Japanese message and an English message.
 * fetchText downloads such a text. A notice shows only from the fourth launch on, and never for
 * the id last shown, an installed package, a short text or an empty one. Its message follows the
 * default locale, and its positive button opens the store with a referrer. The default locale is
 * global to the JVM, so tearDown puts it back.
 */
package org.garvivo.android.kumamonmemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationAdCheckerTest {
    private Activity activity;
    private NotificationAdChecker checker;
    private PrefsStore prefs;
    private Locale locale;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        PrefsStore.getInstance().init(activity);
        prefs = PrefsStore.getInstance();
        checker = new NotificationAdChecker();
        locale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /** Runs a check as checkAsync's thread does, with the notice text cached today. */
    private AlertDialog check(String cachedText) {
        // The fetch time is set to now, so the cached text counts as today's.
        prefs.putStringPref("pref_peron", cachedText);
        prefs.putLongPref("pref_peron_get_time", System.currentTimeMillis());
        // Runs the task on the test thread, then idles the main looper so a dialog posted there
        // gets shown.
        new CheckTask(checker, activity).run();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void fourthLaunchShowsNoticeInTheLocaleAndDownloadOpensTheStore() {
        String notice = "5###com.example.other###-###-###日本語の案内###English notice";
        // Launches 1 to 3 only raise the launch count and show nothing.
        for(int i = 1; i <= 3; i++) {
            assertNull(check(notice));
            assertEquals(i, prefs.getIntPref("pref_peron_launch_count", 0));
        }

        Locale.setDefault(Locale.US);
        AlertDialog dialog = check(notice);
        assertEquals("English notice", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The referrer is peron_ followed by the package's last segment, kumamonmemo, from
        // AppUtils.getMarketReferrerParam.
        assertEquals("market://details?id=com.example.other&referrer=peron_kumamonmemo", intent.getDataString());

        // Showing the notice stored id 5, so resetting the stored id to 0 lets the same notice
        // show again for the Japanese check.
        prefs.putIntPref("pref_peroned_id", 0);
        Locale.setDefault(Locale.JAPAN);
        assertEquals("日本語の案内", shadowOf(check(notice)).getMessage().toString());
    }

    @Test
    public void oldNoticeInstalledAppOrBadTextShowNothing() {
        // A launch count of 3 makes every check below the fourth launch or later, so only the text
        // decides.
        prefs.putIntPref("pref_peron_launch_count", 3);
        prefs.putIntPref("pref_peroned_id", 5);

        // The id 5 equals the id last shown.
        assertNull(check("5###com.example.other###-###-###ja###en"));
        // The notice names this app, which is installed.
        assertNull(check("6###" + activity.getPackageName() + "###-###-###ja###en"));
        // Only five fields.
        assertNull(check("7###com.example.other###-###-###ja"));
        assertNull(check(""));
    }

    @Test
    public void fetchTextReadsTrimmedTextOrGivesNull() throws IOException {
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notice.txt", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The leading spaces and trailing newlines are there to show that fetchText trims
                // them.
                byte[] body = "  7###a###b###c###d###e\n\n".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try(OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        try {
            assertEquals("7###a###b###c###d###e",
                    checker.fetchText("http://127.0.0.1:" + server.getAddress().getPort() + "/notice.txt"));
        } finally {
            server.stop(0);
        }

        // A free port is found and then released by closing the socket, so the fetch finds nothing
        // listening and must give null rather than throw.
        int port;
        try(ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertNull(checker.fetchText("http://127.0.0.1:" + port + "/notice.txt"));
    }
}
