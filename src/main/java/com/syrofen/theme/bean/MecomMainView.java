/*
 * Holds one catalogue entry that Gson fills from JSON through the @SerializedName keys, and moves
 * part of it between Android components as a Parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel walk one shared sequence of 32 values, and CREATOR hands a parcel to that
 * constructor. getType turns the type string into an int code. hashCode and equals key mainly on
 * product_cubeid. clone gives each copy its own variant list but shares the other references.
 */
package com.syrofen.theme.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.theme.bean.Packbean.CartIAddontemPublish;
import com.syrofen.theme.bean.Packbean.ComboMainReq;

import java.util.ArrayList;

/**
 * Cloneable lets clone call Object.clone without CloneNotSupportedException, and Parcelable lets
 * instances travel in an Android Parcel.
 */
public class MecomMainView implements Parcelable, Cloneable {

    public final static int ISFAVOURITE = 0, ISDOWNLOAD = 1;

    @Expose
    @SerializedName("boxid")
    public String boxId;

    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("end_time")
    public String end_time;
    @Expose
    @SerializedName("start_time")
    public String start_time;
    @Expose
    @SerializedName("stock_quantity")
    public String stock_quantity;
    @Expose
    @SerializedName("product_cubeid")
    public String product_cubeid;
    @Expose
    @SerializedName("favourite")
    public int favourite;
    @Expose
    @SerializedName("product_type")
    public String product_type;
    @Expose
    @SerializedName("next_available_time")
    public String next_available_time;
    /**
     * Gson can build this object through the no-arg constructor, so a field with an initializer
     * keeps it when its key is absent from the JSON; here that default is "".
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
    @SerializedName("youtube_file_name")
    public String youtube_file_name = "";
    @Expose
    @SerializedName("date")
    public String installationDate = "";
    @Expose
    @SerializedName("ratingcount")
    public String ratingCount = "";
    @Expose
    @SerializedName("discounted_price")
    public String currentinappprice = "";
    @Expose
    @SerializedName("viewcount")
    public String viewcount = "";
    @Expose
    @SerializedName("discounted_credit")
    public String current_creditpoint = "";
    @Expose
    @SerializedName("version")
    public String version = "";
    /**
     * The inapp_price value lands in prevprice, which getPrevprice parses as a double.
     */
    @Expose
    @SerializedName("inapp_price")
    public String prevprice = "";
    /**
     * The keys cross over: currency_type fills currencysymbol and, below, currency_symbol fills
     * currencyCode.
     */
    @Expose
    @SerializedName("currency_type")
    public String currencysymbol = "";
    @Expose
    @SerializedName("currency_symbol")
    public String currencyCode = "";
    @Expose
    @SerializedName("totalcredit")
    public String prevcreditpoint = "";
    /**
     * customtags, addonproducts and comboproducts come only from JSON; the parcel carries none of
     * them, so an unparcelled copy has them null.
     */
    @Expose
    @SerializedName("customtags")
    public CustomTag customtags;
    @Expose
    @SerializedName("addonproducts")
    public ArrayList<CartIAddontemPublish> addonproducts;
    @Expose
    @SerializedName("comboproducts")
    public ArrayList<ComboMainReq> comboproducts;
    public String addonPreviousPrice;
    @SerializedName("type")
    public String type = "category";
    @Expose
    @SerializedName("discount_type_inapp")
    public String discount_type_inapp = "";
    @Expose
    @SerializedName("discount_inapp")
    public String discount_inapp = "";
    @Expose
    @SerializedName("discount_type_credit")
    public String discount_type_credit = "";
    @Expose
    @SerializedName("discount_credit")
    public String discount_credit = "";
    @Expose
    @SerializedName("custom_field")
    public Boolean custom_field = true;
    @Expose
    @SerializedName("stockstatus")
    public String stockstatus = "Available";
    @Expose
    @SerializedName("catID")
    public String catId = "NA";

    @Expose
    @SerializedName("label_text")
    public ArrayList<String> label_text;
    @Expose
    @SerializedName("label_image")
    public ArrayList<String> label_image;

    @Expose
    @SerializedName("custom_icon_position")
    public String custom_icon_position;

    @Expose
    @SerializedName("freebie_coupon_code")
    public String freebie_coupon_code;

