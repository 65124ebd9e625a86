/*
 * Shows card icons in a RecyclerView using the same item layout as the other icon adapter. The
 * context is held weakly, and each use calls get() on it. Each holder gives its item layout fixed
 * margins. Binding shows or hides the title label and loads the media through
 * SegmentUtility.makeImageRequest. A tap on the whole item view either calls phone_Calling for a
 * "Call" title or opens the card's deeplink.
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

import java.lang.ref.WeakReference;
import java.util.List;

public class SegmentZomatoIconAdapter extends RecyclerView.Adapter<SegmentZomatoIconAdapter.ViewHolderIcons> {

    private final List<SegmentCard_configuration> mediumlist;
    /**
     * The adapter does not keep the context alive, so get() returns null once it has been
     * collected.
     */
    private final WeakReference<Context> mContext;

    public SegmentZomatoIconAdapter(List<SegmentCard_configuration> medium,
                                    Context context) {
        this.mediumlist = medium;
        this.mContext = new WeakReference<Context>(context);
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int height = displayMetrics.heightPixels;
        int divider = 9;
        int finalHeight = height / divider;
    }

    @Override
    public ViewHolderIcons onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.seg_home_maxim_icon_item, parent, false);
        return new ViewHolderIcons(itemView);
    }

    public class ViewHolderIcons extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txt_card;
        ImageView img_back;
        LinearLayout ll_iconl;

        public ViewHolderIcons(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_card);
            img_back = itemView.findViewById(R.id.img_back);
            txt_card = itemView.findViewById(R.id.txt_icon);
            ll_iconl = itemView.findViewById(R.id.ll_iconl);

            // The cast holds only if ll_iconl is the inflated root, whose params came from the
            // RecyclerView during inflation. The margins are raw pixels (10 top, 15 right), so
            // they do not scale with screen density.
            ViewGroup.MarginLayoutParams marginParams = (RecyclerView.LayoutParams)
                    ll_iconl.getLayoutParams();
                  marginParams.setMargins(0, 10, 15, 0);


        }
    }

    @Override
    public void onBindViewHolder(final ViewHolderIcons holder, int position) {
        final int finalI = holder.getAdapterPosition();

        // The non-short-circuit & runs both comparisons, and both dereference the title, so the
        // title must be non-null here. "NA" in any case, or an empty string, hides the label.
        if(!mediumlist.get(finalI).title.equalsIgnoreCase("NA")
                & !mediumlist.get(finalI).title.equalsIgnoreCase("")){
            holder.txt_card.setVisibility(View.VISIBLE);
            holder.txt_card.setText(mediumlist.get(finalI).title);
        } else {
            holder.txt_card.setVisibility(View.GONE);
        }



        SegmentUtility.makeImageRequest(holder.img_back, holder.imageView,
                mediumlist.get(finalI).media,mContext.get().getApplicationContext());

        // The listener captures finalI from bind time for the title and deeplink. The filter,
        // though, is read at the holder's current position, so after an unrebound move the filter
        // can come from a different card than the deeplink.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mediumlist.get(finalI).title
                        .equalsIgnoreCase("Call")) {
                    // A "Call" title passes an empty number string, not a stored contact number.
                    SegmentUtility.phone_Calling("",mContext.get());
                } else {
                    SegmentUtility.callDeeplink(mediumlist.get(finalI).deeplink,
                            mediumlist.get(finalI).title,
                            mContext.get(),
                            mediumlist.get(holder.getAdapterPosition()).filter);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One item per entry in the list passed to the constructor.
        return mediumlist.size();
    }

}
