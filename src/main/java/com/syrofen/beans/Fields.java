/*
 * Field choices for the registration form, read from JSON. Each int field is a per-field switch
 * that is on only at 1, while the mandatory list names required fields by their JSON keys, which
 * the isXMandatory checks match case-insensitively. The custom and address-list checks use exact
 * matching instead, and the address and custom sections are nested beans.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Fields {

	/**
	 * Unlike the int switches, isadmin, is_shipping and is_billing are Java booleans, so the JSON
	 * has to carry true or false for them.
	 */
	@Expose
	@SerializedName("isadmin")
	public boolean isadmin;

	@Expose
	@SerializedName("mandatory")
	public ArrayList<String> mandatory;

	@Expose
	@SerializedName("show_in_address")
	public ArrayList<String> show_in_address;

	@Expose
	@SerializedName("is_shipping")
	public boolean is_shipping;

	@Expose
	@SerializedName("is_billing")
	public boolean is_billing;

	@Expose
	@SerializedName("email")
	public int email;

	@Expose
	@SerializedName("firstname")
	public int firstName;

	@Expose
	@SerializedName("lasttname")
	public int lastName;

	@Expose
	@SerializedName("age")
	public int age;

	@Expose
	@SerializedName("gender")
	public int gender;

	@Expose
	@SerializedName("phoneno")
	public int phone;

	@Expose
	@SerializedName("profilepic")
	public int profilepic;

	@Expose
	@SerializedName("birthday")
	public int birthday;

	@Expose
	@SerializedName("relationship")
	public int relationship;

	@Expose
	@SerializedName("anniversary")
	public int anniversary;

	@Expose
	@SerializedName("address")
	public AddressFeilds addressfields;

	@Expose
	@SerializedName("custom_fields")
	public CustomFeilds custom_fields;

	/**
	 * checking if any general fields is enabled
	 */
	public boolean isGeneralEnabled() {
		// Birthday, anniversary or relationship at 1 makes this true; birthday also counts toward
		// isBasicEnabled, so that one flag can make both true.
		return (birthday == 1 || anniversary == 1 || relationship == 1);
	}

	/**
	 * checking if any basic fields is enabled
	 */
	public boolean isBasicEnabled() {
		// True if any of seven basic switches is 1; email is not among them, so email alone leaves
		// this false.
		return (firstName == 1 || lastName == 1 || age == 1 || gender == 1
				|| birthday == 1 || phone == 1 || profilepic == 1);
	}

	public boolean isEmailEnabled() {
		return email == 1;
	}

	public boolean isFNameEnabled() {
		return firstName == 1;
	}

	public boolean isLNameEnabled() {
		return lastName == 1;
	}

	public boolean isAgeEnabled() {
		return age == 1;
	}

	public boolean isGenderEnabled() {
		return gender == 1;
	}

	public boolean isPhoneEnabled() {
		return phone == 1;
	}

	public boolean isProfilePicEnabled() {
		return profilepic == 1;
	}

	public boolean isBDayEnabled() {
		return birthday == 1;
	}

	public boolean isRelationEnabled() {
		return relationship == 1;
	}

	public boolean isAnnivEnabled() {
		return anniversary == 1;
	}

	/**
	 * Scans mandatory for "email" ignoring case, so "EMAIL" matches; mandatory must be non-null
	 * here, as only the custom and address checks allow null. An empty list skips the loop and
	 * returns false.
	 */
	public boolean isEmailMandatory() {
		if (mandatory.size() > 0) {
			for (int i = 0; i < mandatory.size(); i++) {
				if (mandatory.get(i).equalsIgnoreCase("email")) {
					return true;
				}
			}

		}

		return false;
	}

	public boolean isFNameMandatory() {
		if (mandatory.size() > 0) {
			for (int i = 0; i < mandatory.size(); i++) {
				if (mandatory.get(i).equalsIgnoreCase("firstname")) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isLNameMandatory() {
		if (mandatory.size() > 0) {
			for (int i = 0; i < mandatory.size(); i++) {
				// The key matched is "lasttname", the same spelling as the JSON key of lastName,
				// so changing one without the other stops the match.
				if (mandatory.get(i).equalsIgnoreCase("lasttname")) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isAgeMandatory() {
		if (mandatory.size() > 0) {
			for (int i = 0; i < mandatory.size(); i++) {
				if (mandatory.get(i).equalsIgnoreCase("age")) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isGenderMandatory() {
		if (mandatory.size() > 0) {
			for (int i = 0; i < mandatory.size(); i++) {
				if (mandatory.get(i).equalsIgnoreCase("gender")) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isPhoneMandatory() {
		if (mandatory.size() > 0) {
			for (int i = 0; i < mandatory.size(); i++) {
				// The matched key is "phoneno", the JSON key of phone, not the field name.
				if (mandatory.get(i).equalsIgnoreCase("phoneno")) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isBDayMandatory() {
		if (mandatory.size() > 0) {
			for (int i = 0; i < mandatory.size(); i++) {
				if (mandatory.get(i).equalsIgnoreCase("birthday")) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isRelationMandatory() {
		if (mandatory.size() > 0) {
			for (int i = 0; i < mandatory.size(); i++) {
				if (mandatory.get(i).equalsIgnoreCase("relationship")) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isAniverseryMandatory() {
		if (mandatory.size() > 0) {
			for (int i = 0; i < mandatory.size(); i++) {
				if (mandatory.get(i).equalsIgnoreCase("anniversary")) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Unlike the checks above, this allows a null list and matches the tag exactly, so case
	 * matters: "Email" does not match "email".
	 */
	public boolean isCustomMandatory(String tag) {
		if (mandatory != null && mandatory.size() > 0
				) {
				if(mandatory.contains(tag))
					return  true;

		}
		return false;
	}
	/**
	 * Same null-allowing exact match against show_in_address; a null or empty list gives false.
	 */
	public boolean showInAddress(String tag) {
		if (show_in_address != null && show_in_address.size() > 0
				) {
			if(show_in_address.contains(tag))
				return  true;

		}
		return false;
	}

}
