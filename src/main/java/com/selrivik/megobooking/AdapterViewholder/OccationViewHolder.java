/*
 * Holds the occasion label and its clickable background container, looked up once per inflated
 * occationlist_item row so OccationAdapter can restyle them on every bind.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrivik.megobooking.R;

class OccationViewHolder extends RecyclerView.ViewHolder {
    TextView ocationname;
    RelativeLayout back;
    public OccationViewHolder(View itemView) {
        super(itemView);

        ocationname=itemView.findViewById(R.id.occationname);
        back=itemView.findViewById(R.id.back);
    }
}
