/*
 * Shows the coupons held by a CouponConfig as themed cards in a RecyclerView, each with a code,
 * title, discount, validity and a collapsible details section. onBindViewHolder first resets a
 * recycled holder to its collapsed look, then picks one of three colour schemes from the position
 * and fills the card from the CouponData at that position. Click handlers find their holder
 * through view tags set during binding. The product-list toggle listener lives in one adapter
 * field, which each bind with products replaces and the expand handler attaches only after layout.
 * Tapping a card either returns its code to the calling Activity or copies it, depending on
 * resultType.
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
 * Adapter whose rows are CouponHolder cards; the row count and all card content come from the
 * coupon list taken from the config.
 */
public class CouponAdaptorNewTheme extends RecyclerView.Adapter<CouponAdaptorNewTheme.CouponHolder> {

    /**
     * Same list object as config.couponDatas, so getItemCount and every bind read it directly by
     * position.
     */
    private ArrayList<CouponData> couponDatas;
    private Context context;
    private CouponConfig config;
    /**
     * Compared against CouponUtil.FINISH_AND_GET_RESULT and CouponUtil.ALLOW_COPY_PASTE when a
     * card is tapped, and also passed to CouponUtil.displayActionInfo.
     */
    private int resultType;
    /**
     * True until the first bind, so the action info is shown once per adapter instance rather than
     * once per row.
     */
    private boolean toastFlag;
    /**
     * Currency symbol read once in the constructor and reused for every discount label.
     */
    private String currSymb;

