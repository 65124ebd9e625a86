/*
 * Request body for fetching items by selected tags. Gson serializes it under the shown names, and
 * the tag ids go out as the tag_id array. Token, meward id and store id are read from
 * MainApplication when an instance is built, so they reflect its state at that moment. Only page
 * and tags come from the caller.
 */
package com.syrofen.megopublish.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

import java.util.ArrayList;

public class TagDataSelect {

    @Expose
    @SerializedName("country")
    public String country = "IN";

    @Expose
    @SerializedName("type")
    public String type = "tag";

    @Expose
    @SerializedName("action")
    public String action = "nextlevel";

    @Expose
    @SerializedName("StoreTiming")
    public String StoreTiming = "Server";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = MainApplication.getTokenKey();

    @Expose
    @SerializedName("mewardid")
    public String mewardid = MainApplication.getMewardId();

    @Expose
    @SerializedName("storeid")
    public String storeid = MainApplication.getStoreId();

    @Expose
    @SerializedName("page")
    public String page;

    @Expose
    @SerializedName("tag_id")
    public ArrayList<String> tags;



    public TagDataSelect(String page, ArrayList<String> tags) {
        this.page = page;
        this.tags = tags;
    }



}
