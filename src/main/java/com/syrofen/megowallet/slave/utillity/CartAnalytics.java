/*
 * Forwards cart and coupon events to the analytics tracker. Each static method prints its
 * arguments, takes the matching builder from the MegoTracker singleton, copies the arguments into
 * it and calls build. Every method is static synchronized on the class, so no two of these calls
 * run at the same time.
 */
package com.syrofen.megowallet.slave.utillity;

import com.syrofen.analytics.MegoTracker;
import com.syrofen.analytics.sdk.builders.CancelOrderBuilder;
import com.syrofen.analytics.sdk.builders.CouponAppliedBuilder;
import com.syrofen.analytics.sdk.builders.CouponDenialBuilder;
import com.syrofen.analytics.sdk.builders.CouponEnteredBuilder;
import com.syrofen.analytics.sdk.builders.CouponRemevedBuilder;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;

import java.util.List;

public class CartAnalytics {



    /**
     * setOrderId is called once for each order whose delivery_status equals "4", ignoring case,
     * and build runs once after the loop. With an empty list, or with no matching order, build
     * still runs with no order id set. A null delivery_status throws before build is reached.
     */
    public static synchronized void initCancelOrderBuilder(List<OrderSummaryData> orderlist)
    {
        System.out.println("cart analytic order canceled "+orderlist.size());
        CancelOrderBuilder cancelOrderBuilder= MegoTracker.getInstance().getCancelOrderBuilder();
        for(OrderSummaryData order:orderlist)
        {
            if(order.delivery_status.equalsIgnoreCase("4"))
            {
                cancelOrderBuilder.setOrderId(order.transactionid);
            }
        }

        cancelOrderBuilder.build();
    }

    public static synchronized void initCouponEntered(String id)
    {

        System.out.println("cart analytic coupon entered "+id);
        CouponEnteredBuilder couponEnteredBuilder= MegoTracker.getInstance().getCouponEnteredBuilder();
        couponEnteredBuilder.setId(id);
        couponEnteredBuilder.build();
    }

    /**
     * The discount is passed to the builder as text, without parsing.
     */
    public static synchronized void initCouponApplied(String name, String id, String  disocunt)
    {
        System.out.println("cart analytic coupon applied "+name+" "+id+" "+disocunt);

        CouponAppliedBuilder couponAppliedBuilder= MegoTracker.getInstance().getCouponAppliedBuilder();
        couponAppliedBuilder.setName(name);
        couponAppliedBuilder.setId(id);
        couponAppliedBuilder.setDiscount(disocunt);
        couponAppliedBuilder.build();

    }

    /**
     * The denial reason is forwarded as given, together with the coupon's name and id.
     */
    public static synchronized void initCouponDenied(String name, String id, String  reason)
    {

        System.out.println("cart analytic coupon denied "+name+" "+id+" "+reason);
        CouponDenialBuilder couponDenialBuilder= MegoTracker.getInstance().getCouponDenialBuilder();
        couponDenialBuilder.setName(name);
        couponDenialBuilder.setId(id);
        couponDenialBuilder.setReason(reason);
        couponDenialBuilder.build();

    }

    public static synchronized void initCouponRemoved(String id)
    {
        System.out.println("cart analytic coupon removed "+id);
        CouponRemevedBuilder couponRemevedBuilder= MegoTracker.getInstance().getCouponRemevedBuilder();
        couponRemevedBuilder.setId(id);
        couponRemevedBuilder.build();
    }


}
