/*
 * A single callback passing the tapped date text and its list position.
 */
package com.selrivik.megobooking.Interface;

/**
 * Told by ChoseDateAdapter which date (dd-MM-yyyy) was tapped, and at which position.
 */
public interface DateOnclock {
    void onDateClicked(String date, int position);
}
