/*
 * Binds each SegmentCard_configuration in the given list to an inflated icon row. On bind, the
 * item's media is loaded through SegmentUtility.makeImageRequest into the card image, with the
 * default image view passed alongside; the title is shown or hidden, and the frame background is
 * tinted for the first five positions. A tap on the card dials through
 * SegmentUtility.phone_Calling when the title reads "call" in any case. Any other tap hands the
 * item's deeplink, title and filter to SegmentUtility.callDeeplink. Every item lookup, including
 * those inside the click listener, goes through getAdapterPosition at the moment it runs.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.util.List;

public class SegGoogleIconAdapter extends RecyclerView.Adapter<SegGoogleIconAdapter.ViewHolder> {
    /**
     * Kept as the caller's own list, so the caller must notify the adapter after changing it;
     * getItemCount reads its size directly.
     */
    private final List<SegmentCard_configuration> mediumlist;
    private final Context mContext;
    /**
     * Set once in the constructor, and the only number this adapter ever passes to phone_Calling.
     */
    private final String contact_no;

    public SegGoogleIconAdapter(List<SegmentCard_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = mContext;
        contact_no = "";

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself when it
        // lays it out.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_home_google_icon_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The image request gets the application context rather than mContext itself.
        SegmentUtility.makeImageRequest(holder.default_img_card, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.getApplicationContext());
        if (mediumlist.get(holder.getAdapterPosition()).title != null) {
            holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
            holder.txt_icon.setVisibility(View.VISIBLE);
        } else {
            // Hidden here and shown again when a recycled holder binds a non-null title.
            holder.txt_icon.setVisibility(View.GONE);
        }

        // A fresh listener replaces the old one on every bind, so a recycled card never keeps the
        // previous item's action.
        holder.card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compared case-insensitively, so "CAll", "Call" and "call" all dial; a null title
                // goes to the deeplink branch.
                if (mediumlist.get(holder.getAdapterPosition()).title != null && mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("CAll")) {
                    SegmentUtility.phone_Calling(contact_no, mContext);
                } else {
                    SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext, mediumlist.get(holder.getAdapterPosition()).filter);
                }
            }
        });
        // Only positions 0 to 4 are tinted, each value parsed by Color.parseColor; for position 5
        // and later this method leaves the frame background unchanged.
        if (holder.getAdapterPosition() == 0) {
            setDrawableColor(holder.frame, "#e36565");
        } else if (holder.getAdapterPosition() == 1) {
            setDrawableColor(holder.frame, "#4db8a2");
        } else if (holder.getAdapterPosition() == 2) {
            setDrawableColor(holder.frame, "#938ed4");
        } else if (holder.getAdapterPosition() == 3) {
            setDrawableColor(holder.frame, "#6497bb");
        } else if (holder.getAdapterPosition() == 4) {
            setDrawableColor(holder.frame, "#dea239");
        }
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    /**
     * mutate() gives this view its own drawable state, so the new colour does not spread to other
     * views inflated from the same background resource. getCurrent() picks the active drawable
     * when the background is a state list. The cast requires that drawable to be a
     * GradientDrawable shape.
     */
    private static void setDrawableColor(View v, String hexColor) {
        GradientDrawable bgShape = (GradientDrawable) v.getBackground().mutate().getCurrent();
        bgShape.setColor(Color.parseColor(hexColor));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView, default_img_card;
        final TextView txt_icon;
        final LinearLayout card_one;
        final FrameLayout frame;

        /**
         * Looks up the row's widgets once per inflated row, so binds skip findViewById; each cast
         * requires the layout id to be that widget type.
         */
        public ViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.img_card);
            default_img_card = (ImageView) view.findViewById(R.id.default_img_card);
            txt_icon = (TextView) view.findViewById(R.id.txt_icon);
            card_one = (LinearLayout) view.findViewById(R.id.card_one);
            frame = (FrameLayout) view.findViewById(R.id.frame);
        }
    }
}
