/*
 * Binds a list of coupons from a CouponConfig into RecyclerView rows inflated from
 * megocoupon_row_leotwo, and decides what a tap on a row does. The constructor takes the coupon
 * list and currency symbol once. onBindViewHolder then resets each recycled row to its collapsed
 * state, picks one of four colour schemes by position, fills the code, title, discount, validity
 * and description views, and wires the expand/collapse control. Each holder is stored as the tag
 * of its clickable views, so listeners find the row they act on from the clicked view. The
 * resultType given at construction decides whether a row tap returns the code to the calling
 * Activity or copies it to the clipboard.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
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

public class CouponAdaptorLeoTwo extends RecyclerView.Adapter<CouponAdaptorLeoTwo.CouponHolder>{
	private Context context;
	private CouponConfig config;
	/**
	 * Holds the same list object as config.couponDatas, so getItemCount and every bind read that
	 * list by position.
	 */
	private ArrayList<CouponData> couponDatas;
	/**
	 * One listener shared by all rows. Each bind of a row with products replaces it, and it finds
	 * its row from the clicked view's tag, so any row can use whichever instance is current.
	 */
	private View.OnClickListener productsHeadListner;
	/**
	 * True until the first bind, so CouponUtil.displayActionInfo runs once per adapter instance
	 * rather than once per row.
	 */
	private boolean toastFlag;
	private String currSymb;
	/**
	 * Compared with CouponUtil.FINISH_AND_GET_RESULT and CouponUtil.ALLOW_COPY_PASTE when a row is
	 * tapped; any other value makes the tap do nothing.
	 */
	private int resultType;
	public CouponAdaptorLeoTwo(Context context,CouponConfig config,int resultType) {
		super();
		this.config = config;
		this.context = context;
		this.resultType=resultType;
		couponDatas = new ArrayList<CouponData>();
		couponDatas = config.couponDatas;
		toastFlag=true;
		// Read once here and reused for the formatted discount value, and as the unit label when
		// only an amount is off.
		currSymb=CouponUtil.getCouponCurrencySymbol(context);
	}

	@Override
	public CouponHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		// The int argument is ignored, so every row uses the same layout. attachToRoot is false
		// because RecyclerView adds the view itself, while passing the parent still gives the row
		// the parent's layout params.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.megocoupon_row_leotwo,viewGroup, false);
		return new CouponHolder(view);
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onBindViewHolder(final CouponHolder holder, final int position) {
		if(toastFlag){
			CouponUtil.displayActionInfo(context
					, resultType);
			toastFlag=false;}
		CouponDescription descriptions;
		System.out.println("Position is " + position);
		// Storing the holder as the tag lets the click listeners below, and the posted line-count
		// check, act on the row that the clicked view currently belongs to.
		holder.productsHeadDetail.setTag(holder);
		holder.moreLessll.setTag(holder);
		holder.couponCode.setTag(holder);
		System.out.println("<<<<<<<onBindViewHolder called");
		// Rows are recycled, so the collapsed state is restored on every bind: one line for
		// products, details hidden, label back to Read more and the arrow unrotated. Without this,
		// a row expanded earlier could appear expanded for a different coupon.
		holder.productsHeadDetail.setEllipsize(null);
		holder.productsHeadDetail.setMaxLines(1);
		holder.moreLess.setText("Read more");
		holder.moreInfo.setVisibility(View.GONE);
		holder.moreLessIcon.setRotation(0.0f);
		// The row background must be a GradientDrawable, or a container whose current drawable is
		// one, or this cast throws. Its fill colour is set per scheme below.
		GradientDrawable drawable = (GradientDrawable) holder.innerPart.getBackground().getCurrent(); 
		// Colour scheme cycles every four rows
		if(position%4==0){
			System.out.println("<<<<<0"+position);
			holder.percentageOffll.setBackgroundResource(R.drawable.coupon_bg_1);
			holder.couponLimit.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.isApplicableWithOffer.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.isApplicableWithLoyality.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.productsHeadDetail.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.off.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.percent.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.couponOffPercent.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.moreLess.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color_nd));
			holder.moreLess.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color_nd));
			holder.validity.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color_nd));
			holder.couponTitle.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.offerText.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.couponOffValue.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.couponCode.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.moreLessIcon.setImageResource(R.drawable.arrow_coupon_collapsed);
			holder.moreLessIcon.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
			drawable.setColor(context.getResources().getColor(android.R.color.white));
		}else if(position%4==1){
			System.out.println("<<<<<1"+position );
			holder.couponLimit.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.isApplicableWithOffer.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.isApplicableWithLoyality.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.productsHeadDetail.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.percentageOffll.setBackgroundResource(R.drawable.coupon_bg_2);
			holder.moreLessIcon.setImageResource(R.drawable.arrow_coupon2_collapsed);
			holder.moreLessIcon.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
			holder.off.setTextColor(context.getResources().getColor(R.color.leosecond_ee8198));
			holder.percent.setTextColor(context.getResources().getColor(R.color.leosecond_ee8198));
			holder.moreLess.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.validity.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.couponTitle.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.moreLess.setTextColor(context.getResources().getColor(android.R.color.white));
			drawable.setColor(context.getResources().getColor(R.color.leosecond_ee8198));
			holder.offerText.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.couponOffValue.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.couponOffPercent.setTextColor(context.getResources().getColor(R.color.leosecond_ee8198));
			holder.couponCode.setTextColor(context.getResources().getColor(android.R.color.white));
		}else if(position%4==2){
			System.out.println("<<<<<2"+position);
			holder.couponLimit.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.isApplicableWithOffer.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.isApplicableWithLoyality.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.productsHeadDetail.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.percentageOffll.setBackgroundResource(R.drawable.coupon_bg_1);
			holder.off.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.percent.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.couponOffPercent.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.moreLess.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color_nd));
			holder.moreLess.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color_nd));
			holder.validity.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color_nd));
			holder.couponTitle.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.offerText.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			drawable.setColor(context.getResources().getColor(android.R.color.white));
			holder.couponOffValue.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.couponCode.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.moreLessIcon.setImageResource(R.drawable.arrow_coupon_collapsed);
			holder.moreLessIcon.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}else if(position%4==3){
			System.out.println("<<<<<2"+position);
			holder.couponLimit.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.isApplicableWithOffer.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.isApplicableWithLoyality.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.productsHeadDetail.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.moreLessIcon.setImageResource(R.drawable.arrow_coupon2_collapsed);
			holder.moreLessIcon.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
			holder.percentageOffll.setBackgroundResource(R.drawable.coupon_bg_2);
			holder.off.setTextColor(context.getResources().getColor(R.color.leosecond_9d8fda));
			holder.percent.setTextColor(context.getResources().getColor(R.color.leosecond_9d8fda));
			holder.couponOffPercent.setTextColor(context.getResources().getColor(R.color.leosecond_9d8fda));
			holder.moreLess.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.moreLess.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.validity.setTextColor(context.getResources().getColor(R.color.leo2nd_txt_color));
			holder.couponTitle.setTextColor(context.getResources().getColor(android.R.color.white));
			drawable.setColor(context.getResources().getColor(R.color.leosecond_9d8fda));
			holder.couponOffValue.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.offerText.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.couponCode.setTextColor(context.getResources().getColor(android.R.color.white));
		}
		
		String percentageOff,percentageValueString;
		descriptions = couponDatas.get(position).descriptions;
		// Always formatted, but it is displayed only in the branch where both the percentage and
		// the value are non-"0".
		String dis=String.format(context.getResources().getString(R.string.discountValueZomaNewTwo), couponDatas.get(position).percentageValue,currSymb);
		Spanned spanned = Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercent), couponDatas.get(position).percentageOff));
		System.out.println("discount = "+dis+"<< = "+spanned);
		percentageOff=couponDatas.get(position).percentageOff;
		percentageValueString=couponDatas.get(position).percentageValue;
		
		// A missing description shows an empty offer text. A failure here does not stop the rest
		// of the row from binding.
		try{
			holder.couponCode.setText(couponDatas.get(position).couponCode);
			holder.couponTitle.setText(couponDatas.get(position).couponName);
			holder.offerText.setText(descriptions != null ? descriptions.title : null);
		}catch(Exception e){
			e.printStackTrace();
		}
				
		// Discount display rules. If both the percentage and the value are non-"0", both are shown
		// with "%". If the percentage is "0" or null and the value is not, the value is shown with
		// the currency symbol.
		// If only the value is "0", only the percentage is shown. Otherwise both discount views
		// are hidden.
		if(percentageOff!=null&&!percentageOff.equals("0")&&percentageValueString!=null&&!percentageValueString.equals("0")){
			System.out.println("position of texts 1"+position);
			holder.couponOffValue.setVisibility(View.VISIBLE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);
			holder.couponOffValue.setText(dis);
			holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
			holder.percent.setText("%");
		}else if((percentageOff==null||percentageOff.equals("0"))&&percentageValueString!=null&&!percentageValueString.equals("0")){
			System.out.println("position of texts 2"+position);
			holder.couponOffValue.setVisibility(View.GONE);
			holder.couponOffPercent.setVisibility(View.VISIBLE);
			holder.percent.setText(currSymb);
			holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);
		}else if((percentageOff!=null&&!percentageOff.equals("0"))&&(percentageValueString==null||percentageValueString.equals("0"))){
				System.out.println("position of texts 3"+position);
				holder.couponOffValue.setVisibility(View.GONE);
				holder.couponOffPercent.setVisibility(View.VISIBLE);
				holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
			holder.percent.setText("%");
		}else{
			System.out.println("position of texts 4"+position);
			holder.couponOffValue.setVisibility(View.GONE);
			holder.couponOffPercent.setVisibility(View.GONE);
		}
		
		// An endDate of 0 hides the validity line. Any other value is passed to
		// CouponUtil.getDateFromMilliInddmmmyyyy for the date text.
		if(couponDatas.get(position).endDate!=0){
			holder.validity.setVisibility(View.VISIBLE);
			holder.validity.setText("Valid till "+CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));
		}else{
			holder.validity.setVisibility(View.GONE);
		}
		// When descriptions is null, the limit and applicability views are hidden.
		if(descriptions!=null){
			System.out.println("<<<<<Coupon limit for "+position+"<<<"+descriptions.couponLimit);
			// The limit is inserted into the couponLimitNew format string; a null limit hides the
			// line instead.
			if(descriptions.couponLimit!=null){
				System.out.println("<<<<<Coupon limit for  is not null "+position+"<<<"+descriptions.couponLimit);
				String Spanned = String.format(context.getResources().getString(R.string.couponLimitNew), descriptions.couponLimit);
				System.out.println("spanned ="+Spanned);
				holder.couponLimit.setText(Spanned);
				holder.couponLimit.setVisibility(View.VISIBLE);
			}else{
				holder.couponLimit.setVisibility(View.GONE);
				
			}
			System.out.println("<<<<<Coupon isApplicableWithOffer for "+position+"<<<"+descriptions.isApplicableWithOffer);
			if(descriptions.isApplicableWithOffer){
				String o = context.getResources().getString(R.string.couponApplicableOffersNew);
				holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
				holder.isApplicableWithOffer.setText(o);
			}else{
				holder.isApplicableWithOffer.setVisibility(View.GONE);
			}
			System.out.println("<<<<<Coupon isApplicableWithLoyality  for "+position+"<<<"+descriptions.isApplicableWithLoyality);
			// Loyalty is stored as text. Only exactly "1" shows the line; null, "0" or any other
			// value hides it.
			if(descriptions.isApplicableWithLoyality!=null){
				if(descriptions.isApplicableWithLoyality.equals("1")){
					String f = context.getResources().getString(R.string.couponApplicableLoyaltyNew);
					holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
					holder.isApplicableWithLoyality.setText(f);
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
		// A null products list hides the section and removes its click listener. An empty list
		// still shows the section, with only the prefix text.
		if(couponDatas.get(position).products!=null){
			holder.productll.setVisibility(View.VISIBLE);
			String formatted=null;
			String colorst=null;
			// Product text colour follows the same four-row cycle: "#3d6efe" on the white cards of
			// even rows and "#ffffff" on the coloured cards of odd rows.
			if(position%4==0)
				colorst="#3d6efe";
			else if(position%4==1)
				colorst="#ffffff";
			else if(position%4==2)
				colorst="#3d6efe";
			else if(position%4==3)
				colorst="#ffffff";
			// For products ["Shoes", "Bags"] on row 0, this builds <i><font color="#3d6efe">Shoes,
			// Bags</font></i>, which Html.fromHtml turns into italic coloured text.
			formatted="<i>"+String.format("<font color=\"%s\">%s</font>", colorst, getProductString(couponDatas.get(position).products))+"</i>";
			System.out.println("<<<<<<formatted actual="+formatted);
			Spanned s1 = Html.fromHtml(formatted);
			System.out.println("<<<<<productsString="+s1+"<<<="+getApplicableOnString());
			// TextUtils.concat returns a SpannedString when any piece is Spanned, and s1 comes
			// from Html.fromHtml, so the cast holds. The result reads "Applicable on Shoes, Bags"
			// with only the product names styled.
			SpannedString s = (SpannedString) TextUtils.concat(getApplicableOnString(),s1);
			System.out.println("<<<<<<<<<<<<<<<s="+SpannedString.valueOf(s));
			holder.productsHeadDetail.setText(s);
			// Built here but not attached. The expand handler attaches it only after the text is
			// seen to wrap. productsFlag true means the line is collapsed, so the first tap
			// expands it to unlimited lines and the next cuts it back to one line with an
			// ellipsis.
			productsHeadListner=new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CouponHolder ic = (CouponHolder) v.getTag();
					if(ic.productsFlag){
						ic.productsFlag=false;
						ic.productsHeadDetail.setMaxLines(Integer.MAX_VALUE);
						ic.productsHeadDetail.setEllipsize(null);
					}else{
						ic.productsFlag=true;
						ic.productsHeadDetail.setMaxLines(1);
						ic.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
					}
				}
			};
		}else{
			holder.productll.setVisibility(View.GONE);
			// Clearing the listener keeps a recycled row from toggling a products line that is now
			// hidden.
			holder.productsHeadDetail.setOnClickListener(null);
		}
		// A new listener is made per bind. Because it reads the holder from the tag, its inner
		// holder shadows the bound one and refers to the row that owns the clicked view.
		holder.moreLessll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final CouponHolder holder = (CouponHolder) v.getTag();
				// GONE means collapsed. Expanding rotates the arrow 180 degrees and swaps the
				// label; collapsing sets 360, which looks the same as the 0 used on bind.
				if(holder.moreInfo.getVisibility()==View.GONE){
					holder.moreLessIcon.setRotation(180.0f);
					holder.moreInfo.setVisibility(View.VISIBLE);
					holder.moreLess.setText("Less");
					// Line count is only known after layout, so check it on the next pass
					holder.moreInfo.post(new Runnable() {
						@Override
						public void run() {
							// If the products text lays out on more than one line, it is cut with
							// an ellipsis and given the shared toggle listener; otherwise it needs
							// no tap handler.
							if(holder.productsHeadDetail.getLineCount()>1){
								holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
								holder.productsHeadDetail.setOnClickListener(productsHeadListner);
							}else{
								holder.productsHeadDetail.setEllipsize(null);
								holder.productsHeadDetail.setOnClickListener(null);
							}
						}
					});
				}else{
					holder.moreInfo.setVisibility(View.GONE);
					holder.moreLessIcon.setRotation(360.0f);
					// Collapsing removes both the ellipsis and the products toggle along with the
					// details.
					holder.productsHeadDetail.setEllipsize(null);
					holder.productsHeadDetail.setOnClickListener(null);
					holder.moreLess.setText("Read more");
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// The count comes straight from the shared list, so the adapter shows as many rows as
		// config.couponDatas holds.
		return couponDatas.size();
	}


	/**
	 * Each holder handles taps on its whole row view. productsFlag records whether the products
	 * line is collapsed and is read by the shared products listener.
	 */
	public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		public TextView validity,couponCode,couponTitle,couponOffValue,couponOffPercent,percent,off,offerText,moreLess,productsHeadDetail;
		public LinearLayout moreInfo,percentageOffll,productll,innerPart,moreLessll;
		public ImageView moreLessIcon;
		public boolean copyPasteFlag=true,productsFlag=true;
		public LinearLayout upperPart;
		public TextView isApplicableWithOffer;
		public TextView isApplicableWithLoyality;
		public TextView couponLimit;
		public CouponHolder(View view) {
			super(view);
			// Registering on the root view sends to onClick below any tap on the row that no child
			// consumes.
			view.setOnClickListener(this);
			validity=(TextView) view.findViewById(R.id.validity);
			couponCode=(TextView) view.findViewById(R.id.couponCode);
			couponTitle=(TextView) view.findViewById(R.id.couponTitle);
			couponOffValue=(TextView) view.findViewById(R.id.couponOffValue);
			couponOffPercent=(TextView) view.findViewById(R.id.couponOffPercent);
			percent=(TextView) view.findViewById(R.id.percent);
			off=(TextView) view.findViewById(R.id.off);
			offerText=(TextView) view.findViewById(R.id.offerText);
			moreLessll=(LinearLayout) view.findViewById(R.id.moreLessll);
			moreLessIcon=(ImageView) view.findViewById(R.id.moreLessIcon);
			moreLess=(TextView) view.findViewById(R.id.moreLess);
			moreInfo=(LinearLayout) view.findViewById(R.id.moreInfo);
			isApplicableWithOffer=(TextView) view.findViewById(R.id.isApplicableWithOffer);
			isApplicableWithLoyality=(TextView) view.findViewById(R.id.isApplicableWithLoyality);
			couponLimit=(TextView) view.findViewById(R.id.couponLimit);
			percentageOffll=(LinearLayout) view.findViewById(R.id.percentageOffll);
			productsHeadDetail=(TextView) view.findViewById(R.id.productsHeadDetail);
			productll=(LinearLayout) view.findViewById(R.id.productll);
			innerPart=(LinearLayout) view.findViewById(R.id.innerPart);
		}
		@Override
		public void onClick(View view) {
			// This mode casts context to Activity, so the adapter must have been built with the
			// Activity that returns the result. The caller receives the code under the extra key
			// "couponcode" with RESULT_OK.
			if(resultType==CouponUtil.FINISH_AND_GET_RESULT){
				Intent in=new Intent();		
				in.putExtra("couponcode",couponDatas.get(getAdapterPosition()).couponCode);
				((Activity)context).setResult(Activity.RESULT_OK, in);
				((Activity)context).finish();
			}else if(resultType==CouponUtil.ALLOW_COPY_PASTE){
				// Copy mode keeps the screen open and confirms the copy with a long toast.
				CouponUtil.copyTextToClipboardFromString(context, couponDatas.get(getAdapterPosition()).couponCode);
				Toast.makeText(context, "Coupon code copied",Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Joins names with ", " and leaves no trailing separator: ["A", "B", "C"] gives "A, B, C", a
	 * single item gives just that item, and an empty list gives an empty string.
	 */
	private String getProductString(ArrayList<String> products){
		StringBuilder builder = new StringBuilder();
		for(int i=0;i<products.size();i++){
				builder.append(products.get(i));
				if((i!=products.size()-1)){
					builder.append(", ");
				}
		}
		System.out.println("Product String = "+builder.toString());
		return builder.toString();
	}
	
	/**
	 * Plain prefix placed before the styled product names by TextUtils.concat in onBindViewHolder.
	 */
	private String getApplicableOnString(){
		return "Applicable on ";
	}
}
