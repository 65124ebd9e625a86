/*
 * Runs an ExpandableListView of purchasable items. Each group row shows one MeParent with a money
 * price button, a coin button or both, chosen by the MeConstants mode flags and by the item's
 * discount fields. Each group's single child row holds a nested CustomExpandableListView, backed
 * by a Leo_MeChildAdapter over that group's first-child list. Tapping the price button buys
 * through the IABController built in the constructor, with a CustomDialog first for partial items.
 * Tapping the coin button opens a CustomDialog and, on unlock, spends coins through
 * PurchaseManager and ExceptionHandler. Store results come back through onPurchaseSuccess or
 * onPurchaseError and go on to the caller's IBuyResponse; billing activity results reach the
 * controller only through onActivityResult.
 */
package com.syrofen.merchandising.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.syrofen.merchandising.dialogs.CustomDialog.onDialogFinish;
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
 * Implements IPurchaseResult so the IABController made in the constructor can report store
 * purchase outcomes back to this adapter.
 */
public class LeoMeParentAdatper extends BaseExpandableListAdapter implements IABController.IPurchaseResult  {
	
	Context context;
	/**
	 * Gets onBuySuccess and onBuyFailure for store purchases, and is also handed to every
	 * PurchaseManager and nested Leo_MeChildAdapter created here.
	 */
	IBuyResponse buyResponse;
	/**
	 * Group data; a group's position indexes this list and also serves as its group id.
	 */
	ArrayList<MeParent> parentList;
	private IABController iabController;
	/**
	 * Store code read from MePreference; click handlers call billing only for "1", only log for
	 * "2" and "3", and do nothing for any other value.
	 */
	private String store;
	/**
	 * Id of the item to highlight, compared case-insensitively with each group's id in
	 * getGroupView and passed down to each child adapter.
	 */
	private String boxID;
	LayoutInflater inflater ;
	/**
	 * Reassigned on every getChildView call, so it holds the list of whichever group was bound
	 * last.
	 */
	ArrayList<MeFirstChild> firstChildList;
	ImageLoader imageload ;

