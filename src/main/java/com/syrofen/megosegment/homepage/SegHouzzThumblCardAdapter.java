/*
 * Binds a list of SegmentCard_configuration into thumbnail rows whose square image side is 47% of
 * the device width. On bind it loads the item's media through SegmentUtility.makeImageRequest with
 * the default thumbnail view. It hides the title when that is null, empty or "NA", and sets a row
 * click to SegmentUtility.callDeeplink. The context is held weakly and must be an Activity,
 * because each holder casts it to size the image.
 */
package com.syrofen.megosegment.homepage;

import android.app.Activity;
import android.content.Context;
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

/*
* purpose thumblcard layout handling and defining the thumblcard dimensions and inflating and setDeeplink to each child
* */

public class SegHouzzThumblCardAdapter extends RecyclerView.Adapter<SegHouzzThumblCardAdapter.ViewHolderHouz> {

    private List<SegmentCard_configuration> thumbList;
    private WeakReference<Context> mContext;
    private ViewHolderHouz vH;

    public SegHouzzThumblCardAdapter(List<SegmentCard_configuration> list, Context mContext) {
        this.thumbList = list;
        this.mContext = new WeakReference<Context>(mContext);
    }

    @Override
    public ViewHolderHouz onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seg_houzz_thumbcard_singlerow, parent, false);
        vH = new ViewHolderHouz(itemView);
        return vH;
    }

    @Override
    public void onBindViewHolder(ViewHolderHouz holder, final int position) {
        // The item is fetched once per bind and reused for the image and the title.
        SegmentCard_configuration card_configuration = thumbList.get(holder.getAdapterPosition());
        SegmentUtility.makeImageRequest(holder.default_img_thumb, holder.mImageView, card_configuration.media, mContext.get());
        // Captured at bind time, so a tap uses the index the row had when last bound rather than
        // its position at tap time.
        final int finalI = holder.getAdapterPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(thumbList.get(finalI).deeplink, thumbList.get(finalI).title, mContext.get(), thumbList.get(finalI).filter);
            }
        });
        if (card_configuration.title != null && !card_configuration.title.equalsIgnoreCase("") && !card_configuration.title.equalsIgnoreCase("NA")) {
            holder.text_large.setText(card_configuration.title);
            holder.text_large.setVisibility(View.VISIBLE);
        } else {
            holder.text_large.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return thumbList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class ViewHolderHouz extends RecyclerView.ViewHolder {
        final ImageView mImageView, default_img_thumb;
        final TextView text_large;

        public ViewHolderHouz(View view) {
            super(view);

            default_img_thumb = (ImageView) view.findViewById(R.id.default_img_thumb);
            mImageView = (ImageView) view.findViewById(R.id.img_card);
            text_large = (TextView) view.findViewById(R.id.text_large);
            // Integer arithmetic multiplies before dividing: a 1080 px wide screen gives 1080 * 47
            // / 100 = 507 px per side (507.6 truncated). FrameLayout params assume the image's
            // parent is a FrameLayout.
            mImageView.setLayoutParams(new FrameLayout.LayoutParams(SegmentUtility.devicewidth((Activity) mContext.get()) * 47 / 100, SegmentUtility.devicewidth((Activity) mContext.get()) * 47 / 100));

            // Stores the holder on both views, so code holding either view can get its holder back
            // through getTag().
            text_large.setTag(this);
            mImageView.setTag(this);
        }
    }
}
