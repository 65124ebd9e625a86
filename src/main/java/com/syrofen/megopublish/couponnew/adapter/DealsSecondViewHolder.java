/*
 * Holds the views of a type 1 row inflated from item_row_deal_second_new_s, looked up once by id
 * so binding does not search again. DealsSecondAdapter writes the coupon name, descriptions,
 * discount and credits into the text fields, styles layout_discountCoupon and txtOfer, and puts
 * the tap listener on layout_main.
 */
package com.syrofen.megopublish.couponnew.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megopublish.R;

public class DealsSecondViewHolder extends RecyclerView.ViewHolder  {

    TextView txt_header,txt_subHeader,txt_subHeaderSecond;
    LinearLayout layout_main;
    RelativeLayout layout_discountCoupon;
    TextView percentOff,percentOffSecond,txtOfer;

    public DealsSecondViewHolder(View itemView)
    {
        super(itemView);
        // Each cast needs the view with that id in the inflated layout to be of that class, or
        // construction throws ClassCastException.
        layout_main = (LinearLayout)itemView.findViewById(R.id.layout_main);
        txt_header = (TextView)itemView.findViewById(R.id.txt_header);
        txt_subHeader = (TextView)itemView.findViewById(R.id.txt_subHeader);
        txt_subHeaderSecond = (TextView)itemView.findViewById(R.id.txt_subHeaderSecond);
        percentOff = (TextView)itemView.findViewById(R.id.percentOff);
        percentOffSecond = (TextView)itemView.findViewById(R.id.percentOffSecond);
        txtOfer = (TextView)itemView.findViewById(R.id.txtOfer);
        layout_discountCoupon = (RelativeLayout)itemView.findViewById(R.id.layout_discountCoupon);
    }
}
