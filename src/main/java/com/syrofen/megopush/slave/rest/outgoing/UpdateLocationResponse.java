/*
 * Reply with a distance, its measurement type and a list of Location entries; the list starts
 * empty rather than null.
 */
package com.syrofen.megopush.slave.rest.outgoing;

import com.syrofen.megopush.slave.rest.incoming.Location;

import java.util.ArrayList;

public class UpdateLocationResponse {

    public String distance;
    public String measurementtype;

	public ArrayList<Location> locations = new ArrayList<Location>();

}
