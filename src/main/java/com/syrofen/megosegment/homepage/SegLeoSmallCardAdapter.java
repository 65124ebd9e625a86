/*
 * Binds SegmentCard_configuration entries to cards with an image over a background image and a
 * caption. The image, background and container are sized in the holder constructor from the device
 * size that SegmentUtility reads. The context is held in a WeakReference and cast to Activity for
 * those size calls, so the adapter must be built with an Activity context. Binding loads the image
 * pair through makeImageRequest and puts a listener on the whole item view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Adapter for small cards sized to four fifths of screen width; tapping a card passes its deeplink
 * and title to the deeplink call.
 */
public class SegLeoSmallCardAdapter extends RecyclerView.Adapter<SegLeoSmallCardAdapter.ViewHolder> {
  private List<SegmentCard_configuration> mediumlist;

  private WeakReference<Context> mContext;

  /**
   * Holds only the most recently created holder; replaced on every onCreateViewHolder call.
   */
  private ViewHolder viewHolder;

  public SegLeoSmallCardAdapter(List<SegmentCard_configuration> mediumlist, Context context) {
    this.mediumlist = mediumlist;
    mContext=new WeakReference<Context>(context);

  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_leo_smallcard_singlerow, parent, false);
    viewHolder = new ViewHolder(view);

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

    // When mediumlist is null, no image, caption or listener is set for the row.
    if (mediumlist != null) {

      SegmentUtility.makeImageRequest(holder.img_back,holder.mImageView,mediumlist.get(position).media,mContext.get());
      // A null title throws here; titles "NA" (any case) or a single space clear the text.
      if (!(mediumlist.get(position).title.equalsIgnoreCase("NA")
              || mediumlist.get(position).title.equalsIgnoreCase(" "))) {
        holder.text_large.setText(mediumlist.get(position).title);
      } else {
        // The text is cleared explicitly so a recycled holder does not keep a previous row's
        // caption.
        holder.text_large.setText("");
      }

      // The position is captured when bound; a tap uses this index even if the list later shifts
      // without a rebind.
      int finalI = holder.getAdapterPosition();
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          SegmentUtility.callDeeplink(mediumlist.get(finalI).deeplink,mediumlist.get(finalI).title,mContext.get(),mediumlist.get(finalI).filter);
        }
      });
    }

  }

  @Override
  public int getItemCount() {

    return mediumlist.size();
  }



  public class ViewHolder extends RecyclerView.ViewHolder {

    ImageView mImageView;
    ImageView img_back;
    FrameLayout frame_main_leo;
    TextView text_large;
    LinearLayout ll_main;



    public ViewHolder(View view) {
      super(view);
      mImageView = (ImageView) view.findViewById(R.id.img_card);
      img_back = (ImageView) view.findViewById(R.id.img_back);
      frame_main_leo = (FrameLayout) view.findViewById(R.id.frame_main_leo);
      // These params come from the inflated views and are edited in place, so their other layout
      // values stay. The width is w - w/5; for example, 1080 - 216 = 864 px.
      FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) mImageView.getLayoutParams();
      layoutParams.width=(SegmentUtility.devicewidth((Activity) mContext.get()))-((SegmentUtility.devicewidth((Activity) mContext.get()))/5);
      FrameLayout.LayoutParams layoutParams1= (FrameLayout.LayoutParams) img_back.getLayoutParams();
      layoutParams1.width=(SegmentUtility.devicewidth((Activity) mContext.get()))-((SegmentUtility.devicewidth((Activity) mContext.get()))/5);
      // Both images get a minimum height of one sixth of the device height; for example, 1920 / 6
      // = 320 px.
      img_back.setMinimumHeight((SegmentUtility.deviceheight((Activity)mContext.get())/6));
      mImageView.setMinimumHeight((SegmentUtility.deviceheight((Activity)mContext.get())/6));

      text_large = (TextView) view.findViewById(R.id.text_large);
      ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
      // The cast requires ll_main's params to be LinearLayout.LayoutParams, otherwise it throws
      // ClassCastException. The container gets the same width as the images.
      LinearLayout.LayoutParams layoutParam= (LinearLayout.LayoutParams) ll_main.getLayoutParams();
      layoutParam.width=(SegmentUtility.devicewidth((Activity) mContext.get()))-((SegmentUtility.devicewidth((Activity) mContext.get()))/5);

    }
  }
}
