/*
 * One callback with the chosen category's item id, its party size and its name.
 */
package com.selrivik.megobooking.Interface;

/**
 * Told by BookingPeopleAdapter which table category (party size) was chosen.
 */
public interface BookingPeopleNumberListener {
    void peopleNumber(String itemId, String people, String name);
}
