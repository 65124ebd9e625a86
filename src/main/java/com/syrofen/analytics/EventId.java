/*
 * Static helpers that turn positional string arguments into product and wishlist tracking events.
 * Each method takes a builder from MegoTracker.getInstance(), passes its arguments to the setters
 * in parameter order, and calls build(). The two list methods instead call build() once per view
 * on a single builder.
 */
package com.syrofen.analytics;

import com.syrofen.analytics.sdk.builders.ProductFilterBuilder;
import com.syrofen.analytics.sdk.builders.ProductViewBuilder;
import com.syrofen.theme.bean.MecomMainView;

import java.util.List;

public class EventId {
    /**
     * Category id and name are set once before the loop. Then each view's boxId is set and built
     * on the same builder, so three views give three build() calls and an empty list gives none.
     */
    public static void initProductListBuilder(List<MecomMainView> mainViews, String s, String s1) {
        ProductViewBuilder builder = MegoTracker.getInstance().getProductViewBuilder();
        builder.setCategoryId(s).setCategoryName(s1);
        for (int i = 0; i < mainViews.size(); i++) {
            builder.setProductCubeId(mainViews.get(i).boxId).build();
        }
    }

    /**
     * Same pattern as the product-list method, but each view's boxId goes to setFilter on the
     * product-filter builder.
     */
    public static void initProductListFiltered(List<MecomMainView> mainViews, String s, String s1) {
        ProductFilterBuilder builder = MegoTracker.getInstance().getProductFilterBuilder();
        builder.setCategoryId(s).setCategoryName(s1);
        for (int i = 0; i < mainViews.size(); i++) {
            builder.setFilter(mainViews.get(i).boxId).build();
        }
    }

    /**
     * Arguments map in order to category id, category name, product name, brand, variant, price,
     * quantity, position and currency. All are strings, so numeric values are passed as text.
     */
    public static void initProductClick(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8) {
        MegoTracker.getInstance().getProductClickBuilder().setCategoryId(s)
                .setCategoryName(s1).setProductName(s2).setProductBrand(s3).
                setProductVariant(s4).setProductPrice(s5).setProductQuantity(s6)
                .setProductPosition(s7).setProductCurrency(s8).build();
    }

    /**
     * Takes the nine click arguments in the same order, plus s9 as the coupon.
     */
    public static void initAddonCart(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9) {
        MegoTracker.getInstance().getProductAddBuilder().setCategoryId(s)
                .setCategoryName(s1).setProductName(s2).setProductBrand(s3).
                setProductVariant(s4).setProductPrice(s5).setProductQuantity(s6)
                .setProductPosition(s7).setProductCurrency(s8).setProductCoupon(s9).build();
    }

    /**
     * Same argument order as initAddonCart, sent through the product-remove builder.
     */
    public static void initRemoveonCart(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9) {
        MegoTracker.getInstance().getProductRemoveBuilder().setCategoryId(s)
                .setCategoryName(s1).setProductName(s2).setProductBrand(s3).
                setProductVariant(s4).setProductPrice(s5).setProductQuantity(s6)
                .setProductPosition(s7).setProductCurrency(s8).setProductCoupon(s9).build();
    }

    /**
     * There is no category name here: s is the category id and s1 to s6 are product name, brand,
     * variant, price, quantity and position. The cart argument order therefore does not carry
     * over.
     */
    public static void initProductWhishListListBuilder(String s, String s1, String s2, String s3, String s4, String s5,String s6) {
        MegoTracker.getInstance().getWishListBuilder().setCategoryId(s)
                .setProductName(s1).setProductBrand(s2).setProductVariant(s3)
                .setProductPrice(s4).setProductQuantity(s5)
                .setProductPosition(s6).build();
    }


    /**
     * Same ten-argument order as initAddonCart, sent through the wishlist-add builder.
     */
    public static void initWishlistAddonCart(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9) {
        MegoTracker.getInstance().getWishListAddBuilder().setCategoryId(s)
                .setCategoryName(s1).setProductName(s2).setProductBrand(s3)
                .setProductVariant(s4).setProductPrice(s5).setProductQuantity(s6)
                .setProductPosition(s7).setProductCurrency(s8).setProductCoupon(s9).build();
    }

    /**
     * Uses the seven-argument order of initProductWhishListListBuilder, without category name,
     * currency or coupon.
     */
    public static void initWishlistRemoveonCart( String s, String s1, String s2, String s3, String s4, String s5,String s6){
        MegoTracker.getInstance().getWishListRemoveBuilder().setCategoryId(s)
                .setProductName(s1).setProductBrand(s2).setProductVariant(s3)
                .setProductPrice(s4).setProductQuantity(s5).setProductPosition(s6).build();
    }

}
