/*
 * Holds the views of one variant row: its name, price, radio button and the clickable container.
 */
package com.syrofen.megopublish.Customefield;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syrofen.megopublish.R;

class CustomeViewHolder extends RecyclerView.ViewHolder {
    TextView customname, price;
    RadioButton radioButton;
    LinearLayout mainview;

    public CustomeViewHolder(View view) {
        super(view);
        mainview = (LinearLayout) view.findViewById(R.id.main_view_item);
        customname = (TextView) view.findViewById(R.id.customename);
        radioButton = (RadioButton) view.findViewById(R.id.radio_btn);
        // Replaces the platform radio graphic with the app's selector drawable, whose checked
        // state the adapter sets on each bind.
        radioButton.setButtonDrawable(R.drawable.radiobutton_selector);
        price = (TextView) view.findViewById(R.id.price);
    }
}
