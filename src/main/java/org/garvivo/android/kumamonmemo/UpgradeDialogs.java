/*
 * Inflates the dialog_upgrade layout into a ContentDialog, marks it not cancelable, and shows it;
 * the layout's ButtonClose button calls cancel() on that dialog, the only close path wired here.
 */
package org.garvivo.android.kumamonmemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import org.garvivo.android.kumamonmemo.common.ContentDialog;

public class UpgradeDialogs
{	
	@SuppressLint("InflateParams") 
	public static void showUpgradeDialog(Activity activity)
	{
		LayoutInflater inflater = LayoutInflater.from(activity);

		final View root = inflater.inflate(R.layout.dialog_upgrade, null);
		
		final ContentDialog cd = new ContentDialog(activity);
		cd.setContent(root);
		cd.setCancelable(false);
		root.findViewById(R.id.ButtonClose).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				cd.cancel();
			}
		});
		cd.show();
	}
	
}
