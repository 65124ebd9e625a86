/*
 * Holds one date cell for ChoseDateAdapter: date shows the day number and month, datename shows
 * the Today, Tomorrow or weekday label, and rounditem is the tappable container whose border marks
 * the selection.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrivik.megobooking.R;

class   ChoseDateViewholder extends RecyclerView.ViewHolder {
    TextView date;
    RelativeLayout rounditem;
    TextView datename;



    public ChoseDateViewholder(View itemView) {
        super(itemView);

        date = (TextView)itemView.findViewById(R.id.downtext);
        datename=itemView.findViewById(R.id.uptext);
        rounditem = (RelativeLayout) itemView.findViewById(R.id.rounditem);
    }
}
