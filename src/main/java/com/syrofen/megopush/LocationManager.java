/*
 * Checks for a running location service and saves the minimum push region distance into SDK
 * preferences. setLocationContext must be called first, because setLocationEnabled and
 * setMinimumPushRegion both use the stored context.
 */
package com.syrofen.megopush;

import android.app.ActivityManager;
import android.content.Context;

import com.syrofen.megopush.slave.sdkpreference.SharedPreference;

public class LocationManager {

	private Context context;
	
	protected void setLocationContext(Context context){
		this.context = context;
	}
	
	
	
	
	/**
	 * Inverted result: false means a service named LocationManagerService (matched ignoring case)
	 * is among up to 1000 running services, and true means none was found.
	 */
	public boolean getRunningService(Context context){
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(1000)) {
		{
			System.out.println("LocationManager.runningP check size"+service.service.getClassName()+"\t\t"+service.service.getPackageName());
		    if (("com.syrofen.megopush.slave.location.LocationManagerService").equalsIgnoreCase(service.service.getClassName())) {
		        return false;
		    }
		}
		}
		return true;
	}

	public void setLocationEnabled(){
		// A false result here means the service is already running.
		if(!getRunningService(this.context)){
			System.out.println("LocationManager.setLocationEnabled service already running");
		}else{
			System.out.println("LocationManager.setLocationEnabled service new start");
		}
		
	}
	
	
	private void setEnableBackgroundUpdate(boolean background){
		
	}
	
	public void setSelfLocationDisabled(){
		
	}
	
	public void setMinimumPushRegion(int accuracy) throws MegoPushException {
		// Only zero is rejected, with error code 102; any other value, negative ones included, is
		// stored as given.
		if(0==accuracy)throw new MegoPushException(102);
		SharedPreference pref = new SharedPreference(context);
		pref.setLocationDistance(accuracy);
	}
	
}
