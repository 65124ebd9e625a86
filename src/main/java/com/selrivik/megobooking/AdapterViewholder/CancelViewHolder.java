/*
 * Holds the two text views of one cancellation-rule row for CancelationAdapter: the time window
 * and the percentage deducted for cancelling within it.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrivik.megobooking.R;

class CancelViewHolder extends RecyclerView.ViewHolder {
    TextView duration, deduction;

    public CancelViewHolder(View itemView) {
        super(itemView);
        duration = (TextView)itemView.findViewById(R.id.duration);
        deduction = (TextView)itemView.findViewById(R.id.deductionvalue);
    }
}
