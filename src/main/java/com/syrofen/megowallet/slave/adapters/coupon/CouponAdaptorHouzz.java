/*
 * Binds each coupon in a CouponConfig's coupon list to a RecyclerView row and decides what a tap
 * on a row does. onBindViewHolder fills the row with the coupon's code, title, discount lines,
 * validity date, limit, applicability notes and product list, choosing which views show from the
 * coupon's values. It also wires two expand/collapse toggles whose listeners reach sibling views
 * through the holder stored as the clicked view's tag. The adapter keeps resultType, which
 * CouponHolder.onClick reads to return the coupon code to the calling Activity or copy it to the
 * clipboard. toastFlag is also shared state, so CouponUtil.displayActionInfo runs only on the
 * first bind.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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

public class CouponAdaptorHouzz extends RecyclerView.Adapter<CouponAdaptorHouzz.CouponHolder> {

	private Context context;
	
	/**
	 * Holds the coupons shown, read by position in binding, item counting and row taps.
	 */
	private ArrayList<CouponData> couponDatas;

	private CouponConfig config;

	/**
	 * Checked against CouponUtil.FINISH_AND_GET_RESULT and CouponUtil.ALLOW_COPY_PASTE in
	 * CouponHolder.onClick; any other value makes a row tap do nothing.
	 */
	private int resultType;

	/**
	 * Starts true and is cleared on the first bind, so the action info is shown once per adapter
	 * instance rather than once per row.
	 */
	private boolean toastFlag;

	/**
	 * Read once here and passed as the second format argument to both amount strings in
	 * onBindViewHolder.
	 */
	private String currSymb;

	public CouponAdaptorHouzz(Context context, CouponConfig configData,
			int resultType) {

		this.config = configData;

		this.context = context;

		this.resultType = resultType;

		couponDatas = new ArrayList<CouponData>();

		// The adapter shares the list object held by configData, so each bind and count reads
		// whatever that list contains at the time.
		couponDatas = configData.couponDatas;

		toastFlag = true;

		currSymb = CouponUtil.getCouponCurrencySymbol(context);

	}

	@Override
	public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		System.out.println("created CouponAdaptorHouzz");
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.megocoupon_row_houzz, parent, false);
		CouponHolder couponHolder = new CouponHolder(view);
		return couponHolder;
	}

	@Override
	public void onBindViewHolder(final CouponHolder holder,
			final int position) {

		// Runs on the first bind of any row, whichever position that is.
		if (toastFlag) {

			CouponUtil.displayActionInfo(context, resultType);

			toastFlag = false;

		}
		System.out.println("created onBind CouponAdaptorHouzz");
		System.out.println("Position is " + position);

		// Each clickable view carries its holder as a tag so the listeners below can reach the
		// other views of the same row from the clicked view alone.
		holder.productsHeadDetail.setTag(holder);
		holder.moreLessll.setTag(holder);

		holder.couponCode.setTag(holder);

		System.out.println("<<<<<<<onBindViewHolder called");

		// Recycled holders may arrive expanded from another row, so the details are collapsed and
		// the link text reset on every bind.
		holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
		holder.moreInfo.setVisibility(View.GONE);

		CouponDescription couponDescription = couponDatas.get(position).descriptions;
		// Both strings are built before the branches below; discountValue fills
		// discountValueDynamic with percentageValue and the currency symbol, and discountPercent
		// fills discountPercent with percentageOff and parses the result as HTML.
		String discountValue = String.format(
						context.getResources()
								.getString(R.string.discountValueDynamic),
						couponDatas.get(position).percentageValue,currSymb);
		Spanned discountPercent = Html.fromHtml(String.format(
				context.getResources()
						.getString(R.string.discountPercent),
				couponDatas.get(position).percentageOff));
		System.out.println("discount = " + discountValue + "<< = "
				+ discountPercent);

		// Color.parseColor throws IllegalArgumentException for a theme color string it cannot
		// parse, failing the bind. The couponCode background's current drawable must be a
		// GradientDrawable for the dashed stroke cast.
		holder.moreLessIcon.setBackgroundColor(Color.parseColor(CouponUtil
				.getThemeColor(context)));
		holder.moreLess.setTextColor(Color.parseColor(CouponUtil
				.getThemeColor(context)));
		holder.couponOffPercent.setTextColor(Color.parseColor(CouponUtil
				.getThemeColor(context)));
		holder.couponOffValue.setTextColor(Color.parseColor(CouponUtil
				.getThemeColor(context)));
		
		((GradientDrawable) holder.couponCode.getBackground().getCurrent())
				.setStroke(1, Color.parseColor(CouponUtil
						.getThemeColor(context)),10, 10);
		holder.couponCode.setTextColor(Color.parseColor(CouponUtil
				.getThemeColor(context)));

		// Amounts are strings and only the literal "0" counts as zero, so "0.0" or "00" takes the
		// non-zero path.
		String percentageOff = couponDatas.get(position).percentageOff;
		String percentageValue = couponDatas.get(position).percentageValue;

		holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
		// A coupon without descriptions shows an empty offerText.
		try{
			holder.couponCode.setText(couponDatas.get(position).couponCode);
			holder.couponTitle.setText(couponDatas.get(position).couponName);
			holder.offerText.setText(couponDescription != null ? couponDescription.title : null);
		}catch(Exception e){
			e.printStackTrace();
		}

		// Both amounts non-zero shows the value line and the percent line; a null percentageValue
		// counts as no value in this and the next branches.
		if (percentageOff != null && !percentageOff.equals("0") && percentageValue != null && !percentageValue.equals("0")) {
			System.out.println("position of texts 1" + position);
			holder.couponOffValue.setVisibility(View.VISIBLE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);
			holder.couponOffValue.setText(discountValue);
			holder.couponOffPercent.setText(discountPercent);
		}else if((percentageOff == null || percentageOff.equals("0")) && percentageValue != null && !percentageValue.equals("0")){
			System.out.println("position of texts 2" + position);
			holder.couponOffValue.setVisibility(View.VISIBLE);
			holder.couponOffPercent.setVisibility(View.GONE);
			holder.couponOffValue.setText(String.format(
							context.getResources().getString(
									R.string.couponFlatOffDynamic),
							couponDatas.get(position).percentageValue,currSymb));
		}else if(percentageOff != null && !percentageOff.equals("0") && (percentageValue == null || percentageValue.equals("0"))){
			System.out.println("position of texts 3" + position);
			holder.couponOffValue.setVisibility(View.GONE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);
			holder.couponOffPercent.setText(discountPercent);
		}else {
			// Neither amount is usable, so both discount lines are hidden.
			System.out.println("position of texts 4" + position);
			holder.couponOffValue.setVisibility(View.GONE);
			holder.couponOffPercent.setVisibility(View.GONE);
		}

		// An endDate of 0 means no expiry line; any other value is passed to CouponUtil as
		// milliseconds and prefixed with "Valid till ".
		if (couponDatas.get(position).endDate != 0) {
			holder.validity.setVisibility(View.VISIBLE);
			holder.validity.setText("Valid till "
					+ CouponUtil
							.getDateFromMilliInddmmmyyyy(couponDatas
									.get(position).endDate));
		} else {
			holder.validity.setVisibility(View.GONE);
		}

		// With no description, couponLimit and the two applicability views are hidden.
		if (couponDescription != null) {

			System.out.println("<<<<<Coupon limit for " + position + "<<<"
					+ couponDescription.couponLimit);
			// The limit is formatted into couponLimitNew and passed through
			// CouponUtil.getStringWithDot before display.
			if (couponDescription.couponLimit != null) {

				System.out.println("<<<<<Coupon limit for  is not null "
						+ position + "<<<" + couponDescription.couponLimit);

				SpannableString spannedString = CouponUtil.getStringWithDot(
						context, String.format(context.getResources()
								.getString(R.string.couponLimitNew),
								couponDescription.couponLimit));
				System.out.println("spanned =" + spannedString);

				holder.couponLimit.setText(spannedString);

				holder.couponLimit.setVisibility(View.VISIBLE);
			} else {
				holder.couponLimit.setVisibility(View.GONE);
			}

			System.out.println("<<<<<Coupon isApplicableWithOffer for "
					+ position + "<<<"
					+ couponDescription.isApplicableWithOffer);

			// This flag is a boolean, while the loyalty flag below is a string that shows its note
			// only when it equals exactly "1"; null, "0" or any other text hides it.
			if (couponDescription.isApplicableWithOffer) {
				SpannableString string = CouponUtil.getStringWithDot(context,
						context.getResources().getString(
								R.string.couponApplicableOffersNew));
				holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
				holder.isApplicableWithOffer.setText(string);
			} else {
				holder.isApplicableWithOffer.setVisibility(View.GONE);
			}

			System.out
					.println("<<<<<Coupon isApplicableWithLoyality  for "
							+ position
							+ "<<<"
							+ couponDescription.isApplicableWithLoyality);

			if (couponDescription.isApplicableWithLoyality != null) {
				if (couponDescription.isApplicableWithLoyality.equals("1")) {
					SpannableString string = CouponUtil.getStringWithDot(context,
							context.getResources().getString(R.string.couponApplicableLoyaltyNew));
					holder.isApplicableWithLoyality
							.setVisibility(View.VISIBLE);
					holder.isApplicableWithLoyality.setText(string);
				} else {
					holder.isApplicableWithLoyality.setVisibility(View.GONE);
				}
			}else{
				holder.isApplicableWithLoyality.setVisibility(View.GONE);
			}

		} else {
			holder.couponLimit.setVisibility(View.GONE);
			holder.isApplicableWithOffer.setVisibility(View.GONE);
			holder.isApplicableWithLoyality.setVisibility(View.GONE);
		}

		System.out.println("<<<<<Coupon products  for " + position + "<<<"
				+ couponDatas.get(position).products);

		// When products is null the whole product section is hidden and the toggle listener is
		// removed, so a recycled holder keeps no listener from an earlier row.
		if (couponDatas.get(position).products != null) {

			holder.productll.setVisibility(View.VISIBLE);

			Spanned productSpanned = Html.fromHtml(context.getResources()
					.getString(R.string.couponCategories));

			holder.productsHead.setText(CouponUtil.getStringWithDot(context,
					"Applicable on "));

			// For products [A, B, C, D] the header shows "A,B" underlined, bold and italic,
			// productsMore gets "C,D", and tapping the header shows or hides productsMore. For [A,
			// B] the header shows "A,B" and there is no toggle.
			holder.productsHeadDetail.setText(Html.fromHtml("<u><b><i>"
					+ getUpperProductString(couponDatas.get(position).products)
					+ "</i></b></u>"));

			if (couponDatas.get(position).products.size() > 2) {

				holder.productsMore
						.setText(Html
								.fromHtml("<u><b><i>"
										+ getLowerProductString(couponDatas
												.get(position).products)
										+ "</i></b></u>"));

				holder.productsHeadDetail
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {

								CouponHolder tag = (CouponHolder) view.getTag();

								// Only VISIBLE and GONE are swapped; a view left INVISIBLE stays
								// as it is.
								if (tag.productsMore.getVisibility() == View.VISIBLE) {
									tag.productsMore.setVisibility(View.GONE);
								} else if (tag.productsMore.getVisibility() == View.GONE) {
									tag.productsMore
											.setVisibility(View.VISIBLE);
								}
							}
						});

			} else {
				holder.productsHeadDetail.setOnClickListener(null);
				holder.productsMore.setVisibility(View.GONE);
			}
		} else {
			holder.productll.setVisibility(View.GONE);
			holder.productsHeadDetail.setOnClickListener(null);
			holder.productsMore.setVisibility(View.GONE);
		}

		// Attached on every bind. A tap always hides productsMore first, then opens or closes
		// moreInfo, switching the link text and rotating the icon to 180 when open and 360 when
		// closed.
		holder.moreLessll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				CouponHolder tag = (CouponHolder) view.getTag();
				
				tag.productsMore.setVisibility(View.GONE);
				if (tag.moreInfo.getVisibility() == View.GONE)
				{
					tag.moreInfo.setVisibility(View.VISIBLE);
					tag.moreLess.setText(Html.fromHtml("<u>Less</u>"));
					tag.moreLessIcon.setRotation(180);
				}
				else
				{
					tag.moreInfo.setVisibility(View.GONE);
					tag.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
					tag.moreLessIcon.setRotation(360);
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		return couponDatas.size();
	}

	/**
	 * Looks up every row view once at creation; the whole row is its own click target through
	 * onClick.
	 */
	public class CouponHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		public TextView validity, couponCode, couponTitle, couponOffValue,
				couponOffPercent, couponLimit, isApplicableWithOffer,
				isApplicableWithLoyality, offerText, moreLess, productsHead,
				productsMore, productsHeadDetail;
		public ImageView moreLessIcon;
		public LinearLayout moreInfo, moreLessll, productll;
		public boolean copyPasteFlag = true;

		public CouponHolder(View view) {
			super(view);

			view.setOnClickListener(this);
			validity = (TextView) view.findViewById(R.id.validity);
			couponCode = (TextView) view.findViewById(R.id.couponCode);
			couponTitle = (TextView) view.findViewById(R.id.couponTitle);
			couponOffValue = (TextView) view.findViewById(R.id.couponOffValue);
			couponOffPercent = (TextView) view
					.findViewById(R.id.couponOffPercent);
			offerText = (TextView) view.findViewById(R.id.offerText);
			moreLess = (TextView) view.findViewById(R.id.moreLess);
			moreLessll = (LinearLayout) view.findViewById(R.id.moreLessll);
			moreLessIcon = (ImageView) view.findViewById(R.id.moreLessIcon);
			moreInfo = (LinearLayout) view.findViewById(R.id.moreInfo);
			isApplicableWithOffer = (TextView) view
					.findViewById(R.id.isApplicableWithOffer);
			isApplicableWithLoyality = (TextView) view
					.findViewById(R.id.isApplicableWithLoyality);
			couponLimit = (TextView) view.findViewById(R.id.couponLimit);
			productsHead = (TextView) view.findViewById(R.id.productsHead);
			productsHeadDetail = (TextView) view
					.findViewById(R.id.productsHeadDetail);
			productsMore = (TextView) view.findViewById(R.id.productsMore);
			productll = (LinearLayout) view.findViewById(R.id.productll);
			

		}

		@Override
		public void onClick(View view) {
			// Return path: the code is put under the "couponcode" extra with RESULT_OK and the
			// screen finishes; context must be an Activity here or the cast throws
			// ClassCastException.
			if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("couponcode",
						couponDatas.get(getAdapterPosition()).couponCode);

				((Activity) context).setResult(Activity.RESULT_OK,
						resultIntent);

				((Activity) context).finish();
			} else if (resultType == CouponUtil.ALLOW_COPY_PASTE) {
				// Copy path: the code goes to the clipboard and a long toast confirms it, leaving
				// the screen open.
				CouponUtil.copyTextToClipboardFromString(context,
						couponDatas.get(getAdapterPosition()).couponCode);

				Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG)
						.show();

			}
		}
	}

	// First two products, comma separated; the rest go to getLowerProductString
	private String getUpperProductString(ArrayList<String> products) {

		StringBuilder builder = new StringBuilder();

		if (products.size() > 2) {

			builder.append(products.get(0)).append(",").append(products.get(1));

			return builder.toString();
		} else {
			// Two or fewer products are joined with commas and no trailing comma; an empty list
			// gives an empty string.
			for (int index = 0; index < products.size(); index++) {
				if (index != products.size() - 1) {
					builder.append(products.get(index) + ",");
				} else {
					builder.append(products.get(index));
				}

			}

			return builder.toString();
		}
	}

	/**
	 * Joins the products from index 2 onward with commas. With two or fewer it returns the literal
	 * "categories"; onBindViewHolder calls it only when there are more than two products.
	 */
	private String getLowerProductString(ArrayList<String> products) {

		StringBuilder builder = new StringBuilder();

		if (products.size() > 2) {

			for (int index = 2; index < products.size(); index++) {
				if (index != products.size() - 1) {
					builder.append(products.get(index) + ",");
				} else {
					builder.append(products.get(index));
				}

			}

			return builder.toString();
		} else {
			return "categories";
		}
	}
}
