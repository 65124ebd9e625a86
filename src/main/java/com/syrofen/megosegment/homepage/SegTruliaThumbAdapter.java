/*
 * Binds card configurations to square thumbnails, each with a rounded image, an optional caption
 * and a tap that opens the card's deeplink. The thumbnail side is 32% of the width from
 * SegmentUtility.devicewidth, and every item gets a right-hand gap computed once in the
 * constructor. The context is held weakly and cast to Activity when holders are created, so the
 * adapter must be built with an Activity context that is still alive when rows are made.
 */
package com.syrofen.megosegment.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megobase.homepage.RoundedTransformationNew;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegTruliaThumbAdapter extends RecyclerView.Adapter<SegTruliaThumbAdapter.ViewHolder> {
    private final List<SegmentCard_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    private DisplayMetrics displayMetrics;
    int px;
    public SegTruliaThumbAdapter(DisplayMetrics displayMetrics, final List<SegmentCard_configuration> mediumlist, Context cardMediumHomeFragment) {
        this.displayMetrics = displayMetrics;
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<>(cardMediumHomeFragment);
         // Converts 10 density-independent pixels to pixels using the system display density and
         // truncates the result, so density 2.625 gives 26. This uses the system metrics, not the
         // displayMetrics argument.
         px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seg_home_trulia_thumbnail_singlerow, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {

        // The corner radius comes from the home_pinterest_img_corner dimension, converted to
        // pixels and truncated to an int.
        SegmentUtility.makeImageRequestpintcheck(holder.img_default, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.get(), RoundedTransformationNew.CornerType.ALL, (int) mContext.get().getResources().getDimension(R.dimen.home_pinterest_img_corner), 0);

        // A null, empty or "NA" title hides the caption with GONE. Other titles set VISIBLE again,
        // because holders are recycled.
        if (mediumlist.get(holder.getAdapterPosition()).title != null && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.txtview.setVisibility(View.VISIBLE);
            holder.txtview.setText(mediumlist.get(holder.getAdapterPosition()).title);

        } else {
            holder.txtview.setVisibility(View.GONE);
        }
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext.get(), mediumlist.get(holder.getAdapterPosition()).filter);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView mImageView;
        final ImageView img_default;
        final TextView txtview;
        RelativeLayout relativeLayout;


        public ViewHolder(View view) {
            super(view);
            img_default = (ImageView) view.findViewById(R.id.img_default);
            mImageView = (RoundedImageView) view.findViewById(R.id.img_cardone);
            txtview = (TextView) view.findViewById(R.id.text_thumb1);
            // ll_one's parent must be a LinearLayout, because its params are cast to
            // LinearLayout.LayoutParams to add the px gap on the right.
            relativeLayout = (RelativeLayout) view.findViewById(R.id.ll_one);

            // The image's parent must be a FrameLayout for this cast to hold. Height and width get
            // the same value, so a 1080-pixel device gives 1080*32/100 = 345 pixels after integer
            // division.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();

            layoutParams.height = SegmentUtility.devicewidth((Activity) mContext.get())*32/100;
            layoutParams.width = SegmentUtility.devicewidth((Activity) mContext.get())*32/100;

            ((LinearLayout.LayoutParams) relativeLayout.getLayoutParams()).setMargins(0, 0, px, 0);
        }
    }
}
