/*
 * Groups the popular, latest, top-selling and recently viewed product lists, one field each.
 */
package com.syrofen.megobase.rest.incoming;

public class HomeRecentResponse {

    public Homepopularproduct popularproduct;

    public Homelatestproduct latestproduct;

    public Hometopselling topselling;

    public HomeRecentlyviewproduct recentlyviewproduct;
}
