/*
 * Holds the profile shared by the social sign-in subclasses, which supply only their channel and
 * password. Every string starts as "NA", so a value the provider never set still reads as "NA"
 * rather than null.
 */
package com.syrofen.activities;

/**
 * The profile a Facebook or Google sign-in gives (FacebookUser, GPlusUser), as SDK_ and MeUserSDKMevo send it to sign
 * the user up or in; "NA" where the service gave nothing.
 */
public abstract class SignInUser {

	/**
	 * A setter given null replaces the "NA" default with null; nothing here restores it.
	 */
	private String firstName = "NA";
	private String lastName = "NA";
	private String emailId = "NA";
	private String age = "NA";
	private String gender = "NA";
	private String localImgPath = "NA";

	/**
	 * Each subclass reports its own channel and password, while the profile getters and setters
	 * below are shared by all of them.
	 */
	public abstract String getChannel();

	public abstract String getPassword();

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getLocalImgPath() {
		return localImgPath;
	}

	public void setLocalImgPath(String localImgPath) {
		this.localImgPath = localImgPath;
	}

}
