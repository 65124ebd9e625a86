/*
 * Binds SegmentCard_configuration entries to icon cells, each with an image pair loaded through
 * SegmentUtility.makeImageRequest and an optional caption. Each cell is one quarter of the screen
 * width wide. Binding and taps both read the entry at the holder's current adapter position. A
 * "Call" title (any case) goes to SegmentUtility.phone_Calling with contact_no; other titles go to
 * SegmentUtility.callDeeplink with the entry's deeplink, title and filter.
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

import java.util.List;

public class SegMaximtwoIconAdapter extends RecyclerView.Adapter<SegMaximtwoIconAdapter.ViewHolder> {
  /**
   * Screen metrics read only by the ViewHolder constructor to size ll_one.
   */
  private DisplayMetrics displayMetrics;
  private final List<SegmentCard_configuration> mediumlist;

  private final Context mContext;

  /**
   * Number given to phone_Calling for "Call" entries; fixed in the constructor.
   */
  private final String contact_no;

  public SegMaximtwoIconAdapter(DisplayMetrics displayMetrics, List<SegmentCard_configuration> mediumlist, Context mContext) {
    super();
    this.mediumlist = mediumlist;
    this.mContext = mContext;
    this.displayMetrics = displayMetrics;
    contact_no = "";
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_home_maximtwo_icon_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {

    SegmentUtility.makeImageRequest(holder.default_img, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext);
    // A null, "NA" or empty title hides the caption with GONE. Setting visibility in both branches
    // resets recycled holders.
    if ((mediumlist.get(holder.getAdapterPosition()).title != null) &&
            (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA")) &&
            (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase(""))) {
      holder.txt_icon.setVisibility(View.VISIBLE);
      holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
    } else {
      holder.txt_icon.setVisibility(View.GONE);
    }
    holder.ll_one.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A null title, which binding allows, is not "Call" and so follows the deeplink.
        if ("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)) {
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

  /**
   * Inner class so it can read the adapter's displayMetrics.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    final ImageView mImageView;
    final ImageView default_img;
    final TextView txt_icon;
    LinearLayout ll_one;

    public ViewHolder(View view) {
      super(view);
      ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
      mImageView = (ImageView) view.findViewById(R.id.img_card2);
      default_img = (ImageView) view.findViewById(R.id.default_img);
      txt_icon = (TextView) view.findViewById(R.id.txt_icon);
      // The width is widthPixels / 4 in integer pixels; for example, 1080 gives 270, so four cells
      // span the screen width. The height matches the parent. These new params replace whatever
      // the layout file set on ll_one.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayMetrics.widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT);
      ll_one.setLayoutParams(params);
    }
  }
}
