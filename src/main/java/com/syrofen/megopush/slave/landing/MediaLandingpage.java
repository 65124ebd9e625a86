/*
 * Landing page of kind "media" whose parcel form is the LandingPage fields followed by the
 * inherited media_url string. The parcel constructor and readFromParcel must read in the order
 * writeToParcel writes. mediafile takes no part in parcelling; Gson fills it from the "mediafile"
 * JSON key.
 */
package com.syrofen.megopush.slave.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megopush.LandingPage;

public class MediaLandingpage extends LandingPage{

	@SerializedName("mediafile")
	public String mediafile;

	  public static final Parcelable.Creator<MediaLandingpage> CREATOR = new Parcelable.Creator<MediaLandingpage>() {
	        @Override
	        public MediaLandingpage[] newArray(int size) {
	            return new MediaLandingpage[size];
	        }

	        @Override
	        public MediaLandingpage createFromParcel(Parcel source) {
	            return new MediaLandingpage(source);
	        }
	    };

	    public MediaLandingpage(Parcel parcel) {
	    	super(parcel);
	    	media_url = parcel.readString();
	        }

	    public MediaLandingpage() {
	    }


	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(media_url);
	}
	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		media_url = source.readString();
	}

	@Override
	public String getType() {
		return "media";
	}


}
