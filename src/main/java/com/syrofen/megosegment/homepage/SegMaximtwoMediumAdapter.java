/*
 * Shows each SegmentCard_configuration as a single image card and opens the item's deeplink when
 * the card is tapped. The constructor stores the list, display metrics and context, and the inner
 * ViewHolder shares them. The holder sizes the image once, when it is created. onBindViewHolder
 * then hands both image views and the item's media to SegmentUtility.makeImageRequest and wires
 * the click. The item count is the list size, so the list must not be null.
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

import com.syrofen.megosegment.R;

import java.util.List;

public class SegMaximtwoMediumAdapter  extends RecyclerView.Adapter<SegMaximtwoMediumAdapter.ViewHolder>
{
    private final List<SegmentCard_configuration> mediumlist;
    private DisplayMetrics displayMetrics;
    private final Context mContext;
    public SegMaximtwoMediumAdapter(DisplayMetrics displayMetrics, List<SegmentCard_configuration> messages, Context mContext) {
        this.mediumlist = messages;
        this.mContext=mContext;
        this.displayMetrics=displayMetrics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seg_home_maximtwo_medium_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Reads the item through holder.getAdapterPosition(). The click listener below repeats
        // that lookup, so a tap uses the holder's position at tap time, not the position it had
        // when it was bound.
        SegmentUtility.makeImageRequest(holder.default_img, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media,mContext);

        holder.ll_one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

               SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title
                      ,mContext,mediumlist.get(holder.getAdapterPosition()).filter);

            }
        });

    }

    @Override
    public int getItemCount() { return mediumlist.size(); }


    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView,default_img;
        LinearLayout ll_one;

        public ViewHolder(View view) {
            super(view);
            ll_one=(LinearLayout)view.findViewById(R.id.ll_one);
            mImageView = (ImageView) view.findViewById(R.id.img_card);
            default_img = (ImageView) view.findViewById(R.id.default_img);

            // The banner height from getBannerHeight is only printed here and does not affect the
            // layout.
            System.out.println("<<<checking ViewHolder.ViewHolder width "+displayMetrics.widthPixels+"  height "+displayMetrics.heightPixels+" hhhh "+SegmentUtility.getBannerHeight(mContext,4));
            // The image is 80% of the screen width and 40% of the screen height. For example, a
            // 1080x1920 screen gives 864x768 pixels.
            mImageView.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels*80/100,displayMetrics.heightPixels*40/100));


        }
    }
}
