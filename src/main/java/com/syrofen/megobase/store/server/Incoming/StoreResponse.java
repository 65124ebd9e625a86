package com.syrofen.megobase.store.server.Incoming;

import java.util.ArrayList;

/**
 * Response from server for getting the store status
 */

public class StoreResponse {
    /**
     * Filled from the server reply, so status and data stay null when the reply leaves them out.
     */
    String status;

    public String getStatus() {
        return status;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers are seen by every other holder
     * of this response.
     */
    public ArrayList<StoreData> getData() {
        return data;
    }

    ArrayList<StoreData> data;
}
