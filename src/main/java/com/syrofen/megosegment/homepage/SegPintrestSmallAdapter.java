/*
 * Shows SegmentCard_configuration items as fixed-size rounded images and opens the item's deeplink
 * when the image is tapped. The constructor inputs are shared with the inner ViewHolder, which
 * sizes both image views once, when it is created. onBindViewHolder loads the media with
 * SegmentUtility.makeImageRequestpintcheck, using the corner radius from
 * R.dimen.home_pinterest_img_corner.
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

import com.syrofen.megosegment.R;
import com.syrofen.megobase.homepage.RoundedTransformationNew;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegPintrestSmallAdapter extends RecyclerView.Adapter<SegPintrestSmallAdapter.ViewHolder>
{
    private final List<SegmentCard_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    private DisplayMetrics displayMetrics;
    public SegPintrestSmallAdapter(List<SegmentCard_configuration> messages, Context mContext1, DisplayMetrics displayMetrics) {
        this.mediumlist = messages;
        this.mContext= new WeakReference<Context>(mContext1);
        this.displayMetrics=displayMetrics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seg_home_pinterest_medium_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // getDimension returns pixels as a float, which is truncated to int for the radius.
        SegmentUtility.makeImageRequestpintcheck(holder.default_img_card, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media,mContext.get(), RoundedTransformationNew.CornerType.ALL,
                (int) mContext.get().getResources().getDimension(R.dimen.home_pinterest_img_corner),0);


        // The item is looked up again at tap time through getAdapterPosition(), so the tap follows
        // the holder's current slot.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title
                        ,mContext.get(),mediumlist.get(holder.getAdapterPosition()).filter);
            }
        });

}

    @Override
    public int getItemCount() { return mediumlist.size(); }



    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView,default_img_card;

        public ViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.img_card);
            default_img_card=(ImageView)view.findViewById(R.id.default_img_card);
            // Both image views get this one params object. The width is 70% of the screen width
            // (for example, 1080px gives 756px), and the height comes from
            // SegmentUtility.getBannerHeight with argument 6.
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(displayMetrics.widthPixels*70/100,SegmentUtility.getBannerHeight(mContext.get(),6));
            default_img_card.setLayoutParams(params);
            mImageView.setLayoutParams(params);
        }
    }

}
