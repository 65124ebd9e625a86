/*
 * Formats a millisecond span as "N unit(s) ago". It uses the largest unit, from year down to
 * second, that fits at least once. A span shorter than one second, or a negative one, gives "No
 * Backup".
 */
package com.syrofen.megopublish.util;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class TimeAgo
{
	/**
	 * Kept in order from largest to smallest so the first match is the largest unit. A month
	 * counts as 30 days and a year as 365 days. Each entry lines up by index with timesString.
	 */
	private static final List<Long> times = Arrays.asList(
			TimeUnit.DAYS.toMillis(365), 
			TimeUnit.DAYS.toMillis(30), 
			TimeUnit.DAYS.toMillis(1),
			TimeUnit.HOURS.toMillis(1),
			TimeUnit.MINUTES.toMillis(1), 
			TimeUnit.SECONDS.toMillis(1)
		);
	
	private static final List<String> timesString = Arrays.asList(
			"year", "month", "day", "hour", "min", "sec"
	);
	
	/**
	 * Example: 7,200,000 ms is 0 years, 0 months and 0 days, then 7,200,000 / 3,600,000 = 2,
	 * giving "2 hours ago". 90,000 ms gives "1 min ago" through integer division.
	 */
	public static String toDuration(long duration)
	{
		StringBuilder res = new StringBuilder();
		
		// Use the largest unit that fits at least once
		for(int i=0;i< times.size(); i++)
		{
			Long current = times.get(i);
			long temp = duration/current;
			
			if(temp>0)
			{
				// The plural s is added only when the count is above 1, so "1 day ago" but "3 days
				// ago".
				res.append(temp).append(" ").append( timesString.get(i) ).append( temp > 1 ? "s" : "").append(" ago");
				break;
			}
		}
		
		// The builder stays empty only when no unit fitted, for example with a duration under 1000
		// ms.
		if("".equals(res.toString()))
			return "No Backup";
		else{
			return res.toString();
		}
	}
}
