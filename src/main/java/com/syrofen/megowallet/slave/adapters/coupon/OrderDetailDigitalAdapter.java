/*
 * Lists the items of an order as RecyclerView rows that show a product title and a line total.
 * setData copies the given list and refreshes the view, and each bind multiplies quantity by unit
 * price and formats the result with a NumberFormat built from the stored decimal precision. Until
 * setData is called, the adapter shows no rows.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.OrderDetailData;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.text.NumberFormat;
import java.util.ArrayList;

public class OrderDetailDigitalAdapter extends RecyclerView.Adapter<OrderDetailDigitalAdapter.ViewHolder> {

    private ArrayList<OrderDetailData> list;
    private int totalItem = 0;
    private Context context;
    private NumberFormat decimalFormat;
    private CartPrefrence meCartPrefrence;


    public OrderDetailDigitalAdapter(Context context) {
        // The preferences give the decimal precision for decimalFormat and are also passed to
        // MeCartUtill.setValue on every bind.
        meCartPrefrence = meCartPrefrence.getInstance(context);
        this.context = context;
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat,meCartPrefrence.getDecimalPrecision());

    }

    /**
     * The items are copied into a new list, so later changes to the caller's list do not reach the
     * adapter until setData is called again; a null argument fails at the size call.
     */
    public void setData( ArrayList<OrderDetailData> list){

        System.out.println("OrderDetailDigitalSubAdapter.setData 11="+list.size());
        this.list = new ArrayList<>();
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.digital_product_list, parent, false);

        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if(list!=null && list.size()>0) {

            holder.productName.setText(list.get(position).producttittle);
            // Line total is quantity times unit price, e.g. quantity "2" and price "149.5" give
            // 299.0, passed on as the string "299.0"; a non-numeric string throws
            // NumberFormatException.
            double amount = Double.valueOf(list.get(position).quantity) * Double.valueOf(list.get(position).productprice);
            holder.productPrice.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, amount + ""));
        }
    }

    @Override
    public int getItemCount() {
        // Null before the first setData, which gives zero rows.
        return list == null ? 0 : list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView productName,productPrice;

        public ViewHolder(View v) {
            super(v);
            productName = (TextView) v.findViewById(R.id.productName);
            productPrice = (TextView) v.findViewById(R.id.productPrice);
        }
    }
}
