/*
 * Builds the rows of an expandable shop list. Each group row shows one parent item with a price
 * button, a coin button, or both, including strike-through originals and discount badges. Which
 * buttons appear is chosen by the global MeConstants mode flags. Each group has at most one child
 * row, which hosts a nested list fed to Maxim_MeChildAdapter. Price taps go to in-app billing
 * through IABController, after a confirmation CustomDialog for "partial" items; coin taps open a
 * CustomDialog and, on "unlock", check the stored coin total before calling
 * ExceptionHandler.startPurchase. Billing results come back through onPurchaseSuccess and
 * onPurchaseError, which forward to the IBuyResponse given at construction.
 */
package com.syrofen.merchandising.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.merchandising.CustomExpandableListView;
import com.syrofen.merchandising.ExceptionHandler;
import com.syrofen.merchandising.MeFirstChild;
import com.syrofen.merchandising.MeParent;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.callback.IBuyResponse;
import com.syrofen.merchandising.dialogs.CustomDialog;
import com.syrofen.merchandising.exception.PurchaseException;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.handler.PurchaseManager;
import com.syrofen.merchandising.imageloader.ImageLoader;
import com.syrofen.merchandising.utility.IABController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;

/**
 * Implements IPurchaseResult so the constructor can register this adapter with its IABController,
 * which then reports billing outcomes back here.
 */
public class MaximMeParentAdatper extends BaseExpandableListAdapter implements IABController.IPurchaseResult {

	/**
	 * Must be an Activity, because the constructor casts it when it builds the IABController; it
	 * is also used for preferences, resources, toasts and dialogs.
	 */
	Context context;
	LayoutInflater inflater;
	/**
	 * Held by reference, so changes to this list show up only after the host calls
	 * notifyDataSetChanged.
	 */
	ArrayList<MeParent> parentList;
	/**
	 * Overwritten by every getChildView call with the child list of the group being drawn, so it
	 * holds the most recently drawn group's children.
	 */
	ArrayList<MeFirstChild> firstChildList;
	private IABController iabController;
	IBuyResponse buyResponse;
	/**
	 * Id of the currently selected item: group rows whose id matches it, ignoring case, are
	 * highlighted, and it is passed on to every nested child adapter.
	 */
	private String boxID;
	/**
	 * Store code read once from preferences in the constructor. Only "1" leads to
	 * IABController.onBuyClicked; "2" and "3" only print a line.
	 */
	private String store;
	int count=0;

	/**
	 * Order matters here: the store must be initialised before the purchase listener is set, and
	 * rainbow must be loaded before any row is drawn. getGroupView reads rainbow entries 0 to 3,
	 * so the array needs at least four colours.
	 */
	public MaximMeParentAdatper(Context context, ArrayList<MeParent> parentList,
			IBuyResponse buyResponse,String boxID) {
		this.context = context;
		this.parentList = parentList;
		this.buyResponse = buyResponse;
		this.boxID=boxID;
		inflater = LayoutInflater.from(context);
		// A ClassCastException is thrown here if the adapter is created with a non-Activity
		// context such as the application context.
		iabController=new IABController((Activity)context);
		store=MePreference.getInstance(context).getStore();

		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);

		imageload=new ImageLoader(context);

