/*
 * Renders a list of coupons as cards in a RecyclerView and reacts to taps on them. The list comes
 * from a CouponConfig, and each bind fills one recycled row: code, title, a discount badge,
 * validity date, and a collapsible panel with the usage limit, applicability flags and product
 * names. A tap on a row either returns the coupon code to the calling Activity or copies it to the
 * clipboard, depending on resultType. The holder is stored as a tag on its clickable views so that
 * listeners can recover it. One product-line listener field is rebuilt on each bind and attached
 * only after the panel is expanded and laid out.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * Binds each CouponData in the config's list to one card built from megocoupon_row_pintrest; the
 * item count is the size of that list.
 */
public class CouponAdaptorPintrest extends RecyclerView.Adapter<CouponAdaptorPintrest.CouponHolder> {
    private Context context;
    /**
     * Refers to config.couponDatas, assigned in the constructor; rows read it by adapter position.
     */
    private ArrayList<CouponData> couponDatas;
    private CouponConfig config;
    /**
     * Compared against CouponUtil.FINISH_AND_GET_RESULT and CouponUtil.ALLOW_COPY_PASTE on row
     * taps, and passed to displayActionInfo on the first bind.
     */
    private int resultType;
    /**
     * Starts true and is cleared on the first bind, so the action info is shown once per adapter
     * instance.
     */
    private boolean toastFlag;

    /**
     * Fetched once in the constructor and reused in every row's amount text and amount badge.
     */
    private String currSymb;

    /**
     * Caches the views of one card and handles taps on the whole card.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView validity, couponCode, couponTitle, couponOffValue, couponOffPercent, offerText, percent, moreLess;
        public LinearLayout couponCodell, upperPart, moreInfo, moreLessll;
        public ImageView moreLessIcon;

        //more info
        public TextView isApplicableWithOffer, isApplicableWithLoyality, couponLimit, productsHead,
                productsHeadDetail, productsMore;
        public boolean copyPasteFlag = true;
        public LinearLayout productll;
        /**
         * True while the product line is collapsed to one line; productsHeadListner flips it on
         * each tap.
         */
        public boolean productsFlag = true;


        /**
         * Looks up every child view once per holder, so bind only sets values; the holder
         * registers itself as the click listener for the whole card.
         */
        public CouponHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            validity = (TextView) itemView.findViewById(R.id.validity);
            couponCode = (TextView) itemView.findViewById(R.id.couponCode);
            couponTitle = (TextView) itemView.findViewById(R.id.couponTitle);
            couponOffValue = (TextView) itemView.findViewById(R.id.couponOffValue);
            couponOffPercent = (TextView) itemView.findViewById(R.id.couponOffPercent);
            offerText = (TextView) itemView.findViewById(R.id.offerText);
            couponCodell = (LinearLayout) itemView.findViewById(R.id.couponCodell);
            percent = (TextView) itemView.findViewById(R.id.percent);

            moreLessll = (LinearLayout) itemView.findViewById(R.id.moreLessll);
            moreLessIcon = (ImageView) itemView.findViewById(R.id.moreLessIcon);
            moreLess = (TextView) itemView.findViewById(R.id.moreLess);

