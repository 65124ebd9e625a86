/*
 * Latest products as HomeRecentData entries, plus a message string.
 */
package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;

public class Homelatestproduct {

    public ArrayList<HomeRecentData> data;

    public String msg;
}
