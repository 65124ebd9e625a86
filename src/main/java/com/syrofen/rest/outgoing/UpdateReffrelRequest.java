/*
 * Builds an "updatereward" request from the stored id, token and referral code, plus the type
 * passed in by the caller. The os field is fixed as "android".
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateReffrelRequest {
	
	public String action="updatereward";
	public String mewardId;
	public String tokenkey;
	public String type;
	public String referralCode;
	public String os="android";
	public UpdateReffrelRequest(Context context,String type)
	{
		try{
		AuthorisedPreference preference=new AuthorisedPreference(context);
		mewardId=preference.getMewardId();
		tokenkey=preference.getTokenKey();
		referralCode = preference.getReffrelId(context);
		this.type=type;
		}catch(Exception e){
			
		}
	}
}
