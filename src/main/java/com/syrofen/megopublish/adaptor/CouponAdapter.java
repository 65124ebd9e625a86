/*
 * Shows coupons in a RecyclerView, each card tinted with a colour from a resource array cycled by
 * position. Binding fills code, title, percentage and end date only when present. Tapping a card
 * builds a category-type MecomMainView whose boxId is the coupon code and launches it through
 * ActivityResolver.
 */
package com.syrofen.megopublish.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.incoming.CouponItem;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {
  private ArrayList<CouponItem> couponItems;
  private Context context;

  public CouponAdapter(Context context, ArrayList<CouponItem> temp_coup_list) {
    this.couponItems = temp_coup_list;
    this.context = context;

  }

  @Override
  public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without a parent, so the row's own layout params from XML are not applied against
    // the RecyclerView.
    View menuItemLayoutView = LayoutInflater.from(context).inflate(R.layout.couponitem_row, null);

    return new CouponHolder(menuItemLayoutView);
  }

  @Override
  public void onBindViewHolder(CouponHolder holder, int position) {

    String[] strings = context.getResources().getStringArray(R.array.megopublish_color_code_new);

    // Colours repeat through the array: with five codes, position 7 uses index 2. The same colour
    // tints the card and the offer text.
    final int position_ = position % strings.length;
    Utility.getDrawableTheme(holder.off_card, Color.parseColor(strings[position_]));

    if (Utility.isValid(couponItems.get(position).coupon_code_new))
      holder.title.setText(couponItems.get(position).coupon_code_new);
    if (Utility.isValid(couponItems.get(position).description.title))
      holder.sub_title.setText(couponItems.get(position).description.title);
    // The txtOff label appears only with a valid percentage, shown with a trailing percent sign,
    // e.g. "20%".
    if (Utility.isValid(couponItems.get(position).percentageOff)) {
      holder.percentOff.setText(couponItems.get(position).percentageOff + "%");
      holder.txtOff.setVisibility(View.VISIBLE);
    } else {
      holder.txtOff.setVisibility(View.GONE);
    }

    // An endDate of 0 means no validity line is written.
    if (couponItems.get(position).endDate != 0)
      holder.txtoffervalid.setText("Offer valid on " + Utility.getDateFormet(couponItems.get(position).endDate));

    holder.offertext_.setTextColor(Color.parseColor(strings[position_]));

    // The listener receives the holder's position at click time, not the bound position captured
    // here.
    holder.setClickListener(new ItemClickListener() {
      @Override
      public void onClick(View view, int position, boolean isLongClick) {

        MecomMainView mecomMainView = new MecomMainView();
        mecomMainView.tittle = couponItems.get(position).description.title;
        mecomMainView.boxId = couponItems.get(position).couponCode;
        mecomMainView.type = "category";
         ArrayList<MecomMainView> mecomMainViewArrayList=new ArrayList<>();
        ActivityResolver.LaunchActivitySDK(context, 0, "1", mecomMainView, mecomMainViewArrayList, 0, false, true
        , "NA", false);
      }
    });
  }

  @Override
  public int getItemCount() {
    return couponItems.size();
  }

  /**
   * Every position is its own view type, so a holder is reused only for the same position; this
   * keeps holders from being recycled across rows.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
  }

  /**
   * Card holder that forwards whole-item taps to the ItemClickListener set during binding.
   */
  class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView title;
    public TextView sub_title;
    public TextView percentOff;
    public TextView txtOff;
    public TextView txtoffervalid;
    public TextView offertext_;
    private RelativeLayout off_card;
    private ItemClickListener clickListener;


    public CouponHolder(View itemView) {

      super(itemView);
      itemView.setOnClickListener(this);
      title = (TextView) itemView.findViewById(R.id.title);
      sub_title = (TextView) itemView.findViewById(R.id.sub_title);
      percentOff = (TextView) itemView.findViewById(R.id.percentOff);
      txtoffervalid = (TextView) itemView.findViewById(R.id.txtoffervalid);
      title = (TextView) itemView.findViewById(R.id.title);
      off_card = (RelativeLayout) itemView.findViewById(R.id.off_card);
      txtOff = (TextView) itemView.findViewById(R.id.txtOff);
      offertext_ = (TextView) itemView.findViewById(R.id.offertext_);

    }


    @Override
    public void onClick(View view) {
      // clickListener is set in every bind, so it exists before any tap can reach here.
      clickListener.onClick(view, getPosition(), false);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
      this.clickListener = itemClickListener;

    }

  }

}
