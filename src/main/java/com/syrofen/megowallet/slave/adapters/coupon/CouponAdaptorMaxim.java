/*
 * Shows a list of coupons as coloured cards, one row per entry in the coupon list carried by a
 * CouponConfig. Each bind resets the recycled row to its collapsed state, fills in code, title,
 * amounts, validity and description lines, and wires an expand/collapse toggle for the extra
 * details. The toggle works in two steps: a "Read more" tap reveals the details, then after layout
 * a multi-line products line becomes tappable to switch between one line and full text. Tapping a
 * whole card either hands the coupon code back to the calling Activity or copies it to the
 * clipboard, depending on the result type given at construction.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;
import com.syrofen.megowallet.slave.rest.incoming.CouponData;
import com.syrofen.megowallet.slave.rest.incoming.CouponDescription;
import com.syrofen.megowallet.slave.utillity.CouponUtil;

import java.util.ArrayList;

/**
 * RecyclerView adapter whose rows read the coupon list, colour palette, currency symbol and result
 * type set up once in the constructor.
 */
public class CouponAdaptorMaxim extends RecyclerView.Adapter<CouponAdaptorMaxim.CouponHolder> {

    /**
     * Holds the same list object the config carries, so getItemCount and every bind read the
     * config's entries directly.
     */
    private ArrayList<CouponData> couponDatas;
    private Context context;
    private int[] cardColor;
    private String currSymb;
    /**
     * True until the first bind, so the action info for the result type is shown once per adapter
     * instance rather than once per row.
     */
    private boolean toastFlag;
    /**
     * Compared with CouponUtil.FINISH_AND_GET_RESULT and CouponUtil.ALLOW_COPY_PASTE when a card
     * is tapped; any other value makes a card tap do nothing.
     */
    private int resultType;
    private CouponConfig config;

    public CouponAdaptorMaxim(Context context, CouponConfig couponConfig, final int resultType) {
        this.config = couponConfig;
        this.context = context;
        this.resultType = resultType;
        couponDatas = new ArrayList<>();
        couponDatas = couponConfig.couponDatas;
        // Five card colours resolved once here; the binder picks one by position modulo 5, so this
        // array length and that modulus must stay equal.
        cardColor = new int[]{context.getResources().getColor(R.color.megocoupon_maxim_card_back_one),
                context.getResources().getColor(R.color.megocoupon_maxim_card_back_two),
                context.getResources().getColor(R.color.megocoupon_maxim_card_back_three),
                context.getResources().getColor(R.color.megocoupon_maxim_card_back_four),
                context.getResources().getColor(R.color.megocoupon_maxim_card_back_five)};
        toastFlag = true;


        // The currency symbol is fetched once and is passed to both the combined amount text and
        // the flat-amount text.
        currSymb = CouponUtil.getCouponCurrencySymbol(context);
    }


    @Override
    public CouponHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the root is
        // still passed so the row's layout params resolve against the list.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.megocoupon_row_maxim, viewGroup, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(final CouponHolder holder, final int position) {
        // Clearing the flag after the first call keeps scrolling and rebinding from repeating the
        // info message.
        if (toastFlag) {
            CouponUtil.displayActionInfo(context, resultType);
            toastFlag = false;
        }
        // The holder is stored as a tag on each clickable view so the listeners recover the row
        // they were tapped on from the view, not from the binding that created them.
        holder.productsHeadDetail.setTag(holder);