            upperPart = (LinearLayout) itemView.findViewById(R.id.upperPart);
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
         * Reads the coupon at getAdapterPosition() at tap time rather than the position captured
         * at bind. Any resultType other than the two handled values makes the tap do nothing.
         */
        @Override
        public void onClick(View v) {
            // 250: opened from checkout, return the code; 251: normal page, copy the code
            if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {
                Intent i = new Intent();
                // The code goes back under the extra key "couponcode"; the cast below needs the
                // adapter's context to be an Activity.
                i.putExtra("couponcode", couponDatas.get(this.getAdapterPosition()).couponCode);
                ((Activity) context).setResult(Activity.RESULT_OK, i);
                ((Activity) context).finish();
            } else if (resultType == CouponUtil.ALLOW_COPY_PASTE) {
                CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(this.getAdapterPosition()).couponCode);
                Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();

            }

        }
    }


    /**
     * Rebuilt on each bind of a row with products, and shared by all rows; it finds its row
     * through the tapped view's tag, so the holder it acts on is the one tapped.
     */
    private View.OnClickListener productsHeadListner;

    /**
     * config and config.couponDatas must be non-null, because the list is read directly and
     * getItemCount calls size() on it.
     */
    public CouponAdaptorPintrest(Context context, CouponConfig config, int resultType) {
        this.config = config;
        this.context = context;
        couponDatas = new ArrayList<>();
        // Replaces the list created on the line above, so the adapter renders the config's own
        // list.
        couponDatas = config.couponDatas;
        this.resultType = resultType;
        toastFlag = true;
        currSymb = CouponUtil.getCouponCurrencySymbol(context);

    }

    /**
     * Inflates against the parent for layout params but does not attach, because the RecyclerView
     * attaches the row itself.
     */
    @Override
    public CouponHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.megocoupon_row_pintrest, parent, false);

        return new CouponHolder(itemView);
    }

    /**
     * Holders are recycled, so every view state a previous row may have changed is reset or
     * overwritten here before the new values are applied.
     */
    @Override
    public void onBindViewHolder(final CouponHolder holder, final int position) {

        if (toastFlag) {
            CouponUtil.displayActionInfo(context, resultType);
            toastFlag = false;
        }
        System.out.println("Position is " + position);
        // Listeners set below read the holder back from these tags instead of capturing the
        // bind-time holder.
        holder.productsHeadDetail.setTag(holder);
        holder.moreLessll.setTag(holder);
        holder.couponCodell.setTag(holder);
        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));

        System.out.println("<<<<<<<onBindViewHolder called");

        //initializing views
        holder.productsHeadDetail.setEllipsize(null);
        holder.productsHeadDetail.setMaxLines(1);
        holder.moreLessIcon.setImageResource(R.drawable.arrow_black);
        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
        holder.moreInfo.setVisibility(View.GONE);

        // Cycles three header colors by position, for example position 4 gives 4 % 3 = 1, which
        // selects card_back_two.
        if (position % 3 == 0) {
            holder.upperPart.setBackgroundColor(context.getResources().
                    getColor(R.color.megocoupon_pintrest_card_back_one));
        } else if (position % 3 == 1) {
            holder.upperPart.setBackgroundColor(context.getResources().
                    getColor(R.color.megocoupon_pintrest_card_back_two));
        } else if (position % 3 == 2) {
            holder.upperPart.setBackgroundColor(context.getResources().
                    getColor(R.color.megocoupon_pintrest_card_back_three));
        }
        // May be null; the panel code below hides its three fields in that case.
        CouponDescription description = couponDatas.get(position).descriptions;
        // Amount text built from percentageValue and the currency symbol; it is shown only when
        // both the percent and the amount are non-zero.
        String value = String.format(context.getResources().
                getString(R.string.discountValuePinNew), couponDatas.get(position).percentageValue, currSymb);
        Spanned spanned = Html.fromHtml(String.format(context.getResources().
                getString(R.string.discountPercent), couponDatas.get(position).percentageOff));
        System.out.println("discount = " + value + "<< = " + spanned);

        // Both values are compared to the literal "0", so a value such as "0.0" counts as
        // non-zero.
        String percentageOff = couponDatas.get(position).percentageOff;
        String percentageValue = couponDatas.get(position).percentageValue;


        // Any exception while filling these three fields is printed and swallowed, so the rest
        // of the row still binds.
        try {
            holder.couponCode.setText(couponDatas.get(position).couponCode);
            holder.couponTitle.setText(couponDatas.get(position).couponName);
            holder.offerText.setText(description != null ? description.title : null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This chooses how the discount badge is shown. If both percent and amount are non-zero,
        // it shows the percent plus the formatted amount. If percentageOff is "0" or null and the
        // amount is non-zero, it shows only the amount with the currency symbol. If only
        // the percent is non-zero, it shows the percent. Otherwise the badge is hidden.
        if (percentageOff != null && (percentageOff.equals("0") == false) && percentageValue != null && (percentageValue.equals("0") == false)) {
            System.out.println("position of texts 1" + position);
            holder.couponOffValue.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffValue.setText(value);
            // Percent badge shows the raw percentageOff with a "%" suffix, while couponOffValue
            // carries the formatted amount.
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        } else if (
                (percentageOff == null || percentageOff.equals("0"))
                        &&
                        percentageValue != null && (!percentageValue.equals("0"))) {
            System.out.println("position of texts 2" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            // The percent slot is reused for the amount: percentageOff "0" and percentageValue
            // "100" show "100" with the currency symbol in place of "%".
            holder.percent.setText(currSymb);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);
        } else if (percentageOff != null && (!percentageOff.equals("0")) && (percentageValue == null || percentageValue.equals("0"))) {
            System.out.println("position of texts 3" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        } else {
            System.out.println("position of texts 4" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.GONE);
        }

        // An endDate of 0 means there is no expiry; INVISIBLE keeps the row's space, unlike GONE.
        if (couponDatas.get(position).endDate != 0) {
            holder.validity.setVisibility(View.VISIBLE);
            holder.validity.setText("Valid till " + CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
        } else {
            holder.validity.setVisibility(View.INVISIBLE);
        }

        //populating more info layout
        if (description != null) {

            System.out.println("<<<<<Coupon limit for " + position + "<<<" + description.couponLimit);
            // The limit is formatted into couponLimitNew and then styled by getStringWithRect; a
            // null limit hides the line.
            if (description.couponLimit != null) {
                System.out.println("<<<<<Coupon limit for  is not null " + position + "<<<" + description.couponLimit);
                String creditText = String.format(context.getResources().
                        getString(R.string.couponLimitNew), description.couponLimit);
                System.out.println("spanned =" + creditText);
                holder.couponLimit.setText(CouponUtil.getStringWithRect(context, creditText));
                holder.couponLimit.setVisibility(View.VISIBLE);
            } else {
                holder.couponLimit.setVisibility(View.GONE);
            }


            System.out.println("<<<<<Coupon isApplicableWithOffer for " + position + "<<<" + description.isApplicableWithOffer);

            // A boolean flag, shown as a styled line when true.
            if (description.isApplicableWithOffer) {
                String creditText = context.getResources().
                        getString(R.string.couponApplicableOffersNew);
                holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
                holder.isApplicableWithOffer.setText(CouponUtil.getStringWithRect(context, creditText));
            } else {
                holder.isApplicableWithOffer.setVisibility(View.GONE);
            }


            System.out.println("<<<<<Coupon isApplicableWithLoyality  for " + position + "<<<" + description.isApplicableWithLoyality);

            // A string flag; only the exact value "1" shows the loyalty line, and null or any
            // other value hides it.
            if (description.isApplicableWithLoyality != null) {
                if (description.isApplicableWithLoyality.equals("1")) {
                    String creditText = context.getResources().
                            getString(R.string.couponApplicableLoyaltyNew);
                    holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
                    holder.isApplicableWithLoyality.setText(CouponUtil.getStringWithRect(context, creditText));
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

        //setting product in more info
        System.out.println("<<<<<Coupon products  for " + position + "<<<" + couponDatas.get(position).products);
        // A null list hides the product section; an empty list still shows it, with only the
        // "Applicable on " prefix.
        if (couponDatas.get(position).products != null) {
            holder.productll.setVisibility(View.VISIBLE);
            String themeColor = CouponUtil.getThemeColor(context);
            String starttext = "<b><i>";
            // For example, ["Shoes", "Bags"] becomes a font tag in the theme color around "Shoes,
            // Bags", then wrapped in bold and italic tags.
            String formattedactual = String.format("<font color=\"%s\">%s</font>", themeColor, getProductString(couponDatas.get(position).products));
            String endtext = "</i></b>";
            formattedactual = starttext + formattedactual + endtext;
            System.out.println("<<<<<<formatted actual=" + formattedactual);


            Spanned productsString = Html.fromHtml(formattedactual);

            System.out.println("<<<<<productsString=" + productsString +
                    "<<<=" + getApplicableOnString());
            // The cast holds because both parts are Spanned, and TextUtils.concat returns a
            // SpannedString in that case.
            SpannedString s = (SpannedString) TextUtils.concat(getApplicableOnString(), productsString);
            System.out.println("<<<<<<<<<<<<<<<s=" + SpannedString.valueOf(s));
            holder.productsHeadDetail.setText(s);

            // Each tap toggles between unlimited lines with no ellipsis and one line ending in an
            // ellipsis. It is only created here; the post-layout check after expanding attaches
            // it.
            productsHeadListner = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponHolder holder = (CouponHolder) v.getTag();
                    if (holder.productsFlag) {
                        holder.productsFlag = false;
                        holder.productsHeadDetail.setMaxLines(Integer.MAX_VALUE);
                        holder.productsHeadDetail.setEllipsize(null);
                    } else {
                        holder.productsFlag = true;
                        holder.productsHeadDetail.setMaxLines(1);
                        holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);

                    }
                }
            };


        } else {
            // Without products, the detail line also loses any tap listener left from an earlier
            // row.
            holder.productll.setVisibility(View.GONE);
            holder.productsHeadDetail.setOnClickListener(null);

        }


        // Toggles the more-info panel, with the arrow rotation and label tracking the visible
        // state.
        holder.moreLessll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CouponHolder holder = (CouponHolder) v.getTag();
                if (holder.moreInfo.getVisibility() == View.GONE) {
                    holder.moreLessIcon.setRotation(180);
                    holder.moreInfo.setVisibility(View.VISIBLE);
                    holder.moreLess.setText(Html.fromHtml("<u>Less</u>"));
                    // Deferred until after layout, because getLineCount only reflects the wrapped
                    // text once the now-visible panel has been measured. For example, a product
                    // line that wraps to 3 lines gets an end ellipsis and the tap-to-expand
                    // listener, while a single line gets neither.
                    holder.moreInfo.post(new Runnable() {
                        @Override
                        public void run() {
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
                    // Collapsing drops the ellipsis and the product listener; a rotation of 360
                    // draws the arrow as it was before expanding.
                    holder.moreInfo.setVisibility(View.GONE);
                    holder.moreLessIcon.setRotation(360);
                    holder.productsHeadDetail.setEllipsize(null);
                    holder.productsHeadDetail.setOnClickListener(null);

                    holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return couponDatas.size();
    }

    /**
     * Prefix for the product line, styled by CouponUtil.getStringWithRect.
     */
    private SpannableString getApplicableOnString() {
        return CouponUtil.getStringWithRect(context, "Applicable on ");
    }

    /**
     * Joins names with ", " and adds no trailing separator: ["A", "B", "C"] gives "A, B, C", one
     * item gives the item alone, and an empty list gives "".
     */
    private String getProductString(ArrayList<String> products) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < products.size(); i++) {
            sb.append(products.get(i));
            if (i != products.size() - 1) {
                sb.append(", ");
            }
        }
        System.out.println("Product String = " + sb.toString());
        return sb.toString();
    }
}
