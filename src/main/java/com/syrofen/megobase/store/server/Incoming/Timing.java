/*
 * Holds a store's opening times as seven separate lists, one per weekday from Monday to Sunday,
 * each list holding that day's TimingList entries, exposed through plain getters and setters.
 */
package com.syrofen.megobase.store.server.Incoming;

import java.util.ArrayList;

/**
 * timing store for each store which contains store time of each day
 */

public class Timing {
    /**
     * A day's list stays null until something sets it; nothing here fills it in or defaults it to
     * empty.
     */
    ArrayList<TimingList> monday;
    ArrayList<TimingList> tuesday;
    ArrayList<TimingList> wednesday;
    ArrayList<TimingList> thursday;
    ArrayList<TimingList> friday;
    ArrayList<TimingList> saturday;
    ArrayList<TimingList> sunday;

    public ArrayList<TimingList> getMonday() {
        return monday;
    }

    /**
     * Setters keep the caller's list itself, not a copy, so later changes to that list show
     * through the getters.
     */
    public void setMonday(ArrayList<TimingList> monday) {
        this.monday = monday;
    }

    public ArrayList<TimingList> getTuesday() {
        return tuesday;
    }

    public void setTuesday(ArrayList<TimingList> tuesday) {
        this.tuesday = tuesday;
    }

    public ArrayList<TimingList> getWednesday() {
        return wednesday;
    }

    public void setWednesday(ArrayList<TimingList> wednesday) {
        this.wednesday = wednesday;
    }

    public ArrayList<TimingList> getThursday() {
        return thursday;
    }

    public void setThursday(ArrayList<TimingList> thursday) {
        this.thursday = thursday;
    }

    public ArrayList<TimingList> getFriday() {
        return friday;
    }

    public void setFriday(ArrayList<TimingList> friday) {
        this.friday = friday;
    }

    public ArrayList<TimingList> getSaturday() {
        return saturday;
    }

    public void setSaturday(ArrayList<TimingList> saturday) {
        this.saturday = saturday;
    }

    public ArrayList<TimingList> getSunday() {
        return sunday;
    }

    public void setSunday(ArrayList<TimingList> sunday) {
        this.sunday = sunday;
    }

}
