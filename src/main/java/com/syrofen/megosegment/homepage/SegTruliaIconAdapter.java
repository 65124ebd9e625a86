/*
 * Shows icon cards, each with an optional caption, an image loaded against a fallback image, and a
 * frame whose background fill is set again on every bind. A tap on a card titled "Call", in any
 * case, passes the contact_no field to SegmentUtility.phone_Calling; any other title opens the
 * card's deeplink. Images load with the application context taken from the weakly held context,
 * while calls and deeplinks receive the held context itself.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegTruliaIconAdapter extends RecyclerView.Adapter<SegTruliaIconAdapter.ViewHolderIcons> {

    private final List<SegmentCard_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    private final String contact_no;

    public SegTruliaIconAdapter(List<SegmentCard_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<>(mContext);
        this.contact_no = "";

    }

    @Override
    public ViewHolderIcons onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_home_trulia_icon_item, parent, false);
        return new ViewHolderIcons(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolderIcons holder, int position) {

        // The position is read once here and captured by the click listener below. The listener
        // uses it for the title and deeplink but asks the holder again for the filter.
        final int finalI = holder.getAdapterPosition();

        if (!mediumlist.get(finalI).title.equalsIgnoreCase("NA") && !mediumlist.get(finalI).title.equalsIgnoreCase("")) {
            holder.txt_card.setVisibility(View.VISIBLE);
            holder.txt_card.setText(mediumlist.get(finalI).title);
        } else {
            holder.txt_card.setVisibility(View.GONE);
        }

        SegmentUtility.makeImageRequest(holder.img_back, holder.imageView, mediumlist.get(finalI).media, mContext.get().getApplicationContext());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediumlist.get(finalI).title.equalsIgnoreCase("Call")) {
                    SegmentUtility.phone_Calling(contact_no, mContext.get());
                } else {
                    SegmentUtility.callDeeplink(mediumlist.get(finalI).deeplink, mediumlist.get(finalI).title, mContext.get(), mediumlist.get(holder.getAdapterPosition()).filter);
                }
            }
        });

        setDrawableColor(holder.frame, "#40000000");
    }

    /**
     * The frame's background must resolve, through getCurrent, to a GradientDrawable such as a
     * shape drawable, or the cast fails. Color.parseColor accepts the #RRGGBB and #AARRGGBB forms.
     */
    private static void setDrawableColor(View view, String colorString) {
        ((GradientDrawable) view.getBackground().getCurrent()).setColor(Color.parseColor(colorString));
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }


    public class ViewHolderIcons extends RecyclerView.ViewHolder {

        ImageView imageView, img_back;
        TextView txt_card;
        RelativeLayout ll_iconl;
        final FrameLayout frame;


        public ViewHolderIcons(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.img_card);
            img_back = (ImageView) view.findViewById(R.id.default_img_card);
            txt_card = (TextView) view.findViewById(R.id.txt_icon);
            // card_one must be the item's root view for the cast below to hold, because only the
            // root gets RecyclerView.LayoutParams when inflated with the parent. Its top and right
            // margins are then set to 10 pixels.
            ll_iconl = (RelativeLayout) view.findViewById(R.id.card_one);
            frame = (FrameLayout) view.findViewById(R.id.frame);
            ((RecyclerView.LayoutParams) ll_iconl.getLayoutParams()).setMargins(0, 10, 10, 0);
        }

    }
}
