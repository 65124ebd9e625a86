/*
 * Outgoing body for the getconfig call. Like the home screen config request, it sends a fixed
 * Android id and a token joined from resource strings. It adds the config type held in
 * MeSharedPrefMegoBase. latitude and longitude are private, have no setters and are never assigned
 * by the constructor, so they always go out as "NA"; storeid is public and stays "NA" unless a
 * caller changes it.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.R;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;

public class MebasedRequest {
	@Expose
	@SerializedName("tokenkey")
	private String tokenkey=" ";
	@Expose
	@SerializedName("mewardid")
	private String mewardid=" ";
	@Expose
	@SerializedName("action")
	String action="getconfig";
	@Expose
	@SerializedName("latitude")
	private String latitude="NA";
	@Expose
	@SerializedName("longitude")
	private String longitude="NA";

	@Expose
	@SerializedName("type")
	private String type=" ";

    @Expose
    @SerializedName("storeid")
    public String storeid = "NA";

	public MebasedRequest(Context context)
	{
		AuthorisedPreference syroFenPref = new AuthorisedPreference(context);

		MeSharedPrefMegoBase megoSharedPref = MeSharedPrefMegoBase.getInstance(context);

		this.mewardid = "Android";

		// token is composed from the app's developer id, app id and app secret resources
		this.tokenkey = "Android" + "_" + context.getResources().getString(R.string.devId) + "_" + context.getResources().getString(R.string.appId)
							+ "_" + context.getResources().getString(R.string.appSecret);

		// Replaces the single-space default with the stored config type.
		this.type = megoSharedPref.getConfigType();

	}


}
