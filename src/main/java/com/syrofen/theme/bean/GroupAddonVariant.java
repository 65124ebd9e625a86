/*
 * Gson-mapped section of add-on products. It holds a section type, title, subtitle, icon, whether
 * an add-on is mandatory, a selection limit kept as text, and the AddOnProducts list. It is
 * Serializable, so it can travel in a Bundle as long as AddOnProducts is too.
 */
package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopublish.addonnew.AddOnProducts;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupAddonVariant implements Serializable
{
    @SerializedName("section_type")
    @Expose
    public String section_type;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("sub_title")
    @Expose
    public String sub_title;

    @SerializedName("icon")
    @Expose
    public String icon;

    @SerializedName("is_addon_mandatory")
    @Expose
    public boolean is_addon_mandatory;

    @SerializedName("max_selection")
    @Expose
    public String max_selection;

    @SerializedName("addon_product")
    @Expose
    public ArrayList<AddOnProducts> addon_product;
}
