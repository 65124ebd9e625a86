/*
 * The same four product groups as HomeRecentResponse, but each one held as a RootDetail.
 */
package com.syrofen.megobase.rest.incoming;

import com.syrofen.rest.outgoing.RootDetail;

public class HomeVarientProductsData {

    public RootDetail popularproduct;

    public RootDetail latestproduct;

    public RootDetail topselling;

    public RootDetail recentlyviewproduct;
}
