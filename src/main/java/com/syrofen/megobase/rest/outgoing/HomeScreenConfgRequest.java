/*
 * Outgoing body for the default pages config call. Instead of stored credentials, it sends a fixed
 * Android id and a token joined from app resource strings, along with the current screen size in
 * pixels. page_box_id stays null until the caller sets it. StoreTiming and os are fixed values.
 */
package com.syrofen.megobase.rest.outgoing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import mig.mebase.handler.R;

public class HomeScreenConfgRequest {

    @Expose
    @SerializedName("page_box_id")
    public String page_box_id;

    @Expose
    @SerializedName("action")
    public String action = "GetDefaultPagesConfig";

    @Expose
    @SerializedName("mewardid")
    public String mewardid = "";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = "";

    @Expose
    @SerializedName("storeid")
    public String storeid = "NA";
    @Expose
    @SerializedName("StoreTiming")
    public String StoreTiming = "Server";
    @Expose
    @SerializedName("width")
    public int width;

    @Expose
    @SerializedName("height")
    public int height;

    @Expose
    @SerializedName("os")
    public String os;

    public HomeScreenConfgRequest(Context context) {
        AuthorisedPreference syroFenPref = new AuthorisedPreference(context);

        // The cast requires an Activity context; an application or service context throws
        // ClassCastException here.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        Point size = new Point();

        // getSize fills the Point with the display size in pixels; for example, a 1080 by 2220
        // display gives width 1080 and height 2220.
        display.getSize(size);

        width = size.x;

        height = size.y;

        os = "Android";

        // A fixed value is sent rather than the stored account id, matching the leading Android
        // part of the token.
        mewardid = "Android";

        // token is composed from the app's developer id, app id and app secret resources
        tokenkey = "Android" + "_" + context.getResources().getString(R.string.devId) + "_" + context.getResources().getString(R.string.appId)
                + "_" + context.getResources().getString(R.string.appSecret);

        System.out.println("<<<checking"+" fetchConfig MegoBaseController mewardid" +this.mewardid);

    }

}
