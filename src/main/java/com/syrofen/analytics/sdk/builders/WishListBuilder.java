/*
 * Collects seven optional string fields for a wish-list event, with no category name, currency or
 * coupon unlike the add and remove builders, and reports them through the listener's wishList call
 * on build. Unset fields are sent as null, and since build resets nothing, repeated calls repeat
 * the event.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class WishListBuilder
{
    /**
     * Captured at construction; a null value makes build a no-op.
     */
    private EventListener listener = MegoAnalytics.getEventListener();

    private String categoryId;
    private String productName;
    private String productBrand;
    private String productVariant;
    private String productQuantity;
    private String posInList;
    private String productPrice;

    protected WishListBuilder()
    {

    }
    public WishListBuilder setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
        return this;
    }
    public WishListBuilder setProductName(String productName)
    {
        this.productName = productName;
        return this;
    }
    public WishListBuilder setProductBrand(String productBrand)
    {
        this.productBrand = productBrand;
        return this;
    }
    public WishListBuilder setProductVariant(String productVariant)
    {
        this.productVariant = productVariant;
        return this;
    }
    public WishListBuilder setProductPrice(String productPrice)
    {
        this.productPrice = productPrice;
        return this;
    }
    public WishListBuilder setProductQuantity(String productQuantity)
    {
        this.productQuantity = productQuantity;
        return this;
    }
    public WishListBuilder setProductPosition(String posInList)
    {
        this.posInList = posInList;
        return this;
    }
    public void build()
    {
        if(listener != null)
        {
            // Argument order is category, name, brand, variant, price, quantity, position, with no
            // checks on the string values.
            listener.wishList(this.categoryId, this.productName, this.productBrand, productVariant, productPrice, productQuantity, posInList);
        }
    }
}
