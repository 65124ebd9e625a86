/*
 * Adapts this package's store list and callback to the publish module's adapter. The stores are
 * copied into a list of the parent type, and a wrapper callback passes selections back in this
 * package's types.
 */
package com.dralero.location.storeprompt;

import android.content.Context;

import com.dralero.location.MultyStoreData;
import com.dralero.locationsearchnew.StoreIdSelectCallBack;

import java.util.ArrayList;

/**
 * The store chooser's list, as the publish module draws it; type -1 says no listed store delivers
 * to the address, so the list is only to look at.
 */
public class DialogRestaurantAdapter extends com.syrofen.megopublish.multistore.DialogRestaurantAdapter {

    public DialogRestaurantAdapter(Context context, int type, ArrayList<MultyStoreData> stores, final StoreIdSelectCallBack callBack) {
        // type != -1 becomes the parent's boolean argument, so only -1 turns selection off.
        super(context, new ArrayList<com.syrofen.megopublish.multistore.MultyStoreData>(stores), type != -1,
                new com.syrofen.megopublish.multistore.StoreIdSelectCallBack() {
                    @Override
                    public void setStoreId(String storeid, String address, int position, com.syrofen.megopublish.multistore.MultyStoreData data) {
                        // The cast back to this package's MultyStoreData holds for the stores
                        // given here, all of which are of that subclass.
                        callBack.setStoreId(storeid, address, position, (MultyStoreData) data);
                    }

                    @Override
                    public void noStoreAvail() {
                        callBack.noStoreAvail();
                    }
                }, 0);
    }
}