    /**
     * isAds carries no annotation and is not parcelled, so an unparcelled copy starts false.
     */
    public boolean isAds = false;
    @Expose
    @SerializedName("is_available")
    public String is_available = "true";
    @Expose
    @SerializedName("attribute_type")
    public String attribute_type = "NA";
    @Expose
    @SerializedName("variant_title")
    public String variant_title;

    /**
     * Field initializers run in declaration order while boxId is still null, so childboxid starts
     * null; only an assignment or the parcel read fills it.
     */
    public String childboxid = boxId;
    public String parent_boxid_cart;
    @Expose
    @SerializedName("product_attribute_type")
    public String product_attribute_type = "NA";
    @Expose
    @SerializedName("variant_detials")
    public ArrayList<VariantDetials> variant_detials;

    public String is_availabletime = "true";

    /**
     * parent_boxid_cart has no JSON key annotation and is not parcelled, so this "NA" stands until
     * code assigns it.
     */
    public MecomMainView() {
        parent_boxid_cart = "NA";
    }

    /**
     * Maps category to 0, subcategory to 1, pack to 3, item to 4, album to 6 and any other text to
     * -1; 2 and 5 never occur. A null type, which a parcel can carry, makes the String switch
     * throw NullPointerException. Example: "album" returns 6, while "Album" returns -1 because
     * matching is case-sensitive.
     */
    public synchronized int getType() {
        switch (type) {
            case "category":
                return 0;
            case "subcategory":
                return 1;
            case "pack":
                return 3;
            case "album":
                return 6;
            case "item":
                return 4;
        }
        return -1;
    }

    /**
     * Reads in exactly the order writeToParcel writes: 31 strings with one int (favourite) at
     * position 24. Adding, removing or moving a field on one side shifts every later read.
     */
    public MecomMainView(Parcel dest) {
        // parent_boxid_cart is not in the parcel, so it is set to "NA" here as in the no-arg
        // constructor. Fields not read below, such as catId and the lists, keep their initializer
        // values because initializers run before this body.
        parent_boxid_cart = "NA";
        boxId = dest.readString();
        this.id = dest.readString();
        this.tittle = dest.readString();
        this.subtittle = dest.readString();
        this.description = dest.readString();
        this.imageUrl = dest.readString();
        this.youtube_file_name = dest.readString();
        this.installationDate = dest.readString();
        this.ratingCount = dest.readString();
        this.currentinappprice = dest.readString();
        this.viewcount = dest.readString();
        this.current_creditpoint = dest.readString();
        this.prevprice = dest.readString();
        this.currencysymbol = dest.readString();
        this.currencyCode = dest.readString();
        this.prevcreditpoint = dest.readString();
        this.discount_type_inapp = dest.readString();
        this.discount_inapp = dest.readString();
        this.discount_type_credit = dest.readString();
        this.discount_credit = dest.readString();
        this.stockstatus = dest.readString();
        this.stock_quantity = dest.readString();
        this.product_cubeid = dest.readString();
        this.favourite = dest.readInt();
        this.product_type = dest.readString();
        this.next_available_time = dest.readString();
        this.is_available = dest.readString();
        this.attribute_type = dest.readString();
        this.childboxid = dest.readString();
        this.product_attribute_type = dest.readString();
        this.version = dest.readString();
        this.type = dest.readString();
    }

    /**
     * Parses prevprice on each call: "12.50" gives 12.5, the default "" throws
     * NumberFormatException, and a null value throws NullPointerException.
     */
    public Double getPrevprice() {
        return Double.parseDouble(prevprice);
    }

    public synchronized String getBoxId() {
        return boxId;
    }

