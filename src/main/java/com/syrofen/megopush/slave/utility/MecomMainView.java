/*
 * Holds one catalogue item read from JSON by Gson, where each @SerializedName gives the field's
 * JSON key, and carries it between Android components as a Parcelable. writeToParcel, the Parcel
 * constructor and readFromParcel must read and write the same fields in the same order with
 * matching types. A new field must be added at the same position in all three.
 */
package com.syrofen.megopush.slave.utility;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MecomMainView implements Parcelable {

	public static final int ISFAVOURITE = 0;
	public static final int ISDOWNLOAD = 1;
	
	@SerializedName("id")
	@Expose
	public String id = "";

	@SerializedName("title")
	@Expose
	public String tittle = "";

	@SerializedName("subtitle")
	@Expose
	public String subtittle = "";

	@SerializedName("type")
	public String type;

	@SerializedName("imageurl")
	@Expose
	public String imageUrl = "";

	@SerializedName("date")
	@Expose
	public String installationDate = "";

	@SerializedName("ratingcount")
	@Expose
	public String ratingCount = "";

	@SerializedName("discounted_price")
	@Expose
	public String currentinappprice = "";
	
	@SerializedName("viewcount")
	@Expose
	public String viewcount = "";
	
	@SerializedName("discounted_credit")
	@Expose
	public String current_creditpoint = "";
	
	
	@SerializedName("version")
	@Expose
	public String version = "";
		
	@SerializedName("inapp_price")
	@Expose
	public String prevprice = "";
	
	@SerializedName("currency_type")
	@Expose
	public String currencysymbol = "";
	
	@SerializedName("totalcredit")
	@Expose
	public String prevcreditpoint = "";
	
	@SerializedName("discount_type_inapp")
	@Expose
	public String discount_type_inapp = "";
	
	@SerializedName("discount_inapp")
	@Expose
	public String discount_inapp = "";
	
	
	@SerializedName("discount_type_credit")
	@Expose
	public String discount_type_credit = "";
	
	@SerializedName("discount_credit")
	@Expose
	public String discount_credit = "";
	
	
	/**
	 * May be null; writeStringList writes a marker for null, and createStringArrayList turns it
	 * back into null.
	 */
	@SerializedName("custom_icon")
	@Expose
	public ArrayList<String> custom_icon;
	
	@SerializedName("custom_icon_position")
	@Expose
	public String custom_icon_position;
	
	/**
	 * Boxed, so writeValue and readValue keep a null value, which a plain writeInt could not.
	 */
	@SerializedName("custom_field")
	@Expose
	public Boolean custom_field = true;
	
	@SerializedName("stockstatus")
	@Expose
	public String stockstatus = "Available";
	
	@SerializedName("boxid")
	@Expose
	public String boxId;
	
	@SerializedName("description")
	@Expose
	public String description;
	
	@SerializedName("stock_quantity")
	@Expose
	public String stock_quantity;
	
	@SerializedName("product_cubeid")
	@Expose
	public String product_cubeid;
	
	@SerializedName("favourite")
	@Expose
	public int favourite;
	
	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order in both readers, starting with version.
		dest.writeString(version);
		dest.writeStringList(custom_icon);
		dest.writeString(custom_icon_position);
		dest.writeValue(custom_field);
	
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
		dest.writeInt(favourite);
	}

	/**
	 * Gson can use this no-arg constructor, so keys missing from the JSON keep the initial values,
	 * for example "" or "Available".
	 */
	public MecomMainView()
	{
		
	}
	
	/**
	 * Reads the fields back in exactly the order writeToParcel wrote them.
	 */
	public MecomMainView(Parcel in) {
		version = in.readString();
		custom_icon = in.createStringArrayList();
		custom_icon_position = in.readString();
		custom_field = (Boolean) in.readValue(Boolean.class.getClassLoader());
		
		boxId = in.readString();
		id = in.readString();
		tittle = in.readString();
		subtittle =  in.readString();
		
		description =  in.readString();
		imageUrl =  in.readString();
		installationDate =  in.readString();
		ratingCount =  in.readString();
		currentinappprice =  in.readString();
		
		viewcount =  in.readString();
		current_creditpoint =  in.readString();
		prevprice =  in.readString();
		currencysymbol =  in.readString();
		prevcreditpoint =  in.readString();
		discount_type_inapp =  in.readString();
		discount_inapp =  in.readString();
		discount_type_credit =  in.readString();
		discount_credit =  in.readString();
		stockstatus =  in.readString();
		stock_quantity =  in.readString();
		product_cubeid =  in.readString();
		favourite = in.readInt();
	}
	
	/**
	 * Android finds this creator by the field name CREATOR when it unpacks the object from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<MecomMainView> CREATOR
	        = new Parcelable.Creator<MecomMainView>() {
	    public MecomMainView createFromParcel(Parcel in) {
	        return new MecomMainView(in);
	    }

	    @Override
		public MecomMainView[] newArray(int size) {
	        return new MecomMainView[size];
	    }
	};
	
	/**
	 * Same reads as the Parcel constructor, but it refills this existing object.
	 */
	public void readFromParcel(Parcel in) {
		version = in.readString();
		custom_icon = in.createStringArrayList();
		custom_icon_position = in.readString();
		custom_field = (Boolean) in.readValue(Boolean.class.getClassLoader());
		
		boxId = in.readString();
		id = in.readString();
		tittle = in.readString();
		subtittle =  in.readString();
		
		description =  in.readString();
		imageUrl =  in.readString();
		installationDate =  in.readString();
		ratingCount =  in.readString();
		currentinappprice =  in.readString();
		
		viewcount =  in.readString();
		current_creditpoint =  in.readString();
		prevprice =  in.readString();
		currencysymbol =  in.readString();
		prevcreditpoint =  in.readString();
		discount_type_inapp =  in.readString();
		discount_inapp =  in.readString();
		discount_type_credit =  in.readString();
		discount_credit =  in.readString();
		stockstatus =  in.readString();
		stock_quantity =  in.readString();
		product_cubeid =  in.readString();
		favourite = in.readInt();
	}

    /**
     * Locks on the instance, but the field is also public and other fields have no lock, so the
     * lock orders only calls to these two methods.
     */
    public synchronized String getBoxId() {
        return boxId;
    }

    public synchronized void setBoxId(String boxId) {
        this.boxId = boxId;
    }
}
