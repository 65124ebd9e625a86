/*
 * Gson model of one gallery image that also implements Parcelable, so it can be put into Android
 * Bundles and Intents. The Parcel constructor reads the three strings in exactly the order
 * writeToParcel writes them, and CREATOR builds instances through that constructor.
 */
package com.syrofen.megobase.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacebookImage_Data  implements Parcelable{

    @SerializedName("gallery_id")
    @Expose
     public String gallery_id;

    @SerializedName("gallery_name")
    @Expose
     public String gallery_name;

    @SerializedName("image")
    @Expose
     public String image;
    /**
     * This is the only constructor, so Gson creates instances without running one.
     */
    protected FacebookImage_Data(Parcel in) {
        gallery_id = in.readString();
        gallery_name = in.readString();
        image = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched to the reads above; swapping two lines would swap those values
        // on the receiving side.
        dest.writeString(gallery_id);
        dest.writeString(gallery_name);
        dest.writeString(image);
    }
    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    public static final Creator<FacebookImage_Data> CREATOR = new Creator<FacebookImage_Data>() {
        @Override
        public FacebookImage_Data createFromParcel(Parcel in) {
            return new FacebookImage_Data(in);
        }
        @Override
        public FacebookImage_Data[] newArray(int size) {
            return new FacebookImage_Data[size];
        }
    };
}
