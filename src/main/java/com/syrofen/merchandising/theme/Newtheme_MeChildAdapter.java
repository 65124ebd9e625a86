/*
 * Shows a two-level list of purchasable items and starts purchases from it. Group rows come from
 * firstChildList, and child rows come from each group's second-child list. Each row shows a price
 * column, a coin column, or both, with discount labels and strike-through originals. Which layout
 * a row gets depends on the static MeConstants mode flags and, in combined mode, on whether the
 * "meshop" table is blank. Tapping a price goes to in-app billing through IABController. Tapping a
 * coin value opens a CustomDialog, then checks the wallet and runs PurchaseManager through
 * ExceptionHandler. Billing results return through the IPurchaseResult callbacks and are passed to
 * the IBuyResponse given at construction.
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
 * The adapter is its own IPurchaseResult listener: the constructor registers it with the
 * IABController, so onPurchaseSuccess and onPurchaseError below receive the billing outcome of
 * every price tap made in any row.
 */
public class Newtheme_MeChildAdapter extends BaseExpandableListAdapter implements IABController.IPurchaseResult{

	/**
	 * Store code read from MePreference at construction. The click handlers call the billing
	 * controller only when it equals "1" (case-insensitive); the "2" and "3" branches do nothing.
	 */
	private String store;
	/**
	 * Built once from the constructor's context and used to inflate every group and child row.
	 */
	LayoutInflater inflater;
	/**
	 * Must be an Activity for the four-argument constructor, because it is cast to Activity for
	 * IABController. It is also used for preferences, toasts and dialogs.
	 */
	Context context;
	/**
	 * Backing data held by reference. A group position indexes straight into this list, and each
	 * entry's second-child list supplies that group's children.
	 */
	ArrayList<MeFirstChild> firstChildList;
	/**
	 * Receives onBuySuccess and onBuyFailure from the billing path. It is also handed to every
	 * PurchaseManager created for a coin purchase.
	 */
	IBuyResponse buyResponse;
	/**
	 * Id of the item to highlight. getGroupView compares it case-insensitively with each group's
	 * id; only group rows are highlighted.
	 */
	private String boxID;
	/**
	 * One controller per adapter instance, shared by every price click handler and by
	 * onActivityResult.
	 */
	private IABController iabController;