    /**
     * config must be non-null because its coupon list is read here. context is used for resources
     * and, on card taps, is cast to Activity.
     */
    public CouponAdaptorNewTheme(Context context, CouponConfig config, int resultType) {

        this.config = config;
        this.context = context;
        this.resultType = resultType;
        this.toastFlag = true;
        this.couponDatas = new ArrayList<CouponData>();
        this.couponDatas = config.couponDatas;
        // Reading the symbol here keeps per-row binding from calling into CouponUtil for it again.
        currSymb=CouponUtil.getCouponCurrencySymbol(context);
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.megocoupon_row_newtheme, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, final int position) {


        if (toastFlag) {
            // Runs on the first bind only, so the info appears when the list first shows a card.
            CouponUtil.displayActionInfo(context, resultType);
            toastFlag = false;
        }

        System.out.println("Position is "+position);
        // Each click handler reads the holder back from its view's tag, so these tags must be set
        // before any click can arrive.
        holder.productsHeadDetail.setTag(holder);
        holder.moreLessll.setTag(holder);
        holder.couponCodell.setTag(holder);
        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));

        System.out.println("<<<<<<<onBindViewHolder called");
        // A recycled holder may still be expanded from an earlier row, so the products line,
        // arrow, label and details panel are put back to the collapsed state.
        holder.productsHeadDetail.setEllipsize(null);
        holder.productsHeadDetail.setMaxLines(1);
        holder.moreLessIcon.setRotation(0);
        holder.moreLessIcon.setImageResource(R.drawable.coupon_arrow_white_new);
        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
        holder.moreInfo.setVisibility(View.GONE);

        // cards cycle through three colour themes
        int selPos = (position) % 3;

        // Example: position 4 gives 4 % 3 = 1, so that card gets the second background. Positions
        // 0, 3 and 6 share the first one.
        if (selPos == 2) {
            holder.leftPart.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_white));
            holder.moreLess.setTextColor(context.getResources().getColor(R.color.megocoupon_grey));


            holder.couponOffPercent.setTextColor(context.getResources().getColor(R.color.megocoupon_maxim_card_back_one));
            holder.offerText.setTextColor(context.getResources().getColor(R.color.megocoupon_grey));
            holder.couponOffValue.setTextColor(context.getResources().getColor(R.color.megocoupon_grey));
            holder.percent.setTextColor(context.getResources().getColor(R.color.megocoupon_maxim_card_back_one));
            holder.off.setTextColor(context.getResources().getColor(R.color.megocoupon_maxim_card_back_one));

            holder.moreLess.setTextColor(context.getResources().getColor(R.color.megocoupon_black));

            holder.moreLessIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_black));

        }
        else if (selPos == 1) {
            holder.leftPart.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_newtheme_card_back_two));
            holder.moreLess.setTextColor(context.getResources().getColor(R.color.megocoupon_white));

            holder.couponOffPercent.setTextColor(context.getResources().getColor(R.color.megocoupon_white));
            holder.offerText.setTextColor(context.getResources().getColor(R.color.megocoupon_white));
            holder.couponOffValue.setTextColor(context.getResources().getColor(R.color.megocoupon_white));
            holder.percent.setTextColor(context.getResources().getColor(R.color.megocoupon_white));
            holder.off.setTextColor(context.getResources().getColor(R.color.megocoupon_white));

            holder.moreLess.setTextColor(context.getResources().getColor(R.color.megocoupon_white));

            holder.moreLessIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_white));

        }
        else if (selPos == 0) {
            holder.leftPart.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_newtheme_card_back_one));
            holder.moreLess.setTextColor(context.getResources().getColor(R.color.megocoupon_white));

            holder.couponOffPercent.setTextColor(context.getResources().getColor(R.color.megocoupon_white));
            holder.offerText.setTextColor(context.getResources().getColor(R.color.megocoupon_white));
            holder.couponOffValue.setTextColor(context.getResources().getColor(R.color.megocoupon_white));
            holder.percent.setTextColor(context.getResources().getColor(R.color.megocoupon_white));
            holder.off.setTextColor(context.getResources().getColor(R.color.megocoupon_white));

            holder.moreLess.setTextColor(context.getResources().getColor(R.color.megocoupon_white));

            holder.moreLessIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_white));

        }

        // May be null; that case hides the three description rows further down.
        CouponDescription desc = couponDatas.get(position).descriptions;

        // Built before the branch test, so it is formatted even when the value is zero or null.
        // Its arguments are the raw value string and the currency symbol.
        String percentageOffZeroFrmt = String.format(context.getResources().getString(R.string.discountValueZomaNewTwo), couponDatas.get(position).percentageValue, currSymb);
        String percentageOff = couponDatas.get(position).percentageOff;
        String percentageValue = couponDatas.get(position).percentageValue;

        // Any exception while setting the code, title or offer text is printed and binding carries
        // on with the discount fields.
        try {
            holder.couponCode.setText(couponDatas.get(position).couponCode);
            holder.couponTitle.setText(couponDatas.get(position).couponName);
            holder.offerText.setText(desc != null ? desc.title : null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both a non-zero percentage and a non-zero value. Example: off "10", value "200" shows
        // "10" beside "%" and also the formatted value line.
        if ((percentageOff != null && !percentageOff.equals("0")) && percentageValue != null && !percentageValue.equals("0")) {
            System.out.println("position of texts 1" + position);
            holder.couponOffValue.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffValue.setText(percentageOffZeroFrmt);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        } else if ((percentageOff == null || percentageOff.equals("0")) && percentageValue != null && !percentageValue.equals("0")) {
            System.out.println("position of texts 2" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.percent.setText(currSymb);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);

        }
        else if ((percentageOff != null && !percentageOff.equals("0")) && (percentageValue == null || percentageValue.equals("0"))) {
            System.out.println("position of texts 3" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        }
        else {
            System.out.println("position of texts 4" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.GONE);
        }


        // An endDate of 0 means no expiry date. INVISIBLE rather than GONE keeps the row's space
        // so the card layout does not shift.
        if (couponDatas.get(position).endDate != 0) {
            holder.validity.setVisibility(View.VISIBLE);
            holder.validity.setText("Valid till " + CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
        } else {
            holder.validity.setVisibility(View.INVISIBLE);
        }

        // Without a description, these three rows are hidden.
        if (desc != null) {

            System.out.println("<<<<<Coupon limit for " + position + "<<<" + desc.couponLimit);
            // The limit is inserted into the couponLimitNew format string and then passed through
            // CouponUtil.getStringWithDot.
            if (desc.couponLimit != null) {
                System.out.println("<<<<<Coupon limit for  is not null " + position + "<<<" + desc.couponLimit);

                String couponLimitStr = "";
                couponLimitStr = String.format(context.getResources().getString(R.string.couponLimitNew), desc.couponLimit);

                System.out.println("spanned =" + couponLimitStr);

                holder.couponLimit.setText(CouponUtil.getStringWithDot(context, couponLimitStr));

                holder.couponLimit.setVisibility(View.VISIBLE);
            } else {
                holder.couponLimit.setVisibility(View.GONE);
            }


            System.out.println("<<<<<Coupon isApplicableWithOffer for " + position + "<<<" + desc.isApplicableWithOffer);
            // A boolean flag, so false and true map directly to hidden and shown.
            if (desc.isApplicableWithOffer) {

                String isApplicableWithOfferStr = "";
                isApplicableWithOfferStr = context.getResources().getString(R.string.couponApplicableOffersNew);

                holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
                holder.isApplicableWithOffer.setText(CouponUtil.getStringWithDot(context, isApplicableWithOfferStr));
            } else {
                holder.isApplicableWithOffer.setVisibility(View.GONE);
            }


            System.out.println("<<<<<Coupon isApplicableWithLoyality  for " + position + "<<<" + desc.isApplicableWithLoyality);
            // This field is a string, so only the exact text "1" shows the loyalty row. Null or
            // any other value hides it.
            if (desc.isApplicableWithLoyality != null) {

                if (desc.isApplicableWithLoyality.equals("1")) {

                    String isApplicableWithLoyalityStr = "";
                    isApplicableWithLoyalityStr = context.getResources().getString(R.string.couponApplicableLoyaltyNew);

                    holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
                    holder.isApplicableWithLoyality.setText(CouponUtil.getStringWithDot(context, isApplicableWithLoyalityStr));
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
        // Without a product list, the products row is hidden and its text keeps whatever it held
        // before.
        if (couponDatas.get(position).products != null) {
            holder.productll.setVisibility(View.VISIBLE);
            SpannedString finalProductString = null;

            // The colour string is placed straight into a font tag, so it must be in a form
            // Html.fromHtml accepts as a colour.
            String colorValue = CouponUtil.getThemeColor(context);

            // Example: products ["A","B"] become bold italic "A, B" in the theme colour, wrapped
            // as font, i and b tags.
            String couponApplicableProductsStrgaActual = "<b><i>" + String.format(
                    "<font color=\"%s\">", colorValue) + getProductString(couponDatas.get(position).products) + "</font>"
                    + "</i></b>";

            System.out.println("<<<<<<formatted actual=" + couponApplicableProductsStrgaActual);

            Spanned prodString = Html.fromHtml(couponApplicableProductsStrgaActual);

            System.out.println("<<<<<productsString=" + prodString + "<<<=" + getApplicableOnString());

            // Both parts are Spanned, so TextUtils.concat returns a SpannedString and the cast
            // holds. The "Applicable on " prefix keeps its own styling.
            finalProductString = (SpannedString) TextUtils.concat(getApplicableOnString(), prodString);

            System.out.println("<<<<<<<<<<<<<<<s=" + SpannedString.valueOf(finalProductString));
            holder.productsHeadDetail.setText(finalProductString);

            // toggles the product list between one ellipsized line and full text
            productsHeadListner = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CouponHolder couponHolder = (CouponHolder) v.getTag();

                    // productsFlag true means collapsed, so the first tap after the listener is
                    // attached shows all lines.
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
            // Clearing the listener stops a recycled row from keeping the products toggle of an
            // earlier coupon.
            holder.productsHeadDetail.setOnClickListener(null);
        }

        holder.moreLessll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder from the tag set at bind time. position is only used in the log
                // line.
                final CouponHolder holder = (CouponHolder) v.getTag();

                System.out.println("<<<<clicked holder pos=" + position + "holder= " + holder);
                // The details panel's visibility is the expand state: GONE means collapsed, so
                // this tap expands.
                if (holder.moreInfo.getVisibility() == View.GONE) {
                    holder.moreLessIcon.setRotation(180);
                    holder.moreInfo.setVisibility(View.VISIBLE);
                    holder.moreLess.setText(Html.fromHtml("<u>Less</u>"));

                    // line count is only known after layout
                    holder.moreInfo.post(new Runnable() {
                        @Override
                        public void run() {
                            // More than one line means the list is truncated at one line, so it
                            // gets an ellipsis and the toggle listener. A single line needs
                            // neither.
                            if (holder.productsHeadDetail.getLineCount() > 1) {
                                holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
                                // Attaches whichever listener the most recent bind with products
                                // stored in the shared field.
                                holder.productsHeadDetail.setOnClickListener(productsHeadListner);
                            } else {
                                holder.productsHeadDetail.setEllipsize(null);
                                holder.productsHeadDetail.setOnClickListener(null);
                            }
                        }
                    });
                } else {
                    // Collapsing also drops the ellipsis and the products toggle, so the products
                    // line only toggles while details are open.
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
        // Item count follows the config's list, so changes to that list show only after the
        // adapter is notified.
        return couponDatas.size();
    }

    /**
     * Shared by all rows and replaced on every bind that has products; the expand handler reads it
     * when its posted check runs.
     */
    private View.OnClickListener productsHeadListner;

    /**
     * Holds the card's views, looked up once per inflated row, plus per-card flags for the
     * products toggle.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView
                validity,
                couponCode,
                couponTitle,
                couponOffValue,
                couponOffPercent,
                offerText,
                percent,
                off;

        public LinearLayout
                couponCodell,
                moreLessll,
                moreInfo;

        public ImageView moreLessIcon;

        public RelativeLayout leftPart;

        public TextView moreLess,
                isApplicableWithOffer,
                isApplicableWithLoyality,
                couponLimit,
                productsHead,
                productsHeadDetail,
                productsMore;

        /**
         * productsFlag starts true, matching the one-line products text set on every bind.
         */
        public boolean
                copyPasteFlag = true,
                productsFlag = true;

        public LinearLayout productll;

        public CouponHolder(View itemView) {
            super(itemView);

            // The whole card is clickable, and taps go to onClick below.
            itemView.setOnClickListener(this);

            validity = (TextView) itemView.findViewById(R.id.validity);
            couponCode = (TextView) itemView.findViewById(R.id.couponCode);
            couponTitle = (TextView) itemView.findViewById(R.id.couponTitle);
            couponOffValue = (TextView) itemView.findViewById(R.id.couponOffValue);
            couponOffPercent = (TextView) itemView.findViewById(R.id.couponOffPercent);
            offerText = (TextView) itemView.findViewById(R.id.offerText);
            percent = (TextView) itemView.findViewById(R.id.percent);
            off = (TextView) itemView.findViewById(R.id.off);
            couponCodell = (LinearLayout) itemView.findViewById(R.id.couponCodell);
            moreLessll = (LinearLayout) itemView.findViewById(R.id.moreLessll);
            moreLessIcon = (ImageView) itemView.findViewById(R.id.moreLessIcon);
            moreLess = (TextView) itemView.findViewById(R.id.moreLess);
            moreInfo = (LinearLayout) itemView.findViewById(R.id.moreInfo);
            leftPart = (RelativeLayout) itemView.findViewById(R.id.leftPart);

            isApplicableWithOffer = (TextView) itemView.findViewById(R.id.isApplicableWithOffer);
            isApplicableWithLoyality = (TextView) itemView.findViewById(R.id.isApplicableWithLoyality);
            couponLimit = (TextView) itemView.findViewById(R.id.couponLimit);
            productsHead = (TextView) itemView.findViewById(R.id.productsHead);
            productsHeadDetail = (TextView) itemView.findViewById(R.id.productsHeadDetail);
            productsMore = (TextView) itemView.findViewById(R.id.productsMore);
            productll = (LinearLayout) itemView.findViewById(R.id.productll);
        }

        @Override
        public void onClick(View v) {
            // 250: return the chosen code to the caller, 251: copy it to the clipboard
            if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {
                Intent intent = new Intent();
                // getAdapterPosition gives the row's current position at tap time rather than the
                // position it had when bound.
                intent.putExtra("couponcode", couponDatas.get(getAdapterPosition()).couponCode);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            } else if (resultType == CouponUtil.ALLOW_COPY_PASTE) {

                // Copies the code and confirms it with a long toast. For any other resultType a
                // tap does nothing.
                CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(getAdapterPosition()).couponCode);
                Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Prefix for the products line, styled through CouponUtil.getStringWithDot like the
     * description rows.
     */
    private SpannableString getApplicableOnString(){
        return CouponUtil.getStringWithDot(context,"Applicable on ");
    }

    /**
     * Joins the names with ", " and no separator after the last. Example: ["A","B","C"] gives "A,
     * B, C"; an empty list gives an empty string. Must not be given null.
     */
    private String getProductString(ArrayList<String> products) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < products.size(); i++) {

            sb.append(products.get(i));

            if (i != products.size() - 1) {
                sb.append(", ");//if not last add commas
            }
        }

        System.out.println("Product String = " + sb.toString());
        return sb.toString();
    }

    /**
     * With more than two products, returns only the first two joined by a comma, e.g.
     * ["A","B","C"] gives "A,B". Otherwise it joins every entry with commas and no spaces.
     */
    private String getUpperProductString(ArrayList<String> products) {
        StringBuilder sbUpperOne = new StringBuilder();
        StringBuilder upperString = new StringBuilder();

        if (products.size() > 2) {
            sbUpperOne.append(products.get(0)).append(",").append(products.get(1));
            return sbUpperOne.toString();
        }

        for (int i = 0; i < products.size(); i++) {
            if (i != products.size() - 1) {
                upperString.append(products.get(i) + ",");
            } else {
                upperString.append(products.get(i));
            }
        }
        return upperString.toString();
    }

    /**
     * With more than two products, joins the entries from index 2 on, so ["A","B","C","D"] gives
     * "C,D". With two or fewer it returns the literal "categories".
     */
    private String getLowerProductString(ArrayList<String> products) {
        StringBuilder lowerString = new StringBuilder();

        if (products.size() > 2) {
            for (int i = 2; i < products.size(); i++) {
                if (i != products.size() - 1) {
                    lowerString.append(products.get(i) + ",");
                } else {
                    lowerString.append(products.get(i));
                }
            }
            return lowerString.toString();
        }
        return "categories";
    }


}
