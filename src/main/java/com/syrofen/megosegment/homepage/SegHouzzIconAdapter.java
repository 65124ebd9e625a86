/*
 * Binds icon rows from a list of SegmentCard_configuration. Each bind clears the image and loads
 * the item's media through SegmentUtility.makeImageRequest, with the default icon view passed
 * alongside. It shows the title unless the title is "NA" in any case or a single space. Tapping
 * the card dials through SegmentUtility.phone_Calling when the title equals "Call" ignoring case.
 * Any other tap calls SegmentUtility.callDeeplink with the item's deeplink, title and filter.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.util.List;

public class SegHouzzIconAdapter extends RecyclerView.Adapter<SegHouzzIconAdapter.ViewHolder> {
    private final List<SegmentCard_configuration> mediumlist;
    private final Context mContext;
    /**
     * Set once in the constructor; it is the number phone_Calling receives on a "Call" tap.
     */
    private final String contact_no;

    public SegHouzzIconAdapter(List<SegmentCard_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = mContext;
        contact_no = "";

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_home_houzz_icon_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Clears the drawable first so a recycled holder loads this item's image.
        holder.mImageView.setImageDrawable(null);
        SegmentUtility.makeImageRequest(holder.default_img_icon, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext);
        // Only the exact single-space string counts as blank here: " " hides the label, while ""
        // or "  " still shows it.
        if (mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") || mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase(" ")) {
            // Reset to VISIBLE in the else branch on rebind.
            holder.text_large.setVisibility(View.GONE);
        } else {
            holder.text_large.setVisibility(View.VISIBLE);
            holder.text_large.setText(mediumlist.get(holder.getAdapterPosition()).title);
        }
        // Re-created on every bind and reads the item again at tap time via getAdapterPosition, so
        // the action matches the row's current position.
        holder.card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("Call")) {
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
        final ImageView mImageView, default_img_icon;
        final TextView text_large;
        final LinearLayout card_one;

        /**
         * Each findViewById cast requires the matching id in seg_home_houzz_icon_item to be that
         * widget type; text_large is the txt_icon view.
         */
        public ViewHolder(View view) {
            super(view);

            mImageView = (ImageView) view.findViewById(R.id.img_card);
            default_img_icon = (ImageView) view.findViewById(R.id.default_img_icon);
            text_large = (TextView) view.findViewById(R.id.txt_icon);
            card_one = (LinearLayout) view.findViewById(R.id.card_one);
        }
    }
}
