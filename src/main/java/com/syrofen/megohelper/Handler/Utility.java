/*
 * Stateless static helpers: an online check through ConnectivityManager, the app label from the
 * PackageManager, a pass-through to PromptsUtility for the day count, and a short toast.
 */
package com.syrofen.megohelper.Handler;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Small helpers of the help desk: network state, the app's label, days since install and a
 * short message to the user.
 */
public class Utility {

	public static boolean isOnline(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and a missing active network both count as offline, while
		// a network that is still connecting counts as online.
		NetworkInfo netinfo = connectivity == null ? null : connectivity.getActiveNetworkInfo();
		return netinfo != null && netinfo.isConnectedOrConnecting();
	}

	/**
	 * The label the app shows under its icon, as the store and the rating prompts name it.
	 */
	public static String getAppLable(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		// String.valueOf turns the CharSequence label into a String.
		return String.valueOf(context.getPackageManager().getApplicationLabel(info));
	}

	/**
	 * Days since the app was installed, counting the install day as day 1.
	 */
	public static long getDaysDiff(Context context) {
		return PromptsUtility.getDaysDiff(context);
	}

	/**
	 * Shows the message as a toast on the UI thread; does nothing once the context is gone.
	 */
	public static void display(final Context context, final String msg) {
		// An Activity context posts the toast through runOnUiThread, so callers on worker threads
		// can use it; any other non-null context shows the toast on the calling thread, and a null
		// context shows nothing.
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
			});
		} else if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
