/*
 * Binds a list of SegmentCard_configuration into square thumbnail rows whose image side is derived
 * from the device width. Each bind loads the item's media through SegmentUtility.makeImageRequest
 * with the default image view. It shows the title unless that is null, empty or "NA", and sets a
 * row click that sends the item's deeplink, title and filter to SegmentUtility.callDeeplink. The
 * context is held weakly and read back with get() on bind, on tap and when each row is created.
 */
package com.syrofen.megosegment.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegGoogleThumbnailAdaptor extends RecyclerView.Adapter<SegGoogleThumbnailAdaptor.ViewHolder> {

    private final List<SegmentCard_configuration> thumbList;
    /**
     * Weak, so the adapter alone does not keep the context alive; each get() here expects it still
     * reachable, and the holder constructor casts it to Activity, so an Activity must be passed.
     */
    private final WeakReference<Context> mContext;

    public SegGoogleThumbnailAdaptor(List<SegmentCard_configuration> list, Context mContext) {
        this.thumbList = list;
        this.mContext = new WeakReference<Context>(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seg_google_thumbcard_singlerow, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SegmentUtility.makeImageRequest(holder.default_img_card, holder.mImageView, thumbList.get(holder.getAdapterPosition()).media, mContext.get());
        // A null title, "NA" in any case and the empty string all hide
        // the label.
        if (thumbList.get(holder.getAdapterPosition()).title != null && !thumbList.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !thumbList.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.text_thumb1.setText(thumbList.get(holder.getAdapterPosition()).title);
            holder.text_thumb1.setVisibility(View.VISIBLE);
        } else {
            // Hidden here; shown again above when a recycled holder gets a titled item.
            holder.text_thumb1.setVisibility(View.GONE);
        }
        // Set on the whole row, and resolves the item at tap time through getAdapterPosition, so
        // the click follows the row's current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(thumbList.get(holder.getAdapterPosition()).deeplink, thumbList.get(holder.getAdapterPosition()).title, mContext.get(), thumbList.get(holder.getAdapterPosition()).filter);
            }
        });

    }

    @Override
    public int getItemCount() {
        return thumbList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView, default_img_card;
        final TextView text_thumb1;

        public ViewHolder(View view) {
            super(view);

            mImageView = (ImageView) view.findViewById(R.id.img_card_new);
            default_img_card = (ImageView) view.findViewById(R.id.default_img_card_new);
            text_thumb1 = (TextView) view.findViewById(R.id.text_large_new);

            // Square image of half the device width minus 5 dp. For a 1080 px wide screen at
            // density 3.0: 1080 / 2 - (int) 15.0 = 525 px per side. The density comes from the
            // system resources, and FrameLayout params assume the image's parent is a FrameLayout.
            mImageView.setLayoutParams(new FrameLayout.LayoutParams(SegmentUtility.devicewidth((Activity) mContext.get()) / 2 - (int) (Resources.getSystem().getDisplayMetrics().density * 5.0F), SegmentUtility.devicewidth((Activity) mContext.get()) / 2 - (int) (Resources.getSystem().getDisplayMetrics().density * 5.0F)));
        }
    }
}
