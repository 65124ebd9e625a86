/*
 * Adapts a CouponConfig's list of CouponData into card rows for a RecyclerView. Each bind picks a
 * colour pair from the row position, chooses one of four discount layouts from the two discount
 * strings, and shows or hides the validity, limit, offer, loyalty and product views. It also wires
 * the "Read more" and product toggles. Holders are stored as view tags so listeners can find their
 * row. A tap on a row either returns the coupon code to the calling Activity or copies it,
 * depending on resultType.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;
import com.syrofen.megowallet.slave.rest.incoming.CouponData;
import com.syrofen.megowallet.slave.rest.incoming.CouponDescription;
import com.syrofen.megowallet.slave.utillity.CouponUtil;

import java.util.ArrayList;

/**
 * Coupon view adapter
 */
public class CouponAdaptorIlluiana extends RecyclerView.Adapter<CouponAdaptorIlluiana.CouponHolder> {
    private CouponConfig config;
    /**
     * Backing rows for every bind and for getItemCount; after the constructor this is the very
     * list object held by config, so changes to that list are seen here.
     */
    private ArrayList<CouponData> couponDatas;
    /**
     * Must be an Activity when resultType is FINISH_AND_GET_RESULT, because the row click casts it
     * to Activity to set the result and finish.
     */
    private Context context;
    /**
     * Compared with CouponUtil constants in the row click to choose between returning and copying
     * the code; any other value makes a row tap do nothing.
     */
    private int resultType;
    /**
     * Starts true so CouponUtil.displayActionInfo runs on the first bind only and never again for
     * this adapter instance.
     */
    private boolean toastFlag;
    /**
     * Read once at construction, so a later change of currency takes effect only in a new adapter.
     */
    private String currSymb;

    public CouponAdaptorIlluiana(Context context, CouponConfig config, int resultType) {
        this.config = config;
        this.context = context;
        this.couponDatas = new ArrayList<>();
        // Replaces the fresh list with the config's own list; config and its couponDatas must be
        // non-null, since getItemCount calls size on it.
        couponDatas = config.couponDatas;
        this.resultType = resultType;
        this.toastFlag = true;
        this.currSymb = CouponUtil.getCouponCurrencySymbol(context);
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.megocoupon_row_illuiana, parent, false);

