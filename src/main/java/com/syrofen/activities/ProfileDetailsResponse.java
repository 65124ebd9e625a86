/*
 * Gson model of a user profile returned by the server, which SDK callers read through the
 * UserDetails interface. Each field is filled from the JSON key named in its annotation. The
 * getters return the fields directly, with no conversion or defaults, so a key missing from the
 * JSON gives null, or 0 for the int fields. SyncAdaptor parses fetched profiles into this class
 * and copies several fields into a registration request.
 */
package com.syrofen.activities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megouser.sdkinterfaces.UserDetails;

import java.util.ArrayList;

final public class ProfileDetailsResponse implements UserDetails {

	@Expose
	@SerializedName("email")
	public String email;

	@Expose
	@SerializedName("firstname")
	public String firstname;

	@Expose
	@SerializedName("lastname")
	public String lastname;

	@Expose
	@SerializedName("address")
	public String address;

	@Expose
	@SerializedName("city")
	public String city;

	@Expose
	@SerializedName("state")
	public String state;

	@Expose
	@SerializedName("postal")
	public String postal;

	@Expose
	@SerializedName("country")
	public String country;
	

	@Expose
	@SerializedName("birthday")
	public String birthday;
	

	@Expose
	@SerializedName("profilepic")
	public String profilepic;


	@Expose
	@SerializedName("gender")
	public String gender;


	@Expose
	@SerializedName("relationship")
	public String relationship;

	@Expose
	@SerializedName("anniversary")
	public String anniversary;


	@Expose
	@SerializedName("registrationmode")
	public String registrationmode;

	@Expose
	@SerializedName("phoneno")
	public String phoneno;

	@Expose
	@SerializedName("channel")
	public String channel;

	@Expose
	@SerializedName("agegroup")
	public String agegroup;

	@Expose
	@SerializedName("countrycode")
	public String countrycode;

	/**
	 * The int fields default to 0 when their key is absent, and neither status field has a getter
	 * in this class.
	 */
	@Expose
	@SerializedName("status")
	public int status;

	@Expose
	@SerializedName("phoneno_status")
	public int phoneno_status;

	/**
	 * No getter returns this field. SyncAdaptor reads it directly and copies it into the setup
	 * request only when the channel is Email.
	 */
	@Expose
	@SerializedName("password")
	public String password;

	@Expose
	@SerializedName("anonymous_email")
	public String anonymous_email;

	/**
	 * Starts as an empty list, so getCustom returns a list when custom_fields is absent. Gson
	 * replaces the list when the key is present, and an explicit JSON null sets it to null.
	 */
	@Expose
	@SerializedName("custom_fields")
	public ArrayList<ProfileCustomField> custom=new ArrayList<ProfileCustomField>();


    @Override
	public String getEmail() { return email; }

	@Override
	public String getFirstName() { return firstname;  }

	@Override
	public String getLastName() { return lastname; }

	/**
	 * Returns the agegroup string as received, not an age computed from the birthday.
	 */
	@Override
	public String getAge() {
		return agegroup;
	}

	@Override
	public String getGender() {
		return gender;
	}

	@Override
	public String getProfilePic() {
		return profilepic;
	}

	@Override
	public String getPhoneNo() {
		return phoneno;
	}

	@Override
	public String getBirthday() {
		return birthday;
	}

	@Override
	public String getAddress(){
		return address;
	}

	@Override
	public String getCity() {
		return city;
	}

	@Override
	public String getState() {
		return state;
	}

	@Override
	public String getPostal(){
		return postal;
	}

	@Override
	public String getCountry() {
		return country;
	}

	@Override
	public String getRelationship() {
		return relationship;
	}
	
    @Override
	public String getCountryCode(){ return countrycode;}

    @Override
	public String getAnniversary() {
		return anniversary;
	}

    @Override
	public String getAnnoymousEmail() {
		return anonymous_email;
	}

	/**
	 * Returns the stored list itself, so any change the caller makes alters this response.
	 */
	@Override
	public ArrayList<ProfileCustomField> getCustom() {
		return custom;
	}
}
