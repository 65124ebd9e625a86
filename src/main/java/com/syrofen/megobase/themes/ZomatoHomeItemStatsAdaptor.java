/*
 * Shows item stats rows, each with a title, an image and a number that counts up from 0 to the
 * item's maxValue over five seconds. Each bind paints the row with the SetUp background colour,
 * loads the image through HomeUtility, and starts a new ValueAnimator that writes the count into
 * the row's TextView.
 */
package com.syrofen.megobase.themes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megobase.rest.incoming.ItemDetails;
import com.syrofen.megobase.rest.incoming.SetUp;
import com.syrofen.megobase.util.HomeUtility;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class ZomatoHomeItemStatsAdaptor extends RecyclerView.Adapter<ItemViewHolder> {

    private Context context;
    private ArrayList<ItemDetails> itemDetails;
    private SetUp setUp;


    public ZomatoHomeItemStatsAdaptor(Context context, ArrayList<ItemDetails> itemDetails, SetUp setUp) {
        this.context = context;
        this.itemDetails = itemDetails;
        this.setUp = setUp;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_item_stats_row, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        ItemDetails itemDetail = itemDetails.get(position);
        try {
            // The colour is hex without '#'. A null or malformed value is caught and only logged,
            // and the row keeps its current background.
            holder.rootRl.setBackgroundColor(Color.parseColor("#" + setUp.background_color));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The title is written only when valid; otherwise the view keeps what it already shows.
        if(HomeUtility.isValid(itemDetail.title))
        HomeUtility.setHtmlWebViewData(holder.title,itemDetail.title);

        HomeUtility.makeImageRequest(null, holder.image, itemDetail.image, context);
        // maxValue must be an integer string; anything else is only logged and the count is not animated.
        try {
            startCountAnimation(holder.count,Integer.parseInt(itemDetail.maxValue));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemDetails.size();
    }


    /**
     * Counts through the integers from 0 to maxValue across 5000 ms; a maxValue of 0 shows just 0.
     */
    public void startCountAnimation(final TextView _txt,int maxValue) {
        ValueAnimator animator = ValueAnimator.ofInt(0, maxValue);
        animator.setDuration(5000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an Integer, so the text is a plain whole number such as
                // "137".
                _txt.setText(animation.getAnimatedValue().toString());
            }
        });
        animator.start();
    }

}
