/*
 * Carries a booked item's id, quantity and store, and passes them between Android components as a
 * Parcelable.
 */
package com.syrofen.megowallet.slave.cart_database;

import android.os.Parcel;
import android.os.Parcelable;

public class CartItemBooking implements Parcelable
{
	public String cube_id;
	public String quantity;
	public String storeid = "NA";
	public String itemName;
	public int quantityLeft;
	public String mode;
	public String custom = "";
	public CartItemBooking()
	{
	}
	
	/**
	 * Reads in the order writeToParcel writes; only these three fields travel, so a copy has null
	 * itemName and mode, quantityLeft 0 and custom as "".
	 */
	private CartItemBooking(Parcel in)
	{
		cube_id = in.readString();
		quantity= in.readString();
		storeid = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(cube_id);
		dest.writeString(quantity);
		dest.writeString(storeid);
		
	}
	
	public static final Creator<CartItemBooking> CREATOR = new Creator<CartItemBooking>() 
	{
		public CartItemBooking createFromParcel(Parcel in) 
		{
			return new CartItemBooking(in);
		}

		public CartItemBooking[] newArray(int size) 
		{
			return new CartItemBooking[size];
		}
	};
}
