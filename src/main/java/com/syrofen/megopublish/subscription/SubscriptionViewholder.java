package com.syrofen.megopublish.subscription;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrofen.megopublish.R;

/**
 * One plan row of megopublish_susbitem: its period, its price and the buy button.
 */
public class SubscriptionViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView type;
    public TextView price;
    public View main_button_;
    private ItemClickListener clickListener;

    public SubscriptionViewholder(View itemView) {
        super(itemView);
        type = (TextView) itemView.findViewById(R.id.type);
        price = (TextView) itemView.findViewById(R.id.price);
        main_button_ = itemView.findViewById(R.id.main_button_);
        main_button_.setOnClickListener(this);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null)
            clickListener.onClick(view, getAdapterPosition(), false);
    }

    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }
}
