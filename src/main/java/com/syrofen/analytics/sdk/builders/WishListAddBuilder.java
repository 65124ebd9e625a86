/*
 * Holds ten optional string fields describing a product added to a wish list, filled through
 * chained setters in any order, and passes them all to the listener's addToWishList on build.
 * Fields left unset are sent as null. Build clears nothing, so calling it twice reports the same
 * event twice with the same values.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class WishListAddBuilder
{
    /**
     * Read once when the builder is created; build uses this value and does nothing if it was
     * null.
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
     * Protected on a final class, so only code in this package can create the builder.
     */
    protected WishListAddBuilder()
    {

    }
    public WishListAddBuilder setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
        return this;
    }
    public WishListAddBuilder setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
        return this;
    }

    public WishListAddBuilder setProductName(String productName)
    {
        this.productName = productName;
        return this;
    }
    public WishListAddBuilder setProductBrand(String productBrand)
    {
        this.productBrand = productBrand;
        return this;
    }
    public WishListAddBuilder setProductVariant(String productVariant)
    {
        this.productVariant = productVariant;
        return this;
    }
    public WishListAddBuilder setProductPrice(String productPrice)
    {
        this.productPrice = productPrice;
        return this;
    }
    public WishListAddBuilder setProductQuantity(String productQuantity)
    {
        this.productQuantity = productQuantity;
        return this;
    }
    public WishListAddBuilder setProductPosition(String posInList)
    {
        this.posInList = posInList;
        return this;
    }

    public WishListAddBuilder setProductCurrency(String productCurrency)
    {
        this.productCurrency = productCurrency;
        return this;
    }
    public WishListAddBuilder setProductCoupon(String productCoupon)
    {
        this.productCoupon = productCoupon;
        return this;
    }
    public void build()
    {
        if(listener != null)
        {
            // Arguments follow the listener's order, which puts price before quantity and
            // position, unlike the setter order; the strings are passed without any checks.
            listener.addToWishList(this.categoryId, this.categoryName, this.productName, this.productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency, productCoupon);
        }
    }
}
