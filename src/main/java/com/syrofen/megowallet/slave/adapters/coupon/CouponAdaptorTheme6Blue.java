/*
 * Shows a list of coupons from a CouponConfig as RecyclerView rows, filling each row's code,
 * title, discount, validity, conditions and product list. onCreateViewHolder inflates a row and
 * CouponHolder looks up its views once, and onBindViewHolder then fills them and attaches the
 * click handlers. Each row view stores its holder as a tag, so the listeners can find the row's
 * holder from the clicked view alone. The resultType given at construction decides what a tap on a
 * row does: return the code to the calling Activity, or copy it to the clipboard.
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
import com.syrofen.megowallet.slave.utillity.CouponPreference;
import com.syrofen.megowallet.slave.utillity.CouponUtil;

import java.util.ArrayList;

public class CouponAdaptorTheme6Blue extends RecyclerView.Adapter<CouponAdaptorTheme6Blue.CouponHolder> {

	private String currencySymbol;
	private String currencyType;
	/**
	 * Holds the same list object as config.couponDatas, so it must be non-null before getItemCount
	 * is first called.
	 */
	private ArrayList<CouponData> couponDatas;
	private Context context;
	private CouponPreference couponPreference;
	private CouponConfig config;
	private int resultType;

	/**
	 * Starts true so that the action hint from CouponUtil.displayActionInfo is shown only on the
	 * first bind of this adapter, not on every row.
	 */
	private boolean toastFlag;
	/**
	 * One listener shared by every row with products; it finds the row through the clicked view's
	 * tag, so a single instance serves any row.
	 */
	private View.OnClickListener productsHeadListner;

	public CouponAdaptorTheme6Blue(Context context, CouponConfig config,int resultType) {
		super();
		this.config = config;
		this.context = context;
		couponDatas = new ArrayList<CouponData>();
		// Replaces the empty list made on the line above, so the adapter reads and counts the
		// config's own list.
		couponDatas = config.couponDatas;

		couponPreference = CouponPreference.getInstance(context);
		currSymb = CouponUtil.getCouponCurrencySymbol(context);
		this.resultType = resultType;
		toastFlag = true;

	}

	private String currSymb;

	@Override
	public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.megocoupon_row_theme6blue, parent, false);

		return new CouponHolder(view);
	}

	@Override
	public void onBindViewHolder(final CouponHolder holder, final int position) {
		System.out.println("Position is " + position);
		if (toastFlag) {
			CouponUtil.displayActionInfo(context, resultType);
			toastFlag = false;
		}
		// The three tagged views are the ones whose click listeners cast getTag() back to
		// CouponHolder, so each must have its tag set before it can be clicked.
		holder.productsHeadDetail.setTag(holder);
		holder.moreLessll.setTag(holder);
		holder.couponCodell.setTag(holder);

		CouponDescription description = couponDatas.get(position).descriptions;

		// Fills the discountValueZomaNewTwo string resource with the flat amount and the currency
		// symbol; only the first discount branch below shows it.
		String discountValueActual = String.format(context.getResources()
				.getString(R.string.discountValueZomaNewTwo),
				couponDatas.get(position).percentageValue, currSymb);

		Spanned discountPercentActual = Html.fromHtml(String.format(
				context.getResources().getString(R.string.discountPercent),
				couponDatas.get(position).percentageOff));

		System.out.println("discount = " + discountValueActual + "<< = "
				+ discountPercentActual);

		// For products string and california dots

		holder.productsHeadDetail.setMaxLines(1);
		
		// Rows are recycled, so every bind resets the "more info" section to collapsed; the check
		// below then reads "Read more" and hides moreInfo.
		holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));

		if (holder.moreLess.getText().toString().equalsIgnoreCase("Read more")) {
			holder.moreInfo.setVisibility(View.GONE);
		} else {
			holder.moreInfo.setVisibility(View.VISIBLE);
		}

		// Cycles four colours by position, with the zig-zag edge and the left part always
		// matching. For example position 5 gives 5 % 4 = 1 and uses coupon_theme6_random_two, and
		// position 8 goes back to random_one.
		int random = position % 4;

		if (random == 0) {
			holder.couponZigZag.setBackgroundColor(context.getResources()
					.getColor(R.color.coupon_theme6_random_one));
			holder.leftPart.setBackgroundColor(context.getResources().getColor(
					R.color.coupon_theme6_random_one));
		} else if (random == 1) {
			holder.couponZigZag.setBackgroundColor(context.getResources()
					.getColor(R.color.coupon_theme6_random_two));
			holder.leftPart.setBackgroundColor(context.getResources().getColor(
					R.color.coupon_theme6_random_two));
		} else if (random == 2) {
			holder.couponZigZag.setBackgroundColor(context.getResources()
					.getColor(R.color.coupon_theme6_random_three));
			holder.leftPart.setBackgroundColor(context.getResources().getColor(
					R.color.coupon_theme6_random_three));
		} else if (random == 3) {
			holder.couponZigZag.setBackgroundColor(context.getResources()
					.getColor(R.color.coupon_theme6_random_four));
			holder.leftPart.setBackgroundColor(context.getResources().getColor(
					R.color.coupon_theme6_random_four));
		}

		String perOff = couponDatas.get(position).percentageOff;
		String valOff = couponDatas.get(position).percentageValue;
		// If descriptions is null, offerText is cleared.
		try {
			holder.couponCode.setText(couponDatas.get(position).couponCode);
			holder.couponTitle.setText(couponDatas.get(position).couponName);
			holder.offerText.setText(description != null ? description.title : null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// copyPasteFlag is true when no copy window is open. The first tap opens the window
		// anchored on the code and clears the flag, and the next tap dismisses it and sets the
		// flag again.
		holder.couponCodell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CouponHolder holder = (CouponHolder) v.getTag();
				if (holder.copyPasteFlag) {
					holder.copyPasteFlag = false;
					CouponUtil.setCopyPasteWindow(context, holder.couponCodell,
							holder.couponCode);
				} else {
					holder.copyPasteFlag = true;
					CouponUtil.dismissCopyPasteWindow();
				}
			}
		});
		// Both amounts are non-zero: show the value line and the percentage with a "%" sign.
		if (perOff != null && !perOff.equals("0") && valOff != null && !valOff.equals("0")) {
			System.out.println("position of texts 1" + position);
			holder.couponOffValue.setVisibility(View.VISIBLE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);

			holder.couponOffValue.setText(discountValueActual);
			holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
			holder.percent.setText("%");
		} else if ((perOff == null || perOff.equals("0"))
				&& valOff != null && !valOff.equals("0")) {
			System.out.println("position of texts 2" + position);
			holder.couponOffValue.setVisibility(View.GONE);
			
			holder.couponOffPercent.setVisibility(View.VISIBLE);
			holder.percent.setText(currSymb);
			holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);
		}

		else if ((perOff != null && !perOff.equals("0"))
				&& (valOff == null || valOff.equals("0"))) {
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

		// An endDate of 0 means no expiry. INVISIBLE rather than GONE keeps the row's layout the
		// same height either way.
		if (couponDatas.get(position).endDate == 0) {
			holder.validity.setVisibility(View.INVISIBLE);
		} else {
			holder.validity.setVisibility(View.VISIBLE);
			holder.validity.setText("Valid till "
					+ CouponUtil.getDateFromMilliInddmmmyyyy((couponDatas.get(
							position).endDate)));
		}
		// When description is null, the limit and applicability views are hidden.
		if (description != null) {

			System.out.println("<<<<<Coupon limit for " + position + "<<<"
					+ description.couponLimit);
			if (description.couponLimit != null) {
				System.out.println("<<<<<Coupon limit for  is not null " + position + "<<<"
						+ description.couponLimit);
				String couponLimit = String.format(context.getResources()
						.getString(R.string.couponLimitNew),
						description.couponLimit);
				System.out.println("spanned =" + couponLimit);

				holder.couponLimit.setText(CouponUtil.getStringWithDot(context,
						couponLimit));
				holder.couponLimit.setVisibility(View.VISIBLE);
			} else {

				holder.couponLimit.setVisibility(View.GONE);
			}
			System.out.println("<<<<<Coupon isApplicableWithOffer for " + position + "<<<"
					+ description.isApplicableWithOffer);
			if (description.isApplicableWithOffer) {

				String isApplicableWithOffer = context.getResources()
						.getString(R.string.couponApplicableOffersNew);
				holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
				holder.isApplicableWithOffer.setText(CouponUtil
						.getStringWithDot(context, isApplicableWithOffer));
			} else {
				holder.isApplicableWithOffer.setVisibility(View.GONE);
			}
			System.out.println("<<<<<Coupon isApplicableWithLoyality  for " + position + "<<<"
					+ description.isApplicableWithLoyality);
			// Only the exact string "1" shows the loyalty line; null or any other value hides it.
			if (description.isApplicableWithLoyality != null) {
				if (description.isApplicableWithLoyality.equals("1")) {
					String isApplicableWithLoyality = context.getResources()
							.getString(R.string.couponApplicableLoyaltyNew);
					holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
					holder.isApplicableWithLoyality.setText(CouponUtil
							.getStringWithDot(context, isApplicableWithLoyality));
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
		System.out.println("<<<<<Coupon products  for " + position + "<<<"
				+ couponDatas.get(position).products);
		if (couponDatas.get(position).products != null) {
			holder.productll.setVisibility(View.VISIBLE);

			String themeColor = CouponUtil.getThemeColor(context);
			// Wraps the comma-joined products in bold, italic and the theme colour. The result is
			// then put after the "Applicable on " prefix, so the prefix keeps its own styling and
			// only the product names are coloured.
			String formattedString = "<b>"
					+ "<i>"
					+ (String.format("<font color=\"%s\">%s</font>", themeColor,
							getProductString(couponDatas.get(position).products))) + "</i></b>";
			System.out.println("<<<<<<formatted actual=" + formattedString);
			Spanned productsString = Html.fromHtml(formattedString);

			System.out.println("<<<<<productsString=" + productsString
					+ "<<<=" + getApplicableOnString());
			SpannedString s = (SpannedString) TextUtils.concat(getApplicableOnString(),
					productsString);
			System.out.println("<<<<<<<<<<<<<<<s="
					+ SpannedString.valueOf(s));
			holder.productsHeadDetail.setText(s);
			// display or hide california dots
			holder.moreInfo.post(new Runnable() {

				@Override
				public void run() {
					int count = holder.productsHeadDetail.getLineCount();
					System.out
							.println("Zomato couponlimit linecount post run clicked= "
									+ holder.productsHeadDetail.getLineCount());
					if (count > 1) {
						holder.productsDots.setVisibility(View.VISIBLE);
						holder.productsHeadDetail
								.setOnClickListener(productsHeadListner);
					} else {
						// set click as null

						holder.productsHeadDetail.setOnClickListener(null);
						holder.productsDots.setVisibility(View.GONE);
					}

				}
			});

			// Assigned after the runnable above is queued, but the runnable reads this field only
			// when it runs, so it always finds a listener. productsFlag true means collapsed: a
			// tap expands to unlimited lines and hides the dots, and the next tap folds back to
			// one line.
			productsHeadListner = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CouponHolder hd = (CouponHolder) v.getTag();
					if (hd.productsFlag) {
						hd.productsFlag = false;
						hd.productsHeadDetail.setMaxLines(Integer.MAX_VALUE);
						hd.productsDots.setVisibility(View.GONE);
					} else {
						hd.productsFlag = true;
						hd.productsHeadDetail.setMaxLines(1);
						hd.productsDots.setVisibility(View.VISIBLE);
					}
				}
			};
		} else {
			// set click as null
			holder.productsHeadDetail.setOnClickListener(null);
			holder.productll.setVisibility(View.GONE);
		}

		holder.moreLessll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final CouponHolder holder = (CouponHolder) v.getTag();
				// GONE means collapsed. Expanding swaps the label to "Less" and turns the arrow
				// 180 degrees, and collapsing turns it back to 360, which points the same way as
				// 0.
				if (holder.moreInfo.getVisibility() == View.GONE) {
					holder.moreInfo.setVisibility(View.VISIBLE);
					holder.moreLess.setText(Html.fromHtml("<u>Less</u>"));
					holder.moreLessIcon.setRotation(180);

					// for coupon products, display or hide the dots
					if (couponDatas.get(position).products != null) {
						System.out
								.println("Zomato couponlimit linecount clicked = "
										+ holder.productsHeadDetail
												.getLineCount());
						holder.moreInfo.post(new Runnable() {

							@Override
							public void run() {
								int count = holder.productsHeadDetail
										.getLineCount();
								System.out
										.println("Zomato couponlimit linecount post run clicked= "
												+ holder.productsHeadDetail
														.getLineCount());
								if (count > 1) {
									holder.productsDots
											.setVisibility(View.VISIBLE);
									holder.productsHeadDetail
											.setOnClickListener(productsHeadListner);
								} else {
									holder.productsHeadDetail
											.setOnClickListener(null);
									holder.productsDots.setVisibility(View.GONE);
								}

							}
						});
					}
				} else {
					holder.moreInfo.setVisibility(View.GONE);
					holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
					holder.moreLessIcon.setRotation(360);

				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return couponDatas.size();
	}

	/**
	 * Holds the row's views, looked up once per inflated row, plus two per-row toggle states that
	 * persist while the holder is recycled across positions.
	 */
	public class CouponHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		public boolean copyPasteFlag = true;
		public boolean productsFlag = true;
		public TextView offerText;
		public TextView isApplicableWithOffer;
		public TextView isApplicableWithLoyality;
		public TextView couponLimit;
		public TextView couponTitle;
		public TextView couponCode;
		public TextView couponOffValue;
		public TextView couponOffPercent;
		public TextView validity;
		public TextView moreLess;
		public TextView productsHeadDetail;
		public TextView productsDots;
		public TextView percent;
		public LinearLayout couponCodell;
		public LinearLayout productll;
		public LinearLayout moreInfo;
		public LinearLayout moreLessll;
		public RelativeLayout leftPart;
		public ImageView moreLessIcon;
		public ImageView couponZigZag;

		public CouponHolder(View itemView) {
			super(itemView);
			// The whole row is the click target for onClick below; the inner views with their own
			// listeners handle their own taps.
			itemView.setOnClickListener(this);

			validity = (TextView) itemView.findViewById(R.id.validity);
			couponCode = (TextView) itemView.findViewById(R.id.couponCode);
			couponTitle = (TextView) itemView.findViewById(R.id.couponTitle);
			couponOffValue = (TextView) itemView
					.findViewById(R.id.couponOffValue);
			couponOffPercent = (TextView) itemView
					.findViewById(R.id.couponOffPercent);
			offerText = (TextView) itemView.findViewById(R.id.offerText);
			percent = (TextView) itemView.findViewById(R.id.percent);

			couponCodell = (LinearLayout) itemView
					.findViewById(R.id.couponCodell);

			
			moreLessIcon = (ImageView) itemView.findViewById(R.id.moreLessIcon);
			moreLessll = (LinearLayout) itemView.findViewById(R.id.moreLessll);
			moreLess = (TextView) itemView.findViewById(R.id.moreLess);

			moreInfo = (LinearLayout) itemView.findViewById(R.id.moreInfo);
			leftPart = (RelativeLayout) itemView.findViewById(R.id.leftPart);
			couponZigZag = (ImageView) itemView
					.findViewById(R.id.couponZigZag);


			isApplicableWithOffer = (TextView) itemView
					.findViewById(R.id.isApplicableWithOffer);
			isApplicableWithLoyality = (TextView) itemView
					.findViewById(R.id.isApplicableWithLoyality);

			couponLimit = (TextView) itemView.findViewById(R.id.couponLimit);

			// For products display in simple list
			productsDots = (TextView) itemView.findViewById(R.id.productsDots);
			productsHeadDetail = (TextView) itemView
					.findViewById(R.id.productsHeadDetail);
			productll = (LinearLayout) itemView.findViewById(R.id.productll);
		}

		@Override
		public void onClick(View v) {
			// 250: return the code to the caller, 251: copy it to the clipboard
			if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {
				Intent result = new Intent();
				result.putExtra("couponcode",
						couponDatas.get(getAdapterPosition()).couponCode);
				((Activity) context).setResult(Activity.RESULT_OK, result);
				((Activity) context).finish();

			} else if (resultType == CouponUtil.ALLOW_COPY_PASTE) {
				CouponUtil.copyTextToClipboardFromString(context,
						couponDatas.get(getAdapterPosition()).couponCode);
				Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Built anew on each call and passed through CouponUtil.getStringWithDot. onBindViewHolder
	 * puts it before the styled product names.
	 */
	private SpannableString getApplicableOnString(){
		return CouponUtil
				.getStringWithDot(context, "Applicable on ");
	}

	
	/**
	 * Joins the names with ", " and adds no separator after the last one. For example ["Pizza",
	 * "Pasta"] gives "Pizza, Pasta", and an empty list gives an empty string.
	 */
	private String getProductString(ArrayList<String> products) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < products.size(); i++) {
			sb.append(products.get(i));
			if (i != products.size() - 1)
				sb.append(", ");
		}
		System.out.println("Product String = " + sb.toString());
		return sb.toString();
	}
}
