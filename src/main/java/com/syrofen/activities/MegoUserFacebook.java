/*
 * Wraps a FacebookAuth4x helper for Facebook login, forwarding connect requests and activity
 * results to it. At construction it also reads the installed Facebook SDK's major version by
 * reflection.
 */
package com.syrofen.activities;

import android.content.Context;
import android.content.Intent;

public class MegoUserFacebook {
	
	public static interface facebookCallback
	{
		public void onDone(FacebookUser user,Exception e);
	}
	
	private int version=0;
	
	private final FacebookAuth4x facebookAuth4x;
	
	public MegoUserFacebook(Context context,MegoUserConstants.MegoUserType megoUserType) 
	{
		this.version=getFacebookSDKVersion();
		facebookAuth4x = new FacebookAuth4x(context , megoUserType);
	}
	
	public void connectFacebook(facebookCallback cb){
		this.facebookAuth4x.connectFacebook(cb);
	}
	
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data){
		if(facebookAuth4x!=null)
			facebookAuth4x.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Loads com.facebook.FacebookSdkVersion by reflection and takes the first character of its
	 * BUILD field as the major version, so "4.5.0" gives 4. A string of two characters or fewer,
	 * or a missing class or field, gives 0.
	 */
	private int getFacebookSDKVersion(){
		int ver = 0;
		ClassLoader loader = this.getClass().getClassLoader();
		Class<?> temp;
		try {
			temp = loader.loadClass("com.facebook.FacebookSdkVersion");
			String version = String.valueOf(temp.getField("BUILD").get(null));
			if(version == null || version.length() <=2)
			{
				return 0;
			}else{
				ver = Integer.parseInt(String.valueOf(version.charAt(0)));
			}
		} catch (ClassNotFoundException e) {
			System.out.println("<<<checking MegoUserFacebook.getFacebookSDKVersion " + e);
		} catch (NoSuchFieldException e) {
			System.out.println("<<<checking MegoUserFacebook.getFacebookSDKVersion " + e);
		} catch (IllegalArgumentException e) {
			System.out.println("<<<checking MegoUserFacebook.getFacebookSDKVersion " + e);
		} catch (IllegalAccessException e) {
			System.out.println("<<<checking MegoUserFacebook.getFacebookSDKVersion " + e);
		}
		
		return ver;
	}

}
