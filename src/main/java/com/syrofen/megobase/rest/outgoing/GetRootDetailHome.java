/*
 * Outgoing request body for the root page detail call. The constructor takes the page name and
 * fixes country to IN. It reads the store id from BaseDataSupplier and the account id and token
 * from AuthorisedPreference. boxid is the only field left to the caller: it is set through
 * setBoxid and stays null until then.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.util.BaseDataSupplier;

public class GetRootDetailHome {

    @Expose
    @SerializedName("action")
    public String action = "getrootdetail";
    @Expose
    @SerializedName("page")
    public String page;

    @Expose
    @SerializedName("storeid")
    public  String storeid;
    @Expose
    @SerializedName("boxid")
    public String boxid;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;


    public GetRootDetailHome(Context context, String page)
    {

        country="IN";
        this.page = page;
        storeid=new BaseDataSupplier(context).getStoreId();
        mewardid=new AuthorisedPreference(context).getMewardId();
        tokenkey=new AuthorisedPreference(context).getTokenKey();

    }

    /**
     * Sets the box to request; call it before the object is serialized.
     */
    public void setBoxid(String boxid) {
        this.boxid = boxid;
    }
}
