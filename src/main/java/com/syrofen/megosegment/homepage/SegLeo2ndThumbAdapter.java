/*
 * Binds thumbnail rows sized from the DisplayMetrics passed in; each row's frame is one third of
 * the screen width wide and half of it tall. On bind it loads the item's media through
 * SegmentUtility.makeImageRequest with the default image view. It shows the title unless that is
 * null, "NA" in any case or a single space. The frame opens the item's deeplink, title and filter
 * through SegmentUtility.callDeeplink.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.util.List;

public class SegLeo2ndThumbAdapter extends RecyclerView.Adapter<SegLeo2ndThumbAdapter.ViewHolder> {

    private final List<SegmentCard_configuration> mediumlist;
    private final Context mContext;
    /**
     * Used only in the holder constructor, where both frame dimensions come from its widthPixels.
     */
    private DisplayMetrics displayMetrics;

    public SegLeo2ndThumbAdapter(DisplayMetrics displayMetrics, List<SegmentCard_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = mContext;
        this.displayMetrics = displayMetrics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_leo2nd_thumb_singlerow, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SegmentUtility.makeImageRequest(holder.img_default, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext);
        // Here a single space, not the empty string, hides the label, so an empty title still
        // leaves the label visible with no text.
        if (mediumlist.get(holder.getAdapterPosition()).title != null && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase(" ")) {
            holder.text_large.setVisibility(View.VISIBLE);
            holder.text_large.setText(mediumlist.get(holder.getAdapterPosition()).title);
        } else {
            holder.text_large.setVisibility(View.GONE);
        }
        // The click goes on the frame rather than itemView and resolves the item at tap time via
        // getAdapterPosition.
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext, mediumlist.get(holder.getAdapterPosition()).filter);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView, img_default;
        final TextView text_large;
        final FrameLayout frameLayout;

        public ViewHolder(View view) {
            super(view);

            frameLayout  = (FrameLayout) view.findViewById(R.id.fl_main);
            mImageView = (ImageView) view.findViewById(R.id.img_card_one);
            img_default = (ImageView) view.findViewById(R.id.img_default);
            text_large = (TextView) view.findViewById(R.id.text_large);
            // Integer division on the width for both sides: a 1080 px wide screen gives 1080 / 3 =
            // 360 px wide by 1080 / 2 = 540 px tall, a 2:3 frame. LinearLayout params assume
            // fl_main's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutparms = new  LinearLayout.LayoutParams(displayMetrics.widthPixels / 3 , displayMetrics.widthPixels / 2 );
            layoutparms.width=displayMetrics.widthPixels / 3;
            layoutparms.height= displayMetrics.widthPixels / 2;
            frameLayout.setLayoutParams(layoutparms);

        }
    }
}
