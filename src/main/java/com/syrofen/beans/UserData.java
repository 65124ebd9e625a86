/*
 * Public mutable fields start as "NA", so unset strings read as "NA" rather than null. age
 * defaults to 0, and custom starts as an empty list to which custom profile fields are added.
 */
package com.syrofen.beans;

import java.util.ArrayList;

/**
 * The profile gathered during sign-up, kept until the server confirms it.
 */
public final class UserData {

	public String firstname = "NA";
	public String lastname = "NA";
	public String channel = "NA";
	public String emailid = "NA";
	public String password = "NA";
	public String agegroup = "NA";
	public String gender = "NA";
	public int age;
	public String local_imagepath = "NA";
	public String profilepic = "NA";
	public ArrayList<ProfileCustomField> custom = new ArrayList<ProfileCustomField>();
}