	//Custom construtor
	public Newtheme_MeChildAdapter(Context context, ArrayList<MeFirstChild> firstChildList,IBuyResponse response,String boxID) {
		// Fields are assigned before the controller is built so the anonymous listeners created
		// later can read context, buyResponse and boxID.
		this.context = context;
		this.firstChildList = firstChildList;
		buyResponse = response;
		this.boxID = boxID;
		// Initialize IAB Controller utility
		iabController = new IABController((Activity) context);
		// The store must be read before initiateInAppStore below, which receives it.
		store = MePreference.getInstance(context).getStore();
		inflater = LayoutInflater.from(context);
		// Initialises billing for the stored store code. Registering the result listener next
		// means any later onBuyClicked result reaches this adapter.
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);
	}

	//constructor
	public Newtheme_MeChildAdapter(Context context) {
	}

	//get the total number of first criteria list
	@Override
	public int getGroupCount() {
		// Requires firstChildList to be non-null; only the four-argument constructor sets it.
		return firstChildList.size();
	} 

	//get the total number of second criteria list
	@Override
	public int getChildrenCount(int groupPosition) {
		// A null second-child list counts as zero children. getChild is then never asked for that
		// group, and the group row shows the square icon.
		return firstChildList.get(groupPosition).getMeShopSecondChilds() !=null ? firstChildList.get(groupPosition).getMeShopSecondChilds().size() : 0;
	}

	/**
	 * Returns the MeFirstChild at that position; getGroupView casts the result back to that type.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return firstChildList.get(groupPosition);
	}

	/**
	 * Does not guard against a null list. It relies on the list view asking only for positions
	 * below getChildrenCount, which is zero for a null list.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the MeSecondChild cast by getChildView.
		return firstChildList.get(groupPosition).getMeShopSecondChilds().get(childPosition);
	}

	/**
	 * Group ids are simply the positions.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		// For example, the third group always has id 2, whatever item it holds.
		return groupPosition;
	}

	/**
	 * Child ids are the child position alone, so child 0 of every group has id 0.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * The layout is inflated with a null parent, which is why the InflateParams lint warning is
	 * suppressed.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// A fresh holder and a freshly inflated row are made on every call. The supplied
		// convertView is never reused, so each bind starts from the layout's default visibility
		// and gravity.
		final ViewHolderFirstChild holder = new ViewHolderFirstChild();
		// With a null parent the inflated root keeps no parent-derived layout params until the
		// list view attaches it.
		convertView = inflater.inflate(R.layout.meshop_firstchild_layout_new, null);

		holder.name = (TextView) convertView.findViewById(R.id.title);
		holder.priceDiscountView = (TextView) convertView.findViewById(R.id.price_discount_view);
		holder.strikePrice = (TextView) convertView.findViewById(R.id.strikePrices);
		holder.price = (TextView) convertView.findViewById(R.id.price);
		holder.coinDiscountView = (TextView) convertView.findViewById(R.id.coin_discount_view);
		holder.strikeCoin = (TextView) convertView.findViewById(R.id.strikeCoins);
		holder.coin = (TextView) convertView.findViewById(R.id.coin);
		holder.icon = (ImageView) convertView.findViewById(R.id.icon);
		holder.priceHolder = (LinearLayout)convertView.findViewById(R.id.price_holder);
		holder.coinHolder = (LinearLayout)convertView.findViewById(R.id.coins_holder);
		holder.itemHolderLayout = (LinearLayout)convertView.findViewById(R.id.item_holder);
		holder.strikeCoinHolder = (LinearLayout)convertView.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder = (LinearLayout)convertView.findViewById(R.id.strikePriceHolder);
		holder.mixllarrowtitle = (LinearLayout)convertView.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder = (LinearLayout)convertView.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder = (LinearLayout)convertView.findViewById(R.id.price_discount_holder);
		// The holder is stored as the tag but is not read back here, because each call looks its
		// views up again.
		convertView.setTag(holder);

		// The click listeners below capture this item, so each row's taps act on the item it was
		// bound to.
		final MeFirstChild child = (MeFirstChild) getGroup(groupPosition);


		MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context,  child.getId());
		MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context,  child.getId());
		// Mode dispatch. The combined shop-and-coin or "all" flags are tested first, then
		// shop-only, then coin-only. If none is set, the row keeps only the layout defaults and no
		// name or values are filled in.
		if(MeConstants.IS_MESHOP_MECOIN == true || MeConstants.IS_ALL == true) {
			// In combined mode an empty "meshop" table means no prices exist, so the row is laid
			// out like coin-only mode.
			if(MeInappUtility.getInstance().isTableBlank(context, "meshop")) {

				holder.name.setText(child.getName());
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				// The layout params object is mutated and then set on both the title container and
				// the name view. Weight 3.75 widens the title area into the space left by the
				// hidden price column.
				android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
				params.weight = (float) 3.75;
				holder.mixllarrowtitle.setLayoutParams(params);
				holder.name.setLayoutParams(params);
				holder.coin.setGravity(Gravity.CENTER);
				// A coin discount counts only when the type is "Percentage" or "Fixed" and the
				// amount string is neither "0" nor "0.00". Any other spelling, such as "0.0",
				// counts as a discount. For example, type "percentage" with discount "15" shows
				// "15%" and puts the original coin amount in the strike-through view.
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());
				}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());
				}else{
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
				}	
				// All three inapptype branches choose the same way: the discounted credits are
				// shown whenever the discount type is Percentage or Fixed, even if the amount is
				// "0", and otherwise the plain coin value is shown.
				if(child.getInapptype().equalsIgnoreCase("subscription")) {
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin.setText(child.getDiscountedCredits());
					}else{
						holder.coin.setText(child.getCoin());
					}
				}else if(child.getInapptype().equalsIgnoreCase("partial")) {
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin.setText(child.getDiscountedCredits());
					}else{
						holder.coin.setText(child.getCoin());
					}
				}else{
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin.setText(child.getDiscountedCredits());
					}else{
						holder.coin.setText(child.getCoin());
					}
				}
			}else {
				// Combined mode with shop data shows both the price and coin columns. Their
				// strike-through views are then settled by the two visibility decisions below.
				holder.name.setText(child.getName());
				// The currency symbol is looked up per item id; the strike-through joins it to the
				// price with no space.
				String symbol = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
				// The discount price must parse as a float. A null value throws
				// NullPointerException and non-numeric text throws NumberFormatException, before
				// any branch checks the discount type.
				float indf = Float.parseFloat(child.getDiscountPrice());
				// The cast truncates toward zero, so a discount of "12.75" is shown as "12%" in
				// the percentage label.
				int dfPrice = (int)indf;
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(symbol+child.getInappprice());
					holder.priceDiscountView.setText(dfPrice+"%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(symbol+child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				// Decides which strike-through survives from the price side. For example, a price
				// discount of "5" with coin discount "0" removes the coin strike holder and keeps
				// the price strike. Any other combination hides the price strike and its label.
				if(!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")
						&& (child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00"))){
					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}else{
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}
				// The price column is shown only for a non-null price other than "0". The string
				// "0.00" still shows, while "0" leaves the view invisible.
				if(child.getInappprice() != null && !child.getInappprice().equalsIgnoreCase("0")) {
					if(child.getInapptype().equalsIgnoreCase("subscription")) {
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							// The price text puts a space between the symbol and the amount,
							// unlike the strike-through text.
							holder.price.setText(symbol + " "+child.getDiscountedPrice());
						}else{
							holder.price.setText(symbol + " "+child.getInappprice());
						}	
					}else if(child.getInapptype().equalsIgnoreCase("partial")) {
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price.setText(symbol + " "+child.getDiscountedPrice());
						}else{
							holder.price.setText(symbol + " "+child.getInappprice());
						}	
					}else {
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price.setText(symbol + " "+child.getDiscountedPrice());
						}else{
							holder.price.setText(symbol + " "+child.getInappprice());
						}	
					}
				}else {
					holder.price.setVisibility(View.INVISIBLE);
				}
				// The coin strike text is filled regardless of the decision above; the visibility
				// check that follows decides whether it shows.
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setText(child.getCoin());
					holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setText(child.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				// Hide the coin strike-through when a price discount exists or no coin discount is set
				if(!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")
						|| child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}else{
					// Only reached when the price discount is zero and the coin discount is not,
					// so the price column is re-centred without its strike row.
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}
				// The coin column is shown only for a non-null value other than "0". Otherwise it
				// is made invisible, which keeps its space in the row.
				if(child.getCoin() != null && !child.getCoin().equalsIgnoreCase("0")) {
					holder.coin.setGravity(Gravity.CENTER);
					if(child.getInapptype().equalsIgnoreCase("subscription")) {
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin.setText(child.getDiscountedCredits());
						}else{
							holder.coin.setText(child.getCoin());
						}	
					}else if(child.getInapptype().equalsIgnoreCase("partial")) {
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin.setText(child.getDiscountedCredits());
						}else{
							holder.coin.setText(child.getCoin());
						}	
					}else {
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin.setText(child.getDiscountedCredits());
						}else{
							holder.coin.setText(child.getCoin());
						}	
					}
				}else {
					holder.coin.setVisibility(View.INVISIBLE);
				}
			}
		}else if(MeConstants.IS_MESHOP == true || MeConstants.IS_MEPRO_MESHOP == true) {
			String symbol = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
			holder.name.setText(child.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.75;
			holder.mixllarrowtitle.setLayoutParams(params);
			holder.name.setLayoutParams(params);
			// The same parse precondition and truncation apply as in combined mode. For example,
			// "20.9" gives dfPrice 20 and the label "20%".
			float indf = Float.parseFloat(child.getDiscountPrice());
			int dfPrice = (int)indf;
			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(symbol+child.getInappprice());
				holder.priceDiscountView.setText(dfPrice+"%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(symbol+child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}else{
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}
			// The price is always set in this mode, even for "0", because there is no zero check
			// here.
			if(child.getInapptype().equalsIgnoreCase("subscription")) {                           
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price.setText(symbol + " "+ child.getDiscountedPrice());
				}else{
					holder.price.setText(symbol + " "+ child.getInappprice());
				}
			}else if(child.getInapptype().equalsIgnoreCase("partial")) {
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price.setText(symbol + " "+ child.getDiscountedPrice());
				}else{
					holder.price.setText(symbol + " "+ child.getInappprice());
				}
			}else{
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price.setText(symbol + " "+ child.getDiscountedPrice());
				}else{
					holder.price.setText(symbol + " "+ child.getInappprice());
				}
			}
			// The coin view is hidden but keeps its space, in addition to its holder being GONE
			// above.
			holder.coin.setVisibility(View.INVISIBLE);
		}else if(MeConstants.IS_MECOIN == true || MeConstants.IS_MEPRO_MECOIN == true) {
			holder.name.setText(child.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.75;
			holder.mixllarrowtitle.setLayoutParams(params);
			holder.name.setLayoutParams(params);
			holder.coin.setGravity(Gravity.CENTER);
			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			}else{
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}
			if(child.getInapptype().equalsIgnoreCase("subscription")) {
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin.setText(child.getDiscountedCredits());
				}else{
					holder.coin.setText(child.getCoin());
				}	
			}else if(child.getInapptype().equalsIgnoreCase("partial")) {
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin.setText(child.getDiscountedCredits());
				}else{
					holder.coin.setText(child.getCoin());
				}	
			}else{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin.setText(child.getDiscountedCredits());
				}else{
					holder.coin.setText(child.getCoin());
				}	
			}
		}

		// Highlights the row whose id equals boxID, ignoring case. A null boxID never matches; a
		// null item id would throw here.
		if(child.getId().equalsIgnoreCase(boxID)){
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context, holder.itemHolderLayout);
			// Padding is in pixels, and it gives the highlight background a thin visible border
			// around the row content.
			holder.itemHolderLayout.setPadding(4, 4, 4, 4);
			// Coin-only flags are tested first, then shop-only, then the combined flags. Coin-only
			// highlights the coin view, shop-only highlights the price view, and combined
			// highlights both.
			if(!MeConstants.IS_MECOIN  &&  !MeConstants.IS_MEPRO_MECOIN){
				if(!MeConstants.IS_MESHOP &&  !MeConstants.IS_MEPRO_MESHOP){
					if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
						holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
						holder.coin.setTextColor(Color.WHITE);
						holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
						holder.price.setTextColor(Color.WHITE);
					}
				}else{
					holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
					holder.price.setTextColor(Color.WHITE);
				}
			}else{
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
			}
		}

		// Icon choice: the square drawable for a group with no children, otherwise rectangle_2
		// when expanded and rectangle_1 when collapsed.
		if (getChildrenCount(groupPosition) == 0) 
			holder.icon.setImageResource(R.drawable.square);
		else 
			holder.icon.setImageResource(isExpanded ? R.drawable.rectangle_2 : R.drawable.rectangle_1);


		// Price tap. Only combined or shop-only modes respond; in coin-only mode the tap does
		// nothing.
		holder.price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(MeConstants.IS_MESHOP_MECOIN == true || MeConstants.IS_ALL == true) {
					// In combined mode "price" is recorded as the purchase request source before
					// any dialog or billing call. Shop-only mode does not record it.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");
					// Partial items need confirmation first: the dialog gets coin "0" and the
					// discounted price. Every other type goes straight to billing.
					if(child.getInapptype().equalsIgnoreCase("partial")) {
						String dur;
						String pdur;
						// Combined mode reads the duration texts from the TempData lookups;
						// shop-only mode, further down, uses the MeCoin lookups.
						dur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						pdur = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0",child.getDiscountedPrice(),child.getInapptype(),dur,pdur,child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {
								// "skip" closes without action; any result other than "unlock" is
								// also ignored.
								if(result.equals("skip")){

								} else if (result.equals("unlock")) { 
									// Buying logic from ME-SHOP with +Me-Pro or +Me-Shop 
									if(store.equalsIgnoreCase("1")){
										// In the dialog path the network is checked only after the
										// store is confirmed as "1". Other stores show no offline
										// message.
										if(MeUtility.getInstance().isNetworkOnline(context)) {
											// Starts billing with the item id, product id and
											// type. The outcome returns asynchronously through
											// onPurchaseSuccess or onPurchaseError.
											iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());											
										}else {
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}}else if(store.equalsIgnoreCase("2")){
										}else if(store.equalsIgnoreCase("3")){

										}								            	
								}
							}
						});
						dialog.show();
					}else {
						// Without a dialog the network is checked first, so the offline toast
						// appears whatever the store code is.
						if(MeUtility.getInstance().isNetworkOnline(context)) {
							if(store.equalsIgnoreCase("1")){
								iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());	
							}else if(store.equalsIgnoreCase("2")){
							}else if(store.equalsIgnoreCase("3")){

							}
						}else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						} 
					}
				}else if(MeConstants.IS_MESHOP == true || MeConstants.IS_MEPRO_MESHOP == true) {
					if(child.getInapptype().equalsIgnoreCase("partial")) {
						String dur;
						String pdur;
						// Shop-only mode takes durations from the MeCoin lookups, but otherwise
						// follows the same dialog and billing flow as combined mode.
						dur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						pdur = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0",child.getDiscountedPrice(),child.getInapptype(),dur,pdur,child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {
								if(result.equals("skip")){

								} else if (result.equals("unlock")) { 
									// Buying logic from ME-SHOP with +Me-Pro or +Me-Shop 
									if(store.equalsIgnoreCase("1")){
										if(MeUtility.getInstance().isNetworkOnline(context)) {
											iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());											
										}else {
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}}else if(store.equalsIgnoreCase("2")){
										}else if(store.equalsIgnoreCase("3")){

										}								            	
								}
							}
						});
						dialog.show();
					}else {
						if(MeUtility.getInstance().isNetworkOnline(context)) {
							if(store.equalsIgnoreCase("1")){
								iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());	
							}else if(store.equalsIgnoreCase("2")){
							}else if(store.equalsIgnoreCase("3")){

							}
						}else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						} 
					}
				}
			}
		});



		// Coin tap. The dialog stays null in shop-only mode, so the null check at the end shows
		// nothing there.
		holder.coin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog dialog = null;
				String dur ;
				if(MeConstants.IS_MESHOP_MECOIN == true ||	MeConstants.IS_ALL == true){
					// In "all" mode the purchase source is tagged as "coins" in each of the
					// "mepro", "mecoin" and "meshop" tables that has rows and contains this id. An
					// id found in several tables is tagged in each one.
					if(MeConstants.IS_ALL == true) {
						if (!MeInappUtility.getInstance().isTableBlank(context, "mepro")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro")) {
							ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins");
						}
						if (!MeInappUtility.getInstance().isTableBlank(context, "mecoin")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin")) {
							ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins","mecoin");
						}
						if (!MeInappUtility.getInstance().isTableBlank(context, "meshop")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop")) {
							ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins","meshop");
						}
					}else if(MeConstants.IS_MESHOP_MECOIN == true) {
						// Combined shop-and-coin mode records the coin source with one utility
						// call instead of per-table tags.
						MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(),"coins");
					}
					dur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String pdur ;
					pdur = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
					// The dialog gets the discounted credits as its coin value and "0" as its
					// price, the reverse of the price-tap dialog.
					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(), "0",child.getInapptype(),dur,pdur,child.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {
							if(result.equals("skip")) {

							}else if(result.equals("unlock")) {
								// Check whether enough coins are available in the wallet
								if(Integer.parseInt(child.getCoin()) <= Integer.parseInt(MePreference.getInstance(context).getTotalCoins())){
									// A new PurchaseManager and ExceptionHandler are made per
									// unlock. In this combined-mode branch no network check comes
									// before startPurchase.
									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									ExceptionHandler handler = new ExceptionHandler(context);
									try {
										handler.startPurchase(child.getId(), manager);
									} catch (PurchaseException e) {
										// A PurchaseException is only printed; no toast or
										// buyResponse call follows from this handler.
										e.printStackTrace();
									}
								}else{
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}else if(MeConstants.IS_MEPRO_MECOIN == true || MeConstants.IS_MECOIN == true) {
					// Coin-only modes use the MeCoin duration lookups.
					dur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
					String pdur ;
					pdur = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(), "0",child.getInapptype(),dur,pdur,child.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {
							if(result.equals("skip")) {
							}else if(result.equals("unlock")) {
								// Check whether enough coins are available in the wallet
								int reqCoin = Integer.parseInt(child.getCoin());
								int availCoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								// Here the network is checked before the wallet comparison, so an
								// offline user sees the connection toast even with enough coins.
								if(MeUtility.getInstance().isNetworkOnline(context)) {
									if(reqCoin <= availCoin){
										PurchaseManager manager = new PurchaseManager(context, buyResponse);
										ExceptionHandler handler = new ExceptionHandler(context);
										try {
											handler.startPurchase(child.getId(), manager);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}
									}else{
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								}else {
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}
				// Shows the dialog only when one of the two mode branches built it.
				if(dialog != null) {
					dialog.show();
				}
			}
		});
		// Returns the newly inflated row; its listeners hold the bound item and holder views.
		return convertView;
	}

	/**
	 * The child row uses the same null-parent inflation as the group row, so the same lint warning
	 * is suppressed.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// As in getGroupView, a new holder and row are made on every call and convertView is
		// ignored.
		final ViewHolderSecondChild holder = new ViewHolderSecondChild();
		convertView = inflater.inflate(R.layout.meshop_secondchild_layout_new, null);
		holder.name2 = (TextView)convertView.findViewById(R.id.title);
		holder.priceDiscountView = (TextView) convertView.findViewById(R.id.price_discount_view);
		holder.strikePrice = (TextView) convertView.findViewById(R.id.strikePrices);
		holder.price2 = (TextView) convertView.findViewById(R.id.price);
		holder.coinDiscountView = (TextView) convertView.findViewById(R.id.coin_discount_view);
		holder.strikeCoin = (TextView) convertView.findViewById(R.id.strikeCoins);
		holder.coin2 = (TextView) convertView.findViewById(R.id.coin);
		holder.priceHolder = (LinearLayout)convertView.findViewById(R.id.price_holder);
		holder.coinHolder = (LinearLayout)convertView.findViewById(R.id.coins_holder);
		holder.itemHolderLayout = (LinearLayout)convertView.findViewById(R.id.item_holder);
		holder.strikeCoinHolder = (LinearLayout)convertView.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder = (LinearLayout)convertView.findViewById(R.id.strikePriceHolder);
		holder.mixllarrowtitle = (LinearLayout)convertView.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder = (LinearLayout)convertView.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder = (LinearLayout)convertView.findViewById(R.id.price_discount_holder);
		convertView.setTag(holder);

		// The cast relies on each group's second-child list holding MeSecondChild items.
		final MeSecondChild child = (MeSecondChild) getChild(groupPosition,childPosition);

		// The same mode dispatch as group rows, using the child holder's name2, price2 and coin2.
		// Child rows have no icon, and no boxID highlight is applied to them.
		if(MeConstants.IS_MESHOP_MECOIN == true ||	 MeConstants.IS_ALL == true) {
			if(MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
				holder.name2.setText(child.getName());
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				// Only the title container gets the 3.75 weight here; unlike the group row, the
				// name view keeps its own params.
				android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
				params.weight = (float) 3.75;
				holder.mixllarrowtitle.setLayoutParams(params);
				// The same coin discount rule as group rows: the type must be Percentage or Fixed
				// and the amount neither "0" nor "0.00".
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());
				}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());
				}else{
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
				}
				MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
				MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
				// The coin text is chosen by discount type alone, giving discounted credits for
				// Percentage or Fixed, in all three inapptype branches.
				if(child.getInapptype().equalsIgnoreCase("subscription")) {
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin2.setText(child.getDiscountedCredits());
					}else{
						holder.coin2.setText(child.getCoin());
					}
				}else if(child.getInapptype().equalsIgnoreCase("partial")) {
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin2.setText(child.getDiscountedCredits());
					}else{
						holder.coin2.setText(child.getCoin());
					}
				}else{
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin2.setText(child.getDiscountedCredits());
					}else{
						holder.coin2.setText(child.getCoin());
					}
				}
			}else{
				holder.name2.setText(child.getName());
				String symbol = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
				// The same float-parse precondition as group rows; the value is truncated for the
				// percentage label.
				float indf = Float.parseFloat(child.getDiscountPrice());
				int dfPrice = (int)indf;
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(symbol+child.getInappprice());
					holder.priceDiscountView.setText(dfPrice+"%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(symbol+child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				// Keeps the price strike-through only when the price discount is non-zero and the
				// coin discount is zero, the same rule as group rows.
				if(!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")
						&& (child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00"))){
					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}else{
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}
				// Unlike group rows, child rows centre the price view only when it will be shown.
				if(child.getInappprice() != null && !child.getInappprice().equalsIgnoreCase("0")) {
					holder.price2.setGravity(Gravity.CENTER);
					if(child.getInapptype().equalsIgnoreCase("subscription")) {
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price2.setText(symbol + " "+child.getDiscountedPrice());
						}else{
							holder.price2.setText(symbol + " "+child.getInappprice());
						}	
					}else if(child.getInapptype().equalsIgnoreCase("partial")) {
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price2.setText(symbol + " "+child.getDiscountedPrice());
						}else{
							holder.price2.setText(symbol + " "+child.getInappprice());
						}	
					}else{
						if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							holder.price2.setText(symbol + " "+child.getDiscountedPrice());
						}else{
							holder.price2.setText(symbol + " "+child.getInappprice());
						}	
					}
				}else {
					holder.price2.setVisibility(View.INVISIBLE);
				}
				// Refills the coin strike text; the combined check below decides visibility, and
				// with both discounts non-zero neither strike-through stays visible.
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setText(child.getCoin());
					holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setText(child.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}	
				// Hide the coin strike-through when a price discount exists or no coin discount is set
				if(!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")
						|| child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}else{
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}
				// The coin column is shown for any non-null value other than "0" and is made
				// invisible otherwise, keeping its space.
				if(child.getCoin() != null && !child.getCoin().equalsIgnoreCase("0")) {
					if(child.getInapptype().equalsIgnoreCase("subscription")) {
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin2.setText(child.getDiscountedCredits());
						}else{
							holder.coin2.setText(child.getCoin());
						}
					}else if(child.getInapptype().equalsIgnoreCase("partial")) {
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin2.setText(child.getDiscountedCredits());
						}else{
							holder.coin2.setText(child.getCoin());
						}	
					}else{
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin2.setText(child.getDiscountedCredits());
						}else{
							holder.coin2.setText(child.getCoin());
						}
					}
				}else {
					holder.coin2.setVisibility(View.INVISIBLE);
				}
			}
		}else if(MeConstants.IS_MESHOP == true || MeConstants.IS_MEPRO_MESHOP == true) {
			String symbol = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
			holder.name2.setText(child.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.75;
			holder.mixllarrowtitle.setLayoutParams(params);
			holder.name2.setLayoutParams(params);
			holder.price2.setGravity(Gravity.CENTER);
			// A null or non-numeric discount price throws here, as in the group row.
			float indf = Float.parseFloat(child.getDiscountPrice());
			int dfPrice = (int)indf;
			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(symbol+child.getInappprice());
				holder.priceDiscountView.setText(dfPrice+"%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(symbol+child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}else{
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}
			MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
			MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
			if(child.getInapptype().equalsIgnoreCase("subscription")) {
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price2.setText(symbol + " "+child.getDiscountedPrice());
				}else{
					holder.price2.setText(symbol + " "+child.getInappprice());
				}	
			}else if(child.getInapptype().equalsIgnoreCase("partial")) {
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price2.setText(symbol + " "+child.getDiscountedPrice());
				}else{
					holder.price2.setText(symbol + " "+child.getInappprice());
				}	
			}else{
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					holder.price2.setText(symbol + " "+child.getDiscountedPrice());
				}else{
					holder.price2.setText(symbol + " "+child.getInappprice());
				}	
			}
			holder.coin2.setVisibility(View.INVISIBLE);
		}else if (MeConstants.IS_MECOIN == true || MeConstants.IS_MEPRO_MECOIN == true) {
			holder.name2.setText(child.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.75;
			holder.mixllarrowtitle.setLayoutParams(params);
			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			}else{
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}				
			MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
			MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
			if(child.getInapptype().equalsIgnoreCase("subscription")) {
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin2.setText(child.getDiscountedCredits());
				}else{
					holder.coin2.setText(child.getCoin());
				}	
			}else if(child.getInapptype().equalsIgnoreCase("partial")) {
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin2.setText(child.getDiscountedCredits());
				}else{
					holder.coin2.setText(child.getCoin());
				}	
			}else{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin2.setText(child.getDiscountedCredits());
				}else{
					holder.coin2.setText(child.getCoin());
				}
			}
		}

		// Child price tap, with the same flow as the group price tap: combined mode records
		// "price" as the source, partial items get a confirmation dialog, and only store "1"
		// reaches billing.
		holder.price2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(MeConstants.IS_MESHOP_MECOIN == true ||	 MeConstants.IS_ALL == true) {
					MePreference.getInstance(context).setPurchaseRequestFrom("price");
					// The partial-item dialog gets coin "0" and the discounted price, matching the
					// group row.
					if(child.getInapptype().equalsIgnoreCase("partial")) {
						String dur;
						String pdur;
						dur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						pdur = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0",child.getDiscountedPrice(),child.getInapptype(),dur,pdur,child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {
								if(result.equals("skip")){

								} else if (result.equals("unlock")) { 
									// Buying logic from ME-SHOP with +Me-Pro or +Me-Shop 
									if(store.equalsIgnoreCase("1")){
										if(MeUtility.getInstance().isNetworkOnline(context)) {
											iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());											
										}else {
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}}else if(store.equalsIgnoreCase("2")){
										}else if(store.equalsIgnoreCase("3")){

										}								            	
								}
							}
						});
						dialog.show();
					}else {
						// Without a dialog the network is checked before the store code.
						if(MeUtility.getInstance().isNetworkOnline(context)) {
							if(store.equalsIgnoreCase("1")){
								iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());	
							}else if(store.equalsIgnoreCase("2")){
							}else if(store.equalsIgnoreCase("3")){
							}
						}else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						} 
					}
				}else if(MeConstants.IS_MESHOP == true || MeConstants.IS_MEPRO_MESHOP == true) {
					// Shop-only mode takes dialog durations from the MeCoin lookups.
					if(child.getInapptype().equalsIgnoreCase("partial")) {
						String dur;
						String pdur;
						dur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						pdur = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0",child.getDiscountedPrice(),child.getInapptype(),dur,pdur,child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {
								if(result.equals("skip")){

								} else if (result.equals("unlock")) { 
									// Buying logic from ME-SHOP with +Me-Pro or +Me-Shop 
									if(store.equalsIgnoreCase("1")){
										if(MeUtility.getInstance().isNetworkOnline(context)) {
											iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());											
										}else {
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}}else if(store.equalsIgnoreCase("2")){
										}else if(store.equalsIgnoreCase("3")){

										}								            	
								}
							}
						});
						dialog.show();
					}else {
						if(MeUtility.getInstance().isNetworkOnline(context)) {
							if(store.equalsIgnoreCase("1")){
								iabController.onBuyClicked(child.getId(),child.getInappid(),child.getInapptype());	
							}else if(store.equalsIgnoreCase("2")){
							}else if(store.equalsIgnoreCase("3")){

							}
						}else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						} 
					}
				}
			}
		});

		// Child coin tap. The dialog stays null in shop-only mode, so nothing is shown there.
		holder.coin2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog dialog = null;
				if(MeConstants.IS_MESHOP_MECOIN == true ||	 MeConstants.IS_ALL == true) {
					// "All" mode tags the coin source in every non-empty table among "mepro",
					// "mecoin" and "meshop" that contains this id.
					if(MeConstants.IS_ALL == true) {
						if (!MeInappUtility.getInstance().isTableBlank(context, "mepro")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro")) {
							ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins");
						}
						if (!MeInappUtility.getInstance().isTableBlank(context, "mecoin")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin")) {
							ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins","mecoin");
						}
						if (!MeInappUtility.getInstance().isTableBlank(context, "meshop")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop")) {
							ProUtility.getInstance(context).setPurchasedFrom(child.getId(),"coins","meshop");
						}
					}else if(MeConstants.IS_MESHOP_MECOIN == true) {
						MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(),"coins");
					}
					String dur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String pdur ;
					pdur = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
					// The coin dialog shows the discounted credits with price "0".
					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(), "0",child.getInapptype(),dur,pdur,child.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {
							if(result.equals("skip")) {                                 	  
							}else if(result.equals("unlock")) {
								// Check whether enough coins are available in the wallet
								if(Integer.parseInt(child.getCoin()) <= Integer.parseInt(MePreference.getInstance(context).getTotalCoins())){
									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									ExceptionHandler handler = new ExceptionHandler(context);
									try {
										handler.startPurchase(child.getId(), manager);
									} catch (PurchaseException e) {
										// The failure is only printed; the user gets no feedback
										// from this path.
										e.printStackTrace();
									}
								}else{
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}else 	if(MeConstants.IS_MECOIN == true || MeConstants.IS_MEPRO_MECOIN == true) {
					// Coin-only mode, with the MeCoin duration lookups.
					String dur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
					String pdur ;
					pdur = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(), "0",child.getInapptype(),dur,pdur,child.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {
							if(result.equals("skip")) {
							}else if(result.equals("unlock")) {
								// Parsing happens before the network check, so non-integer values
								// throw even offline.
								int reqCoin = Integer.parseInt(child.getCoin());
								int availCoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								// The network is checked before the wallet comparison.
								if(MeUtility.getInstance().isNetworkOnline(context)) {
									if(reqCoin <= availCoin){
										PurchaseManager manager = new PurchaseManager(context, buyResponse);
										ExceptionHandler handler = new ExceptionHandler(context);
										try {
											handler.startPurchase(child.getId(), manager);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}
									}else{
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								}else {
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}
				// Shows the dialog only if one of the mode branches created it.
				if(dialog != null) {
					dialog.show();
				}
			}
		});

		// Returns the child row with its click listeners attached.
		return convertView;
	}

	/**
	 * Every child row is selectable, so the list can deliver child clicks alongside the per-view
	 * listeners.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Reports stable ids, where the ids are the positions returned by getGroupId and getChildId.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Groups the looked-up views of one group row. One instance is created per getGroupView call
	 * and stored as the row's tag.
	 */
	private class ViewHolderFirstChild {

		TextView name, price,coin, priceDiscountView, strikePrice, strikeCoin, coinDiscountView;
		ImageView icon;
		LinearLayout itemHolderLayout,priceHolder,coinHolder,strikeCoinHolder,strikePriceHolder,mixllarrowtitle, coinDiscountHolder, priceDiscountHolder;

	}

	/**
	 * The same idea for child rows, without an icon field; the name, price and coin views carry a
	 * "2" suffix.
	 */
	private class ViewHolderSecondChild {

		TextView name2, price2,coin2, priceDiscountView, strikePrice, strikeCoin, coinDiscountView;
		LinearLayout itemHolderLayout,priceHolder,coinHolder,strikeCoinHolder, strikePriceHolder,mixllarrowtitle, priceDiscountHolder, coinDiscountHolder;

	}

	/**
	 * Billing success callback, registered in the constructor. It stores the inapp type and
	 * purchase token in preferences before notifying buyResponse, so a listener reading
	 * preferences from onBuySuccess already sees both.
	 */
	@Override
	public void onPurchaseSuccess(String inapptype, String cube_id,
			String productID, String token) {

		// These lines write to standard output only and have no effect on the purchase.
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success called here >>>>>>");
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with inappType >>>>>> "+inapptype);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with boxID >>>>>> "+cube_id);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with skuID >>>>>> "+productID);
		System.out.println("MeChildAdapter.onPurchaseSuccess() inside subscription called here >>>>>>");

		MePreference.getInstance(context).setInappType(inapptype);
		MePreference.getInstance(context).setPurchaseToken(token);

		// Only the item id and product id are passed on; the type and token reach others through
		// preferences.
		buyResponse.onBuySuccess(cube_id, productID);
	}

	@Override
	public void onPurchaseError(String result) {
		// The error string from the controller is passed to buyResponse unchanged.
		buyResponse.onBuyFailure(result);				
	}

	/**
	 * The adapter does not receive activity results by itself, so the host Activity must forward
	 * its onActivityResult here. The call passes all three arguments unchanged to the shared
	 * IABController.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		iabController.onActivityResult(requestCode, resultCode, data);		
	}

}