		rainbow=context.getResources().getIntArray(R.array.rainbow);
	}

	/**
	 * Assumes the group's child list is not null; getChildrenCount reports 0 for a null list, so
	 * the list view does not call this in that case.
	 */
	@Override
	public MeFirstChild getChild(int parentPos, int childPos) {

		return parentList.get(parentPos).getMeShopFirstChilds().get(childPos);
	}

	/**
	 * Ids are plain positions, which matches hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	/**
	 * The child row only hosts a nested list, which handles its own clicks, so the outer row is
	 * never selectable.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return false;
	}

	@Override
	public int getGroupCount() {
		System.out.println("Hello MeParentAdatper.getGroupCount()"+" parentList size>>> "+parentList.size());
		return parentList.size();
	}

	/**
	 * Returns only 0 or 1, whatever the size of the child list. Five children give 5 - (5 - 1) =
	 * 1, one child gives 1, and no children or a null list give 0.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		
		
		// This local shadows the field of the same name, so the field is never touched here.
		int count = 0;
		ArrayList<MeFirstChild> meShopFirstChilds = parentList.get(groupPosition).getMeShopFirstChilds();
		if(meShopFirstChilds != null)
		{
			count = parentList.get(groupPosition).getMeShopFirstChilds().size();
			System.out.println("333 Child Count: "+count);
		}
		// all children are shown inside a single nested list row
		if(count == 0)
			return 0;
		else if(count == 1)
			return 1;
		else
			return (count - (count - 1));
	}
	
	
	@Override
	public MeParent getGroup(int groupPosition) {

		return parentList.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	/**
	 * Inflates a fresh row on every call and ignores convertView, so no state leaks from a
	 * recycled row. Many branches below only hide views (GONE or INVISIBLE) and never show them
	 * again. If view recycling is added, every visibility, text, colour and gravity change here
	 * needs a matching reset.
	 */
	@Override
	@SuppressLint("InflateParams")
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolderParent viewHolderParent = new ViewHolderParent();
		convertView = inflater.inflate(R.layout.maxim_meshop_parent_layout_new, null);

		viewHolderParent.name = (TextView) convertView.findViewById(R.id.title);
		viewHolderParent.priceDiscountView = (TextView) convertView.findViewById(R.id.price_discount_view);
		viewHolderParent.strikePrice = (TextView) convertView.findViewById(R.id.strikePrices);
		viewHolderParent.price = (TextView) convertView.findViewById(R.id.price);

		viewHolderParent.coinDiscountView = (TextView) convertView.findViewById(R.id.coin_discount_view);
		viewHolderParent.strikeCoin = (TextView) convertView.findViewById(R.id.strikeCoins);
		viewHolderParent.coin = (TextView) convertView.findViewById(R.id.coin);
		viewHolderParent.icon = (ImageView) convertView.findViewById(R.id.icon);
		viewHolderParent.arrow = (ImageView) convertView.findViewById(R.id.arrow);
		viewHolderParent.priceHolder = (LinearLayout)convertView.findViewById(R.id.price_holder);
		viewHolderParent.coinHolder = (LinearLayout)convertView.findViewById(R.id.coins_holder);

		viewHolderParent.itemHolderLayout = (LinearLayout)convertView.findViewById(R.id.item_holder);

		viewHolderParent.strikeCoinHolder = (LinearLayout)convertView.findViewById(R.id.strikeCoinsHolder);
		viewHolderParent.strikePriceHolder = (LinearLayout)convertView.findViewById(R.id.strikePriceHolder);

		viewHolderParent.mixllarrowtitle = (LinearLayout) convertView.findViewById(R.id.mixll_arrow_and_title);

		viewHolderParent.coinDiscountHolder = (LinearLayout)convertView.findViewById(R.id.coin_discount_holder);
		viewHolderParent.priceDiscountHolder = (LinearLayout)convertView.findViewById(R.id.price_discount_holder);

		// The holder is stored as the tag, but this method never reads it back, because the row is
		// always re-inflated.
		convertView.setTag(viewHolderParent);

		final MeParent meShopParent = getGroup(groupPosition);

		// The combined price-and-coin modes come first; price-only and coin-only modes follow. If
		// no flag is set, the row keeps only the layout's defaults plus the highlight, arrow and
		// listeners below.
		if(MeConstants.IS_MESHOP_MECOIN||MeConstants.IS_ALL){

			// When the "meshop" table is blank, a combined-mode row falls back to the coin-only
			// layout. It hides the price button and widens the title area to weight 3.9, against
			// 1.8 when both buttons share the row.
			if(MeInappUtility.getInstance().isTableBlank(context, "meshop")){
				viewHolderParent.name.setText(meShopParent.getName());

				viewHolderParent.priceHolder.setVisibility(View.GONE);
				viewHolderParent.priceDiscountHolder.setVisibility(View.GONE);

				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolderParent.mixllarrowtitle.getLayoutParams();
				layoutParams.weight = 3.9f;
				viewHolderParent.mixllarrowtitle.setLayoutParams(layoutParams);


				viewHolderParent.coin.setGravity(Gravity.CENTER);

				// A coin badge appears only for the types "Percentage" or "Fixed" with a discount
				// that is not literally "0" or "0.00". For example, "10" becomes "10%". A value
				// such as "0.0" matches neither literal and so counts as a discount.
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")&&(!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){

					viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
					viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");

					viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);
					viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
					viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				}else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")&&(!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){
					viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
					viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);

					viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin());

					viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);

					viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

				}else{
					// INVISIBLE rather than GONE keeps the badge's space, so the coin button stays
					// at the same height as in discounted rows.
					viewHolderParent.strikeCoin.setVisibility(View.GONE);
					viewHolderParent.coinDiscountView.setVisibility(View.INVISIBLE);
					viewHolderParent.coinDiscountView.setText("");
				}
				// All three inapp-type branches set the same text. The shown coin value is the
				// discounted credits whenever the coin discount type is "Percentage" or "Fixed",
				// and the plain coin count otherwise.
				if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						viewHolderParent.coin.setText(meShopParent.getDiscountedCredits());
					}else{
						viewHolderParent.coin.setText(meShopParent.getCoin());
					}
				}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						viewHolderParent.coin.setText(meShopParent.getDiscountedCredits());
					}else{
						viewHolderParent.coin.setText(meShopParent.getCoin());
					}
				}else{
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						viewHolderParent.coin.setText(meShopParent.getDiscountedCredits());
					}else{
						viewHolderParent.coin.setText(meShopParent.getCoin());
					}
				}
			}else{
				// The currency symbol is looked up per item id and is put before both the
				// struck-through price and the live price.
				String currencysymbol=MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolderParent.mixllarrowtitle.getLayoutParams();
				layoutParams.weight = 1.8f;
				viewHolderParent.mixllarrowtitle.setLayoutParams(layoutParams);

				viewHolderParent.name.setText(meShopParent.getName());
				// Parses and truncates the discount, so "12.75" becomes 12; a non-numeric value
				// throws here, before any price text is set. The integer is used only for the
				// percentage badge.
				int priceDisInt = (int)Float.parseFloat(meShopParent.getDiscountPrice());

				viewHolderParent.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")&&(!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))){

					viewHolderParent.strikePrice.setText(currencysymbol+meShopParent.getInappprice());
					viewHolderParent.priceDiscountView.setText(String.valueOf(priceDisInt)+"%");

					// The badge background must be a GradientDrawable, or a container whose
					// current state is one, or this cast fails. Combined mode colours price badges
					// with rainbow[0] for percentage and rainbow[1] for fixed discounts.
					GradientDrawable bgShape = (GradientDrawable)viewHolderParent.priceDiscountView.getBackground().getCurrent();
					bgShape.setColor(rainbow[0]);

					viewHolderParent.strikePrice.setGravity(Gravity.CENTER);
					viewHolderParent.strikePriceHolder.setGravity(Gravity.CENTER);
					viewHolderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				}else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")&&(!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))){
					viewHolderParent.strikePrice.setText(currencysymbol+meShopParent.getInappprice());
					viewHolderParent.strikePrice.setGravity(Gravity.CENTER);

					viewHolderParent.priceDiscountView.setText(meShopParent.getDiscountPrice());

					GradientDrawable bgShape = (GradientDrawable)viewHolderParent.priceDiscountView.getBackground().getCurrent();
					bgShape.setColor(rainbow[1]);

					viewHolderParent.strikePriceHolder.setGravity(Gravity.CENTER);

					viewHolderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				}else{
					// Reached when the price discount type is neither "Percentage" nor "Fixed". If
					// the price discount is non-zero while the coin discount is zero, the coin
					// strike row is dropped and the coin button drops to the bottom; otherwise the
					// price strike row is hidden.
					if((!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))&&(meShopParent.getDiscountCoin().equalsIgnoreCase("0")||meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){

						viewHolderParent.strikeCoinHolder.setVisibility(View.GONE);
						viewHolderParent.coinHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
						viewHolderParent.coinDiscountView.setVisibility(View.INVISIBLE);
					}else{
						viewHolderParent.strikePrice.setVisibility(View.GONE);
						viewHolderParent.priceDiscountView.setVisibility(View.INVISIBLE);

					}
				}
				// The price button is shown only when a price exists and is not literally "0";
				// "0.00" still shows. The struck-through price has no space after the symbol, but
				// this live price has one.
				if(meShopParent.getInappprice()!=null && !meShopParent.getInappprice().equalsIgnoreCase("0")){
					viewHolderParent.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

					viewHolderParent.price.setGravity(Gravity.CENTER);
					if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getDiscountedPrice());
						}else{
							viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getInappprice());
						}
					}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getDiscountedPrice());
						}else{
							viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getInappprice());
						}
					}else{
						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getDiscountedPrice());
						}else{
							viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getInappprice());
						}
					}
				}else{
					viewHolderParent.price.setVisibility(View.INVISIBLE);
				}

				// coin strike and percentage offer
				if(meShopParent.getDiscountTypeCoin() != null && meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")&&(!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){

					viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
					viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");

					GradientDrawable bgShape = (GradientDrawable)viewHolderParent.coinDiscountView.getBackground().getCurrent();
					bgShape.setColor(rainbow[0]);

					viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);
					viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);

					viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				}	
				else if("Fixed".equalsIgnoreCase(meShopParent.getDiscountTypeCoin())&&(!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){
					viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
					viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);

					viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin());

					GradientDrawable bgShape = (GradientDrawable)viewHolderParent.coinDiscountView.getBackground().getCurrent();
					bgShape.setColor(rainbow[0]);

					viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);

					viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				}else{
					// This is the mirror of the price fallback above. With no price discount but a
					// coin discount, the price strike row is removed and the price button is
					// pushed to the bottom; otherwise the coin strike text is hidden.
					if((meShopParent.getDiscountPrice().equalsIgnoreCase("0")||meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))&&(!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){
						viewHolderParent.strikePriceHolder.setVisibility(View.GONE);
						viewHolderParent.priceHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
						viewHolderParent.priceDiscountView.setVisibility(View.INVISIBLE);
					}else{
						viewHolderParent.strikeCoin.setVisibility(View.GONE);
						viewHolderParent.coinDiscountView.setVisibility(View.INVISIBLE);	
					}
				}
				// Shown only when the coin count is present and not literally "0"; otherwise the
				// coin button keeps its space but is invisible.
				if(meShopParent.getCoin()!=null && !meShopParent.getCoin().equalsIgnoreCase("0")){
					viewHolderParent.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

					viewHolderParent.coin.setGravity(Gravity.CENTER);
					if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
						if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							viewHolderParent.coin.setText(meShopParent.getDiscountedCredits());
						}else{
							viewHolderParent.coin.setText(meShopParent.getCoin());
						}
					}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
						if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							viewHolderParent.coin.setText(meShopParent.getDiscountedCredits());
						}else{
							viewHolderParent.coin.setText(meShopParent.getCoin());
						}
					}else{
						if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							viewHolderParent.coin.setText(meShopParent.getDiscountedCredits());
						}else{
							viewHolderParent.coin.setText(meShopParent.getCoin());
						}
					}
				}else{
					viewHolderParent.coin.setVisibility(View.INVISIBLE);
				}
			}
		}else if(MeConstants.IS_MESHOP||MeConstants.IS_MEPRO_MESHOP){
			String currencysymbol=MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());

			viewHolderParent.name.setText(meShopParent.getName());

			viewHolderParent.coinHolder.setVisibility(View.GONE);
			viewHolderParent.coinDiscountHolder.setVisibility(View.GONE);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolderParent.mixllarrowtitle.getLayoutParams();
			layoutParams.weight = 3.9f;
			viewHolderParent.mixllarrowtitle.setLayoutParams(layoutParams);

			viewHolderParent.price.setGravity(Gravity.CENTER);
			// Parsed before the branch, so a non-numeric discount price throws even when no
			// percentage badge would be shown.
			int priceDisInt = (int)Float.parseFloat(meShopParent.getDiscountPrice());

			viewHolderParent.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

			if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")&&(!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))){

				viewHolderParent.strikePrice.setText(currencysymbol+meShopParent.getInappprice());
				viewHolderParent.priceDiscountView.setText(String.valueOf(priceDisInt)+"%");

				GradientDrawable bgShape = (GradientDrawable)viewHolderParent.priceDiscountView.getBackground().getCurrent();
				// Price-only mode uses rainbow[2] for percentage and rainbow[3] for fixed
				// discounts, unlike combined mode's 0 and 1.
				bgShape.setColor(rainbow[2]);

				viewHolderParent.strikePrice.setGravity(Gravity.CENTER);
				viewHolderParent.strikePriceHolder.setGravity(Gravity.CENTER);
				viewHolderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			}else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")&&(!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))){
				viewHolderParent.strikePrice.setText(currencysymbol+meShopParent.getInappprice());
				viewHolderParent.strikePrice.setGravity(Gravity.CENTER);

				viewHolderParent.priceDiscountView.setText(meShopParent.getDiscountPrice());

				GradientDrawable bgShape = (GradientDrawable)viewHolderParent.priceDiscountView.getBackground().getCurrent();
				bgShape.setColor(rainbow[3]);

				viewHolderParent.strikePriceHolder.setGravity(Gravity.CENTER);

				viewHolderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			}else{
				viewHolderParent.strikePrice.setVisibility(View.GONE);
				viewHolderParent.priceDiscountView.setVisibility(View.INVISIBLE);
			}
			if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getDiscountedPrice());
				}else{
					viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getInappprice());
				}
			}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getDiscountedPrice());
				}else{
					viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getInappprice());
				}
			}else{
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getDiscountedPrice());
				}else{
					viewHolderParent.price.setText(currencysymbol+" "+meShopParent.getInappprice());
				}
			}
			viewHolderParent.coin.setVisibility(View.INVISIBLE);
		}else if(MeConstants.IS_MECOIN||MeConstants.IS_MEPRO_MECOIN){
			viewHolderParent.name.setText(meShopParent.getName());

			viewHolderParent.priceHolder.setVisibility(View.GONE);
			viewHolderParent.priceDiscountHolder.setVisibility(View.GONE);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolderParent.mixllarrowtitle.getLayoutParams();
			layoutParams.weight = 3.9f;
			viewHolderParent.mixllarrowtitle.setLayoutParams(layoutParams);


			viewHolderParent.coin.setGravity(Gravity.CENTER);

			if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")&&(!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){

				viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
				viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");

				GradientDrawable bgShape = (GradientDrawable)viewHolderParent.coinDiscountView.getBackground().getCurrent();
				bgShape.setColor(rainbow[0]);

				viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);
				viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
				viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			}else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")&&(!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){
				viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
				viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);

				viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin());

				GradientDrawable bgShape = (GradientDrawable)viewHolderParent.coinDiscountView.getBackground().getCurrent();
				bgShape.setColor(rainbow[0]);

				viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);

				viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			}else{
				viewHolderParent.strikeCoin.setVisibility(View.GONE);
				viewHolderParent.coinDiscountView.setVisibility(View.INVISIBLE);
				viewHolderParent.coinDiscountView.setText("");
			}
			if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					viewHolderParent.coin.setText(meShopParent.getDiscountedCredits());
				}else{
					viewHolderParent.coin.setText(meShopParent.getCoin());
				}
			}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					viewHolderParent.coin.setText(meShopParent.getDiscountedCredits());
				}else{
					viewHolderParent.coin.setText(meShopParent.getCoin());
				}
			}else{
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					viewHolderParent.coin.setText(meShopParent.getDiscountedCredits());
				}else{
					viewHolderParent.coin.setText(meShopParent.getCoin());
				}
			}
		}

		// Highlights the row of the selected item. A null boxID never matches, because
		// equalsIgnoreCase returns false for null. The padding is in raw pixels, not
		// density-scaled units.
		if (meShopParent.getId().equalsIgnoreCase(boxID)) {
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context, viewHolderParent.itemHolderLayout);
			viewHolderParent.itemHolderLayout.setPadding(6, 6, 6, 6);
			// The mode decides which buttons get the blue highlight: coin only, price only, or
			// both in combined modes.
			if(MeConstants.IS_MECOIN||MeConstants.IS_MEPRO_MECOIN){
				viewHolderParent.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				viewHolderParent.coin.setTextColor(Color.WHITE);
			}else if(MeConstants.IS_MESHOP||MeConstants.IS_MEPRO_MESHOP){
				viewHolderParent.price.setBackgroundColor(Color.parseColor("#0090ff"));
				viewHolderParent.price.setTextColor(Color.WHITE);
			}else if(MeConstants.IS_MESHOP_MECOIN||MeConstants.IS_ALL){
				viewHolderParent.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				viewHolderParent.coin.setTextColor(Color.WHITE);

				viewHolderParent.price.setBackgroundColor(Color.parseColor("#0090ff"));
				viewHolderParent.price.setTextColor(Color.WHITE);
			}


		}

		// Since getChildrenCount returns only 0 or 1, the arrow is hidden for items without
		// children. Otherwise it shows the down image when expanded and the up image when
		// collapsed.
		if (this.getChildrenCount(groupPosition) == 0) {
			viewHolderParent.arrow.setVisibility(View.INVISIBLE);
		} else {
			viewHolderParent.arrow.setVisibility(View.VISIBLE);
			viewHolderParent.arrow
			.setImageResource(isExpanded ? R.drawable.megopro_downarrow
					: R.drawable.megopro_up_arrow);
		}

		// The listener captures meShopParent, so each row's button buys the item that row was
		// drawn for. In coin-only modes neither outer branch matches, so a price tap does nothing.
		viewHolderParent.price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


				if(MeConstants.IS_MESHOP_MECOIN||MeConstants.IS_ALL){

					// Records that the request came from the in-app path before any dialog or
					// billing call, and only in combined modes.
					MePreference.getInstance(context).setPurchaseRequestFrom("inapp");

					// Only "partial" items get a confirmation dialog, which receives "0" as coins
					// and the discounted price. Other types go straight to billing.
					if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
						String subScriptionTextDisplay=MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context,meShopParent.getId());
						String partialTextDisplay=MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context,meShopParent.getId());
						final CustomDialog dialog=new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",meShopParent.getDiscountedPrice(), meShopParent.getInapptype(), subScriptionTextDisplay, partialTextDisplay, meShopParent.getId());

						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {
								if(result.equals("skip")){
									System.out.print("hello <<<<skip");
								}else if(result.equals("unlock")){
									// The dialog path checks the store first and then the network.
									// The direct path below checks the network first, so it shows
									// the offline toast whatever the store code.
									if(store.equalsIgnoreCase("1")){
										if(MeUtility.getInstance().isNetworkOnline(context)){

											// Starts billing with the item id, store SKU and type.
											// The outcome arrives later through onPurchaseSuccess
											// or onPurchaseError, not as a return value.
											iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(), meShopParent.getInapptype());
										}else{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									}else if(store.equalsIgnoreCase("2")){
										System.out.print("hello <<<<SAMSUNG");
									}else if(store.equalsIgnoreCase("3")){
										System.out.print("hello <<<<AMAZON");
									}
								}
							}
						});
						dialog.show();
					}else{
						if(MeUtility.getInstance().isNetworkOnline(context)){

							if(store.equalsIgnoreCase("1")){
								iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(), meShopParent.getInapptype());

							}else if(store.equalsIgnoreCase("2")){
								System.out.print("hello <<<<SAMSUNG");
							}else if(store.equalsIgnoreCase("3")){
								System.out.print("hello <<<<AMAZON");
							}

						}else{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}	
					}
				}else{

					if(MeConstants.IS_MESHOP||MeConstants.IS_MEPRO_MESHOP){
						if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
							// Price-only modes read the duration texts from the MeCoin lookups,
							// while combined modes use the MeTempData ones.
							String subScriptionTextDisplay=MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context,meShopParent.getId());
							String partialTextDisplay=MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context,meShopParent.getId());
							final CustomDialog dialog=new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",meShopParent.getDiscountedPrice(), meShopParent.getInapptype(), subScriptionTextDisplay, partialTextDisplay, meShopParent.getId());

							dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

								@Override
								public void finish(String result) {
									if(result.equals("skip")){
										System.out.print("hello <<<<skip");
									}else if(result.equals("unlock")){
										if(store.equalsIgnoreCase("1")){
											if(MeUtility.getInstance().isNetworkOnline(context)){

												iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(), meShopParent.getInapptype());
											}else{
												Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();

											}
										}else if(store.equalsIgnoreCase("2")){
											System.out.print("hello <<<<SAMSUNG");
										}else if(store.equalsIgnoreCase("3")){
											System.out.print("hello <<<<AMAZON");
										}
									}
								}
							});
							dialog.show();
						}else{

							if(MeUtility.getInstance().isNetworkOnline(context)){
								if(store.equalsIgnoreCase("1")){
									iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(), meShopParent.getInapptype());

								}else if(store.equalsIgnoreCase("2")){
									System.out.print("hello <<<<SAMSUNG");
								}else if(store.equalsIgnoreCase("3")){
									System.out.print("hello <<<<AMAZON");
								}
							}else{
								Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
							}	
						}

					}
				}
			}
		});

		// Opens a coin dialog. In combined modes, it first records where the item was bought from,
		// so the purchase that follows can use it.
		viewHolderParent.coin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				System.out.println("Hello MeParentAdatper.getGroupView(...)."+" CustomDialog called here>>> ");
				CustomDialog dialog;
				if(MeConstants.IS_MESHOP_MECOIN||MeConstants.IS_ALL){
					System.out.println("Hello MeParentAdatper.getGroupView(...)"+" insidde MeConstants.IS_MESHOP_MECOIN >>>>");
					// Each of the three table checks runs on its own. An id found in several
					// tables therefore leads to several setPurchasedFrom calls, in the order
					// mepro, mecoin, meshop.
					if(MeConstants.IS_ALL)
					{
						//check mepro purchased.
						if(!MeInappUtility.getInstance().isTableBlank(context, "mepro")&&MeInappUtility.getInstance().isCubeIDPresent(context,meShopParent.getId(), "mepro")){
							ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(),"coins");
						}
						//check mecoin purchased.
						if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin")&&MeInappUtility.getInstance().isCubeIDPresent(context,meShopParent.getId(), "mecoin")){
							ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(),"coins","mecoin");
						}
						//check meshop purchased.
						if(!MeInappUtility.getInstance().isTableBlank(context, "meshop")&&MeInappUtility.getInstance().isCubeIDPresent(context,meShopParent.getId(), "meshop")){
							ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(),"coins","meshop");
						}

					}else if(MeConstants.IS_MESHOP_MECOIN){
						MeInappUtility.getInstance().setPurchaseFrom(context,meShopParent.getId(),"coins");
					}

					String subScriptionTextDisplay=MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context,meShopParent.getId());
					String partialTextDisplay=MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context,meShopParent.getId());
					// The coin dialog receives the discounted credits as its coin amount and "0"
					// as its price.
					dialog=new CustomDialog(context, R.style.inapp_ThemeWithCorners,meShopParent.getDiscountedCredits(),"0", meShopParent.getInapptype(), subScriptionTextDisplay, partialTextDisplay, meShopParent.getId());

					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) {
							if(result.equals("skip")){
								System.out.print("hello <<<<skip");
							}else if(result.equals("unlock")){
								// Both values must be plain integers, or parseInt throws. The
								// check uses the undiscounted coin count. With coin "100",
								// discounted credits "80" and a total of "90", the check fails and
								// the insufficient-credits toast appears.
								int itemCoins=Integer.parseInt(meShopParent.getCoin());
								int totalCoins=Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								System.out.println("Hello MeParentAdatper.getGroupView()"+" itemCoins>>>> "+itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView()"+" totalCoins>>>> "+totalCoins);


								if (itemCoins <= totalCoins){
									System.out.println("Hello BoxID is here >>>> "+meShopParent.getId());

									// The PurchaseManager carries buyResponse, so the coin
									// purchase reports through the same listener as billing. A
									// PurchaseException is only printed, with no message to the
									// user.
									PurchaseManager purchaseManager = new PurchaseManager(context, buyResponse);

									ExceptionHandler exceptionHandler = new ExceptionHandler(context);

									try {
										exceptionHandler.startPurchase(meShopParent.getId(), purchaseManager);

									} catch (PurchaseException e) {
										e.printStackTrace();
									}
								}else{
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits),Toast.LENGTH_SHORT).show();

								}
							}
						}
					});
					dialog.show();

				}else if(MeConstants.IS_MECOIN||MeConstants.IS_MEPRO_MECOIN){
					String subScriptionTextDisplay=MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context,meShopParent.getId());
					String partialTextDisplay=MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context,meShopParent.getId());
					dialog=new CustomDialog(context, R.style.inapp_ThemeWithCorners,meShopParent.getDiscountedCredits(),"0", meShopParent.getInapptype(), subScriptionTextDisplay, partialTextDisplay, meShopParent.getId());

					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) {
							if(result.equals("skip")){
								System.out.print("hello <<<<skip");
							}else if(result.equals("unlock")){
								int itemCoins=Integer.parseInt(meShopParent.getCoin());
								int totalCoins=Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								System.out.println("Hello MeParentAdatper.getGroupView()"+" itemCoins>>>> "+itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView()"+" totalCoins>>>> "+totalCoins);
								// Coin-only modes require a network connection before the coin
								// check, while the combined-mode path above does not.
								if(MeUtility.getInstance().isNetworkOnline(context)){
									if (itemCoins <= totalCoins){
										PurchaseManager purchaseManager = new PurchaseManager(context, buyResponse);

										ExceptionHandler exceptionHandler = new ExceptionHandler(context);

										try {
											exceptionHandler.startPurchase(meShopParent.getId(), purchaseManager);

										} catch (PurchaseException e) {
											e.printStackTrace();
										}
									}else{
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits),Toast.LENGTH_SHORT).show();

									}

								}
								else{
									Toast.makeText(context, context.getString(R.string.megopro_no_connection),Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}else{
					dialog=null;
				}
				dialog.show();				
			}
		});
				

		return convertView;
	}
	
	
	/**
	 * Unlike group rows, child rows reuse convertView and keep their nested list through the
	 * holder. A new Maxim_MeChildAdapter is still created on every call.
	 */
	@Override
	@SuppressLint("InflateParams")
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolderChild holder;

		if (convertView == null) {

			holder = new ViewHolderChild();
			convertView = inflater.inflate(R.layout.maxim_meshop_child_layout_holder,null);

			holder.listView = (CustomExpandableListView) convertView.findViewById(R.id.childlistview);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolderChild) convertView.getTag();
		}
		firstChildList = parentList.get(groupPosition).getMeShopFirstChilds();
		// The nested adapter receives the group's whole child list and the selected boxID, so
		// items are drawn and highlighted inside the nested list.
		holder.listView.setAdapter(new Maxim_MeChildAdapter(context, firstChildList, buyResponse,boxID));

		return convertView;
	}

	/**
	 * Ids are positions, so they change when parentList is reordered.
	 */
	@Override
	public boolean hasStableIds() {

		return false;
	}

	/**
	 * Filled once per inflated group row in getGroupView. It holds the text, button, badge and
	 * layout views that the mode branches show, hide and restyle.
	 */
	private class ViewHolderParent {
		LinearLayout priceHolder,coinHolder,strikeCoinHolder,strikePriceHolder;
		TextView name,price,coin, strikePrice, strikeCoin;
		TextView coinDiscountView,priceDiscountView;
		ImageView icon;
		ImageView arrow;

		LinearLayout itemHolderLayout;

		LinearLayout mixllarrowtitle;

		LinearLayout coinDiscountHolder,priceDiscountHolder;
	}


	/**
	 * Caches the nested list view, so a recycled child row skips findViewById.
	 */
	private class ViewHolderChild {
		CustomExpandableListView listView;
	}



	/**
	 * Created in the constructor from the same context as the other helpers.
	 */
	ImageLoader imageload;
	/**
	 * Badge colours loaded from R.array.rainbow in the constructor; getGroupView indexes 0 to 3.
	 */
	int[] rainbow;
	/**
	 * The boxID parameter shadows the field: it is the id that billing reports, not the selected
	 * row. The type and token are saved to preferences before onBuySuccess runs, so the listener
	 * can already read them.
	 */
	@Override
	public void onPurchaseSuccess(String inappType, String boxID,
			String inappSkuId, String pruchaseToken) {
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() inappType >>>"+inappType);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() boxID >>>"+boxID);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() skuID >>>"+inappSkuId);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() purchaseToken >>>"+pruchaseToken);
		MePreference.getInstance(context).setInappType(inappType);
		MePreference.getInstance(context).setPurchaseToken(pruchaseToken);

		this.buyResponse.onBuySuccess(boxID,inappSkuId);
	}


	/**
	 * The billing error text is passed on unchanged; this adapter shows no message of its own.
	 */
	@Override
	public void onPurchaseError(String error) {
		buyResponse.onBuyFailure(error);
	}

	/**
	 * The host Activity has to call this from its own onActivityResult; otherwise the billing
	 * result never reaches the IABController, and neither callback above fires.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		iabController.onActivityResult(requestCode, resultCode, data);
	}
}
