/*
 * A single test that asserts nothing. It starts whichever activity the manifest makes the launcher
 * entry and idles the main looper. It then prints the decor view tree with ids and texts, and
 * renders the tree to a PNG. NATIVE graphics mode is what makes draw produce real pixels.
 */
package org.garvivo.android.kumamonmemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, its host here: opens the launcher's activity, prints the
 * screen's views and draws the window into target/start.png. Run it with
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is found by name, so the test follows the manifest rather than a fixed
		// activity.
		Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, intent).setup().get();
		ShadowLooper.idleMainLooper();

		View window = activity.getWindow().getDecorView();
		print(window, "");

		// createBitmap throws on a zero width or height, so this relies on setup having already
		// laid out the window.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The stream closes when the block ends, even if compress fails.
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/start.png");
	}

	private static void print(View view, String indent)
	{
		// Views without an id print no name, and only TextViews and their subclasses print a
		// quoted text.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView)view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// Recurses depth first, indenting children two more spaces per level.
		if (view instanceof ViewGroup)
		{
			for (int i=0; i<((ViewGroup)view).getChildCount(); i++)
				print(((ViewGroup)view).getChildAt(i), indent + "  ");
		}
	}
}
