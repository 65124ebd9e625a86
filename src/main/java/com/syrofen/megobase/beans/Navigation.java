/*
 * Gson model of one navigation menu entry with icon, title, page type, box id, store ids and a
 * list of NavigationChild entries. It is both Serializable, which carries every field including
 * the children, and Parcelable, which carries only four strings.
 */
package com.syrofen.megobase.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Navigation implements Parcelable,Serializable{
    /**
     * Read from the JSON key "boxId" with a capital I, though the field is lower case.
     */
    @SerializedName("boxId")
    @Expose
    public String boxid;

    @SerializedName("icon")
    @Expose
    public String icon;
    /**
     * Primitive, so 0 when the key is absent.
     */
    @SerializedName("hardcodeicon")
    @Expose
    public int hardcodeicon;

    @SerializedName("pagetitle")
    @Expose
    public String pagetitle;
    @SerializedName("pagetype")
    @Expose
    public String pagetype;
    @SerializedName("store_id")
    @Expose
    public ArrayList<String> store_id;

    @SerializedName("child")
    @Expose
    public List<NavigationChild> navigationChild = new ArrayList<NavigationChild>();

    // Only the page fields travel through a Parcel; children, store ids and the icon resource do not.
    protected Navigation(Parcel in) {

        // Reads in the order writeToParcel writes: page type, title, icon, box id.
        pagetype = in.readString();
        pagetitle = in.readString();
        icon = in.readString();
        boxid = in.readString();
    }

    /**
     * Gson uses this constructor, so field initializers such as the empty child list run.
     */
    public Navigation(){}

    @Override
    public int describeContents() {
      return 0;
        }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; a mismatch would put values into the wrong
        // fields.
        dest.writeString(pagetype);
        dest.writeString(pagetitle);
        dest.writeString(icon);
        dest.writeString(boxid);
    }
    public static final Creator<Navigation> CREATOR = new Creator<Navigation>() {
        @Override
        public Navigation createFromParcel(Parcel in) {
            return new Navigation(in);
        }
        @Override
        public Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };

}
