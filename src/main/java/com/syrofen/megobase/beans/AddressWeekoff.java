/*
 * Wraps a list of week-off strings, stored by reference, not copied.
 */
package com.syrofen.megobase.beans;

import java.util.List;

public class AddressWeekoff {

    public List<String> Weekoff;

    public AddressWeekoff(List<String> strings) {
        Weekoff=strings;
    }
}
