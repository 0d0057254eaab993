/*
 * Supports CheckTask. checkAsync starts CheckTask on a new thread, fetchText downloads the notice
 * text over HTTP, parseIntOr reads its id, and showUpdateDialog offers a store link for the named
 * package. The run counter, last fetch time and cached text live in PrefsStore under the keys
 * CheckTask uses.
 */
package org.garvivo.android.kumamonmemo.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.garvivo.android.kumamonmemo.R;

public class NotificationAdChecker {
	PrefsStore prefs = null;

	public NotificationAdChecker() {
		prefs = PrefsStore.getInstance();
	}

	/**
	 * A blocking network call, so it must run off the UI thread. Returns the body trimmed of
	 * surrounding whitespace, or null when the URL is malformed or connecting or reading fails.
	 * Once connected, the connection is closed whether the read succeeds or fails.
	 */
	final String fetchText(String urlStr) {
		URL url = null;
		HttpURLConnection conn = null;

		try {
			url = new URL(urlStr);
			conn = (HttpURLConnection)url.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.connect();
		} catch(MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch(IOException e) {
			e.printStackTrace();
			return null;
		} catch(Exception e) {
        	e.printStackTrace();
        	return null;
        }

        try {
        	InputStream in = conn.getInputStream();
	    	String text = readStream(in);
	    	return text.trim();
        } catch(IllegalStateException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Reads line by line in the platform default charset and appends "\n" to each line, so the
	 * result ends in a newline that fetchText trims.
	 */
	private static String readStream(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder sb = new StringBuilder();
		String line;
		while((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		reader.close();

		return sb.toString();
	}

	/**
	 * Returns defValue for null, empty or non-numeric input; for example, "12" gives 12 and "x"
	 * gives the default.
	 */
	static int parseIntOr(String rawString, int defValue) {
		int result = defValue;

		try {
			result = Integer.parseInt(rawString);
		} catch(Exception e) {

		}

		return result;
	}

	/**
	 * Must run on the UI thread, and ShowDialogTask posts it there. The button labels follow
	 * AppUtils.isJapanese.
	 */
	final void showUpdateDialog(final Activity activity, String msg, final String targetPackage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.drawable.icon);
        builder.setCancelable(false); // 戻るボタンで消えないようにする

	    String btnOk;
	    String btnCancel;

	    if(AppUtils.isJapanese()) {
			btnOk = "ダウンロード";
			btnCancel = "キャンセル";
		}
		else {
			btnOk = "Download";
			btnCancel = "Cancel";
		}

		builder.setMessage(msg);
        builder.setPositiveButton(btnOk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	try {
            		// Opens the store page for targetPackage with a referrer that starts with
            		// "peron_". When no app handles market links, the tap does nothing.
            		Intent intent = new Intent(Intent.ACTION_VIEW,
            				Uri.parse("market://details?id=" + targetPackage + "&referrer=peron_" + AppUtils.getMarketReferrerParam(activity.getApplicationContext())));
            		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            		activity.startActivity(intent);
                } catch(ActivityNotFoundException ignored) {

                }
            }
        });

		builder.setNegativeButton(btnCancel, null);
        builder.show();
	}

	public void checkAsync(Activity activity) {
		new Thread(new CheckTask(this, activity)).start();
    }
}
