/*
 * Firebase Realtime Database value holding a coordinate as two public doubles, which Firebase
 * reads and writes directly. @IgnoreExtraProperties makes Firebase skip any other keys stored
 * under the same node.
 */
package com.app.deleveryman.rest.incoming;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class LocationDatabaseBean {

    public double latitude;
    public double longitude;

    public LocationDatabaseBean() {
        // Default constructor required for calls to DataSnapshot.getValue(LocationDatabaseBean.class)
    }

    /**
     * Stores the values unchanged, with no range check on latitude or longitude.
     */
    public LocationDatabaseBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