        return new CouponHolder(v);
    }

    @Override
    public void onBindViewHolder(final CouponHolder holder, int position) {

        // Done inside binding rather than the constructor, so the hint appears once the first row
        // is actually shown.
        if (toastFlag) {
            CouponUtil.displayActionInfo(context, resultType);
            toastFlag = false;
        }

        System.out.println("Position is " + position);
        // The holder is stored as the tag of each clickable view so that a listener reads the
        // holder from the clicked view and acts on the row currently bound to it.
        holder.productsHeadDetail.setTag(holder);
        holder.moreLessll.setTag(holder);
        holder.couponCodell.setTag(holder);

        /** Set background color & card Color respectively*/
        GradientDrawable grad = (GradientDrawable) holder.innerPart.getBackground().getCurrent();
        // Colours cycle every three rows: position 0 is red, 1 is blue, 2 is green, and position 4
        // gives 4 % 3 = 1, so blue again.
        int i = position % 3;
        if (i == 0) {
            System.out.println("<<<<<0" + position);
            grad.setColor(context.getResources().getColor(R.color.megocoupon_illuiana_card_back_one_red));
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.megocoupon_illuiana_card_back_two_red));
        } else if (i == 1) {
            System.out.println("<<<<<1" + position);
            grad.setColor(context.getResources().getColor(R.color.megocoupon_illuiana_card_back_one_blue));
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.megocoupon_illuiana_card_back_two_blue));
        } else if (i == 2) {
            System.out.println("<<<<<2" + position);
            grad.setColor(context.getResources().getColor(R.color.megocoupon_illuiana_card_back_one_green));
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.megocoupon_illuiana_card_back_two_green));
        }

        /** Set more info Invisible & its Icon the same as was before swap */
        holder.moreInfo.setVisibility(View.GONE);
        // Holders are recycled, so the expanded state and icon angle left by an earlier row are
        // reset here on every bind.
        holder.moreLessIcon.setRotation(0);

        // Descriptions may be null; the title, limit and flag views below each check for this.
        CouponDescription couponDescriptions = couponDatas.get(position).descriptions;

        /** setting Extra Details */

        String discount = String.format(context.getResources().getString(R.string.discountValueIlluNew), couponDatas.get(position).percentageValue, currSymb);
        Spanned spanned = Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercent), couponDatas.get(position).percentageOff));
        System.out.println("discount = " + discount + "<< = " + spanned);

        Html.fromHtml(String.format(context.getResources().getString(R.string.couponCodeIlluiana), couponDatas.get(position).couponCode));

        // Both strings are compared only with the literal "0", so a value such as "0.0" or "00"
        // counts as a real discount.
        String percentageOff = couponDatas.get(position).percentageOff;
        String percentageValue = couponDatas.get(position).percentageValue;
        // Any exception while setting these texts is printed and binding goes on; a null title
        // gives an empty offer text.
        try {

            holder.couponCode.setText(couponDatas.get(position).couponCode);
            holder.couponTitle.setText(couponDatas.get(position).couponName);
            holder.offerText.setText(couponDescriptions != null ? couponDescriptions.title : null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Four display modes are chosen from the two discount strings. When both are present and
        // neither is "0", the percent and the value text are both shown. When the percent is "0"
        // or absent and a value other than "0" is present, only the value is shown with the
        // currency symbol. When only the percent is present, it is shown with "%". Anything else
        // hides both discount views.
        if (percentageOff != null && !percentageOff.equals("0") && percentageValue != null && !percentageValue.equals("0")) {
            // Example: percentageOff "10" with percentageValue "50" lands here, showing "10" and
            // "%" plus the formatted value text.
            System.out.println("position of texts 1" + position);
            holder.couponOffValue.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffValue.setText(discount);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        } else if ((percentageOff == null || percentageOff.equals("0")) && percentageValue != null && !percentageValue.equals("0")) {
            // In this mode the percent view holds the currency symbol and couponOffPercent holds
            // the value, e.g. value "50" with percent "0" shows 50 and the symbol.
            System.out.println("position of texts 2" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.percent.setText(currSymb);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);
        } else if (percentageOff != null && !percentageOff.equals("0") && (percentageValue == null || percentageValue.equals("0"))) {
            System.out.println("position of texts 3" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        } else {
            // Reached when both strings are null or "0"; the percent view keeps its earlier text.
            System.out.println("position of texts 4" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.GONE);
        }

        // An endDate of exactly 0 means no expiry and hides the validity row; otherwise the
        // milliseconds are formatted by CouponUtil after the hard-coded prefix.
        if (couponDatas.get(position).endDate != 0.0) {
            holder.validitrl.setVisibility(View.VISIBLE);
            holder.validity.setVisibility(View.VISIBLE);
            holder.validity.setText("Valid till " + CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
        } else {
            holder.validitrl.setVisibility(View.GONE);
            holder.validity.setVisibility(View.GONE);
        }

        // When descriptions is null, the limit and applicability views are hidden.
        if (couponDescriptions != null) {
            System.out.println("<<<<<Coupon limit for " + position + "<<<" + couponDescriptions.couponLimit);
            // A null limit hides the line; otherwise the limit is put into the couponLimit HTML
            // string resource and rendered as styled text.
            if (couponDescriptions.couponLimit != null) {
                System.out.println("<<<<<Coupon limit for  is not null " + position + "<<<" + couponDescriptions.couponLimit);

                String couponLimit = context.getResources().getString(R.string.couponLimit);
                Spanned spanned2 = Html.fromHtml(String.format(couponLimit, couponDescriptions.couponLimit));

                System.out.println("spanned =" + spanned2);

                holder.couponLimit.setText(spanned2);
                holder.couponLimit.setVisibility(View.VISIBLE);
            } else
                holder.couponLimit.setVisibility(View.GONE);
            System.out.println("<<<<<Coupon isApplicableWithOffer for " + position + "<<<" + couponDescriptions.isApplicableWithOffer);
            // The offer line is shown only when this flag is set; otherwise it is hidden so a
            // recycled row loses it.
            if (couponDescriptions.isApplicableWithOffer) {
                String couponApplicableOffer = context.getResources().getString(R.string.couponApplicableOffers);
                Spanned spanned2 = Html.fromHtml(couponApplicableOffer);
                holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
                holder.isApplicableWithOffer.setText(spanned2);
            } else {
                holder.isApplicableWithOffer.setVisibility(View.GONE);
            }
            System.out.println("<<<<<Coupon isApplicableWithLoyality  for " + position + "<<<" + couponDescriptions.isApplicableWithLoyality);
            // Loyalty is a string flag: only exactly "1" shows the line, while null, "0" or any
            // other text hides it.
            if (couponDescriptions.isApplicableWithLoyality != null) {
                if (couponDescriptions.isApplicableWithLoyality.equals("1")) {

                    String couponApplicableLoyalty = context.getResources().getString(R.string.couponApplicableLoyalty);
                    Spanned spanned2 = Html.fromHtml(couponApplicableLoyalty);
                    holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
                    holder.isApplicableWithLoyality.setText(spanned2);
                } else {
                    holder.isApplicableWithLoyality.setVisibility(View.GONE);
                }
            } else {
                holder.isApplicableWithLoyality.setVisibility(View.GONE);
            }
        } else {
            holder.couponLimit.setVisibility(View.GONE);
            holder.isApplicableWithOffer.setVisibility(View.GONE);
            holder.isApplicableWithLoyality.setVisibility(View.GONE);
        }
        System.out.println("<<<<<Coupon products  for " + position + "<<<" + couponDatas.get(position).products);

        // With no product list the whole product block is hidden, its toggle listener is cleared
        // and the overflow text is hidden.
        if (couponDatas.get(position).products != null) {

            holder.productll.setVisibility(View.VISIBLE);
            String couponCategories = context.getResources().getString(R.string.couponCategories);

            Spanned spanned2 = Html.fromHtml(couponCategories);
            holder.productsHead.setText(spanned2);

            // Shows at most the first two product names, underlined, bold and italic.
            holder.productsHeadDetail.setText(Html.fromHtml("<u><b><i>" + getUpperProductString(couponDatas.get(position).products) + "</i></b></u>"));

            // Example: [A, B, C, D] shows "A,B" in the head detail and "C,D" in productsMore,
            // which a tap on the head detail shows or hides.
            if (couponDatas.get(position).products.size() > 2) {

                holder.productsMore.setText(Html.fromHtml("<u><b><i>" + getLowerProductString(couponDatas.get(position).products) + "</i></b></u>"));

                holder.productsHeadDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap flips productsMore between VISIBLE and GONE; the listener reads
                        // the holder from the tag rather than from the bind call.
                        CouponHolder tag = (CouponHolder) view.getTag();

                        if (tag.productsMore.getVisibility() == View.VISIBLE) {
                            tag.productsMore.setVisibility(View.GONE);
                        } else if (tag.productsMore.getVisibility() == View.GONE) {
                            tag.productsMore.setVisibility(View.VISIBLE);
                        }

                    }
                });
            } else {
                // Cleared so that a recycled holder does not keep the toggle set when it last
                // showed a row with more than two products.
                holder.productsHeadDetail.setOnClickListener(null);
                holder.productsMore.setVisibility(View.GONE);
            }
        } else {
            holder.productll.setVisibility(View.GONE);
            holder.productsHeadDetail.setOnClickListener(null);
            holder.productsMore.setVisibility(View.GONE);
        }


        /** Each item click listeners */

        holder.moreLessll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening or closing the extra info always collapses the product overflow first,
                // so the two expanded parts start from a known state.
                CouponHolder holder = (CouponHolder) view.getTag();
                holder.productsMore.setVisibility(View.GONE);
                if (holder.moreInfo.getVisibility() == View.GONE) {
                    holder.moreInfo.setVisibility(View.VISIBLE);
                    holder.moreLess.setText("Less");
                    // The icon turns to 180 degrees when expanded; closing sets 360, which looks
                    // the same as the 0 used on bind.
                    holder.moreLessIcon.setRotation(180);
                } else {
                    holder.moreInfo.setVisibility(View.GONE);
                    holder.moreLess.setText("Read more");
                    holder.moreLessIcon.setRotation(360);
                }
            }
        });
    }



    /** Getting Coupon Count */

    @Override
    public int getItemCount() {
        // Count of rows comes straight from the shared list, so its size must match what the
        // adapter was last notified of.
        return couponDatas.size();
    }

    /**
     * Caches the row's child views once per inflated row, and handles a tap on the whole row for
     * the bound coupon.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /** Views of a coupon row */
        public CardView cardView;
        public TextView validity, couponCode, couponTitle, couponOffValue, couponOffPercent, off, percent, offerText, moreLess,
                couponLimit, isApplicableWithOffer, isApplicableWithLoyality, productsHeadDetail, productsHead, productsMore;
        public ImageView moreLessIcon;
        public LinearLayout couponCodell, moreLessll, productll, innerPart, moreInfo;
        public RelativeLayout validitrl;
        public boolean copyPasteFlag = true;

        public CouponHolder(View itemView) {
            super(itemView);
            // A tap anywhere on the row reaches onClick below, which reads the coupon at the
            // holder's current adapter position.
            itemView.setOnClickListener(CouponHolder.this);

            cardView = (CardView) itemView.findViewById(R.id.cardView);
            validity = (TextView) itemView.findViewById(R.id.validity);
            couponCode = (TextView) itemView.findViewById(R.id.couponCode);
            couponTitle = (TextView) itemView.findViewById(R.id.couponTitle);
            couponOffValue = (TextView) itemView.findViewById(R.id.couponOffValue);
            couponOffPercent = (TextView) itemView.findViewById(R.id.couponOffPercent);
            off = (TextView) itemView.findViewById(R.id.off);
            percent = (TextView) itemView.findViewById(R.id.percent);
            couponCodell = (LinearLayout) itemView.findViewById(R.id.couponCodell);
            offerText = (TextView) itemView.findViewById(R.id.offerText);
            moreLessIcon = (ImageView) itemView.findViewById(R.id.moreLessIcon);
            moreLessll = (LinearLayout) itemView.findViewById(R.id.moreLessll);
            moreLess = (TextView) itemView.findViewById(R.id.moreLess);
            validitrl = (RelativeLayout) itemView.findViewById(R.id.validitrl);
            innerPart = (LinearLayout) itemView.findViewById(R.id.innerPart);
            moreInfo = (LinearLayout) itemView.findViewById(R.id.moreInfo);
            isApplicableWithOffer = (TextView) itemView.findViewById(R.id.isApplicableWithOffer);
            isApplicableWithLoyality = (TextView) itemView.findViewById(R.id.isApplicableWithLoyality);
            couponLimit = (TextView) itemView.findViewById(R.id.couponLimit);
            productsHead = (TextView) itemView.findViewById(R.id.productsHead);
            productsHeadDetail = (TextView) itemView.findViewById(R.id.productsHeadDetail);
            productsMore = (TextView) itemView.findViewById(R.id.productsMore);
            productll = (LinearLayout) itemView.findViewById(R.id.productll);
        }

        /**
         * With FINISH_AND_GET_RESULT the code is returned with RESULT_OK and the Activity
         * finishes; with ALLOW_COPY_PASTE it is copied and a toast is shown; other types do
         * nothing.
         */
        @Override
        public void onClick(View v) {
            /** setting result as selected coupon code */
            if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {

                Intent i = new Intent();
                // The code is placed under the extra key "couponcode" for whoever started this
                // Activity for a result.
                i.putExtra("couponcode", couponDatas.get(getAdapterPosition()).couponCode);
                ((Activity) context).setResult(Activity.RESULT_OK, i);
                ((Activity) context).finish();

            } else if (resultType == CouponUtil.ALLOW_COPY_PASTE) {
                // The clipboard copy goes through CouponUtil; the toast text is hard-coded rather
                // than taken from resources.
                CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(getAdapterPosition()).couponCode);
                Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();

            }
        }
    }



    //Upper part products string

    private String getUpperProductString(ArrayList<String> list) {
        // With more than two items, only the first two are joined; otherwise all items are joined
        // with commas and no spaces, e.g. [A] gives "A" and an empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        if (list.size() > 2) {
            return stringBuilder.append(list.get(0)).append(",").append(list.get(1)).toString();
        }
        for (int i = 0; i < list.size(); i++) {
            // A comma is added after every item except the last, so no comma trails the text.
            if (i != list.size() - 1) {
                stringBuilder.append(list.get(i) + ",");
            } else
                stringBuilder.append(list.get(i));

        }
        return stringBuilder.toString();
    }

    // lower product string
    private String getLowerProductString(ArrayList<String> list) {
        // Joins the items from index 2 onward, so [A, B, C, D] gives "C,D"; the binder calls this
        // only when there are more than two items.
        StringBuilder stringBuilder = new StringBuilder();
        if (list.size() > 2) {
            for (int i = 2; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    stringBuilder.append(list.get(i) + ",");
                } else
                    stringBuilder.append(list.get(i));

            }
            return stringBuilder.toString();
        }
        // With two items or fewer, the fixed word "categories" is returned instead of a list.
        return "categories";
    }
}
