/*
 * Checks that the upgrade dialog is a ContentDialog, that back does not close it, and that a click
 * on its first child, the close button, does. A plain Activity hosts the dialog, so the dialog
 * needs nothing from MainActivity.
 */
package org.garvivo.android.kumamonmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import org.garvivo.android.kumamonmemo.common.ContentDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogsTest
{
	@Test
	public void upgradeDialogStaysOnBackAndClosesOnButtonClose()
	{
		Activity activity = Robolectric.setupActivity(Activity.class);

		UpgradeDialogs.showUpgradeDialog(activity);
		ShadowLooper.idleMainLooper();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ContentDialog);
		ViewGroup root = dialog.findViewById(R.id.LayoutRoot);
		// The close click below goes to the root's first child, so the button must stay in that
		// position.
		assertEquals(R.id.ButtonClose, root.getChildAt(0).getId());

		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		root.getChildAt(0).performClick();
		assertFalse(dialog.isShowing());
	}
}
