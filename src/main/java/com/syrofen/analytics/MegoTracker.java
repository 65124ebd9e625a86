/*
 * Single access point for event builders, used for example by EventId for product and wishlist
 * events. The tracker holds no state: every getter forwards to the matching static factory on
 * Builder, so whether a call returns a new or a reused builder is decided there. The last three
 * getters are static and need no instance.
 */
package com.syrofen.analytics;

import com.syrofen.analytics.sdk.builders.Builder;
import com.syrofen.analytics.sdk.builders.CancelOrderBuilder;
import com.syrofen.analytics.sdk.builders.CartViewBuilder;
import com.syrofen.analytics.sdk.builders.CheckoutBuilder;
import com.syrofen.analytics.sdk.builders.CouponAppliedBuilder;
import com.syrofen.analytics.sdk.builders.CouponDenialBuilder;
import com.syrofen.analytics.sdk.builders.CouponEnteredBuilder;
import com.syrofen.analytics.sdk.builders.CouponRemevedBuilder;
import com.syrofen.analytics.sdk.builders.MeProBuilder;
import com.syrofen.analytics.sdk.builders.MePushBuilder;
import com.syrofen.analytics.sdk.builders.MeShopCoinBuilder;
import com.syrofen.analytics.sdk.builders.MeUserBuilder;
import com.syrofen.analytics.sdk.builders.MenuBuilder;
import com.syrofen.analytics.sdk.builders.MewardBuilder;
import com.syrofen.analytics.sdk.builders.ProductAddBuilder;
import com.syrofen.analytics.sdk.builders.ProductClickBuilder;
import com.syrofen.analytics.sdk.builders.ProductFilterBuilder;
import com.syrofen.analytics.sdk.builders.ProductRemoveBuilder;
import com.syrofen.analytics.sdk.builders.ProductSearchBuilder;
import com.syrofen.analytics.sdk.builders.ProductViewBuilder;
import com.syrofen.analytics.sdk.builders.WishListAddBuilder;
import com.syrofen.analytics.sdk.builders.WishListBuilder;
import com.syrofen.analytics.sdk.builders.WishListRemoveBuilder;

public final class MegoTracker {

    private static MegoTracker tracker;

    private MegoTracker() {
    }

    /**
     * Created lazily on the first call. The instance is empty and serves only to reach the
     * instance getters.
     */
    public static MegoTracker getInstance() {
        if (tracker == null) {
            tracker = new MegoTracker();
        }
        return tracker;
    }

    public CancelOrderBuilder getCancelOrderBuilder() {
        return Builder.getCancelOrderBuilder();
    }

    public CartViewBuilder getCartViewBuilder() {
        return Builder.getCartViewBuilder();
    }

    public CouponAppliedBuilder getCouponAppliedBuilder() {
        return Builder.getCouponAppliedBuilder();
    }

    public CouponDenialBuilder getCouponDenialBuilder() {
        return Builder.getCouponDenialBuilder();
    }

    public CouponEnteredBuilder getCouponEnteredBuilder() {
        return Builder.getCouponEnteredBuilder();
    }

    public CouponRemevedBuilder getCouponRemevedBuilder() {
        return Builder.getCouponRemevedBuilder();
    }

    /**
     * Product builders for add, click, filter, view, remove and search. EventId uses the add,
     * click, filter, view and remove ones, setting category and product fields before build().
     */
    public ProductAddBuilder getProductAddBuilder() {
        return Builder.getProductAddBuilder();
    }

    public ProductClickBuilder getProductClickBuilder() {
        return Builder.getProductClickBuilder();
    }

    public ProductFilterBuilder getProductFilterBuilder() {
        return Builder.getProductFilterBuilder();
    }

    public ProductViewBuilder getProductViewBuilder() {
        return Builder.getProductViewBuilder();
    }

    public ProductRemoveBuilder getProductRemoveBuilder() {
        return Builder.getProductRemoveBuilder();
    }

    public ProductSearchBuilder getProductSearchBuilder() {
        return Builder.getProductSearchBuilder();
    }

    /**
     * Wishlist builders. EventId fills these with the category id and product fields, and the add
     * builder also takes category name, currency and coupon.
     */
    public WishListBuilder getWishListBuilder() {
        return Builder.getWishListBuilder();
    }

    public WishListAddBuilder getWishListAddBuilder(){
        return Builder.getWishListAddBuilder();
    }

    public WishListRemoveBuilder getWishListRemoveBuilder() {
        return Builder.getWishListRemoveBuilder();
    }

    public CheckoutBuilder getCheckoutBuilder() {
        return Builder.getCheckoutBuilder();
    }

    public MenuBuilder getMenuBuilder() {
        return Builder.getMenuBuilder();
    }

    public MeUserBuilder getMeUserBuilder() {
        return Builder.getMeUserBuilder();
    }

    public MeProBuilder getMeProBuilder() {
        return Builder.getMeProBuilder();
    }

    /**
     * Static, unlike the getters above, so callers reach these three builders as
     * MegoTracker.getShopCoinBuilder() and so on. Making them instance methods would require
     * callers to go through getInstance() first.
     */
    public static MeShopCoinBuilder getShopCoinBuilder() {
        return Builder.getShopCoinBuilder();
    }

    public static MePushBuilder getMePushBuilder() {
        return Builder.getMePushBuilder();
    }

    public static MewardBuilder getMewardBuilder() {
        return Builder.getMewardBuilder();
    }

}
