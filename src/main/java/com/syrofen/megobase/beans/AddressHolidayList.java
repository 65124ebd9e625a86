/*
 * Wraps a holiday string list, storing the given reference without copying.
 */
package com.syrofen.megobase.beans;

import java.util.List;

public class AddressHolidayList {

    public List<String> holiday;
    public AddressHolidayList(List<String> holidays) {
        this.holiday=holidays;
    }
}
