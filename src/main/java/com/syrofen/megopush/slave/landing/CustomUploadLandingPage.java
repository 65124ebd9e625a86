/*
 * Extends the LandingPage parcel layout with one string, customlink, and reports its kind as
 * "customupload". customlink is always written and read right after the base fields, so the parcel
 * constructor, writeToParcel and readFromParcel must keep that same order or every later value
 * shifts.
 */
package com.syrofen.megopush.slave.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrofen.megopush.LandingPage;

public class CustomUploadLandingPage extends LandingPage {

	public String customlink;

	public static final Parcelable.Creator<CustomUploadLandingPage> CREATOR = new Parcelable.Creator<CustomUploadLandingPage>() {
		@Override
		public CustomUploadLandingPage[] newArray(int size) {
			return new CustomUploadLandingPage[size];
		}

		@Override
		public CustomUploadLandingPage createFromParcel(Parcel source) {
			return new CustomUploadLandingPage(source);
		}
	};

	public CustomUploadLandingPage(Parcel parcel) {
		super(parcel);
		customlink = parcel.readString();
	}

	public CustomUploadLandingPage() {
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(customlink);
	}

	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		customlink = source.readString();
	}

	@Override
	public String getType() {
		// MegoPushLanding matches this tag to load customlink into a web view.
		return "customupload";
	}
}
