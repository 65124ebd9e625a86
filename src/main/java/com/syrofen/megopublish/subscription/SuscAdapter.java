/*
 * RecyclerView adapter showing one row per subscription plan, with a duration label and a price.
 * It lets the user add the product to the cart. A row's background reflects whether ProUtility
 * reports the plan's cubeid as purchased, and only unpurchased rows get a click listener here. A
 * click builds a CartItem from the shared parent MecomMainView rather than from the clicked plan,
 * then opens cart mode. Both steps happen only when the wallet controller class is present. The
 * currency symbol choice depends on the "currency_type" preference.
 */
package com.syrofen.megopublish.subscription;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.utility.IABManager;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class SuscAdapter  extends RecyclerView.Adapter<SubscriptionViewholder>{

    private ArrayList<subscriptions> data;
    private AppPreference appPreference;
    private IABManager iabManager;
    private MegoPublishCart megoPublishCart;
    private Context context;
    private MecomMainView parent_view;


    /**
     * Keeps the list by reference. The preference, cart and IAB helpers are created once per
     * adapter.
     */
    public SuscAdapter(ArrayList<subscriptions> data, Context context,MecomMainView parent_view){

        this.data=data;
        this.context=context;
        this.parent_view = parent_view;
        appPreference=new AppPreference(context);
        megoPublishCart=new MegoPublishCart(context);
        iabManager=new IABManager(context);
    }

    @Override
    public SubscriptionViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.megopublish_susbitem, parent, false);

        return new SubscriptionViewholder(itemView);
    }

    @Override
    public void onBindViewHolder(SubscriptionViewholder holder, int position) {


        String duration = data.get(position).duration;

        boolean isPurchase = ProUtility.getInstance(context).isPurchased(context, data.get(position).cubeid);

        System.out.println("SuscAdapter.onBindViewHolder check value main "+isPurchase);

        // Purchased rows only get the light capsule background; no listener is attached to them in
        // this branch.
        if(isPurchase){

            holder.main_button_.setBackgroundResource(R.drawable.capsul_right_light);
        }else {
             holder.main_button_.setBackgroundResource(R.drawable.capsul_right);
            holder.setClickListener(new SubscriptionViewholder.ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    /**
                     * Add Item to Cart
                     */
                    System.out.println("SuscAdapter.onClick check value 1");
                    // The runtime class check lets this module run without the wallet module;
                    // without that class a click does nothing beyond logging.
                    if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                        System.out.println("SuscAdapter.onClick check value 2");
                        addtoCartDetail(parent_view);
                        System.out.println("SuscAdapter.onClick check value 3");
                        megoPublishCart.getCartInstance().callMeCarMode(context);
                        System.out.println("SuscAdapter.onClick check value 4");
                    }

                }
            });
        }





        // An unmatched duration sets an empty label, while an invalid one leaves the view's
        // existing text in place.
        if(Utility.isValid(duration)){
            holder.type.setText(setDuration(duration));
        }

        String currenctsymbol = "";
        if(Utility.isValid(parent_view.currencyCode) || Utility.isValid(parent_view.currencysymbol)){
            // A "currency_type" preference of "1" picks the parent's currencysymbol, and any other
            // value picks its currencyCode. The result is also stored under
            // "mainpage_curency_symbol".
            currenctsymbol=Utility.getCurrencySymbol(appPreference.getString("currency_type").equalsIgnoreCase("1")?parent_view.currencysymbol:parent_view.currencyCode);
            appPreference.setString("mainpage_curency_symbol",currenctsymbol);
        }
        // The price comes from the plan row, but the symbol comes from the parent product. When
        // neither currency field is valid, the symbol stays empty.
        holder.price.setText(Utility.getPricewithSymbol(currenctsymbol,data.get(position).price));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Builds a quantity-1 cart entry for the parent product, using its boxId as cube_id and its
     * tittle as name. The price prefers currentinappprice and falls back to prevprice, leaving the
     * CartItem default when neither is valid.
     */
    private void addtoCartDetail(MecomMainView parent_view) {

        String entitlementCurrenCode = "";
        if (Utility.isValid(parent_view.currencyCode) || Utility.isValid(parent_view.currencysymbol))
            entitlementCurrenCode = Utility.getCurrencySymbol(appPreference.getString("currency_type").equalsIgnoreCase("1") ? parent_view.currencysymbol : parent_view.currencyCode);


        CartItem item = new CartItem();
        item.mode = parent_view.product_type;
        item.currencyType = entitlementCurrenCode;
        item.quantity = 1;
        item.cube_id = parent_view.boxId;
        item.itemName = parent_view.tittle;
        item.storeid = MainApplication.getStoreId();
        // Float.parseFloat throws NumberFormatException if the formatted price text is not
        // numeric.
        if (Utility.isValid(parent_view.currentinappprice))
            item.price = Float.parseFloat(Utility.getPricewithDecimal(parent_view.currentinappprice));
        else if (Utility.isValid(parent_view.prevprice))
            item.price = Float.parseFloat(Utility.getPricewithDecimal(parent_view.prevprice));
        item.mode =  parent_view.product_type;
        System.out.println("ComboAdapterRecycler.addtoCartDetail storeId= mode "+MainApplication.getStoreId()+"\t\t"+parent_view.product_type);

        // A fresh MegoPublishCart is created here rather than using the megoPublishCart field.
        new MegoPublishCart(context).getCartInstance().setItemQuantity(item);

    }

    /**
     * Maps a day count to a label: "30" or "31" gives "Monthly", "7" gives "Weekly", "365" gives
     * "Yearly", and any other value gives an empty string.
     */
    public String setDuration(String priceMode) {
        String dur = "";
        // Matching ignores case but is otherwise exact, so "30 " or "1" fall through to the empty
        // string.
        if (priceMode.equalsIgnoreCase("30") || priceMode.equalsIgnoreCase("31"))
            dur = "Monthly";
        else if (priceMode.equalsIgnoreCase("7"))
            dur = "Weekly";
        else if (priceMode.equalsIgnoreCase("365"))
            dur = "Yearly";
        return dur;
    }
}
