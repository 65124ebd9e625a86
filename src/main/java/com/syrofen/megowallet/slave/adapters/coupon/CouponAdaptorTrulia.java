/*
 * Binds a list of coupons into a RecyclerView, alternating two row layouts by position parity and
 * tinting each row's badge with one of four colors in rotation. The constructor takes the coupon
 * list from config and the currency symbol from CouponUtil. onBindViewHolder then fills each row's
 * code, title, discount, validity, limit, applicability and product lines, setting the state of
 * every view it touches because holders are recycled. Each row tags its clickable views with its
 * holder, so the listeners find the row to change: Read more shows the extra info, and a product
 * line that wraps expands when tapped. Tapping a row returns its coupon code to the calling
 * Activity or copies it, depending on resultType.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
 * The item count and every bind read couponDatas, which is the same list object that config holds.
 */
public class CouponAdaptorTrulia extends RecyclerView.Adapter<CouponAdaptorTrulia.CouponHolder>{
	private CouponConfig config;
	private Context context;
	private ArrayList<CouponData> couponDatas;
	private String currSymb;
	/**
	 * Chooses what a row tap does in CouponHolder.onClick, and is passed once to
	 * CouponUtil.displayActionInfo.
	 */
	private int resultType;
	/**
	 * Rebuilt on each bind of a row that has products; the posted line-count checks read this
	 * field when they run, not when they are posted.
	 */
	private View.OnClickListener productsHeadListner;


	/**
	 * True until the first bind, so the action info is shown once per adapter instance.
	 */
	private boolean toastFlag;
	public CouponAdaptorTrulia(Context context, CouponConfig config, int resultType) {
		System.out.println("<<<<<<Currency symbol in trulia cons----- ");

		this.config = config;
		this.context = context;
		couponDatas = new ArrayList<CouponData>();
		// The list made on the line above is replaced by config's own list, so config.couponDatas
		// must not be null, or getItemCount throws.
		couponDatas = config.couponDatas;
		currSymb = CouponUtil.getCouponCurrencySymbol(context);
		this.resultType = resultType;
		toastFlag = true;
		System.out.println("<<<<<<Currency symbol ----- " + currSymb);

	}
	
	 @Override
	    public int getItemViewType(int position) {
	        // Even positions use layout one and odd positions use layout two; for example,
	        // position 3 gives type 1, the trulia_two row.
	        return position % 2 == 0 ? 0 : 1;
	    }
	 
	@Override
	public CouponHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// getItemViewType returns only 0 or 1, so one of the two branches always assigns the
		// holder.
		CouponHolder viewHolder = null;
		View v;
		if(viewType == 0){
				v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.megocoupon_row_trulia_one, viewGroup, false);
		 
