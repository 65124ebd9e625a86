/*
 * Binds coupon records from a CouponConfig into expandable RecyclerView rows and handles taps on
 * them. onCreateViewHolder inflates the row layout, CouponHolder looks up its views, and
 * onBindViewHolder fills them for each position: code, name, discount, validity date, limit and
 * applicability notes, and a coloured product list. Each bound row starts collapsed; tapping the
 * more/less strip reveals the extra section and then, once laid out, decides whether the product
 * line gets an ellipsis and tap-to-expand. Tapping a whole row either returns the coupon code to
 * the calling activity or copies it, depending on resultType.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
 * Rows are filled entirely from couponDatas by position, so the adapter shows exactly the items of
 * the config's list, in its order.
 */
public class CouponAdaptorMaxim1st extends RecyclerView.Adapter<CouponAdaptorMaxim1st.CouponHolder> {
    private ArrayList<CouponData> couponDatas;
    private Context context;
    private CouponConfig config;
    /**
     * Chooses what a row tap does in CouponHolder.onClick and is also passed once to
     * CouponUtil.displayActionInfo.
     */
    private int resultType;
    /**
     * Starts true and is cleared on the first bind, so the action info is shown once per adapter
     * instance rather than once per row.
     */
    private boolean toastFlag;
    /**
     * Shared by all rows and replaced on every bind that has products; this works because the
     * listener finds its row through the clicked view's tag rather than capturing a holder.
     */
    private View.OnClickListener productsHeadListner;
    /**
     * Looked up once here and reused by every bind, both in the discount text and as the unit
     * label when only a fixed value applies.
     */
    private String currSymb;

    public CouponAdaptorMaxim1st(Context context, CouponConfig config, int resultType) {
        this.config = config;
        this.context = context;
        this.resultType = resultType;
        couponDatas = new ArrayList<CouponData>();
        // The adapter reads the config's list directly, so getItemCount and every bind use
        // config.couponDatas.
        couponDatas = config.couponDatas;
        toastFlag = true;
        currSymb = CouponUtil.getCouponCurrencySymbol(context);
    }

