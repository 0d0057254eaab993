/*
 * Starts the launcher's activity under Robolectric and checks the start screen. The launch intent
 * must resolve to MainActivity. The anchored banner must fill its container at the ad size's pixel
 * height, and the inline slot must hold one AdView. A fresh collection must have memo 0 unlocked
 * and memo 6 locked.
 */
package org.garvivo.android.kumamonmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.garvivo.android.kumamonmemo.common.AdBannerLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void launcherStartShowsBannersLoadsCollectionAndDraws()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Runs whatever onCreate posted to the main thread before the views are checked.
		ShadowLooper.idleMainLooper();

		ViewGroup container = activity.findViewById(R.id.adView_container);
		assertEquals(View.VISIBLE, container.getVisibility());
		assertTrue(container.getChildAt(0) instanceof AdView);
		assertEquals(AdBannerLoader.getAdSize(activity).getHeightInPixels(activity), container.getHeight());

		ViewGroup inline = activity.findViewById(R.id.LayoutInlineAd);
		assertEquals(1, inline.getChildCount());
		assertTrue(inline.getChildAt(0) instanceof AdView);

		assertTrue(CollectionManager.getInstance().isMemoUnlocked(0));
		assertFalse(CollectionManager.getInstance().isMemoUnlocked(6));

		activity.findViewById(R.id.ButtonDraw).performClick();
		boolean card = activity.findViewById(R.id.ImageCard).getVisibility() == View.VISIBLE;
		boolean miss = activity.findViewById(R.id.TextMiss).getVisibility() == View.VISIBLE;
		// The draw is random, so the test checks only that exactly one of the card and the miss
		// text is visible.
		assertTrue(card != miss);
	}
}
