/*
 * Backs an expandable store list in which each group row shows one item with a price button, a
 * coin button or both, and the group's single child row hosts a nested list of that item's
 * children. Which buttons appear is decided by the static MeConstants mode flags and, in the
 * combined mode, by whether the "meshop" table is empty. A price tap goes through an optional
 * CustomDialog to IABController.onBuyClicked. A coin tap checks the saved coin balance and starts
 * a PurchaseManager purchase through ExceptionHandler. Billing results come back through the
 * IPurchaseResult callbacks, which save state in MePreference and pass it on to the IBuyResponse,
 * and the host must relay onActivityResult to this adapter.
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
 * Registers itself in the constructor as the result listener of its own IABController, so billing
 * outcomes for taps in any group row come back to this one instance and go on to the single
 * buyResponse.
 */
public class Zomato_MeParentAdapter extends BaseExpandableListAdapter implements IABController.IPurchaseResult {

	Context context;
	IBuyResponse buyResponse;
	/**
	 * Kept as the caller's list, not copied; group positions index into it directly, so a change
	 * to it is only seen by the list after the caller notifies the adapter.
	 */
	ArrayList<MeParent> parentList ;
	/**
	 * Overwritten by every getChildView call, so it holds the child list of whichever group was
	 * rendered last, not of any particular group.
	 */
	ArrayList<MeFirstChild> firstChildList;
	ImageLoader imageload;
	/**
	 * Id of the item drawn as selected; getGroupView compares it to each parent's id ignoring
	 * case, and it is also handed to every nested child adapter.
	 */
	private String boxID ;
	LayoutInflater inflater;
	
	private IABController iabController;
	/**
	 * Store code read once from MePreference when the adapter is built. Only "1" leads to
	 * IABController.onBuyClicked; "2" and "3" only print a log line, and other values do nothing.
	 */
	private String store;


