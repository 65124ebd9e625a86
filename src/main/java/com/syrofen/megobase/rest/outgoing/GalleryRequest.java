/*
 * Outgoing Gson body that asks for gallery info. The constructor fills the account id and token
 * from AuthorisedPreference. galleryid and type stay null until the caller sets them before
 * serializing.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GalleryRequest {
    @Expose
    @SerializedName("action")
    public String action = "galleryinfo";

    @Expose
    @SerializedName("galleryid")
    public String galleryid;

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("type")
    public String type;



    public GalleryRequest(
            Context context) {
        super();

        // One preference object supplies both the id and the token.
        AuthorisedPreference syroFenPref = new AuthorisedPreference(context);
        mewardid = syroFenPref.getMewardId();

        tokenkey = syroFenPref.getTokenKey();

        }



}
