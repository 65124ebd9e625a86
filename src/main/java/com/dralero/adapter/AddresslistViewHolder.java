/*
 * Holds one address row's views, looked up once per created row so binding does not search the
 * layout again. The name, details and delete ids come from the app's R, while the mainview id
 * comes from mig.mebase.handler.R.
 */
package com.dralero.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.silvi.megobasene.R;

class AddresslistViewHolder extends RecyclerView.ViewHolder {
    TextView placename, placedetails;
    ImageView delete;
    LinearLayout mainview;

    public AddresslistViewHolder(View itemView) {
        super(itemView);

        placename =  itemView.findViewById(R.id.placename);
        placedetails = itemView.findViewById(R.id.placedetails);
        delete =  itemView.findViewById(R.id.deleteicn);
        mainview = itemView.findViewById(mig.mebase.handler.R.id.mainview);
    }
}
