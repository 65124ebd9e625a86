package com.syrofen.activities;

/**
 * The profile read from a Facebook sign-in; its Facebook id stands as the password of the account.
 */
public class FacebookUser {

	private String id = "NA";
	private String firstName = "NA";
	private String lastName = "NA";
	private String emailId = "NA";
	private String age = "NA";
	private String gender = "NA";
	private String localImgPath = "NA";

	public String getChannel() {
		return "Facebook";
	}

	public String getPassword() {
		return id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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
