/*
 * Gson body for the gethookdata action, which asks for one segment's data using the caller's
 * segment id and type.
 */
package com.syrofen.megosegment.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.prefrences.MegoSegmentPreference;

public class SegementRequest {

    @SerializedName("action")
    @Expose
    public String action = "gethookdata";

    @SerializedName("mewardid")
    @Expose
    public String mewardid;

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    @SerializedName("storeid")
    @Expose
    public String storeid;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("segment_id")
    @Expose
    public String segment_id;
    /**
     * Takes the credentials from AuthorisedPreference and the store id from MegoSegmentPreference.
     * A store id that was never saved comes back as an empty string, not null, so the request is
     * still built.
     */
    public SegementRequest(Context context, String segmentid, String type) {
        AuthorisedPreference authPrefrence = new AuthorisedPreference(context);
        MegoSegmentPreference prefrences = new MegoSegmentPreference(context);
        mewardid = authPrefrence.getMewardId();
        tokenkey = authPrefrence.getTokenKey();
        storeid = prefrences.getString(MegoSegmentPreference.SEGMENT_STORE_ID);
        this.type = type;
        this.segment_id = segmentid;
    }
}
