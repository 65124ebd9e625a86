/*
 * Holds the views of a type 3 reward row inflated from item_row_reward_new, looked up once by id.
 * DealsSecondAdapter writes the rewards description and credits value into description and
 * rewards, styles layout_discountCoupon and txtOfer through the shared color cycle, and closes the
 * activity on a tap of layout_main.
 */
package com.syrofen.megopublish.couponnew.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.font.RobotoLightTextView;
import com.syrofen.megopublish.R;

public class DealsThirdViewHolder extends RecyclerView.ViewHolder  {

    TextView txt_header,description;
    /**
     * These fields are typed as RobotoLightTextView, so the layout views with these ids must be
     * that class or a subclass for the casts below to succeed.
     */
    RobotoLightTextView txtOfer,rewards,txtOff;
    LinearLayout layout_main,layout_offer;
    RelativeLayout layout_discountCoupon;

    public DealsThirdViewHolder(View itemView)
    {
        super(itemView);
        layout_main = (LinearLayout)itemView.findViewById(R.id.layout_main);
        layout_offer = (LinearLayout)itemView.findViewById(R.id.layout_offer);
        txtOfer = (RobotoLightTextView)itemView.findViewById(R.id.txtOfer);
        rewards = (RobotoLightTextView)itemView.findViewById(R.id.rewards);
        txtOff = (RobotoLightTextView)itemView.findViewById(R.id.txtOff);
        txt_header = (TextView)itemView.findViewById(R.id.txt_header);
        description = (TextView)itemView.findViewById(R.id.description);
        layout_discountCoupon = (RelativeLayout)itemView.findViewById(R.id.layout_discountCoupon);
    }
}
