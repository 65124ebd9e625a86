/*
 * Shows a list of coupons in a RecyclerView, one row per entry of the config's coupon list.
 * onCreateViewHolder inflates a row and CouponHolder looks up its child views once.
 * onBindViewHolder then fills the discount, validity, description and product views and wires the
 * click listeners. Each listener gets its holder back from the clicked view's tag. Tapping a whole
 * row either hands the coupon code back to the calling Activity or copies it to the clipboard,
 * depending on resultType. The adapter shares toastFlag and a single productsHeadListner field
 * across all rows, while each holder keeps its own copy/paste and product-expansion flags.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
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

public class CouponAdaptorLeoFirst extends RecyclerView.Adapter<CouponAdaptorLeoFirst.CouponHolder> {
    /**
     * Points at the same list object as config.couponDatas, so rows are read straight from the
     * config by adapter position and getItemCount returns that list's size.
     */
    private ArrayList<CouponData> couponDatas;
    private CouponConfig config;
    private Context context;

    /**
     * Read once at construction; it is used both inside the discount text and as the unit shown
     * when a coupon has only a fixed amount off.
     */
    String currSymbol;
    /**
     * Compared in CouponHolder.onClick against CouponUtil.FINISH_AND_GET_RESULT and
     * CouponUtil.ALLOW_COPY_PASTE; any other value makes a row tap do nothing beyond logging.
     */
    private int resultType;

    /**
     * Belongs to the adapter instance, not to an item, so the action info appears only for the
     * very first row bound.
     */
    private boolean toastFlag;


    /**
     * The context must be an Activity when resultType asks for a result, because the holder casts
     * it to Activity to set the result and finish.
     */
    public CouponAdaptorLeoFirst(Context maincontext, CouponConfig config, int resultType) {
        this.config = config;
        this.context = maincontext;
        couponDatas = new ArrayList<>();
        // Replaces the empty list just created; config.couponDatas must be non-null because
        // getItemCount calls size() on it.
        couponDatas = config.couponDatas;
        //Need to get Current Currency Symbol
        currSymbol = CouponUtil.getCouponCurrencySymbol(context);
        this.resultType = resultType;

        toastFlag = true;

    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("created CouponAdaptorHouzz");
        View v;
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the row use the parent's layout params.
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.megocoupon_row_leofirst, parent, false);

        CouponHolder vh = new CouponHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final CouponHolder holder, final int position) {

        if (toastFlag) {
            // shown once, on the first bind
            CouponUtil.displayActionInfo(context, resultType);
            toastFlag = false;
        }
        System.out.println("created onBind CouponAdaptorHouzz");
        System.out.println("Position is " + position);

        // The listeners below are created fresh on every bind but read the holder from the clicked
        // view's tag, so they always act on the holder that currently owns that view.
        holder.productsHeadDetail.setTag(holder);
        holder.moreLessll.setTag(holder);
        holder.couponCode.setTag(holder);
        // This may be null. When it is null the title is cleared and the limit, offer and loyalty
        // views are hidden.
        final CouponDescription descriptions = couponDatas.get(position).descriptions; //get description Object
        String discount = "";
        Spanned spanned;
        String discountValueAvailableNew = context.getResources().getString(R.string.discountValueAvailableNew);

        // The format string takes the value amount and the currency symbol, in that order; this
        // text is shown only in the first branch of the discount block below.
        discount = String.format(discountValueAvailableNew, couponDatas.get(position).percentageValue, currSymbol);

        String discountPercent = context.getResources().getString(R.string.discountPercent);

        // This spanned text only reaches the log line below; it is never set on a view.
        spanned = Html.fromHtml(String.format(discountPercent, couponDatas.get(position).percentageOff));


        System.out.println("discount = " + discount + "<< = " + spanned);

        // percentageOff acts as the percentage and percentageValue as the fixed amount. Both are
        // compared with "0" as exact strings, so a value such as "0.0" counts as non-zero.
        String value = couponDatas.get(position).percentageOff;
        String valueValue = couponDatas.get(position).percentageValue;


        try {
            holder.couponCode.setText(couponDatas.get(position).couponCode);
            holder.couponTitle.setText(couponDatas.get(position).couponName);
            holder.offerText.setText(descriptions != null ? descriptions.title : null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // copyPasteFlag starts true, so the first tap opens the copy/paste window over the code
        // and the next tap dismisses it. The flag lives on the holder and carries over when the
        // holder is recycled for another coupon.
        holder.couponCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponHolder holder = (CouponHolder) v.getTag();
                if (holder.copyPasteFlag) {
                    holder.copyPasteFlag = false;
                    CouponUtil.setCopyPasteWindow(context, holder.couponCode, holder.couponCode);
                } else {
                    holder.copyPasteFlag = true;
                    CouponUtil.dismissCopyPasteWindow();
                }
            }
        });


        // A missing percentageValue is treated like "0".
        // Example: value "10" with valueValue "200" shows "10%" together with the discount text.
        // Value "10" with valueValue "0" skips to the third branch.
        if (value != null && (!value.equals("0") && valueValue != null && !(valueValue.equals("0")))) {
            //Have percentage value then show
            System.out.println("position of texts 1" + position);
            // Both amounts are present: couponOffValue shows the formatted discount text and
            // couponOff shows the percentage with a "%" unit.
            holder.couponOffValue.setVisibility(View.VISIBLE);
            holder.couponOff.setVisibility(View.VISIBLE);
            holder.couponOffValue.setText(discount);
            holder.couponOff.setText(couponDatas.get(position).percentageOff);
            holder.couponValueType.setText("%");
        } else if ((value == null || value.equals("0")) && valueValue != null && !(valueValue.equals("0"))) {
            //No Percent value
            System.out.println("position of texts 2" + position);
            // Only a fixed amount is present. For example, percentageOff "0" with percentageValue
            // "200" shows "200" followed by the currency symbol and hides the discount text.
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOff.setVisibility(View.VISIBLE);
            holder.couponOff.setText(couponDatas.get(position).percentageValue);
            holder.couponValueType.setText(currSymbol);

        } else if ((value != null && !value.equals("0")) && (valueValue == null || valueValue.equals("0"))) {
            System.out.println("position of texts 3" + position);

            // Only a percentage is present. For example, "15" with a null value shows "15" and "%"
            // and hides the discount text.
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOff.setVisibility(View.VISIBLE);
            holder.couponOff.setText(couponDatas.get(position).percentageOff);
            holder.couponValueType.setText("%");
        } else {
            System.out.println("position of texts 4" + position);
            // Reached when neither amount is usable, for example both null or both "0"; both
            // amount views are hidden.
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOff.setVisibility(View.GONE);
        }


        // An endDate of 0 means no expiry. INVISIBLE rather than GONE keeps the validity line's
        // space in the row.
        if (couponDatas.get(position).endDate != 0) {
            holder.validity.setVisibility(View.VISIBLE);
            // endDate is in milliseconds and is formatted to a date by CouponUtil.
            holder.validity.setText("Valid till " + CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
        } else {
            holder.validity.setVisibility(View.INVISIBLE);
        }


        // Every view below is set explicitly to VISIBLE or GONE on each path, because a recycled
        // holder still carries the previous coupon's visibility.
        if (descriptions != null) {
            String couponLimitText;
            System.out.println("<<<<<Coupon limit for " + position + "<<<" + descriptions.couponLimit);    //Get Coupon limit from coupon description
            if (descriptions.couponLimit != null) {
                System.out.println("<<<<<Coupon limit for  is not null " + position + "<<<" + descriptions.couponLimit);

                String limit = descriptions.couponLimit;

                String couponLimitNew = context.getResources().getString(R.string.couponLimitNew); //get Text

                // The raw limit string is inserted into the couponLimitNew resource text.
                couponLimitText = String.format(couponLimitNew, limit);
                System.out.println("spanned =" + couponLimitText);
                holder.couponLimit.setText(couponLimitText);
                holder.couponLimit.setVisibility(View.VISIBLE);
            } else {
                holder.couponLimit.setVisibility(View.GONE);
            }


            System.out.println("<<<<<Coupon isApplicableWithOffer for " + position + "<<<" + descriptions.isApplicableWithOffer);
            // isApplicableWithOffer is a boolean here, unlike the loyalty flag below.
            if (descriptions.isApplicableWithOffer) {


                String couponApplicableOffersNew = context.getResources().getString(R.string.couponApplicableOffersNew);
                holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
                holder.isApplicableWithOffer.setText(couponApplicableOffersNew);

            } else {
                holder.isApplicableWithOffer.setVisibility(View.GONE);
            }


            System.out.println("<<<<<Coupon isApplicableWithLoyality  for " + position + "<<<" + descriptions.isApplicableWithLoyality);
            // The loyalty flag is a string; only exactly "1" shows the loyalty line, while null or
            // any other value hides it.
            if (descriptions.isApplicableWithLoyality != null) {
                if (descriptions.isApplicableWithLoyality.equals("1")) {
                    String couponApplicableLoyaltyNew = context.getResources().getString(R.string.couponApplicableLoyaltyNew);
                    holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
                    holder.isApplicableWithLoyality.setText(couponApplicableLoyaltyNew);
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
        // A null product list hides the section. An empty list still shows it, with an empty
        // product string after "Applicable on".
        if (couponDatas.get(position).products != null) {
            holder.productll.setVisibility(View.VISIBLE);
            // The comma-joined product names go inside a font tag whose color attribute is the
            // color resource's int value formatted with %s.
            String prodColor = String.format("<font color=\"%s\">%s</font>",
                    context.getResources().getColor(R.color.coupon_leofirst_values_back),
                    getProductString(couponDatas.get(position).products));

            holder.productsHeadDetail.setText(Html.fromHtml("Applicable on <i>" + prodColor + "</i>"));
            // once laid out, make the product line expandable only if it wraps
            holder.moreInfo.post(new Runnable() {
                @Override
                public void run() {
                    // With more than one line, the text gets an ellipsis and becomes tappable; a
                    // single line needs neither, so any listener left from a recycled row is
                    // removed.
                    int x = holder.productsHeadDetail.getLineCount();
                    System.out.println("Zomato couponlimit linecount post run " + "clicked= " + holder.productsHeadDetail.getLineCount());
                    if (x > 1) {
                        holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
                        holder.productsHeadDetail.setOnClickListener(productsHeadListner);
                    } else {
                        holder.productsHeadDetail.setEllipsize(null);
                        holder.productsHeadDetail.setOnClickListener(null);
                    }
                }
            });

            // One listener replaces the shared field on every bind; it works for any row because
            // it takes the holder from the view's tag. productsFlag true means collapsed, so the
            // first tap expands to unlimited lines and the next collapses back to one line with an
            // ellipsis.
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
            holder.productll.setVisibility(View.GONE);
            holder.productsHeadDetail.setOnClickListener(null);
        }


        // Toggles the extra-info area between shown and hidden and flips the icon; 180 degrees
        // points it the other way and 360 returns it to its starting orientation.
        holder.moreLessll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponHolder holder = (CouponHolder) v.getTag();
                if (holder.moreInfo.getVisibility() == View.GONE) {
                    holder.moreInfo.setVisibility(View.VISIBLE);
                    holder.moreLess.setText("Less");
                    holder.moreLessIcon.setRotation(180);
                    // Uses the position captured at bind time, and when products exist repeats the
                    // same wrap check after moreInfo becomes visible, once the next layout pass
                    // has run.
                    if (couponDatas.get(position).products != null) {
                        System.out.println("Zomato couponlimit linecount " + "clicked= " + holder.productsHeadDetail.getLineCount());
                        holder.moreInfo.post(new Runnable() {
                            @Override
                            public void run() {
                                int x = holder.productsHeadDetail.getLineCount();
                                System.out.println("Zomato couponlimit linecount post run " + "clicked= " + holder.productsHeadDetail.getLineCount());
                                if (x > 1) {
                                    holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
                                    holder.productsHeadDetail.setOnClickListener(productsHeadListner);
                                } else {
                                    holder.productsHeadDetail.setOnClickListener(null);
                                    holder.productsHeadDetail.setEllipsize(null);
                                }
                            }
                        });
                    }
                } else {
                    holder.moreInfo.setVisibility(View.GONE);
                    holder.moreLess.setText("Read more");
                    holder.moreLessIcon.setRotation(360);
                }
            }
        });
    }


    /**
     * Stays null until a row with products has been bound; the posted Runnables read it only after
     * that assignment.
     */
    private View.OnClickListener productsHeadListner = null;

    @Override
    public int getItemCount() {
        return couponDatas.size();
    }


    /**
     * Looks up the row's child views once per inflated row and registers itself as the click
     * listener for the whole row.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public TextView validity;

        public TextView couponCode;
        public TextView couponTitle;
        public TextView couponOff;
        public TextView couponOffValue;
        public TextView couponValueType;
        public LinearLayout moreLessll;
        public ImageView moreLessIcon;
        public LinearLayout moreInfo;
        public TextView couponLimit;
        /**
         * true means the copy/paste window is not currently open for this holder.
         */
        public boolean copyPasteFlag = true;
        /**
         * true means the product line is collapsed to one line.
         */
        public boolean productsFlag = true;
        public TextView offerText;
        // Product Details
        public TextView productsHeadDetail;
        public LinearLayout productll;
        public TextView moreLess;
        public TextView isApplicableWithLoyality;
        public TextView isApplicableWithOffer;

        public CouponHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            validity = (TextView) v.findViewById(R.id.validity);

            couponCode = (TextView) v.findViewById(R.id.couponCode);
            couponTitle = (TextView) v.findViewById(R.id.couponTitle);
            couponOff = (TextView) v.findViewById(R.id.couponOff);
            couponOffValue = (TextView) v.findViewById(R.id.couponOffValue);
            couponValueType = (TextView) v.findViewById(R.id.couponValueType);
            offerText = (TextView) v.findViewById(R.id.offerText);
            moreLess = (TextView) v.findViewById(R.id.moreLess);
            moreLessll = (LinearLayout) v.findViewById(R.id.moreLessll);
            moreLessIcon = (ImageView) v.findViewById(R.id.moreLessIcon);

            moreInfo = (LinearLayout) v.findViewById(R.id.moreInfo);

            isApplicableWithOffer = (TextView) v.findViewById(R.id.isApplicableWithOffer);
            isApplicableWithLoyality = (TextView) v.findViewById(R.id.isApplicableWithLoyality);
            couponLimit = (TextView) v.findViewById(R.id.couponLimit);
            productsHeadDetail = (TextView) v.findViewById(R.id.productsHeadDetail);
            productll = (LinearLayout) v.findViewById(R.id.productll);


        }


        @Override
        public void onClick(View v) {
            // Reads the holder's current adapter position at click time, not the position it had
            // when it was bound.
            int position = getAdapterPosition();
            System.out.println("<<<<<<<<<<<<<<<<Position  clicked -------- " + position);

            // 250: return the chosen code to the caller, 251: copy it to the clipboard
            if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {
                // The code goes back under the extra key "couponcode" with RESULT_OK, and finish()
                // closes the Activity so its caller receives it.
                Intent intent = new Intent();
                intent.putExtra("couponcode", couponDatas.get(position).couponCode);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            } else if (resultType == CouponUtil.ALLOW_COPY_PASTE) {
                // Copies only the code string, then confirms with a long toast.
                CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(position).couponCode);
                Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Joins the names with ", " and no trailing separator. For example, ["Shoes", "Bags", "Belts"]
     * becomes "Shoes, Bags, Belts", a single item is returned as is, and an empty list gives "".
     */
    private String getProductString(ArrayList<String> products) {

        StringBuilder builder = new StringBuilder();

        for (int size = 0; size < products.size(); size++) {
            builder.append(products.get(size));
            if(size!=products.size()-1){
                builder.append(", ");
            }
        }

        System.out.println("Product String = " + builder.toString());

        return builder.toString();

    }


}
