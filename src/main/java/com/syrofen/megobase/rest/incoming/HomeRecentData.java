/*
 * One product entry for the home lists; its ids, prices and currency fields are all strings, keyed
 * by field name.
 */
package com.syrofen.megobase.rest.incoming;

public class HomeRecentData {
    public String title;

    public String subtitle;

    public String boxid;

    public String catID;

    public String deeplink;

    public String type;

    public String product_cubeid;

    public String imageurl;

    public String discounted_price;

    public String inapp_price;

    public String currency_type;

    public String currency_symbol;
}
