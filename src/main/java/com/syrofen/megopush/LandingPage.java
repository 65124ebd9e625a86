/*
 * Holds one landing page of a push. Gson fills it from the JSON keys named in @SerializedName, and
 * it can be passed between Android components as a Parcelable. Writing and both reading paths use
 * one fixed field order, which all three must keep in step.
 */
package com.syrofen.megopush;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LandingPage implements Parcelable {

	/*
	 * Header field represents the header of the notification
	 */
	@SerializedName("header")
	public String header ;

	/*
	 * Custom button text
	 */
	@SerializedName("buttontext")
	public String button_text;

	/*
	 * Subtitle field represents the subtitle of the notification 
	 */
	@SerializedName("subtitle")
	public String subtitle;

	/*
	 * Tagline field represents the Tagline of the notification 
	 */
	@SerializedName("tagline")
	public String tagline;

	/*
	 * media url
	 */
	@SerializedName("mediafile")
	public String media_url;

	/*
	 * content is the body part of the notification 
	 */
	@SerializedName("content")
	public String content;

	/*
	 * Landing page action type, e.g. url, storeurl, custom, deeplink or share.
	 */
	@SerializedName("action_type")
	public String action_type ;

	/*
	 * Landing page type
	 */
	@SerializedName("type")
	public String type;

	/*
	 * This fields can take any value, app designer want to keep.
	 */
	@SerializedName("customlink")
	public String customlink;

	/**
	 * No-argument constructor used by CREATOR to build an empty object before filling it.
	 */
	public LandingPage() {		
	}

	/**
	 * Fills the fields in place, reading in the same order that writeToParcel writes them.
	 */
	public LandingPage(Parcel in) {
		readFromParcel(in);
	}



	@Override
	public int describeContents() {
		// Zero signals that no file descriptors are carried in the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Write order is header, button_text, type, action_type, tagline, media_url, customlink,
		// content, subtitle; a reader that strays from this order shifts values into the wrong
		// fields.
		dest.writeString(header);
		dest.writeString(button_text);
		dest.writeString(type);
		dest.writeString(action_type);
		dest.writeString(tagline);
		dest.writeString(media_url);
		dest.writeString(customlink);
		dest.writeString(content);
		dest.writeString(subtitle);


	}

	/**
	 * Android uses this to rebuild objects from a Parcel; it repeats readFromParcel's sequence, so
	 * a field added to one must be added to the other.
	 */
	public static final Parcelable.Creator<LandingPage> CREATOR= new Parcelable.Creator<LandingPage>() {

		@Override
		public LandingPage createFromParcel(Parcel in) {
			LandingPage myobj = new LandingPage();

			myobj.header  = in.readString();
			myobj.button_text   = in.readString();
			myobj.type   = in.readString();
			myobj.action_type    = in.readString();
			myobj.tagline    = in.readString();
			myobj.media_url    = in.readString();
			myobj.customlink    = in.readString();
			myobj.content    = in.readString();
			myobj.subtitle    = in.readString();
			return myobj;
		}

		@Override
		public LandingPage[] newArray(int size) {
			return new LandingPage[size];
		}
	};

	public void readFromParcel(Parcel in) {

		header  = in.readString();
		button_text   = in.readString();
		type   = in.readString();
		action_type    = in.readString();
		tagline    = in.readString();
		media_url    = in.readString();
		customlink    = in.readString();
		content    = in.readString();
		subtitle   = in.readString();
	}

	public String getType(){
		return type;
	}

}
