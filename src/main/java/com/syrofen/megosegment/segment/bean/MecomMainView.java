/*
 * Carries one catalog entry that Gson reads from JSON and that Android passes between components
 * as a Parcelable. writeToParcel, the CREATOR, the Parcel constructor and readFromParcel all walk
 * one fixed field sequence, so adding or reordering a field means changing all four together, or
 * later reads land on the wrong fields. getType turns the textual type into a numeric code. type,
 * custom_field, custom_icon and custom_icon_position are never written to the parcel.
 */
package com.syrofen.megosegment.segment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MecomMainView implements Parcelable {

	public static final int ISFAVOURITE = 0;
	public static final int ISDOWNLOAD = 1;

	/**
	 * The "" defaults survive when Gson builds the object through the no-arg constructor and the
	 * JSON has no matching key.
	 */
	@Expose
	@SerializedName("id")
	public String id = "";

	@Expose
	@SerializedName("title")
	public String tittle = "";

	@Expose
	@SerializedName("subtitle")
	public String subtittle = "";

	@Expose
	@SerializedName("imageurl")
	public String imageUrl = "";

	@Expose
	@SerializedName(value = "date")
	public String installationDate = "";

	@Expose
	@SerializedName(value = "ratingcount")
	public String ratingCount = "";

	@Expose
	@SerializedName(value = "discounted_price")
	public String currentinappprice = "";

	@Expose
	@SerializedName(value = "viewcount")
	public String viewcount = "";

	@Expose
	@SerializedName(value = "discounted_credit")
	public String current_creditpoint = "";

	@Expose
	@SerializedName(value = "version")
	public String version = "";

	@Expose
	@SerializedName(value = "inapp_price")
	public String prevprice = "";

	@Expose
	@SerializedName(value = "currency_type")
	public String currencysymbol = "";

	@Expose
	@SerializedName(value = "totalcredit")
	public String prevcreditpoint = "";

	@Expose
	@SerializedName(value = "discount_type_inapp")
	public String discount_type_inapp = "";

	@Expose
	@SerializedName(value = "discount_inapp")
	public String discount_inapp = "";

	@Expose
	@SerializedName(value = "discount_type_credit")
	public String discount_type_credit = "";

	@Expose
	@SerializedName(value = "discount_credit")
	public String discount_credit = "";

	/**
	 * Not parcelled, so every unparcelled copy holds true whatever the sender had.
	 */
	@Expose
	@SerializedName(value = "custom_field")
	public Boolean custom_field = true;

	/**
	 * Defaults to "Available" only when the JSON omits the key; a parcel restores the written
	 * value.
	 */
	@Expose
	@SerializedName(value = "stockstatus")
	public String stockstatus = "Available";

	@Expose
	@SerializedName(value = "boxid")
	public String boxId;

	@SerializedName(value = "type")
	public String type;

	@Expose
	@SerializedName(value = "description")
	public String description;

	@Expose
	@SerializedName(value = "stock_quantity")
	public String stock_quantity;

	@Expose
	@SerializedName(value = "product_cubeid")
	public String product_cubeid;

	/**
	 * custom_icon and custom_icon_position are not parcelled and stay null after unparcelling.
	 */
	@Expose
	@SerializedName(value = "custom_icon")
	public ArrayList<String> custom_icon;

	@Expose
	@SerializedName(value = "custom_icon_position")
	public String custom_icon_position;

	/**
	 * This is the only primitive field; it travels last in the parcel as an int.
	 */
	@Expose
	@SerializedName("favourite")
	public int favourite;

	/**
	 * Used by the CREATOR and, being no-arg, lets Gson keep the field initializers.
	 */
	public MecomMainView() {

	}
	
	/**
	 * Matches the strings case-sensitively: "pack" gives 3 but "Pack" gives -1, and codes 2 and 5
	 * are never returned. A switch on a String calls hashCode, so a null type throws
	 * NullPointerException; because type is not parcelled, an unparcelled instance has null type
	 * unless it is set afterwards.
	 */
	public synchronized int getType()
	{
		      switch (type) {
			
		         case "category":return 0;
		         case "subcategory": return 1;
		         case "pack":    return 3;
		         case "item":    return 4;
		         case "album":   return 6;
		         default:        return -1;  
		      }
	}

	/**
	 * Builds through the no-arg constructor and then reads in writeToParcel order, rather than
	 * delegating to the Parcel constructor, so the two read paths must be kept in step by hand.
	 */
	public static final Parcelable.Creator<MecomMainView> CREATOR = new Parcelable.Creator<MecomMainView>() {

		@Override
		public MecomMainView createFromParcel(Parcel source) {
			MecomMainView f = new MecomMainView();
			f.boxId = source.readString();
			f.id = source.readString();
			f.tittle = source.readString();
			f.subtittle = source.readString();
			f.description = source.readString();
			f.imageUrl = source.readString();
			f.installationDate = source.readString();
			f.ratingCount = source.readString();

			f.currentinappprice = source.readString();
			f.viewcount = source.readString();
			f.current_creditpoint = source.readString();
			f.prevprice = source.readString();
			f.currencysymbol = source.readString();
			f.prevcreditpoint = source.readString();
			f.discount_type_inapp = source.readString();
			f.discount_inapp = source.readString();
			f.discount_type_credit = source.readString();
			f.discount_credit = source.readString();
			f.stockstatus = source.readString();

			f.stock_quantity = source.readString();
			f.product_cubeid = source.readString();
			f.version = source.readString();
			// Read with readInt to match the final writeInt; reading it as a string would misalign
			// the parcel.
			f.favourite = source.readInt();

			return f;
		}

		@Override
		public MecomMainView[] newArray(int size) {
			return new MecomMainView[size];
		}
	};

	/**
	 * Repeats the CREATOR's read sequence field for field; the CREATOR does not call this
	 * constructor.
	 */
	public MecomMainView(Parcel in) {
		boxId = in.readString();
		id = in.readString();
		tittle = in.readString();
		subtittle = in.readString();
		description = in.readString();
		imageUrl = in.readString();
		installationDate = in.readString();
		ratingCount = in.readString();

		currentinappprice = in.readString();
		viewcount = in.readString();
		current_creditpoint = in.readString();
		prevprice = in.readString();
		currencysymbol = in.readString();
		prevcreditpoint = in.readString();
		discount_type_inapp = in.readString();
		discount_inapp = in.readString();
		discount_type_credit = in.readString();
		discount_credit = in.readString();
		stockstatus = in.readString();
		stock_quantity = in.readString();
		product_cubeid = in.readString();
		version = in.readString();

		favourite = in.readInt();
	}

	@Override
	public int describeContents() {
		// Zero declares that the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * Write order defines the parcel layout: boxId first, the 22 strings, then favourite as an
	 * int.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// A null field is written as a null string and comes back as null, replacing the ""
		// default on the receiving side.
		dest.writeString(boxId);
		dest.writeString(id);
		dest.writeString(tittle);
		dest.writeString(subtittle);
		dest.writeString(description);
		dest.writeString(imageUrl);
		dest.writeString(installationDate);
		dest.writeString(ratingCount);

		dest.writeString(currentinappprice);
		dest.writeString(viewcount);
		dest.writeString(current_creditpoint);
		dest.writeString(prevprice);
		dest.writeString(currencysymbol);
		dest.writeString(prevcreditpoint);
		dest.writeString(discount_type_inapp);
		dest.writeString(discount_inapp);
		dest.writeString(discount_type_credit);
		dest.writeString(discount_credit);
		dest.writeString(stockstatus);
		dest.writeString(stock_quantity);
		dest.writeString(product_cubeid);
		dest.writeString(version);

		dest.writeInt(favourite);

	}

	/**
	 * Locks this instance, the same monitor used by getType and setBoxId.
	 */
	public synchronized String getBoxId() {
		return boxId;
	}

	public synchronized void setBoxId(String boxId) {
		this.boxId = boxId;
	}

	/**
	 * Overwrites an existing instance in place using the same sequence; fields outside that
	 * sequence keep their current values.
	 */
	public void readFromParcel(Parcel in) {
		boxId = in.readString();
		id = in.readString();
		tittle = in.readString();
		subtittle = in.readString();
		description = in.readString();
		imageUrl = in.readString();
		installationDate = in.readString();
		ratingCount = in.readString();

		currentinappprice = in.readString();
		viewcount = in.readString();
		current_creditpoint = in.readString();
		prevprice = in.readString();
		currencysymbol = in.readString();
		prevcreditpoint = in.readString();
		discount_type_inapp = in.readString();
		discount_inapp = in.readString();
		discount_type_credit = in.readString();
		discount_credit = in.readString();
		stockstatus = in.readString();
		stock_quantity = in.readString();
		product_cubeid = in.readString();
		version = in.readString();

		favourite = in.readInt();

	}
}
