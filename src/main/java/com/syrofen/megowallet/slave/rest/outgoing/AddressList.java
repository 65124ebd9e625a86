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
     * Returns false when the argument is not an AddressList.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AddressList)) {
            return false;
        }
        AddressList addressList = (AddressList) obj;

        // When the argument's title is set, titles decide equality.
        if (addressList.title != null) {
            return addressList.title.equals(this.title);

        } else if (addressList.name != null) {
            // Name is used only when the argument's title is null.
            return addressList.name.equals(this.name);

        }
        // When both title and name are null, equality falls back to Object identity.
        return super.equals(obj);
    }
}
