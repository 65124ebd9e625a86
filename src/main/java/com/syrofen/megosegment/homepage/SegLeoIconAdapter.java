/*
 * Binds SegmentCard_configuration entries to icon cards that show an image and the entry's title.
 * The context is held through a WeakReference and fetched with get() at each use. It uses the
 * position parameter captured in the listener, so a tap acts on the entry that was at that
 * position when the row was bound. A "Call" title routes to SegmentUtility.phone_Calling; others
 * go to SegmentUtility.callDeeplink.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegLeoIconAdapter extends RecyclerView.Adapter<SegLeoIconAdapter.ViewHolder> {
  private List<SegmentCard_configuration> mediumlist;


  private WeakReference<Context> mContext;

  /**
   * Holds only the most recently created holder; overwritten on each onCreateViewHolder call.
   */
  private ViewHolder viewHolder;

  /**
   * Number passed to phone_Calling for "Call" entries; set once in the constructor.
   */
  private final String contact_no;

  public SegLeoIconAdapter(List<SegmentCard_configuration> mediumlist, Context context) {
    this.mediumlist = mediumlist;
    mContext=new WeakReference<Context>(context);
    contact_no="";
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_home_leo_icon_item, parent, false);
    viewHolder = new ViewHolder(view);

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    if (mediumlist != null) {

      SegmentUtility.makeImageRequest(holder.img_back, holder.mImageView,mediumlist.get(position).media,mContext.get());
      // The title is set unfiltered, so "NA", empty or null titles are passed to the TextView as
      // they are, with no hiding.
      holder.txt_icon.setText(mediumlist.get(position).title);
    }
    holder.card_one.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // position is final and captured by the listener, so the entry is fixed at bind time. If
        // items move without a rebind, the tap still uses the old index.
        if ("Call".equalsIgnoreCase(mediumlist.get(position).title)) {
          System.out.println("LeoIconAdapter.onClick");
          SegmentUtility.phone_Calling(contact_no, mContext.get());
        }
        else
        {
          SegmentUtility.callDeeplink(mediumlist.get(position).deeplink,mediumlist.get(position).title,mContext.get(),mediumlist.get(position).filter);
        }

      }
    });
  }

  @Override
  public int getItemCount() {

    return mediumlist.size();
  }



  public class ViewHolder extends RecyclerView.ViewHolder {

    final ImageView mImageView;
    final TextView txt_icon;
    final CardView card_one;
    final ImageView img_back;

    public ViewHolder(View view) {
      super(view);
      mImageView = (ImageView) view.findViewById(R.id.img_card);
      txt_icon = (TextView) view.findViewById(R.id.txt_icon);
      card_one = (CardView) view.findViewById(R.id.card_one);
      img_back = (ImageView) view.findViewById(R.id.img_back);

    }
  }
}
