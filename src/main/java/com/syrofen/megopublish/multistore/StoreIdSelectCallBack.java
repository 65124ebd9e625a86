/*
 * Receives a chosen store's id, address, position and data, or a no-store notice.
 */
package com.syrofen.megopublish.multistore;

public interface StoreIdSelectCallBack {
    public void setStoreId(String storeid,String address,int position,MultyStoreData multyStoreData);
    public void noStoreAvail();
}
