/*
 * Wraps a holiday string list, keeping the caller's ArrayList reference, not a copy.
 */
package com.syrofen.megobase.beans;

import java.util.ArrayList;

public class HolidayList {

    public ArrayList<String> holiday;

    public HolidayList(ArrayList<String> strings) {
        this.holiday=strings;
    }
}
