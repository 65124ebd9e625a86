/*
 * Mirrors the wish-list add builder with the same ten optional string fields, but build reports
 * them through removeFromWishList. Setters store values as given and return the builder for
 * chaining, and unset fields are sent as null. Build leaves every field in place, so the builder
 * can resend the same removal or be changed piece by piece before another build.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public class WishListRemoveBuilder
{
    /**
     * Read from MegoAnalytics once per builder; if it was null when the builder was made, build
     * sends nothing.
     */
    private EventListener listener = MegoAnalytics.getEventListener();

    private String categoryId;
    private String categoryName;
    private String productName;
    private String productBrand;
    private String productVariant;
    private String productQuantity;
    private String posInList;
    private String productPrice;
    private String productCurrency;
    private String productCoupon;
    /**
     * Protected and the class is not final, so code in this package or a subclass can create it.
     */
    protected WishListRemoveBuilder()
    {

    }
    public WishListRemoveBuilder setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
        return this;
    }
    public WishListRemoveBuilder setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
        return this;
    }

    public WishListRemoveBuilder setProductName(String productName)
    {
        this.productName = productName;
        return this;
    }
    public WishListRemoveBuilder setProductBrand(String productBrand)
    {
        this.productBrand = productBrand;
        return this;
    }
    public WishListRemoveBuilder setProductVariant(String productVariant)
    {
        this.productVariant = productVariant;
        return this;
    }
    public WishListRemoveBuilder setProductPrice(String productPrice)
    {
        this.productPrice = productPrice;
        return this;
    }
    public WishListRemoveBuilder setProductQuantity(String productQuantity)
    {
        this.productQuantity = productQuantity;
        return this;
    }
    public WishListRemoveBuilder setProductPosition(String posInList)
    {
        this.posInList = posInList;
        return this;
    }

    public WishListRemoveBuilder setProductCurrency(String productCurrency)
    {
        this.productCurrency = productCurrency;
        return this;
    }
    public WishListRemoveBuilder setProductCoupon(String productCoupon)
    {
        this.productCoupon = productCoupon;
        return this;
    }
    public void build()
    {
        if(listener != null)
        {
            // Price comes before quantity and position in this call, which differs from the setter
            // order.
            listener.removeFromWishList(this.categoryId, this.categoryName, this.productName, this.productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency, productCoupon);
        }
    }
}
