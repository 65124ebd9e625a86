/*
 * Callback contract for a store lookup, reporting either a chosen store with its coordinates and
 * distance or that none is available.
 */
package com.dralero.locationsearchnew;

import com.dralero.location.MultyStoreData;

public interface StoreIdSelectCallBack {

    public void setStoreId(String storeId, String storeLat, int distance, MultyStoreData multyStoreData);
    public void noStoreAvail();
}
