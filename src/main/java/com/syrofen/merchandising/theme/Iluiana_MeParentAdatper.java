/*
 * Builds the rows of a two-level expandable store list. Each group row shows one purchasable item
 * with its name, its price and/or coin cost, strike-through originals and discount badges. Each
 * group's single child row holds a nested list of that item's sub-entries. Static flags in
 * MeConstants decide which costs appear. Taps on the price or coin text lead, sometimes through a
 * CustomDialog, to an in-app store purchase via IABController or a coin purchase via
 * ExceptionHandler and PurchaseManager. Store results come back to this adapter and are passed on
 * to the IBuyResponse it was given.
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
 * Adapter whose groups are MeParent items and whose child slot holds a nested list. It implements
 * IABController.IPurchaseResult so that store purchases started from its rows report back here.
 */
public class Iluiana_MeParentAdatper extends BaseExpandableListAdapter implements IABController.IPurchaseResult {

	/**
	 * Used for inflating, preferences, local table lookups and toasts. The constructor also casts
	 * it to Activity.
	 */
	Context context;
	/**
	 * Reassigned in getChildView to the child list of whichever group is being bound.
	 */
	ArrayList<MeFirstChild> firstChildList;
	LayoutInflater inflater;
	ArrayList<MeParent> parentList;
	/**
	 * Receives store purchase results from the callbacks below. It is also handed to
	 * PurchaseManager for coin purchases and to every nested child adapter.
	 */
	IBuyResponse buyResponse;
	ImageLoader imageload;



	/**
	 * Id of the item drawn as selected. Each row's id is compared with it case-insensitively, and
	 * it is passed to the child adapters.
	 */
	private String boxID;

	/**
	 * Created once per adapter. Every store purchase started from a price tap goes through it.
	 */
	private IABController iabController;
	
	/**
	 * Store code read from MePreference once, at construction. Price taps later compare it with
	 * "1", "2" and "3", so a preference change made afterwards does not reach this adapter.
	 */
	private String store;



	/**
	 * Keeps the given list by reference, without copying it. The store code is read before
	 * initiateInAppStore because that call needs it. The adapter then registers itself as the
	 * result listener, so onPurchaseSuccess and onPurchaseError receive the outcomes.
	 */
	public Iluiana_MeParentAdatper(Context context, ArrayList<MeParent> parentList,
			IBuyResponse buyResponse, String boxID) {
		this.context = context;
		this.parentList = parentList;
		this.buyResponse = buyResponse;
		this.boxID = boxID;

		inflater = LayoutInflater.from(context);
		// Constructing the adapter with a context that is not an Activity throws
		// ClassCastException here.
		iabController = new IABController((Activity) context);
		
		store =MePreference.getInstance(context).getStore();
		
		iabController.initiateInAppStore(store);
	
		iabController.setPurchaseResult(this);

		imageload = new ImageLoader(context);

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		int count = 0;
		if (parentList.get(groupPosition).getMeShopFirstChilds() != null) {
			count = parentList.get(groupPosition).getMeShopFirstChilds()
					.size();

			System.out.println("333 Child Count: " + count);
		}
		// For any count above one, count - (count - 1) reduces to 1. With 4 first-children it
		// returns 4 - 3 = 1. So a group reports either no child rows or exactly one, and that one
		// row shows every first-child through its nested adapter. A null child list gives 0, which
		// also hides the group arrow.
		return count == 0 ? count : count == 1 ? 1 : count - (count - 1);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolderParent holder = new ViewHolderParent();

		convertView = inflater.inflate(R.layout.iluiana_meshop_parent_layout_new,
				null);

		holder.name = (TextView) convertView.findViewById(R.id.title);

		holder.priceDiscountView = (TextView) convertView
				.findViewById(R.id.price_discount_view);

		holder.strikePrice = (TextView) convertView.findViewById(R.id.strikePrices);
		holder.price = (TextView) convertView.findViewById(R.id.price);
		holder.coinDiscountView = (TextView) convertView
				.findViewById(R.id.coin_discount_view);
		holder.strikeCoin = (TextView) convertView.findViewById(R.id.strikeCoins);
		holder.coin = (TextView) convertView.findViewById(R.id.coin);

		holder.icon = (ImageView) convertView.findViewById(R.id.icon);
		holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);

