/*
 * Collects user profile strings (registration status, names, age, gender, city, address, phone and
 * contact) and sends them to the listener's meUser on build. All setters are protected, so code
 * outside this package can only build an event with every field null.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class MeUserBuilder {

	private String Registration_Status;
	private String F_Name;
	private String L_Name;
	private String Age;
	private String Gender;
	private String City;
	private String Address;
	private String Phone_No;
	private String Contact_Info;
	private EventListener listener;

	/**
	 * Captured once; a null listener leaves build with no effect.
	 */
	protected MeUserBuilder() {
		listener = MegoAnalytics.getEventListener();
	}

	protected MeUserBuilder setRegStatus(String status) {
		this.Registration_Status = status;
		return this;
	}

	protected MeUserBuilder setFirstName(String F_Name) {
		this.F_Name = F_Name;
		return this;
	}

	protected MeUserBuilder setLastName(String L_Name) {
		this.L_Name = L_Name;
		return this;
	}

	/**
	 * Age is kept as a string with no parsing or range check.
	 */
	protected MeUserBuilder setAge(String Age) {
		this.Age = Age;
		return this;
	}

	protected MeUserBuilder setGender(String Gender) {
		this.Gender = Gender;
		return this;
	}

	protected MeUserBuilder setCity(String City) {
		this.City = City;
		return this;
	}

	protected MeUserBuilder setAddress(String Address) {
		this.Address = Address;
		return this;
	}

	protected MeUserBuilder setPhoneNo(String Phone_No) {
		this.Phone_No = Phone_No;
		return this;
	}

	protected MeUserBuilder setContactInfo(String Contact) {
		this.Contact_Info = Contact;
		return this;
	}

	/**
	 * The nine stored fields are passed in declaration order followed by the fixed values false
	 * and true; unset fields go out as null.
	 */
	public void build() {
		if (listener != null)
			listener.meUser(Registration_Status, F_Name, L_Name, Age, Gender,
					City, Address, Phone_No, Contact_Info, false, true);
	}
}
