/*
 * Shows a list of coupon category records in a RecyclerView with one of three row layouts per
 * item, and turns a tap on a row into a coupon action. getItemViewType picks type 1 when the
 * coupon is configured and its rewards status is true, type 2 when it is configured but the status
 * is false, and type 3 when it is not configured. onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder fills it and attaches the tap listener. Every bind reads and advances the
 * static Constants.positionCounter, so a row's colors depend on how many binds have run before it,
 * not on its position. Taps open a product screen, copy the code to the clipboard or close the
 * host activity, and each of these paths stores the event id in CartPrefrence.
 */
package com.syrofen.megopublish.couponnew.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.activities.MegoUserData;
import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.couponnew.ResponseBean.CouponCatData;
import com.syrofen.megopublish.view.AppCouponActitivty;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class DealsSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Backing list, held by reference. getItemViewType and onBindViewHolder index into it by
     * position, and getItemCount returns its size.
     */
    ArrayList<CouponCatData> couponCatDataArrayList;
    /**
     * Used for the clipboard service, the user checks and launching screens. The tap handlers cast
     * it to AppCouponActitivty, so those taps need it to be that activity.
     */
    Context context;
    /**
     * getItemViewType writes the last type it computed here. onBindViewHolder declares a local
     * variable with the same name that hides this field, so binding does not read it.
     */
    int viewtypes;
    /**
     * For non-custom coupons, false makes a tap store the coupon and close the activity, and true
     * makes it copy the code to the clipboard.
     */
    boolean isfromhome;
    /**
     * Compared case-insensitively with "Registration Offers" on every tap to decide whether a
     * registered user is required, so it must not be null.
     */
    String titel;
    /**
     * Carries the chosen coupon code and event id out of this adapter through stored preferences.
     */
    CartPrefrence cartPrefrence;

    /**
     * CartPrefrence is built from the given context right away, so the context must be usable when
     * the adapter is constructed.
     */
    public DealsSecondAdapter(Context context, ArrayList<CouponCatData> couponCatDataArrayList,boolean isfromhome,String titel)
    {
        this.context = context;
        this.couponCatDataArrayList=couponCatDataArrayList;
        this.isfromhome = isfromhome;
        cartPrefrence = new CartPrefrence(context);
        this.titel=titel;
    }
    /**
     * Maps the type from getItemViewType to a holder: 1 gives DealsSecondViewHolder, 2 gives
     * DealsViewHolder and 3 gives DealsThirdViewHolder. The parent is passed only for layout
     * params, with attachToRoot false, because RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType==1)//this is for first type like offer + points + key right icon
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_deal_second_new_s, parent, false);
            return new DealsSecondViewHolder(view);
        }
        else if (viewType ==2)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_deal_new, parent, false);
            return new DealsViewHolder(view);
        }
        else if (viewType == 3)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_reward_new, parent, false);
            return new DealsThirdViewHolder(view);
        }
        // Reached only for a type outside 1 to 3, which getItemViewType never returns.
        return null;
    }

    /**
     * Fills the row for the item at position and attaches a listener that captures that item.
     * Styling uses the shared counter once per bind, so the same row can get a different
     * background when it is bound again after scrolling.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        // Binding switches on the view type of this holder itself, which the casts below depend
        // on.
        final CouponCatData couponCatData = couponCatDataArrayList.get(position);
        int viewtypes = holder.getItemViewType();
        if (viewtypes ==1)
        {
            // cycle through three background styles as items are bound
            if(Constants.positionCounter>2){
                if(Constants.positionCounter%3==0){
                    System.out.println("<<<<DealsSecondViewHolder === 4 === "+Constants.positionCounter);
                    ((DealsSecondViewHolder) holder).layout_discountCoupon.setBackgroundResource(R.drawable.first_rectangleee);
                    ((DealsSecondViewHolder) holder).txtOfer.setTextColor(Color.parseColor("#ffdb99"));
                    // Each style branch increments the counter, so the next bind of any type gets
                    // the next style.
                    Constants.positionCounter = Constants.positionCounter+1;
                }else if(Constants.positionCounter%3==1){
                    ((DealsSecondViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.second_rctngle_greyy);
                    ((DealsSecondViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#adebad"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }else if (Constants.positionCounter%3==2){
                    System.out.println("<<<<DealsSecondViewHolder === 6 === "+Constants.positionCounter);
                    ((DealsSecondViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.third_rectangle);
                    ((DealsSecondViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#7ebee5"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }
            }else {
                if(Constants.positionCounter==0){
                    System.out.println("<<<<DealsSecondViewHolder === 0 "+Constants.positionCounter);
                    ((DealsSecondViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.first_rectangleee);
                    ((DealsSecondViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#ffdb99"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }else if(Constants.positionCounter==1){
                    System.out.println("<<<<DealsSecondViewHolder === 1 "+Constants.positionCounter);
                    ((DealsSecondViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.second_rctngle_greyy);
                    ((DealsSecondViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#adebad"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }else if (Constants.positionCounter==2){
                    System.out.println("<<<<DealsSecondViewHolder === 2 "+Constants.positionCounter);
                    ((DealsSecondViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.third_rectangle);
                    ((DealsSecondViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#7ebee5"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }
            }

            ((DealsSecondViewHolder)holder).txt_header.setText(couponCatData.couponName);
            ((DealsSecondViewHolder)holder).txt_subHeader.setText(couponCatData.description.title);
            ((DealsSecondViewHolder)holder).txt_subHeaderSecond.setText(couponCatData.rewards.description);
            // A "value" discount shows percentageValue followed by " o", and any other type shows
            // percentageOff with "%". discount_type must not be null.
            if(couponCatData.discount_type.equalsIgnoreCase("value")){
                ((DealsSecondViewHolder)holder).percentOff.setText(couponCatData.percentageValue+" o");
            }else {
                ((DealsSecondViewHolder)holder).percentOff.setText(couponCatData.percentageOff+"%");
            }
            ((DealsSecondViewHolder)holder).percentOffSecond.setText(couponCatData.rewards.creditsValue);
            ((DealsSecondViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#adebad"));

            ((DealsSecondViewHolder)holder).layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Custom coupons open a product screen through IntentProduct. Other coupons
                    // either close the activity, when not opened from home, or copy the code.
                    // Under the "Registration Offers" title, both the launch and the copy first
                    // require isUserRegister.
                    if(couponCatData.coupon_on.equalsIgnoreCase("custom")){
                        if (titel.equalsIgnoreCase("Registration Offers")) {
                            if (isUserRegister()) {

                                String actionType = "";
                                // "coupon" becomes "coupons" for the launcher's action type, and
                                // any other coupon_type value passes through unchanged.
                                if (couponCatData.coupon_type.equalsIgnoreCase("coupon")) {
                                    actionType = "coupons";
                                } else {
                                    actionType = couponCatData.coupon_type;
                                }


                                IntentProduct(couponCatData.description.title, couponCatData.couponCode, actionType, couponCatData.rewards.eventId);
                            } else {
                                // The duration 1 given to make is replaced by setDuration(4000),
                                // in milliseconds. Nothing is stored in this case.
                                Snackbar.make(((DealsSecondViewHolder) holder).layout_main, "You are not register.", 1)
                                        .setAction("Action", null)
                                        .setDuration(4000).show();
                            }
                        }else {
                            String actionType = "";
                            if (couponCatData.coupon_type.equalsIgnoreCase("coupon")){
                                actionType = "coupons";
                            }else{
                                actionType = couponCatData.coupon_type;
                            }

                            IntentProduct(couponCatData.description.title,couponCatData.couponCode, actionType, couponCatData.rewards.eventId);
                        }
                    }else {
                        if (!isfromhome) {
                            // Stores the code and event id, then closes the host activity without
                            // touching the clipboard.
                            finishActivity(couponCatData.rewards.eventId,couponCatData.couponCode,context);
                        } else {
                            if (titel.equalsIgnoreCase("Registration Offers")) {
                                if (isUserRegister()) {
                                    // The coupon code goes in as copyToClip's first argument,
                                    // which becomes the clipboard text, and again as the third,
                                    // which is stored in preferences.
                                    copyToClip(couponCatData.couponCode, couponCatData.rewards.eventId,couponCatData.couponCode);
                                    Snackbar.make(((DealsSecondViewHolder) holder).layout_main, "Your Coupon Code is copied to your clipboard", 1)
                                            .setAction("Action", null)
                                            .setDuration(4000).show();
                                } else {
                                    Snackbar.make(((DealsSecondViewHolder) holder).layout_main, "You are not register.", 1)
                                            .setAction("Action", null)
                                            .setDuration(4000).show();
                                }

                            } else {
                                copyToClip(couponCatData.couponCode, couponCatData.rewards.eventId,couponCatData.couponCode);
                                Snackbar.make(((DealsSecondViewHolder) holder).layout_main, "Your Coupon Code is copied to your clipboard", 1)
                                        .setAction("Action", null)
                                        .setDuration(4000).show();
                            }
                        }
                    }
                }
            });

        }
        else if (viewtypes ==2){
            // Type 2 rows run the same color cycle, but unlike type 1 they keep the txtOfer color
            // the cycle picks here.
            if(Constants.positionCounter>2){
                if(Constants.positionCounter%3==0){
                    System.out.println("<<<<DealsViewHolder === 4 "+Constants.positionCounter);
                    ((DealsViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.first_rectangleee);
                    ((DealsViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#fedb99"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }else if(Constants.positionCounter%3==1){
                    System.out.println("<<<<DealsViewHolder === 5 "+Constants.positionCounter);
                    ((DealsViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.second_rctngle_greyy);
                    ((DealsViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#adebad"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }else if (Constants.positionCounter%3==2){
                    System.out.println("<<<<DealsViewHolder === 6 "+Constants.positionCounter);
                    ((DealsViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.third_rectangle);
                    ((DealsViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#7ebee5"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }
            }else {
                if(Constants.positionCounter==0){
                    System.out.println("<<<<DealsViewHolder === 0 "+Constants.positionCounter);
                    ((DealsViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.first_rectangleee);
                    ((DealsViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#fedb99"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }else if(Constants.positionCounter==1){
                    System.out.println("<<<<DealsViewHolder === 1 "+Constants.positionCounter);
                    ((DealsViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.second_rctngle_greyy);
                    ((DealsViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#adebad"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }else if (Constants.positionCounter==2){
                    System.out.println("<<<<DealsViewHolder === 2 "+Constants.positionCounter);
                    ((DealsViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.third_rectangle);
                    ((DealsViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#7ebee5"));
                    Constants.positionCounter = Constants.positionCounter+1;
                }
            }

            ((DealsViewHolder)holder).txt_header.setText(couponCatData.couponName);
            ((DealsViewHolder)holder).txt_subHeader.setText(couponCatData.description.title);
            ((DealsViewHolder)holder).percentOff.setText(couponCatData.percentageOff + "%");

            ((DealsViewHolder)holder).layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same decision tree as the type 1 listener: custom coupons launch, and others
                    // either close the activity or copy the code, with the registration check
                    // under "Registration Offers".
                    if(couponCatData.coupon_on.equalsIgnoreCase("custom")){
                        if (titel.equalsIgnoreCase("Registration Offers")) {
                            if (isUserRegister()) {

                                String actionType = "";
                                if (couponCatData.coupon_type.equalsIgnoreCase("coupon")){
                                    actionType = "coupons";
                                }else{
                                    actionType = couponCatData.coupon_type;
                                }

                                IntentProduct(couponCatData.description.title,couponCatData.couponCode, actionType, couponCatData.rewards.eventId);
                            } else {
                                Snackbar.make(((DealsViewHolder) holder).layout_main, "You are not register.", 1)
                                        .setAction("Action", null)
                                        .setDuration(4000).show();
                            }
                        }else {

                            String actionType = "";
                            if (couponCatData.coupon_type.equalsIgnoreCase("coupon")){
                                actionType = "coupons";
                            }else{
                                actionType = couponCatData.coupon_type;
                            }

                            IntentProduct(couponCatData.description.title,couponCatData.couponCode, actionType, couponCatData.rewards.eventId);
                        }

                    }else {
                        if (!isfromhome) {
                            finishActivity(couponCatData.rewards.eventId,couponCatData.couponCode,context);
                        } else {
                            if (titel.equalsIgnoreCase("Registration Offers")) {
                                if (isUserRegister()) {
                                    copyToClip(couponCatData.couponCode, couponCatData.rewards.eventId,couponCatData.couponCode);
                                    Snackbar.make(((DealsViewHolder) holder).layout_main, "Your Coupon Code is copied to your clipboard", 1)
                                            .setAction("Action", null)
                                            .setDuration(4000).show();
                                } else {
                                    Snackbar.make(((DealsViewHolder) holder).layout_main, "You are not register.", 1)
                                            .setAction("Action", null)
                                            .setDuration(4000).show();
                                }

                            } else {
                                copyToClip(couponCatData.couponCode, couponCatData.rewards.eventId,couponCatData.couponCode);
                                Snackbar.make(((DealsViewHolder) holder).layout_main, "Your Coupon Code is copied to your clipboard", 1)
                                        .setAction("Action", null)
                                        .setDuration(4000).show();
                            }
                        }
                    }
                }
            });
        } else if (viewtypes==3){
            // The catch ignores any exception thrown while binding, for example from a null
            // rewards object or a cast that fails. The row is then left partly bound, and the
            // counter may already have advanced. The listener itself runs later, outside this try.
            try
            {
                if(Constants.positionCounter>2){
                    if(Constants.positionCounter%3==0){
                        System.out.println("<<<<DealsViewHolder === 4 "+Constants.positionCounter);
                        ((DealsThirdViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.first_rectangleee);
                        ((DealsThirdViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#fedb99"));
                        Constants.positionCounter = Constants.positionCounter+1;
                    }else if(Constants.positionCounter%3==1){
                        System.out.println("<<<<DealsViewHolder === 5 "+Constants.positionCounter);
                        ((DealsThirdViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.second_rctngle_greyy);
                        ((DealsThirdViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#adebad"));
                        Constants.positionCounter = Constants.positionCounter+1;
                    }else if (Constants.positionCounter%3==2){
                        System.out.println("<<<<DealsViewHolder === 6 "+Constants.positionCounter);
                        ((DealsThirdViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.third_rectangle);
                        ((DealsThirdViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#7ebee5"));
                        Constants.positionCounter = Constants.positionCounter+1;
                    }
                }else {
                    if(Constants.positionCounter==0){
                        System.out.println("<<<<DealsViewHolder === 0 "+Constants.positionCounter);
                        ((DealsThirdViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.first_rectangleee);
                        ((DealsThirdViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#fedb99"));
                        Constants.positionCounter = Constants.positionCounter+1;
                    }else if(Constants.positionCounter==1){
                        System.out.println("<<<<DealsViewHolder === 1 "+Constants.positionCounter);
                        ((DealsThirdViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.second_rctngle_greyy);
                        ((DealsThirdViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#adebad"));
                        Constants.positionCounter = Constants.positionCounter+1;
                    }else if (Constants.positionCounter==2){
                        System.out.println("<<<<DealsViewHolder === 2 "+Constants.positionCounter);
                        ((DealsThirdViewHolder)holder).layout_discountCoupon.setBackgroundResource(R.drawable.third_rectangle);
                        ((DealsThirdViewHolder)holder).txtOfer.setTextColor(Color.parseColor("#7ebee5"));
                        Constants.positionCounter = Constants.positionCounter+1;
                    }
                }

                ((DealsThirdViewHolder)holder).description.setText(couponCatData.rewards.description);
                ((DealsThirdViewHolder)holder).rewards.setTextColor(Color.parseColor("#ffffff"));
                ((DealsThirdViewHolder)holder).rewards.setText(couponCatData.rewards.creditsValue);

                ((DealsThirdViewHolder)holder).layout_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 3 taps store only the event id, not a coupon code, and then close
                        // the host activity through the same cast on context.
                        cartPrefrence.setEventId(couponCatData.rewards.eventId);
                        ((AppCouponActitivty) context).finish();

                    }
                });
            }catch (Exception e)
            {

            }

        }
    }

    /**
     * Returns true only for a logged-in user whose user email passes isValid and contains "@". It
     * returns false when not logged in, when the session is anonymous with an anonymous email
     * containing "@", or when MegoUserException is thrown.
     */
    private boolean isUserRegister() {
        try {
            // This log line calls isLoggedIn and isAnonymous once more before the real check. An
            // exception here also ends in false.
            System.out.println("StyleFiveMenuFragment.setUserDetails MegoUser.isLoggedIn(getActivity()) "+MegoUser.isLoggedIn(context)+"<<<isAnonymous "+MegoUser.isAnonymous());
            if(MegoUser.isLoggedIn(context)) {
                boolean isEmail = false;
                // An anonymous session without a valid anonymous email is not rejected here and
                // falls through to the user email check.
                if (MegoUser.isAnonymous() && MeBaseUtility.isValid(MegoUserData.getInstance(context).getAnonEmailId()) && MegoUserData.getInstance(context).getAnonEmailId().contains("@")) {
                    return false;
                }
                // && calls contains only after isValid accepts the email.
                isEmail = MeBaseUtility.isValid(MegoUserData.getInstance(context).getUserEmailId()) && MegoUserData.getInstance(context).getUserEmailId().contains("@");


                return isEmail;
            } else {
                return false;
            }
        } catch (MegoUserException e) {
            e.printStackTrace();
        }
        // Reached only after a MegoUserException is caught.
        return false;
    }

    /**
     * is_coupon_config true with rewards.status true gives 1, is_coupon_config true with status
     * false gives 2, and is_coupon_config false gives 3 without reading rewards.
     */
    @Override
    public int getItemViewType(int position)
    {
        // Has a side effect: it also sets the viewtypes field; onBindViewHolder reads the type
        // from the holder instead.
        if (couponCatDataArrayList.get(position).is_coupon_config == true)
        {
            if (couponCatDataArrayList.get(position).rewards.status == true)
            {
                viewtypes = 1;
                return 1;
            }
            else
            {
                viewtypes = 2;
                return 2;
            }
        }
        else
        {
            viewtypes = 3;
            return 3;
        }
    }

    /**
     * Logs the size on every call, and RecyclerView may call this often.
     */
    @Override
    public int getItemCount() {
        System.out.println("DealsSecondAdapter.getItemCount "+couponCatDataArrayList.size());
        return couponCatDataArrayList.size();
    }

    /**
     * Builds a MecomMainView with the offer title as tittle, the coupon code as boxId and type
     * "category". It passes that view, an empty list and the action type to
     * ActivityResolver.LaunchActivitySDK, and only after the launch call stores the code and event
     * id.
     */
    private void IntentProduct(String offerTitle, String couponCode, final String actionType, final String eventId) {
        MecomMainView view = new MecomMainView();
        view.tittle = offerTitle;
        view.boxId = couponCode;
        view.type = "category";
        ArrayList<MecomMainView> viewArrayList = new ArrayList<>();
        ActivityResolver.LaunchActivitySDK(context,0,"1",view,viewArrayList,0,false,true,actionType,false);
        cartPrefrence.setCouponCode(couponCode);
        cartPrefrence.setEventId(eventId);
    }

    /**
     * Puts the first argument on the primary clipboard as plain text labelled "label", then stores
     * the code and event id. Callers pass the coupon code as both the first and the third
     * argument.
     */
    private void copyToClip(String offerTitle, String eventId, String couponCode) {

        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", offerTitle);
        clipboard.setPrimaryClip(clip);

        cartPrefrence.setCouponCode(couponCode);
        cartPrefrence.setEventId(eventId);
    }

    /**
     * The context parameter hides the field, and callers pass the field. The values are stored
     * before finish(), and the cast throws ClassCastException if the context is not
     * AppCouponActitivty.
     */
    private void finishActivity(String eventId, String couponCode, Context context) {
        cartPrefrence.setCouponCode(couponCode);
        cartPrefrence.setEventId(eventId);
        ((AppCouponActitivty) context).finish();

    }
}
