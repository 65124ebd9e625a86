/*
 * Lays out SegmentCard_configuration items as tiles, each with a rounded image and an optional
 * caption. Tapping the image opens the item's deeplink. The constructor stores the list, metrics
 * and context, and converts a 10dp gap to pixels in px. The inner ViewHolder uses px and the
 * screen width to set each tile's minimum size when the holder is created. onBindViewHolder loads
 * the media through SegmentUtility.makeImageRequestpintcheck, with the corner radius from
 * R.dimen.home_maximtwo_img_corner, and then shows or hides the caption.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megobase.homepage.RoundedTransformationNew;

import java.util.List;

public class SegMaximtwothumbAdapter extends RecyclerView.Adapter<SegMaximtwothumbAdapter.ViewHolder>
{
    private DisplayMetrics displayMetrics;
    private final List<SegmentCard_configuration> mediumlist;
    private final Context mContext;
    /**
     * Pixel size of a 10dp gap. It is computed once in the constructor and read by every
     * ViewHolder.
     */
    int px;
    public SegMaximtwothumbAdapter(DisplayMetrics displayMetrics, List<SegmentCard_configuration> mediumlist, Context mContext) {
        this.displayMetrics=displayMetrics;
        this.mediumlist = mediumlist;
        this.mContext=mContext;

    // Uses the system-wide density, not the passed displayMetrics. For example, a density of 3.0
    // gives px = 30.
    final float scale = Resources.getSystem().getDisplayMetrics().density;
     px = (int) (scale * 10.0f);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seg_home_maximtwo_thumb_row, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The corner radius from getDimension is a float in pixels and is truncated to int here.
        SegmentUtility.makeImageRequestpintcheck(holder.img_default, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media,mContext, RoundedTransformationNew.CornerType.ALL,
                (int) mContext.getResources().getDimension(R.dimen.home_maximtwo_img_corner),0);

        // Both "NA" and the empty title hide the caption. A null title hides it too.
        if (mediumlist.get(holder.getAdapterPosition()).title == null||mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA")||mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {

            holder.txtview.setVisibility(View.GONE);
        }else {
            // Visibility is set back to VISIBLE because a recycled holder may still have its
            // caption hidden from an earlier item.
            holder.txtview.setVisibility(View.VISIBLE);
            holder.txtview.setText(mediumlist.get(holder.getAdapterPosition()).title);
        }

        // The listener goes on the image, not on the frame. It reads the item again at tap time
        // through getAdapterPosition().
        holder.mImageView.setOnClickListener(new View.OnClickListener() {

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
        final ImageView img_default;
        ImageView mImageView;
        FrameLayout fl_main;
        final TextView txtview;

        public ViewHolder(View view) {
            super(view);
            fl_main=(FrameLayout)view.findViewById(R.id.fl_main);
            img_default=(ImageView)view.findViewById(R.id.img_default);
            mImageView = (ImageView) view.findViewById(R.id.img_cardone);
            txtview=(TextView)view.findViewById(R.id.text_thumb1);
            // The minimum side is half of the screen width left after three 10dp gaps. For
            // example, 1080px at density 3 gives (1080 - 90) / 2 = 495px. Two such tiles plus
            // three gaps add up to exactly 1080.
            fl_main.setMinimumHeight((displayMetrics.widthPixels - px*3) / 2);
            fl_main.setMinimumWidth((displayMetrics.widthPixels - px*3) / 2);
        }
    }
}
