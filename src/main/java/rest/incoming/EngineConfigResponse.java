/*
 * Top of the ads configuration Gson reads: configuration gives one AdStatusBean per ad type,
 * showads one AdCategoryBean per placement.
 */
package rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import rest.AdCategoryBean;
import rest.AdStatusBean;

/**
 * The ad engine configuration stored under "ads_config": the setup of each ad type and the
 * placements that show ads.
 */
public class EngineConfigResponse {
    @Expose
    @SerializedName("configuration")
    public ArrayList<AdStatusBean> configuration;

    @Expose
    @SerializedName("showads")
    public ArrayList<AdCategoryBean> showads;
}
