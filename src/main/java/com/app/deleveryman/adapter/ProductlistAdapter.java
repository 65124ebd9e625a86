package com.app.deleveryman.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.deleveryman.R;
import com.app.deleveryman.rest.bean.OrderItem;
import com.app.deleveryman.rest.incoming.AddOnProducts;
import com.app.deleveryman.utility.Utility;

import java.util.ArrayList;

 /**
  * Lists the items of an order, each with a nested list of its add-ons and, for variations, the
  * base product.
  */
 public class ProductlistAdapter extends RecyclerView.Adapter<ProductlistViewHolder> {
     ArrayList<OrderItem> orderItemArrayList;
     String currency;
     Context context;

     public ProductlistAdapter(Context context, ArrayList<OrderItem> orderItemArrayList, String currency) {
         this.orderItemArrayList = orderItemArrayList;
         this.currency = currency;
         this.context = context;
     }

     @Override
     public ProductlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
         return new ProductlistViewHolder(view);
     }

     @Override
     public void onBindViewHolder(ProductlistViewHolder holder, int position) {
         // Item price plus the prices of all its add-ons, e.g. "4.50" plus add-ons of 1.00 and
         // 0.50 shows 6.00; a missing, empty or "na" price counts as 0.
         float fullprice=0;
         OrderItem item=orderItemArrayList.get(position);
         if(item.actual_price!=null&&!item.actual_price.equalsIgnoreCase("na")&&!item.actual_price.equalsIgnoreCase("")){
             fullprice=Float.parseFloat(item.actual_price);
         }
         if(item.addon_products!=null)
         for(AddOnProducts products:item.addon_products){
             fullprice=fullprice+products.price;
         }
         holder.itemprice.setText(Utility.getPricewithSymbol(Utility.getCurrencySymbol(currency),String.valueOf(fullprice), "2", "0"));
         holder.itemquantity.setText(item.quantity);
         // combo_txt is shown for a combo row and hidden for any other, so a recycled holder
         // keeps no combo label.
         if(item.product_attribute_type.equalsIgnoreCase("combo")){
             holder.combo_txt.setVisibility(View.VISIBLE);
             if(Utility.isValid(item.subtitle)){
                 holder.combo_txt.setText(item.subtitle);
             }
         }else {
             holder.combo_txt.setVisibility(View.GONE);
         }
         ArrayList<AddOnProducts> addons=item.addon_products;
         if (item.attribute_type.equalsIgnoreCase("product_variation")){
             holder.recycler.setVisibility(View.VISIBLE);
             // The base-product entry goes at index 0 of a copy of the add-ons, so the item keeps
             // its own list and a rebind of the same row shows the same entries.
             addons=item.addon_products==null?new ArrayList<AddOnProducts>():new ArrayList<>(item.addon_products);
             AddOnProducts products = new AddOnProducts();
             products.group_name=item.producttittle;
             products.title=item.product_name_without_variation;
             if(item.actual_price!=null&&!item.actual_price.equalsIgnoreCase("na")&&!item.actual_price.equalsIgnoreCase("")){
                 products.price=Float.parseFloat(item.actual_price);
             }

             addons.add(0, products);
         }
         // The nested list gets a fresh layout manager and adapter on every bind when there are
         // add-ons; otherwise its adapter is cleared, so a reused holder shows no earlier add-ons.
         if (addons != null && !addons.isEmpty()){
             holder.recycler.setLayoutManager(new LinearLayoutManager(context));
             holder.recycler.setAdapter(new AddONAdapter(addons,currency));
         }else {
             holder.recycler.setAdapter(null);
         }
         String txt="";
         // B1G1 rows get a second, smaller line under the name; the text is HTML so the two font
         // colours come through Html.fromHtml.
         if(item.offer_coupon_code.equalsIgnoreCase("B1G1")){
              txt = "<font color=#919191 size=\"2\">" + item.product_name_without_variation + "</font><br> " +
                     "<font color=#5c81c6 size=\"1\"> (Buy 1 Get 1 FREE)</font>";
         }else {
            txt= "<font color=#919191 size=\"2\">" + item.product_name_without_variation + "</font>";
         }

            holder.itemname.setText(Html.fromHtml(txt) );


     }

     @Override
     public int getItemCount() {
         return orderItemArrayList.size();
     }
 }
