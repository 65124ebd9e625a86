/*
 * Shows a list of coupons as card rows and lets the user either take or copy a coupon's code. The
 * constructor takes the coupon list and the currency symbol once. onBindViewHolder then fills each
 * reused CouponHolder: a background tint that cycles by position, discount text chosen from the
 * percentage and fixed values, validity, description lines, and a product list split into its
 * first two entries and the rest. Each bind also resets the expandable parts, so a recycled row
 * starts collapsed. A tap on a row is handled in CouponHolder, whose action depends on resultType.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * RecyclerView adapter over the coupon list held by a CouponConfig, inflating every row from the
 * megocoupon_row_maxim2nd layout.
 */
public class CouponAdaptorMaxim2nd extends RecyclerView.Adapter<CouponAdaptorMaxim2nd.CouponHolder> {

    /**
     * couponDatas ends up pointing at the same list object as config.couponDatas, so changes made
     * to that list through the config are what getItemCount and every bind see.
     */
    private CouponConfig config;
    private ArrayList<CouponData> couponDatas;

    private Context context;
    /**
     * Compared in CouponHolder.onClick against CouponUtil.FINISH_AND_GET_RESULT and
     * CouponUtil.ALLOW_COPY_PASTE; any other value makes a row tap do nothing. It is also passed
     * to displayActionInfo on the first bind.
     */
    private int resultType;

    /**
     * Starts true and is cleared on the first bind, so displayActionInfo runs once per adapter
     * instance rather than once per row.
     */
    private boolean toastFlag;
    /**
     * Read once here and reused in every bind, both inside the formatted fixed discount and as the
     * unit label when only a fixed value exists.
     */
    private String currSymb;

