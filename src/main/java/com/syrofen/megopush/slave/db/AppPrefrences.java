/*
 * Reads and writes app settings in one private SharedPreferences file named by PREFRENCE_NAME: the
 * last coordinates, the location distance range and its measurement dimension, the time the
 * message center was last opened, a desktop notification string, and a live flag. Each method
 * opens the file from the Context it is given, so no instance state is kept and any instance sees
 * the same values. Setters use apply, which updates the in-memory values at once and writes to
 * disk in the background.
 */
package com.syrofen.megopush.slave.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class AppPrefrences {

	public static final String PREFRENCE_NAME = "appprefrence";

	public static final String LASTLONGITUDE_KEY = "longitude";

	public static final String LASTLATITUDE_KEY = "latitude";

    public static final String LASTMESSAGECENTER_KEY = "messageacces";

	public static final String DISTANCE_RANGE_KEY = "distancerange";

	public static final String MEASURE_DIMENSION_KEY = "measuredimension";

    public static final String EVENT_DESKTOP_JSON_KEY = "event_desktop";

    public static final String AUTOMATION_DESKTOP_JSON_KEY = "automation_desktop";

    public static final String applive = "app_live";

	public static AppPrefrences appPrefrences;

	/**
	 * When the static field is null a fresh instance is returned and not stored, so calls may
	 * yield different objects; results do not change because every method works on the shared
	 * preference file.
	 */
	public static AppPrefrences getAppPrefrences() {

		if(appPrefrences == null)
			return new AppPrefrences();
		else
			return appPrefrences;
	}

	public void setLastLongitude(Context context , String lng)
	{
		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefrence.edit();                      
		editor.putString(LASTLONGITUDE_KEY,lng);
		editor.apply();
	}
	
	public void setLastLatitude(Context context , String lat)
	{
		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefrence.edit();                      
		editor.putString(LASTLATITUDE_KEY,lat);
		editor.apply();
	}

    public void setTimeInMillis(Context context)
    {
        SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefrence.edit();
        // The current time is stored as a decimal string of epoch milliseconds, the form
        // getLastTimeMills returns and LocationsDbHandler.checkIsNew parses with Long.parseLong.
        editor.putString(LASTMESSAGECENTER_KEY,Calendar.getInstance().getTimeInMillis()+"");
        editor.apply();
    }

    public String getLastTimeMills(Context context){
        SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to "0" before setTimeInMillis has run, so every stored message with a positive
        // receive time counts as newer than the last visit.
        return prefrence.getString(LASTMESSAGECENTER_KEY, "0");
    }


	/**
	 * This getter and the latitude, range and dimension getters return an empty string when
	 * nothing has been saved.
	 */
	public String getLastLongitude(Context context)
	{
		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		return prefrence.getString(LASTLONGITUDE_KEY,"");
	}

	public String getLastLatitude(Context context)
	{
		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		return prefrence.getString(LASTLATITUDE_KEY,"");
	}

	public void setRangedistance(Context context , String distance){

		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefrence.edit();
		editor.putString(DISTANCE_RANGE_KEY,distance);
		editor.apply();
	}


	public void setDimension(Context context , String distance){

		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefrence.edit();
		editor.putString(MEASURE_DIMENSION_KEY,distance);
		editor.apply();
	}

	public String getRangedistance(Context context){
		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		return prefrence.getString(DISTANCE_RANGE_KEY,"");
	}
	
	public String getDimension(Context context){
		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		return prefrence.getString(MEASURE_DIMENSION_KEY,"");
	}

	public void setDesktopNotification(Context context , String string){

		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefrence.edit();
		// Written under AUTOMATION_DESKTOP_JSON_KEY, the same key getDesktopNotification reads.
		editor.putString(AUTOMATION_DESKTOP_JSON_KEY,string);
		editor.apply();
	}


	public String getDesktopNotification(Context context){
		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		// Returns "none" rather than null or empty when nothing is stored, so callers can test for
		// that literal.
		return prefrence.getString(AUTOMATION_DESKTOP_JSON_KEY,"none");
	}



	public boolean getLive(Context context){
		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		// Defaults to false until setLive stores a value.
		return prefrence.getBoolean(applive,false);
	}

	public void setLive(Context context , boolean isLive){

		SharedPreferences prefrence = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefrence.edit();
		editor.putBoolean(applive,isLive);
		editor.apply();
	}


}
