/*
 * Shows a list of coupons from a CouponConfig as expandable RecyclerView rows, each with a
 * coloured discount, validity, description flags and the products it applies to. The constructor
 * captures the coupon list, the result mode and the currency symbol. onCreateViewHolder inflates a
 * row and CouponHolder caches its views and handles taps according to resultType. onBindViewHolder
 * first resets a recycled row to its collapsed state, then fills it in. The "Read more" toggle
 * expands the details, and after layout it attaches the shared productsHeadListner when the
 * product line spans more than one line.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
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

public class CouponAdaptorLeo extends RecyclerView.Adapter<CouponAdaptorLeo.CouponHolder>{
	private Context context;
	private ArrayList<CouponData> couponDatas;
	private CouponConfig config;
	private int resultType;
	/**
	 * True until the first bind, so the action hint from CouponUtil.displayActionInfo is shown
	 * once per adapter instance.
	 */
	private boolean toastFlag;
	/**
	 * One listener shared by every row and replaced on each bind of a row that has products; it
	 * finds its row through the view tag, so whichever instance is current works for any row.
	 */
	private View.OnClickListener productsHeadListner;



    private String currSymb;

	public CouponAdaptorLeo(Context context, CouponConfig config, int resultType)
	{
		this.config=config;
		this.context=context;
		this.resultType=resultType;
		couponDatas=new ArrayList<>();
		// The list is shared by reference with config, so getItemCount and each bind read config's
		// own list; the list allocated on the line above is discarded.
		couponDatas=config.couponDatas;
		toastFlag=true;
		 currSymb = CouponUtil.getCouponCurrencySymbol(context);

	}



/**
 * An inner, non-static class, so its onClick can read the adapter's context, couponDatas and
 * resultType directly.
 */
