/*
 * Holds one time-slot cell for ChoseTimeAdapter: starttime shows the formatted start time,
 * unavailText is the label shown only for unavailable slots, and rounditem is the tappable
 * container whose background marks the selection.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrivik.megobooking.R;

class ChoseTimeAdapterviewholder extends RecyclerView.ViewHolder {
    TextView starttime;
    LinearLayout rounditem;
    TextView totxt,unavailText ;



    public ChoseTimeAdapterviewholder(View itemView) {
        super(itemView);

        starttime = (TextView)itemView.findViewById(R.id.uptext);
        unavailText = (TextView) itemView.findViewById(R.id.downtext);
        rounditem =  itemView.findViewById(R.id.rounditem);
    }
}
