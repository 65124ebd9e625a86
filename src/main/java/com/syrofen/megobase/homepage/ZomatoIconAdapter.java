/*
 * Fills a row of icon cards from a list of Card_configuration items, each showing its title unless
 * that is "NA" or empty, plus an image loaded through Utility. A click on an item titled "Call"
 * dials the contact number held by MegoBaseController; any other item opens its deeplink with its
 * title. Positions are captured at bind time, and the list is read again when an item is clicked.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class ZomatoIconAdapter extends RecyclerView.Adapter<ZomatoIconAdapter.ViewHolderIcons> {
    private final List<Card_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    /**
     * Read once in the constructor; the click handler looks the number up again instead of using
     * this field.
     */
    private final String contact_no;
    public class ViewHolderIcons extends RecyclerView.ViewHolder {
        ImageView imageView = null;
        ImageView img_back = null;
        TextView txt_card = null;
        LinearLayout ll_iconl;

        public ViewHolderIcons(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_card);
            img_back = (ImageView) view.findViewById(R.id.img_back);
            txt_card = (TextView) view.findViewById(R.id.txt_icon);
            ll_iconl = (LinearLayout) view.findViewById(R.id.ll_iconl);
            // The cast requires ll_iconl to be the item's root view; the margins are raw pixels,
            // not dp.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_iconl.getLayoutParams();
            layoutParams.setMargins(0, 10, 15, 0);
        }
    }

    public ZomatoIconAdapter(List<Card_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<Context>(mContext);
        contact_no = MegoBaseController.getInstance(this.mContext.get()).getContactNo();
        int height = mContext.getResources().getDisplayMetrics().heightPixels / 9;
    }

    @Override
    public ZomatoIconAdapter.ViewHolderIcons onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_maxim_icon_item, parent, false);
        return new ZomatoIconAdapter.ViewHolderIcons(v);
    }

    @Override
    public void onBindViewHolder(final ZomatoIconAdapter.ViewHolderIcons holder, int position) {
        final int adapterPosition = holder.getAdapterPosition();
        // Same hide rule as the home cards; the title must be non-null because & runs both checks.
        if (!mediumlist.get(adapterPosition).title.equalsIgnoreCase("NA") & !mediumlist.get(adapterPosition).title.equalsIgnoreCase("")) {
            holder.txt_card.setVisibility(View.VISIBLE);
            holder.txt_card.setText(mediumlist.get(adapterPosition).title);
        } else {
            holder.txt_card.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(holder.img_back, holder.imageView, mediumlist.get(adapterPosition).media, mContext.get().getApplicationContext());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item titled "Call" dials the configured contact number instead of opening a deeplink
                if (mediumlist.get(adapterPosition).title.equalsIgnoreCase("Call")) {
                    Utility.phone_Calling(MegoBaseController.getInstance(mContext.get()).getContactNo(), mContext.get());
                } else {
                    // Unlike the home cards, no filter is passed to callDeeplink.
                    Utility.callDeeplink(mediumlist.get(adapterPosition).deeplink, mediumlist.get(adapterPosition).title, mContext.get());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }
}
