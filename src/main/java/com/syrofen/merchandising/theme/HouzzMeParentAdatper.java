/*
 * Renders an expandable store list in which each group row is one store item, showing its name and
 * a price column, a coin column or both, with struck-through original amounts and discount labels.
 * Which columns appear depends on the MeConstants mode flags and, in the combined mode, on whether
 * the meshop table is blank. Each group has a single child row that hosts a nested
 * CustomExpandableListView bound to a fresh Houzz_MeChildAdapter over that item's first children.
 * Tapping the price starts an in-app billing flow through IABController, first showing a
 * CustomDialog for partial items; tapping the coin amount opens a CustomDialog and, on unlock,
 * spends coins through ExceptionHandler and PurchaseManager when the balance is large enough.
 * Billing outcomes come back through the IPurchaseResult callbacks, which save the purchase type
 * and token and forward the result to the IBuyResponse. The host activity must pass its
 * onActivityResult calls to this adapter.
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
 * Implements IPurchaseResult so that the IABController created in the constructor reports billing
 * outcomes back to this adapter.
 */
public class HouzzMeParentAdatper extends BaseExpandableListAdapter implements IABController.IPurchaseResult{

	/**
	 * Must be an Activity, because the constructor casts it for IABController; it is also used for
	 * inflation, preferences, dialogs and toasts.
	 */
	Context context;
	/**
	 * Overwritten by every getChildView call, so it holds the first-child list of whichever group
	 * was bound most recently.
	 */
	ArrayList<MeFirstChild>  firstChildList;
	/**
	 * Keeps the caller's list reference rather than a copy; getGroupCount and getGroup read it on
	 * each call, so the caller's changes show once the adapter is notified.
	 */
	ArrayList<MeParent>  parentList;