        holder.moreLessll.setTag(holder);
        holder.couponCodeLl.setTag(holder);
        CouponDescription couponDescription = couponDatas.get(position).descriptions;
        // The combined amount text is built on every bind but is shown only when both the percent
        // and the value are non-"0".
        String discount = String.format(context.getResources().getString(R.string.discountValueMaximNew), couponDatas.get(position).percentageValue, currSymb);
        // The percent resource is run through Html.fromHtml, so the string resource may carry
        // markup that ends up as spans.
        Spanned discountPercent = Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercentMaxim), couponDatas.get(position).percentageOff));
        System.out.println("discount = " + discount + "<< = " + discountPercent);
        System.out.println("<<<<<<<<<<<<<<<<<<" + context.getResources().getColor(R.color.megocoupon_maxim_card_back_one));


        System.out.println("<<<<<<<onBindViewHolder called");

        // Rows are recycled, so the products line, arrow, link text and details panel are reset to
        // collapsed here; otherwise a row expanded for one coupon would show up expanded for
        // another.
        holder.productsHeadDetail.setEllipsize(null);
        holder.productsHeadDetail.setMaxLines(1);

        holder.moreLessIcon.setRotation(0);
        holder.moreLessIcon.setImageResource(R.drawable.arrow_yellow);
        System.out.println("<<<<<<<<<rotation = " + holder.moreLessIcon.getRotation() + "pos=" + position);
        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
        holder.moreInfo.setVisibility(View.GONE);
        int number;

        // Cycles the five colours down the list; for example position 7 gives 7 % 5 = 2 and the
        // third colour.
        number = position % 5;
        if (number == 0) {
            holder.cardView.setCardBackgroundColor(cardColor[0]);
        } else if (number == 1) {
            holder.cardView.setCardBackgroundColor(cardColor[1]);
        } else if (number == 2) {
            holder.cardView.setCardBackgroundColor(cardColor[2]);
        } else if (number == 3) {
            holder.cardView.setCardBackgroundColor(cardColor[3]);
        } else if (number == 4) {
            holder.cardView.setCardBackgroundColor(cardColor[4]);
        }
        // Amounts arrive as strings, and "0" or null counts as absent in the checks below.
        String offPercent = couponDatas.get(position).percentageOff;
        String offValue = couponDatas.get(position).percentageValue;
        // A failure here is only logged, and the rest of the row still binds. Null descriptions
        // show an empty offer text.
        try {
            holder.couponCode.setText(couponDatas.get(position).couponCode);
            holder.couponTitle.setText(couponDatas.get(position).couponName);
            holder.offerText.setText(couponDescription != null ? couponDescription.title : null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both amounts non-"0" shows value and percent. A percent of "0"
        // or null with a non-"0" value shows only the flat amount. A non-"0" percent with a "0"
        // value shows only the percent. Anything else hides both.
        if (offPercent != null && !offPercent.equals("0") && offValue != null && !offValue.equals("0")) {
            System.out.println("position of texts 1" + position);
            holder.couponOffValue.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffValue.setText(discount);
            holder.couponOffPercent.setText(discountPercent);
        } else if ((offPercent == null || offPercent.equals("0")) && offValue != null && !offValue.equals("0")) {
            System.out.println("position of texts 2" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            // In the flat-only case the value goes into the percent view with the flat-off format,
            // while the separate value view stays hidden.
            holder.couponOffPercent.setText(String.format(context.getResources().getString(R.string.couponFlatOffTwoNew), couponDatas.get(position).percentageValue, currSymb));
        } else if (offPercent != null && !offPercent.equals("0") && (offValue == null || offValue.equals("0"))) {
            System.out.println("position of texts 3" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setText(discountPercent);
        } else {
            System.out.println("position of texts 4" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.GONE);
        }

        // An endDate of 0 hides the validity line; any other value is treated as milliseconds and
        // shown as a day-month-year date after "Valid till ".
        if (couponDatas.get(position).endDate != 0) {
            holder.validity.setVisibility(View.VISIBLE);
            holder.validity.setText("Valid till " + CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
        } else {
            holder.validity.setVisibility(View.GONE);
        }

        // Without a description, the limit and applicability lines are hidden.
        if (couponDescription != null) {


            // The limit line appears only when the description carries a limit, formatted into the
            // limit resource and given white dot styling through CouponUtil.
            if (couponDescription.couponLimit != null) {
                System.out.println("<<<<<Coupon limit for  is not null " + position + "<<<" + couponDescription.couponLimit);
                String s = String.format(context.getResources().getString(R.string.couponLimitNew), couponDescription.couponLimit);
                SpannableString spannedString = CouponUtil.getStringWithDotColor(context, s, "#ffffff");
                System.out.println("spanned =" + spannedString);
                holder.couponLimit.setText(spannedString);
                holder.couponLimit.setVisibility(View.VISIBLE);
            } else {
                holder.couponLimit.setVisibility(View.GONE);
            }


            if (couponDescription.isApplicableWithOffer) {
                final SpannableString s = CouponUtil.getStringWithDotColor(context, context.getResources().getString(R.string.couponApplicableOffersNew), "#ffffff");
                holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
                holder.isApplicableWithOffer.setText(s);
            } else {
                holder.isApplicableWithOffer.setVisibility(View.GONE);
            }
            // Only the exact string "1" shows the loyalty line; null or any other value hides it.
            if (couponDescription.isApplicableWithLoyality != null) {
                if (couponDescription.isApplicableWithLoyality.equals("1")) {
                    final SpannableString s = CouponUtil.getStringWithDotColor(context, context.getResources().getString(R.string.couponApplicableLoyaltyNew), "#ffffff");
                    holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
                    holder.isApplicableWithLoyality.setText(s);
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


        // A null products list hides the whole products block and removes any tap handler from the
        // products line.
        if (couponDatas.get(position).products != null) {
            holder.productll.setVisibility(View.VISIBLE);
            // Products are joined with commas and wrapped as bold italic white HTML before parsing
            // into spans.
            String productsHtmlWH = "<b><i>" + String.format("<font color=\"%s\">%s</font>", "#ffffff", getProductString(couponDatas.get(position).products)) + "</i></b>";
            System.out.println("<<<<<<formatted actual=" + productsHtmlWH);
            Spanned productsString = Html.fromHtml(productsHtmlWH);

            System.out.println("<<<<<productsString=" + productsString + "<<<=" + getApplicableOnString());
            // The "Applicable on " prefix and the product names are joined into one styled text;
            // the cast relies on TextUtils.concat producing a SpannedString when its pieces carry
            // spans.
            SpannedString s = (SpannedString) TextUtils.concat(getApplicableOnString(), productsString);
            System.out.println("<<<<<<<<<<<<<<<s=" + SpannedString.valueOf(s));
            holder.productsHeadDetail.setText(s);
            // One listener field is shared by every row and replaced on each bind that has
            // products; it works for any row because it reads the holder from the tapped view's
            // tag.
            productsHeadListner = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponHolder couponHolder = (CouponHolder) v.getTag();
                    // productsFlag true means the next tap expands: for example a fresh holder
                    // (true) expands to unlimited lines on the first tap and returns to one
                    // ellipsized line on the second.
                    if (couponHolder.productsFlag) {
                        couponHolder.productsFlag = false;
                        couponHolder.productsHeadDetail.setMaxLines(Integer.MAX_VALUE);
                        couponHolder.productsHeadDetail.setEllipsize(null);
                    } else {
                        couponHolder.productsFlag = true;
                        couponHolder.productsHeadDetail.setMaxLines(1);
                        couponHolder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            };
        } else {
            holder.productll.setVisibility(View.GONE);
            holder.productsHeadDetail.setOnClickListener(null);
        }

        // A new listener is set on each bind so the toggle always acts on the row found through
        // the tag set above.
        holder.moreLessll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CouponHolder holder = (CouponHolder) v.getTag();
                if (holder.moreInfo.getVisibility() == View.GONE) {
                    holder.moreLessIcon.setRotation(180);
                    holder.moreInfo.setVisibility(View.VISIBLE);
                    holder.moreLess.setText(Html.fromHtml("<u>Less</u>"));
                    // line count is only known after the expanded layout has been measured
                    holder.moreInfo.post(new Runnable() {
                        @Override
                        public void run() {
                            // More than one line means the product names do not fit, so the line
                            // is ellipsized and made tappable; a single line gets no tap handler.
                            if (holder.productsHeadDetail.getLineCount() > 1) {
                                holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
                                holder.productsHeadDetail.setOnClickListener(productsHeadListner);
                            } else {
                                holder.productsHeadDetail.setEllipsize(null);
                                holder.productsHeadDetail.setOnClickListener(null);
                            }
                        }
                    });

                } else {
                    // Collapsing hides the details, turns the arrow a full turn back to its
                    // original look, and removes the products tap handler so it cannot fire while
                    // hidden.
                    holder.moreInfo.setVisibility(View.GONE);
                    holder.moreLessIcon.setRotation(360);
                    holder.productsHeadDetail.setEllipsize(null);
                    holder.productsHeadDetail.setOnClickListener(null);
                    holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));

                }

            }
        });

    }

    /**
     * Assigned in onBindViewHolder and attached to the products line only from the "Read more"
     * handler, after layout shows the text runs past one line.
     */
    private View.OnClickListener productsHeadListner;

    private SpannableString getApplicableOnString() {
        // Builds the white dot-styled "Applicable on " prefix through CouponUtil on each call.
        return CouponUtil.getStringWithDotColor(context, "Applicable on ", "#FFFFFF");
    }

    /**
     * Joins names with ", " between entries only, so ["Tea", "Cake"] gives "Tea, Cake", a single
     * entry gives just that name, and an empty list gives an empty string.
     */
    private String getProductString(ArrayList<String> product) {
        StringBuilder sb = new StringBuilder();

        for (int ii = 0; ii < product.size(); ii++) {
            sb.append(product.get(ii));
            if (ii != product.size() - 1) {
                sb.append(", ");
            }
        }
        System.out.println("Product String = " + sb.toString());
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // The row count follows the config's coupon list, so changes to that list show only after
        // the adapter is told to refresh.
        return couponDatas.size();
    }


    /**
     * Inner (non-static) class so a card tap can read the adapter's result type, context and
     * coupon list.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView cardView;
        /**
         * productsFlag starts true for each new holder, meaning the products line counts as
         * collapsed.
         */
        public boolean copyPasteFlag = true, productsFlag = true;

        public TextView offerText, couponLimit, couponOffValue, couponOffPercent, couponTitle, couponCode, isApplicableWithLoyality, isApplicableWithOffer, validity, productsMore, productsHead, productsHeadDetail;
        public LinearLayout productll;
        public LinearLayout couponCodeLl, moreLessll;
        public ImageView moreLessIcon;
        public TextView moreLess;
        public LinearLayout moreInfo;

        public CouponHolder(View view) {
            super(view);

            // The whole row handles taps through this holder's onClick, apart from child views
            // that set their own click listeners.
            view.setOnClickListener(this);

            cardView = (CardView) view.findViewById(R.id.cardView);

            validity = (TextView) view.findViewById(R.id.validity);
            couponCode = (TextView) view.findViewById(R.id.couponCode);
            couponTitle = (TextView) view.findViewById(R.id.couponTitle);
            couponOffValue = (TextView) view.findViewById(R.id.couponOffValue);
            couponOffPercent = (TextView) view.findViewById(R.id.couponOffPercent);
            couponCodeLl = (LinearLayout) view.findViewById(R.id.couponCodeLl);
            offerText = (TextView) view.findViewById(R.id.offerText);
            moreLessIcon = (ImageView) view.findViewById(R.id.moreLessIcon);
            moreLessll = (LinearLayout) view.findViewById(R.id.moreLessll);
            moreLess = (TextView) view.findViewById(R.id.moreLess);
            moreInfo = (LinearLayout) view.findViewById(R.id.moreInfo);
            isApplicableWithOffer = (TextView) view.findViewById(R.id.isApplicableWithOffer);
            isApplicableWithLoyality = (TextView) view.findViewById(R.id.isApplicableWithLoyality);
            couponLimit = (TextView) view.findViewById(R.id.couponLimit);
            productsHead = (TextView) view.findViewById(R.id.productsHead);
            productsHeadDetail = (TextView) view.findViewById(R.id.productsHeadDetail);
            productsMore = (TextView) view.findViewById(R.id.productsMore);
            productll = (LinearLayout) view.findViewById(R.id.productll);


        }


        @Override
        public void onClick(View v) {

            // 250: return the chosen coupon code to the calling activity
            if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {

                Intent i1 = new Intent();
                // getAdapterPosition gives the row's current position in the adapter, which
                // indexes the coupon list for the tapped card's code.
                String couponCode = couponDatas.get(getAdapterPosition()).couponCode;
                i1.putExtra("couponcode", couponCode);
                ((Activity) context).setResult(Activity.RESULT_OK, i1);
                ((Activity) context).finish();

            // 251: only copy the coupon code to the clipboard
            } else if (resultType == CouponUtil.ALLOW_COPY_PASTE) {
                // The code goes to the clipboard through CouponUtil, followed by a long toast to
                // confirm it; the screen stays open.
                CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(getAdapterPosition()).couponCode);
                Toast toast = Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG);
                toast.show();

            }
        }
    }
}
