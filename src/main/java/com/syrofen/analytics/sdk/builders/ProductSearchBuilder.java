/*
 * Collects a search query through a chained setter and, on build, reports it to the event listener
 * read when the builder was created; a null listener makes build do nothing.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public class ProductSearchBuilder
{
    private EventListener listener = MegoAnalytics.getEventListener();
    private String query;

    protected ProductSearchBuilder()
    {

    }
    public ProductSearchBuilder setQuery(String query)
    {
        this.query = query;
        return this;
    }
    public void build()
    {
        if(listener != null)
        {
            listener.productSearched(query);
        }
    }
}
