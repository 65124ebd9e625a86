/*
 * Describes one product variant as Gson reads it, with prices, stock and flags kept as strings and
 * nested group addon variants in a list; MecomMainView.clone copies each element through clone.
 */
package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VariantDetials implements Serializable,Cloneable {

    @Expose
    @SerializedName(value = "title")
    public String title;

    @Expose
    @SerializedName(value = "discounted_price")
    public String discounted_price;

    @Expose
    @SerializedName(value = "price")
    public String price;

    @Expose
    @SerializedName(value = "stock_quantity")
    public String stock_quantity;

    @Expose
    @SerializedName(value = "cube_id")
    public String cube_id;

    @Expose
    @SerializedName(value = "parent_id")
    public String parent_id;

    @Expose
    @SerializedName(value = "is_default")
    public String is_default;

    @Expose
    @SerializedName(value = "attribute_list")
    public String attribute_list;

    @Expose
    @SerializedName(value = "variant_list_type")
    public String variant_list_type;

    /**
     * The JSON key group_addon_variant_detials fills groupAddonVariant.
     */
    @Expose
    @SerializedName(value = "group_addon_variant_detials")
    public ArrayList<GroupAddonVariant> groupAddonVariant;

    /**
     * super.clone copies fields by reference, so a cloned variant shares its groupAddonVariant
     * list and that list's elements with the original.
     */
    @Override
    protected VariantDetials clone() throws CloneNotSupportedException {
        VariantDetials ob=(VariantDetials) super.clone();

        return ob;
    }
}
