package com.syrofen.megowallet.slave.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Address entry. Equality is decided by title or name rather than by id.
 */
public class AddressList {


    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("storeid")
    public String storeid;

    @Expose
    @SerializedName("storetype")
    public String storetype;


    /**
     * This casts without checking the type, so passing an object that is not an AddressList throws
     * ClassCastException.
     */
    @Override
    public boolean equals(Object obj) {
        AddressList addressList = (AddressList) obj;

        // When the argument's title is set, titles decide equality. This throws if this object's
        // title is null.
        if (addressList.title != null) {
            return this.title.equals(addressList.title);

        } else if (addressList.name != null) {
            // Name is used only when the argument's title is null. This throws if this object's
            // name is null.
            return this.name.equals(addressList.name);

        }
        // When both title and name are null, equality falls back to Object identity.
        return super.equals(obj);
    }
}
