/*
 * Holds opening times per weekday, each as a list of TimingList entries. With no annotations, Gson
 * fills a field only from a key that exactly matches its name, from monday through sunday. The
 * getters return the stored list itself, and the setters replace it, so any change to a returned
 * list is seen by every holder of this object.
 */
package com.syrofen.rest.outgoing.store;

import com.syrofen.megobase.store.server.Incoming.TimingList;

import java.util.ArrayList;

public class Timing {

	/**
	 * A day absent from the JSON leaves its list null, so callers must check for null before
	 * iterating.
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