	/**
	 * Receives the results of both purchase routes, and is handed on to every nested child adapter
	 * and PurchaseManager.
	 */
	IBuyResponse buyResponse;
	ImageLoader imageload;
	LayoutInflater inflater;
	/**
	 * Created and wired once per adapter; every price tap in this adapter goes through this single
	 * controller.
	 */
	private IABController iabController;
	/**
	 * Store code read once at construction; the click handlers compare it with "1", "2" and "3",
	 * and only "1" starts a billing call.
	 */
	private String store;
	/**
	 * Id of the item that gets the selected highlight in getGroupView; a null value matches no
	 * row, because equalsIgnoreCase(null) returns false.
	 */
	private String boxID;
	public HouzzMeParentAdatper(Context context, ArrayList<MeParent> parentList,IBuyResponse buyResponse,String boxID) {
		this.context = context;
		this.parentList = parentList;
		this.buyResponse= buyResponse;
		this.boxID=boxID;
		inflater = LayoutInflater.from(context);
		// A Context that is not an Activity makes this cast throw ClassCastException, so the
		// adapter cannot be built from an application context.
		iabController= new IABController((Activity) context);
		store =MePreference.getInstance(context).getStore();
		// The store is initialised before the result listener is registered, and both happen
		// before any row can be tapped.
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);
		imageload = new ImageLoader(context);
	}
	@Override
	public int getGroupCount() {
		System.out.println("Hello MeParentAdatper.getGroupCount() parentList size>>> "+parentList.size());
		// Each MeParent in the list becomes one group row.
		return parentList.size();
	}

	// A group has at most one child row, which hosts the nested list of first children
	@Override
	public int getChildrenCount(int index) {
		// Stays 0 when the first-child list is null or empty, which hides the expand arrow in
		// getGroupView.
		int count=0;
		int firstSize=0;
		
		if(parentList.get(index).getMeShopFirstChilds() != null){
			firstSize=parentList.get(index).getMeShopFirstChilds().size();
			System.out.println("333 Child Count: "+firstSize);
		}
		
		if(firstSize != 0){
			if(firstSize == 1){
				count=1;
			}else{
				// Always yields 1; for example, with 4 first children the count is 4-(4-1) = 1,
				// the single row that holds the nested list.
				count=firstSize-(firstSize-1);
			}
		}
		return count;
	}

	@Override
	public MeParent getGroup(int index) {
		return parentList.get(index);
	}

	@Override
	public MeFirstChild getChild(int parentPosition, int childPosition) {
		// Reads straight from the group's first-child list; because getChildrenCount never exceeds
		// 1, the list view only asks for childPosition 0.
		return parentList.get(parentPosition).getMeShopFirstChilds().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions double as ids, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only unique within one group; because every group has at most one child, this is always
		// 0.
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		// The holder is declared final so that the click listeners below can capture it.
		final ViewHolderParent holder;

			// A new row is inflated on every call and convertView is not reused, so GONE or
			// INVISIBLE states set while binding one item never carry over to another item.
			holder = new ViewHolderParent();
			convertView = inflater.inflate(R.layout.iluiana_meshop_parent_layout_new, null);
			holder.name = (TextView) convertView.findViewById(R.id.title);
			
			holder.priceDiscountView = (TextView) convertView.findViewById(R.id.price_discount_view);
			holder.strikePrice = (TextView) convertView.findViewById(R.id.strikePrices);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.coinDiscountView = (TextView) convertView.findViewById(R.id.coin_discount_view);
			holder.strikeCoin = (TextView) convertView.findViewById(R.id.strikeCoins);
			holder.coin = (TextView) convertView.findViewById(R.id.coin);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			
			holder.priceHolder = (LinearLayout) convertView.findViewById(R.id.price_holder);
			holder.coinHolder = (LinearLayout) convertView.findViewById(R.id.coins_holder);
			holder.itemHolderLayout=(LinearLayout)convertView.findViewById(R.id.item_holder);
			holder.strikeCoinHolder = (LinearLayout) convertView.findViewById(R.id.strikeCoinsHolder);
			holder.strikePriceHolder = (LinearLayout) convertView.findViewById(R.id.strikePriceHolder);
			holder.mixllarrowtitle = (LinearLayout) convertView.findViewById(R.id.mixll_arrow_and_title);
			holder.coinDiscountHolder = (LinearLayout) convertView.findViewById(R.id.coin_discount_holder);
			holder.priceDiscountHolder = (LinearLayout) convertView.findViewById(R.id.price_discount_holder);
			convertView.setTag(holder);

		// Captured as final so that the price and coin click listeners act on this row's item.
		final MeParent meShopParent = getGroup(groupPosition);
		// Combined mode: both columns can appear, and the title gets a narrower 80dp width than
		// the 160dp used in the single-column modes.
		if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
		{
			System.out.println("check<<<<<density==="+ MeUtility.getInstance().convertDpIntoPixel(context, 80));
			holder.name.setWidth(MeUtility.getInstance().convertDpIntoPixel(context, 80));
			// When the meshop table is blank, this mode falls back to a coin-only layout: the
			// price columns are hidden and the title block gets the larger weight.
			if(MeInappUtility.getInstance().isTableBlank(context, "meshop")){
				
				holder.name.setText(meShopParent.getName());
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.GONE);
				
				LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
				// Weight 3.9 is used when one column is hidden and 1.8 when both show, so the
				// title block widens to fill the space a hidden column leaves.
				lparams.weight = (float) 3.9;
				holder.mixllarrowtitle.setLayoutParams(lparams);
				holder.coin.setGravity(Gravity.CENTER); 
				// The zero test is textual, so only the exact strings "0" and "0.00" count as no
				// discount; a value such as "0.0" still shows a strike-through.
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setText(meShopParent.getCoin());
					// A percentage discount gets a "%" suffix, while a fixed discount is shown as
					// the raw string.
					holder.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");
					holder.strikeCoin.setGravity(Gravity.CENTER); 
					holder.strikeCoinHolder.setGravity(Gravity.CENTER); 
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setText(meShopParent.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER); 
					holder.coinDiscountView.setText(meShopParent.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER); 
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}else{
					// With no discount, the original amount is removed and the label is only made
					// invisible, so it still keeps its space in the layout.
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
				}
				
				// All three in-app type branches set the same text: discounted credits when the
				// coin discount type is Percentage or Fixed, otherwise the base coin amount.
				if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
						holder.coin.setText(meShopParent.getDiscountedCredits());
					else
						holder.coin.setText(meShopParent.getCoin());
				}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
						holder.coin.setText(meShopParent.getDiscountedCredits());
					else
						holder.coin.setText(meShopParent.getCoin());
				}else{
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
						holder.coin.setText(meShopParent.getDiscountedCredits());
					else
						holder.coin.setText(meShopParent.getCoin());
				}
			}else{
				// The currency symbol is looked up per item id, so different items can show
				// different symbols.
				String ccSymbol = MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());
				LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
				lparams.weight = (float) 1.8;
				holder.mixllarrowtitle.setLayoutParams(lparams);
				holder.name.setText(meShopParent.getName());
				
				//Price
				float discPriceF = Float.parseFloat(meShopParent.getDiscountPrice());
				int discPriceI = (int) discPriceF;
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")){
					// The struck-through price joins symbol and amount with no space, whereas the
					// current price below puts a space between them.
					holder.strikePrice.setText(ccSymbol+meShopParent.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(discPriceI)+"%");
					holder.strikePrice.setGravity(Gravity.CENTER); 
					holder.strikePriceHolder.setGravity(Gravity.CENTER); 
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(ccSymbol+meShopParent.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER); 
					holder.priceDiscountView.setText(meShopParent.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER); 
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}else if(!meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00") && (meShopParent.getDiscountCoin().equalsIgnoreCase("0") || meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){
					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}else{
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}
				// The price is shown only for a non-null value other than "0"; otherwise it is
				// made invisible but keeps its space.
				if(meShopParent.getInappprice() != null && !meShopParent.getInappprice().equalsIgnoreCase("0")){
					holder.price.setGravity(Gravity.CENTER);
					if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
							holder.price.setText(ccSymbol+" "+meShopParent.getDiscountedPrice());
						else
							holder.price.setText(ccSymbol+" "+meShopParent.getInappprice());
					}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
							holder.price.setText(ccSymbol+" "+meShopParent.getDiscountedPrice());
						else
							holder.price.setText(ccSymbol+" "+meShopParent.getInappprice());
					}else{
						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
							holder.price.setText(ccSymbol+" "+meShopParent.getDiscountedPrice());
						else
							holder.price.setText(ccSymbol+" "+meShopParent.getInappprice());
					}
				}else{
					holder.price.setVisibility(View.INVISIBLE);
				}
				
				//Coin
				if(meShopParent.getDiscountTypeCoin() != null && meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setText(meShopParent.getCoin());
					holder.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				else if("Fixed".equalsIgnoreCase(meShopParent.getDiscountTypeCoin()) && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setText(meShopParent.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(meShopParent.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}else if(!meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00") || meShopParent.getDiscountCoin().equalsIgnoreCase("0") || meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}else{
					// Reached only when the price discount is zero and the coin discount is
					// non-zero with an unknown type; the struck price holder is then hidden
					// instead.
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}
				// Same visibility rule as the price: a null coin value or "0" makes the coin
				// column invisible.
				if(meShopParent.getCoin() != null && !meShopParent.getCoin().equalsIgnoreCase("0")){
					holder.coin.setGravity(Gravity.CENTER);
					if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
						if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
							holder.coin.setText(meShopParent.getDiscountedCredits());
						else
							holder.coin.setText(meShopParent.getCoin());
					}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
						if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
							holder.coin.setText(meShopParent.getDiscountedCredits());
						else
							holder.coin.setText(meShopParent.getCoin());
					}else{
						if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
							holder.coin.setText(meShopParent.getDiscountedCredits());
						else
							holder.coin.setText(meShopParent.getCoin());
					}
				}else{
					holder.coin.setVisibility(View.INVISIBLE);
				}
			}
		}
		else if(MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP){
			holder.name.setWidth(MeUtility.getInstance().convertDpIntoPixel(context, 160));
			String ccSymbol = MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());
			holder.name.setText(meShopParent.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			
			LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			lparams.weight = (float) 3.9;
			holder.mixllarrowtitle.setLayoutParams(lparams);
			holder.price.setGravity(Gravity.CENTER); 
			// The same parse applies here: "5.5" becomes 5 and is shown as "5%" when the discount
			// type is Percentage.
			float discPriceF = Float.parseFloat(meShopParent.getDiscountPrice());
			int discPriceI = (int) discPriceF;
			if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(ccSymbol+meShopParent.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(discPriceI)+"%");
				holder.strikePrice.setGravity(Gravity.CENTER); 
				holder.strikePriceHolder.setGravity(Gravity.CENTER); 
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		}else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(ccSymbol+meShopParent.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER); 
				holder.priceDiscountView.setText(meShopParent.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER); 
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}else{
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}
			
			// As in the coin column, every type branch picks the discounted price for Percentage
			// or Fixed discounts and the listed price otherwise.
			if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
					holder.price.setText(ccSymbol+" "+meShopParent.getDiscountedPrice());
				else
					holder.price.setText(ccSymbol+" "+meShopParent.getInappprice());
			}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
					holder.price.setText(ccSymbol+" "+meShopParent.getDiscountedPrice());
				else
					holder.price.setText(ccSymbol+" "+meShopParent.getInappprice());
			}else{
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
					holder.price.setText(ccSymbol+" "+meShopParent.getDiscountedPrice());
				else
					holder.price.setText(ccSymbol+" "+meShopParent.getInappprice());
			}
			// The coin view stays in the layout but is invisible, and its click listener is still
			// attached.
			holder.coin.setVisibility(View.INVISIBLE);
		}else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			holder.name.setWidth(MeUtility.getInstance().convertDpIntoPixel(context, 160));
			holder.name.setText(meShopParent.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.GONE);
			
			LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			lparams.weight = (float) 3.9;
			holder.mixllarrowtitle.setLayoutParams(lparams);
			holder.coin.setGravity(Gravity.CENTER); 
			if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setText(meShopParent.getCoin());
				holder.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");
				holder.strikeCoin.setGravity(Gravity.CENTER); 
				holder.strikeCoinHolder.setGravity(Gravity.CENTER); 
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setText(meShopParent.getCoin());
				holder.strikeCoin.setGravity(Gravity.CENTER); 
				holder.coinDiscountView.setText(meShopParent.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER); 
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}else{
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}
			
			if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					holder.coin.setText(meShopParent.getDiscountedCredits());
				else
					holder.coin.setText(meShopParent.getCoin());
			}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					holder.coin.setText(meShopParent.getDiscountedCredits());
				else
					holder.coin.setText(meShopParent.getCoin());
			}else{
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					holder.coin.setText(meShopParent.getDiscountedCredits());
				else
					holder.coin.setText(meShopParent.getCoin());
			}
		}
		
		// Highlights the row whose id equals boxID, ignoring case; the amount that is highlighted
		// depends on the mode.
		if(meShopParent.getId().equalsIgnoreCase(boxID)){
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context,
					holder.itemHolderLayout);
			// Padding is given in raw pixels, not dp, so its visual size differs between screen
			// densities.
			holder.itemHolderLayout.setPadding(6, 6, 6, 6);
			// Coin modes highlight the coin, shop modes the price, and combined modes both, each
			// with a fixed colour and white text.
			if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
			}else if (MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP) {
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			}
				else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			{
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			}
			
		}
		// With a count of either 0 or 1, the arrow is hidden for items with no first children and
		// otherwise shows an image that depends on the expansion state.
		if (getChildrenCount(groupPosition) == 0) {
			holder.arrow.setVisibility(View.INVISIBLE);
		} else {
			holder.arrow.setVisibility(View.VISIBLE);
			holder.arrow
			.setImageResource(isExpanded ? R.drawable.megopro_downarrow
					: R.drawable.megopro_up_arrow);
		}
		// The price tap starts a real-money purchase; the coin tap below starts a coin purchase.
		holder.price.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
					// Recorded in preferences before any dialog or billing call, in the combined
					// modes only.
					MePreference.getInstance(context).setPurchaseRequestFrom("inapp");
					// Partial items first show a confirmation dialog, with credits "0" and the
					// discounted price, before billing starts.
					if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
						// Duration text comes from the MeTempData lookups in the combined modes
						// and from the MeCoin lookups in the shop-only modes.
						String subs = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context,meShopParent.getId());
						String pat = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context,meShopParent.getId());
						CustomDialog lDialog =  new CustomDialog(context,R.style.inapp_ThemeWithCorners,"0",meShopParent.getDiscountedPrice(),meShopParent.getInapptype(),subs,pat,meShopParent.getId());
						lDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
							
							@Override
							public void finish(String result) {
								// Skip only logs; no purchase is made.
								if(result.equals("skip")){
									System.out.print("hello <<<<skip");
								}else if(result.equals("unlock")){
									// Only store "1" calls onBuyClicked with the item id, in-app
									// id and type, and only when online; the other codes only
									// print.
									if(store.equalsIgnoreCase("1")){
										if(MeUtility.getInstance().isNetworkOnline(context))
											iabController.onBuyClicked(meShopParent.getId(), meShopParent.getInappid(),
													meShopParent.getInapptype());
										else
											Toast.makeText(context,context.getString(R.string.megopro_no_connection),Toast.LENGTH_SHORT).show();
										}else if(store.equalsIgnoreCase("2")){
											System.out.print("hello <<<<SAMSUNG");
										}else if(store.equalsIgnoreCase("3")){
											System.out.print("hello <<<<AMAZON");
										}
								}
							}
						});
						lDialog.show();
					}else{
						// For non-partial items, the network check comes before the store check,
						// so offline users see the toast whatever the store code is.
						if(MeUtility.getInstance().isNetworkOnline(context))
						{
							if(store.equalsIgnoreCase("1")){

								iabController.onBuyClicked(meShopParent.getId(), meShopParent.getInappid(),
										meShopParent.getInapptype());
								}else if(store.equalsIgnoreCase("2")){
									System.out.print("hello <<<<SAMSUNG");
								}else if(store.equalsIgnoreCase("3")){
									System.out.print("hello <<<<AMAZON");
								}
						}else {
							Toast.makeText(context,context.getString(R.string.megopro_no_connection),Toast.LENGTH_SHORT).show();
						}
					}
				}else if(MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP){
					// This branch runs the same flow as the combined mode, without setting the
					// purchase-request source.
					if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
						String subs = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context,meShopParent.getId());
						String pat = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context,meShopParent.getId());
						CustomDialog lDialog =  new CustomDialog(context,R.style.inapp_ThemeWithCorners,"0",meShopParent.getDiscountedPrice(),meShopParent.getInapptype(),subs,pat,meShopParent.getId());
						lDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
							
							@Override
							public void finish(String result) {
								if(result.equals("skip")){
									System.out.print("hello <<<<skip");
								}else if(result.equals("unlock")){
									if(store.equalsIgnoreCase("1")){
										if(MeUtility.getInstance().isNetworkOnline(context))
											iabController.onBuyClicked(meShopParent.getId(), meShopParent.getInappid(),
													meShopParent.getInapptype());
										else
											Toast.makeText(context,context.getString(R.string.megopro_no_connection),Toast.LENGTH_SHORT).show();
										}else if(store.equalsIgnoreCase("2")){
											System.out.print("hello <<<<SAMSUNG");
										}else if(store.equalsIgnoreCase("3")){
											System.out.print("hello <<<<AMAZON");
										}
								}
							}
						});
						lDialog.show();
					}else{
						if(MeUtility.getInstance().isNetworkOnline(context)){
							if(store.equalsIgnoreCase("1")){
				
								iabController.onBuyClicked(meShopParent.getId(), meShopParent.getInappid(),
										meShopParent.getInapptype());
								}else if(store.equalsIgnoreCase("2")){
									System.out.print("hello <<<<SAMSUNG");
								}else if(store.equalsIgnoreCase("3")){
									System.out.print("hello <<<<AMAZON");
								}
							}else{
								Toast.makeText(context,context.getString(R.string.megopro_no_connection),Toast.LENGTH_SHORT).show();
							}
						}
				}
			}
		});
		// The coin tap builds a dialog in each mode branch and shows it only after unlock; with no
		// coin mode flag set, nothing happens.
		holder.coin.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				System.out.println("Hello MeParentAdatper.getGroupView(...). CustomDialog called here>>> ");
				// Stays null when neither coin-capable mode flag is set, which the null check at
				// the end relies on.
				CustomDialog lDialog = null;
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
					System.out.println("Hello MeParentAdatper.getGroupView(...) insidde MeConstants.IS_MESHOP_MECOIN >>>>");
					// In the full mode, the purchase source "coins" is recorded in each non-blank
					// table (mepro, mecoin, meshop) that contains this item id.
					if(MeConstants.IS_ALL){
						if(!(MeInappUtility.getInstance().isTableBlank(context, "mepro"))){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "mepro"))
							ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins");
						}
							
						// The mecoin and meshop records pass the table name as a third argument;
						// the mepro record uses the two-argument form.
						if(!(MeInappUtility.getInstance().isTableBlank(context, "mecoin")))
						{
						if(MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "mecoin"))
							ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","mecoin");
						}
						if(!(MeInappUtility.getInstance().isTableBlank(context, "meshop"))){
						if(MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "meshop"))
							ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","meshop");
						
						}
					}else if(MeConstants.IS_MESHOP_MECOIN)
					MeInappUtility.getInstance().setPurchaseFrom(context,meShopParent.getId(),"coins");
					
					String subs = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context,meShopParent.getId());
					String pat = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context,meShopParent.getId());
					// The dialog shows the discounted credits and a price of "0", the reverse of
					// the price dialog.
					lDialog =  new CustomDialog(context,R.style.inapp_ThemeWithCorners,meShopParent.getDiscountedCredits(),"0",meShopParent.getInapptype(),subs,pat,meShopParent.getId());
					lDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						
						@Override
						public void finish(String result) {
							if(result.equals("skip")){
								System.out.print("hello <<<<skip");
							}
							else if(result.equals("unlock")){
								// Both values must parse as integers or parseInt throws; for
								// example, 50 coins against a balance of 120 passes the check,
								// while 150 shows the insufficient-credits toast.
								int itemCoins = Integer.parseInt(meShopParent.getCoin());
								int totalCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> "+itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> "+totalCoins);
								if(itemCoins <= totalCoins){
									System.out.println("Hello BoxID is here >>>> "+meShopParent.getId());
									// A new PurchaseManager carries buyResponse, so the result of
									// the coin purchase reaches the same callback as billing
									// results.
									PurchaseManager pm = new PurchaseManager(context,buyResponse);
									ExceptionHandler eh = new ExceptionHandler(context);
									try {
										eh.startPurchase(meShopParent.getId(),pm);
									} catch (PurchaseException e) {
										e.printStackTrace();
									}
								}else{
									Toast.makeText(context,context.getString(R.string.megopro_insufficient_credits),Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
					lDialog.show();
				}else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
					
					// Coin-only modes build the same kind of dialog but, unlike the combined mode,
					// check the network inside unlock before checking the balance.
					String subs = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context,meShopParent.getId());
					String pat = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context,meShopParent.getId());
					lDialog =  new CustomDialog(context,R.style.inapp_ThemeWithCorners,meShopParent.getDiscountedCredits(),"0",meShopParent.getInapptype(),subs,pat,meShopParent.getId());
					lDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						
						@Override
						public void finish(String result) {
							if(result.equals("skip")){
								System.out.print("hello <<<<skip");
							}
							else if(result.equals("unlock")){
								int itemCoins = Integer.parseInt(meShopParent.getCoin());
								int totalCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> "+itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> "+totalCoins);
								// The network check here comes first, so an offline user sees the
								// no-connection toast even when the balance is too low.
								if(MeUtility.getInstance().isNetworkOnline(context)){
									if(itemCoins <= totalCoins){
										PurchaseManager pm = new PurchaseManager(context,buyResponse);
										ExceptionHandler eh = new ExceptionHandler(context);
										try {
											eh.startPurchase(meShopParent.getId(),pm);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}
									}else{
										Toast.makeText(context,context.getString(R.string.megopro_insufficient_credits),Toast.LENGTH_SHORT).show();
									}
									}else{
										Toast.makeText(context,context.getString(R.string.megopro_no_connection),Toast.LENGTH_SHORT).show();
									}
							}
						}
					});
					
				}
				// Shows the dialog built by the branch that ran.
				if(lDialog != null)
					lDialog.show();
			}
		});
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild holder;
		// Child rows reuse convertView through the tag, unlike group rows.
		if (convertView == null) {
			holder = new ViewHolderChild();
			convertView = inflater.inflate(R.layout.meshop_child_layout_holder, null);
			holder.listView = (CustomExpandableListView) convertView.findViewById(R.id.childlistview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
		}
		// The nested list is rebound on every call with a new child adapter over this group's
		// first children, so earlier adapter state is dropped.
		firstChildList = parentList.get(groupPosition).getMeShopFirstChilds();
		holder.listView.setAdapter(new Houzz_MeChildAdapter(context, firstChildList, buyResponse,boxID));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int index, int arg1) {
		// The child row itself cannot be selected; interaction happens inside the nested list it
		// hosts.
		return false;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they change whenever the parent list is reordered.
		return false;
	}

	/**
	 * Caches the views of one group row so that the click listeners can restyle them; a new
	 * instance is made for each inflated row.
	 */
	private class ViewHolderParent {
		LinearLayout priceHolder;
		LinearLayout mixllarrowtitle;
		LinearLayout coinHolder;
		LinearLayout itemHolderLayout;
		ImageView icon;
		TextView price,strikePrice,priceDiscountView;
		TextView coin,strikeCoin,coinDiscountView;
		TextView name;
		ImageView arrow;
		LinearLayout strikeCoinHolder;
		LinearLayout strikePriceHolder;
		LinearLayout coinDiscountHolder;
		LinearLayout priceDiscountHolder;
	}

	/**
	 * Holds only the nested list that a reused child row keeps in its tag.
	 */
	private class ViewHolderChild {
		CustomExpandableListView listView;
	}
	@Override
	public void onPurchaseSuccess(String inappType, String boxId,String skuId, String purchaseToken) {

		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() inappType >>>"+inappType);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() boxID >>>"+boxId);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() skuID >>>"+skuId);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() purchaseToken >>>"+purchaseToken);
		// The type and token are saved before buyResponse is notified, so the receiver can read
		// them from MePreference.
		MePreference.getInstance(context).setInappType(inappType);
		MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		buyResponse.onBuySuccess(boxId,skuId);
	}
	@Override
	public void onPurchaseError(String errorMessage) {
		// Passes the billing error message to buyResponse unchanged.
		buyResponse.onBuyFailure(errorMessage);
	}
	/**
	 * The host activity must call this from its own onActivityResult so that IABController can
	 * complete a billing flow started by a price tap.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		iabController.onActivityResult(requestCode,resultCode,data);
	}
}
