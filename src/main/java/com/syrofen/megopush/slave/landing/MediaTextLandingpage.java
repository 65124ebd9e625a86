/*
 * Landing page of kind "textmediaboth" that appends tagline and then media_url, both inherited
 * from LandingPage, after the base parcel fields. Both readers and writeToParcel use this same
 * order, and swapping the two lines on one side only would put the tagline into media_url.
 * MegoPushLanding casts to this class to show the tagline.
 */
package com.syrofen.megopush.slave.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrofen.megopush.LandingPage;

public class MediaTextLandingpage extends LandingPage{

	 public static final Parcelable.Creator<MediaTextLandingpage> CREATOR = new Parcelable.Creator<MediaTextLandingpage>() {
	        @Override
	        public MediaTextLandingpage[] newArray(int size) {
	            return new MediaTextLandingpage[size];
	        }

	        @Override
	        public MediaTextLandingpage createFromParcel(Parcel source) {
	            return new MediaTextLandingpage(source);
	        }
	    };

	    public MediaTextLandingpage(Parcel parcel) {
	    	super(parcel);
	    	tagline = parcel.readString();
	    	media_url = parcel.readString();
	        }

	  public MediaTextLandingpage() {
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(tagline);
		dest.writeString(media_url);
	}
	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		tagline = source.readString();
		media_url = source.readString();
	}
	
	@Override
	public String getType() {
		return "textmediaboth";
	}


}
