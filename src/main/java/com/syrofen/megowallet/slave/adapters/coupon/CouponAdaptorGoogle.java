/*
 * Binds a list of coupon records to RecyclerView rows, each with a code, title, discount badge,
 * validity date and an expandable details panel. onBindViewHolder resets each recycled row, fills
 * it from the CouponData at that position, and attaches click handlers that find their row through
 * the view tag. The details toggle posts a check after layout that decides whether the product
 * line gets an ellipsis and a tap-to-expand listener, shared through the productsHeadListner
 * field. Tapping a row either returns its code to the calling Activity or copies it, depending on
 * the result type given to the constructor.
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
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;
import com.syrofen.megowallet.slave.rest.incoming.CouponData;
import com.syrofen.megowallet.slave.rest.incoming.CouponDescription;
import com.syrofen.megowallet.slave.utillity.CouponUtil;

import java.util.ArrayList;

public class CouponAdaptorGoogle extends RecyclerView.Adapter<CouponAdaptorGoogle.CouponHolder> {

	/**
	 * Holds the same list object as config.couponDatas rather than a copy, so getItemCount and
	 * every bind read config's current list.
	 */
	private ArrayList<CouponData> couponDatas;
	private CouponConfig config;
	private Context context;
	/**
	 * Mode passed in as type; it decides both the one-time info message and what a row tap does in
	 * CouponHolder.onClick.
	 */
	private int resultType;
	/**
	 * True until the first bind, so CouponUtil.displayActionInfo runs once per adapter instance
	 * rather than once per row.
	 */
	private boolean toastFlag;

	public CouponAdaptorGoogle(Context context,CouponConfig config,int type) {
		this.config = config;
		this.context = context;
		couponDatas = new ArrayList<CouponData>();
		couponDatas = config.couponDatas;
		this.resultType = type;
		toastFlag = true;
	}

	@Override
	public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself; the parent is still
		// passed so layout params from the row XML apply.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.megocoupon_row_google, parent, false);
		return new CouponHolder(view);
	}

	@Override
	public void onBindViewHolder(final CouponHolder holder,  final int position) {
		if(toastFlag) {
			CouponUtil.displayActionInfo(context, resultType);
			toastFlag = false;
		}
		System.out.println("Position is "+position);
		// Storing the holder as the tag lets the click listeners below recover the row from the
		// clicked view instead of capturing the binding position, which changes as rows are
		// recycled.
		holder.productsHeadDetail.setTag(holder);
		holder.moreLessll.setTag(holder);
		holder.couponCode.setTag(holder);

		holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
		
		holder.couponOffPercent.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));
		holder.percent.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));

		System.out.println("<<<<<<<onBindViewHolder called");
		// A recycled holder may still show the expanded state of another coupon, so the product
		// line, arrow, link text and details panel are reset to collapsed before the data is
		// filled in.
		holder.productsHeadDetail.setEllipsize(null);
		holder.productsHeadDetail.setMaxLines(1);
		holder.moreLessIcon.setRotation(0);
		holder.moreLessIcon.setImageResource(R.drawable.coupon_arrow_white_new);
		holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
		
		holder.moreInfo.setVisibility(View.GONE);
		
			// Background cycles through three colors by position, e.g. position 4 gives 4 % 3 = 1
			// and the second color; the code strip and details panel match the bottom bar.
			switch(position % 3){
			case 0:holder.linearLayoutBottom.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_one));
			holder.couponCode.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_one));
			holder.moreInfo.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_one));
			break;
			case 1:holder.linearLayoutBottom.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_two));
			holder.couponCode.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_two));
			holder.moreInfo.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_two));
			break;
			case 2:holder.linearLayoutBottom.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_three));
			holder.couponCode.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_three));
			holder.moreInfo.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_three));
			break;
			}
			
			CouponDescription descriptions = couponDatas.get(position).descriptions;
			// Both strings are formatted up front from resource templates, although only the first
			// branch below shows discountValueText.
			String discountValueText = String.format(context.getResources().getString(R.string.discountValueZomaNew), couponDatas.get(position).percentageValue);
			Spanned discountPercentText = Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercent), couponDatas.get(position).percentageOff));
			System.out.println("discount = "+discountValueText+"<< = "+discountPercentText);
			
			String percentageOff = couponDatas.get(position).percentageOff;
			String percentageValue = couponDatas.get(position).percentageValue;
			
			// The text setters are wrapped so a failure for one row does not stop the rest of the
			// binding; a null description shows an empty offer text.
			try {
				holder.couponCode.setText(couponDatas.get(position).couponCode);
				holder.couponTitle.setText(couponDatas.get(position).couponName);
				holder.offerText.setText(descriptions != null ? descriptions.title : null);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			//Setting percent text
			if ((percentageOff != null && !percentageOff.equals("0")) && percentageValue != null && !percentageValue.equals("0")) {
				System.out.println("position of texts 1"+position);
				holder.couponOffValue.setVisibility(View.VISIBLE);
				holder.couponOffPercent.setVisibility(View.VISIBLE);
				holder.couponOffValue.setText(discountValueText);
				holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
				holder.percent.setText("%");
			} else if((percentageOff == null || percentageOff.equals("0")) && percentageValue != null && !percentageValue.equals("0")){
				System.out.println("position of texts 2"+position);
				holder.couponOffValue.setVisibility(View.GONE);
				holder.couponOffPercent.setVisibility(View.VISIBLE);
				holder.percent.setText("Rs");
				holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);
			}else if((percentageOff != null && !percentageOff.equals("0") && (percentageValue == null || percentageValue.equals("0")))){
				System.out.println("position of texts 3"+position);
				holder.couponOffValue.setVisibility(View.GONE);
				holder.couponOffPercent.setVisibility(View.VISIBLE);
				holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
				holder.percent.setText("%");
			}
			else{
				System.out.println("position of texts 4"+position);
				holder.couponOffValue.setVisibility(View.GONE);
				holder.couponOffPercent.setVisibility(View.GONE);
				
			}
			

			// endDate is a millisecond timestamp; zero means there is no end date and hides the
			// validity line.
			if(couponDatas.get(position).endDate!=0){
			holder.validity.setVisibility(View.VISIBLE);
			holder.validity.setText("Valid till "+CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
			}else{
				holder.validity.setVisibility(View.GONE);
			}

			SpannableString spanned;
			
			// When descriptions is null, the limit and applicability views are hidden.
			if(descriptions!=null){

				System.out.println("<<<<<Coupon limit for "+position+"<<<"+descriptions.couponLimit);
				if(descriptions.couponLimit!=null){
					System.out.println("<<<<<Coupon limit for  is not null "+position+"<<<"+descriptions.couponLimit);
					// Each detail line goes through CouponUtil.getStringWithDotColor with white,
					// matching the "Applicable on " prefix used for products.
					String text = String.format(context.getResources().getString(R.string.couponLimitNew),descriptions.couponLimit);
					spanned  = CouponUtil.getStringWithDotColor(context, text, "#ffffff");
					System.out.println("spanned ="+spanned);
					holder.couponLimit.setText(spanned);
					holder.couponLimit.setVisibility(View.VISIBLE);
				}else{
					holder.couponLimit.setVisibility(View.GONE);
				}

				System.out.println("<<<<<Coupon isApplicableWithOffer for "+position+"<<<"+descriptions.isApplicableWithOffer);
				if(descriptions.isApplicableWithOffer){
					String isApplicableText = context.getResources().getString(R.string.couponApplicableOffersNew);
					SpannableString span = CouponUtil.getStringWithDotColor(context, isApplicableText, "#ffffff");
					holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
					holder.isApplicableWithOffer.setText(span);
				}else{
					holder.isApplicableWithOffer.setVisibility(View.GONE);
				}

				System.out.println("<<<<<Coupon isApplicableWithLoyality  for "+position+"<<<"+descriptions.isApplicableWithLoyality);
				// Only the exact string "1" counts as applicable with loyalty; null or any other
				// value hides the line.
				if(descriptions.isApplicableWithLoyality!=null){
					if(descriptions.isApplicableWithLoyality.equals("1")){
						String isApplicableText = context.getResources().getString(R.string.couponApplicableLoyaltyNew);
						SpannableString loyality = CouponUtil.getStringWithDotColor(context, isApplicableText, "#ffffff");
						holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
						holder.isApplicableWithLoyality.setText(loyality);
					}else{
						holder.isApplicableWithLoyality.setVisibility(View.GONE);
					}
				}else{
					holder.isApplicableWithLoyality.setVisibility(View.GONE);
				}

			}else{
				holder.couponLimit.setVisibility(View.GONE);
				holder.isApplicableWithOffer.setVisibility(View.GONE);
				holder.isApplicableWithLoyality.setVisibility(View.GONE);
			}
			
			System.out.println("<<<<<Coupon products  for "+position+"<<<"+couponDatas.get(position).products);
			if(couponDatas.get(position).products!=null){
			holder.productll.setVisibility(View.VISIBLE);
			// Products are joined by getProductString, e.g. ["Rice", "Dal"] becomes "Rice, Dal",
			// then wrapped in bold italic yellow HTML before being appended to the prefix.
			String actual = "<b><i>"+String.format("<font color=\"%s\">%s</font>", "#fed600", getProductString(couponDatas.get(position).products))+"</i></b>";
			System.out.println("<<<<<<formatted actual="+actual);
			Spanned productsString = Html.fromHtml(actual);
			System.out.println("<<<<<productsString="+productsString+"<<<="+getApplicableOnString());
			// The cast relies on TextUtils.concat returning a SpannedString when any part is
			// Spanned, which both parts are here.
			SpannedString s = (SpannedString) TextUtils.concat(getApplicableOnString(), productsString);
			System.out.println("<<<<<<<<<<<<<<<s="+SpannedString.valueOf(s));
			holder.productsHeadDetail.setText(s);

			// Assigned to the adapter-wide field, not to the view; it is attached only later by
			// the details toggle once the text is known to wrap. Because it reads the row from the
			// tag, the one listener instance serves whichever row it is attached to.
			productsHeadListner = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CouponHolder holder = (CouponHolder) v.getTag();
					// productsFlag true means the line is collapsed to one ellipsized line; a tap
					// switches between that and showing all lines.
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
			}else{
				holder.productll.setVisibility(View.GONE);
				// Without products there is nothing to expand, so any listener left from a
				// previous coupon on this recycled view is removed.
				holder.productsHeadDetail.setOnClickListener(null);
			}
			
			

			// A new listener is set on every bind; it also reads the row from the tag, so it acts
			// on the holder currently shown.
			holder.moreLessll.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								CouponHolder holder = (CouponHolder) v.getTag();
								if(holder.moreInfo.getVisibility() == View.GONE)
								{
									holder.isMoreInfoVisible = true;
									holder.moreLessIcon.setRotation(180);
									holder.moreInfo.setVisibility(View.VISIBLE);
									holder.moreLess.setText(Html.fromHtml("<u>Less</u>"));
									// line count is only known after layout
									holder.moreInfo.post(new Runnable() {
										public void run() {
											// More than one line means the full list does not fit,
											// so it is cut with an ellipsis and made tappable; a
											// single line needs neither.
											if(holder.productsHeadDetail.getLineCount()>1){
											holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
											holder.productsHeadDetail.setOnClickListener(productsHeadListner);
											}else{
												holder.productsHeadDetail.setEllipsize(null);
												holder.productsHeadDetail.setOnClickListener(null);
											}
										}
									});
								}else
								{
									holder.isMoreInfoVisible = false;
									holder.moreInfo.setVisibility(View.GONE);
									// 360 degrees looks the same as the 0 used at bind time,
									// pointing the arrow back to its collapsed direction.
									holder.moreLessIcon.setRotation(360);
									// Closing the panel also drops the tap-to-expand behaviour;
									// reopening it runs the line-count check again.
									holder.productsHeadDetail.setEllipsize(null);
									holder.productsHeadDetail.setOnClickListener(null);
									holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
								}
							}
						});
	}

	@Override
	public int getItemCount() {
		// The row count is the size of the shared list, so a null list from config fails here.
		return couponDatas.size();
	}

	/**
	 * Builds the white "Applicable on " prefix fresh on each call; it is placed before the product
	 * names.
	 */
	private SpannableString getApplicableOnString(){
		return CouponUtil.getStringWithDotColor(context, "Applicable on ", "#FFFFFF");
	}

	/**
	 * Holds the row's views plus per-row toggle flags; the whole row view is its own click target.
	 */
	public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		public boolean isMoreInfoVisible;
		public LinearLayout upperPart;
		public TextView couponCode,couponTitle,couponOffValue,couponOffPercent, percent;
		public TextView validity;
		public TextView offerText;
		public LinearLayout moreLessll;
		public TextView moreLess;
		public ImageView moreLessIcon;
		public LinearLayout linearLayoutBottom;
		public LinearLayout moreInfo;
		public TextView isApplicableWithOffer;
		public TextView isApplicableWithLoyality;
		public TextView productsHeadDetail;
		public LinearLayout productll;
		public boolean productsFlag = true;
		public boolean copyPasteFlag = true;
		public TextView couponLimit;
		/**
		 * Looks up each child view once so binding does not search the layout again.
		 */
		public CouponHolder(View view) {
			super(view);
			view.setOnClickListener(this);
			this.validity = (TextView) view.findViewById(R.id.validity);
			this.couponCode = (TextView) view.findViewById(R.id.couponCode);
			this.couponTitle = (TextView) view.findViewById(R.id.couponTitle);
			this.couponOffValue = (TextView) view.findViewById(R.id.couponOffValue);
			this.couponOffPercent = (TextView) view.findViewById(R.id.couponOffPercent);
			this.percent = (TextView) view.findViewById(R.id.percent);
			this.offerText = (TextView) view.findViewById(R.id.offerText);
			this.moreLessll = (LinearLayout) view.findViewById(R.id.moreLessll);
			this.moreLessIcon = (ImageView) view.findViewById(R.id.moreLessIcon);
			this.moreLess = (TextView) view.findViewById(R.id.moreLess);
			this.linearLayoutBottom = (LinearLayout) view.findViewById(R.id.linearLayoutBottom);
			this.moreInfo = (LinearLayout) view.findViewById(R.id.moreInfo);
			this.isApplicableWithOffer = (TextView)view.findViewById(R.id.isApplicableWithOffer);
			this.isApplicableWithLoyality = (TextView)view.findViewById(R.id.isApplicableWithLoyality);
			this.couponLimit = (TextView) view.findViewById(R.id.couponLimit);
			this.productsHeadDetail = (TextView)view.findViewById(R.id.productsHeadDetail);
			this.productll = (LinearLayout) view.findViewById(R.id.productll);
		}

		/**
		 * A result type matching neither mode makes a row tap do nothing.
		 */
		@Override
		public void onClick(View v) {
			// 250: hand the chosen code back to the caller, 251: copy it to the clipboard
			if(resultType == CouponUtil.FINISH_AND_GET_RESULT){
				Intent intent = new Intent();
				// getAdapterPosition gives the row's current index at tap time. The cast requires
				// the context passed to the constructor to be an Activity, which is finished with
				// the code in the "couponcode" extra.
				intent.putExtra("couponcode", couponDatas.get(this.getAdapterPosition()).couponCode);
				((Activity) context).setResult(Activity.RESULT_OK,intent);
				((Activity) context).finish();
			}else if(resultType == CouponUtil.ALLOW_COPY_PASTE){
				// Copies the tapped row's code and confirms with a long toast.
				CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(this.getAdapterPosition()).couponCode);
				Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Joins the names with ", " and no trailing separator; an empty list gives "", and the caller
	 * checks for a null list before calling.
	 */
	private String getProductString(ArrayList<String> pro){
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < pro.size(); i++) {
			builder.append(pro.get(i));
			if(i!=pro.size()-1){
				builder.append(", ");
			}
		}
		System.out.println("Product String = " +builder.toString());
		return builder.toString();
	}
	/**
	 * Set by onBindViewHolder for rows with products and read from the posted runnable in the
	 * details toggle; null until a coupon with products has been bound.
	 */
	private View.OnClickListener productsHeadListner;
}
