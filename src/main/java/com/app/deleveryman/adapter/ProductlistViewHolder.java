/*
 * Holds the five views of one product_item row, looked up once per inflated view, so
 * ProductlistAdapter's bind can fill name, quantity, price and combo label and attach the nested
 * add-on list.
 */
package com.app.deleveryman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.deleveryman.R;

 class ProductlistViewHolder extends RecyclerView.ViewHolder {
   TextView itemname,itemquantity,itemprice,combo_txt;
   RecyclerView recycler;
    public ProductlistViewHolder(View view) {
        super(view);

        itemname = (TextView) view.findViewById(R.id.itemname);
        itemquantity = (TextView)view.findViewById(R.id.itemquantity);
        itemprice = (TextView)view.findViewById(R.id.itemprice);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        combo_txt = (TextView) view.findViewById(R.id.combo_txt);
    }
}
