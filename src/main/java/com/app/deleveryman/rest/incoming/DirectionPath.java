/*
 * Holds a time string and routes, where each route is a list of points and each point is a
 * string-keyed map. routes starts empty, not null.
 */
package com.app.deleveryman.rest.incoming;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DirectionPath {
    public String time;
    public List<List<HashMap<String, String>>> routes = new ArrayList<>();
}
