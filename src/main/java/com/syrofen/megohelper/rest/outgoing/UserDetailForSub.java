/*
 * Gson-serialised query submission with action "submitQueries". The constructor loads mewardid and
 * tokenkey from AuthorisedPreference. The other public fields, from contact details to comments
 * and an attached image, are set directly before serialisation.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UserDetailForSub {

	@Expose
	@SerializedName("action")
	public String action="submitQueries";
	
	@Expose
	@SerializedName("mewardid")
	public String mewardid;
	
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	
	@Expose
	@SerializedName("customelable")
	public String customelable;
	
	@Expose
	@SerializedName("queryid")
	public String queryid;
	
	@SerializedName("firstname")
	public String firstname;
	
	@SerializedName("lastname")
	public String lastname;
	
	@SerializedName("email")
	public String email;
	
	@SerializedName("phone")
	public String phone;
	
	@SerializedName("location")
	public String location;
	
	/**
	 * Java names differ from the wire keys here: usercomments is written as "comments" and
	 * attaichimage as "image".
	 */
	@Expose
	@SerializedName("comments")
	public String usercomments;
	
	@Expose
	@SerializedName("extension")
	public String extension;
	
	@Expose
	@SerializedName("image")
	public String attaichimage;
	
	@Expose
	@SerializedName("mego_userid")
	public String mego_userid;
	
	public UserDetailForSub(Context context) {
		AuthorisedPreference pref=new AuthorisedPreference(context);
		this.mewardid=pref.getMewardId();
		this.tokenkey=pref.getTokenKey();
	}

	
	

}
