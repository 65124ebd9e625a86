/*
 * Binds SegmentCard_configuration entries to icon tiles, each with an image and an optional
 * caption. Each tile's frame background is tinted from a cycle of five colours chosen by adapter
 * position. The entry is looked up by the holder's adapter position, read once at bind time and
 * captured for the tap listener. A "Call" title goes to SegmentUtility.phone_Calling; any other
 * title goes to SegmentUtility.callDeeplink with the entry's deeplink, title and filter. The
 * context is held weakly, and its application context is used for image loading.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegMaximOneIconAdapter extends RecyclerView.Adapter<SegMaximOneIconAdapter.ViewHolderIcons> {
  private final List<SegmentCard_configuration> mediumlist;
  private final WeakReference<Context> mContext;
  private final String contact_no;

  public SegMaximOneIconAdapter(List<SegmentCard_configuration> mediumlist, Context context) {
    this.mediumlist = mediumlist;
    mContext = new WeakReference<Context>(context);
    contact_no = "";
  }

  @Override
  public ViewHolderIcons onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_home_maximone_icon_item, parent, false);
    return new ViewHolderIcons(view);
  }

  @Override
  public void onBindViewHolder(ViewHolderIcons icons, int position) {
    // Read at bind time. Titles must be non-null, because both the caption test and the tap
    // handler call equalsIgnoreCase on them.
    int finalI = icons.getAdapterPosition();
    // The caption is shown unless the title is "NA" or empty, in any case. It is set to GONE
    // otherwise, so recycled holders are reset either way.
    if ((!mediumlist.get(finalI).title.equalsIgnoreCase("NA")) &
            (!mediumlist.get(finalI).title.equalsIgnoreCase(""))) {
      icons.txt_card.setVisibility(View.VISIBLE);
      icons.txt_card.setText(mediumlist.get(finalI).title);
    } else {
      icons.txt_card.setVisibility(View.GONE);
    }
    // Image loading gets the application context, while taps get the stored context itself.
    SegmentUtility.makeImageRequest(icons.img_back, icons.imageView, mediumlist.get(finalI).media, mContext.get().getApplicationContext());

    icons.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mediumlist.get(finalI).title.equalsIgnoreCase("Call")) {
          System.out.println("HomeZomatoFragment.onClick " + contact_no);
          SegmentUtility.phone_Calling(contact_no, mContext.get());
        } else {
          SegmentUtility.callDeeplink(mediumlist.get(finalI).deeplink, mediumlist.get(finalI).title, mContext.get(), mediumlist.get(finalI).filter);
        }

      }
    });
    // The colour is chosen by position modulo 5; for example, position 7 gives 2 and the third
    // colour. Every non-negative position matches one branch, so recycled frames are repainted. A
    // position of -1 gives -1 in Java and matches none, leaving the frame's colour as it was.
    if (icons.getAdapterPosition() % 5 == 0) {

      setDrawableColor(icons.frame, "#e36565");
    } else if (icons.getAdapterPosition() % 5 == 1) {
      setDrawableColor(icons.frame, "#4db8a2");

    } else if (icons.getAdapterPosition() % 5 == 2) {
      setDrawableColor(icons.frame, "#938ed4");

    } else if (icons.getAdapterPosition() % 5 == 3) {
      setDrawableColor(icons.frame, "#6497bb");
    } else if (icons.getAdapterPosition() % 5 == 4) {
      setDrawableColor(icons.frame, "#dea239");
    }
  }

  @Override
  public int getItemCount() {

    return mediumlist.size();
  }

  /**
   * Requires the view's current background to be a GradientDrawable; another type throws
   * ClassCastException. The background is mutated so each view keeps its own colour.
   */
  private static void setDrawableColor(View view, String colorString) {
    GradientDrawable mGradientDrawable = (GradientDrawable) view.getBackground().mutate().getCurrent();
    mGradientDrawable.setColor(Color.parseColor(colorString));
  }

  
 /**
  * The frame must carry a GradientDrawable background for setDrawableColor to succeed.
  */
 public class ViewHolderIcons extends RecyclerView.ViewHolder {
    ImageView imageView;
    ImageView img_back;
    TextView txt_card;
    RelativeLayout ll_iconl;
    final FrameLayout frame;

    public ViewHolderIcons(View view) {
      super(view);
      imageView = (ImageView) view.findViewById(R.id.img_card);
      img_back = (ImageView) view.findViewById(R.id.default_img_card);
      txt_card = (TextView) view.findViewById(R.id.txt_icon);
      ll_iconl = (RelativeLayout) view.findViewById(R.id.card_one);
      frame = (FrameLayout) view.findViewById(R.id.frame);
      // The cast holds only if card_one's params are RecyclerView.LayoutParams. Margins of 10 px
      // on the top and right are set in place, without a setLayoutParams call.
      RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ll_iconl.getLayoutParams();
      lp.setMargins(0,10,10,0);
    }
  }
}
