/*
 * Verifies that the host app's manifest and resources declare everything the chosen UI theme and
 * verification mode need. check is the entry point: it tests the theme's activities first, then
 * the SMS-only entries, then the permissions, activities and service common to every setup, and
 * returns false at the first missing item. Each helper asks PackageManager for the app's own
 * package info with a single flag. Helpers match components by the part of the class name after
 * the last dot, so package prefixes do not matter.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;

public  class CheckManifest {
	public enum Theme {THEMEA, THEMEB,THEMEC}
	public static enum Mode {EMAIL,SMS}; 
	
    /**
     * Permission an SMS-mode setup must request, alongside a receiver named SMSReceiver.
     */
    private final static String ReceiveSMSPermission="android.permission.RECEIVE_SMS";
	private final static String GPlusPermission="android.permission.GET_ACCOUNTS";

	
	/**
	 * Activities, by simple class name, that EMAIL mode requires for each theme; all four must be
	 * declared.
	 */
	private final static String megouserThemeAEmailActivity[]={"MegoUserARegistration","MegoUserASetPassword","MegoUserALogin","MegoUserAForgotPassword"};
	private final static String megouserThemeBEmailActivity[]={"MegoUserBMainPage","MevoForgotPass","MegoUserBSignup","MegoUserBSignIn"};
	private final static String megouserThemeCEmailActivity[]={"MegouserCMain","MegouserCSignup","MegouserCLogin","MegouserCForgetpassword"};
	/**
	 * Permissions required in every theme and mode; each must appear exactly as written among the
	 * requested permissions.
	 */
	private final static String megouserPermissions[]={"android.permission.INTERNET","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_NETWORK_STATE","android.permission.ACCESS_WIFI_STATE","android.permission.CHANGE_WIFI_STATE"};
	private static String[] megouserResource = {"appId","appSecret","devId","store"};

	

	/**
	 * Returns true when the permission string exactly matches one the app requests; a
	 * NameNotFoundException is printed and counts as not declared.
	 */
	private static boolean checkManifestPermission(Context context,String Permission)
	{
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_PERMISSIONS);
            String[] PackPermissions=pi.requestedPermissions;
		  for(int index=0;index<PackPermissions.length;index++)
		  {
			  if(PackPermissions[index].equals(Permission))
				  return true;
		  }
	} catch (NameNotFoundException e) {
		e.printStackTrace();
	}
    return false;
	} 
	

	private static boolean checkManifestActivity(Context context,String Activity)
	{
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activitylist=pi.activities;
            // When the package declares no activities the loop is skipped and the result is false.
            if(activitylist!=null)
            {
		  for(ActivityInfo activityinfo :activitylist)
		  {
			  // Splits on literal dots and compares the last segment, so "com.app.ProfileSetup"
			  // yields "ProfileSetup"; a name with no dot gives a one-element array and is
			  // skipped.
			  String Activityname[]=activityinfo.name.split("\\.");
			  if(Activityname.length<=1)
				  continue;
			  if(Activityname[Activityname.length-1].equals(Activity))
				  return true;
		  }}
	} catch (NameNotFoundException e) {
		e.printStackTrace();
	}
    return false;
	} 
	
	/**
	 * Same simple-name match as checkManifestActivity, but over the declared broadcast receivers.
	 */
	private static boolean checkManifestReceiver(Context context,String Activity)
	{
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_RECEIVERS);
			ActivityInfo[] activitylist=pi.receivers;
			   if(activitylist!=null)
			   {
		  for(ActivityInfo activityinfo :activitylist)
		  {
			  String Activityname[]=activityinfo.name.split("\\.");
			  if(Activityname.length<=1)
				  continue;
			  if(Activityname[Activityname.length-1].equals(Activity))
				  return true;
		  }}
	} catch (NameNotFoundException e) {
		e.printStackTrace();
	}
    return false;
	} 
	
	/**
	 * Looks up a string resource by name in the app's own resources; getIdentifier returns 0 when
	 * no such resource exists, which gives false.
	 */
	private static boolean checkResource(Context context,String Resource)
	{
		int resID=0;
		try {
		Resources res = context.getPackageManager().getResourcesForApplication(context.getPackageName());
		resID = res.getIdentifier(Resource, "string",context.getPackageName());
		if (resID!=0){
			return true;
		}
	} catch (NameNotFoundException e) {
		e.printStackTrace();
		
	} 
     return false;
	} 
	/**
	 * Same simple-name match, but over the declared services.
	 */
	private static boolean checkManifestService(Context context,String Activity)
	{
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_SERVICES);
			ServiceInfo[] activitylist=pi.services;
			if(activitylist!=null)
			{
		  for(ServiceInfo serviceinfo :activitylist)
		  {
			  String Activityname[]=serviceinfo.name.split("\\.");
			  if(Activityname.length<=1)
				  continue;
			  if(Activityname[Activityname.length-1].equals(Activity))
				  return true;
		  }}
	} catch (NameNotFoundException e) {
		e.printStackTrace();
	}
   return false;
	} 
	
	/**
	 * Returns true only when every requirement for this theme and mode is declared. A style
	 * outside the three themes skips the theme step, but the common checks still run. Each helper
	 * call fetches the package info again.
	 */
	public static boolean check(Context context, Theme style, Mode prompt) {
		
		if(style==Theme.THEMEA)
		{
			if(prompt==Mode.EMAIL)
			{
				for(String activity:megouserThemeAEmailActivity)
				{
					if(!(checkManifestActivity(context, activity)))
					   return false;
				}
			}
			else if(prompt==Mode.SMS)
			{
				if(!(checkManifestActivity(context, "MegoUserASmsVerification")))
					return false;
			}
		}
     	else if(style==Theme.THEMEB)
		{
			if(prompt==Mode.EMAIL)
			{
				for(String activity:megouserThemeBEmailActivity)
				{
					if(!(checkManifestActivity(context, activity)))
					   return false;
				}
			}
			else if(prompt==Mode.SMS)
			{
				if(!(checkManifestActivity(context, "MegoUserBSmsVerification")))
					return false;
			}
		} 
     	else if(style==Theme.THEMEC)
		{
			if(prompt==Mode.EMAIL)
			{
				for(String activity:megouserThemeCEmailActivity)
				{
					if(!(checkManifestActivity(context, activity)))
					   return false;
				}
			}
			else if(prompt==Mode.SMS)
			{
				if(!(checkManifestActivity(context, "MegoUserCSmsVerification")))
					return false;
			}
		}
		// SMS mode also needs permission to receive SMS and a receiver named SMSReceiver, whatever
		// the theme.
		if(prompt==Mode.SMS)
		{
			if(!(checkManifestPermission(context, ReceiveSMSPermission)))
				return false;
			if(!(checkManifestReceiver(context, "SMSReceiver")))
				return false;
		}
		for(String Permission:megouserPermissions)
		{
			if(!(checkManifestPermission(context, Permission)))
				return false;
		}
		// Required in every configuration, whatever the theme or mode.
		if(!(checkManifestActivity(context, "ProfileSetup")))
			return false;
		if(!(checkManifestActivity(context, "FacebookActivity")))
			return false;
		if(!(checkManifestPermission(context, GPlusPermission)))
			return false;
		if(!(checkManifestService(context, "MegoUser_BackupService")))
			return false;
		return true;
	}

}