	/**
	 * The context must be an Activity, because it is cast to one for the IABController; any other
	 * Context type fails here with a ClassCastException.
	 */
	public Zomato_MeParentAdapter(Context context, ArrayList<MeParent> parentList,IBuyResponse buyResponse,String boxID) {
		this.context = context;
		this.parentList = parentList;
		this.buyResponse = buyResponse;
		this.boxID = boxID;
		inflater = LayoutInflater.from(context);
		// The controller is built first, then given the store code, then given this adapter as
		// listener; every buy path later calls iabController, so all three steps must finish here.
		iabController = new IABController(((Activity) context));
		store = MePreference.getInstance(context).getStore();
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);
		imageload = new ImageLoader(context);
	}

	@Override
	public int getGroupCount() 
	{
		// Called by the list widget each time it lays out, so this println runs often; the count
		// is simply the number of parent items.
		System.out.println("Hello MeParentAdatper.getGroupCount() parentList size>>> " + parentList.size());
		return parentList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) 
	{
		// Stays 0 when the parent has no child list, which hides the expand arrow in getGroupView.
		int size = 0;

		ArrayList<MeFirstChild> firstChild = parentList.get(groupPosition).getMeShopFirstChilds();
		if (firstChild != null) 
		{
			size = parentList.get(groupPosition).getMeShopFirstChilds().size();
			System.out.println("333 Child Count: "+size);
		}


		if (size != 0) 
		{
			// Any nonzero size yields exactly 1: size 1 returns 1, and size 4 gives 4 - (4 - 1) =
			// 1. One child row is enough because getChildView puts the parent's whole child list
			// into a nested list inside that row.
			return size == 1 ? 1 : size -(size-1);
		} 
		else 
		{
			return 0;
		}
	}

	@Override
	public MeParent getGroup(int groupPosition) 
	{
		return parentList.get(groupPosition);
	}

	@Override
	public MeFirstChild getChild(int groupPosition, int childPosition) 
	{
		// Assumes the parent has a child list; for a parent whose list is null this throws, though
		// the list widget only asks for children when getChildrenCount is above 0.
		return parentList.get(groupPosition).getMeShopFirstChilds().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) 
	{
		// Ids are plain positions, which agrees with hasStableIds returning false below: an id
		// names a slot, not a particular item.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) 
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds() 
	{
		return false;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) 
	{
		// Builds a new holder and inflates a fresh row on every call, ignoring convertView, so no
		// state from an earlier row can carry over; the tag set below is never read back in this
		// method.
		ViewHolderParent viewHolderParent = new ViewHolderParent();
		convertView = inflater.inflate(R.layout.zomato_meshop_parent_layout_new , null); 

		viewHolderParent.name = (TextView) convertView.findViewById(R.id.title);

		viewHolderParent.priceDiscountView = (TextView) convertView.findViewById(R.id.price_discount_view);
		viewHolderParent.strikePrice = (TextView) convertView.findViewById(R.id.strikePrices);
		viewHolderParent.price = (TextView) convertView.findViewById(R.id.price);

		viewHolderParent.coinDiscountView = (TextView) convertView.findViewById(R.id.coin_discount_view);
		viewHolderParent.strikeCoin = (TextView) convertView.findViewById(R.id.strikeCoins);
		viewHolderParent.coin = (TextView) convertView.findViewById(R.id.coin);

		viewHolderParent.icon = (ImageView) convertView.findViewById(R.id.icon);
		viewHolderParent.arrow = (ImageView) convertView.findViewById(R.id.arrow);
		
		viewHolderParent.priceHolder = (LinearLayout) convertView.findViewById(R.id.price_holder);
		viewHolderParent.coinHolder = (LinearLayout) convertView.findViewById(R.id.coins_holder);
		viewHolderParent.itemHolderLayout = (LinearLayout) convertView.findViewById(R.id.item_holder);	
		
		viewHolderParent.strikeCoinHolder = (LinearLayout) convertView.findViewById(R.id.strikeCoinsHolder);
		viewHolderParent.strikePriceHolder = (LinearLayout) convertView.findViewById(R.id.strikePriceHolder);
		viewHolderParent.mixllarrowtitle = (LinearLayout) convertView.findViewById(R.id.mixll_arrow_and_title);
		viewHolderParent.coinDiscountHolder = (LinearLayout) convertView.findViewById(R.id.coin_discount_holder);
		viewHolderParent.priceDiscountHolder = (LinearLayout) convertView.findViewById(R.id.price_discount_holder);

		
		convertView.setTag(viewHolderParent);


		// Final so the click listeners and dialog callbacks created below can use the item after
		// this method returns.
		final MeParent meShopParent = getGroup(groupPosition);
		   //for shop and mecoin
		if(MeConstants.IS_MESHOP_MECOIN ||MeConstants.IS_ALL){
			
			// In the combined mode an empty "meshop" table means there are no priced items, so the
			// row is drawn coin-only, like the coin modes further down.
			boolean	total	= MeInappUtility.getInstance().isTableBlank(context, "meshop");
			if(total){
				//no meshop items: coins only
				viewHolderParent.name.setText(meShopParent.getName());
				
				// Hiding the price column and its discount badge frees room; the title area's
				// layout weight is then raised to 3.9, while the two-column layout below uses 1.8.
				viewHolderParent.priceHolder.setVisibility(View.GONE);
				viewHolderParent.priceDiscountHolder.setVisibility(View.GONE);
				LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) viewHolderParent.mixllarrowtitle.getLayoutParams();
				parms.weight =3.9f;
				viewHolderParent.mixllarrowtitle.setLayoutParams(parms);
				viewHolderParent.coin.setGravity(Gravity.CENTER);
				
				// Only the exact strings "0" and "0.00" count as no discount; a value such as
				// "0.0" still counts as a discount and draws the struck-through original coin
				// amount.
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
					viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
					// A percentage coin discount is shown as the raw string with "%" added, e.g.
					// "15" shows as "15%"; the price badge below first truncates to an int
					// instead.
					viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");
					viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);
					viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
					viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
				}else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
					viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
					viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);
					viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin());
					viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
					viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
				}else{
					// No coin discount: the struck value is removed from layout, while the badge
					// and its holder go INVISIBLE so they keep their space and the row stays
					// aligned.
					viewHolderParent.strikeCoin.setVisibility(View.GONE);
					viewHolderParent.coinDiscountView.setVisibility(View.INVISIBLE);
					viewHolderParent.coinDiscountHolder.setVisibility(View.INVISIBLE);
					viewHolderParent.coinDiscountView.setText("");
				}
				
				// The subscription, partial and other branches do the same thing: any "Percentage"
				// or "Fixed" coin discount type shows the discounted credits, otherwise the plain
				// coin value, whatever the discount amount is.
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
				//meshop items present: price and coins
				String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());
				LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) viewHolderParent.mixllarrowtitle.getLayoutParams();
				parms.weight =1.8f;
				viewHolderParent.mixllarrowtitle.setLayoutParams(parms);

				viewHolderParent.name.setText(meShopParent.getName());

				// The percentage badge shows the discount cut to an int, e.g. "12.75" → 12.75f →
				// 12 → "12%". The parse runs before the branch test, so a discount price that is
				// not a number string throws here even for rows with no percentage discount.
				int value =(int) Float.parseFloat(meShopParent.getDiscountPrice());
				viewHolderParent.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")){
					
					// The struck original price has the currency symbol directly in front with no
					// space; the current price below puts a space between them.
					viewHolderParent.strikePrice.setText(currencySymbol+meShopParent.getInappprice());
					viewHolderParent.priceDiscountView.setText(String.valueOf(value)+"%");
					viewHolderParent.strikePrice.setGravity(Gravity.CENTER);
					viewHolderParent.strikePriceHolder.setGravity(Gravity.CENTER);
					viewHolderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
					
				}else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")){
					viewHolderParent.strikePrice.setText(currencySymbol+meShopParent.getInappprice());
					viewHolderParent.strikePrice.setGravity(Gravity.CENTER);
					viewHolderParent.priceDiscountView.setText(meShopParent.getDiscountPrice());
					viewHolderParent.strikePriceHolder.setGravity(Gravity.CENTER);
					viewHolderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
				}else if(!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")&&(meShopParent.getDiscountCoin().equalsIgnoreCase("0")||meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){
					viewHolderParent.strikeCoinHolder.setVisibility(View.GONE);
					viewHolderParent.coinHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
					viewHolderParent.coinDiscountView.setVisibility(View.INVISIBLE);
					viewHolderParent.coinDiscountHolder.setVisibility(View.INVISIBLE);
				}else{
					viewHolderParent.strikePrice.setVisibility(View.GONE);
					viewHolderParent.priceDiscountView.setVisibility(View.INVISIBLE);
					viewHolderParent.priceDiscountHolder.setVisibility(View.INVISIBLE);
				}

				// A price of "0" hides the price text but leaves its holder in the layout, so the
				// row's columns keep their widths.
				if(meShopParent.getInappprice() != null && !meShopParent.getInappprice().equalsIgnoreCase("0"))
				{

					viewHolderParent.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					viewHolderParent.price.setGravity(Gravity.CENTER);

					// As with coins, the three in-app types render alike here: a "Percentage" or
					// "Fixed" price discount type shows the discounted price, otherwise the in-app
					// price.
					if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){

						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
							
						}else{
							viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getInappprice());
						}

					}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){

						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							
							viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
							
						}else{
							viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getInappprice());
						}

					}else{
						
						
						if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
							
							viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
							
						}else{
							
							viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getInappprice());
							
						}
					}
					
				}else{
					
					viewHolderParent.price.setVisibility(View.INVISIBLE);
				}

				//for mecoin
				if(meShopParent.getDiscountTypeCoin()!=null &&meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
						&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
					viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
					viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");
					viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);
					viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
					viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
					
				}else if("Fixed".equalsIgnoreCase(meShopParent.getDiscountTypeCoin())&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
					viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
					viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);
					viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin());
					viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
					viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
				}else if((meShopParent.getDiscountPrice().equalsIgnoreCase("0")|| meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))&&(!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))){
					viewHolderParent.strikePriceHolder.setVisibility(View.GONE);
					viewHolderParent.priceHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
					viewHolderParent.priceDiscountView.setVisibility(View.INVISIBLE);
					viewHolderParent.priceDiscountHolder.setVisibility(View.INVISIBLE);
				}else{
					viewHolderParent.strikeCoin.setVisibility(View.GONE);
					viewHolderParent.coinDiscountView.setVisibility(View.INVISIBLE);
					viewHolderParent.coinDiscountHolder.setVisibility(View.INVISIBLE);
				}
				
				//for credits
				if(meShopParent.getCoin() != null && !meShopParent.getCoin().equalsIgnoreCase("0"))
				{
					// The coin holder's background comes from a colour resource here, while the
					// price holder uses a drawable; the coin-only layouts above leave the coin
					// holder's background as the layout file sets it.
					viewHolderParent.coinHolder.setBackgroundResource(R.color.megopro_zomato_coin);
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
		}
		//for meshop or (meshop and mepro)
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			
			// Price-only modes: the currency symbol is looked up by the item's id, and the coin
			// column with its discount badge is removed from layout so the title area can take
			// weight 3.9.
			String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());
			
			viewHolderParent.name.setText(meShopParent.getName());
			viewHolderParent.coinHolder.setVisibility(View.GONE);
			viewHolderParent.coinDiscountHolder.setVisibility(View.GONE);
			LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) viewHolderParent.mixllarrowtitle.getLayoutParams();
			parms.weight =3.9f;
			viewHolderParent.mixllarrowtitle.setLayoutParams(parms);
			viewHolderParent.price.setGravity(Gravity.CENTER);
			
			//for price
			int value =(int) Float.parseFloat(meShopParent.getDiscountPrice());
			viewHolderParent.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
			if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")){
				
				viewHolderParent.strikePrice.setText(currencySymbol+meShopParent.getInappprice());
				viewHolderParent.priceDiscountView.setText(String.valueOf(value)+"%");
				viewHolderParent.strikePrice.setGravity(Gravity.CENTER);
				viewHolderParent.strikePriceHolder.setGravity(Gravity.CENTER);
				viewHolderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
			}else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")){
				viewHolderParent.strikePrice.setText(currencySymbol+meShopParent.getInappprice());
				viewHolderParent.strikePrice.setGravity(Gravity.CENTER);
				viewHolderParent.priceDiscountView.setText(meShopParent.getDiscountPrice());
				viewHolderParent.strikePriceHolder.setGravity(Gravity.CENTER);
				viewHolderParent.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
			}else{
				viewHolderParent.strikePrice.setVisibility(View.GONE);
				viewHolderParent.priceDiscountView.setVisibility(View.INVISIBLE);
				viewHolderParent.priceDiscountHolder.setVisibility(View.INVISIBLE);
			}
			if(meShopParent.getInapptype().equalsIgnoreCase("subscription")){
				
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
					
				}else{
					viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getInappprice());
				}
				
			}else if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
				
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					
					viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
					
				}else{
					viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getInappprice());
				}
				
			}else{
				
				
				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
					
					viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
					
				}else{
					
					viewHolderParent.price.setText(currencySymbol+" "+meShopParent.getInappprice());
					
			}
			}
			// Made INVISIBLE in addition to its hidden holder, so the coin click listener set
			// later cannot be reached in these modes.
			viewHolderParent.coin.setVisibility(View.INVISIBLE);
		}
		
		//for mecoin or (mecoin and mepro)
		else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
		{
			// Coin-only modes use the same layout and text rules as the coin-only case of the
			// combined mode above; the price column and its badge are removed.
			viewHolderParent.name.setText(meShopParent.getName());
			
			viewHolderParent.priceHolder.setVisibility(View.GONE);
			viewHolderParent.priceDiscountHolder.setVisibility(View.GONE);
			LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) viewHolderParent.mixllarrowtitle.getLayoutParams();
			parms.weight =3.9f;
			viewHolderParent.mixllarrowtitle.setLayoutParams(parms);
			viewHolderParent.coin.setGravity(Gravity.CENTER);
			
			if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
				viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
				viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");
				viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);
				viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
				viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
			}else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")){
				viewHolderParent.strikeCoin.setText(meShopParent.getCoin());
				viewHolderParent.strikeCoin.setGravity(Gravity.CENTER);
				viewHolderParent.coinDiscountView.setText(meShopParent.getDiscountCoin());
				viewHolderParent.strikeCoinHolder.setGravity(Gravity.CENTER);
				viewHolderParent.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER);
			}else{
				viewHolderParent.strikeCoin.setVisibility(View.GONE);
				viewHolderParent.coinDiscountView.setVisibility(View.INVISIBLE);
				viewHolderParent.coinDiscountHolder.setVisibility(View.INVISIBLE);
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

	
		// Highlights the row whose item id equals boxID, ignoring case, by using the shared
		// selected-row background, a 6-pixel padding and a fixed colour string with white text on
		// the visible buttons.
		if(meShopParent.getId().equalsIgnoreCase(boxID))
		{
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context, viewHolderParent.itemHolderLayout);
			viewHolderParent.itemHolderLayout.setPadding(6, 6, 6, 6);
			
				// Coin-only modes colour just the coin; price-only modes colour just the price;
				// the combined modes colour both, even when the meshop table is empty and the
				// price column is hidden.
				if(!MeConstants.IS_MECOIN &&!MeConstants.IS_MEPRO_MECOIN){
					
					if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
						viewHolderParent.price.setBackgroundColor(Color.parseColor("#0090FF"));
						viewHolderParent.price.setTextColor(Color.WHITE);
					}
					else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
						
						viewHolderParent.coin.setBackgroundColor(Color.parseColor("#0090FF"));
						viewHolderParent.coin.setTextColor(Color.WHITE);
						viewHolderParent.price.setBackgroundColor(Color.parseColor("#0090FF"));
						viewHolderParent.price.setTextColor(Color.WHITE);
					}
				}
				
				else{
					viewHolderParent.coin.setBackgroundColor(Color.parseColor("#0090FF"));
					viewHolderParent.coin.setTextColor(Color.WHITE);
				}
		}

		// Because getChildrenCount is at most 1, the arrow shows for any parent with a non-empty
		// child list; the drawable picked depends on whether the group is expanded.
		if (getChildrenCount(groupPosition) == 0) {
			viewHolderParent.arrow.setVisibility(View.INVISIBLE);
		} else {
			viewHolderParent.arrow.setVisibility(View.VISIBLE);
			viewHolderParent.arrow.setImageResource(isExpanded ? R.drawable.megopro_downarrow : R.drawable.megopro_up_arrow);
		}
		
		//listeners for MeShop
		viewHolderParent.price.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// In price-only modes a tap buys the item directly or after a dialog; in the
				// combined modes the else branch below does the same but first records that the
				// request came from "inapp". The coin-only modes set no action for this tap.
				if(!MeConstants.IS_MESHOP_MECOIN &&!MeConstants.IS_ALL){
					if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
					{
						String Duration	=	null;
						String PartialDuration	=	null;
						// Partial items open a confirmation dialog showing the discounted price
						// and a coin amount of "0", together with duration texts looked up by the
						// item id.
						if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
						{
							Duration	=	MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context,meShopParent.getId());
							PartialDuration	=	MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context,meShopParent.getId());

							CustomDialog alert = new CustomDialog(context,R.style.inapp_ThemeWithCorners,"0",meShopParent.getDiscountedPrice(),meShopParent.getInapptype(),Duration,PartialDuration,meShopParent.getId());
							alert.setOnDialogResult(new CustomDialog.onDialogFinish() {

								@Override
								public void finish(String result) {
									if(result.equals("skip")){

										System.out.print("hello <<<<skip");

									}else if(result.equals("unlock")){

										// In this dialog path the store code is checked before the
										// network, so for store "2" or "3" nothing happens
										// offline; the direct path below checks the network first
										// and shows the no-connection toast for any store.
										if(store.equalsIgnoreCase("1")){

											boolean isConnected	=	MeUtility.getInstance().isNetworkOnline(context);
											if (isConnected) 
											{
												// Hands the item id, its in-app id and in-app type
												// to the billing controller; the outcome returns
												// later through onPurchaseSuccess or
												// onPurchaseError.
												iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(), meShopParent.getInapptype());
											}else 
											{
												Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
											}


										}
										else if(store.equalsIgnoreCase("2")){
											System.out.print("hello <<<<SAMSUNG");

										}else if(store.equalsIgnoreCase("3")){
											System.out.print("hello <<<<AMAZON");

										}

									}
								}
							});
							alert.show();
						}
						else
						{
							boolean haveConnectedWifi = MeUtility.getInstance().isNetworkOnline(context);
							if (haveConnectedWifi)
							{
								if(store.equalsIgnoreCase("1"))
								{
									iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(), meShopParent.getInapptype());
								}else if(store.equalsIgnoreCase("2")){
									System.out.print("hello <<<<SAMSUNG");

								}else if(store.equalsIgnoreCase("3")){
									System.out.print("hello <<<<AMAZON");

								}
							}else 
							{
								Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
				else{

					// Saved before any dialog or network check, so the value is stored even when
					// the user then skips or is offline.
					MePreference.getInstance(context).setPurchaseRequestFrom("inapp");	

					if(meShopParent.getInapptype().equalsIgnoreCase("partial")){
						String Duration	=	null;
						String PartialDuration	=	null;
						// The combined modes read durations through the TempData lookups, while
						// the price-only path above uses the MeCoin lookups, even though both give
						// the same dialog.
						Duration	=	MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context,meShopParent.getId());
						PartialDuration	=	MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context,meShopParent.getId());

						CustomDialog alert = new CustomDialog(context,R.style.inapp_ThemeWithCorners,"0",meShopParent.getDiscountedPrice(),meShopParent.getInapptype(),Duration,PartialDuration,meShopParent.getId());
						alert.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {
								if(result.equals("skip")){

									System.out.print("hello <<<<skip");

								}else if(result.equals("unlock")){

									if(store.equalsIgnoreCase("1")){

										boolean isConnected	=	MeUtility.getInstance().isNetworkOnline(context);
										if (isConnected) 
										{
											iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(), meShopParent.getInapptype());
										}else 
										{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}


									}
									else if(store.equalsIgnoreCase("2")){
										System.out.print("hello <<<<SAMSUNG");

									}else if(store.equalsIgnoreCase("3")){
										System.out.print("hello <<<<AMAZON");

									}

								}
							}
						});
						alert.show();
					}else{
						boolean haveConnectedWifi = MeUtility.getInstance().isNetworkOnline(context);
						if (haveConnectedWifi) 
						{
							if(store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(), meShopParent.getInapptype());
							}else if(store.equalsIgnoreCase("2"))
							{
								System.out.print("hello <<<<SAMSUNG");

							}else if(store.equalsIgnoreCase("3"))
							{
								System.out.print("hello <<<<AMAZON");

							}
						}else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}

				}
			}
		});
		
		viewHolderParent.coin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// These are set in the coin branches and read when the dialog is built; in the
				// combined branch the dialog arguments are passed directly instead.
				String dialogPrice, dialogCoin;
				String Duration	=	null;
				String PartialDuration	=	null;
				CustomDialog alert	=	null;
				
				System.out.println("Hello MeParentAdatper.getGroupView(...). CustomDialog called here>>> ");
				
				if(MeConstants.IS_MESHOP_MECOIN ||MeConstants.IS_ALL)
				{
					System.out.println("Hello MeParentAdatper.getGroupView(...) insidde MeConstants.IS_MESHOP_MECOIN >>>>");
					// In the all-products mode the item may appear in the "mepro", "mecoin" and
					// "meshop" tables; for each non-empty table that holds this id, the purchase
					// source is recorded as "coins", and an item found in several tables is
					// recorded several times.
					if(MeConstants.IS_ALL){
						if(!MeInappUtility.getInstance().isTableBlank(context, "mepro")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "mepro")){
								ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins");
							}
						}
						if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "mecoin")){
								ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","mecoin");
							}
						}
						if(!MeInappUtility.getInstance().isTableBlank(context, "meshop")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "meshop")){
								ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","meshop");
							}
						}
					}else if(MeConstants.IS_MESHOP_MECOIN)
					{
						// The shop-plus-coin mode records the same "coins" source through
						// MeInappUtility rather than ProUtility.
						MeInappUtility.getInstance().setPurchaseFrom(context, meShopParent.getId(), "coins");
					}



					Duration	=	MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context,meShopParent.getId());
					PartialDuration	=	MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context,meShopParent.getId());

					// The dialog is given the discounted credits as its coin amount and "0" as its
					// price, so it asks for coins only.
					alert = new CustomDialog(context,R.style.inapp_ThemeWithCorners,meShopParent.getDiscountedCredits(),"0",meShopParent.getInapptype(),Duration,PartialDuration,meShopParent.getId());
					alert.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) 
						{
							if(result.equals("skip")){

								System.out.print("hello <<<<skip");

							}

							else if(result.equals("unlock")){

								// The balance check uses the undiscounted coin value, not the
								// discounted credits shown in the dialog. Both strings must be
								// plain integers, as Integer.parseInt throws NumberFormatException
								// on something like "12.5". Example: an item of 50 coins with a
								// balance of 40 gives 50 <= 40 false, so the insufficient-credits
								// toast appears.
								int itemCoins	=	Integer.parseInt(meShopParent.getCoin());
								int totalCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> " + itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> " + totalCoins);

								if(itemCoins <= totalCoins )
								{
									System.out.println("Hello BoxID is here >>>> " + meShopParent.getId());
									// A new PurchaseManager, wrapping the adapter's buyResponse,
									// is built for each confirmed purchase, and ExceptionHandler
									// runs it for this item id; a PurchaseException is only
									// printed, so the user sees no message for it.
									PurchaseManager startpurchase	=new PurchaseManager(context, buyResponse);									
									ExceptionHandler handler	=	new ExceptionHandler(context);
									try 
									{
										handler.startPurchase(meShopParent.getId(),startpurchase);
									} catch (PurchaseException e) {
										e.printStackTrace();
									}


								}else
								{
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}


							}
						}
					});

					alert.show();
				}
				else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
				{
					// Coin-only modes also give the dialog a price of "0", with the discounted
					// credits as its coin amount.
					String itemPrice	=	"0";
					dialogCoin	=	meShopParent.getDiscountedCredits();
					dialogPrice	=	itemPrice;

					Duration	=	MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context,meShopParent.getId());
					PartialDuration	=	MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context,meShopParent.getId());

					alert = new CustomDialog(context,R.style.inapp_ThemeWithCorners,dialogCoin,dialogPrice,meShopParent.getInapptype(),Duration,PartialDuration,meShopParent.getId());
					alert.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) {
							if(result.equals("skip")){

								System.out.print("hello <<<<skip");

							}else if(result.equals("unlock")){

								int itemCoins	=	Integer.parseInt(meShopParent.getCoin());

								int totalCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

								System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> " + itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> " + totalCoins);

								// Unlike the combined branch, this path needs a connection before
								// it checks the balance, so when offline the no-connection toast
								// is shown even if the coins would not be enough.
								boolean isConnected	=	MeUtility.getInstance().isNetworkOnline(context);
								if (isConnected) 
								{
									if(itemCoins <= totalCoins )
									{
										PurchaseManager startpurchase	=new PurchaseManager(context, buyResponse);									
										ExceptionHandler handler	=	new ExceptionHandler(context);
										try 
										{
											handler.startPurchase(meShopParent.getId(),startpurchase);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}
									}else
									{
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								}else 
								{
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}


							}
						}
					});

				}
				// Shows whichever dialog the branch above built; the combined branch has also
				// shown its dialog once already.
				alert.show();
			
			}
		});
		
		return convertView;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) 
	{
		ViewHolderChild viewHolderChild = null;
		// Unlike group rows, child rows are reused: a recycled view gives back its holder through
		// the tag, and only a new view is inflated.
		if (convertView == null) 
		{
			viewHolderChild = new ViewHolderChild();
			convertView = inflater.inflate(R.layout.maxim_meshop_child_layout_holder, null);
			
			viewHolderChild.listView = (CustomExpandableListView) convertView.findViewById(R.id.childlistview);

			convertView.setTag(viewHolderChild);
		} 
		else 
		{
			viewHolderChild = (ViewHolderChild) convertView.getTag();
		}
		
		// A new nested adapter is built on every call, with this group's whole child list and the
		// same buyResponse and boxID, so the nested rows follow the same selection and purchase
		// callbacks as the group rows.
		firstChildList = parentList.get(groupPosition).getMeShopFirstChilds();
		Zomato_MeChildAdapter adapter = new Zomato_MeChildAdapter(context, firstChildList,buyResponse,boxID);

		viewHolderChild.listView.setAdapter(adapter);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) 
	{
		// Taps on the child row are not handled by the outer list; interaction happens inside the
		// nested list and its own adapter.
		return false;
	}

	/**
	 * Holds the group row's views after one findViewById each; a fresh holder is made for each row
	 * because getGroupView always inflates a new view.
	 */
	private class ViewHolderParent 
	{
		TextView name, priceDiscountView, strikePrice, price, coinDiscountView,strikeCoin,coin;
		ImageView icon, arrow;
		LinearLayout priceHolder,coinHolder;
		LinearLayout itemHolderLayout,strikeCoinHolder,strikePriceHolder,coinDiscountHolder,priceDiscountHolder,mixllarrowtitle;
		
	}

	/**
	 * Kept as the row's tag so a recycled child row can reach its nested list without a new
	 * lookup.
	 */
	private class ViewHolderChild 
	{
		CustomExpandableListView listView ;
	}

	@Override
	public void onPurchaseSuccess(String inappType, String boxId,String skuID, String purchaseToken) {

		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() inappType >>>" + inappType);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() boxID >>>" + boxId);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() skuID >>>" + skuID);

		MePreference.getInstance(context).setInappType(inappType);
		MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		buyResponse.onBuySuccess(boxId, skuID);

	}

	@Override
	public void onPurchaseError(String message) 
	{
		// Billing failures are passed on unchanged; the adapter shows no message of its own for
		// them.
		buyResponse.onBuyFailure(message);
	}

	/**
	 * Adapters get no activity results themselves, so the host activity must call this from its
	 * own onActivityResult for the billing flow started by onBuyClicked to reach the controller.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		iabController.onActivityResult(requestCode, resultCode, data);
	}	

}
