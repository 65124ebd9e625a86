/*
 * Caches the views of one add-on card: image, title, description, a minus/count/plus counter, an
 * add button, paid and cancelled amounts, and cancel and process areas. Each is looked up once by
 * id when the holder is created, so binding code can reach them without searching again.
 */
package com.syrofen.megopublish.addonnew;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megopublish.R;

class AddonViewHolder extends RecyclerView.ViewHolder {

    CardView main_view;
    ImageView prdct_image;
    TextView titel;
    TextView btn_minus;
    TextView txt_itemcount;
    TextView btn_plus;
    TextView description;
    TextView cancelled_amount;
    TextView paid_amount;
    Button additem;
    LinearLayout ll_countview;
    FrameLayout cancel_view;
    LinearLayout porcess_view;


    /**
     * findViewById returns null for an id missing from the inflated layout, leaving that field
     * null. Each cast fails with ClassCastException if the layout uses a different widget type for
     * that id.
     */
    public AddonViewHolder(View view) {
        super(view);
        main_view = (CardView) view.findViewById(R.id.main_view);
        prdct_image = (ImageView) view.findViewById(R.id.prdct_image);
        titel = (TextView) view.findViewById(R.id.titel);
        btn_minus = (TextView) view.findViewById(R.id.btn_minus);
        txt_itemcount = (TextView) view.findViewById(R.id.txt_itemcount);
        btn_plus = (TextView) view.findViewById(R.id.btn_plus);
        description = (TextView) view.findViewById(R.id.description);


        cancelled_amount = (TextView) view.findViewById(R.id.cancelled_amount);
        paid_amount = (TextView) view.findViewById(R.id.paid_amount);
        additem = (Button) view.findViewById(R.id.additem);
        ll_countview = (LinearLayout) view.findViewById(R.id.ll_countview);
        cancel_view = (FrameLayout) view.findViewById(R.id.cancel_view);
        porcess_view = (LinearLayout) view.findViewById(R.id.porcess_view);

    }
}
