/*
 * Checks InlineAdHolder's call order: attachBanner adds nothing until showBanner has created the
 * banner, and showBanner logs one view event.
 */
package org.garvivo.android.kumamonmemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InlineAdHolderTest {

    @Test
    public void attachAddsTheBannerOnlyAfterShowBanner() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PrefsStore.getInstance().init(activity);
        Analytics.getInstance().init(activity);
        LinearLayout layout = new LinearLayout(activity);
        InlineAdHolder holder = new InlineAdHolder(activity);

        holder.attachBanner(layout);
        assertEquals(0, layout.getChildCount());
        // The only line so far is init's referrer, so an attach alone logs nothing.
        assertEquals(1, AnalyticsTest.sent().size());

        holder.showBanner();
        holder.attachBanner(layout);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof AdView);
        // showBanner logs the banner view with ADMOB as its value.
        assertEquals("event view rectangle_ad=ADMOB", AnalyticsTest.sent().get(1));
    }
}
