/*
 * Lists tax lines in a RecyclerView from a taxes list and a currency code, one taxview row per
 * entry, filled through TaxViewHolder.
 */
package com.app.deleveryman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.deleveryman.R;
import com.app.deleveryman.rest.bean.Taxes;
import com.app.deleveryman.utility.Utility;

import java.util.ArrayList;

 public class TaxAdapter extends RecyclerView.Adapter<TaxViewHolder> {
     ArrayList<Taxes> taxesArrayList;
     String currency;

     public TaxAdapter(ArrayList<Taxes> taxesArrayList, String currency) {
         this.taxesArrayList = taxesArrayList;
         this.currency=currency;
     }

     @Override
     public TaxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.taxview, parent, false);

         return new TaxViewHolder(view);
     }

     @Override
     public void onBindViewHolder(TaxViewHolder holder, int position) {

         // The label joins name and rate, e.g. taxname "VAT" with taxvalue "5" gives "VAT(5%)".
         holder.taxname.setText(taxesArrayList.get(position).taxname + "(" + taxesArrayList.get(position).taxvalue + "%)");
         // The amount is the currency symbol followed directly by totletax as stored, without the
         // price formatting the other adapters use.
         holder.taxammount.setText(Utility.getCurrencySymbol(currency) + taxesArrayList.get(position).totletax);

     }

     @Override
     public int getItemCount() {
         return taxesArrayList.size();
     }
 }
