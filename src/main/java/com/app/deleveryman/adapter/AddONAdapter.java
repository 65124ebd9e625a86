/*
 * Shows one row per add-on product in a RecyclerView, built from a list and a currency code given
 * at construction. Each holder looks up its three text views once, and binding fills them from the
 * add-on at that position: the group name followed by " : ", the title, and a price formatted with
 * the currency's symbol. A null list gives zero rows instead of failing.
 */
package com.app.deleveryman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.deleveryman.R;
import com.app.deleveryman.rest.incoming.AddOnProducts;
import com.app.deleveryman.utility.Utility;

import java.util.List;

 public class AddONAdapter extends RecyclerView.Adapter<AddONAdapter.ViewHolder> {
     private List<AddOnProducts> list;
     String currency;

     public AddONAdapter(List<AddOnProducts> list, String currency) {
         this.list = list;
         this.currency = currency;
     }

     @Override
     public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
         View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_addon_item, viewGroup, false);

         return new ViewHolder(view);
     }

     @Override
     public void onBindViewHolder(ViewHolder holder, int pos) {
         holder.txt_groupname.setText(list.get(pos).group_name + " : ");
         holder.txt_title.setText(list.get(pos).title);
         // A zero price counts as no charge, so the price view is emptied and taken out of the
         // layout rather than showing a formatted zero.
         if (list.get(pos).price != 0) {
             holder.txt_price.setText(Utility.getPricewithSymbol(Utility.getCurrencySymbol(currency), String.valueOf(list.get(pos).price), "2", "0"));
         } else {
             holder.txt_price.setText("");
             holder.txt_price.setVisibility(View.GONE);
         }
     }

     @Override
     public int getItemCount() {
         if (list == null) {
             return 0;
         } else {
             return list.size();
         }
     }

     public class ViewHolder extends RecyclerView.ViewHolder {
         public TextView txt_groupname, txt_title, txt_price;

         public ViewHolder(View view) {
             super(view);
             txt_groupname = (TextView) view.findViewById(R.id.group_name);
             txt_title = (TextView) view.findViewById(R.id.title);
             txt_price = (TextView) view.findViewById(R.id.price);
         }
     }
 }
