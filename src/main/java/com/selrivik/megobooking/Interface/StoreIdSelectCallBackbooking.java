/*
 * One callback with the chosen store's id, name, list position and its full MultyStoreData.
 */
package com.selrivik.megobooking.Interface;

import com.selrivik.megobooking.rest.outgoing.MultyStoreData;

/**
 * Told by DialogRestaurantAdapterBooking which store was picked for the booking.
 */
public interface StoreIdSelectCallBackbooking {
    void setStoreId(String storeId, String storeName, int position, MultyStoreData storeData);
}
