/*
 * Takes the "latitude" and "longitude" string extras of each received broadcast and hands them to
 * SharedPreference as the last known coordinates. An absent extra is passed on as null.
 */
package com.syrofen.megopush.slave.landing.attr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrofen.megopush.slave.sdkpreference.SharedPreference;

public class LocationBroadCast extends BroadcastReceiver {


	private SharedPreference preference;
	@Override
	public void onReceive(Context context, Intent intent) {
		
		preference= new SharedPreference(context);
	preference.setLastLatitude(intent.getStringExtra("latitude"));
	preference.setLastLongitude(intent.getStringExtra("longitude"));
	}

}
