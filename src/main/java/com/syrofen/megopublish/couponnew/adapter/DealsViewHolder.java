/*
 * Holds the views of a type 2 deal row inflated from item_row_deal_new, looked up once by id.
 * DealsSecondAdapter fills txt_header, txt_subHeader and percentOff, styles layout_discountCoupon
 * and txtOfer through the shared color cycle, and attaches the tap listener to layout_main.
 */
package com.syrofen.megopublish.couponnew.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.font.RobotoLightTextView;
import com.syrofen.megopublish.R;

public class DealsViewHolder extends RecyclerView.ViewHolder  {

    TextView txt_header,txt_subHeader;
    /**
     * Unlike DealsSecondViewHolder, percentOff here is a RobotoLightTextView, so item_row_deal_new
     * must declare that class for this id.
     */
    RobotoLightTextView txtOfer,percentOff,txtOff;
    LinearLayout layout_main,layout_offer;
    RelativeLayout layout_discountCoupon;


    public DealsViewHolder(View itemView)
    {
        super(itemView);
        layout_main = (LinearLayout)itemView.findViewById(R.id.layout_main);
        layout_offer = (LinearLayout)itemView.findViewById(R.id.layout_offer);
        txtOfer = (RobotoLightTextView)itemView.findViewById(R.id.txtOfer);
        percentOff = (RobotoLightTextView)itemView.findViewById(R.id.percentOff);

        txtOff = (RobotoLightTextView)itemView.findViewById(R.id.txtOff);
        txt_header = (TextView)itemView.findViewById(R.id.txt_header);
        txt_subHeader = (TextView)itemView.findViewById(R.id.txt_subHeader);

        layout_discountCoupon = (RelativeLayout)itemView.findViewById(R.id.layout_discountCoupon);
    }
}
