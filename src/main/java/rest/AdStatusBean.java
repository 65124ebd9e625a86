/*
 * Gson-filled entry of EngineConfigResponse's configuration list; addstartdate stays the raw text,
 * and provider holds one ProviderBean per network in the JSON's order.
 */
package rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The setup of one ad type (Interstitial, Banner, NativeAddExpress, video): whether it is shown,
 * the day it starts and its providers.
 */
public class AdStatusBean {
    @Expose
    @SerializedName("addtype")
    public String addtype;

    @Expose
    @SerializedName("status")
    public boolean status;

    @Expose
    @SerializedName("addstartdate")
    public String addstartdate;

    @Expose
    @SerializedName("provider")
    public ArrayList<ProviderBean> provider;
}
