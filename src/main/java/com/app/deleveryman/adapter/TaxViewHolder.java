/*
 * Finds the tax name and amount views of one taxview row once, so TaxAdapter's bind can fill them.
 */
package com.app.deleveryman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.deleveryman.R;

 class TaxViewHolder extends RecyclerView.ViewHolder {

    TextView  taxname,taxammount;
    public TaxViewHolder(View view) {
        super(view);

        taxname = (TextView) view.findViewById(R.id.taxname);
        taxammount = (TextView)view.findViewById(R.id.taxamount);

    }
}
