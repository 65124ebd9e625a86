/*
 * Binds a list of coupons into rows of a themed card list and reacts to taps on them. The
 * constructor takes the coupon list and currency symbol from the config and context.
 * onBindViewHolder then fills each recycled CouponHolder: discount texts, validity, limit and
 * applicability lines, and a product line that can expand. Taps on a row's "read more" area,
 * product line or whole card are handled by listeners. Each listener reads the CouponHolder stored
 * as the view's tag. A whole-card tap copies the code and then either finishes the hosting
 * activity or shows a toast, depending on resultType.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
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

public class CouponAdaptorTheme5Blue extends RecyclerView.Adapter<CouponAdaptorTheme5Blue.CouponHolder>
{

	/**
	 * The list held in the config, read by position for binding, item count and card clicks.
	 */
	private  ArrayList<CouponData> couponDatas;
	private CouponConfig config;
	private Context context;

	/**
	 * True until the first bind, so the action info from CouponUtil is shown once per adapter and
	 * not once per row.
	 */
	private boolean toastFlag;

	private String currSymb;
	private String themeColor;

	/**
	 * One listener shared by every row. Each bind replaces it, and it finds its row through the
	 * clicked view's tag, so any instance works for any row.
	 */
	private View.OnClickListener productsHeadListner;

	/**
	 * Chooses what a whole-card tap does; it is compared against CouponUtil.FINISH_AND_GET_RESULT
	 * and CouponUtil.ALLOW_COPY_PASTE in CouponHolder.onClick.
	 */
	private int resultType;

	public CouponAdaptorTheme5Blue(Context context, CouponConfig config, int resultType)
	{
		this.config = config;
		this.context = context;
		couponDatas = new ArrayList<>();
		couponDatas = config.couponDatas;
		currSymb = CouponUtil.getCouponCurrencySymbol(context);
		this.resultType = resultType;
		toastFlag = true;
	}

	@Override
	public CouponHolder onCreateViewHolder(final ViewGroup parent, final int viewCode)
	{
		System.out.println("created CouponAdaptorHouzz");


		final View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.megocoupon_row_theme5blue, parent, false);


		final CouponHolder myViewHolder = new CouponHolder(view);


		return myViewHolder;

	}

	@Override
	public void onBindViewHolder(final CouponHolder holder, final int position)
	{

		if(toastFlag)
		{
			CouponUtil.displayActionInfo(context, resultType);
			toastFlag = false;
		}

		System.out.println("created onBind CouponAdaptorHouzz");
		System.out.println("Position is " + position);

		// The holder is stored as a tag on each clickable view, so the shared listeners can reach
		// that row's views through getTag.
		holder.productsHeadDetail.setTag(holder);
		holder.moreLessll.setTag(holder);
		holder.couponCode.setTag(holder);
		

		themeColor = CouponUtil.getThemeColor(context);

		CouponDescription descriptions = couponDatas.get(position).descriptions;

		// Both discount texts are built up front because the first branch below uses both of them
		// together.
		String discount = String.format(context.getResources().getString(R.string.discountValueDynamic), couponDatas.get(position).percentageValue, currSymb);
		Spanned spanned = Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercent), couponDatas.get(position).percentageOff));
		System.out.println("discount = " + discount + "<< = " + spanned);


		// Holders are recycled, so a product line left expanded by an earlier row is collapsed
		// back to one line here.
		holder.productsHeadDetail.setMaxLines(1);


		holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
		// The text was just set to "Read more", so this branch is the one taken, and every bind
		// starts with the extra info collapsed.
		if(holder.moreLess.getText().toString().equalsIgnoreCase("Read more"))
		{
			holder.moreInfo.setVisibility(View.GONE);
		}

		else
		{
			holder.moreInfo.setVisibility(View.VISIBLE);

		}
		String percentageOffString = couponDatas.get(position).percentageOff;

		String flatValue = couponDatas.get(position).percentageValue;

		holder.couponCode.setTextColor(Color.parseColor(themeColor));

		// If setting any of these texts throws, the exception is printed and binding carries on
		// with the discount and validity sections.
		try
		{
			holder.couponCode.setText(couponDatas.get(position).couponCode);
			holder.couponTitle.setText(couponDatas.get(position).couponName);
			holder.offerText.setText(descriptions != null ? descriptions.title : null);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Four cases, based on whether percentageOff and percentageValue are null or "0". For
		// example, percentageOff "10" with percentageValue "0" falls into the third branch: only
		// the percent view shows, and it uses the discountPercent text.
		if (percentageOffString != null && !percentageOffString.equals("0") && flatValue != null && !flatValue.equals("0"))
		{

			System.out.println("position of texts 1" + position);
			holder.couponOffValue.setVisibility(View.VISIBLE);

			holder.couponOffPercent.setVisibility(View.VISIBLE);

			holder.couponOffValue.setText(discount);
			holder.couponOffPercent.setText(spanned);

		}

		else if ((percentageOffString == null || percentageOffString.equals("0")) && flatValue != null && !flatValue.equals("0"))
		{
			System.out.println("position of texts 2" + position);
			holder.couponOffValue.setVisibility(View.VISIBLE);

			holder.couponOffPercent.setVisibility(View.GONE);

			holder.couponOffValue.setText(String.format(context.getResources().getString(R.string.couponFlatOffDynamic), couponDatas.get(position).percentageValue, currSymb));
		}

		else if (percentageOffString != null && !percentageOffString.equals("0") && (flatValue == null || flatValue.equals("0")))
		{
			System.out.println("position of texts 3" + position);
			holder.couponOffValue.setVisibility(View.GONE);

			holder.couponOffPercent.setVisibility(View.VISIBLE);
			holder.couponOffPercent.setText(spanned);

		}

		else
		{
			System.out.println("position of texts 4" + position);
			holder.couponOffValue.setVisibility(View.GONE);

			holder.couponOffPercent.setVisibility(View.GONE);
		}

		// An endDate of 0 means there is no expiry to show.
		if (couponDatas.get(position).endDate != 0)
		{
			holder.validity.setVisibility(View.VISIBLE);

			holder.validity.setText("Valid till " + CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
		}
		else
		{
			// INVISIBLE rather than GONE, so the row keeps the space of the validity line.
			holder.validity.setVisibility(View.INVISIBLE);
		}

		// Without descriptions, all three description lines are hidden in the else branch below.
		if (descriptions != null)
		{

			System.out.println("<<<<<Coupon limit for " + position + "<<<" + descriptions.couponLimit);
			if (descriptions.couponLimit != null)
			{
				System.out.println("<<<<<Coupon limit for  is not null " + position + "<<<" + descriptions.couponLimit);

				String couponLimit = String.format(context.getResources().getString(R.string.couponLimitNew), descriptions.couponLimit);
				System.out.println("spanned =" + couponLimit);
				holder.couponLimit.setText(CouponUtil.getStringWithDot(context, couponLimit));
				holder.couponLimit.setVisibility(View.VISIBLE);

			}

			else
			{
				holder.couponLimit.setVisibility(View.GONE);
			}

			System.out.println("<<<<<Coupon isApplicableWithOffer for " + position + "<<<" + descriptions.isApplicableWithOffer);
			if (descriptions.isApplicableWithOffer)
			{
				String isApplicableWithOffer = context.getResources().getString(R.string.couponApplicableOffersNew);
				holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
				holder.isApplicableWithOffer.setText(CouponUtil.getStringWithDot(context, isApplicableWithOffer));

			}
			else
			{
				holder.isApplicableWithOffer.setVisibility(View.GONE);
			}

			System.out.println("<<<<<Coupon isApplicableWithLoyality  for " + position + "<<<" + descriptions.isApplicableWithLoyality);
			if (descriptions.isApplicableWithLoyality != null)
			{
				// The loyalty flag is a string here, and only the exact value "1" shows the line.
				if (descriptions.isApplicableWithLoyality.equals("1"))
				{
					String isApplicableWithLoyality = context.getResources().getString(R.string.couponApplicableLoyaltyNew);

					holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
					holder.isApplicableWithLoyality.setText(CouponUtil.getStringWithDot(context, isApplicableWithLoyality));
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

		System.out.println("<<<<<Coupon products  for " + position + "<<<" + couponDatas.get(position).products);
		if (couponDatas.get(position).products != null)
		{
			holder.productll.setVisibility(View.VISIBLE);
			String themeColor = CouponUtil.getThemeColor(context);

			// The product names are wrapped in bold, italic and the theme colour through HTML,
			// then parsed into spans.
			String upperString = "<b><i>" + String.format("<font color=\"%s\">%s</font>", themeColor, getProductString(couponDatas.get(position).products)) + "</i></b>";
			System.out.println("<<<<<<formatted actual=" + upperString);
			Spanned productsString = Html.fromHtml(upperString);
			System.out.println("<<<<<productsString=" + productsString + "<<<=" + getApplicableOnString());

			// The cast holds because concat returns a SpannedString when its inputs carry spans,
			// as both of these do.
			SpannedString s = (SpannedString) TextUtils.concat(getApplicableOnString(), productsString);
			System.out.println("<<<<<<<<<<<<<<<s=" + SpannedString.valueOf(s));
			holder.productsHeadDetail.setText(s);

			// Line count is only known after layout, so decide on ellipsizing afterwards
			holder.moreInfo.post(new Runnable()
			{
				@Override
				public void run()
				{
					int count = holder.productsHeadDetail.getLineCount();
					System.out.println("Zomato couponlimit linecount post run clicked= " + holder.productsHeadDetail.getLineCount());
					// Only text that needs more than one line gets the ellipsis and the
					// tap-to-expand listener; a single-line product list stays static.
					if(count > 1)
					{
						holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
						holder.productsHeadDetail.setOnClickListener(productsHeadListner);
					}
					else
					{
						holder.productsHeadDetail.setEllipsize(null);
						holder.productsHeadDetail.setOnClickListener(null);
					}
				}
			});

			productsHeadListner = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// productsFlag true means collapsed. A tap flips it, switching between
					// unlimited lines with no ellipsis and one line with an ellipsis at the end.
					CouponHolder tag = (CouponHolder)v.getTag();

					if(tag.productsFlag)
					{
						tag.productsFlag = false;
						tag.productsHeadDetail.setMaxLines(Integer.MAX_VALUE);
						tag.productsHeadDetail.setEllipsize(null);

					}
					else
					{
						tag.productsFlag = true;
						tag.productsHeadDetail.setMaxLines(1);
						tag.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);

					}

				}
			};

		}

		else
		{
			holder.productll.setVisibility(View.GONE);
			// The listener is cleared so a recycled row without products does not keep an earlier
			// row's expand behaviour.
			holder.productsHeadDetail.setOnClickListener(null);
		}

		holder.moreLessll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				CouponHolder tag = (CouponHolder)v.getTag();
				// The visibility of moreInfo is the toggle state. The label and the icon rotation
				// (180 when expanded, 360 when collapsed) follow it.
				if (tag.moreInfo.getVisibility() == View.GONE)
				{

					tag.moreInfo.setVisibility(View.VISIBLE);

					tag.moreLess.setText(Html.fromHtml("<u>Less</u>"));
					tag.moreLessIcon.setRotation(180);
					// The line count is measured again after the expanded section has been laid
					// out, then the ellipsis and listener are set as in the bind.
					if(couponDatas.get(position).products != null)
					{

						System.out.println("Zomato couponlimit linecount clicked = " + tag.productsHeadDetail.getLineCount());
						tag.moreInfo.post(new Runnable()
						{
							@Override
							public void run()
							{
								int count = tag.productsHeadDetail.getLineCount();
								System.out.println("Zomato couponlimit linecount post run clicked= " + tag.productsHeadDetail.getLineCount());
								if( count > 1)
								{
									tag.productsHeadDetail.setOnClickListener(productsHeadListner);
									tag.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
								}
								else
								{
									tag.productsHeadDetail.setOnClickListener(null);
									tag.productsHeadDetail.setEllipsize(null);
								}
							}
						});
					}
				} else
				{

					tag.moreInfo.setVisibility(View.GONE);
					tag.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
					tag.moreLessIcon.setRotation(360);
				}

			}
		});

	}

	/**
	 * Prefixes the product line; CouponUtil.getStringWithDot formats the fixed label.
	 */
	private SpannableString getApplicableOnString()
	{
		return CouponUtil.getStringWithDot(context,"Applicable on ");
	}

	@Override
	public int getItemCount()
	{
		return couponDatas.size();
	}

	/**
	 * Joins names with a comma and space, for example ["Shoes","Bags"] becomes "Shoes, Bags". An
	 * empty list gives an empty string.
	 */
	private String getProductString(ArrayList<String> products)
	{
		StringBuilder sb = new StringBuilder();
		{
			for (int i = 0; i < products.size(); i++)
			{
				sb.append(products.get(i));
				if (i != products.size() - 1)
				{
					sb.append(", ");
				}
			}
		}
		System.out.println("Product String = " + sb.toString());

		return sb.toString();
	}

	/**
	 * For more than two items, only the first two are kept, joined by a bare comma: ["A","B","C"]
	 * becomes "A,B". Smaller lists are joined whole the same way.
	 */
	private String getUpperProductString(ArrayList<String> products)
	{
		StringBuilder sb = new StringBuilder();
		if (products.size() > 2)
		{
			sb.append(products.get(0)).append(",").append(products.get(1));
		} else
		{
			for (int i = 0; i < products.size(); i++)
			{
				if (i != products.size() - 1)
				{
					sb.append(products.get(i)+",");
				} else
				{
					sb.append(products.get(i));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * The items from the third one onward, joined by commas: ["A","B","C","D"] becomes "C,D". With
	 * two or fewer items it returns the word "categories".
	 */
	private String getLowerProductString(ArrayList<String> products)
	{
		StringBuilder sb = new StringBuilder();
		if (products.size() > 2)
		{
			for (int i = 2; i < products.size(); i++)
			{
				if (i !=products.size() - 1)
				{
					sb.append(products.get(i)+",");
				} else
				{
					sb.append(products.get(i));
				}

			}

		} else
		{
			sb.append("categories");
		}
		return sb.toString();

	}
							

	/**
	 * Holds the views of one coupon row plus that row's per-row toggle state. It is also the click
	 * handler for the whole card.
	 */
	public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		public TextView	validity;
		
		public TextView	couponCode;
		public TextView	couponTitle;
		public TextView	couponOffValue;
		public TextView	couponOffPercent;
		public TextView  offerText;
		public TextView moreLess;
		public LinearLayout moreLessll;
		public ImageView moreLessIcon;
		public LinearLayout moreInfo;
		public TextView	isApplicableWithOffer;
		public TextView isApplicableWithLoyality;
		public TextView	couponLimit;
		public TextView productsHeadDetail;
		public LinearLayout productll;

		public boolean copyPasteFlag = true;
		/**
		 * True while the product line is collapsed to one line; the shared products listener flips
		 * it.
		 */
		public boolean productsFlag = true;



		public CouponHolder(View view)
		{
			super(view);
			// The root view's taps go to onClick below.
			view.setOnClickListener(this);
			
			validity = (TextView) view.findViewById(R.id.validity);
			couponCode = (TextView) view.findViewById(R.id.couponCode);
			couponTitle = (TextView) view.findViewById(R.id.couponTitle);
			couponOffValue = (TextView) view.findViewById(R.id.couponOffValue);;
			couponOffPercent = (TextView) view.findViewById(R.id.couponOffPercent);
			offerText = (TextView) view.findViewById(R.id.offerText);
			moreLess = (TextView) view.findViewById(R.id.moreLess);
			moreLessll = (LinearLayout) view.findViewById(R.id.moreLessll);
			moreLessIcon = (ImageView) view.findViewById(R.id.moreLessIcon);
			moreInfo = (LinearLayout) view.findViewById(R.id.moreInfo);
			isApplicableWithOffer = (TextView) view.findViewById(R.id.isApplicableWithOffer);
			isApplicableWithLoyality = (TextView) view.findViewById(R.id.isApplicableWithLoyality);
			couponLimit = (TextView) view.findViewById(R.id.couponLimit);
			productsHeadDetail = (TextView) view.findViewById(R.id.productsHeadDetail);
			productll = (LinearLayout) view.findViewById(R.id.productll);
		}

		@Override
		public void onClick(View v)
		{

			System.out.println("<<<<<<<<<<<<<<<<Position  clicked -------- " + getAdapterPosition());
			// The position comes from getAdapterPosition at tap time. Finishing requires the
			// context to be an Activity, because it is cast before setting result 220.
			if(resultType == CouponUtil.FINISH_AND_GET_RESULT)
			{
				CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(getAdapterPosition()).couponCode);

				Activity activity = (Activity) context;
				activity.setResult(220);
				activity.finish();
			}
			else if(resultType == CouponUtil.ALLOW_COPY_PASTE)
			{
				CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(getAdapterPosition()).couponCode);
				Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();

			}


		}
	}
}