		 		viewHolder = new CouponHolder(v);
		}else if(viewType == 1){
					 v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.megocoupon_row_trulia_two, viewGroup, false);

					 viewHolder = new CouponHolder(v);
		}
		
		
		return viewHolder;
	}

	
	@Override
	public void onBindViewHolder(final CouponHolder holder,final int pos) {

		System.out.println("<<<<<<<<<<<<<<<<<<<<<Holder ------- " + holder +  "<<<position---- " + holder.getAdapterPosition());
		
		
		
		// Runs on the first bind only; clearing the flag keeps later binds and scrolls from
		// showing it again.
		if(toastFlag){
			CouponUtil.displayActionInfo(context, resultType);
			toastFlag = false;
		}
		
		// The row's background must be a GradientDrawable, or this cast throws. The color cycles
		// every four rows: position 5 gives 5 % 4 = 1, the second color.
		GradientDrawable drawable = (GradientDrawable) holder.upperLeftLinearLayout.getBackground(); 
		int i = (pos%4);
		
		if(i == 0){
			drawable.setColor(context.getResources().getColor(R.color.coupon_leotwo_random_one));
		}else if(i == 1){
			drawable.setColor(context.getResources().getColor(R.color.coupon_leotwo_random_two));

		}else if(i == 2){
			drawable.setColor(context.getResources().getColor(R.color.coupon_leotwo_random_three));

		}else if(i == 3){
			drawable.setColor(context.getResources().getColor(R.color.coupon_leotwo_random_four));

		}	
		
		System.out.println("Position is " + pos);

		// Each tag is the holder itself, so click listeners recover the row from the clicked view
		// with no per-row state.
		holder.productsHeadDetail.setTag(holder);

		holder.moreLessll.setTag(holder);

		holder.couponCodell.setTag(holder);


		final CouponDescription descriptions = couponDatas.get(pos).descriptions;
		// Fills the value template with percentageValue and the currency symbol; the result is
		// shown only when both amounts are present.
		String discount = String.format(context.getResources().getString(R.string.discountValueZomaNewTwo), couponDatas.get(pos).percentageValue, currSymb);
		Spanned percentDiscount = Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercent), couponDatas.get(pos).percentageOff));
		System.out.println("discount = " + discount + "<< = " + percentDiscount);

		holder.moreLess.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));
		holder.moreLessIcon.setBackgroundColor(Color.parseColor(CouponUtil.getThemeColor(context)));
		holder.couponTitle.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));

		// A recycled holder may still carry an expanded product line or open info, so every bind
		// starts from one line, the Read more label and an unrotated icon.
		holder.productsHeadDetail.setMaxLines(1);
		holder.moreLess.setText("Read more");
		holder.moreLessIcon.setRotation(0f);

		// The label was just set to Read more, so each bind starts with moreInfo hidden.
		if(holder.moreLess.getText().toString().equalsIgnoreCase("Read more")){

			holder.moreInfo.setVisibility(View.GONE);


		} else {
			holder.moreInfo.setVisibility(View.VISIBLE);


		}
		String percentOff = couponDatas.get(pos).percentageOff;
		String percentValue = couponDatas.get(pos).percentageValue;


		// If setting these texts throws, the trace is printed and binding goes on with the rest of
		// the row.
		try {
			holder.couponCode.setText(couponDatas.get(pos).couponCode);
			holder.couponTitle.setText(couponDatas.get(pos).couponName);
			holder.offerText.setText(descriptions != null ? descriptions.title : null);

		}catch (Exception ex){
			ex.printStackTrace();
		}
		
		// Both amounts present: show the value line and the percentage.
		if (percentOff != null && (!percentOff.equals("0") ) && percentValue != null && !percentValue.equals("0")) {
			// The checks compare strings, so "0" counts as absent but "0.0" or "00" counts as
			// present.
			System.out.println("position of texts 1" + pos);

			holder.couponOffValue.setVisibility(View.VISIBLE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);
			holder.couponOffValue.setText(discount);
			holder.couponOffPercent.setText(couponDatas.get(pos).percentageOff);
			holder.percent.setText("%");
		}

		else if((percentOff == null || percentOff.equals("0")) && percentValue != null && (!percentValue.equals("0"))) {
			// Only a fixed value: it goes in the large number slot and the currency symbol
			// replaces the percent sign. For example, off "0" and value "50" show 50 followed by
			// currSymb.
			System.out.println("position of texts 2" + pos);
			holder.couponOffValue.setVisibility(View.GONE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);
			holder.percent.setText(currSymb);
			holder.couponOffPercent.setText(couponDatas.get(pos).percentageValue);
		}else if(percentOff != null && !percentOff.equals("0") && (percentValue == null || percentValue.equals("0"))){
			// Only a percentage: off "20" with value null shows 20 followed by %, and the value
			// line is hidden.
			System.out.println("position of texts 3" + pos);
			holder.couponOffValue.setVisibility(View.GONE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);

			holder.couponOffPercent.setText(couponDatas.get(pos).percentageOff);

			holder.percent.setText("%");

		}
		else {
			// Neither amount is present, because each one is null or "0", so both discount views
			// are hidden.
			System.out.println("position of texts 4" + pos);
			holder.couponOffValue.setVisibility(View.GONE);
			holder.couponOffPercent.setVisibility(View.GONE);
		}


		// An endDate of 0 means no expiry. INVISIBLE rather than GONE keeps the row's layout
		// space.
		if(couponDatas.get(pos).endDate != 0){
			holder.validity.setVisibility(View.VISIBLE);
			holder.validity.setText("Valid till " + CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(pos).endDate));
		}else {
			holder.validity.setVisibility(View.INVISIBLE);

		}



	

		// With no descriptions, the limit and applicability views are hidden.
		if(descriptions != null) {

			System.out.println("<<<<<Coupon limit for " + pos + "<<<" + descriptions.couponLimit);

			// A null limit hides its line, so a recycled row does not keep another coupon's limit.
			if(descriptions.couponLimit != null) {
				System.out.println("<<<<<Coupon limit for  is not null " + pos + "<<<" + descriptions.couponLimit);
				String limitString = String.format(context.getResources().getString(R.string.couponLimitNew), descriptions.couponLimit);

				System.out.println("spanned =" + limitString);
				holder.couponLimit.setText(limitString);
				holder.couponLimit.setVisibility(View.VISIBLE);
			}else {
				holder.couponLimit.setVisibility(View.GONE);
			}

			System.out.println("<<<<<Coupon isApplicableWithOffer for " + pos + "<<<" + descriptions.isApplicableWithOffer);

			if(descriptions.isApplicableWithOffer){
				String offerString = context.getResources().getString(R.string.couponApplicableOffersNew);
				holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
				holder.isApplicableWithOffer.setText(offerString);
			}else {
				holder.isApplicableWithOffer.setVisibility(View.GONE);
			}

			System.out.println("<<<<<Coupon isApplicableWithLoyality" + " " + " for " + pos + "<<<" + descriptions.isApplicableWithLoyality);


			// The loyalty flag is a string, and only "1" shows the line; null or any other value
			// hides it.
			if(descriptions.isApplicableWithLoyality != null ){
			if(descriptions.isApplicableWithLoyality.equals("1")){
				String loyaltyString = context.getResources().getString(R.string.couponApplicableLoyaltyNew);
				holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
				holder.isApplicableWithLoyality.setText(loyaltyString);
			}else {
				holder.isApplicableWithLoyality.setVisibility(View.GONE);
			}
			}else {
				holder.isApplicableWithLoyality.setVisibility(View.GONE);

			}


		}else {
			// Hides all three lines so a recycled row shows nothing left from an earlier coupon.
			holder.couponLimit.setVisibility(View.GONE);
			holder.isApplicableWithOffer.setVisibility(View.GONE);
			holder.isApplicableWithLoyality.setVisibility(View.GONE);
		}
		

		System.out.println("<<<<<Coupon products  for " + pos + "<<<" + couponDatas.get(pos).products);

		if(couponDatas.get(pos).products != null) {
			holder.productll.setVisibility(View.VISIBLE);

			String colorString = CouponUtil.getThemeColor(context);

			// Joins the products with commas; for example, ["Rice", "Tea"] becomes "Rice, Tea".
			String productString = getProductString(couponDatas.get(pos).products);

			// Uses the same theme color string that Color.parseColor gets above, so it must be a
			// color that both the font tag and parseColor accept.
			String str = String.format("<font color=\"%s\">%s</font>", colorString, productString);

			str = "<b>"+"<i>"+str+"</i>"+"</b>";
			System.out.println("<<<<<<formatted actual="+str);

			Spanned productsString = Html.fromHtml(str);
			System.out.println("<<<<<productsString="+productsString+"<<<="+getApplicableOnString());

			// TextUtils.concat returns a SpannedString when any piece is Spanned, and
			// productsString is Spanned, which makes this cast hold.
			SpannedString s = (SpannedString) TextUtils.concat(getApplicableOnString(), productsString);
			System.out.println("<<<<<<<<<<<<<<<s="+SpannedString.valueOf(s));

			holder.productsHeadDetail.setText(s);

			// Once laid out, only make the product line expandable if it wraps
			holder.moreInfo.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the count is read after the new text has been laid out. Only a
                    // line that wraps gets the expand listener, so a one-line product text ignores
                    // taps.
                    int lineCount = holder.productsHeadDetail.getLineCount();
                    System.out.println("Zomato couponlimit linecount post run clicked= " +holder.productsHeadDetail.getLineCount());

                    if(lineCount > 1){
                        // By the time this runs, the bind has finished and assigned
                        // productsHeadListner below, so this listener is not null.
                        holder.productsHeadDetail.setOnClickListener(productsHeadListner);
                    }else {
                        holder.productsHeadDetail.setOnClickListener(null);

                    }
                }
            });
			

			// Gets the row from the view's tag, so it acts on whichever holder was tapped.
			// productsFlag true means collapsed, and each tap switches between one line and no
			// line limit.
			productsHeadListner = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CouponHolder couponHolder = (CouponHolder) v.getTag();

					if(couponHolder.productsFlag){
						couponHolder.productsFlag = false;
						couponHolder.productsHeadDetail.setMaxLines(Integer.MAX_VALUE);
						if(couponHolder.productsDots != null){
							couponHolder.productsDots.setVisibility(View.GONE);
						}

					}else {
						couponHolder.productsFlag = true;
						couponHolder.productsHeadDetail.setMaxLines(1);
						if(couponHolder.productsDots != null){
							couponHolder.productsDots.setVisibility(View.VISIBLE);
						}

					}

				}
			};

		}else {
			// Clears a listener left by an earlier coupon that had products.
			holder.productsHeadDetail.setOnClickListener(null);

			holder.productll.setVisibility(View.GONE);
		}



		// Shows or hides moreInfo, using the label and icon rotation to show the state. Opening it
		// also resets the product line to one line and checks again whether it wraps.
		holder.moreLessll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CouponHolder couponHolder = (CouponHolder) v.getTag();

				if(couponHolder.moreInfo.getVisibility() == View.GONE){
					couponHolder.moreInfo.setVisibility(View.VISIBLE);
					couponHolder.moreLess.setText("Less");
					couponHolder.moreLessIcon.setRotation(180f);

					// pos is the position captured when this row was bound.
					if(couponDatas.get(pos).products != null){
						System.out.println("Zomato couponlimit linecount clicked = " +couponHolder.productsHeadDetail.getLineCount());

						couponHolder.productsHeadDetail.setMaxLines(1);
						couponHolder.moreInfo.post(new Runnable() {
							
							@Override
							public void run() {
								int lineCount = couponHolder.productsHeadDetail.getLineCount();
								System.out.println("Zomato couponlimit linecount post run clicked= " +couponHolder.productsHeadDetail.getLineCount());
								
								if(lineCount > 1){
									couponHolder.productsHeadDetail.setOnClickListener(productsHeadListner);

								}else {
									couponHolder.productsHeadDetail.setOnClickListener(null);

								}
								
							}
						});
			
					}

				}else {
					couponHolder.moreInfo.setVisibility(View.GONE);
					couponHolder.moreLess.setText("Read more");
					// A rotation of 360 looks the same as the 0 set on bind.
					couponHolder.moreLessIcon.setRotation(360f);

				}

			}
		});

	}

	@Override
	public int getItemCount() {
		// Reads config's list directly, so the count follows any change to that list.
		return couponDatas.size();
	}


	/**
	 * Puts ", " between items but not after the last; an empty list gives an empty string.
	 */
	private String getProductString(ArrayList<String> products){

		StringBuilder sb = new StringBuilder();
		for(int i=0; i < products.size(); i++ ){
			sb.append(products.get(i));

			if(i != products.size()-1){
				sb.append(", ");
			}


		}



		System.out.println("Product String = " + sb.toString());
		return sb.toString();
	}

	/**
	 * Plain-text prefix placed before the colored product names.
	 */
	private String getApplicableOnString(){
		return "Applicable on ";
	}

	/**
	 * Holds one row's views. The row itself is also its click target for the coupon action.
	 */
	public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		public boolean copyPasteFlag = true;
		/**
		 * True while the product line is collapsed to one line; the products listener switches it.
		 */
		public boolean productsFlag = true;


		public RelativeLayout leftPart;
		public LinearLayout mainUpperLinearLayout;
		public LinearLayout upperLeftLinearLayout;
		public TextView validity;
		public TextView couponCode;
		public TextView offerText;
		public TextView couponTitle;
		public TextView couponOffValue;
		public TextView couponOffPercent;
		public TextView percent;
		public LinearLayout couponCodell;
		public ImageView moreLessIcon;
		public LinearLayout moreLessll;
		public TextView moreLess;
		public LinearLayout moreInfo;
		public TextView isApplicableWithOffer;
		public TextView isApplicableWithLoyality;
		public TextView couponLimit;
		public TextView productsHeadDetail;
		public TextView productsDots;
		public LinearLayout productll;

		public CouponHolder(View itemView) {
			super(itemView);
			System.out.println("<<<<<<<<<<<<<<<<Position -------- " + getOldPosition());

			// A tap on the whole row goes to onClick below.
			itemView.setOnClickListener(this);
			this.mainUpperLinearLayout = (LinearLayout) itemView.findViewById(R.id.mainUpperLinearLayout);
			this.upperLeftLinearLayout = (LinearLayout) itemView.findViewById(R.id.upperLeftLinearLayout);
			this.validity = (TextView) itemView.findViewById(R.id.validity);
			this.couponCode = (TextView) itemView.findViewById(R.id.couponCode);
			this.couponTitle = (TextView) itemView.findViewById(R.id.couponTitle);
			this.couponOffValue = (TextView) itemView.findViewById(R.id.couponOffValue);
			this.couponOffPercent = (TextView) itemView.findViewById(R.id.couponOffPercent);
			this.offerText = (TextView) itemView.findViewById(R.id.offerText);

			this.percent = (TextView) itemView.findViewById(R.id.percent);
			this.couponCodell = (LinearLayout) itemView.findViewById(R.id.couponCodell);
			this.moreLessIcon = (ImageView) itemView.findViewById(R.id.moreLessIcon);
			this.moreLessll = (LinearLayout) itemView.findViewById(R.id.moreLessll);
			this.moreLess = (TextView) itemView.findViewById(R.id.moreLess);
			this.moreInfo= (LinearLayout) itemView.findViewById(R.id.moreInfo);

			this.isApplicableWithOffer = (TextView) itemView.findViewById(R.id.isApplicableWithOffer);
			this.isApplicableWithLoyality = (TextView) itemView.findViewById(R.id.isApplicableWithLoyality);
			this.couponLimit = (TextView)itemView.findViewById(R.id.couponLimit);
			this.productsHeadDetail = (TextView) itemView.findViewById(R.id.productsHeadDetail);

			// productsDots is never looked up here, so the products listener skips it unless it is
			// assigned elsewhere.
			this.productll = (LinearLayout) itemView.findViewById(R.id.productll);


		}

		@Override
		public void onClick(View v) {
			System.out.println("<<<<<<<<<<<<<<<<Position  clicked -------- " + getAdapterPosition());


			// Needs context to be an Activity. It returns the coupon code under the extra
			// "couponcode" with RESULT_OK, then finishes the Activity.
			if(resultType == CouponUtil.FINISH_AND_GET_RESULT){
				Intent returnIntent = new Intent();
				returnIntent.putExtra("couponcode", couponDatas.get(getAdapterPosition()).couponCode);
				((Activity)context).setResult(Activity.RESULT_OK,returnIntent);
				((Activity)context).finish();


			}else if(resultType == CouponUtil.ALLOW_COPY_PASTE){
				// Copies the code and confirms it; any other resultType makes a row tap do
				// nothing.
				CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(getAdapterPosition()).couponCode);
				Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();

			}


		}
	}



	
}
