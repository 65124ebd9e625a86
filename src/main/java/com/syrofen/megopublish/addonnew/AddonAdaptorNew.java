/*
 * Lists add-on products without variants, each with image, title, description, old and current
 * price and cart controls. A row shows an add button when its cart count is zero and a counter
 * with plus and minus otherwise. Each button changes the cart through Utility.getCartCount and
 * then reads the count back from a new MegoPublishCart. Tapping the row opens the product detail
 * screen.
 */
package com.syrofen.megopublish.addonnew;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.MecomMainView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AddonAdaptorNew extends RecyclerView.Adapter<AddonViewHolder> {
    ArrayList<MecomMainView> mecomMainViewsArray;
    Context context;
    String curencysymbol;
    /**
     * Colour strings loaded once from resources; rows take them in turn as placeholder
     * backgrounds.
     */
    String  megopublish_color_code_new[];

    public AddonAdaptorNew(ArrayList<MecomMainView> list, Context context, String curencysymbol) {
        this.mecomMainViewsArray = list;
        this.context = context;
        this.curencysymbol=curencysymbol;
        megopublish_color_code_new=context.getResources().getStringArray(R.array.megopublish_color_code_new);
    }


    @Override
    public AddonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newadd_on_product, parent, false);
        return new AddonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AddonViewHolder holder, final int position) {
        final MecomMainView mecomMainView = mecomMainViewsArray.get(position);
        //setting background colour for process view
        int resid=position%megopublish_color_code_new.length;
        holder.porcess_view.setBackgroundColor(Color.parseColor(megopublish_color_code_new[resid]));
        // The coloured placeholder stays until Picasso finishes. Success and error both hide it
        // and show the image view, and an error fills it with the default image.
        Picasso.with(context).load(mecomMainView.imageUrl).into(holder.prdct_image,new Callback() {
            @Override
            public void onSuccess() {
                holder.porcess_view.setVisibility(View.GONE);
                holder.prdct_image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                holder.porcess_view.setVisibility(View.GONE);
                holder.prdct_image.setVisibility(View.VISIBLE);
                holder.prdct_image.setImageResource(R.drawable.picasso_default_image);
            }
        });


        holder.titel.setText((mecomMainView.tittle));
        if (Utility.isValid(mecomMainView.subtittle)) {
            holder.description.setText((mecomMainView.subtittle));
        } else {
            holder.description.setText("");
        }
        holder.cancelled_amount.setText(Utility.getPricewithSymbol(curencysymbol, mecomMainView.prevprice));
        holder.paid_amount.setText(Utility.getPricewithSymbol(curencysymbol, mecomMainView.currentinappprice));

        // When the old and current prices match, ignoring case, cancel_view holding the old price
        // is hidden with INVISIBLE, which keeps its layout space.
        if (mecomMainView.prevprice.equalsIgnoreCase(mecomMainView.currentinappprice)) {
            holder.cancel_view.setVisibility(View.INVISIBLE);
        } else {
            holder.cancel_view.setVisibility(View.VISIBLE);
        }
        // Chooses between the add button and the counter from the current cart count, so a
        // recycled row matches the cart.
        int countprd=getProductcount(mecomMainView);

        if (countprd>0) {

            holder.ll_countview.setVisibility(View.VISIBLE);
            holder.additem.setVisibility(View.GONE);
            holder.txt_itemcount.setText(String.valueOf(countprd));
        } else {
            holder.ll_countview.setVisibility(View.GONE);
            holder.additem.setVisibility(View.VISIBLE);
        }
        holder.main_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MegoPublishSDK.callProductDetail(context, mecomMainView.boxId, mecomMainView.tittle);
            }
        });
        holder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds through Utility.getCartCount with true and this row position. It then shows
                // the count read back from the cart rather than a locally incremented number.
                Utility.getCartCount(context, mecomMainView, true, position,curencysymbol);

                MegoPublishCart megoPublishCart = new MegoPublishCart(context);
                int countprd = megoPublishCart.getTotalCount(mecomMainView);
                holder.txt_itemcount.setText(String.valueOf(countprd));
            }
        });

        holder.additem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getCartCount(context, mecomMainView, true, position,curencysymbol);
                MegoPublishCart megoPublishCart = new MegoPublishCart(context);
                int countprd = megoPublishCart.getTotalCount(mecomMainView);
                holder.additem.setVisibility(View.GONE);
                holder.ll_countview.setVisibility(View.VISIBLE);
                holder.txt_itemcount.setText(String.valueOf(countprd));
            }
        });


        holder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same call with false. Once the read-back count reaches 0, the row switches back
                // to the add button.
                Utility.getCartCount(context, mecomMainView, false, position,curencysymbol);
                MegoPublishCart megoCartController = new MegoPublishCart(context);
                int countprd = megoCartController.getTotalCount(mecomMainView);
                holder.txt_itemcount.setText(String.valueOf(countprd));
                if (countprd == 0) {
                    holder.additem.setVisibility(View.VISIBLE);
                    holder.ll_countview.setVisibility(View.GONE);
                }

            }
        });
    }




    @Override
    public int getItemCount() {
        return mecomMainViewsArray.size();
    }
    /**
     * Returns the cart count only when the class com.syrofen.megowallet.MegoCartController can be
     * found; otherwise every row starts at 0 and shows the add button.
     */
    private int getProductcount(MecomMainView mecomMainView) {
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            MegoPublishCart megoPublishCart = new MegoPublishCart(context);
            return megoPublishCart.getTotalCount(mecomMainView);
        }
        return 0;
    }

}
