/*
 * Shows a list of coupons as RecyclerView rows, taking its data from the CouponConfig given to the
 * constructor and colouring parts of each row with the theme colour from CouponUtil.
 * onBindViewHolder fills a row with the discount figures, the validity line, the optional
 * description rows and a products line that becomes tappable once it runs past one line. Click
 * handlers find their row through the CouponHolder stored as the clicked view's tag, and the
 * products handler is held in a field that each bind replaces. Tapping a whole row either hands
 * the coupon code back to the calling Activity and finishes it, or copies the code, depending on
 * resultType.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.syrofen.megowallet.slave.utillity.CouponPreference;
import com.syrofen.megowallet.slave.utillity.CouponUtil;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.ArrayList;

public class CouponAdaptorZomato extends RecyclerView.Adapter<CouponAdaptorZomato.CouponHolder> {

    private CouponPreference couponPreference;
    private String currSymb;
    private Context context;
    private CouponConfig config;
    private String currencyType;
    private String currencySymbol;
    /**
     * Rows are read from this list by adapter position; getItemCount is its size.
     */
    private ArrayList<CouponData> couponDatas;
    /**
     * Compared in CouponHolder.onClick against CouponUtil.FINISH_AND_GET_RESULT and
     * CouponUtil.ALLOW_COPY_PASTE; any other value makes a row tap do nothing.
     */
    private int resultType;
    /**
     * True until the first bind, so the action info message appears once per adapter instance and
     * not once per row.
     */
    private boolean toastFlag;
    public CouponAdaptorZomato(Context context, CouponConfig config, int resultType) {
        this.config = config;
        this.context = context;
        couponDatas = new ArrayList<>();
        // After this line the adapter holds the same list object as config.couponDatas, so changes
        // made to that list through the config show up here.
        couponDatas = config.couponDatas;
        // The currency symbol is read once here and reused for every row's value text.
        currSymb=CouponUtil.getCouponCurrencySymbol(context);

        this.resultType = resultType;
        toastFlag=true;
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.megocoupon_row_zomato, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        // Runs on the first row bound, whichever position that is.
        if(toastFlag)
        {
            CouponUtil.displayActionInfo(context,resultType);
            toastFlag=false;
        }

        System.out.println("Position is "+position);

        // The tags let listeners that are shared across rows recover the right holder from the
        // clicked view.
        holder.productsHeadDetail.setTag(holder);
        holder.moreLessll.setTag(holder);
        holder.couponCodell.setTag(holder);

        // This can be null. The limit, offer and loyalty rows below are filled in when it is not
        // null, and hidden when it is null.
        final CouponDescription couponDescription = couponDatas.get(position).descriptions;

        // The format takes the value and then the currency symbol; it is used only in the branch
        // where both a percentage and a value are shown.
        final String discountValueZomaNewTwoPrecise=String.format(context.getResources().getString(R.string.discountValueZomaNewTwo),""+couponDatas.get(position).percentageValue,currSymb);

        // Built but only printed below; the percentage shown in the row is set as plain text
        // further down.
        final Spanned preciseDiscount=Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercent),""+couponDatas.get(position).percentageOff));

        System.out.println("discount = "+discountValueZomaNewTwoPrecise+"<< = "+preciseDiscount);




        holder.moreLess.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));
        holder.moreLessIcon.setBackgroundColor(Color.parseColor(CouponUtil.getThemeColor(context)));
        holder.couponTitle.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));

        // Every bind starts the products line collapsed to one line, because a recycled holder may
        // still carry an expanded state from another row.
        holder.productsHeadDetail.setMaxLines(1);

        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
        holder.moreLessIcon.setRotation(0);
        // The text was set to "Read more" just above, so this check always takes the first branch
        // and each bind leaves the extra info hidden.
        if(holder.moreLess.getText().toString().equalsIgnoreCase("Read more"))
        {
            holder.moreInfo.setVisibility(View.GONE);
        }
        else{
            holder.moreInfo.setVisibility(View.VISIBLE);
        }



        // Rows alternate between two card colours, e.g. positions 0 and 2 get back_one and
        // positions 1 and 3 get back_two.
        if(position % 2 == 0)
        {
            holder.leftPart.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_zomato_card_back_one));
        }
        else
        {
            holder.leftPart.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_zomato_card_back_two));
        }



        String percentOff = couponDatas.get(position).percentageOff;
        // A missing value becomes "0", so the checks below can call equals on percentValue without
        // a null test.
        String percentValue = couponDatas.get(position).percentageValue != null ? couponDatas.get(position).percentageValue : "0";
        // Text is filled in inside a try block. If descriptions is null, the offer text is
        // cleared.
        try{
            holder.couponCode.setText(couponDatas.get(position).couponCode);
            holder.couponTitle.setText(couponDatas.get(position).couponName);
            holder.offerText.setText(couponDescription != null ? couponDescription.title : null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Which discount shows depends on the two values. Both non-zero gives the percent plus the
        // value line. An off value of "0" or none, with a non-zero value, gives the value
        // with the currency symbol. An off value with a value of "0" gives the percent alone. Any
        // other case hides both.
        if ((percentOff != null && !percentOff.equals("0") && !percentValue.equals("0"))) {
            System.out.println("position of texts 1"+position);
            holder.couponOffValue.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffValue.setText(discountValueZomaNewTwoPrecise);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        }
        else if ((percentOff == null || percentOff.equals("0")) && !percentValue.equals("0")) {
            System.out.println("position of texts 2"+position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            // Replaces the "%" that a recycled holder may still show from an earlier percentage
            // row.
            holder.percent.setText(currSymb);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);
        }
        else if ((percentOff != null && !percentOff.equals("0")) && (percentValue.equals("0"))) {
            System.out.println("position of texts 3"+position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
            holder.percent.setText("%");
        }
        else {
            System.out.println("position of texts 4"+position);
            holder.couponOffValue.setVisibility(View.GONE);
            holder.couponOffPercent.setVisibility(View.GONE);
        }

        // An endDate of 0 stands for no end date. INVISIBLE, unlike GONE, keeps the line's space
        // in the layout.
        if (couponDatas.get(position).endDate != 0) {
            holder.validity.setVisibility(View.VISIBLE);
            holder.validity.setText("Valid till "+ CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
        } else {
            holder.validity.setVisibility(View.INVISIBLE);
        }

        if(couponDescription!=null)
        {
            System.out.println("<<<<<Coupon limit for "+position+"<<<"+couponDescription.couponLimit);
            // The limit row is shown only when MeCartUtill.isNotNull accepts couponLimit; the
            // limit is placed into the couponLimitNew format string.
            if(MeCartUtill.isNotNull(couponDescription.couponLimit))
            {
                System.out.println("<<<<<Coupon limit for  is not null "+position+"<<<"+couponDescription.couponLimit);
                final String byRsNewString=String.format(context.getResources().getString(R.string.couponLimitNew),couponDescription.couponLimit);
                System.out.println("spanned ="+byRsNewString);
                holder.couponLimit.setText(CouponUtil.getStringWithDot(context,byRsNewString));
                holder.couponLimit.setVisibility(View.VISIBLE);

            }
            else
            {
                holder.couponLimit.setVisibility(View.GONE);
            }

            System.out.println("<<<<<Coupon isApplicableWithOffer for "+position+"<<<"+couponDescription.isApplicableWithOffer);
            // A boolean flag, so there is no null case here, unlike the loyalty field below.
            if(couponDescription.isApplicableWithOffer)
            {

                final String applicableWithOffersNew=context.getResources().getString(R.string.couponApplicableOffersNew);
                holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
                holder.isApplicableWithOffer.setText(CouponUtil.getStringWithDot(context,applicableWithOffersNew));
            }
            else
            {
                holder.isApplicableWithOffer.setVisibility(View.GONE);
            }

            System.out.println("<<<<<Coupon isApplicableWithLoyality  for "+position+"<<<"+couponDescription.isApplicableWithLoyality);
            // Loyalty is a string flag: only "1" shows the row, while null or any other value
            // hides it.
            if(couponDescription.isApplicableWithLoyality!=null)
            {
                if(couponDescription.isApplicableWithLoyality.equals("1"))
                {

                    String applicableWithLoyalityNew=context.getResources().getString(R.string.couponApplicableLoyaltyNew);
                    holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
                    holder.isApplicableWithLoyality.setText(CouponUtil.getStringWithDot(context,applicableWithLoyalityNew));
                }
                else
                    {
                        holder.isApplicableWithLoyality.setVisibility(View.GONE);
                    }
            }
            else
            {
                holder.isApplicableWithLoyality.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.couponLimit.setVisibility(View.GONE);
            holder.isApplicableWithOffer.setVisibility(View.GONE);
            holder.isApplicableWithLoyality.setVisibility(View.GONE);
        }

        System.out.println("<<<<<Coupon products  for "+position+"<<<"+couponDatas.get(position).products);
        // A null products list hides the whole products block; an empty list still shows it, with
        // nothing after the prefix.
        if(couponDatas.get(position).products!=null)
        {
            holder.productll.setVisibility(View.VISIBLE);


            String color=CouponUtil.getThemeColor(context);
            // The theme colour is put into a font tag through String.format. Product names are
            // passed as an argument, so a '%' in a name is kept as text.
            String actual="<b><i>" + String.format("<font color=\"%s\">%s</font>", color, getProductString(couponDatas.get(position).products)) + "</i></b>";
            System.out.println("<<<<<<formatted actual="+actual);
            final Spanned productsString=Html.fromHtml(actual);

            System.out.println("<<<<<productsString="+productsString+"<<<="+getApplicableOnString());
            // The prefix and the coloured product names are joined into one styled text; the cast
            // relies on concat returning a SpannedString because both parts carry spans.
            final SpannedString s = (SpannedString) TextUtils.concat(getApplicableOnString(),productsString);

            System.out.println("<<<<<<<<<<<<<<<s="+ SpannedString.valueOf(s));

            holder.productsHeadDetail.setText(s);

            // Line count is only known after layout, so check it once the view has been laid out
            holder.moreInfo.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount=holder.productsHeadDetail.getLineCount();

                    System.out.println("Zomato couponlimit linecount post run clicked= "+holder.productsHeadDetail.getLineCount());
                    // More than one line means the names do not fit, so dots are shown and a tap
                    // can expand the line; otherwise the tap is removed so a recycled click
                    // handler cannot toggle a short line.
                    if(lineCount>1)
                    {
                        holder.productsDots.setVisibility(View.VISIBLE);
                        // The field is read when the runnable runs, which is after the assignment
                        // below has stored this bind's listener.
                        holder.productsHeadDetail.setOnClickListener(productsHeadListner);

                    }
                    else
                    {
                        holder.productsHeadDetail.setOnClickListener(null);
                        holder.productsDots.setVisibility(View.GONE);
                    }
                }
            });

            // Each bind replaces this one shared field. The listener itself keeps no row state: it
            // reads the holder from the tapped view's tag and flips that holder's productsFlag.
            productsHeadListner=new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CouponHolder couponHolder=(CouponHolder)v.getTag();

                    // productsFlag true means the line is collapsed: tapping expands it to all
                    // lines and hides the dots, and tapping again collapses it to one line with
                    // dots.
                    if(couponHolder.productsFlag)
                    {
                        couponHolder.productsFlag=false;
                        couponHolder.productsHeadDetail.setMaxLines(Integer.MAX_VALUE);
                        couponHolder.productsDots.setVisibility(View.GONE);

                    }
                    else
                    {
                        couponHolder.productsFlag=true;
                        couponHolder.productsHeadDetail.setMaxLines(1);
                        couponHolder.productsDots.setVisibility(View.VISIBLE);

                    }
                }
            };




        }
        else
        {
            holder.productsHeadDetail.setOnClickListener(null);
            holder.productll.setVisibility(View.GONE);
        }


        // Toggles the extra info section by its current visibility rather than by a stored flag,
        // so a rebind that hides it also resets the toggle.
        holder.moreLessll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            CouponHolder couponHolder=(CouponHolder)v.getTag();

                if (couponHolder.moreInfo.getVisibility() == View.GONE) {
                    couponHolder.moreInfo.setVisibility(View.VISIBLE);
                    // The arrow icon turns to 180 when open and to 360 when closed, which looks
                    // the same as the 0 set on bind.
                    couponHolder.moreLess.setText(Html.fromHtml("<u>Less</u>"));

                    couponHolder.moreLessIcon.setRotation(180);
                    // Uses the position captured when this row was bound, not the holder's current
                    // adapter position.
                    if(couponDatas.get(position).products!=null)
                    {
                        System.out.println("Zomato couponlimit linecount clicked = "+couponHolder.productsHeadDetail.getLineCount());
                        // When the section opens, the products line goes back to one line and its
                        // line count is checked again after layout, the same way as on bind.
                        couponHolder.productsHeadDetail.setMaxLines(1);
                        couponHolder.moreInfo.post(new Runnable() {
                            @Override
                            public void run() {
                                int lineCount=couponHolder.productsHeadDetail.getLineCount();

                                System.out.println("Zomato couponlimit linecount post run clicked= "+couponHolder.productsHeadDetail.getLineCount());
                                if(lineCount>1)
                                {
                                    couponHolder.productsDots.setVisibility(View.VISIBLE);
                                    couponHolder.productsHeadDetail.setOnClickListener(productsHeadListner);

                                }
                                else
                                {
                                    couponHolder.productsHeadDetail.setOnClickListener(null);
                                    couponHolder.productsDots.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } else {
                    couponHolder.moreInfo.setVisibility(View.GONE);
                    couponHolder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
                    couponHolder.moreLessIcon.setRotation(360);
                }

            }
        });


    }

    /**
     * Builds the "Applicable on " prefix through CouponUtil.getStringWithDot; the product names
     * are appended after it in onBindViewHolder.
     */
    private SpannableString getApplicableOnString() {


        return CouponUtil.getStringWithDot(context,"Applicable on ");
    }

    /**
     * Joins the names with ", " and no trailing separator, e.g. ["Pizza", "Pasta"] gives "Pizza,
     * Pasta", one name gives that name alone and an empty list gives "".
     */
    private String getProductString(final ArrayList<String> products) {

        StringBuilder tag = new StringBuilder();
        for(int i=0;i<products.size();i++)
        {

            tag.append(products.get(i));
            if(i!=products.size()-1)
            {
                tag.append(", ");
            }
        }
        System.out.println("Product String = "+tag.toString());
        return tag.toString();
    }

    @Override
    public int getItemCount() {
        return couponDatas.size();
    }

    /**
     * Shared by every row and replaced on every bind that has products; it is installed on a
     * products line only after that line's line count shows more than one line.
     */
    View.OnClickListener productsHeadListner;

    /**
     * Holds one row's views, found once by id, plus two per-row flags; it is also the click
     * handler for the whole row.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView couponCode, validity;
        public TextView couponOffValue,couponOffPercent,couponTitle;
        public LinearLayout couponCodell;
        public LinearLayout moreInfo;
        public TextView offerText;
        public LinearLayout moreLessll;
        public TextView moreLess;
        public RelativeLayout leftPart;
        public TextView productsHeadDetail,productsDots;
        public TextView percent,isApplicableWithOffer,isApplicableWithLoyality,couponLimit;
        public ImageView moreLessIcon;
        public LinearLayout productll;

        public boolean copyPasteFlag;
        /**
         * True while the products line is collapsed to one line; the products click listener flips
         * it.
         */
        public boolean productsFlag;


        public CouponHolder(View itemView) {
            super(itemView);
            copyPasteFlag=true;
            productsFlag=true;

            // A tap anywhere on the row that is not taken by a child's own listener goes to
            // onClick below.
            itemView.setOnClickListener(this);
            validity = (TextView) itemView.findViewById(R.id.validity);
            couponCode = (TextView) itemView.findViewById(R.id.couponCode);
            couponTitle=(TextView)itemView.findViewById(R.id.couponTitle);
            couponOffValue=(TextView)itemView.findViewById(R.id.couponOffValue);
            couponOffPercent=(TextView)itemView.findViewById(R.id.couponOffPercent);

            offerText=(TextView)itemView.findViewById(R.id.offerText);
            percent=(TextView)itemView.findViewById(R.id.percent);
            couponCodell=(LinearLayout)itemView.findViewById(R.id.couponCodell);
            moreLessIcon=(ImageView)itemView.findViewById(R.id.moreLessIcon);
            moreLessll=(LinearLayout) itemView.findViewById(R.id.moreLessll);
            moreLess=(TextView)itemView.findViewById(R.id.moreLess);
            moreInfo=(LinearLayout)itemView.findViewById(R.id.moreInfo);
            leftPart=(RelativeLayout)itemView.findViewById(R.id.leftPart);
            isApplicableWithOffer=(TextView)itemView.findViewById(R.id.isApplicableWithOffer);
            isApplicableWithLoyality=(TextView)itemView.findViewById(R.id.isApplicableWithLoyality);
            couponLimit=(TextView)itemView.findViewById(R.id.couponLimit);

            productsDots=(TextView)itemView.findViewById(R.id.productsDots);
            productsHeadDetail=(TextView)itemView.findViewById(R.id.productsHeadDetail);

            productll=(LinearLayout)itemView.findViewById(R.id.productll);

        }

        @Override
        public void onClick(View v) {
            // 250: hand the coupon code back to the calling activity, 251: copy it to the clipboard
            if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {
                Intent intent = new Intent();
                // getAdapterPosition gives the row's position at tap time; the code travels back
                // under the "couponcode" extra.
                intent.putExtra("couponcode", couponDatas.get(getAdapterPosition()).couponCode);
                System.out.println("<<value of apply coupon in coupon class= "+couponDatas.get(getAdapterPosition()).couponCode);
                System.out.println("CouponHolder.onClick couponcoder ---- " + intent.getStringExtra("couponcode"));
                ((Activity)context).setResult(Activity.RESULT_OK, intent);
                ((Activity)context).finish();
            }
            else if(resultType==CouponUtil.ALLOW_COPY_PASTE)
            {
                CouponUtil.copyTextToClipboardFromString(context,couponDatas.get(getAdapterPosition()).couponCode);
                Toast.makeText(context,"Coupon code copied",Toast.LENGTH_LONG).show();
            }
        }
    }
}
