/*
 * Tracks prompt cycles like the rating utility, but takes the cycle length from MegoUserData's max
 * prompt days, and supplies the day count since first install that both use. updateCycleCount
 * reads and rewrites the stored "cycle#count" string, calling getCycle for the cycle part.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PromptsUtility {

	private Context mContext;

	public PromptsUtility(Context mContext) {
		share = MegoUserData.getInstance(mContext);
		this.mContext = mContext;
	}

	public void updateCycleCount(Context mContext) {
		long day_diff = getDaysDiff(mContext);
		String value = share.getCycleCount();
		String values[] = value.split("#");
		int day_diff_store = Integer.parseInt(values[0]);
		int count = Integer.parseInt(values[1]);

		// A max prompt days of 0 leaves the stored value untouched.
		if (share.getMaxPromptDays() != 0) {
			if (day_diff % share.getMaxPromptDays() != 0 && day_diff_store * share.getMaxPromptDays() < day_diff) {
				long cycle = day_diff / share.getMaxPromptDays();
				share.setCycleCount(getCycle(mContext) + "#" + "1");
			} else {
				share.setCycleCount(getCycle(mContext) + "#" + (count + 1));
			}
		}
	}

	public int getCycle(Context mContext) {
		long dayDiff = getDaysDiff(mContext);
		if (dayDiff % share.getMaxPromptDays() == 0) {
			try {
				return (int) (dayDiff / share.getMaxPromptDays());
			} catch (Exception e) {
				return 0;
			}
		} else {
			try {
				return (int) ((dayDiff / share.getMaxPromptDays())) + 1;
			} catch (Exception e) {
				return 0;
			}
		}
	}

	@SuppressLint("NewApi")
	public static long getDaysDiff(Context mContext) {
		// Only whole 24-hour periods are counted, so an install 36 hours ago gives 1 + 1 = 2.
		long current = System.currentTimeMillis();
		long oldTime = 0;
		SimpleDateFormat sdf = null;
		// If the package lookup fails, oldTime stays 0 and the count runs from the epoch.
		try {
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			oldTime = pInfo.firstInstallTime;
			sdf = new SimpleDateFormat("dd:MM:yy hh:mm:ss", Locale.US);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// days since install, counting the install day as day 1
		return (current - oldTime) / (1000 * 60 * 60 * 24) + 1;
	}

	private MegoUserData share;
}
