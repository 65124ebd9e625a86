/*
 * Binds card configurations to thumbnail rows. Each row loads the card's media into an image
 * rounded on all corners, shows or hides a caption, and opens the card's deeplink when the image
 * is tapped. Thumbnails are sized from the DisplayMetrics given to the constructor, and the corner
 * radius comes from a dimension resource. The context is held weakly and must still be alive at
 * bind time, since its resources are read there.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megobase.homepage.RoundedTransformationNew;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegSkybluethumbAdapter extends RecyclerView.Adapter<SegSkybluethumbAdapter.ViewHolder> {
    private final List<SegmentCard_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    private DisplayMetrics displayMetrics;
    public SegSkybluethumbAdapter(DisplayMetrics displayMetrics, final List<SegmentCard_configuration> mediumlist, Context cardMediumHomeFragment) {
        this.displayMetrics = displayMetrics;
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<>(cardMediumHomeFragment);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seg_home_skyblue_thumb_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {

        // getDimension returns the corner radius in pixels as a float for the current density, and
        // the int cast truncates it, so 10.5 becomes 10.
        SegmentUtility.makeImageRequestpintcheck(holder.img_default, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.get(), RoundedTransformationNew.CornerType.ALL, (int) mContext.get().getResources().getDimension(R.dimen.home_skyblue_img_corner), 0);

        // Checking for null first keeps equalsIgnoreCase from running on a missing title. A null,
        // empty or "NA" title hides the caption with GONE so it takes no space, and the VISIBLE
        // branch restores it on a recycled row.
        if (mediumlist.get(holder.getAdapterPosition()).title != null && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.txtview.setVisibility(View.VISIBLE);
            holder.txtview.setText(mediumlist.get(holder.getAdapterPosition()).title);

        } else {
            holder.txtview.setVisibility(View.GONE);
        }
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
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

        ImageView mImageView;
        final ImageView img_default;
        final TextView txtview;


        public ViewHolder(View view) {
            super(view);
            img_default = (ImageView) view.findViewById(R.id.img_default);
            mImageView = (ImageView) view.findViewById(R.id.img_cardone);
            txtview = (TextView) view.findViewById(R.id.text_thumb1);



            // The image is at least a third of the screen width in both directions, so a display
            // 1080 pixels wide gives a minimum of 360 by 360.
            mImageView.setMinimumHeight(displayMetrics.widthPixels/3);
            mImageView.setMinimumWidth(displayMetrics.widthPixels / 3);

        }
    }
}
