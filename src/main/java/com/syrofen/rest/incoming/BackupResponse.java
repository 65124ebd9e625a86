/*
 * Builds the body of a SetBackUp call from the stored user profile. The id and token key come from
 * MegoUserData, and email_phone holds either the email or the phone value, depending on the
 * registration mode.
 */
package com.syrofen.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public class BackupResponse
{
	@Expose
	@SerializedName( "action" )
	public String action = "SetBackUp";
	@Expose
	@SerializedName( "mewardid" )
	public String mewardid = "NA";
	@Expose
	@SerializedName( "tokenkey" )
	public String tokenkey = "NA";
	@Expose
	@SerializedName( "email_phone" )
	public String email_phone = "NA";
	public BackupResponse(Context context)
	{
		MegoUserData user =MegoUserData.getInstance(context);
		mewardid = user.getMewardId();
		tokenkey = user.getTokenKey();
		if(user.getReg_mode().equalsIgnoreCase("email"))
			email_phone = user.getUserEmailId();
		else
			{
				// The stored contact needs at least one colon: the first two pieces are joined, so
				// "ab:cd" becomes "abcd", and any third piece is dropped.
				String[] arr = user.getUserContac().split(":");
				email_phone = arr[0]+arr[1];
			}
	}
}
