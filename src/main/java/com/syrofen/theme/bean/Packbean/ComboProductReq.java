/*
 * Gson model for one product inside a combo: price, image, title, icon and three ids that link it
 * to its combo box and cube. Each field is bound to its JSON key by @SerializedName.
 */
package com.syrofen.theme.bean.Packbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComboProductReq implements Serializable {

    @Expose
    @SerializedName("product_price")
    public String productprice;
    @Expose
    @SerializedName("product_image")
    public String productimage;
    /**
     * Filled from the plain JSON key title, not a product-prefixed key.
     */
    @Expose
    @SerializedName("title")
    public String producttittle;
    @Expose
    @SerializedName("combo_box_id")
    public String combo_box_id;
    @Expose
    @SerializedName("cube_id")
    public String cubeid;

    @Expose
    @SerializedName("icon_image")
    public String iconimage;

    @Expose
    @SerializedName("product_cube_id")
    public String product_cube_id;



}
