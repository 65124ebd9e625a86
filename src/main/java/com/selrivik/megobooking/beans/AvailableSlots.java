/*
 * Gson-bound holder of available slots grouped by meal; each list is filled from its JSON key, and
 * an absent key leaves that list null.
 */
package com.selrivik.megobooking.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AvailableSlots {
    @SerializedName("Dinner")
    @Expose
    public  ArrayList<Slot> Dinner;

    @SerializedName("Lunch")
    @Expose
    public  ArrayList<Slot> Lunch;

    @SerializedName("Full Day")
    @Expose
    public  ArrayList<Slot> FullDay;

    @SerializedName("Breakfast")
    @Expose
    public  ArrayList<Slot> breakfast;

}