	/**
	 * The context must be an Activity because it is cast for IABController; any other Context
	 * throws ClassCastException here.
	 */
	public LeoMeParentAdatper(Context context,ArrayList<MeParent> parentList,IBuyResponse buyResponse,String boxID) {
		this.context = context;
		this.parentList = parentList;
		this.buyResponse = buyResponse;
		this.boxID= boxID;
		inflater =LayoutInflater.from(context);
		/***
		 * Purchasing------------------------------------
		 */
		iabController = new IABController((Activity) context);
		// The store code is read before initiateInAppStore, which receives it; setPurchaseResult
		// then makes this adapter the receiver of results from later onBuyClicked calls.
		store = MePreference.getInstance(context).getStore();
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);
		
		
		imageload = new ImageLoader(context);
	}
	/**
	 * One group per MeParent; the size is logged on every call.
	 */
	@Override
	public int getGroupCount() {
		System.out.println("Hello MeParentAdatper.getGroupCount() parentList size>>> " + parentList.size());
		return parentList.size();
	}

	/**
	 * Returns 0 when the group's first-child list is null or empty and 1 otherwise, because
	 * getChildView shows the whole list inside one nested list view.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int childSize = 0;
		
		if(parentList.get(groupPosition).getMeShopFirstChilds() != null)
		{
			childSize = parentList.get(groupPosition).getMeShopFirstChilds().size();
			System.out.println("333 Child Count: "+childSize);
		}

		
		// Worked numbers: 0 children gives 0, 1 gives 1, and 5 gives 5 - (5 - 1) = 1.
		if(childSize == 0)
			return 0;
		else if(childSize == 1)
			return 1;
		else	
			return childSize - (childSize -1);
	}

	@Override
	public MeParent getGroup(int groupPosition) {
		return parentList.get(groupPosition);
	}

	/**
	 * childPosition indexes the full first-child list, and a null list throws
	 * NullPointerException.
	 */
	@Override
	public MeFirstChild getChild(int groupPosition, int childPosition) {
		return parentList.get(groupPosition).getMeShopFirstChilds().get(childPosition);
	}

	/**
	 * Ids are plain positions, which matches hasStableIds returning false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Builds one group row: fills and lays out the price and coin columns for the current mode,
	 * highlights the row if it matches boxID, sets the arrow, and attaches purchase click
	 * listeners that capture this row's MeParent.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolderParent holderParent = new ViewHolderParent();
		// A fresh row is inflated on every call and convertView is ignored, so the visibilities,
		// gravities and colours set for one item never carry over to another row; the tagged
		// holder is never read back here.
		convertView = inflater.inflate(R.layout.leo_meshop_parent_layout_new, null);
		holderParent.name = (TextView) convertView.findViewById(R.id.title);
		holderParent.priceDiscountView = (TextView) convertView.findViewById(R.id.price_discount_view);
		holderParent.strikePrice = (TextView) convertView.findViewById(R.id.strikePrices);
		holderParent.price = (TextView) convertView.findViewById(R.id.price);
		holderParent.coinDiscountView = (TextView) convertView.findViewById(R.id.coin_discount_view);
		holderParent.strikeCoin = (TextView) convertView.findViewById(R.id.strikeCoins);
		holderParent.coin = (TextView) convertView.findViewById(R.id.coin);
		holderParent.icon = (ImageView) convertView.findViewById(R.id.icon);
		holderParent.arrow = (ImageView) convertView.findViewById(R.id.arrow);
		holderParent.priceHolder = (LinearLayout) convertView.findViewById(R.id.price_holder);
		holderParent.coinHolder = (LinearLayout) convertView.findViewById(R.id.coins_holder);
		holderParent.itemHolderLayout = (LinearLayout) convertView.findViewById(R.id.item_holder);
		holderParent.strikeCoinHolder = (LinearLayout) convertView.findViewById(R.id.strikeCoinsHolder);
		holderParent.strikePriceHolder = (LinearLayout) convertView.findViewById(R.id.strikePriceHolder);
		holderParent.mixllarrowtitle = (LinearLayout) convertView.findViewById(R.id.mixll_arrow_and_title);
		holderParent.coinDiscountHolder = (LinearLayout) convertView.findViewById(R.id.coin_discount_holder);
		holderParent.priceDiscountHolder = (LinearLayout) convertView.findViewById(R.id.price_discount_holder);
		convertView.setTag(holderParent);

		// Final so the anonymous click listeners below can capture it.
		final MeParent meShopParent = getGroup(groupPosition);
		
		
		
		// Three mode groups are handled: combined shop and coin, shop only, and coin only; if no
		// flag in these groups is set, the row keeps its inflated defaults apart from the
		// name-free layout.
		if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
		{
			// Even in combined mode, an empty "meshop" table leads to a coin-only layout;
			// otherwise both price and coin columns are filled.
			if(MeInappUtility.getInstance().isTableBlank(context, "meshop"))
			{
				holderParent.name.setText(meShopParent.getName());

				holderParent.priceHolder.setVisibility(View.GONE);
				holderParent.priceDiscountHolder.setVisibility(View.GONE);			

				LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) holderParent.mixllarrowtitle.getLayoutParams(); 
				// A weight of 3.9 gives the title more room when only one button column is shown;
				// the two-column path below uses 1.8.
				params.weight = 3.9f; 
				holderParent.mixllarrowtitle.setLayoutParams(params); 

				holderParent.coin.setGravity(Gravity.CENTER);
				
				// A coin discount badge appears only for type Percentage or Fixed with a discount
				// other than the exact strings "0" and "0.00" ("0.0" counts as a discount);
				// Percentage appends "%", so discount "10" shows "10%" above the struck original
				// coin value.
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
				{				
					holderParent.strikeCoin.setText(meShopParent.getCoin());
					holderParent.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");		

					holderParent.strikeCoin.setGravity(Gravity.CENTER);
					holderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
					holderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);							

				}else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed") 
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
				{						
					holderParent.strikeCoin.setText(meShopParent.getCoin());
					holderParent.strikeCoin.setGravity(Gravity.CENTER);
					holderParent.coinDiscountView.setText(meShopParent.getDiscountCoin());		

					holderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
					holderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);

				}else
				{
					holderParent.strikeCoin.setVisibility(View.GONE);					
					holderParent.coinDiscountView.setVisibility(View.INVISIBLE);
					holderParent.coinDiscountHolder.setVisibility(View.INVISIBLE);
					holderParent.coinDiscountView.setText("");
				}

				// The coin text depends only on the discount type for every inapp type: Percentage
				// or Fixed shows getDiscountedCredits, anything else shows getCoin.
				if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
				{
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
							|| meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					{
						holderParent.coin.setText(meShopParent.getDiscountedCredits());
					}else
					{
						holderParent.coin.setText(meShopParent.getCoin());
					}
				}
				else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
				{	
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
							|| meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					{
						holderParent.coin.setText(meShopParent.getDiscountedCredits());
					}else
					{
						holderParent.coin.setText(meShopParent.getCoin());
					}
				}
				else
				{	
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
							|| meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					{
						holderParent.coin.setText(meShopParent.getDiscountedCredits());				
					}else
					{
						holderParent.coin.setText(meShopParent.getCoin());
					}
				}

			}else
			{

				// The currency symbol is looked up per item id and prefixed to every price string
				// in this path.
				String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());

				LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) holderParent.mixllarrowtitle.getLayoutParams(); 
				// Both columns are visible here, so the title block gets the smaller weight.
				params.weight = 1.8f; 
				holderParent.mixllarrowtitle.setLayoutParams(params); 

				holderParent.name.setText(meShopParent.getName());

				// getDiscountPrice must parse as a float; the cast truncates, so "12.75" shows as
				// "12%", while null or non-numeric text throws.
				int discountValue  = (int) Float.parseFloat(meShopParent.getDiscountPrice());

				holderParent.priceHolder.setBackgroundResource(R.color.megopro_leoprice_buttoncolor);

				// Same badge rule as for coins, using the price discount; the struck price has no
				// space after the symbol, unlike the main price text.
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
				{				
					holderParent.strikePrice.setText(currencySymbol + meShopParent.getInappprice());
					holderParent.priceDiscountView.setText(String.valueOf(discountValue) + "%");				

					holderParent.strikePrice.setGravity(Gravity.CENTER);
					holderParent.strikePriceHolder.setGravity(Gravity.CENTER);
					holderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);

				}else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed") 
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
				{						
					holderParent.strikePrice.setText(currencySymbol + meShopParent.getInappprice());
					holderParent.strikePrice.setGravity(Gravity.CENTER);
					holderParent.priceDiscountView.setText(meShopParent.getDiscountPrice());				

					holderParent.strikePriceHolder.setGravity(Gravity.CENTER);
					holderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);

				}else if(!meShopParent.getDiscountPrice().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")
						&& (meShopParent.getDiscountCoin().equalsIgnoreCase("0")
						|| meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")))
				{
					holderParent.strikeCoinHolder.setVisibility(View.GONE);
					holderParent.coinHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
					holderParent.coinDiscountView.setVisibility(View.INVISIBLE);
					holderParent.coinDiscountHolder.setVisibility(View.INVISIBLE);
				}else {
					holderParent.strikePrice.setVisibility(View.GONE);
					holderParent.priceDiscountView.setVisibility(View.INVISIBLE);
					holderParent.priceDiscountHolder.setVisibility(View.INVISIBLE);
				}

				// The price button is filled only when getInappprice is non-null and not "0";
				// otherwise it stays in the layout but turns invisible, keeping the column width.
				if(meShopParent.getInappprice() != null && !meShopParent.getInappprice().equalsIgnoreCase("0"))
				{
					holderParent.priceHolder.setBackgroundResource(R.color.megopro_leoprice_buttoncolor);
					holderParent.price.setGravity(Gravity.CENTER);

					// As with coins, only the discount type matters: Percentage or Fixed shows the
					// symbol, a space and getDiscountedPrice, and anything else shows
					// getInappprice.
					if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
					{
						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
								|| meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))	
						{
							holderParent.price.setText(currencySymbol +" "+ meShopParent.getDiscountedPrice());
						}else
						{
							holderParent.price.setText(currencySymbol +" " + meShopParent.getInappprice());
						}
					}
					else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
					{	
						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
								|| meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
						{
							holderParent.price.setText(currencySymbol + " " + meShopParent.getDiscountedPrice());
						}else
						{
							holderParent.price.setText(currencySymbol + " " + meShopParent.getInappprice());
						}
					}
					else
					{	
						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
								|| meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
						{
							holderParent.price.setText(currencySymbol + " " + meShopParent.getDiscountedPrice());				
						}else
						{
							holderParent.price.setText(currencySymbol + " " + meShopParent.getInappprice());
						}
					}
				}else
				{
					holderParent.price.setVisibility(View.INVISIBLE);
				}

				// The coin badge rule runs again here because this branch lays out both columns;
				// the null check and the reversed "Fixed" comparison keep a null coin discount
				// type from throwing at these two tests.
				if(meShopParent.getDiscountTypeCoin() != null
						&& meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
				{				
					holderParent.strikeCoin.setText(meShopParent.getCoin());
					holderParent.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");		

					holderParent.strikeCoin.setGravity(Gravity.CENTER);
					holderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
					holderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);							
				}

				else if("Fixed".equalsIgnoreCase(meShopParent.getDiscountTypeCoin()) 
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
				{						
					holderParent.strikeCoin.setText(meShopParent.getCoin());
					holderParent.strikeCoin.setGravity(Gravity.CENTER);
					holderParent.coinDiscountView.setText(meShopParent.getDiscountCoin());		

					holderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
					holderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);

				}else if((!meShopParent.getDiscountPrice().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
						|| meShopParent.getDiscountCoin().equalsIgnoreCase("0")
						|| meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
				{
					holderParent.strikeCoin.setVisibility(View.GONE);					
					holderParent.coinDiscountView.setVisibility(View.INVISIBLE);
					holderParent.coinDiscountHolder.setVisibility(View.INVISIBLE);
				}else
				{
					holderParent.strikePriceHolder.setVisibility(View.GONE);
					holderParent.priceHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
					holderParent.priceDiscountView.setVisibility(View.INVISIBLE);
					holderParent.priceDiscountHolder.setVisibility(View.INVISIBLE);
				}

				// As with price, the coin button is filled only for a non-null coin value other
				// than "0", and is made invisible otherwise.
				if(meShopParent.getCoin() != null && !meShopParent.getCoin().equalsIgnoreCase("0"))
				{
					holderParent.coinHolder.setBackgroundResource(R.color.megopro_black);
					holderParent.coin.setGravity(Gravity.CENTER);

					if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
					{
						if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
								|| meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
						{
							holderParent.coin.setText(meShopParent.getDiscountedCredits());
						}else
						{
							holderParent.coin.setText(meShopParent.getCoin());
						}
					}
					else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
					{	
						if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
								|| meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
						{
							holderParent.coin.setText(meShopParent.getDiscountedCredits());
						}else
						{
							holderParent.coin.setText(meShopParent.getCoin());
						}
					}
					else
					{	
						if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
								|| meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
						{
							holderParent.coin.setText(meShopParent.getDiscountedCredits());				
						}else
						{
							holderParent.coin.setText(meShopParent.getCoin());
						}
					}
				}else
				{
					holderParent.coin.setVisibility(View.INVISIBLE);
				}
			}		
		}
		else if(MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP)
		{		
			// In shop-only modes the coin column and its badge are removed entirely, and only the
			// price column is laid out.
			String currencySymbol =	MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());

			holderParent.name.setText(meShopParent.getName());
			holderParent.coinHolder.setVisibility(View.GONE);		
			holderParent.coinDiscountHolder.setVisibility(View.GONE);

			LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) holderParent.mixllarrowtitle.getLayoutParams(); 
			params.weight = 3.9f; 
			holderParent.mixllarrowtitle.setLayoutParams(params); 

			// Same parsing and truncation rule as in the combined path: getDiscountPrice must be
			// numeric.
			int discountValue  = (int) Float.parseFloat(meShopParent.getDiscountPrice());

			holderParent.price.setGravity(Gravity.CENTER);
			holderParent.priceHolder.setBackgroundResource(R.color.megopro_leoprice_buttoncolor);
			
			// Only a nonzero Percentage or Fixed price discount shows the struck original price
			// and badge; every other case hides both.
			if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
					&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0")
					&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
			{				
				holderParent.strikePrice.setText(currencySymbol + meShopParent.getInappprice());
				holderParent.priceDiscountView.setText(String.valueOf(discountValue) + "%");				

				holderParent.strikePrice.setGravity(Gravity.CENTER);
				holderParent.strikePriceHolder.setGravity(Gravity.CENTER);
				holderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);

			}else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed") 
					&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0")
					&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
			{						
				holderParent.strikePrice.setText(currencySymbol + meShopParent.getInappprice());
				holderParent.strikePrice.setGravity(Gravity.CENTER);
				holderParent.priceDiscountView.setText(meShopParent.getDiscountPrice());				

				holderParent.strikePriceHolder.setGravity(Gravity.CENTER);
				holderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);

			}else {
				holderParent.strikePrice.setVisibility(View.GONE);
				holderParent.priceDiscountView.setVisibility(View.INVISIBLE);
				holderParent.priceDiscountHolder.setVisibility(View.INVISIBLE);
			}

			
			// The price text follows the same rule for every inapp type: the discounted price for
			// Percentage or Fixed, otherwise getInappprice.
			if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
			{
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
						|| meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))	
				{
					holderParent.price.setText(currencySymbol +" "+ meShopParent.getDiscountedPrice());
				}else
				{
					holderParent.price.setText(currencySymbol +" " + meShopParent.getInappprice());
				}
			}
			else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
			{	
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
						|| meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
				{
					holderParent.price.setText(currencySymbol + " " + meShopParent.getDiscountedPrice());

				}else
				{
					holderParent.price.setText(currencySymbol + " " + meShopParent.getInappprice());
				}

			}
			else
			{	
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
						|| meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
				{
					holderParent.price.setText(currencySymbol + " " + meShopParent.getDiscountedPrice());				
				}else
				{
					holderParent.price.setText(currencySymbol + " " + meShopParent.getInappprice());
				}
			}																

			// The coin text view is made invisible on top of its holder being gone.
			holderParent.coin.setVisibility(View.INVISIBLE);			
		}else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
		{

			// In coin-only modes the price column and its badge are removed, and the coin button
			// gets a black background.
			holderParent.name.setText(meShopParent.getName());			
			holderParent.priceHolder.setVisibility(View.GONE);
			holderParent.priceDiscountHolder.setVisibility(View.GONE);
			holderParent.coinHolder.setBackgroundResource(R.color.megopro_black);
			
			LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) holderParent.mixllarrowtitle.getLayoutParams(); 
			params.weight = 3.9f; 
			holderParent.mixllarrowtitle.setLayoutParams(params); 
			
			holderParent.coin.setGravity(Gravity.CENTER);
			// Same coin badge rule as in the combined path, with the badge text cleared when no
			// discount applies.
			if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
					&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0")
					&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
			{				
				holderParent.strikeCoin.setText(meShopParent.getCoin());								
				holderParent.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");

				holderParent.strikeCoin.setGravity(Gravity.CENTER);
				holderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
				holderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);								

			}else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed") 
					&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0")
					&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
			{	
								
				holderParent.strikeCoin.setText(meShopParent.getCoin());
				holderParent.strikeCoin.setGravity(Gravity.CENTER);
				holderParent.coinDiscountView.setText(meShopParent.getDiscountCoin());

				holderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
				holderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);

			}else
			{
				holderParent.strikeCoin.setVisibility(View.GONE);					
				holderParent.coinDiscountView.setVisibility(View.INVISIBLE);					
				holderParent.coinDiscountHolder.setVisibility(View.INVISIBLE);
				holderParent.coinDiscountView.setText("");
			}

			// Coin text rule: getDiscountedCredits for Percentage or Fixed, getCoin otherwise,
			// whatever the inapp type.
			if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
			{
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
						|| meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))	
				{
					holderParent.coin.setText(meShopParent.getDiscountedCredits());			

				}else
				{
					holderParent.coin.setText(meShopParent.getCoin());

				}
			}
			else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
			{	
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
						|| meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				{
					holderParent.coin.setText(meShopParent.getDiscountedCredits());			

				}else
				{
					holderParent.coin.setText(meShopParent.getCoin());

				}

			}
			else
			{	
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
						|| meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				{
					holderParent.coin.setText(meShopParent.getDiscountedCredits());									

				}else
				{
					holderParent.coin.setText(meShopParent.getCoin());
				}
			}
		}

		// A null boxID never matches, because equalsIgnoreCase returns false for a null argument.
		if(meShopParent.getId().equalsIgnoreCase(boxID))
		{
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context, holderParent.itemHolderLayout);
			holderParent.itemHolderLayout.setPadding(6, 6, 6, 6);

			// Only the buttons visible in the current mode get the blue background and white text;
			// the whole row also gets the selected-item background and 6-pixel padding.
			if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			{
				holderParent.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holderParent.coin.setTextColor(Color.WHITE);		
			}
			else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			{
				holderParent.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holderParent.price.setTextColor(Color.WHITE);
			}
			else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			{
				holderParent.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holderParent.coin.setTextColor(Color.WHITE);

				holderParent.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holderParent.price.setTextColor(Color.WHITE);
			}

		}

		// With getChildrenCount returning 0 or 1, the arrow is hidden for items without children;
		// otherwise it shows the down arrow when expanded and the up arrow when collapsed.
		if( getChildrenCount(groupPosition)  == 0)
		{
			holderParent.arrow.setVisibility(View.INVISIBLE);
		}
		else
		{
			holderParent.arrow.setVisibility(View.VISIBLE);
			holderParent.arrow.setImageResource(isExpanded ? R.drawable.megopro_downarrow: R.drawable.megopro_up_arrow);
		}

		// Price taps act only in the combined and shop-only modes; in coin-only modes the listener
		// does nothing.
		holderParent.price.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
				{
					// Only combined mode records "inapp" as the purchase request source before
					// buying.
					MePreference.getInstance(context).setPurchaseRequestFrom("inapp");					
					// Partial items first show a CustomDialog with "0" coins and the discounted
					// price; here the duration texts come from the MeTempData lookups.
					if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
					{

						final String element = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context , meShopParent.getId());
						final String partialelement = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context , meShopParent.getId());
						final CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0",meShopParent.getDiscountedPrice(), meShopParent.getInapptype(), element, partialelement,meShopParent.getId());					
						dialog.setOnDialogResult(new onDialogFinish() {				
							@Override
							public void finish(String result) {
								if (result.equals("skip"))
								{
									System.out.print("hello <<<<skip");

								}else if (result.equals("unlock"))
								{
									// Purchase starts only on "unlock" with store "1"; the network
									// is checked only at that point, and offline use shows the
									// no-connection toast.
									if(store.equalsIgnoreCase("1"))
									{

										if(MeUtility.getInstance().isNetworkOnline(context))
											iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(),meShopParent.getInapptype());									
										else
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();


									} else if(store.equalsIgnoreCase("2"))
									{
										System.out.print("hello <<<<SAMSUNG");

									} else if(store.equalsIgnoreCase("3"))
									{
										System.out.print("hello <<<<AMAZON");

									}			
								}
							}
						});
						dialog.show();
					}

					else		
					{								
						// For non-partial items the network is checked before the store code, so
						// offline use shows the toast for any store value.
						if(MeUtility.getInstance().isNetworkOnline(context))
						{
							if(store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(),meShopParent.getInapptype());
							} else if(store.equalsIgnoreCase("2"))
							{
								System.out.print("hello <<<<SAMSUNG");

							} else if(store.equalsIgnoreCase("3"))
							{
								System.out.print("hello <<<<AMAZON");

							}								
						}
						else
						{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();		
						}
					}
				}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)			
				{
					// Same dialog flow as combined mode, except that the duration texts come from
					// the MeCoin lookups and no request source is stored.
					if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
					{	

						final String element = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context , meShopParent.getId());
						final String partialelement = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context , meShopParent.getId());
						final CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0",meShopParent.getDiscountedPrice(), meShopParent.getInapptype(), element, partialelement,meShopParent.getId());					
						dialog.setOnDialogResult(new onDialogFinish() {				
							@Override
							public void finish(String result) {
								if (result.equals("skip"))
								{
									System.out.print("hello <<<<skip");

								}else if (result.equals("unlock"))
								{
									if(store.equalsIgnoreCase("1"))
									{

										if(MeUtility.getInstance().isNetworkOnline(context))
											iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(),meShopParent.getInapptype());									
										else
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();


									} else if(store.equalsIgnoreCase("2"))
									{
										System.out.print("hello <<<<SAMSUNG");

									} else if(store.equalsIgnoreCase("3"))
									{
										System.out.print("hello <<<<AMAZON");

									}			
								}
							}
						});
						dialog.show();	
					}
					else	
					{
						// Non-partial shop purchases check the network first, as in combined mode.
						if(MeUtility.getInstance().isNetworkOnline(context))
						{
							if(store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(),meShopParent.getInapptype());									
							} else if(store.equalsIgnoreCase("2"))
							{
								System.out.print("hello <<<<SAMSUNG");

							} else if(store.equalsIgnoreCase("3"))
							{
								System.out.print("hello <<<<AMAZON");

							}								
						}else
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();														
					}
				}
			}
		});

		// Coin taps build a CustomDialog showing the discounted credits with a "0" price, and on
		// "unlock" spend coins through PurchaseManager; "skip" only logs.
		holderParent.coin.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				CustomDialog dialog = null;
				System.out.println("Hello MeParentAdatper.getGroupView(...). CustomDialog called here>>> ");
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
				{
					System.out.println("Hello MeParentAdatper.getGroupView(...) insidde MeConstants.IS_MESHOP_MECOIN >>>>");
					// In IS_ALL mode, each of the "mepro", "mecoin" and "meshop" tables that is
					// non-empty and holds this item's id marks the item as bought with "coins"
					// through ProUtility, so more than one table can be tagged.
					if(MeConstants.IS_ALL)
					{
						if(!MeInappUtility.getInstance().isTableBlank(context, "mepro"))
						{
							if(MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "mepro"))
							{
								ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins");
							}																					
						}
						if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin"))
						{
							if(MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "mecoin"))
							{								
								ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","mecoin");
							}														
						}
						if(!MeInappUtility.getInstance().isTableBlank(context, "meshop"))
						{
							if(MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "meshop"))
							{
								ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","meshop");
							}														
						}
					}else if(MeConstants.IS_MESHOP_MECOIN)
					{
						// With IS_MESHOP_MECOIN alone, the coins source is recorded through
						// MeInappUtility instead.
						MeInappUtility.getInstance().setPurchaseFrom(context, meShopParent.getId(), "coins");
					}

					// Combined mode takes the duration texts from the MeTempData lookups, as the
					// price dialog does.
					final String element = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context , meShopParent.getId());
					final String partialelement = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context , meShopParent.getId());

					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meShopParent.getDiscountedCredits(),"0", meShopParent.getInapptype(), element, partialelement,meShopParent.getId());					

					dialog.setOnDialogResult(new onDialogFinish() {				
						@Override
						public void finish(String result) {
							if (result.equals("skip"))
							{
								System.out.print("hello <<<<skip");

							}else if (result.equals("unlock"))
							{
								// Both values must be integer strings or parseInt throws. The
								// check compares getCoin with the stored total: coin "50" against
								// total "40" shows the insufficient-credits toast, while "40"
								// against "40" proceeds because the test is less-or-equal.
								int itemCoins = Integer.parseInt(meShopParent.getCoin());
								int totalCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> " + itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> " + totalCoins);
								if(itemCoins <= totalCoins)
								{
									System.out.println("Hello BoxID is here >>>> " + meShopParent.getId());

									// A new PurchaseManager and ExceptionHandler are created for
									// each unlock; a PurchaseException is only printed, and no
									// toast or callback is raised here.
									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									ExceptionHandler handler = new ExceptionHandler(context);
									try {
										handler.startPurchase(meShopParent.getId(), manager);
									} catch (PurchaseException e) {
										e.printStackTrace();
									}

								}else{
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}		
							}
						}
					});
					dialog.show();

				}else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)			
				{

					// Coin-only modes take the duration texts from the MeCoin lookups.
					final String element = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context , meShopParent.getId());
					final String partialelement = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context , meShopParent.getId());

					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meShopParent.getDiscountedCredits(),"0", meShopParent.getInapptype(), element, partialelement,meShopParent.getId());					

					dialog.setOnDialogResult(new onDialogFinish() {				
						@Override
						public void finish(String result) {
							if (result.equals("skip"))
							{
								System.out.print("hello <<<<skip");

							}else if (result.equals("unlock"))
							{
								int itemCoins = Integer.parseInt(meShopParent.getCoin());
								int totalCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> " + itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> " + totalCoins);
								// Unlike combined mode, the coin-only path requires a network
								// connection before it compares the balance.
								if(MeUtility.getInstance().isNetworkOnline(context))
								{
									if(itemCoins <= totalCoins)
									{
										PurchaseManager manager = new PurchaseManager(context, buyResponse);
										ExceptionHandler handler = new ExceptionHandler(context);
										try {
											handler.startPurchase(meShopParent.getId(), manager);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}

									}else{
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								}
								else
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
							}
						}
					});

				}
				dialog.show();	
			}
		});
		
		return convertView;
	}

	/**
	 * Builds the single child row of a group: a nested CustomExpandableListView showing that
	 * group's whole first-child list.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolderChild holderChild;

		// Child rows are recycled through the tagged holder, unlike group rows, which are inflated
		// on every call.
		if(convertView == null)
		{
			holderChild = new ViewHolderChild();

			convertView = inflater.inflate(R.layout.maxim_meshop_child_layout_holder, null);
			holderChild.listView = (CustomExpandableListView)convertView.findViewById(R.id.childlistview);

			convertView.setTag(holderChild);
		}else{
			holderChild = (ViewHolderChild) convertView.getTag();
		}

		firstChildList = parentList.get(groupPosition).getMeShopFirstChilds();		

		// A new Leo_MeChildAdapter is attached on every bind, so a recycled nested list always
		// shows the current group's children with the same buyResponse and boxID.
		holderChild.listView.setAdapter(new Leo_MeChildAdapter(context, firstChildList,buyResponse,boxID));
		return convertView;
	}

	/**
	 * Child rows themselves are not selectable in the outer list.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Holds the group row's views, looked up once per inflate in getGroupView.
	 */
	private class ViewHolderParent
	{
		TextView name,price,coin,priceDiscountView,strikePrice,coinDiscountView,strikeCoin;
		ImageView icon,arrow;		
		LinearLayout priceHolder,coinHolder,itemHolderLayout,priceDiscountHolder,coinDiscountHolder,strikePriceHolder,strikeCoinHolder,mixllarrowtitle;
	}

	/**
	 * Holds the nested list inside a recycled child row.
	 */
	private class ViewHolderChild
	{
		CustomExpandableListView listView;		
	}

	/**
	 * Stores the inapp type and purchase token in MePreference before forwarding the box and sku
	 * ids to buyResponse, so the values are saved by the time onBuySuccess runs.
	 */
	@Override
	public void onPurchaseSuccess(String inappType,String boxId, String skuId,String purchaseToken) {
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() inappType >>>"+inappType);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() boxID >>>"+boxId);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() skuID >>>" + skuId);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() purchaseToken >>>" + purchaseToken);
		MePreference.getInstance(context).setInappType(inappType);
		MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		buyResponse.onBuySuccess(boxId,skuId);		
	}

	/**
	 * Failures pass only the inapp type on to buyResponse.
	 */
	@Override
	public void onPurchaseError(String inappType) {
		buyResponse.onBuyFailure(inappType);
	}

	/**
	 * The host activity has to forward its onActivityResult here, since nothing else in this
	 * adapter passes activity results to iabController.
	 */
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		iabController.onActivityResult(requestCode, resultCode, data);
	}
}
