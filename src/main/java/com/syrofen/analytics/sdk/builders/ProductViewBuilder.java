/*
 * Collects a category id and name plus product ids through chained setters and reports them in one
 * productViewed call on build, which then empties the id list but keeps the category fields.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class ProductViewBuilder
{
    private EventListener listener = MegoAnalytics.getEventListener();

    private ArrayList<String> productList = new ArrayList<String>();
    private String categoryCubeId;
    private String categoryName;

    protected ProductViewBuilder()
    {
        if(productList != null && productList.size() > 0)
            productList.clear();
    }

    public ProductViewBuilder setCategoryId(String categoryId)
    {
        this.categoryCubeId = categoryId;
        return this;
    }
    public ProductViewBuilder setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
        return this;
    }
    /**
     * Null ids are skipped, while duplicates and call order are kept, so adding a, null, a gives
     * [a, a].
     */
    public ProductViewBuilder setProductCubeId(String productCubeId) {
        if(productList != null && productCubeId != null)
        {
            productList.add(productCubeId);
        }
        return this;
    }


    public void build()
    {
        if(listener != null)
        {
            listener.productViewed(categoryCubeId, categoryName, productList);
        }
        // The listener was handed this same list object, so any reference it kept now sees the
        // list empty.
        if (productList != null && productList.size() > 0)
            productList.clear();
    }
}
