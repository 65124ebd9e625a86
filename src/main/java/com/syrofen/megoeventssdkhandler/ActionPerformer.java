/*
 * Wraps a RewardGenerator for reward events, coupon requests and unique-id registrations, and
 * checks stored events before a coupon is applied. getStatus looks an event up in MewardDbHandler
 * and rejects it through ICoupenApply in three cases: the event is missing, its zone lacks
 * "coupon", or points are redeemed at checkout while its coin club status is "false". Otherwise it
 * builds a MegoRewardHandler marked "Complete" with the cart products and any stored properties.
 * It then passes that handler to a new ActionPerformer whose CoupenActionListener relays the
 * outcome back to the caller's ICoupenApply.
 */
package com.syrofen.megoeventssdkhandler;

import android.content.Context;

import com.syrofen.megoevent.CoupenActionListener;
import com.syrofen.megoevent.ICoupenApply;
import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megoeventbuilder.bean.Property;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megoeventsdkintializer.RewardGenerator;

import java.util.ArrayList;

public class ActionPerformer {
    /**
     * Set only by the two constructors that take a Context; the forwarding methods below all call
     * through it.
     */
    RewardGenerator rewardGenerator;

    public ActionPerformer(Context context) {
        rewardGenerator = new RewardGenerator(context);
    }
    /**
     * Like the single-argument constructor, but the generator is given a listener for coupon
     * outcomes; getStatus uses this form.
     */
    public ActionPerformer(Context context,CoupenActionListener coupenActionListener) {
        rewardGenerator = new RewardGenerator(context,coupenActionListener);
    }
    public ActionPerformer(){}

    public void onActionperformed(MegoRewardHandler megoRewardHandler) {
        rewardGenerator.send(megoRewardHandler);
    }
    public void onCoupenapply(MegoRewardHandler megoRewardHandler) {
        rewardGenerator.sendCoupon(megoRewardHandler);
    }
    public void uniqueIdRegistrar(UniqueHandler uniqueHandler) {
        rewardGenerator.registerForUniqueIds(uniqueHandler);
    }
    public void checkuniqueResponse(Context context) {
        rewardGenerator.checkUniqueIdsResponse(context);
    }
    public void onUniqueIdsActionPerform(UniqueHandler uniqueHandler) {
        rewardGenerator.sendUniqueIdsResponse(uniqueHandler);
    }


    /**
     * Returns true when no event or no coin club status is stored. Otherwise it returns true only
     * if the status equals "true" ignoring case, so "TRUE" gives true and "false" or "no" gives
     * false.
     */
    public boolean getCoinStatus(Context context, String eventId) {

        MewardDbHandler mewardDbHandler = new MewardDbHandler(context);
        Events event = mewardDbHandler.getEvent(eventId);

        if (event != null && event.coinClubStatus != null)
            return event != null && event.coinClubStatus != null && event.coinClubStatus.equalsIgnoreCase("true") ? true : false;
        else
            return true;
    }


    /**
     * Case-insensitive linear search by title, and the first match wins. If nothing matches, a new
     * empty Property is returned rather than null. Every title in the list must be non-null, since
     * equalsIgnoreCase is called on it.
     */
    public Property getCustomProperty(ArrayList<Property> customProperties, String id) {
        for (int i = 0; i < customProperties.size(); i++) {
            System.out.println("value of propertoes size is here is here 1 " +id +" and "+customProperties.get(i).propertyTittle);
            if (customProperties.get(i).propertyTittle.equalsIgnoreCase(id))
                return customProperties.get(i);
        }
        return new Property();
    }

