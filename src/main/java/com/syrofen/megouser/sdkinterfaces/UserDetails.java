/*
 * Read-only view of a user profile, with contact, personal and location fields each returned as a
 * string, plus a list of custom profile fields. Implementations are passed to IUserDetail.onDone.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.beans.ProfileCustomField;

import java.util.ArrayList;

public interface UserDetails {
		
	public String getCountry();
	
	public String getCountryCode();
	
	public String getPhoneNo() ;
	
	public String getProfilePic() ;
	
	public String getFirstName();
	
	public String getLastName();
	
	public String getEmail();
	
	public String getAnnoymousEmail();

	public String getGender();
	
	public String getBirthday() ;
	
	public String getAnniversary() ;
	
	
	public String getRelationship() ;
	
	public String getAge();
	
	public String getAddress() ;
	
	public String getPostal() ;
	
	public String getCity() ;

	public String getState() ;
	
	public ArrayList<ProfileCustomField> getCustom() ;
	
	
}
