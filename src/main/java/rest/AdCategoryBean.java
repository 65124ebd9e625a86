/*
 * Gson-filled entry of EngineConfigResponse's showads list; each public field is read from the
 * JSON key its SerializedName gives, position as a list of whole numbers.
 */
package rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Where an ad type shows: type is the placement (cube id, such as "101" for the home page) and
 * position holds the click count after which the ad shows.
 */
public class AdCategoryBean {
    @Expose
    @SerializedName("addtype")
    public String addtype;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("position")
    public ArrayList<Integer> position;

    @Expose
    @SerializedName("status")
    public boolean status;
}
