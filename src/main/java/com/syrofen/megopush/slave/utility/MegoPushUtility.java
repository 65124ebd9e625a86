/*
 * Offers static helpers for the push module: checking whether a given service class is running,
 * measuring the distance between two latitude/longitude pairs given as strings (geodesic meters or
 * a scaled planar figure), and rendering an epoch-millisecond string as a clock time. The methods
 * share no state and can be called in any order.
 */
package com.syrofen.megopush.slave.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MegoPushUtility
{

	public static final String TYPE_ADVANCE = "advance";
	public static final String TYPE_BASIC = "basic";
	
	
	@SuppressWarnings("deprecation")
	public static boolean isMyServiceRunning(Context context,Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }	
	
	/**
	 * All four strings are parsed first, so a malformed or null coordinate throws before any
	 * distance is computed; the result is in meters.
	 */
	public static double distance(String lat_a,String lng_a,String lat_b,String lng_b) {
	      
	        Double lat1=Double.parseDouble(lat_a); 

	        Double lng1=Double.parseDouble(lng_a); 

	        Double lat2=Double.parseDouble(lat_b); 

	        Double lng2=Double.parseDouble(lng_b); 

	        float[] results = new float[1];
	        Location.distanceBetween(lat1, lng1, lat2,lng2, results);

	        return results[0];
	    }
	
	
	// Planar distance between the two coordinate pairs, with the differences scaled by 1E7.
	public static double distancediff(String lat_a,String lng_a,String lat_b,String lng_b) {
	      
	        double x1=Double.parseDouble(lat_a); 

	        double y1=Double.parseDouble(lng_a); 

	        double x2=Double.parseDouble(lat_b); 

	        double y2=Double.parseDouble(lng_b); 

	 

	        // e.g. latitudes 12.0001 and 12.0000 differ by 0.0001, which the scaling below turns
	        // into 1000.
	        x1 -= x2; 

	        y1 -= y2; 

	        x1 *= 1E7; 

	        y1 *= 1E7; 

	        x1 *= x1; 

	        y1 *= y1; 

	        Double dist = Math.sqrt(x1 + y1); 

	 
	        return dist;  
	    }

	/**
	 * Expects epoch milliseconds as decimal text and formats them in the default time zone as
	 * 12-hour hours and minutes with an AM/PM marker; any parse failure yields an empty string.
	 */
	public static  String getFormattedTime(String time) {
	try {

	long startTime =Long.parseLong(time);

	SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

	System.currentTimeMillis();

	Calendar cal = Calendar.getInstance();
	cal.setTimeInMillis(startTime);
	System.out.println("MegoPushUtility.getFormattedTime check time for check "+sdf.format(cal.getTime()));
	return sdf.format(cal.getTime());
	} catch (Exception e) {
	return "";
	}
	}
}
