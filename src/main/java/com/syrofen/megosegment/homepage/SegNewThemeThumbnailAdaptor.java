/*
 * Shows SegmentCard_configuration items as square card thumbnails with an optional caption, and
 * opens each item's deeplink when its card is tapped. The context is held weakly and is fetched
 * again wherever it is needed. The ViewHolder sizes the card from the device width when the holder
 * is created. onBindViewHolder passes both image views and the item's media to
 * SegmentUtility.makeImageRequest and then sets the caption.
 */
package com.syrofen.megosegment.homepage;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegNewThemeThumbnailAdaptor extends RecyclerView.Adapter<SegNewThemeThumbnailAdaptor.ViewHolder>
{
    private final List<SegmentCard_configuration> thumbList;
    private final WeakReference<Context> mContext;
    public SegNewThemeThumbnailAdaptor(List<SegmentCard_configuration> thumbList1, Context mContext1) {
        this.thumbList = thumbList1;
        this.mContext= new WeakReference<Context>(mContext1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seg_home_thumbnail_singlerow_newtheme, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {



        // Reads the item through getAdapterPosition(), as the click listener also does at tap
        // time.
        SegmentUtility.makeImageRequest(holder.default_img_card, holder.mImageView, thumbList.get(holder.getAdapterPosition()).media,mContext.get());


        // Null, empty and "NA" titles hide the caption. Both branches set visibility, since holders are
        // recycled.
        if (thumbList.get(holder.getAdapterPosition()).title == null||thumbList.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA")||thumbList.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {

            holder.text_thumb1.setVisibility(View.GONE);
        }else {
            holder.text_thumb1.setText(thumbList.get(holder.getAdapterPosition()).title);
            holder.text_thumb1.setVisibility(View.VISIBLE);
        }


        // The listener is attached to the whole card. The item is looked up again on each tap.
        holder.card_one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SegmentUtility.callDeeplink(thumbList.get(holder.getAdapterPosition()).deeplink, thumbList.get(holder.getAdapterPosition()).title
                        , mContext.get(), thumbList.get(holder.getAdapterPosition()).filter);
            }

        });

    }

    @Override
    public int getItemCount() { return thumbList.size(); }



    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text_thumb1;
        final ImageView mImageView,default_img_card;
        final CardView card_one;
        public ViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.img_card);
            default_img_card=(ImageView)view.findViewById(R.id.default_img_card);
            text_thumb1=(TextView)view.findViewById(R.id.text_thumb1);
            card_one=(CardView)view.findViewById(R.id.card_one);

            // Edits the card's existing layout params in place. The cast requires the card's
            // parent in the item layout to be a LinearLayout, or it throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) card_one.getLayoutParams();
            // A 5-pixel bottom margin. setMargins takes raw pixels, not dp.
            params.setMargins(0,0,0,5);
            // The card is square at 40% of the device width; for example, 1080px gives 432x432.
            // The context is cast to Activity, so the adapter must be built with an Activity that
            // is still reachable through the weak reference.
            params.height=SegmentUtility.devicewidth((Activity) mContext.get())*40/100 ;
            params.width=SegmentUtility.devicewidth((Activity) mContext.get())*40/100 ;

        }
    }



}
