/*
 * Response wrapper that pairs a status string with a list of StoreData entries; the
 * package-private fields are exposed only through the two getters.
 */
package com.syrofen.megobase.rest.incoming;

import com.syrofen.megobase.store.server.Incoming.StoreData;

import java.util.ArrayList;

public class StoreResponse {
    String status;

    public String getStatus() {
        return status;
    }

    public ArrayList<StoreData> getData() {
        return data;
    }

    ArrayList<StoreData> data;
}