		holder.priceHolder = (LinearLayout) convertView
				.findViewById(R.id.price_holder);
		holder.coinHolder = (LinearLayout) convertView
				.findViewById(R.id.coins_holder);
		holder.itemHolderLayout = (LinearLayout) convertView
				.findViewById(R.id.item_holder);
		
		
		holder.strikeCoinHolder = (LinearLayout) convertView.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder = (LinearLayout) convertView.findViewById(R.id.strikePriceHolder);
        
		holder.mixllarrowtitle = (LinearLayout) convertView.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder = (LinearLayout) convertView.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder = (LinearLayout) convertView.findViewById(R.id.price_discount_holder);
               
          convertView.setTag(holder);

		final MeParent meShopParent = getGroup(groupPosition);
		
		// The MeConstants flags choose the layout. With neither IS_MESHOP_MECOIN nor IS_ALL set, a
		// single-currency mode applies: shop flags show price only, coin flags show coins only.
		// Otherwise the row shows coins only when the local "meshop" table is blank, and both
		// costs when that table has data. If no single-mode flag is set either, the row keeps only
		// its layout defaults.
		if(!MeConstants.IS_MESHOP_MECOIN && !MeConstants.IS_ALL)
		{
			if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
		   {
				// price only
				String currency = MeInappUtility.getInstance().getCurrencySymbol(context,meShopParent.getId());
				
				
	              holder.name.setText(meShopParent.getName());
	              // Price-only rows remove the coin column and its badge entirely (GONE). The
	              // title column's weight rises to 3.9, giving it a larger share of the row.
	              holder.coinHolder.setVisibility(View.GONE);
	              
	              holder.coinDiscountHolder.setVisibility(View.GONE);
	              
	              LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
	              lp.weight = 3.9f;
	              holder.mixllarrowtitle.setLayoutParams(lp);
	              
	              holder.price.setGravity(Gravity.CENTER);
	              
	              

	              // The discount is parsed as a float and truncated for the percentage badge, so
	              // "12.75" shows as "12%". This runs for every item, not only percentage ones. A
	              // null or non-numeric discount price therefore throws here before any branch
	              // below.
	              int discountPrice = (int) Float.parseFloat(meShopParent.getDiscountPrice());
	              // for price holder
	              if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
	              {

	                  // Reached only for a "Percentage" discount whose text is not exactly "0" or
	                  // "0.00". These are string comparisons, so "0.0" counts as a discount. The
	                  // strike-through shows the undiscounted in-app price with the currency and
	                  // no space.
	                  holder.strikePrice.setText(currency + meShopParent.getInappprice());
	                  holder.priceDiscountView.setText(String.valueOf(discountPrice) + "%");
	                  holder.strikePrice.setGravity(Gravity.CENTER);
	                  holder.strikePriceHolder.setGravity(Gravity.CENTER);
	                  holder.priceDiscountHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
	              }
	              else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))  
	              {
	            	  // A "Fixed" discount shows the same strike-through price. Its badge is the
	            	  // raw discount string, with no truncation and no percent sign.
	            	  holder.strikePrice.setText(currency + meShopParent.getInappprice());
	            	  holder.strikePrice.setGravity(Gravity.CENTER);
	                  holder.priceDiscountView.setText(meShopParent.getDiscountPrice());
	                  holder.strikePriceHolder.setGravity(Gravity.CENTER);
	                  holder.priceDiscountHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
	              } 
	              else
	              {
	                  // With no usable discount, the strike-through is removed. The badge is only
	                  // made INVISIBLE, so it keeps its space in the row.
	                  holder.strikePrice.setVisibility(View.GONE);
	                  holder.priceDiscountView.setVisibility(View.INVISIBLE);
	              }
	              
	              // Every in-app type ("subscription", "partial" or any other) picks the text the
	              // same way. A "Percentage" or "Fixed" price discount type shows
	              // getDiscountedPrice; anything else shows the plain in-app price. The zero test
	              // above is not repeated, so a "Fixed" discount of "0" still shows the discounted
	              // price.
	              if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
	  			{
	  				 if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
	  				  {
	                      holder.price.setText(currency + " " + meShopParent.getDiscountedPrice());
	                  }
	                  else
	                  {
	                      holder.price.setText(currency + " " + meShopParent.getInappprice());
	                  } 
	  			}

	  			  else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
	  			 {
	                if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
	                  {
	                     holder.price.setText(currency + " " + meShopParent.getDiscountedPrice()); 
	                  }
	                  else
	                  {
	                     holder.price.setText(currency + " " + meShopParent.getInappprice());
	                  }
		        }

