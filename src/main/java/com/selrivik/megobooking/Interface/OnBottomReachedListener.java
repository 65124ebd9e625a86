/*
 * A single callback carrying the position of the item that was reached.
 */
package com.selrivik.megobooking.Interface;

/**
 * Told when a list has scrolled to its last item.
 */
public interface OnBottomReachedListener {
    void onBottomReached(int position);
}