    public synchronized void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a parcel written by
     * writeToParcel, and newArray to allocate a typed array of null slots.
     */
    public static final Creator<MecomMainView> CREATOR = new Creator<MecomMainView>() {

        @Override
        public MecomMainView createFromParcel(Parcel source) {
            return new MecomMainView(source);
        }

        @Override
        public MecomMainView[] newArray(int size) {
            return new MecomMainView[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so null fields round-trip as null. Only these 32 values cross the
     * parcel; the lists, customtags, catId, custom_field, variant_title, variant_detials, isAds
     * and the other fields not written here do not.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boxId);
        dest.writeString(this.id);
        dest.writeString(this.tittle);
        dest.writeString(this.subtittle);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.youtube_file_name);
        dest.writeString(this.installationDate);
        dest.writeString(this.ratingCount);
        dest.writeString(this.currentinappprice);
        dest.writeString(this.viewcount);
        dest.writeString(this.current_creditpoint);
        dest.writeString(this.prevprice);
        dest.writeString(this.currencysymbol);
        dest.writeString(this.currencyCode);
        dest.writeString(this.prevcreditpoint);
        dest.writeString(this.discount_type_inapp);
        dest.writeString(this.discount_inapp);
        dest.writeString(this.discount_type_credit);
        dest.writeString(this.discount_credit);
        dest.writeString(this.stockstatus);
        dest.writeString(this.stock_quantity);
        dest.writeString(this.product_cubeid);
        dest.writeInt(this.favourite);
        dest.writeString(this.product_type);
        dest.writeString(this.next_available_time);
        dest.writeString(this.is_available);
        dest.writeString(this.attribute_type);
        dest.writeString(this.childboxid);
        dest.writeString(this.product_attribute_type);
        dest.writeString(this.version);
        dest.writeString(this.type);
    }

    /**
     * Reads the values in the order writeToParcel writes them, like the Parcel constructor.
     */
    public void readFromParcel(Parcel dest) {
        // Unlike the Parcel constructor, this overwrites an existing object and leaves
        // parent_boxid_cart and every field not read below unchanged.
        this.boxId = dest.readString();
        this.id = dest.readString();
        this.tittle = dest.readString();
        this.subtittle = dest.readString();
        this.description = dest.readString();
        this.imageUrl = dest.readString();
        this.youtube_file_name = dest.readString();
        this.installationDate = dest.readString();
        this.ratingCount = dest.readString();
        this.currentinappprice = dest.readString();
        this.viewcount = dest.readString();
        this.current_creditpoint = dest.readString();
        this.prevprice = dest.readString();
        this.currencysymbol = dest.readString();
        this.currencyCode = dest.readString();
        this.prevcreditpoint = dest.readString();
        this.discount_type_inapp = dest.readString();
        this.discount_inapp = dest.readString();
        this.discount_type_credit = dest.readString();
        this.discount_credit = dest.readString();
        this.stockstatus = dest.readString();
        this.stock_quantity = dest.readString();
        this.product_cubeid = dest.readString();
        this.favourite = dest.readInt();
        this.product_type = dest.readString();
        this.next_available_time = dest.readString();
        this.is_available = dest.readString();
        this.attribute_type = dest.readString();
        this.childboxid = dest.readString();
        this.product_attribute_type = dest.readString();
        this.version = dest.readString();
        this.type = dest.readString();
    }

    @Override
    public int hashCode() {
        // Hashes product_cubeid, or boxId when product_cubeid is null; with both null the call
        // throws NullPointerException. Example: product_cubeid "P1" hashes as "P1".hashCode()
        // whatever boxId holds.
        return (product_cubeid == null ? boxId : product_cubeid).hashCode();
    }

    /**
     * Equality compares product_cubeid alone. A null product_cubeid on the other object gives
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        // A null product_cubeid on this object with a non-null one on obj also gives false, since
        // String.equals(null) is false; boxId and all other fields are ignored.
        if (obj instanceof MecomMainView && ((MecomMainView) obj).product_cubeid != null
                && ((MecomMainView) obj).product_cubeid.equals(this.product_cubeid))
            return true;
        else
            return false;
    }

    @Override
    public MecomMainView clone() throws CloneNotSupportedException {
        // Object.clone copies every field by reference, so without the next step the copy would
        // share variant_detials and its elements with this object.
        MecomMainView ob = (MecomMainView) super.clone();

        // The copy always gets a fresh list, empty when this one is null or empty and otherwise
        // filled with per-element clones; addonproducts, comboproducts and the label lists stay
        // shared.
        ob.variant_detials = new ArrayList<>();
        if (this.variant_detials != null && this.variant_detials.size() > 0) {

            for (VariantDetials child : this.variant_detials)
                ob.variant_detials.add(child.clone());

        }

        return ob;
    }
}