	               else
	               {
	                  if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
	                  {
	                      holder.price.setText(currency + " " + meShopParent.getDiscountedPrice());
	                  }
	                  else
	                  {
	                      holder.price.setText(currency + " " + meShopParent.getInappprice());
	                  }
	              }
	              // The coin text is hidden too, yet it still receives the click listener set
	              // further down.
	              holder.coin.setVisibility(View.INVISIBLE);
		   }
			else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			{
				// coins only
				holder.name.setText(meShopParent.getName());
				// Coin-only rows mirror the price-only layout. The price column and its badge are
				// removed, and the title again gets weight 3.9.
				holder.priceHolder.setVisibility(View.GONE);
				
				holder.priceDiscountHolder.setVisibility(View.GONE);
				
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
	              lp.weight = 3.9f;
	              holder.mixllarrowtitle.setLayoutParams(lp);
				holder.coin.setGravity(Gravity.CENTER);
				
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
	              {
					// Coin discounts use the same string-based zero test as prices. The percentage
					// badge shows getDiscountCoin unparsed, so "12.75" appears as "12.75%".
					holder.strikeCoin.setText(meShopParent.getCoin());
	                  holder.coinDiscountView.setText(meShopParent.getDiscountCoin() + "%");
	                  holder.strikeCoin.setGravity(Gravity.CENTER);
	                  holder.strikeCoinHolder.setGravity(Gravity.CENTER);
	                  holder.coinDiscountHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
	              }
	              else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
	              {
	            	  holder.strikeCoin.setText(meShopParent.getCoin());
	   	              holder.strikeCoin.setGravity(Gravity.CENTER);
	                  holder.coinDiscountView.setText(meShopParent.getDiscountCoin());
	                  holder.strikeCoinHolder.setGravity(Gravity.CENTER);
	                  holder.coinDiscountHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
	              }
	              else 
	              {
	            	  // Unlike the price branch, this clears the hidden badge's text as well.
	            	  holder.strikeCoin.setVisibility(View.GONE);
	                  holder.coinDiscountView.setVisibility(View.INVISIBLE);
	                  holder.coinDiscountView.setText("");
	              }
				
				// The coin figure is the discounted credits when the coin discount type is
				// "Percentage" or "Fixed", and the listed coin value otherwise, whatever the
				// in-app type.
				if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
				{
					 if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					  {
						 holder.coin.setText(meShopParent.getDiscountedCredits());
					  }
					  else
					  {
						  holder.coin.setText(meShopParent.getCoin());
					  }
				}
				else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
				{
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					  {
						 holder.coin.setText(meShopParent.getDiscountedCredits());
					  }
					  else
					  {
						  holder.coin.setText(meShopParent.getCoin());
					  }
				}
				else
				{
				  if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				  {
					 holder.coin.setText(meShopParent.getDiscountedCredits());
				  }
				  else
				  {
					  holder.coin.setText(meShopParent.getCoin());
				  }
				}
			}
		}
		else if(MeInappUtility.getInstance().isTableBlank(context,"meshop") )
			{
				// coins only
				holder.name.setText(meShopParent.getName());
				// Combined modes with an empty "meshop" table fall back to a coin-only row laid
				// out exactly like the single coin mode above.
				holder.priceHolder.setVisibility(View.GONE);
				
				holder.priceDiscountHolder.setVisibility(View.GONE);
				
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
	              lp.weight = 3.9f;
	              holder.mixllarrowtitle.setLayoutParams(lp);
				holder.coin.setGravity(Gravity.CENTER);
				
				if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
	              {
					holder.strikeCoin.setText(meShopParent.getCoin());
	                  holder.coinDiscountView.setText(meShopParent.getDiscountCoin() + "%");
	                  holder.strikeCoin.setGravity(Gravity.CENTER);
	                  holder.strikeCoinHolder.setGravity(Gravity.CENTER);
	                  holder.coinDiscountHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
	              }
	              else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
	              {
	            	  holder.strikeCoin.setText(meShopParent.getCoin());
	   	              holder.strikeCoin.setGravity(Gravity.CENTER);
	                  holder.coinDiscountView.setText(meShopParent.getDiscountCoin());
	                  holder.strikeCoinHolder.setGravity(Gravity.CENTER);
	                  holder.coinDiscountHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
	              }
	              else 
	              {
	            	  holder.strikeCoin.setVisibility(View.GONE);
	                  holder.coinDiscountView.setVisibility(View.INVISIBLE);
	                  holder.coinDiscountView.setText("");
	              }
				
				if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
				{
					 if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					  {
						 holder.coin.setText(meShopParent.getDiscountedCredits());
					  }
					  else
					  {
						  holder.coin.setText(meShopParent.getCoin());
					  }
				}
				else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
				{
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					  {
						 holder.coin.setText(meShopParent.getDiscountedCredits());
					  }
					  else
					  {
						  holder.coin.setText(meShopParent.getCoin());
					  }
				}
				else
				{
				  if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				  {
					 holder.coin.setText(meShopParent.getDiscountedCredits());
				  }
				  else
				  {
					  holder.coin.setText(meShopParent.getCoin());
				  }
				}
			}
			 else
			 {
				 // price and coins
				 String currency = MeInappUtility.getInstance().getCurrencySymbol(context,meShopParent.getId());
				 // Rows with both costs narrow the title column to weight 1.8 to leave room for
				 // the price and coin columns.
				 LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
	              lp.weight = 1.8f;
	              holder.mixllarrowtitle.setLayoutParams(lp);
				 holder.name.setText(meShopParent.getName());
			  int discountPrice = (int) Float.parseFloat(meShopParent.getDiscountPrice());
              // for price holder
              if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
              {

                  holder.strikePrice.setText(currency + meShopParent.getInappprice());
                  holder.priceDiscountView.setText(String.valueOf(discountPrice) + "%");
                  holder.strikePrice.setGravity(Gravity.CENTER);
                  holder.strikePriceHolder.setGravity(Gravity.CENTER);
                  holder.priceDiscountHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
              }
              else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))  
              {
            	  holder.strikePrice.setText(currency + meShopParent.getInappprice());
            	  holder.strikePrice.setGravity(Gravity.CENTER);
                  holder.priceDiscountView.setText(meShopParent.getDiscountPrice());
                  holder.strikePriceHolder.setGravity(Gravity.CENTER);
                  holder.priceDiscountHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
              }
              else if(!meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")
            		  && (meShopParent.getDiscountCoin().equalsIgnoreCase("0") || meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")))
              {
            		  // Third price case. It is reached when the price discount type is neither
            		  // "Percentage" nor "Fixed", the price discount is non-zero and the coin
            		  // discount is zero. It removes the coin strike-through holder and aligns the
            		  // coin holder to center-bottom, while the price strike-through is left as
            		  // laid out.
            		  holder.strikeCoinHolder.setVisibility(View.GONE);
            		  holder.coinHolder.setGravity(Gravity.CENTER |Gravity.BOTTOM);
            		  holder.coinDiscountView.setVisibility(View.INVISIBLE);
              }
              
              else 
              {
                  // Every other case, including a zero price discount, removes the price
                  // strike-through and hides its badge.
                  holder.strikePrice.setVisibility(View.GONE);
                  holder.priceDiscountView.setVisibility(View.INVISIBLE);
              }  
              
              
              
              
              // price text
             if(meShopParent.getInappprice() !=null &&  !meShopParent.getInappprice().equalsIgnoreCase("0"))
             	{
            	 // When the in-app price is null or exactly "0", the else branch hides the price
            	 // text. Otherwise the price is centered and chosen by the same discount-type rule
            	 // as in price-only rows.
            	 holder.price.setGravity(Gravity.CENTER);
             	if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
       			{
       				 if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
       				  {
                           holder.price.setText(currency + " " + meShopParent.getDiscountedPrice());
                       }
                       else
                       {
                           holder.price.setText(currency + " " + meShopParent.getInappprice());
                       } 
       			}

       			  else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
       			 {
                     if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
                       {
                          holder.price.setText(currency + " " + meShopParent.getDiscountedPrice()); 
                       }
                       else
                       {
                          holder.price.setText(currency + " " + meShopParent.getInappprice());
                       }
    		        }

                  else
                  {
                     if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
                     {
                         holder.price.setText(currency + " " + meShopParent.getDiscountedPrice());
                     }
                     else
                     {
                         holder.price.setText(currency + " " + meShopParent.getInappprice());
                     }
                 }
             	
             	
             	}
              else
              {
            	  holder.price.setVisibility(View.INVISIBLE);
              }
             
            // for mecoin holder
				if(meShopParent.getDiscountTypeCoin() != null && meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
	              {
					// The null check on the coin discount type guards only this comparison. The
					// "Fixed" test below calls equalsIgnoreCase on the literal, so a null type
					// passes there too. getDiscountCoin is dereferenced in each condition.
					holder.strikeCoin.setText(meShopParent.getCoin());
	                  holder.coinDiscountView.setText(meShopParent.getDiscountCoin() + "%");
	                  holder.strikeCoin.setGravity(Gravity.CENTER);
	                  holder.strikeCoinHolder.setGravity(Gravity.CENTER);
	                  holder.coinDiscountHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
	              }
	              else if("Fixed".equalsIgnoreCase(meShopParent.getDiscountTypeCoin()) && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
	              {
	            	  holder.strikeCoin.setText(meShopParent.getCoin());
	   	              holder.strikeCoin.setGravity(Gravity.CENTER);
	                  holder.coinDiscountView.setText(meShopParent.getDiscountCoin());
	                  holder.strikeCoinHolder.setGravity(Gravity.CENTER);
	                  holder.coinDiscountHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
	              }
	              else if(!meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")
	            		  || meShopParent.getDiscountCoin().equalsIgnoreCase("0") || meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
	              {
	            	  // Java binds && tighter than ||, so this runs when the price discount is
	            	  // non-zero, or when the coin discount is "0" or "0.00". Example: a price
	            	  // discount of "0" with a coin discount of "5" and a type of "Other" fails
	            	  // all three parts and falls to the else.
	            	  holder.strikeCoin.setVisibility(View.GONE);
	                  holder.coinDiscountView.setVisibility(View.INVISIBLE);
	              }
	              else
	              {
	            	  // Reached only with a zero price discount, a non-zero coin discount and a
	            	  // coin type other than "Percentage" or "Fixed". It removes the price
	            	  // strike-through holder instead of the coin one.
	            	  holder.strikePriceHolder.setVisibility(View.GONE);
	            	  holder.priceHolder.setGravity(Gravity.CENTER | Gravity.BOTTOM);
	            	  holder.priceDiscountView.setVisibility(View.INVISIBLE);
	              }

	              if(meShopParent.getCoin() !=null &&  !meShopParent.getCoin().equalsIgnoreCase("0"))
		             {
	            	  // Coin text is shown only when the coin value is non-null and not exactly
	            	  // "0". It uses the same discounted-credits rule as the coin-only rows.
	            	  holder.coin.setGravity(Gravity.CENTER);
	            	  if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
				{
				 if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				  {
					 holder.coin.setText(meShopParent.getDiscountedCredits());
				  }
				  else
				  {
					  holder.coin.setText(meShopParent.getCoin());
				  }
				}
				else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
				{
					if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					  {
						 holder.coin.setText(meShopParent.getDiscountedCredits());
					  }
					  else
					  {
						  holder.coin.setText(meShopParent.getCoin());
					  }
				}
				else
				{
				  if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				  {
					 holder.coin.setText(meShopParent.getDiscountedCredits());
				  }
				  else
				  {
					  holder.coin.setText(meShopParent.getCoin());
				  }
				} 
		             }
	            else
	              {
	            	holder.coin.setVisibility(View.INVISIBLE);
	              }

			 }

		// The row whose id matches boxID, ignoring case, gets the selection background from
		// MeUtility and 6 pixels of padding on every side. A null item id throws here, while a
		// null boxID matches no row.
		if (meShopParent.getId().equalsIgnoreCase(boxID)) {
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(
					context, holder.itemHolderLayout);
			holder.itemHolderLayout.setPadding(6, 6, 6, 6);
			
			
			// The checks run in this order, so if a coin flag and a shop flag are both set, only
			// the coin text turns blue.
			if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
			} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			} else if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);

				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			}
			
			
		}

		// Uses getChildrenCount, so the arrow is hidden for items without first-children.
		// Otherwise it shows the down-arrow drawable while expanded and the up-arrow drawable
		// while collapsed.
		if (getChildrenCount(groupPosition) == 0) {
			holder.arrow.setVisibility(View.INVISIBLE);
		} else {
			holder.arrow.setVisibility(View.VISIBLE);
			holder.arrow
					.setImageResource(isExpanded ? R.drawable.megopro_downarrow
							: R.drawable.megopro_up_arrow);
		}

		// Price taps start a store purchase. The flags are read when the tap happens, not when the
		// row is bound.
		holder.price.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// In single-currency modes only the shop flags act, so with a coin-only flag the
				// tap does nothing. Combined modes take the else branch below.
				if(!MeConstants.IS_MESHOP_MECOIN && !MeConstants.IS_ALL)
				{
					if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
					{
						// A "partial" item first shows a CustomDialog with a coin figure of "0",
						// the discounted price and two duration strings looked up by item id. The
						// purchase starts only when the dialog reports "unlock".
						if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
						{
						
						String str1 = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context ,meShopParent.getId());
						String str2 = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context ,meShopParent.getId());
						
						CustomDialog dialog = new CustomDialog(context ,R.style.inapp_ThemeWithCorners ,"0" ,meShopParent.getDiscountedPrice() ,meShopParent.getInapptype(),str1,str2,meShopParent.getId()); 
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
							
							
							@Override
							public void finish(String result) {
								if(result.equals("skip"))
								{
									System.out.print("hello <<<<skip");
								}
								else if(result.equals("unlock"))
								{
									// Only store code "1" starts a purchase; "2" and "3" print to
									// standard output, and any other code does nothing. In this
									// path the store check comes before the network check, so an
									// offline device with store "2" sees no toast.
									if(store.equalsIgnoreCase("1"))
									{
									
									if(MeUtility.getInstance().isNetworkOnline(context))
									{
										// Passes the item id, its in-app product id and its type.
										// The result returns through the IPurchaseResult callbacks
										// registered in the constructor.
										iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(),meShopParent.getInapptype());
								 
									}
									else
									{
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
									}
									}
									else if(store.equalsIgnoreCase("2"))
									{
										System.out.print("hello <<<<SAMSUNG");
									}
									else if(store.equalsIgnoreCase("3"))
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
							// Items that are not "partial" skip the dialog. Here connectivity is
							// checked first, so an offline device gets the no-connection toast
							// whatever the store code.
							if(MeUtility.getInstance().isNetworkOnline(context))
							{
							if(store.equalsIgnoreCase("1"))
							{
						iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(),meShopParent.getInapptype());
							}
						else if(store.equalsIgnoreCase("2"))
						{
							System.out.print("hello <<<<SAMSUNG");
						}
						else if(store.equalsIgnoreCase("3"))
						{
							System.out.print("hello <<<<AMAZON");
						}
							}
							else
							{
								Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
					else
					{
						// Combined modes record "inapp" as the request source before any dialog or
						// network check. The value is saved even if the user then skips or is
						// offline.
						MePreference.getInstance(context).setPurchaseRequestFrom("inapp");
						
						if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
						{
						
						// Same dialog flow as the single shop mode, but the durations come from
						// the MeTempData lookups.
						String str1 = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context ,meShopParent.getId());
						String str2 = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context ,meShopParent.getId());
						
						CustomDialog dialog = new CustomDialog(context ,R.style.inapp_ThemeWithCorners ,"0" ,meShopParent.getDiscountedPrice() ,meShopParent.getInapptype(),str1,str2,meShopParent.getId()); 
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
							
							
							@Override
							public void finish(String result) {
								if(result.equals("skip"))
								{
									System.out.print("hello <<<<skip");
								}
								else if(result.equals("unlock"))
								{
									if(store.equalsIgnoreCase("1"))
									{
									
									if(MeUtility.getInstance().isNetworkOnline(context))
									{
										iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(),meShopParent.getInapptype());
								 
									}
									else
									{
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
									}
									}
									else if(store.equalsIgnoreCase("2"))
									{
										System.out.print("hello <<<<SAMSUNG");
									}
									else if(store.equalsIgnoreCase("3"))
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
							if(MeUtility.getInstance().isNetworkOnline(context))
							{
							if(store.equalsIgnoreCase("1"))
							{
						iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(),meShopParent.getInapptype());
							}
						else if(store.equalsIgnoreCase("2"))
						{
							System.out.print("hello <<<<SAMSUNG");
						}
						else if(store.equalsIgnoreCase("3"))
						{
							System.out.print("hello <<<<AMAZON");
						}
							}
							else
							{
								Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
							}
						}
					}

			}
		});

		// Coin taps compare the item's coin cost with the stored coin total. They hand the
		// purchase to ExceptionHandler and PurchaseManager, not to the billing controller.
		holder.coin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				System.out.println("Hello MeParentAdatper.getGroupView(...). CustomDialog called here>>> ");
				
				
				
				// Stays null when no coin-capable flag is set, for example in price-only mode. The
				// final check then shows nothing.
				CustomDialog dialog = null;
				
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
				{
					System.out.println("Hello MeParentAdatper.getGroupView(...) insidde MeConstants.IS_MESHOP_MECOIN >>>>");
					
					if(MeConstants.IS_ALL)
					{
						// In IS_ALL mode, "coins" is recorded as the purchase source for each
						// table ("mepro", "mecoin", "meshop") that is non-empty and holds this id.
						// An id found in several tables is marked in each. This happens on tap,
						// before the dialog, so a skip does not undo it.
						if(!MeInappUtility.getInstance().isTableBlank(context,"mepro"))
						{
							if(MeInappUtility.getInstance().isCubeIDPresent(context,meShopParent.getId(),"mepro"))
							{
								ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins");
							}
						}
						
						
						
				if(!MeInappUtility.getInstance().isTableBlank(context,"mecoin"))
				{
					if(MeInappUtility.getInstance().isCubeIDPresent(context ,meShopParent.getId(),"mecoin"))
					{
						ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","mecoin");
				}
				}
				
				if(!MeInappUtility.getInstance().isTableBlank(context,"meshop"))
				{
					if(MeInappUtility.getInstance().isCubeIDPresent(context ,meShopParent.getId(),"meshop"))
					{
						ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","meshop");
					}
			}
					}
					else if(MeConstants.IS_MESHOP_MECOIN)
					{
						// IS_MESHOP_MECOIN without IS_ALL records the source through
						// MeInappUtility instead.
						MeInappUtility.getInstance().setPurchaseFrom(context, meShopParent.getId(),"coins");
					}
					
					String str1 = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context ,meShopParent.getId());
			        String str2 = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData( context,meShopParent.getId());
			        
			        
					  
					  // The dialog's coin figure is the discounted credits and its price is "0".
					  dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners,
							  meShopParent.getDiscountedCredits(), "0" ,meShopParent.getInapptype(),str1,str2,meShopParent.getId()); 
					
					
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						
						
						@Override
						public void finish(String result) {
							if(result.equals("skip"))
							{
								System.out.print("hello <<<<skip");
							}
							else if(result.equals("unlock"))
							{
								
								// The balance test uses the listed coin value (getCoin), not the
								// discounted credits shown in the dialog. Both values go through
								// Integer.parseInt, so "100.0" or a null total throws
								// NumberFormatException. Example: a cost of "100" against a total
								// of "80" fails 100 <= 80 and shows the insufficient-credits
								// toast.
								int itemCoins = Integer.parseInt(meShopParent.getCoin());
								int totalCoins = Integer.parseInt(MePreference.getInstance(
										context).getTotalCoins());

								System.out
										.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> "
												+ itemCoins);
								System.out
										.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> "
												+ totalCoins);

								if (itemCoins <= totalCoins) {
									System.out.println("Hello BoxID is here >>>> " + meShopParent.getId());
									// A new PurchaseManager and ExceptionHandler are made for each
									// purchase, and the manager gets this adapter's buyResponse. A
									// PurchaseException is only printed, so the user sees no
									// message.
									PurchaseManager purchaseManager = new PurchaseManager(
											context, buyResponse);
									ExceptionHandler exceptionHandler = new ExceptionHandler(
											context);
									try {
										exceptionHandler.startPurchase(
												meShopParent.getId(),
												purchaseManager);

									} catch (PurchaseException e) {
										e.printStackTrace();
									}
								}

								else {
									Toast.makeText(
											context,
											context.getString(R.string.megopro_insufficient_credits),
											Toast.LENGTH_SHORT).show();
								}
								
							}
						}
					});
				dialog.show();
					
			}
			else
			{
				// Single coin modes use the MeCoin duration lookups. The dialog built here is
				// shown by the null check at the end.
				if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
				{
					  String str1 = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context ,meShopParent.getId());
				        String str2 = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin( context,meShopParent.getId());
				       dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners,
								  meShopParent.getDiscountedCredits(), "0" ,meShopParent.getInapptype(),str1,str2,meShopParent.getId()); 
						
				dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						
						
						@Override
						public void finish(String result) {
							if(result.equals("skip"))
							{
								System.out.print("hello <<<<skip");
							}
							else if(result.equals("unlock"))
							{
								
								int itemCoins = Integer.parseInt(meShopParent.getCoin());
								int totalCoins = Integer.parseInt(MePreference.getInstance(
										context).getTotalCoins());

								System.out
										.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> "
												+ itemCoins);
								System.out
										.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> "
												+ totalCoins);

								// In single coin mode, connectivity is required before the balance
								// test. The combined-mode path above has no such check.
								if(MeUtility.getInstance().isNetworkOnline(context))
								{
								if (itemCoins <= totalCoins) {
									PurchaseManager purchaseManager = new PurchaseManager(
											context, buyResponse);
									ExceptionHandler exceptionHandler = new ExceptionHandler(
											context);
									try {
										exceptionHandler.startPurchase(
												meShopParent.getId(),
												purchaseManager);

									} catch (PurchaseException e) {
										e.printStackTrace();
									}
								}

								else {
									Toast.makeText(
											context,
											context.getString(R.string.megopro_insufficient_credits),
											Toast.LENGTH_SHORT).show();
								}
								}
								else
								{
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
								
							}
						}
					});
				}
			
			
			}
				
				// Shows the dialog when a coin branch built one. Otherwise the tap has no visible
				// effect.
				if (dialog != null) {
					dialog.show();
				}
			}
		});

		return convertView;

	}

	/**
	 * Fills a group's single child row with a nested CustomExpandableListView. Unlike group rows,
	 * child rows reuse convertView and recover their holder from the view tag.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolderChild holder;
		if (convertView == null) {
			holder = new ViewHolderChild();

			convertView = inflater.inflate(R.layout.meshop_child_layout_holder,
					null);
			holder.listView = (CustomExpandableListView) convertView
					.findViewById(R.id.childlistview);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
		}

		// The field is shared by all groups, so after drawing it holds the list of whichever group
		// was bound last.
		firstChildList = parentList.get(groupPosition).getMeShopFirstChilds();

		// A fresh child adapter is set on every bind, covering the whole first-child list. The
		// same buyResponse and boxID are passed on to it.
		holder.listView.setAdapter(new Iluiana_MeChildAdapter(context, firstChildList,
				buyResponse, boxID));
		return convertView;
	}

	@Override
	public MeParent getGroup(int groupPosition) {
		// A position outside parentList throws IndexOutOfBoundsException.
		return parentList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		System.out
				.println("Hello MeParentAdatper.getGroupCount() parentList size>>> "
						+ parentList.size());
		// Reflects the list's size at call time, since the adapter holds the caller's list, and
		// logs on every call.
		return parentList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are positions, so an id names whatever item currently sits at that position.
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are never selectable; taps inside them reach the nested list's own views.
		return false;
	}

	@Override
	public MeFirstChild getChild(int groupPosition, int childPosition) {
		// Indexes the first-child list directly, without the null check that getChildrenCount
		// makes.
		return parentList.get(groupPosition).getMeShopFirstChilds()
				.get(childPosition);
	}

	/**
	 * Holds the views of one group row. getGroupView creates a new holder for each call and stores
	 * it as the view's tag.
	 */
	private class ViewHolderParent {
		TextView strikeCoin;
		TextView coin;
		TextView name;
		TextView price;
		TextView strikePrice;
		TextView coinDiscountView;
		TextView priceDiscountView;
		ImageView icon;
		ImageView arrow;

		LinearLayout priceHolder;
		LinearLayout coinHolder;
		LinearLayout itemHolderLayout;
		LinearLayout strikeCoinHolder;
		LinearLayout strikePriceHolder;
		
    /**
     * The arrow-and-title container whose layout weight is set to 3.9 in single-cost rows and 1.8
     * in rows showing both costs.
     */
    LinearLayout mixllarrowtitle;
		
		LinearLayout coinDiscountHolder;
		LinearLayout priceDiscountHolder;
	
	}

	/**
	 * Holds a child row's nested list view, recovered from the tag when the row is reused.
	 */
	private class ViewHolderChild {
		CustomExpandableListView listView;
	}

	/**
	 * Called through IABController when a store purchase succeeds. The boxID parameter hides the
	 * field of the same name, so the forwarded id is the one the controller reports, not the
	 * adapter's selected item.
	 */
	@Override
	public void onPurchaseSuccess(String inappType, String boxID, String skuId,
			String purchaseToken) {
		System.out
				.println("Hello MeParentAdatper.onPurchaseSuccess() inappType >>>"
						+ inappType);
		System.out
				.println("Hello MeParentAdatper.onPurchaseSuccess() boxID >>>"
						+ boxID);
		
		
		System.out
		.println("Hello MeParentAdatper.onPurchaseSuccess() skuID >>>"
				+ skuId);

		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() purchaseToken >>>" + purchaseToken );
		// Type and token are saved before the listener runs, so code in onBuySuccess that reads
		// MePreference already sees them.
		MePreference.getInstance(context).setInappType(inappType);
          MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		buyResponse.onBuySuccess(boxID, skuId);
	}

	@Override
	public void onPurchaseError(String error) {

		// The error text is forwarded unchanged, and nothing is saved.
		buyResponse.onBuyFailure(error);
	}

	/**
	 * This is not an override. The hosting Activity has to call it from its own onActivityResult
	 * for billing results to reach the controller.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		iabController.onActivityResult(requestCode, resultCode, data);
	}
}
