/*
 * Holds a group title and a nested RecyclerView that lists that group's options, both looked up
 * once by id.
 */
package com.syrofen.megopublish.addonnew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrofen.megopublish.R;

class AddonViewHolderWithVarient extends RecyclerView.ViewHolder {

    TextView titelmain;
    RecyclerView addonradio_list;


    public AddonViewHolderWithVarient(View view) {
        super(view);

        addonradio_list = (RecyclerView) view.findViewById(R.id.addonradio_list);
        titelmain = (TextView) view.findViewById(R.id.titelmain);


    }
}
