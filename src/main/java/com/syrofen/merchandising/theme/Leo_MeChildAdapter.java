/*
 * Feeds an expandable list of purchasable items: each group is a MeFirstChild and its children are
 * the MeSecondChild entries it returns, and each row shows a name, a cash price and a coin price,
 * with optional strike-through and discount labels. Which columns a row shows depends on the
 * static MeConstants mode flags and, in the combined modes, on whether the "meshop" table is
 * blank. Tapping a price starts a store purchase through the IABController, after a CustomDialog
 * confirmation for "partial" items. Tapping a coin count opens a dialog whose "unlock" answer
 * checks the saved coin balance and then runs PurchaseManager through ExceptionHandler. Store
 * results return through onPurchaseSuccess and onPurchaseError, which forward them to the
 * IBuyResponse given at construction.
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
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.merchandising.ExceptionHandler;
import com.syrofen.merchandising.MeFirstChild;
import com.syrofen.merchandising.MeSecondChild;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.callback.IBuyResponse;
import com.syrofen.merchandising.dialogs.CustomDialog;
import com.syrofen.merchandising.exception.PurchaseException;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.handler.PurchaseManager;
import com.syrofen.merchandising.utility.IABController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;

/**
 * Implements IABController.IPurchaseResult because the constructor registers this adapter as the
 * result listener of the controller it owns. The store's outcome for a price tap therefore arrives
 * in onPurchaseSuccess or onPurchaseError here, not in the click handlers that started it.
 */
public class Leo_MeChildAdapter extends BaseExpandableListAdapter implements IABController.IPurchaseResult {
		
	/**
	 * Created once per adapter and shared by every row's price listener, so all store purchases
	 * started from this list go through this single controller and report back to this adapter.
	 */
	private IABController iabController; 
	
	/**
	 * Must be an Activity: the constructor casts it for the IABController. The same object is also
	 * used for preferences, toasts, dialogs and every MeInappUtility lookup.
	 */
	Context context;
	LayoutInflater inflater;
	/**
	 * Group data, indexed directly by group position. Each element also supplies the child list
	 * returned by getMeShopSecondChilds, so the list is the only source for both levels.
	 */
	ArrayList<MeFirstChild> firstChildList;
	/**
	 * Receives the buy outcomes. IAB results reach it through onPurchaseSuccess and
	 * onPurchaseError, and coin purchases pass it into each new PurchaseManager.
	 */
	IBuyResponse buyResponse;
	/**
	 * Id of the group item to highlight. getGroupView compares each group id with it, ignoring
	 * case, and gives the matching row the selected background and recoloured buttons.
	 */
	private String boxID;
	/**
	 * Store code read once from MePreference at construction. The click handlers compare it with
	 * "1", "2" and "3", and only "1" leads to iabController.onBuyClicked, so a change in the saved
	 * store has no effect until a new adapter is built.
	 */
	private String store;

