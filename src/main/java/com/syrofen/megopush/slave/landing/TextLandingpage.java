/*
 * Landing page of kind "text" carrying the inherited subtitle and content strings after the
 * LandingPage parcel fields. writeToParcel emits subtitle then content, and both the parcel
 * constructor and readFromParcel read them back in that order. MegoPushLanding casts to this class
 * to fill its subtitle and body text views.
 */
package com.syrofen.megopush.slave.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrofen.megopush.LandingPage;

public class TextLandingpage extends LandingPage{

	public static final Parcelable.Creator<TextLandingpage> CREATOR = new Parcelable.Creator<TextLandingpage>() {
		@Override
		public TextLandingpage[] newArray(int size) {
			return new TextLandingpage[size];
		}

		@Override
		public TextLandingpage createFromParcel(Parcel source) {
			return new TextLandingpage(source);
		}
	};

	public TextLandingpage(Parcel parcel) {
		super(parcel);
		subtitle = parcel.readString();
		content = parcel.readString();
	}

	public TextLandingpage() {
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(subtitle);
		dest.writeString(content);
	}
	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		subtitle = source.readString();
		content = source.readString();
	}

	@Override
	public String getType() {
		return "text";
	}

}
