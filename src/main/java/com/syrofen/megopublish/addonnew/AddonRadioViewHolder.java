/*
 * Holds the views of one radio-style add-on row: a click target, the selection image, the name and
 * the price text.
 */
package com.syrofen.megopublish.addonnew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megopublish.R;

class AddonRadioViewHolder extends RecyclerView.ViewHolder {

    View readio_main_layout;
    ImageView radioImage;
    TextView productname;
    TextView price;

    public AddonRadioViewHolder(View view) {
        super(view);

        // The root view itself is the click target, so a tap anywhere on the row counts.
        this.readio_main_layout = view;
        radioImage = (ImageView) view.findViewById(R.id.radioImage);
        productname = (TextView) view.findViewById(R.id.productname);
        price = (TextView) view.findViewById(R.id.price);


    }
}
