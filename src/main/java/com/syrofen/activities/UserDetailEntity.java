/*
 * Keeps one shared in-memory user profile: name, age, height, weight goals, login data and daily
 * protein, carb, fat and calorie targets. Callers reach it through getInstance, which creates it
 * lazily on first use, or replace it wholesale with setUserDetailEntity. Weight is a static field,
 * so one value is shared no matter which instance is current; every other value belongs to the
 * instance. toString renders the shared instance as JSON with Gson.
 */
package com.syrofen.activities;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.beans.ProfileCustomField;

import java.util.ArrayList;

public class UserDetailEntity {

	/**
	 * Shared instance returned by both getInstance overloads; it is null until the first
	 * getInstance call or until setUserDetailEntity assigns one.
	 */
	private static UserDetailEntity userDetail = null;

	

	private static UserDetailEntity getInstance() {
		if (userDetail == null) {
			userDetail = new UserDetailEntity();
		}
		return userDetail;
	}

	/**
	 * Creates the instance on the first call, then returns that same object on every later call,
	 * whichever overload is used.
	 */
	public static UserDetailEntity getInstance(Context context) {
		if (userDetail == null) {
			userDetail = new UserDetailEntity();
		}
		return userDetail;
	}

	private long id;
	private String name = "Guest";

	/**
	 * Parameter for Calculations---------------------
	 */
	private static float weight=60;
	public float getIdealWeight() {
		return idealWeight;
	}

	public void setIdealWeight(final float idealweight,final String unit) {
		this.idealWeight = idealweight;
	}

	private float idealWeight ;
	
	
	/**
	 * Daily targets start at 0 and are stored as given, with no range check.
	 */
	private int myprotein=0;
	private int mycarbs=0;
	private int myfat=0;
	private int mycalories=0;
	/**
	 * Replaces the shared instance, so later getInstance calls return the given object; passing
	 * null makes the next getInstance call create a fresh default one.
	 */
	public static void setUserDetailEntity(final UserDetailEntity userDetail1) {
		userDetail = userDetail1;
	}

	/**
	 * Static value defaulting to 60, shared across all instances; setWeight stores the number
	 * exactly as passed.
	 */
	public static float getWeight() {
		return weight;
	}

	public static void setWeight(final float weight1,final String unit) {
		weight = weight1;
	}

	/**
	 * Serializes the shared userDetail instance with Gson, which skips static fields, so weight is
	 * absent from the JSON; any serialization failure returns "NA".
	 */
	@Override
	public String toString() {
		try
		{
			Gson gson = new Gson();
			return gson.toJson(userDetail);
		}
		catch (final Exception e) {
			return "NA";
		}
			
	}

	public long getId() {
		return id;
	}

	public void setId(final long id) {
		this.id = id;
	}

	/**
	 * When the name contains "#NA" in any case, the "#NA" and "#na" markers are removed and the
	 * rest is returned unchanged, e.g. "john#NA" becomes "john". Otherwise only the first letter
	 * is capitalized, so "alice smith" becomes "Alice smith".
	 */
	public String getName() {

		if (name!=null && name.toUpperCase().contains("#NA")) {
			return name.replace("#NA", "").replace("#na", "");
		} else {
			// Empty or null gives "Guest".
			if (name==null || name.equals("")) {
				return "Guest";
			} else {
				return name.substring(0, 1).toUpperCase()
						+ name.substring(1);
			}
			
		}
	}

	public void setName(final String name1) {
		name = name1;
	}

	private int age;

	public int getAge() {
		return age;
	}

	public void setAge(final int age1) {
		age = age1;
	}

	private float height;

	public float getHeight() {
		return height;
	}

	public void setHeight(final float height1,final String unit) {
		this.height = height1;
	}

	private String heightunit = MegoUserUtility.feetUnit;

	public String getHeightunit() {
		return heightunit;
	}

	public void setHeightunit(final String heightunit1) {
		heightunit = heightunit1;
	}

	private String weightunit = MegoUserUtility.poundUnit;

	public String getWeightunit() {
		return weightunit;
	}

	public void setWeightunit(final String weightunit1) {
		weightunit = weightunit1;
	}

	private float targetweight;

	public float getTargetweight() {
		return targetweight;
	}

	public void setTargetweight(final float targetweight1,final String unit) {
		this.targetweight = targetweight1;
	}

	public void setEmail(final String email, String append) {

	}

	/**
	 * Stays 0 until setDateofbirth is called.
	 */
	private long dateofbirth=0;
	private String loginType = "";
	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getTargetweightUnit() {
		return targetweightUnit;
	}

	public void setTargetweightUnit(String targetweightUnit) {
		this.targetweightUnit = targetweightUnit;
	}

	public String getTargetWeightPerWeekUnit() {
		return targetWeightPerWeekUnit;
	}

	public void setTargetWeightPerWeekUnit(String targetWeightPerWeekUnit) {
		this.targetWeightPerWeekUnit = targetWeightPerWeekUnit;
	}

	private String targetweightUnit = MegoUserUtility.poundUnit;
	/**
	 * The weekly goal defaults to 0.5, while its unit field starts null until
	 * setTargetWeightPerWeekUnit is called.
	 */
	private float targetWeightPerWeek = (float) 0.5;
	private String targetWeightPerWeekUnit ;

	public float getTargetWeightPerWeek() {
		return targetWeightPerWeek;
	}

	public void setTargetWeightPerWeek(final float targetWeightPerWeek1) {
		targetWeightPerWeek = targetWeightPerWeek1;
	}

	private String password = "";

	public String getPassword() {
		return password;
	}

	public void setPassword(final String password1) {
		password = password1;
	}

	/**
	 * Defaults to "NA", the same placeholder that UserProfileDetails.hasValue treats as no value.
	 */
	private String pic_path = "NA";

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(final String pic_path1, String append) {
		this.pic_path = pic_path1;
	}

	public static String getCustomField(final String id, final ArrayList<ProfileCustomField> customField) {
		return "";
	}



	public static String getCustomFieldUnit(final String id, final ArrayList<ProfileCustomField> customField) {
		return "";
	}

	public void setActivity_level(String activity_level_current, String append) {

	}

	public long getDateofbirth() {
		return dateofbirth;
	}

	public void setDateofbirth(long dateofbirth) {
		this.dateofbirth = dateofbirth;
	}

	public int getMyprotein() {
		return myprotein;
	}

	public void setMyprotein(int myprotein) {
		this.myprotein = myprotein;
	}

	public int getMycarbs() {
		return mycarbs;
	}

	public void setMycarbs(int mycarbs) {
		this.mycarbs = mycarbs;
	}

	public int getMyfat() {
		return myfat;
	}

	public void setMyfat(int myfat) {
		this.myfat = myfat;
	}

	public int getMycalories() {
		return mycalories;
	}

	public void setMycalories(int mycalories) {
		this.mycalories = mycalories;
	}
	
	
}