    /**
     * config must be non-null because its list is read immediately. When resultType asks for a
     * result, context must be an Activity, since the row click casts it to one.
     */
    public CouponAdaptorMaxim2nd(Context context, CouponConfig config, int resultType) {
        this.config = config;
        this.context = context;
        couponDatas = new ArrayList<>();
        couponDatas = config.couponDatas;
        this.resultType = resultType;
        toastFlag = true;
        currSymb = CouponUtil.getCouponCurrencySymbol(context);
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.megocoupon_row_maxim2nd, parent, false);
        CouponHolder pvh = new CouponHolder(itemView);
        return pvh;
    }

    @Override
    public void onBindViewHolder(final CouponHolder holder, int position) {
        // Runs only on the first bind of this adapter; later binds skip it.
        if(toastFlag==true) {
            CouponUtil.displayActionInfo(context, resultType);
            toastFlag = false;
        }
        System.out.println("Position is "+position);
        // The clickable views carry their holder as a tag, so the click listeners read the holder
        // back from the clicked view.
        holder.productsHeadDetail.setTag(holder);
        holder.moreLessll.setTag(holder);
        holder.couponCodell.setTag(holder);
        // Cycles 0 to 3 to pick one of four card colours, for example position 5 gives 1
        // (card_back_two) and position 8 gives 0 (card_back_one). The two zigzag edges and the
        // inner part always get the same colour.
        int value = position%4;
        // Set Colors.
        if(value == 0){
            System.out.println("<<<<<0"+position);
            holder.couponZigZag.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_one));
            holder.couponZigZag1.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_one));
            holder.innerPart.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_one));
        }

        else if(value == 1){
            System.out.println("<<<<<1"+position);
            holder.couponZigZag1.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_two));
            holder.couponZigZag.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_two));
            holder.innerPart.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_two));
        }

        else if(value == 2){
            System.out.println("<<<<<2"+position);
            holder.couponZigZag.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_three));
            holder.couponZigZag1.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_three));
            holder.innerPart.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_three));
        }

        else if(value == 3){
            System.out.println("<<<<<2"+position);
            holder.couponZigZag1.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_four));
            holder.couponZigZag.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_four));
            holder.innerPart.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_maxim2nd_card_back_four));
        }

        // A recycled holder may have been expanded for another coupon, so the details are
        // collapsed and the arrow and label reset on every bind.
        holder.moreInfo.setVisibility(View.GONE);
        holder.moreLessIcon.setRotation(0);
        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));

        // Get All the details.

        CouponDescription descList=couponDatas.get(position).descriptions;

               // Fills the discountValueIlluNew resource with the fixed value and the currency
               // symbol. The result is shown only when both a percentage and a fixed value exist.
               String discountValue = String.format(context.getResources()
                .getString(R.string.discountValueIlluNew),couponDatas.get(position).percentageValue,currSymb);
        final Spanned percentage=Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercent),couponDatas.get(position).percentageOff));

        System.out.println("discount = "+discountValue+"<< = "+percentage);

        final Spanned couponCode= Html.fromHtml(String.format(context.getResources().getString(R.string.couponCodeIlluiana),couponDatas.get(position).couponCode));

        // Both values are strings; null or exactly "0" means that kind of discount is absent. The
        // check is plain string equality, so "0.0" counts as present.
        final String percent=couponDatas.get(position).percentageOff;
        final String fixValue=couponDatas.get(position).percentageValue;
        // A failure while setting the code, name or offer title is printed and swallowed, so the
        // remaining fields are still bound. Null descriptions show an empty offer title.
        try {
            holder.couponCode.setText(couponDatas.get(position).couponCode);
            holder.couponTitle.setText(couponDatas.get(position).couponName);
            holder.offerText.setText(descList != null ? descList.title : null);

        } catch (Exception e){
            e.printStackTrace();
        }


        // Both present, e.g. percent "10" and fixValue "50": couponOffValue shows the formatted
        // fixed discount, couponOffPercent shows "10" and the unit label is "%".
        if(percent != null && !percent.equals("0") && fixValue != null && !fixValue.equals("0"))
        {
            System.out.println("position of texts 1"+position);
            holder.couponOffValue.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffValue.setText(discountValue);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        }

        else if((percent == null || percent.equals("0")) && fixValue != null && !fixValue.equals("0"))
        {
            System.out.println("position of texts 2"+position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.percent.setText(currSymb);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);
        }

        else if(percent != null && !percent.equals("0") && (fixValue == null || fixValue.equals("0")))
        {
            System.out.println("position of texts 3"+position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        }
        else
        {
            // Neither value present: both amount fields are hidden and the unit label keeps
            // whatever text it had.
            System.out.println("position of texts 4"+position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.GONE);
        }

        // An endDate of 0 is treated as having no expiry. Otherwise the milliseconds are formatted
        // by CouponUtil into the "Valid till" line.
        if(couponDatas.get(position).endDate != 0)
        {
            holder.validitrl.setVisibility(View.VISIBLE);
            holder.validity.setVisibility(View.VISIBLE);
            holder.validity.setText("Valid till "+CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
        }
        else
        {
            holder.validitrl.setVisibility(View.GONE);
            holder.validity.setVisibility(View.GONE);
        }

        // The limit and applicability lines are filled in when descriptions exist, and hidden
        // with null descriptions.
        if(descList!=null)
        {
            System.out.println("<<<<<Coupon limit for "+position+"<<<"+descList.couponLimit);
            // A null limit hides the line; otherwise the limit is substituted into the couponLimit
            // resource as HTML.
            if(descList.couponLimit!=null) {


                System.out.println("<<<<<Coupon limit for " + " is not null " + position + "<<<" + descList.couponLimit);
                Spanned spanned = Html.fromHtml(String.format(context.getResources().getString(R.string.couponLimit),descList.couponLimit));
                System.out.println("spanned =" + spanned);
                holder.couponLimit.setText(spanned);
                holder.couponLimit.setVisibility(View.VISIBLE);
            }
            else{
                holder.couponLimit.setVisibility(View.GONE);
            }
            System.out.println("<<<<<Coupon isApplicableWithOffer for "+position+"<<<"+descList.isApplicableWithOffer);
            // The offer line shows only when the flag is true.
            if(descList.isApplicableWithOffer==true) {

                Spanned spanned = Html.fromHtml(context.getResources().getString(R.string.couponApplicableOffers));
                holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
                holder.isApplicableWithOffer.setText(spanned);
            }
            else{
                holder.isApplicableWithOffer.setVisibility(View.GONE);
            }

            System.out.println("<<<<<Coupon isApplicableWithLoyality "+" for "+position+"<<<"+descList.isApplicableWithLoyality);
            // Loyalty applicability arrives as a string, and only exactly "1" shows the line.
            // Null, "0" or any other text hides it.
            if(descList.isApplicableWithLoyality!=null) {
                if(descList.isApplicableWithLoyality.equals("1")) {

                    Spanned spanned = Html.fromHtml(context.getResources().getString(R.string.couponApplicableLoyalty));
                    holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
                    holder.isApplicableWithLoyality.setText(spanned);
                }
                else{
                    holder.isApplicableWithLoyality.setVisibility(View.GONE);
                }
            }
            else{
                holder.isApplicableWithLoyality.setVisibility(View.GONE);
            }

        }
        else{
            holder.couponLimit.setVisibility(View.GONE);
            holder.isApplicableWithOffer.setVisibility(View.GONE);
            holder.isApplicableWithLoyality.setVisibility(View.GONE);
        }

        System.out.println("<<<<<Coupon products "+" for "+position+"<<<"+couponDatas.get(position).products);
        // The product block shows only when the list is non-null. Its first two names go on the
        // head line, and any others go on a hidden line that tapping the head toggles.
        if(couponDatas.get(position).products!=null)
        {
            holder.productll.setVisibility(View.VISIBLE);

            Spanned spanned = Html.fromHtml(context.getResources().getString(R.string.couponCategories));
            holder.productsHead.setText(spanned);
            holder.productsHeadDetail.setText(Html.fromHtml("<u><b><i>"+getUpperProductString(couponDatas.get(position).products)+"</i></b></u>"));

            // For example, products [A, B, C, D] give the head "A,B" and the hidden line "C,D".
            if(couponDatas.get(position).products.size()>2) {
                holder.productsMore.setText(Html.fromHtml("<u><b><i>"+getLowerProductString(couponDatas.get(position).products)+"</i></b></u>"));
                holder.productsHeadDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder stored in the tag during bind.
                        CouponHolder productHolder = (CouponHolder) v.getTag();
                        // Toggles only between VISIBLE and GONE; a view in any other visibility
                        // state is left unchanged.
                        if(productHolder.productsMore.getVisibility()==View.VISIBLE) {
                            productHolder.productsMore.setVisibility(View.GONE);
                        }
                        else if(productHolder.productsMore.getVisibility()==View.GONE){
                            productHolder.productsMore.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            else
            {
                // A recycled row may still hold a toggle listener and an open extra line from a
                // longer product list, so both are cleared here.
                holder.productsHeadDetail.setOnClickListener(null);
                holder.productsMore.setVisibility(View.GONE);
            }

        }
        else{
            holder.productll.setVisibility(View.GONE);
            holder.productsHeadDetail.setOnClickListener(null);
            holder.productsMore.setVisibility(View.GONE);
        }



        // Expands or collapses the details section. Every tap also hides the extra product names,
        // so they never stay open across a details toggle.
        holder.moreLessll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CouponHolder holder = (CouponHolder) v.getTag();

                holder.productsMore.setVisibility(View.GONE);

                if(holder.moreInfo.getVisibility()==View.GONE)
                {
                    holder.moreInfo.setVisibility(View.VISIBLE);
                    // The label is plain text here, while bind sets an underlined HTML "Read
                    // more". The icon is turned to 180 when open and back to 360 when closed.
                    holder.moreLess.setText("Less");
                    holder.moreLessIcon.setRotation(180);
                }
                else
                {
                    holder.moreInfo.setVisibility(View.GONE);
                    holder.moreLess.setText("Read more");
                    holder.moreLessIcon.setRotation(360);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared coupon list, so it follows any change to
        // that list.
        return couponDatas.size();
    }

    /**
     * Inner, non-static holder, so its click handler can read the adapter's resultType,
     * couponDatas and context. Its fields are public because onBindViewHolder and the click
     * listeners write to them directly.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView validity, couponCode, couponTitle,couponOffValue,couponOffPercent,off,percent;
        public LinearLayout couponCodell;
        public TextView offerText;
        public ImageView moreLessIcon;
        public LinearLayout moreLessll;
        public TextView moreLess;
        public RelativeLayout validitrl;
        public LinearLayout innerPart;
        public boolean copyPasteFlag = true;
        public ImageView couponZigZag;
        public ImageView couponZigZag1;
        public LinearLayout moreInfo;
        public TextView isApplicableWithOffer;
        public TextView isApplicableWithLoyality;
        public TextView productsHead;
        public TextView productsHeadDetail;
        public TextView productsMore;
        public TextView couponLimit;
        public LinearLayout productll;

        public CouponHolder(View itemView) {
            super(itemView);
            // The whole row is clickable. Taps on the product head and on the read-more area are
            // handled by their own listeners set during bind.
            itemView.setOnClickListener(this);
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
            couponZigZag = (ImageView) itemView.findViewById(R.id.couponZigZag);
            couponZigZag1 = (ImageView) itemView.findViewById(R.id.couponZigZag1);
            moreInfo = (LinearLayout) itemView.findViewById(R.id.moreInfo);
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
            // Uses getAdapterPosition to find which coupon the tapped row currently shows, because
            // holders are reused for other positions.
            if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {
                // Return the selected coupon code to the calling activity
                Intent intent = new Intent();
                // The code is returned under the extra key "couponcode" with RESULT_OK, and the
                // hosting activity is then finished.
                intent.putExtra("couponcode", couponDatas.get(getAdapterPosition()).couponCode);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            } else if (resultType == CouponUtil.ALLOW_COPY_PASTE) {
                // Copies the code to the clipboard through CouponUtil and confirms with a long
                // toast.
                CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(getAdapterPosition()).couponCode);
                Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Builds the head text of the product list. With more than two names it joins only the first
     * two, e.g. [A, B, C] gives "A,B". With two or fewer it joins them all, e.g. [A] gives "A",
     * and an empty list gives an empty string.
     */
    private String getUpperProductString(ArrayList<String> productList){

        StringBuilder prodStr = new StringBuilder();

        if(productList.size()>2)
        {
            prodStr.append(productList.get(0)).append(",").append(productList.get(1));
        }
        else {
            for (int i = 0; i < productList.size(); i++) {
                if (i != productList.size() - 1)
                    prodStr.append(productList.get(i) + ",");
                else
                    prodStr.append(productList.get(i));
            }
        }
        return prodStr.toString();
    }



    /**
     * Joins the names from index 2 onward with commas, e.g. [A, B, C, D] gives "C,D". With two or
     * fewer names it returns the literal "categories"; the bind code calls it only when the list
     * has more than two names.
     */
    private String getLowerProductString(ArrayList<String> productList){

        StringBuilder prodStr = new StringBuilder();

        if(productList.size()>2)
        {

            for (int i = 2; i < productList.size(); i++) {
                if (i != productList.size() - 1)
                    prodStr.append(productList.get(i) + ",");
                else
                    prodStr.append(productList.get(i));
            }
            return prodStr.toString();

        }
        else
        {
            return "categories";
        }
    }

}