public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	public TextView couponTitle,validity,offerText,couponCode,couponOffValue,couponOffPercent,percent;
	public ImageView moreLessIcon;
	public LinearLayout moreInfo,moreLessll,upperPart;
	public TextView isApplicableWithOffer,isApplicableWithLoyality,couponLimit,productsHeadDetail;
	public LinearLayout productll;
	public TextView moreLess;
	public View verticalLine;
	public boolean copyPasteFlag=true;
	/**
	 * True means the products line is collapsed to one ellipsized line; only productsHeadListner
	 * flips it.
	 */
	public boolean productsFlag=true;
	
	public CouponHolder(View view)
	{
		super(view);
		// The whole row is the tap target for the copy or finish behaviour in onClick.
		view.setOnClickListener(this);
		validity=(TextView) view.findViewById(R.id.validity);
		couponCode=(TextView) view.findViewById(R.id.couponCode);
		
		couponTitle=(TextView) view.findViewById(R.id.couponTitle);
		couponOffValue=(TextView) view.findViewById(R.id.couponOffValue);
		couponOffPercent=(TextView) view.findViewById(R.id.couponOffPercent);
		percent=(TextView) view.findViewById(R.id.percent);
		
		offerText=(TextView) view.findViewById(R.id.offerText);
		
		verticalLine=(View) view.findViewById(R.id.verticalLine);
		
		moreLessll=(LinearLayout) view.findViewById(R.id.moreLessll);
		
		moreLessIcon=(ImageView) view.findViewById(R.id.moreLessIcon);
		
		moreLess=(TextView) view.findViewById(R.id.moreLess);
		
		moreInfo=(LinearLayout) view.findViewById(R.id.moreInfo);

		isApplicableWithOffer=(TextView) view.findViewById(R.id.isApplicableWithOffer);
		isApplicableWithLoyality=(TextView) view.findViewById(R.id.isApplicableWithLoyality);
		couponLimit=(TextView) view.findViewById(R.id.couponLimit);

		productsHeadDetail=(TextView) view.findViewById(R.id.productsHeadDetail);
		productll=(LinearLayout) view.findViewById(R.id.productll);
	
		
	}
	
	/**
	 * Looks up the coupon by getAdapterPosition at tap time rather than the bound position.
	 * FINISH_AND_GET_RESULT copies the code, sets result 220 and finishes, which needs context to
	 * be an Activity or the cast throws. ALLOW_COPY_PASTE copies the code and shows a toast, and
	 * any other resultType does nothing.
	 */
	@Override
	public void onClick(View v) {

		if(resultType==CouponUtil.FINISH_AND_GET_RESULT){
			//Dismiss the activity and return to the calling activity with the selected coupon code on the clipboard
			CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(this.getAdapterPosition()).couponCode);
			
			((Activity) context).setResult(220);
			((Activity) context).finish();
		} else if(resultType==CouponUtil.ALLOW_COPY_PASTE){
			//Copy this data to clipboard;
			CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(this.getAdapterPosition()).couponCode);
			Toast.makeText(context, "Coupon code copied", Toast.LENGTH_LONG).show();
		}
		
	}
}



	@Override
	public CouponHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view;
		
		// Passing the parent with attachToRoot false applies the parent's layout params while
		// leaving attachment to RecyclerView.
		view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.megocoupon_row_leo,viewGroup,false);
		
		return new CouponHolder(view);
	}



	/**
	 * Holders are recycled, so every visibility, text and colour below is set on each bind in
	 * every branch to avoid leftovers from a previous coupon.
	 */
	@Override
	public void onBindViewHolder(final CouponHolder holder, int position) {

		if(toastFlag){
			CouponUtil.displayActionInfo(context, resultType);
			toastFlag=false;
		}

		System.out.println("Position is "+position);
		// The tags let the shared click listeners recover which row's views to change from the
		// clicked view alone.
		holder.productsHeadDetail.setTag(holder);
		holder.moreLessll.setTag(holder);
		holder.couponCode.setTag(holder);
		System.out.println("<<<<<<<onBindViewHolder called");
		// Forces the collapsed state with details hidden, "Read more" shown and the icon
		// unrotated, since a recycled holder may still be expanded.
		holder.productsHeadDetail.setEllipsize(null);
		holder.productsHeadDetail.setMaxLines(1);
		holder.moreLess.setText("Read more");
		holder.moreInfo.setVisibility(View.GONE);
		holder.moreLessIcon.setRotation(0);

		//Different colors depending on the row position
		if(position%3==0)
		{
			// Colours cycle by position: 0, 3, 6 take the first colour, 1, 4, 7 the second and 2,
			// 5, 8 the third; for example position 7 gives 7%3=1, the second colour.
			holder.couponOffPercent.setTextColor(context.getResources().getColor(R.color.megocoupon_leo_random_one));
			holder.percent.setTextColor(context.getResources().getColor(R.color.megocoupon_leo_random_one));
			holder.verticalLine.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_leo_random_one));
			holder.moreLessIcon.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_leo_random_one));
			holder.moreLess.setTextColor(context.getResources().getColor(R.color.megocoupon_leo_random_one));
		}else if(position%3==1)
		{
			holder.couponOffPercent.setTextColor(context.getResources().getColor(R.color.megocoupon_leo_random_two));
			holder.percent.setTextColor(context.getResources().getColor(R.color.megocoupon_leo_random_two));
			holder.moreLessIcon.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_leo_random_two));
			holder.moreLess.setTextColor(context.getResources().getColor(R.color.megocoupon_leo_random_two));
			holder.verticalLine.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_leo_random_two));
			

		}else if(position%3==2)
		{
			holder.couponOffPercent.setTextColor(context.getResources().getColor(R.color.megocoupon_leo_random_three));
			holder.percent.setTextColor(context.getResources().getColor(R.color.megocoupon_leo_random_three));
			holder.moreLessIcon.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_leo_random_three));
			holder.moreLess.setTextColor(context.getResources().getColor(R.color.megocoupon_leo_random_three));
			holder.verticalLine.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_leo_random_three));
			
			
		}

		// May be null; the offer text and the info lines below both handle that case.
		CouponDescription descriptions=couponDatas.get(position).descriptions;

		// Formats percentageValue with the currency symbol; it is only shown when both discount
		// fields are present.
		String discountValueText=String.format(context.getResources().getString(R.string.discountValueZomaNewTwo), couponDatas.get(position).percentageValue,currSymb);
		Spanned spanned=Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercent), couponDatas.get(position).percentageOff));
		System.out.println("discount = "+discountValueText +"<< = "+spanned);
		String percentOff=couponDatas.get(position).percentageOff;
		String valueOff=couponDatas.get(position).percentageValue;
		
		
		// Failures here are caught so that they do not stop the rest of the row from binding; null
		// descriptions show an empty offer text.
		try
		{
			holder.couponCode.setText(couponDatas.get(position).couponCode);
			holder.couponTitle.setText((couponDatas.get(position).couponName));
			holder.offerText.setText(descriptions != null ? descriptions.title : null);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// A field counts as absent when it is null or exactly "0", so "0.0" or "" still counts as
		// present. With percent "10" and value "50" both lines show; with percent null and value
		// "50" the big text reads "50" with the currency symbol; with percent "10" and value "0"
		// it reads "10" with "%"; otherwise both are hidden.
		if((percentOff!=null) && !percentOff.equals("0") && (valueOff!=null) && !valueOff.equals("0"))//both are valid
		{
			System.out.println("position of texts 1"+position);
			holder.couponOffValue.setVisibility(View.VISIBLE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);
			holder.couponOffValue.setText(discountValueText );
			
			holder.couponOffPercent.setText(couponDatas.get(position).percentageOff );//percentage
			holder.percent.setText("%");
			
		}else if(((percentOff==null) || percentOff.equals("0")) && (valueOff!=null) && !valueOff.equals("0"))//percentage is invalid
		{
			System.out.println("position of texts 2"+position);
			holder.couponOffValue.setVisibility(View.GONE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);
			
			// In this case the percent-sign view holds the currency symbol instead of "%".
			holder.percent.setText(currSymb);
			holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);//value

		}else if(((percentOff!=null) && !percentOff.equals("0")) && ((valueOff==null) || valueOff.equals("0")))//value is invalid
		{
			System.out.println("position of texts 3"+position);
			holder.couponOffValue.setVisibility(View.GONE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);
			
			holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);//percentage
			holder.percent.setText("%");
		}else{
			System.out.println("position of texts 4"+position);
			holder.couponOffValue.setVisibility(View.GONE);
			holder.couponOffPercent.setVisibility(View.GONE);
		}
		
		//set the validity
		if((couponDatas.get(position).endDate)!=0)
		{
			// An endDate of 0 means no expiry, so the validity line is hidden; otherwise the
			// milliseconds are formatted by CouponUtil.
			holder.validity.setVisibility(View.VISIBLE);
			holder.validity.setText("Valid till "+ CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
		}else
		{
			holder.validity.setVisibility(View.GONE);
		}
		
		
		
		// Without descriptions all three info lines are hidden so a recycled row shows no stale
		// limits or flags.
		if(descriptions!=null)
		{
			//set the limit on coupon
			System.out.println("<<<<<Coupon limit for "+position+"<<<"+descriptions.couponLimit);
			if(descriptions.couponLimit!=null)
			{
				System.out.println("<<<<<Coupon limit for  is not null "+position+"<<<"+descriptions.couponLimit);
				// The limit is inserted into the couponLimitNew resource string.
				String limitText=String.format(context.getResources().getString(R.string.couponLimitNew), descriptions.couponLimit);
				System.out.println("spanned ="+limitText);
				holder.couponLimit.setText(limitText);
				holder.couponLimit.setVisibility(View.VISIBLE);
			}else
			{
				holder.couponLimit.setVisibility(View.GONE);
			}
			
			//set whether the coupon is applicable with offers
			System.out.println("<<<<<Coupon isApplicableWithOffer for "+position+"<<<"+descriptions.isApplicableWithOffer);
			if(descriptions.isApplicableWithOffer)
			{
				String applWithOffer=context.getResources().getString(R.string.couponApplicableOffersNew);
				
				holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
				holder.isApplicableWithOffer.setText(applWithOffer);
			}else
			{
				holder.isApplicableWithOffer.setVisibility(View.GONE);
			}
			
			//set coupon with loyality
			System.out.println("<<<<<Coupon isApplicableWithLoyality  for "+position+"<<<"+descriptions.isApplicableWithLoyality);
			if(descriptions.isApplicableWithLoyality!=null)
			{
				// Only the exact string "1" shows the loyalty line; null or any other value hides
				// it.
				if(descriptions.isApplicableWithLoyality.equals("1"))
				{
					//Coupon is applicable with loyality points
					String applWithLoyality=context.getResources().getString(R.string.couponApplicableLoyaltyNew);
					
					holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
					holder.isApplicableWithLoyality.setText(applWithLoyality);
				}else
				{
					holder.isApplicableWithLoyality.setVisibility(View.GONE);
				}
			}else
			{
				holder.isApplicableWithLoyality.setVisibility(View.GONE);
			}
		}else
		{
			holder.couponLimit.setVisibility(View.GONE);
			holder.isApplicableWithOffer.setVisibility(View.GONE);
			holder.isApplicableWithLoyality.setVisibility(View.GONE);
		}
		
		
		
		System.out.println("<<<<<Coupon products  for "+position+"<<<"+couponDatas.get(position).products);
		// A non-null but empty list still shows the section, with "Applicable on " followed by
		// empty text.
		if(couponDatas.get(position).products!=null)
		{
			holder.productll.setVisibility(View.VISIBLE);

			// These hex colours follow the same position%3 cycle as the resource colours above,
			// and since positions are never negative one branch always sets it.
			String colorValue=null;
			if(position%3==0)
			{
				colorValue="#e24d47";
			}else if(position%3==1)
			{
				colorValue="#35aee7";
			}else if(position%3==2)
			{
				colorValue="#33bda4";
			}

			// For position 0 and products ["A","B"] this builds <b><i><font color="#e24d47">A,
			// B</font></i></b>, which fromHtml turns into bold italic red text.
			String actualString=getProductString(couponDatas.get(position).products);
			String formatted=String.format("<font color=\"%s\">%s</font>",colorValue,actualString);
			formatted="<b><i>"+formatted+"</i></b>";

			System.out.println("<<<<<<formatted actual="+formatted);

			Spanned productsString=Html.fromHtml(formatted);
			System.out.println("<<<<<productsString="+productsString+"<<<="+getApplicableOnString());
			// TextUtils.concat returns a SpannedString when any piece is Spanned, which the cast
			// relies on, and keeps the styling of the product part.
			SpannedString s=(SpannedString) TextUtils.concat(getApplicableOnString(), productsString);
			System.out.println("<<<<<<<<<<<<<<<s="+SpannedString.valueOf(s));
			holder.productsHeadDetail.setText(s);
			

			// Toggles the products line between one ellipsized line and full text
			productsHeadListner=new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CouponHolder h=(CouponHolder) v.getTag();
					if(h.productsFlag)
					{
						h.productsFlag=false;
						// Expanding lifts the line limit so every product is visible.
						h.productsHeadDetail.setMaxLines(Integer.MAX_VALUE);
						h.productsHeadDetail.setEllipsize(null);
					}else
					{
						h.productsFlag=true;
						h.productsHeadDetail.setMaxLines(1);
						h.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
					}
				}
			};
		}else
		{
			holder.productll.setVisibility(View.GONE);
			// Also removes any products toggle left on a recycled view.
			holder.productsHeadDetail.setOnClickListener(null);
		}
		
		// A fresh listener per bind that toggles the details section, using the holder stored in
		// the view's tag.
		holder.moreLessll.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						CouponHolder h=(CouponHolder) (v.getTag());
						
						// GONE means collapsed, so this branch expands.
						if((h.moreInfo.getVisibility())==View.GONE)
						{
							h.moreLessIcon.setRotation(180);
							h.moreInfo.setVisibility(View.VISIBLE);
							h.moreLess.setText("Less");
							// Line count is only known after layout
							h.moreInfo.post(new Runnable() {

								@Override
								public void run() {
									// Only a products line longer than one line gets the ellipsis
									// and the tap-to-expand toggle; a short line gets neither.
									if(h.productsHeadDetail.getLineCount()>1)
									{
										h.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
										h.productsHeadDetail.setOnClickListener(productsHeadListner);
									}else
									{
										h.productsHeadDetail.setEllipsize(null);
										h.productsHeadDetail.setOnClickListener(null);
									}									
								
								}});
						}else
						{
							h.moreInfo.setVisibility(View.GONE);
							// 360 degrees looks the same as the unrotated icon.
							h.moreLessIcon.setRotation(360);
							
							// Collapsing removes the products toggle so it can only act while the
							// details are visible.
							h.productsHeadDetail.setEllipsize(null);
							h.productsHeadDetail.setOnClickListener(null);
							
							h.moreLess.setText("Read more");
						}
					}
				});
		
		

	}

	@Override
	public int getItemCount() {
		// Follows the list shared with config, so its size is always the current row count.
		return couponDatas.size();
	}

	/**
	 * Joins the names with ", " and no trailing separator, for example ["Tea","Coffee","Milk"]
	 * gives "Tea, Coffee, Milk"; an empty list gives "".
	 */
	private String getProductString(ArrayList<String> products)
	{
		StringBuilder builder=new StringBuilder();
		for(int i=0;i<products.size();i++)
		{
			builder.append(products.get(i));
			
			if(i!=products.size()-1)
			{
				builder.append(", ");
			}
		}
		System.out.println("Product String = "+builder.toString());
		return builder.toString();
	}
	
	/**
	 * The plain, unstyled prefix placed before the coloured product list.
	 */
	private String getApplicableOnString()
	{
		return "Applicable on ";
	}
}
