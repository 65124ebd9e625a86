/*
 * Gson model of one image with a thumbnail and a full-size image; it is both Parcelable and
 * Serializable, so it can travel either way between Android components.
 */
package com.syrofen.megobase.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image_Data  implements Parcelable,Serializable {


    @SerializedName("thumb")
    @Expose
     public String thumb;

    /**
     * The JSON key "image" fills the field named BigImage.
     */
    @SerializedName("image")
    @Expose
    public String BigImage;
    /**
     * Reads thumb then the full image, the same order writeToParcel writes them; keep the two in
     * step.
     */
    protected Image_Data(Parcel in) {
        thumb = in.readString();
        BigImage = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(BigImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image_Data> CREATOR = new Creator<Image_Data>() {
        @Override
        public Image_Data createFromParcel(Parcel in) {
            return new Image_Data(in);
        }

        @Override
        public Image_Data[] newArray(int size) {
            return new Image_Data[size];
        }
    };
}