    /**
     * Coupon check for carts that carry both an order count and a cart value. The event's stored
     * properties decide what is sent. With none, only the event id, status and products go out.
     * With one, it is filled with orderCount if titled "Order Count" and with cartValue otherwise.
     * With two, each is matched by the title "Order Count" or "Cart Value".
     */
    public void getStatus(Context context, String eventID, int orderCount, boolean checkoutPoint, ICoupenApply iCoupenApply, String cartValue, ArrayList<Products>arrayList) {
        MewardDbHandler mewardDbHandler = new MewardDbHandler(context);
        Events event = mewardDbHandler.getEvent(eventID);

        System.out.println("value of coupon is here 1 " +eventID);
        System.out.println("value of coupon is here 2 " +event);


        if (event == null) {
            System.out.println("value of failure due to event is null ");
            iCoupenApply.onFailure("Please enter a valid coupon code.");
        }
        else if (event.eventZone.contains("coupon") && event.coinClubStatus != null) {
            // A coin club status of "false" forbids a coupon together with points, so only a
            // checkout that also redeems points fails here; with checkoutPoint false the coupon
            // goes ahead.
            if (event.coinClubStatus.equalsIgnoreCase("false") && checkoutPoint) {
                System.out.println("value of failure due to event is due to coinclub status is false");
                iCoupenApply.onFailure("Either coupon or points can be redeemed.");


            }
            else{
                System.out.println("value of failure due tofinal testing event ");
                ArrayList<Property> properties = mewardDbHandler.getPropertyViaEventID(event.eventId);
                MegoRewardHandler megoRewardHandler = null;

                System.out.println("properties size is here  " +properties.size());

                if (properties.size() > 0){
                    if (properties.size() == 1){
                       // Example: a single property titled "Order Count" with orderCount 3 sends
                       // CustomProperty(its id, 3); titled "Cart Value" with cartValue "450" it
                       // sends CustomProperty(its id, "450").
                       megoRewardHandler = properties.get(0).propertyTittle.equalsIgnoreCase("Order Count") ? new MegoRewardHandler.MewardBuilders()
                                .setEventID(event.eventId)
                                .setProperties(new CustomProperty(getCustomProperty(properties, properties.get(0).propertyTittle).propertyId, orderCount))

                                .setProducts(arrayList)
                                .setEventStatus("Complete").build()
                                : new MegoRewardHandler.MewardBuilders()
                                .setEventID(event.eventId)
                                .setProperties(new CustomProperty(getCustomProperty(properties, properties.get(0).propertyTittle).propertyId, cartValue))
                                .setProducts(arrayList)
                                .setEventStatus("Complete").build();
                }
                    else if (properties.size() == 2){
                        // If a title is not among the two stored properties, getCustomProperty
                        // falls back to an empty Property, and its propertyId is used as is.
                        megoRewardHandler = new MegoRewardHandler.MewardBuilders()
                                .setEventID(event.eventId)
                                .setProperties(new CustomProperty(getCustomProperty(properties, "Order Count").propertyId, orderCount))
                                .setProperties(new CustomProperty(getCustomProperty(properties, "Cart Value").propertyId, cartValue))
                                .setProducts(arrayList)
                                .setEventStatus("Complete").build();
                    }
                }else{
                    megoRewardHandler = new MegoRewardHandler.MewardBuilders().setEventID(event.eventId).setEventStatus("Complete").setProducts(arrayList).build();
                }

                // A new ActionPerformer is needed so that its RewardGenerator carries this
                // listener, which hands the discounted products or the failure message on to
                // iCoupenApply.
                new ActionPerformer(context, new CoupenActionListener() {
                    @Override
                    public void onSucess(ArrayList<DiscountedProducts> discountedProducts) {
                        iCoupenApply.onSuccess(discountedProducts);
                    }
                    @Override
                    public void onFailure(String message) {
                        iCoupenApply.onFailure(message);
                    }
                }).onCoupenapply(megoRewardHandler);
            }
        }else {
            System.out.println("value of failure due to event is due to event zone ");
            // Reached when the zone lacks "coupon" or no coin club status is stored; the caller
            // gets the same message as for an unknown code.
            iCoupenApply.onFailure("Please enter a valid coupon code.");
        }
    }




    /**
     * Variant without an order count. Only the last stored property is sent, with cartValue
     * whatever its title. For example, properties [Order Count, Cart Value] send
     * CustomProperty(the Cart Value id, cartValue).
     */
    public void getStatus(Context context, String eventID,boolean checkoutPoint, ICoupenApply iCoupenApply, String cartValue, ArrayList<Products>arrayList) {
        MewardDbHandler mewardDbHandler = new MewardDbHandler(context);
        Events event = mewardDbHandler.getEvent(eventID);

        System.out.println("value of coupon is here 1 " +eventID);
        System.out.println("value of coupon is here 2 " +event);


        if (event == null) {
            iCoupenApply.onFailure("Please enter a valid coupon code.");
        }
        else if (event.eventZone.contains("coupon") && event.coinClubStatus != null) {
            if (event.coinClubStatus.equalsIgnoreCase("false") && checkoutPoint) {
                iCoupenApply.onFailure("Either coupon or points can be redeemed.");

            }
            else{
                ArrayList<Property> properties = mewardDbHandler.getPropertyViaEventID(event.eventId);
                MegoRewardHandler megoRewardHandler = properties.size() > 0 ? new MegoRewardHandler.MewardBuilders()
                        .setEventID(event.eventId)
                        .setProperties(new CustomProperty(properties.get(properties.size() - 1).propertyId, cartValue))
                        .setProducts(arrayList)
                        .setEventStatus("Complete").build()
                        : new MegoRewardHandler.MewardBuilders().setEventID(event.eventId).setEventStatus("Complete").setProducts(arrayList).build();


                new ActionPerformer(context, new CoupenActionListener() {
                    @Override
                    public void onSucess(ArrayList<DiscountedProducts> discountedProducts) {
                        iCoupenApply.onSuccess(discountedProducts);
                    }
                    @Override
                    public void onFailure(String message) {
                        iCoupenApply.onFailure(message);
                    }
                }).onCoupenapply(megoRewardHandler);

            }
        }else {
            iCoupenApply.onFailure("Please enter a valid coupon code.");
        }
    }
}
