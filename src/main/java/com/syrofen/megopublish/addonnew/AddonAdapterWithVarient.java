/*
 * Lists add-ons that each have variants, with the add-on title and a nested radio list built by
 * AddonRadioAdapter in each row. When a row's radio list reports a selected variant, the callback
 * forwards it to RadioSelectCallbackfirst. It passes the outer row position, not the variant
 * index, so the receiver can keep one choice per add-on.
 */
package com.syrofen.megopublish.addonnew;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megopublish.R;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class AddonAdapterWithVarient extends RecyclerView.Adapter<AddonViewHolderWithVarient> {



    ArrayList<MecomMainView> addonListMecomMainView;
    Context context;
    String theamcolor;
    RadioSelectCallbackfirst radioSelectCallbackfirst;

    public AddonAdapterWithVarient(ArrayList<MecomMainView> addonListMecomMainView, Context context, String theamcolor, RadioSelectCallbackfirst radioSelectCallbackfirst) {
        this.addonListMecomMainView = addonListMecomMainView;
        this.radioSelectCallbackfirst = radioSelectCallbackfirst;
        this.context = context;
        this.theamcolor = theamcolor;
    }

    @Override
    public AddonViewHolderWithVarient onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newadd_on_product_with_varient, parent, false);
        return new AddonViewHolderWithVarient(itemView);
    }

    @Override
    public void onBindViewHolder(final AddonViewHolderWithVarient holder, final int position) {
        // Any exception while binding is caught, so the row may be left partly filled. This
        // includes a null variant list or a null is_default value.
        try {
            holder.titelmain.setText(addonListMecomMainView.get(position).tittle);
            LinearLayoutManager ll = new LinearLayoutManager(context);
            // The default radio index is the last variant whose is_default equals "1", ignoring
            // case. With flags 0, 1, 1 it is 2, and with none set it stays 0.
            int default_view = 0;
            for (int i = 0; i < addonListMecomMainView.get(position).variant_detials.size(); i++) {
                if (addonListMecomMainView.get(position).variant_detials.get(i).is_default.equalsIgnoreCase("1")) {
                    default_view = i;
                }
            }
            AddonRadioAdapter addRadioAdapter = new AddonRadioAdapter(context, default_view, addonListMecomMainView.get(position).variant_detials, theamcolor, addonListMecomMainView.get(position).tittle, new RadioSelectCallback() {
                @Override
                public void onSelectVarient(MecomMainView object, int position1) {
                    radioSelectCallbackfirst.addToList(object, position);
                }
            });
            holder.addonradio_list.setLayoutManager(ll);
            holder.addonradio_list.setAdapter(addRadioAdapter);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return addonListMecomMainView.size();
    }

   


}
