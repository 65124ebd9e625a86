/*
 * Binds icon rows whose square card size comes from the DisplayMetrics given at construction. Each
 * bind loads the item's media via SegmentUtility.makeImageRequest with the default image view, and
 * shows the title unless it is null, "NA" or empty. The card click dials through
 * SegmentUtility.phone_Calling for a "Call" title. Otherwise it passes the deeplink, title and
 * filter to SegmentUtility.callDeeplink. The DisplayMetrics must be non-null when holders are
 * created, since the holder constructor reads it.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.util.List;

public class SegLeo2ndIconAdapter extends RecyclerView.Adapter<SegLeo2ndIconAdapter.ViewHolder> {
    private final List<SegmentCard_configuration> mediumlist;
    private final Context mContext;
    private final String contact_no;
    /**
     * Read only by the inner ViewHolder constructor, and only its heightPixels, to size each card.
     */
    private DisplayMetrics displayMetrics;

    public SegLeo2ndIconAdapter(DisplayMetrics displayMetrics, List<SegmentCard_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = mContext;
        this.displayMetrics = displayMetrics;
        contact_no = "";

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_home_leo2nd_icon_item, parent, false);
                return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SegmentUtility.makeImageRequest(holder.default_img, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext);

        // Uses short-circuit &&, so a null title stops before reaching
        // equalsIgnoreCase.
        if (mediumlist.get(holder.getAdapterPosition()).title != null && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.txt_icon.setVisibility(View.VISIBLE);
            holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
        } else {
            holder.txt_icon.setVisibility(View.GONE);
        }
        // A new listener per bind, reading the item at tap time through getAdapterPosition rather
        // than the bound position.
        holder
                .card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case-insensitive "Call" check; a null title follows the deeplink on tap.
                if ("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)) {
                    SegmentUtility.phone_Calling(contact_no, mContext);
                } else {
                    SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext, mediumlist.get(holder.getAdapterPosition()).filter);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView, default_img;
        final TextView txt_icon;
        final LinearLayout card_one;

        public ViewHolder(View view) {
            super(view);

            mImageView = (ImageView) view.findViewById(R.id.img_card2);
            default_img = (ImageView) view.findViewById(R.id.default_img);
            txt_icon = (TextView) view.findViewById(R.id.txt_icon);
            card_one = (LinearLayout) view.findViewById(R.id.ll_one);
            // Square card of one seventh of the screen height using integer division: heightPixels
            // 1920 gives 1920 / 7 = 274 px per side. LinearLayout params assume ll_one's parent is
            // a LinearLayout.
            card_one.setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.heightPixels / 7, displayMetrics.heightPixels / 7));
        }
    }
}