    @Override
    public CouponAdaptorMaxim1st.CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.megocoupon_row_maxim1st, parent, false);
        return new CouponHolder(v);
    }


    @Override
    public void onBindViewHolder(final CouponAdaptorMaxim1st.CouponHolder holder, final int position) {
        if (toastFlag) {
            CouponUtil.displayActionInfo(context, resultType);
            toastFlag = false;
        }
        System.out.println("Position is " + position);
        // Each clickable view carries its own holder as a tag, so the click listeners below act on
        // whichever row the recycled view currently belongs to.
        holder.productsHeadDetail.setTag(holder);
        holder.moreLessll.setTag(holder);
        holder.couponCode.setTag(holder);

        System.out.println("<<<<<<<onBindViewHolder called");
        // Recycled rows keep the state of their last item, so the collapsed look (one product
        // line, "Read more", hidden extra section, unrotated icon) is restored on every bind.
        holder.productsHeadDetail.setEllipsize(null);
        holder.productsHeadDetail.setMaxLines(1);
        holder.moreLess.setText("Read more");
        holder.moreInfo.setVisibility(View.GONE);
        holder.moreLessIcon.setRotation(0);
        // Color.parseColor throws IllegalArgumentException if the theme colour string is not a
        // colour it recognises, so CouponUtil.getThemeColor must return a valid value.
        holder.couponOffPercent.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));
        holder.moreLess.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));
        holder.couponCode.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));
        holder.couponTitle.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));
        holder.moreLessIcon.setBackgroundColor(Color.parseColor(CouponUtil.getThemeColor(context)));
        CouponDescription couponDescription = couponDatas.get(position).descriptions;

        String discount = String.format(context.getResources().getString(R.string.discountValueZomaNewTwo), couponDatas.get(position).percentageValue, currSymb);

        Spanned discountp = Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercent), couponDatas.get(position).percentageOff));
        System.out.println("discount = " + discount + "<< = " + discountp);

        String percentageOffString = couponDatas.get(position).percentageOff;
        String percentageValueString = couponDatas.get(position).percentageValue;


        // If setting these texts throws, the stack trace is printed and binding continues with the
        // discount and other fields.
        try {
            holder.couponCode.setText(couponDatas.get(position).couponCode);
            holder.couponTitle.setText(couponDatas.get(position).couponName);
            holder.offerText.setText(couponDescription != null ? couponDescription.title : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Picks one of four layouts by comparing strings with exactly "0", so "0.0" counts as
        // non-zero. With off "10" and value "100" both views show, the value view gets the
        // formatted discount and the unit is "%". With off "0" and value "50" only the big view
        // shows, holding "50" with the currency symbol as unit. With off "15" and value null it
        // shows "15" and "%". With neither set, both views are hidden.
        if (percentageOffString != null && !percentageOffString.equals("0") && percentageValueString != null && !percentageValueString.equals("0")) {
            System.out.println("position of texts 1" + position);
            holder.couponOffValue.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffValue.setText(discount);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        } else if ((percentageOffString == null || percentageOffString.equals("0")) && percentageValueString != null && !percentageValueString.equals("0")) {
            System.out.println("position of texts 2" + position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.percent.setText(currSymb);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);

        } else if (percentageOffString != null && !percentageOffString.equals("0") && (percentageValueString == null || percentageValueString.equals("0"))) {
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

        // An endDate of 0 means no expiry is shown; any other value is formatted by CouponUtil
        // into the "Valid till" text.
        if (couponDatas.get(position).endDate != 0) {
            holder.validity.setVisibility(View.VISIBLE);
            holder.validity.setText("Valid till " + CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
        } else {
            holder.validity.setVisibility(View.GONE);
        }

        // Without a description object all three note views are hidden, so nothing from a previous
        // item stays visible in a recycled row.
        if (couponDescription != null) {
            System.out.println("<<<<<Coupon limit for " + position + "<<<" + couponDescription.couponLimit);
            // The limit value is inserted into the couponLimitNew format string; a null limit
            // hides the view.
            if (couponDescription.couponLimit != null) {
                System.out.println("<<<<<Coupon limit for  is not null " + position + "<<<" + couponDescription.couponLimit);
                String spanned = String.format(context.getResources().getString(R.string.couponLimitNew), couponDescription.couponLimit);
                System.out.println("spanned =" + spanned);
                holder.couponLimit.setText(spanned);
                holder.couponLimit.setVisibility(View.VISIBLE);

            } else {
                holder.couponLimit.setVisibility(View.GONE);
            }
            System.out.println("<<<<<Coupon isApplicableWithOffer for " + position + "<<<" + couponDescription.isApplicableWithOffer);
            if (couponDescription.isApplicableWithOffer) {
                String spanned = context.getResources().getString(R.string.couponApplicableOffersNew);
                holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
                holder.isApplicableWithOffer.setText(spanned);
            } else {
                holder.isApplicableWithOffer.setVisibility(View.GONE);
            }
            System.out.println("<<<<<Coupon isApplicableWithLoyality  for " + position + "<<<" + couponDescription.isApplicableWithLoyality);
            // Loyalty applicability is a string flag; only the exact value "1" shows the note, and
            // any other value or null hides it.
            if (couponDescription.isApplicableWithLoyality != null) {
                if (couponDescription.isApplicableWithLoyality.equals("1")) {
                    String spanned = context.getResources().getString(R.string.couponApplicableLoyaltyNew);
                    holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
                    holder.isApplicableWithLoyality.setText(spanned);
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
        if (couponDatas.get(position).products != null) {
            holder.productll.setVisibility(View.VISIBLE);
            // Product list colour cycles through three colours by row position
            String colortext = null;
            // For example, position 4 gives 4 % 3 = 1 and so uses the second colour; each position
            // gives 0, 1 or 2, so colortext is always set before use.
            int colorselector = position % 3;
            if (colorselector == 0) {
                colortext = "#e24d47";
            } else if (colorselector == 1) {
                colortext = "#35aee7";
            } else if (colorselector == 2) {
                colortext = "#33bda4";
            }

            // The joined product names are wrapped in bold, italic and font-colour HTML tags,
            // which Html.fromHtml below turns into styled spans.
            String formattedProductString = "<b><i>" + String.format("<font color=\"%s\">%s</font>", colortext, getProductString(couponDatas.get(position).products)) + "</i></b>";
            System.out.println("<<<<<<formatted actual="+formattedProductString);
            Spanned productsString = Html.fromHtml(formattedProductString);
            System.out.println("<<<<<productsString="+productsString+"<<<="+getApplicableOnString());
            // TextUtils.concat returns a SpannedString when any argument is Spanned, and
            // productsString always is, so this cast holds and keeps the colour and styling after
            // the plain prefix.
            SpannedString s = (SpannedString) TextUtils.concat(getApplicableOnString(), productsString);
            System.out.println("<<<<<<<<<<<<<<<s="+SpannedString.valueOf(s));
            holder.productsHeadDetail.setText(s);

            // Toggles the product line between fully expanded (no line limit, no ellipsis) and one
            // ellipsized line; productsFlag starts true, so the first tap expands. It only takes
            // effect once attached by the Read more runnable below.
            productsHeadListner = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponHolder h = (CouponHolder) v.getTag();
                    if (h.productsFlag) {
                        h.productsFlag = false;
                        h.productsHeadDetail.setMaxLines(Integer.MAX_VALUE);
                        h.productsHeadDetail.setEllipsize(null);
                    } else {
                        h.productsFlag = true;
                        h.productsHeadDetail.setMaxLines(1);
                        h.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            };

        } else {
            holder.productll.setVisibility(View.GONE);
            // With no products the product section is hidden and any earlier tap listener is
            // removed from the recycled view.
            holder.productsHeadDetail.setOnClickListener(null);
        }

        holder.moreLessll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the holder from the tag because the strip's view may since have been
                // rebound to another position.
                final CouponHolder holder = (CouponHolder) v.getTag();
                if (holder.moreInfo.getVisibility() == View.GONE) {
                    holder.moreLessIcon.setRotation(180);
                    holder.moreInfo.setVisibility(View.VISIBLE);
                    holder.moreLess.setText("Less");
                    // Posted so the check runs after the newly visible section has been laid out,
                    // when productsHeadDetail has a line count to read.
                    holder.moreInfo.post(new Runnable() {
                        @Override
                        public void run() {
                            // Text that lays out in more than one line gets an end ellipsis and
                            // the expand toggle; a single line needs neither, so its listener is
                            // cleared.
                            if(holder.productsHeadDetail.getLineCount()>1){
                                holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
                                holder.productsHeadDetail.setOnClickListener(productsHeadListner);
                            }else{
                                holder.productsHeadDetail.setEllipsize(null);
                                holder.productsHeadDetail.setOnClickListener(null);
                            }

                        }
                    });
                } else {
                    holder.moreInfo.setVisibility(View.GONE);
                    // A rotation of 360 looks the same as the 0 set on bind, returning the icon to
                    // its collapsed orientation.
                    holder.moreLessIcon.setRotation(360);
                    // Collapsing removes the ellipsis and the product toggle, so the product line
                    // is not tappable again until the next expand.
                    holder.productsHeadDetail.setEllipsize(null);
                    holder.productsHeadDetail.setOnClickListener(null);
                    holder.moreLess.setText("Read more");
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return couponDatas.size();
    }

    /**
     * Registers itself as the click listener for the whole row, so a tap anywhere on the item
     * reaches onClick.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView validity;
        public TextView couponCode;
        public TextView couponTitle;
        public TextView couponOffValue;
        public TextView couponOffPercent;
        public TextView offerText;
        public LinearLayout upperPart;
        public boolean copyPasteFlag = true;
        public ImageView moreLessIcon;
        public LinearLayout moreInfo;
        public TextView moreLess;
        public LinearLayout moreLessll;
        public TextView isApplicableWithOffer;
        public TextView isApplicableWithLoyality;
        public TextView couponLimit;
        public TextView productsHeadDetail;
        public boolean productsFlag = true;
        public LinearLayout productll;
        public TextView percent;


        public CouponHolder(View itemView) {
            super(itemView);
            // The row's own click handler is set once here, when the holder is created, not on
            // each bind.
            itemView.setOnClickListener(this);
            validity = (TextView) itemView.findViewById(R.id.validity);
            couponCode = (TextView) itemView.findViewById(R.id.couponCode);
            couponTitle = (TextView) itemView.findViewById(R.id.couponTitle);
            couponOffValue = (TextView) itemView.findViewById(R.id.couponOffValue);
            couponOffPercent = (TextView) itemView.findViewById(R.id.couponOffPercent);
            percent = (TextView) itemView.findViewById(R.id.percent);
            offerText = (TextView) itemView.findViewById(R.id.offerText);
            moreLessll = (LinearLayout) itemView.findViewById(R.id.moreLessll);
            moreLessIcon = (ImageView) itemView.findViewById(R.id.moreLessIcon);
            moreLess = (TextView) itemView.findViewById(R.id.moreLess);
            moreInfo = (LinearLayout) itemView.findViewById(R.id.moreInfo);
            isApplicableWithOffer = (TextView) itemView.findViewById(R.id.isApplicableWithOffer);
            isApplicableWithLoyality = (TextView) itemView.findViewById(R.id.isApplicableWithLoyality);
            couponLimit = (TextView) itemView.findViewById(R.id.couponLimit);
            productsHeadDetail = (TextView) itemView.findViewById(R.id.productsHeadDetail);
            productll = (LinearLayout) itemView.findViewById(R.id.productll);
        }


        @Override
        public void onClick(View v) {
            // 250: return the chosen code to the caller; 251: copy it to the clipboard
            if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {
                Intent intent = new Intent();
                // getAdapterPosition is read at tap time, so the code sent back matches the item
                // the row shows now; the extra key is "couponcode".
                intent.putExtra("couponcode", couponDatas.get(getAdapterPosition()).couponCode);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            } else {
                // Any other resultType value makes a row tap do nothing.
                if (resultType == CouponUtil.ALLOW_COPY_PASTE) {
                    CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(getAdapterPosition()).couponCode);
                    Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Joins the names with ", " between them but not after the last, e.g. ["A", "B", "C"] gives
     * "A, B, C"; an empty list gives "". Callers pass it only after checking that products is not
     * null.
     */
    private String getProductString(ArrayList<String> products) {
        StringBuilder b = new StringBuilder();
        for (int i=0 ; i<products.size();i++){
            b.append(products.get(i));
            if(i != products.size()-1){
                b.append(", ");
            }
        }
        System.out.println("Product String = " + b.toString());
        return b.toString();
    }

    /**
     * Plain prefix placed before the styled product list, so it keeps the TextView's default
     * styling.
     */
    private String getApplicableOnString(){
        return "Applicable on ";
    }
}
