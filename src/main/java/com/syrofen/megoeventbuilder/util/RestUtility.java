/*
 * Holds the service base URLs and two helpers: one turns coordinates into a locality name through
 * the platform Geocoder, and the other checks a stored app version against the current one.
 */
package com.syrofen.megoeventbuilder.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.syrofen.megoeventpersistence.AppPrefrence;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 
 * Class that contain the service URLs and utility methods
 *
 */
public class RestUtility {

	public static final String MEUSER_EXTENSION = "/me_users/MeUser/meuser/";
	public static final String AUTH_EXTENSION = "/MasterService/syrofen";

	/**
	 * These are not final; RestPreference.getIP returns MEUSER_URL when no IP has been stored.
	 */
	public static String MEUSER_URL = "http://services.example"+MEUSER_EXTENSION;
	public static String AUTH_URL = "http://auth.example"+AUTH_EXTENSION;
	
	/**
	 * Asks for at most one address and returns its locality, which is a city, not a country.
	 * Returns null when no address is found, when the locality is missing, or when the geocoder
	 * throws IOException.
	 */
	public static String getCountryName(Context context, double latitude, double longitude) {
		String cityName=null;
		Geocoder gcd = new Geocoder(context, Locale.getDefault());
		List<Address> addresses;
		try {
			addresses = gcd.getFromLocation(latitude, longitude, 1);
			if (addresses != null && !addresses.isEmpty()){
				cityName = addresses.get(0).getLocality();
			}
		} catch (IOException e) { }
		return cityName;
	}
	
	/**
	 * Returns true when no version is stored or the stored one differs from currentVerCode,
	 * ignoring case, and false when they match or any exception occurs. It never saves the new
	 * version, so it keeps reporting an upgrade until something else stores it.
	 */
	public static boolean isVersionUpgraded(Context context,String currentVerCode){
		try {
			String version = AppPrefrence.getString(context,"appversion");
			System.out.println("version status is here "+currentVerCode);
			System.out.println("version status is here "+version);
			if(version==null || !version.equalsIgnoreCase(currentVerCode))
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}
}
