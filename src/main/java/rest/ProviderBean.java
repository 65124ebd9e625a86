/*
 * Gson-filled entry of an AdStatusBean's provider list; priority is read as a number, while weight
 * is kept as text and must be parsed before counting.
 */
package rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad network of an ad type: its name (admob, mopub, vungle, appbrain), its unit id, its
 * priority (lower is tried first) and its weight, the number of ads it shows in a rotation.
 */
public class ProviderBean {
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("unit_id")
    public String unit_id;

    @Expose
    @SerializedName("priority")
    public int priority;

    @Expose
    @SerializedName("weight")
    public String weight;
}
