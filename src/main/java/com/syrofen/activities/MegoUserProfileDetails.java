/*
 * Adapts a parsed ProfileDetailsResponse to the UserDetails interface. Each getter returns one
 * field of the held response as it stands, with no conversion, so a null field comes back as null.
 */
package com.syrofen.activities;

import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megouser.sdkinterfaces.UserDetails;

import java.util.ArrayList;

final class MegoUserProfileDetails implements UserDetails{
	
	/**
	 * Read on every getter call, so changes made to the response object after construction show
	 * through.
	 */
	private final ProfileDetailsResponse detailsResponse;
	
	public MegoUserProfileDetails(ProfileDetailsResponse detailsResponse) {
		this.detailsResponse=detailsResponse;
	}
	
	

	@Override
	public String getEmail() {
		return detailsResponse.email;
	}

	@Override
	public String getFirstName() {
		return detailsResponse.firstname;
	}

	@Override
	public String getLastName() {
		return detailsResponse.lastname;
	}

	@Override
	public String getAge() {
		// Returns the age-group field as stored, not a number computed from the birthday.
		return detailsResponse.agegroup;
	}

	@Override
	public String getGender() {
		return detailsResponse.gender;
	}

	@Override
	public String getProfilePic() {
		return detailsResponse.profilepic;
	}

	@Override
	public String getPhoneNo() {
      return detailsResponse.phoneno;
	}

	@Override
	public String getBirthday() {
		return detailsResponse.birthday;
	}

	@Override
	public String getAddress() {
		return detailsResponse.address;
	}

	@Override
	public String getCity() {
		return detailsResponse.city;
	}

	@Override
	public String getState() {
		return detailsResponse.state;
	}

	@Override
	public String getPostal() {
		return detailsResponse.postal;
	}

	@Override
	public String getCountry() {
		return detailsResponse.country;
	}

	@Override
	public String getRelationship() {
		return detailsResponse.relationship;
	}

	@Override
	public String getCountryCode() {
		return detailsResponse.countrycode;
	}

	@Override
	public ArrayList<ProfileCustomField> getCustom() {
		// Returns the response's own list reference, so callers that modify it also change the
		// held response.
		return detailsResponse.custom;
	}

	@Override
	public String getAnniversary() {
		return detailsResponse.anniversary;
	}

	@Override
	public String getAnnoymousEmail() {
		return detailsResponse.anonymous_email;
	}

}
