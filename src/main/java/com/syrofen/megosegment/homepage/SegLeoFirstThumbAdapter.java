/*
 * Shows SegmentCard_configuration entries as thumbnail cards, each with an image and an optional
 * large caption. Each card is 65% of the screen width wide and half the screen width tall. Binding
 * and the click listener both look up the entry by the holder's current adapter position. Tapping
 * the frame always calls SegmentUtility.callDeeplink with the entry's deeplink, title and filter;
 * there is no "Call" branch here.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.util.List;

public class SegLeoFirstThumbAdapter extends RecyclerView.Adapter<SegLeoFirstThumbAdapter.ViewHolder> {
  /**
   * Screen metrics read only in the ViewHolder constructor to size the frame.
   */
  private DisplayMetrics displayMetrics;
  private final List<SegmentCard_configuration> mediumlist;

  private final Context mContext;

  public SegLeoFirstThumbAdapter(DisplayMetrics displayMetrics, List<SegmentCard_configuration> mediumlist, Context mContext) {
    this.mediumlist = mediumlist;
    this.mContext = mContext;
    this.displayMetrics=displayMetrics;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_leofirst_thumb_singlerow, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {

      SegmentUtility.makeImageRequest(holder.img_default,holder.img_card_one,mediumlist.get(holder.getAdapterPosition()).media,mContext);
      // The caption is hidden for a null title, for "NA" in any case, or for a title that is
      // exactly one space. An empty title passes this check and is shown as empty text. Visibility
      // is set in both branches so recycled holders are reset.
      if (mediumlist.get(holder.getAdapterPosition()).title!=null&&
              (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA"))&&
              (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase(" ")))
      {
        holder.text_large.setVisibility(View.VISIBLE);
        holder.text_large.setText(mediumlist.get(holder.getAdapterPosition()).title);
      }
      else
      {
        holder.text_large.setVisibility(View.GONE);
      }
    holder.frameLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,mediumlist.get(holder.getAdapterPosition()).title,mContext,mediumlist.get(holder.getAdapterPosition()).filter);
      }
    });
  }

  @Override
  public int getItemCount() {
    return mediumlist.size();
  }

  /**
   * Inner class so it can reach displayMetrics.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    final FrameLayout frameLayout;
    final ImageView img_card_one;
    final ImageView img_default;
    final TextView text_large;
    public ViewHolder(View view) {
      super(view);
      frameLayout = (FrameLayout)view.findViewById(R.id.fl_main);
      img_card_one= (ImageView) view.findViewById(R.id.img_card_one);
      img_default= (ImageView) view.findViewById(R.id.img_default);
      text_large=(TextView)view.findViewById(R.id.text_large);
      // With widthPixels 1080, the width is 1080*65/100 = 702 and the height is 1080/2 = 540.
      // Multiplying before dividing keeps integer precision. The next two lines set the same
      // values again before the params replace the frame's own.
      LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((displayMetrics.widthPixels*65)/100, displayMetrics.widthPixels / 2);
      params.width=(displayMetrics.widthPixels*65)/100;
      params.height=(displayMetrics.widthPixels / 2);
      frameLayout.setLayoutParams(params);

    }
  }
}
