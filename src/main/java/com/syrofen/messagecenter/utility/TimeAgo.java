/*
 * Turns a millisecond duration into text naming only its largest whole unit, from years down to
 * seconds, with months counted as 30 days and years as 365.
 */
package com.syrofen.messagecenter.utility;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class TimeAgo {
	private final static List<Long> times = Arrays.asList(
		TimeUnit.DAYS.toMillis(365),
		TimeUnit.DAYS.toMillis(30),
		TimeUnit.DAYS.toMillis(1),
		TimeUnit.HOURS.toMillis(1),
		TimeUnit.MINUTES.toMillis(1),
		TimeUnit.SECONDS.toMillis(1)
	);
	private final static List<String> timesString = Arrays.asList(
	    "year", "month", "day", "hour", "min", "sec"
	); 
	/**
	 * Tries units largest first and stops at the first with a non-zero quotient; 90000 gives "1
	 * min ago", three days gives "3 days ago", and anything under one second, including zero or
	 * negative values, gives "No Backup".
	 */
	public static String toDuration(long duration) {       
		StringBuilder res = new StringBuilder();;
		for(int i=0;i< times.size(); i++) {
			Long current = times.get(i);
			long temp = duration/current;
			if(temp>0) {
				res.append(temp).append(" ").append(timesString.get(i)).append(temp > 1 ? "s" : "").append(" ago");
				break;
			}
		}
		if("".equals(res.toString()))
		return "No Backup";
		else
			return res.toString();
	}
	
}
