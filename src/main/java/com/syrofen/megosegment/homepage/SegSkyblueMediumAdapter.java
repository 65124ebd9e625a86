/*
 * Binds a list of card configurations to RecyclerView rows. Each row shows a title, an image
 * loaded through SegmentUtility.makeImageRequest alongside a default image view, and a click that
 * opens the card's deeplink. The context is held weakly and read again at each bind and click, so
 * it must still be alive whenever the list is shown or tapped. Card fields are looked up by
 * holder.getAdapterPosition(), not the bound index, both at bind time and inside the click
 * handler.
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

public class SegSkyblueMediumAdapter extends RecyclerView.Adapter<SegSkyblueMediumAdapter.ViewHolder> {
    /**
     * The caller's list is stored by reference and not copied, so changes the caller makes show up
     * here; getItemCount reads its size directly.
     */
    private final List<SegmentCard_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    private DisplayMetrics displayMetrics;

    public SegSkyblueMediumAdapter(DisplayMetrics displayMetrics, List<SegmentCard_configuration> mediumlistnew, Context mContext) {
        this.mediumlist = mediumlistnew;
        this.displayMetrics = displayMetrics;
        this.mContext = new WeakReference<>(mContext);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seg_home_skyblue_medium_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {

        // A title of "NA" in any case, or an empty one, clears the text, so a recycled row
        // does not show an earlier card's title.
        if (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.txtview.setText(mediumlist.get(holder.getAdapterPosition()).title);
        } else {
            holder.txtview.setText("");
        }
        SegmentUtility.makeImageRequest(holder.img_default, holder.img_card3new, mediumlist.get(holder.getAdapterPosition()).media, mContext.get());

        // The listener asks the holder for its position again on each tap, so it follows the row
        // after moves rather than the position it was bound at.
        holder.img_card3new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext.get(), mediumlist.get(holder.getAdapterPosition()).filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView img_card3new, img_default;
        final TextView txtview;
        final LinearLayout ll_one;

        public ViewHolder(View view) {
            super(view);
            ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
            img_card3new = (ImageView) view.findViewById(R.id.img_card3new);
            img_default = (ImageView) view.findViewById(R.id.img_default);
            txtview = (TextView) view.findViewById(R.id.txtview);
            // Sets a minimum image height from getBannerHeight with argument 4. This runs once per
            // holder, not on every bind.
            img_card3new.setMinimumHeight(SegmentUtility.getBannerHeight(mContext.get(), 4));
        }
    }
}