	/**
	 * The steps run in a fixed order: build the controller from the Activity, read the store code,
	 * start the controller for that store, then register this adapter for its results. A purchase
	 * result reaches this adapter only after the last step.
	 */
	public Leo_MeChildAdapter(Context context,
			ArrayList<MeFirstChild> firstChildList, IBuyResponse buyResponse,String boxID) {
		this.context = context;
		this.firstChildList = firstChildList;
		this.buyResponse = buyResponse;
		this.boxID = boxID;
		
		// Throws ClassCastException if the caller passes a non-Activity context such as the
		// application context.
		iabController = new IABController((Activity)context);
		
		store = MePreference.getInstance(context).getStore();
		inflater = LayoutInflater.from(context);
		// initiateInAppStore receives the store code read just above, so the field must be set
		// before this call.
		this.iabController.initiateInAppStore(store);
		this.iabController.setPurchaseResult(this);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// No null guard on the child list. getChildrenCount reports 0 for a null list, so the list
		// asks for no children of such a group.
		return firstChildList.get(groupPosition).getMeShopSecondChilds().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is the position within the group. With hasStableIds returning true, these ids
		// stay valid only while the child order does not change.
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,ViewGroup parent) {
		// The holder and row are rebuilt on every call: the method inflates a new layout and does
		// not reuse convertView, so each row's listeners are bound to the child fetched in this
		// call.
		final ViewHolderSecondChild holder;
			
			holder = new ViewHolderSecondChild();
			// Inflating with a null parent means the layout's root layout_* attributes are not
			// resolved against the list; the InflateParams lint suppression on this method covers
			// that warning.
			convertView = inflater.inflate(R.layout.leo_meshop_secondchild_layout_new, null);
			holder.name2 = (TextView) convertView.findViewById(R.id.title);
			holder.priceDiscountView = (TextView) convertView.findViewById(R.id.price_discount_view);
			holder.strikePrice = (TextView) convertView.findViewById(R.id.strikePrices);
			holder.price2 = (TextView) convertView.findViewById(R.id.price);
			holder.coinDiscountView = (TextView) convertView.findViewById(R.id.coin_discount_view); 
			holder.strikeCoin = (TextView) convertView.findViewById(R.id.strikeCoins);
			holder.coin2 = (TextView) convertView.findViewById(R.id.coin);  
			holder.priceHolder = (LinearLayout) convertView.findViewById(R.id.price_holder);
			holder.coinHolder = (LinearLayout) convertView.findViewById(R.id.coins_holder);
			holder.itemHolderLayout = (LinearLayout) convertView.findViewById(R.id.item_holder);
			holder.strikeCoinHolder = (LinearLayout) convertView.findViewById(R.id.strikeCoinsHolder);
			holder.strikePriceHolder = (LinearLayout) convertView.findViewById(R.id.strikePriceHolder);
			holder.mixllarrowtitle = (LinearLayout) convertView.findViewById(R.id.mixll_arrow_and_title);
			holder.coinDiscountHolder=(LinearLayout) convertView.findViewById(R.id.coin_discount_holder);
			holder.priceDiscountHolder=(LinearLayout) convertView.findViewById(R.id.price_discount_holder);
			convertView.setTag(holder);
		
		// Cast is safe only because getChild returns an element of getMeShopSecondChilds. Every
		// branch below reads its strings, and the listeners capture it as final.
		final MeSecondChild child = (MeSecondChild) getChild(groupPosition, childPosition);
		
		// The mode flags are tested in a fixed order and the first match wins: combined
		// shop-and-coin or all, then shop-only, then coin-only. If none is set, the row keeps only
		// the layout's defaults but still gets both click listeners.
		if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
			// No MeShop entries: the item can only be bought with coins
			if(MeInappUtility.getInstance().isTableBlank(context, "meshop")){
				holder.name2.setText(child.getName());
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				
				// In coin-only rows the price column is GONE, and the title block is given the
				// fixed weight 3.75 in its LinearLayout. The same value is used in every
				// single-currency branch of both view methods.
				LinearLayout.LayoutParams mixllparams = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
				mixllparams.weight = 3.75f;
				holder.mixllarrowtitle.setLayoutParams(mixllparams);
				holder.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				
				
				
				// A coin discount counts only if its type is "Percentage" or "Fixed", ignoring
				// case, and its amount is not the exact string "0" or "0.00". For example, type
				// "Percentage" with amount "15" shows "15%" over the struck original coin count,
				// while amount "0.0" would still count as a discount.
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
					holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());
				}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
					// A fixed discount is shown as the raw amount without a percent sign; for
					// example, amount "20" shows "20" beside the struck original coin count.
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());
				}else{
					// With no coin discount, the strike label is removed from layout and the
					// discount label is hidden but keeps its space. Its text is also cleared.
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
				}
				
				MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
				MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
				
				// All three inapptype branches run the same rule: a discount type of "Percentage"
				// or "Fixed" shows getDiscountedCredits, and anything else shows getCoin. The type
				// alone decides, so a "Percentage" type with amount "0" still shows the discounted
				// figure.
				if(child.getInapptype().equalsIgnoreCase("subscription"))
				{
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin2.setText(child.getDiscountedCredits());
					}else{
						holder.coin2.setText(child.getCoin());
					}
					
				}
				else if(child.getInapptype().equalsIgnoreCase("partial"))
				{
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin2.setText(child.getDiscountedCredits());
					}else{
						holder.coin2.setText(child.getCoin());
					}
				}
				else
				{
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin2.setText(child.getDiscountedCredits());
					}else{
						holder.coin2.setText(child.getCoin());
					}
				}
				
				
			}else{
				
				// Combined mode with "meshop" entries present shows both a cash price and a coin
				// price. The discount labels for each are set first, and the visibility rules
				// below then decide which strike label survives.
				holder.name2.setText(child.getName());
				
				String currency = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
				// Parsed before the discount type is checked, so getDiscountPrice must be a
				// numeric string even when there is no price discount; null or non-numeric text
				// throws here. The cast truncates, so "12.75" becomes 12 and is shown as "12%".
				int percentValue = (int)Float.parseFloat(child.getDiscountPrice());
				holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				
				// The struck original price is the currency symbol joined to getInappprice with no
				// space; for example, "$" and "4.99" give "$4.99".
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) ){
					holder.strikePrice.setText(currency+child.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(percentValue)+"%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) ){
					holder.strikePrice.setText(currency+child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					
				}
				// Together with the similar check further down, this keeps a strike label only
				// when exactly one discount is non-zero. Price "10" with coin "0" keeps the struck
				// price. Price "0" with coin "5" keeps the struck coins. Both non-zero or both
				// zero hide both strike labels.
				if(!(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) && (child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00"))){
					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
				}else{
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
					holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				}
				
				
				// The price button text is filled only when a price exists and is not the exact
				// string "0"; otherwise the button is made INVISIBLE, which keeps its space in the
				// row.
				if((child.getInappprice() != null) && (!child.getInappprice().equalsIgnoreCase("0"))){
					holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					holder.price2.setGravity(Gravity.CENTER);
					
					// The button text puts a space between the currency and the amount, unlike the
					// strike label. For example, currency "$" and discounted price "3.99" give "$
					// 3.99". As with coins, the discount type alone picks getDiscountedPrice over
					// getInappprice.
					if(child.getInapptype().equalsIgnoreCase("subscription")){
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price2.setText(currency + " " +child.getDiscountedPrice());
						}else{
							holder.price2.setText(currency + " " +child.getInappprice());
						}
					}else if(child.getInapptype().equalsIgnoreCase("partial")){
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price2.setText(currency + " " +child.getDiscountedPrice());
						}else{
							holder.price2.setText(currency + " " +child.getInappprice());
						}
					}else{
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price2.setText(currency + " " +child.getDiscountedPrice());
						}else{
							holder.price2.setText(currency + " " +child.getInappprice());
						}
					}
				}else{
					holder.price2.setVisibility(View.INVISIBLE);
				}
				
				// Sets the coin strike and discount texts with the same percentage and fixed rules
				// as the price. Whether they stay visible is decided by the check that follows.
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
					holder.strikeCoin.setText(child.getCoin());
					holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
					holder.strikeCoin.setText(child.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					
				}
				// Hides the coin strike unless the price discount is zero and the coin discount is
				// not. In that one case it removes the price strike holder instead and re-centres
				// the price column, matching the exactly-one rule of the earlier check.
				if(!(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) || (child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00"))){
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
				}
				else{
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
					holder.priceDiscountHolder.setVisibility(View.INVISIBLE);				
				}
				
				// The coin count is filled only when getCoin is non-null and not the exact string
				// "0"; otherwise the coin button becomes INVISIBLE.
				if((child.getCoin() != null) && (!child.getCoin().equalsIgnoreCase("0"))){
					if(child.getInapptype().equalsIgnoreCase("subscription"))
					{
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin2.setText(child.getDiscountedCredits());
						}else{
							holder.coin2.setText(child.getCoin());
						}
						
					}
					else if(child.getInapptype().equalsIgnoreCase("partial"))
					{
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin2.setText(child.getDiscountedCredits());
						}else{
							holder.coin2.setText(child.getCoin());
						}
					}
					else
					{
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin2.setText(child.getDiscountedCredits());
						}else{
							holder.coin2.setText(child.getCoin());
						}
					}
				}else{
					holder.coin2.setVisibility(View.INVISIBLE);
				}
				
			}
			
		}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			// Shop-only mode hides the coin column entirely and shows only the cash price, with
			// the same discount label rules as the combined mode.
			String currency = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
			holder.name2.setText(child.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			LinearLayout.LayoutParams mixllparams = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			mixllparams.weight = 3.75f;
			holder.mixllarrowtitle.setLayoutParams(mixllparams);
			
			// The name view receives the same LayoutParams object as the title block, so both
			// share that one instance and its 3.75 weight.
			holder.name2.setLayoutParams(mixllparams);
			
			holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
			holder.price2.setGravity(Gravity.CENTER);
			
			// Same precondition as in the combined branch: the discount price must parse as a
			// float even when no discount applies.
			int percentValue = (int)Float.parseFloat(child.getDiscountPrice());
			
			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) ){
				holder.strikePrice.setText(currency+child.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(percentValue)+"%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}
			else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) ){
				holder.strikePrice.setText(currency+child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				
			}else{
				
				// With no price discount, the strike text is removed from layout and the discount
				// label is hidden but keeps its space.
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			}
			
			MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
			MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
			
			if(child.getInapptype().equalsIgnoreCase("subscription")){
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price2.setText(currency + " " +child.getDiscountedPrice());
				}else{
					holder.price2.setText(currency + " " +child.getInappprice());
				}
			}else if(child.getInapptype().equalsIgnoreCase("partial")){
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price2.setText(currency + " " +child.getDiscountedPrice());
				}else{
					holder.price2.setText(currency + " " +child.getInappprice());
				}
			}else{
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price2.setText(currency + " " +child.getDiscountedPrice());
				}else{
					holder.price2.setText(currency + " " +child.getInappprice());
				}
			}
			// The coin view is made invisible in addition to its GONE holder, so no coin figure
			// shows in shop-only rows.
			holder.coin2.setVisibility(View.INVISIBLE);
			
		}else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			// Coin-only mode mirrors the combined branch for a blank "meshop" table: the price
			// column is GONE and only coin labels and the coin count are filled.
			holder.name2.setText(child.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			
			LinearLayout.LayoutParams mixllparams = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			mixllparams.weight = 3.75f;
			holder.mixllarrowtitle.setLayoutParams(mixllparams);
			holder.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
			
			
			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
				holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			}else{
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}
			
			if(child.getInapptype().equalsIgnoreCase("subscription"))
			{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin2.setText(child.getDiscountedCredits());
				}else{
					holder.coin2.setText(child.getCoin());
				}
				
			}
			else if(child.getInapptype().equalsIgnoreCase("partial"))
			{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin2.setText(child.getDiscountedCredits());
				}else{
					holder.coin2.setText(child.getCoin());
				}
			}
			else
			{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin2.setText(child.getDiscountedCredits());
				}else{
					holder.coin2.setText(child.getCoin());
				}
			}
		}
		
		
		
		// A price tap picks its flow from the same mode flags as the layout. Coin-only rows
		// register this listener too, but none of the branches below matches them, so a tap there
		// does nothing.
		holder.price2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
					// Saves "price" as the purchase request source before any dialog or store
					// call, so it is stored even if the user later skips or is offline.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");
					// Only "partial" items ask for confirmation first. The dialog gets coin "0"
					// and the discounted price, plus subscription and partial durations read
					// through the TempData lookups in this combined mode.
					if(child.getInapptype().equalsIgnoreCase("partial")){
						String subsDurationInWordsMeshop = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						String partialDurationInWordsMeshop = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
						
													
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",child.getDiscountedPrice(),child.getInapptype(),subsDurationInWordsMeshop,partialDurationInWordsMeshop,child.getId());
						
						
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
							
							@Override
							public void finish(String yesOrNo) {
								// "skip" does nothing, and any answer other than "skip" or
								// "unlock" is ignored too.
								if(yesOrNo.equals("skip")){
									
								}else if(yesOrNo.equals("unlock")){
									
									// Inside the dialog the store code is checked before the
									// network, so the offline toast appears only for store "1".
									// Stores "2" and "3" take no action.
									if(store.equalsIgnoreCase("1")){
										if(MeUtility.getInstance().isNetworkOnline(context)){
											iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());
										}else{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									}else if(store.equalsIgnoreCase("2")){
									}
									else if(store.equalsIgnoreCase("3")){
									}
								}
								
							}
						});
						
						dialog.show();
						
					}else{
						// Non-partial items go straight to the store without a dialog. Here the
						// network is checked first, so an offline device shows the toast whatever
						// the store code is.
						if(MeUtility.getInstance().isNetworkOnline(context)){
							if(store.equalsIgnoreCase("1")){
								iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());
							}else if(store.equalsIgnoreCase("2")){
							}
							else if(store.equalsIgnoreCase("3")){
							}
						}else{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
						
					}
				}
				else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
					// Shop-only mode follows the same dialog-then-store flow but does not save a
					// purchase request source.
					if(child.getInapptype().equalsIgnoreCase("partial")){
						
						// In shop-only mode the durations come from the MeCoin lookups, while the
						// combined modes use the TempData lookups.
						String subsDurationInWordsMeshop = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						String partialDurationInWordsMeshop = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
						
						
													
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",child.getDiscountedPrice(),child.getInapptype(),subsDurationInWordsMeshop,partialDurationInWordsMeshop,child.getId());
						
						
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
							
							@Override
							public void finish(String yesOrNo) {
								if(yesOrNo.equals("skip")){
									
								}else if(yesOrNo.equals("unlock")){
									
									if(store.equalsIgnoreCase("1")){
										if(MeUtility.getInstance().isNetworkOnline(context)){
											iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());
										}else{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									}else if(store.equalsIgnoreCase("2")){
									}
									else if(store.equalsIgnoreCase("3")){
									}
								}
								
							}
						});
						
						dialog.show();
						
					}else{
						if(MeUtility.getInstance().isNetworkOnline(context)){
							if(store.equalsIgnoreCase("1")){
								iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());
							}else if(store.equalsIgnoreCase("2")){
							}
							else if(store.equalsIgnoreCase("3")){
							}
						}else{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
						
					}
				}
			}
		});
		
		// A coin tap records where the purchase came from, builds a CustomDialog with the
		// discounted credits and price "0", and shows it. The balance check and purchase happen
		// only when the dialog returns "unlock".
		holder.coin2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomDialog coinDialog = null;
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
					// In the all mode, each of the "mepro", "mecoin" and "meshop" tables is
					// checked in turn. The source "coins" is recorded through ProUtility for every
					// non-blank table that contains this item's id, so one item can be tagged more
					// than once.
					if(MeConstants.IS_ALL){
						
						if(!MeInappUtility.getInstance().isTableBlank(context, "mepro")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro")){
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins");
							}
						}
						
						if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin")){
								if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin")){
									ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins","mecoin");
								}
						}
					
					if(!MeInappUtility.getInstance().isTableBlank(context, "meshop")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop")){
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins","meshop");
							}
						}
					
					}else{
						// In the combined shop-and-coin mode the source is recorded once through
						// MeInappUtility rather than ProUtility.
						MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(), "coins");	
					}
					
					
					String subscriptionDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
					
					// The coin dialog takes the discounted credits as its coin figure and "0" as
					// its price, which is the reverse of the price dialog's arguments.
					coinDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners,child.getDiscountedCredits(),"0",child.getInapptype(),subscriptionDuration,partialDuration,child.getId());
					
					coinDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						
						@Override
						public void finish(String yesOrNo) {
							if(yesOrNo.equals("skip")){
								
							}else if(yesOrNo.equals("unlock")){
								
								// Both values must be integer strings: Integer.parseInt throws
								// NumberFormatException on text such as "12.5", and it is not
								// caught here. The check uses getCoin, not the discounted figure.
								// For example, a cost of 50 with a balance of 120 proceeds, while
								// a cost of 150 shows the insufficient-credits toast.
								int credits = Integer.parseInt(child.getCoin());
								int usercoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								if(credits <= usercoins){
									// A new PurchaseManager and ExceptionHandler are made for each
									// purchase. The manager carries buyResponse, so a coin
									// purchase reports to the same callback as store purchases.
									PurchaseManager pm = new PurchaseManager(context, buyResponse);
									ExceptionHandler handler = new ExceptionHandler(context);
									try {
										handler.startPurchase(child.getId(),pm);
									} catch (PurchaseException e) {
										// A PurchaseException is only printed; no toast is shown
										// and buyResponse is not notified from here.
										e.printStackTrace();
									}
								}else{

									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
								
							}
						}
					});
				}
				else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
					// Coin-only mode records no purchase source and reads durations through the
					// MeCoin lookups.
					String subscriptionDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
					String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
					
					coinDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners,child.getDiscountedCredits(),"0",child.getInapptype(),subscriptionDuration,partialDuration,child.getId());
					
					coinDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						
						@Override
						public void finish(String yesOrNo) {
							if(yesOrNo.equals("skip")){
								
							}else if(yesOrNo.equals("unlock")){
								
								int credits = Integer.parseInt(child.getCoin());
								int usercoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								// Unlike the combined branch, coin-only mode requires a network
								// connection before it checks the balance. The coin values are
								// still parsed first, so bad coin text throws even when offline.
								if(MeUtility.getInstance().isNetworkOnline(context)){									
									if(credits <= usercoins){
										PurchaseManager pm = new PurchaseManager(context, buyResponse);
										ExceptionHandler handler = new ExceptionHandler(context);
										try {
											handler.startPurchase(child.getId(),pm);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}
									}else{

										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								}else{
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
								
							}
						}
					});
					
				}
					// Shows whichever dialog the mode branch built; no purchase starts until the
					// dialog reports "unlock".
					coinDialog.show();

			}
		});
		
		return convertView;
	}
	
	/**
	 * A group whose child list is null reports 0 children. getGroupView then shows the square icon
	 * for it.
	 */
	public int getChildrenCount(int groupPosition) {
	
		if (null != firstChildList.get(groupPosition).getMeShopSecondChilds()) {
			return firstChildList.get(groupPosition).getMeShopSecondChilds().size();

		}else{
			return 0;
		}
			
		
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the MeFirstChild stored at that index; getGroupView casts it back to fill the
		// row.
		return firstChildList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// One group per element of firstChildList, so an empty list shows no rows.
		return firstChildList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The group id is its position, so with stable ids declared it stays valid only while the
		// list order is unchanged.
		return groupPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final ViewHolderFirstChild holder;	
		
		// As with child rows, each call inflates a fresh layout and holder and ignores the
		// recycled convertView.
		holder = new ViewHolderFirstChild();
		convertView = inflater.inflate(R.layout.leo_meshop_firstchild_layout_new, null);
		holder.name = (TextView) convertView.findViewById(R.id.title);
		holder.priceDiscountView = (TextView) convertView.findViewById(R.id.price_discount_view);
		holder.strikePrice = (TextView) convertView.findViewById(R.id.strikePrices);
		holder.price = (TextView) convertView.findViewById(R.id.price);
		holder.coinDiscountView = (TextView) convertView.findViewById(R.id.coin_discount_view); 
		holder.strikeCoin = (TextView) convertView.findViewById(R.id.strikeCoins);
		holder.coin = (TextView) convertView.findViewById(R.id.coin);  
		holder.icon = (ImageView) convertView.findViewById(R.id.icon);			
		holder.priceHolder = (LinearLayout) convertView.findViewById(R.id.price_holder);
		holder.coinHolder = (LinearLayout) convertView.findViewById(R.id.coins_holder);
		holder.itemHolderLayout = (LinearLayout) convertView.findViewById(R.id.item_holder);
		holder.strikeCoinHolder = (LinearLayout) convertView.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder = (LinearLayout) convertView.findViewById(R.id.strikePriceHolder);
		holder.mixllarrowtitle = (LinearLayout) convertView.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder=(LinearLayout)convertView.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder=(LinearLayout)convertView.findViewById(R.id.price_discount_holder);
		convertView.setTag(holder);
		
		// Captured as final so the price and coin listeners below act on this group's item.
		final MeFirstChild child = (MeFirstChild) getGroup(groupPosition); 
		
		MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
		MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
		
		// Same mode precedence as getChildView: combined modes first, then shop-only, then
		// coin-only.
		if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
			// No MeShop entries: the item can only be bought with coins
			if(MeInappUtility.getInstance().isTableBlank(context, "meshop")){
				holder.name.setText(child.getName());
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				
				LinearLayout.LayoutParams mixllparams = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
				mixllparams.weight = 3.75f;
				holder.mixllarrowtitle.setLayoutParams(mixllparams);
				// Group rows, unlike child rows, also give the name view the shared LayoutParams
				// and centre the coin text.
				holder.name.setLayoutParams(mixllparams);
				holder.coin.setGravity(Gravity.CENTER);
				holder.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
					holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());
				}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());
				}else{
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
				}

				if(child.getInapptype().equalsIgnoreCase("subscription"))
				{
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin.setText(child.getDiscountedCredits());
					}else{
						holder.coin.setText(child.getCoin());
					}
					
				}
				else if(child.getInapptype().equalsIgnoreCase("partial"))
				{
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin.setText(child.getDiscountedCredits());
					}else{
						holder.coin.setText(child.getCoin());
					}
				}
				else
				{
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin.setText(child.getDiscountedCredits());
					}else{
						holder.coin.setText(child.getCoin());
					}
				}
				
			}else{
				holder.name.setText(child.getName());
				
				String currency = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
				// Precondition as in child rows: the discount price must be numeric text even when
				// no discount applies, and the cast drops the fraction, so "7.9" shows "7%".
				int percentValue = (int)Float.parseFloat(child.getDiscountPrice());
				holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) ){
					holder.strikePrice.setText(currency+child.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(percentValue)+"%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) ){
					holder.strikePrice.setText(currency+child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					
				}
				// Same exactly-one-discount rule as child rows: a strike label survives only when
				// just one of the price and coin discounts is non-zero.
				if(!(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) && (child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00"))){
					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
				}else{
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
					holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				}
				
				// The price is shown only for a non-null price that is not the exact string "0".
				// Group rows do not re-centre the price text here, unlike child rows.
				if((child.getInappprice() != null) && (!child.getInappprice().equalsIgnoreCase("0"))){
					holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					
					if(child.getInapptype().equalsIgnoreCase("subscription")){
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price.setText(currency + " " +child.getDiscountedPrice());
						}else{
							holder.price.setText(currency + " " +child.getInappprice());
						}
					}else if(child.getInapptype().equalsIgnoreCase("partial")){
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price.setText(currency + " " +child.getDiscountedPrice());
						}else{
							holder.price.setText(currency + " " +child.getInappprice());
						}
					}else{
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price.setText(currency + " " +child.getDiscountedPrice());
						}else{
							holder.price.setText(currency + " " +child.getInappprice());
						}
					}
					
				}else{
					holder.price.setVisibility(View.INVISIBLE);

				}
				
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
					holder.strikeCoin.setText(child.getCoin());
					holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
					holder.strikeCoin.setText(child.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					
				}
				// Mirrors the child-row check: the coin strike stays only when the price discount
				// is zero and the coin discount is not, and in that case the price strike holder
				// is removed.
				if(!(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) || (child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00"))){
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
				}
				else{
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
					holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				}
				
				// Group rows reapply the button background and centring before filling the coin
				// count; the text rule is the same discount-type choice as elsewhere.
				if((child.getCoin() != null) && (!child.getCoin().equalsIgnoreCase("0"))){
					holder.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					holder.coin.setGravity(Gravity.CENTER);
					if(child.getInapptype().equalsIgnoreCase("subscription"))
					{
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin.setText(child.getDiscountedCredits());
						}else{
							holder.coin.setText(child.getCoin());
						}
						
					}
					else if(child.getInapptype().equalsIgnoreCase("partial"))
					{
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin.setText(child.getDiscountedCredits());
						}else{
							holder.coin.setText(child.getCoin());
						}
					}
					else
					{
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin.setText(child.getDiscountedCredits());
						}else{
							holder.coin.setText(child.getCoin());
						}
					}
				}else{
					holder.coin.setVisibility(View.INVISIBLE);
				}
				
			}
		} else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			
			// Shop-only group rows hide the coin column and show the cash price, with the shared
			// LayoutParams given to the name as in child rows.
			String currency = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
			holder.name.setText(child.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			LinearLayout.LayoutParams mixllparams = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			mixllparams.weight = 3.75f;
			holder.mixllarrowtitle.setLayoutParams(mixllparams);
			
			holder.name.setLayoutParams(mixllparams);
			
			holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
			
			int percentValue = (int)Float.parseFloat(child.getDiscountPrice());
			
			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) ){
				holder.strikePrice.setText(currency+child.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(percentValue)+"%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}
			else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !(child.getDiscountPrice().equalsIgnoreCase("0") || child.getDiscountPrice().equalsIgnoreCase("0.00")) ){
				holder.strikePrice.setText(currency+child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				
			}
			else{
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
				// Here the discount holder is GONE rather than INVISIBLE as in the child row's
				// equivalent branch, so it takes no space in group rows.
				holder.priceDiscountHolder.setVisibility(View.GONE);
			}
			
			if(child.getInapptype().equalsIgnoreCase("subscription")){
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price.setText(currency + " " +child.getDiscountedPrice());
				}else{
					holder.price.setText(currency + " " +child.getInappprice());
				}
			}else if(child.getInapptype().equalsIgnoreCase("partial")){
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price.setText(currency + " " +child.getDiscountedPrice());
				}else{
					holder.price.setText(currency + " " +child.getInappprice());
				}
			}else{
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price.setText(currency + " " +child.getDiscountedPrice());
				}else{
					holder.price.setText(currency + " " +child.getInappprice());
				}
			}
			
			// The coin text is hidden as well as its holder, so no coin figure shows in shop-only
			// rows.
			holder.coin.setVisibility(View.INVISIBLE);
			
		}
		
		else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			// Coin-only group rows hide the price column and fill only the coin labels and count,
			// following the same rules as coin-only child rows.
			holder.name.setText(child.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			
			LinearLayout.LayoutParams mixllparams = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			mixllparams.weight = 3.75f;
			holder.mixllarrowtitle.setLayoutParams(mixllparams);
			holder.name.setLayoutParams(mixllparams);
			holder.coin.setGravity(Gravity.CENTER);
			holder.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
			
			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
				holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) ){
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			}else{
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}

			if(child.getInapptype().equalsIgnoreCase("subscription"))
			{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin.setText(child.getDiscountedCredits());
				}else{
					holder.coin.setText(child.getCoin());
				}
				
			}
			else if(child.getInapptype().equalsIgnoreCase("partial"))
			{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin.setText(child.getDiscountedCredits());
				}else{
					holder.coin.setText(child.getCoin());
				}
			}
			else
			{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin.setText(child.getDiscountedCredits());
				}else{
					holder.coin.setText(child.getCoin());
				}
			}
		}
		// The group whose id matches boxID, ignoring case, gets the selected background from
		// MeUtility. This highlight applies only to group rows, never to children.
		if(child.getId().equalsIgnoreCase(boxID)){
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context, holder.itemHolderLayout);
			
			// The padding values are pixels, not dp, so the inset looks different across screen
			// densities.
			holder.itemHolderLayout.setPadding(4, 4, 4, 4);
			// This check runs the mode flags in a different order from the layout branches:
			// coin-only first, then shop-only, then the combined modes. If several flags are set,
			// the recoloured button may not match the columns laid out above. The same fixed
			// colour string is used for every mode.
			if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
			}
			else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			}
			else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			}
			
		}
		
		// The icon reflects expandability: a group with no children gets the square, and otherwise
		// the image switches between two drawables on isExpanded.
		if(getChildrenCount(groupPosition) == 0){
			holder.icon.setImageResource(R.drawable.square);
		}else{
			holder.icon.setImageResource(isExpanded?R.drawable.rectangle_2:R.drawable.rectangle_1);
		}
		
		
		
		// Group price taps follow exactly the same flow as child price taps, including saving
		// "price" as the request source in the combined modes.
		holder.price.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
					// Written before any branching on inapptype, so every combined-mode price tap
					// records it, even one that ends in an offline toast.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");
					if(child.getInapptype().equalsIgnoreCase("partial")){
						String subsDurationInWordsMeshop = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						String partialDurationInWordsMeshop = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
						
													
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",child.getDiscountedPrice(),child.getInapptype(),subsDurationInWordsMeshop,partialDurationInWordsMeshop,child.getId());
						
						
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
							
							@Override
							public void finish(String yesOrNo) {
								if(yesOrNo.equals("skip")){
									
								}else if(yesOrNo.equals("unlock")){
									
									if(store.equalsIgnoreCase("1")){
										if(MeUtility.getInstance().isNetworkOnline(context)){
											iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());
										}else{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									}else if(store.equalsIgnoreCase("2")){
									}
									else if(store.equalsIgnoreCase("3")){
									}
								}
								
							}
						});
						
						dialog.show();
						
					}else{
						if(MeUtility.getInstance().isNetworkOnline(context)){
							if(store.equalsIgnoreCase("1")){
								iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());
							}else if(store.equalsIgnoreCase("2")){
							}
							else if(store.equalsIgnoreCase("3")){
							}
						}else{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
						
					}
				}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
					if(child.getInapptype().equalsIgnoreCase("partial")){
						
						String subsDurationInWordsMeshop = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						String partialDurationInWordsMeshop = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
						
													
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",child.getDiscountedPrice(),child.getInapptype(),subsDurationInWordsMeshop,partialDurationInWordsMeshop,child.getId());
						
						
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
							
							@Override
							public void finish(String yesOrNo) {
								if(yesOrNo.equals("skip")){
									
								}else if(yesOrNo.equals("unlock")){
									
									if(store.equalsIgnoreCase("1")){
										if(MeUtility.getInstance().isNetworkOnline(context)){
											iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());
										}else{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									}else if(store.equalsIgnoreCase("2")){
									}
									else if(store.equalsIgnoreCase("3")){
									}
								}
								
							}
						});
						
						dialog.show();
					}else{
						if(MeUtility.getInstance().isNetworkOnline(context)){
							if(store.equalsIgnoreCase("1")){
								iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());
							}else if(store.equalsIgnoreCase("2")){
							}
							else if(store.equalsIgnoreCase("3")){
							}
						}else{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
						
					}
				}
			}
		});
		// Group coin taps repeat the child-row coin flow: record the source, build the coin dialog
		// and check the balance on "unlock".
		holder.coin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomDialog coinDialogue = null; 
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
					if(MeConstants.IS_ALL){
						
						if(!MeInappUtility.getInstance().isTableBlank(context, "mepro")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro")){
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins");
							}
						}
						
						if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin")){
								if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin")){
									ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins","mecoin");
								}
						}
					
					if(!MeInappUtility.getInstance().isTableBlank(context, "meshop")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop")){
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins","meshop");
							}
						}
					
					}else{
						MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(), "coins");	
					}
					
					
					String subscriptionDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
					
					coinDialogue = new CustomDialog(context, R.style.inapp_ThemeWithCorners,child.getDiscountedCredits(),"0",child.getInapptype(),subscriptionDuration,partialDuration,child.getId());
					
					coinDialogue.setOnDialogResult(new CustomDialog.onDialogFinish() {
						
						@Override
						public void finish(String yesOrNo) {
							if(yesOrNo.equals("skip")){
								
							}else if(yesOrNo.equals("unlock")){
								
								// Same integer precondition and comparison as in child rows:
								// getCoin against the stored total, with cost equal to balance
								// allowed, for example 80 against 80.
								int credits = Integer.parseInt(child.getCoin());
								int usercoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								if(credits <= usercoins){
									PurchaseManager pm = new PurchaseManager(context, buyResponse);
									ExceptionHandler handler = new ExceptionHandler(context);
									try {
										handler.startPurchase(child.getId(),pm);
									} catch (PurchaseException e) {
										e.printStackTrace();
									}
								}else{

									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
								
							}
						}
					});
				}
				else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
					
					String subscriptionDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
					String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
					
					coinDialogue = new CustomDialog(context, R.style.inapp_ThemeWithCorners,child.getDiscountedCredits(),"0",child.getInapptype(),subscriptionDuration,partialDuration,child.getId());
					
					coinDialogue.setOnDialogResult(new CustomDialog.onDialogFinish() {
						
						@Override
						public void finish(String yesOrNo) {
							if(yesOrNo.equals("skip")){
								
							}else if(yesOrNo.equals("unlock")){
								
								int credits = Integer.parseInt(child.getCoin());
								int usercoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								// The coin-only path needs the network before it checks the
								// balance; the combined path above has no network check.
								if(MeUtility.getInstance().isNetworkOnline(context)){
									if(credits <= usercoins){
										PurchaseManager pm = new PurchaseManager(context, buyResponse);
										ExceptionHandler handler = new ExceptionHandler(context);
										try {
											handler.startPurchase(child.getId(),pm);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}
										
									}else{

										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								}else{
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
					
				}
				
					// Shows the dialog built by the matching mode branch.
					coinDialogue.show();

			}
		});
		
		return convertView;
	}
	
	

	@Override
	public boolean hasStableIds() {
		// Declared stable although the ids are plain positions, so the list treats a row at the
		// same position as the same item across data changes.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child can be selected, which lets child rows receive taps and selection as well as
		// their own button clicks.
		return true;
	}
	
	/**
	 * Holds the views found in one inflated child row, covering both price and coin labels and
	 * their containers. It is stored as the row's tag once all lookups are done.
	 */
	private class ViewHolderSecondChild{
		TextView name2;
		TextView priceDiscountView;
		TextView strikePrice;
		TextView price2;
		TextView coinDiscountView;
		TextView strikeCoin;
		TextView coin2;
		LinearLayout priceHolder,coinHolder, itemHolderLayout,strikeCoinHolder,strikePriceHolder,mixllarrowtitle,coinDiscountHolder,priceDiscountHolder;
	}
	
	/**
	 * Group-row counterpart of the child holder, with the expand icon added; its field names drop
	 * the 2 suffix the child holder uses.
	 */
	private class ViewHolderFirstChild{
		
		TextView name,coin;
		TextView priceDiscountView;
		TextView strikePrice;
		TextView price;
		TextView coinDiscountView;
		TextView strikeCoin;
		ImageView icon;		
		LinearLayout priceHolder,coinHolder,itemHolderLayout,strikeCoinHolder,strikePriceHolder,mixllarrowtitle,coinDiscountHolder,priceDiscountHolder;
		
		
	}

	  /**
	   * Called by the IABController after a store purchase succeeds. The boxID parameter hides the
	   * field of the same name, so the callback receives the purchased item's id, not the
	   * highlighted one.
	   */
	  @Override
	    public void onPurchaseSuccess(String billingType,String boxID,String catID, String InAppPurchaseToken) {
	    	
		  	System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success called here >>>>>>");
			System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with inappType >>>>>> "+billingType);
			System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with boxID >>>>>> "+boxID);
			System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with skuID >>>>>> "+catID);
			
			System.out.println("MeChildAdapter.onPurchaseSuccess() inside subscription called here >>>>>>");
			
			// The billing type and purchase token are saved to preferences before buyResponse is
			// notified, so the listener can read them during onBuySuccess.
			MePreference.getInstance(context).setInappType(billingType);
			MePreference.getInstance(context).setPurchaseToken(InAppPurchaseToken);
			
			// catID is passed through as given, and the log line above labels it as the sku id.
			buyResponse.onBuySuccess(boxID, catID);
	    }

		@Override
		public void onPurchaseError(String Errormsg) {
			// The controller's message is forwarded to buyResponse unchanged; nothing is shown to
			// the user from here.
			buyResponse.onBuyFailure(Errormsg);
			
		}

		/**
		 * The adapter is not an Activity and receives no activity results on its own. The host
		 * must call this for billing results to reach the controller, which gets the request code,
		 * result code and intent unchanged.
		 */
		public void onActivityResult(int requestCode, int resultCode, Intent data){
			iabController.onActivityResult(requestCode, resultCode, data);
		}
		
		
}
