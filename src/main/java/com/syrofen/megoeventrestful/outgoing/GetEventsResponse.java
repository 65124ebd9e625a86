/*
 * Gson target for the rule list reply: a version string and the data array as Events.
 */
package com.syrofen.megoeventrestful.outgoing;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoeventbuilder.bean.Events;

import java.util.ArrayList;

public class GetEventsResponse {

    public String version;
    @SerializedName("data")
    public ArrayList<Events> events;


}
