/*
 * Binds a list of SegmentCard_configuration entries to square cards, each showing an image loaded
 * through SegmentUtility.makeImageRequest and an optional caption. The card's side is one seventh
 * of the screen height. Rows are looked up by the holder's current adapter position both at bind
 * time and inside the tap listener, so a tap acts on whichever entry sits at that position when it
 * happens. A tap on an entry titled "Call" (any case) goes to SegmentUtility.phone_Calling with
 * contact_no. Any other entry passes its deeplink, title and filter to
 * SegmentUtility.callDeeplink.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.support.v7.widget.CardView;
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

public class SegLeoFirstIconAdapter extends RecyclerView.Adapter<SegLeoFirstIconAdapter.ViewHolder> {
  /**
   * Screen metrics used only by the ViewHolder constructor to size each card.
   */
  private DisplayMetrics displayMetrics;
  private final List<SegmentCard_configuration> mediumlist;

  private final Context mContext;

  /**
   * Number handed to phone_Calling for "Call" entries; assigned once in the constructor.
   */
  private final String contact_no;

  public SegLeoFirstIconAdapter(DisplayMetrics displayMetrics, List<SegmentCard_configuration> mediumlist, Context mContext) {
    super();
    this.mediumlist = mediumlist;
    this.mContext = mContext;
    this.displayMetrics = displayMetrics;
    contact_no="";
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_home_leofirst_icon_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {

    SegmentUtility.makeImageRequest(holder.default_img, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext);
    // The caption is shown only for a non-null title that is neither "NA" nor empty, in any case;
    // otherwise it is hidden with GONE so it takes no space. Both branches set visibility because
    // holders are recycled and may arrive with a previous row's caption state.
    if ((mediumlist.get(holder.getAdapterPosition()).title!=null)
            &&(!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA"))&&
            (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")))
    {
      holder.txt_icon.setVisibility(View.VISIBLE);
      holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
    }
    else
    {
      holder.txt_icon.setVisibility(View.GONE);
    }
    holder.card_one.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A null title does not match "Call", so it follows the deeplink branch on tap.
        if ("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)) {
          SegmentUtility.phone_Calling(contact_no, mContext);
        }
        else
        {
          SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,mediumlist.get(holder.getAdapterPosition()).title,mContext,mediumlist.get(holder.getAdapterPosition()).filter);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return mediumlist.size();
  }

  /**
   * Inner, not static, so the constructor can read the adapter's displayMetrics.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    final ImageView mImageView;
    final ImageView default_img;
    final TextView txt_icon;
    final CardView card_one;

    public ViewHolder(View view) {
      super(view);
      mImageView = (ImageView) view.findViewById(R.id.img_card2);
      default_img = (ImageView) view.findViewById(R.id.default_img);
      txt_icon = (TextView) view.findViewById(R.id.txt_icon);
      card_one = (CardView) view.findViewById(R.id.card_one);
      // Width and height are both heightPixels / 7 with integer division; for example, 1920 px
      // gives a 274 px square. Replacing the params discards any size the layout file set on the
      // card.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayMetrics.heightPixels / 7, displayMetrics.heightPixels / 7);
      card_one.setLayoutParams(params);
    }
  }
}
