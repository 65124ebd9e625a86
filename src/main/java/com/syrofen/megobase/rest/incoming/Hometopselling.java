/*
 * Top-selling products as HomeRecentData entries, plus a message string.
 */
package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;

public class Hometopselling {
    public ArrayList<HomeRecentData> data;

    public String msg;
}
