/*
 * Shows one radio list of variants for a single product, with at most one row drawn selected: the
 * row at lastposition, which starts at the default index given to the constructor. Tapping another
 * row moves lastposition and redraws the list. Binding the selected row builds a MecomMainView
 * from the product title and the variant's discounted price and cube_id, then reports it through
 * RadioSelectCallback.
 */
package com.syrofen.megopublish.addonnew;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.VariantDetials;

import java.util.ArrayList;

public class AddonRadioAdapter extends RecyclerView.Adapter<AddonRadioViewHolder> {

    Context context;
    int lastposition;
    ArrayList<VariantDetials> variantDetials;
    boolean showprice;
    /**
     * currency stays null and prices stay hidden until showPriceOnView is called.
     */
    String currency, theamColor, productMainTitel;
    RadioSelectCallback radioSelectCallback;

    public AddonRadioAdapter(Context context, int default_check, ArrayList<VariantDetials> vDetials, String theamColor, String main_prd_name, RadioSelectCallback radioSelectCallback) {
        this.context = context;
        this.lastposition = default_check;
        this.variantDetials = vDetials;
        this.theamColor = theamColor;
        this.radioSelectCallback = radioSelectCallback;
        this.productMainTitel = main_prd_name;
    }

    public void showPriceOnView(Boolean bool, String currency) {
        this.showprice = bool;
        this.currency = currency;
    }

    @Override
    public AddonRadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.addon_radio, parent, false);
        return new AddonRadioViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AddonRadioViewHolder holder, final int position) {
        if (showprice) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(Utility.getPricewithSymbol(currency, variantDetials.get(position).discounted_price));
        } else {
            holder.price.setVisibility(View.GONE);
        }

        if (lastposition == position) {
            setRadioSelected(true, holder);
            // The report is made on every bind of the selected row, so the receiver gets the same
            // choice again on scroll or refresh and has to treat repeats as replacements.
            MecomMainView addonSelectedProduct = Utility.getMecomobject(productMainTitel, variantDetials.get(position).discounted_price, variantDetials.get(position).cube_id);
            radioSelectCallback.onSelectVarient(addonSelectedProduct, position);
        } else {
            setRadioSelected(false, holder);
        }

        holder.productname.setText(variantDetials.get(position).title);

        holder.readio_main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastposition != position) {
                    lastposition = position;
                    // notifyDataSetChanged rebinds all rows, which unselects the old row and fires
                    // the callback for the new one; tapping the current row does nothing.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The theme colour goes through Color.parseColor, so it must be a valid colour string or this
     * throws IllegalArgumentException.
     */
    private void setRadioSelected(boolean condition, AddonRadioViewHolder holder) {
        holder.radioImage.setBackgroundColor(Color.parseColor(theamColor));
        if (condition) {
            holder.radioImage.setBackgroundColor(Color.parseColor(theamColor));
            holder.radioImage.setImageResource(R.drawable.radio_selected);
        } else {
            holder.radioImage.setImageResource(R.drawable.unselected_radio);
        }

    }

    @Override
    public int getItemCount() {
        return variantDetials.size();
    }


}
