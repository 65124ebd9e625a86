/*
 * Holds the views of one add-on group for the variant screen: a title, a subtitle, a mandatory
 * marker and a nested RecyclerView of options. Each is looked up by id once per holder.
 */
package com.syrofen.megopublish.addonnew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrofen.megopublish.R;

class AddonViewHolderWithVarientTypeActivity extends RecyclerView.ViewHolder {

    TextView titelmain;
    RecyclerView addonradio_list;
    TextView subtitel;
    TextView manatory;



    public AddonViewHolderWithVarientTypeActivity(View view) {
        super(view);

        addonradio_list = (RecyclerView) view.findViewById(R.id.addonradio_list);
        titelmain = (TextView) view.findViewById(R.id.titelmain);
        // The subtitle view's id in the layout differs from this field's name.
        subtitel = (TextView) view.findViewById(R.id.varient_addon_subtitelTv);
        manatory = (TextView) view.findViewById(R.id.manatory);


    }
}
