/*
 * Shows a list of shop items that the user can expand, and starts purchases from it. Each MeParent
 * becomes a group row. The row shows a name and a price column, a coin column or both, each with
 * an optional struck-through original value and a Percentage or Fixed discount badge. Every group
 * with children gets exactly one child row, and that row holds a nested list driven by
 * Newtheme_MeChildAdapter. Tapping the price starts a store purchase through IABController, whose
 * results come back to onPurchaseSuccess/onPurchaseError and are passed on to IBuyResponse.
 * Tapping the coins shows a CustomDialog, checks the coin balance and runs PurchaseManager through
 * ExceptionHandler. Static MeConstants mode flags decide which columns and which purchase paths
 * apply.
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
 * Implements IPurchaseResult so that purchases started by its own IABController report back to
 * this adapter, which relays them to buyResponse.
 */
public class Newtheme_MeParentAdatper extends BaseExpandableListAdapter implements IABController.IPurchaseResult {
	/**
	 * Id of the item to highlight. Each group's id is compared to it ignoring case, and it is also
	 * handed to every nested child adapter.
	 */
	private String boxID;
    /**
     * One billing controller per adapter, created in the constructor and shared by every price
     * click in every row.
     */
    private IABController iabController;
    /**
     * Store code read once from preferences. Only "1" leads to onBuyClicked; "2" and "3" only
     * print a log line when a purchase is attempted.
     */
    private String store;
    Context context;
    LayoutInflater inflater;
    ImageLoader imageload;
    ArrayList<MeParent> parentList;
    IBuyResponse buyResponse;
    /**
     * Overwritten by each getChildView call, so it holds the child list of the group bound most
     * recently.
     */
    ArrayList<MeFirstChild> firstChildList;
    /**
     * Takes the rows, the purchase callback and the id to highlight, then prepares billing before
     * any row is drawn.
     */
    public Newtheme_MeParentAdatper(Context context, ArrayList<MeParent> parentList, IBuyResponse buyResponse, final String boxID) {
        this.context = context;
        this.parentList = parentList;
        this.buyResponse = buyResponse;
        this.boxID = boxID;
        this.inflater = LayoutInflater.from(context);
        
     	// The cast requires an Activity context; passing an application or service context throws
     	// ClassCastException here.
     	iabController = new IABController((Activity) context);
    	store = MePreference.getInstance(context).getStore();
    	// The store is fixed at construction. If the saved store preference changes later, a new
    	// adapter is needed to pick it up.
    	iabController.initiateInAppStore(store);
    	// Registers this adapter as the listener, so every purchase started by iabController ends
    	// in onPurchaseSuccess or onPurchaseError below.
    	iabController.setPurchaseResult(this);
  
        imageload = new ImageLoader(context);
    }
    @Override
    public int getGroupCount() {
		System.out.println("Hello MeParentAdatper.getGroupCount() parentList size>>> "+parentList.size());
        return parentList.size();
    }

    @SuppressLint("InflateParams") @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        // Builds a new holder and inflates a fresh row on every call, ignoring convertView. This
        // means gravity and visibility changes made for one group never carry over to another.
        ViewHolderParent holder = new ViewHolderParent();
        convertView = inflater.inflate(R.layout.newtheme_meshop_parent_layout_new, null);
        holder.name = (TextView) convertView.findViewById(R.id.title);
        

        holder.priceDiscountView = (TextView) convertView.findViewById(R.id.price_discount_view);
        holder.strikePrice=(TextView)convertView.findViewById(R.id.strikePrices);
        holder.price 	=	(TextView) convertView.findViewById(R.id.price);
        
        holder.coinDiscountView = (TextView) convertView.findViewById(R.id.coin_discount_view);
        holder.strikeCoin=(TextView)convertView.findViewById(R.id.strikeCoins);
        holder.coin 	=	(TextView) convertView.findViewById(R.id.coin);
        
        holder.icon 	= 	(ImageView)convertView.findViewById(R.id.icon);
        holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
        
        holder.priceHolder = (LinearLayout)convertView.findViewById(R.id.price_holder);
        holder.coinHolder = (LinearLayout)convertView.findViewById(R.id.coins_holder);
        holder.itemHolderLayout=(LinearLayout)convertView.findViewById(R.id.item_holder);
        holder.strikeCoinHolder=(LinearLayout)convertView.findViewById(R.id.strikeCoinsHolder);
        holder.strikePriceHolder=(LinearLayout)convertView.findViewById(R.id.strikePriceHolder);
        holder.mixllarrowtitle=(LinearLayout)convertView.findViewById(R.id.mixll_arrow_and_title);
        
        holder.coinDiscountHolder=(LinearLayout)convertView.findViewById(R.id.coin_discount_holder);
        holder.priceDiscountHolder=(LinearLayout)convertView.findViewById(R.id.price_discount_holder);
        
        // The tag is stored, but this method never reads it back because it always inflates a new
        // row.
        convertView.setTag(holder);
        final MeParent meShopParent = getGroup(groupPosition);
        
        // Combined mode. Each row shows either coins only or price only, depending on whether the
        // "meshop" table has data.
        if(MeConstants.IS_MESHOP_MECOIN||MeConstants.IS_ALL){
        	
        	// The meshop table is blank, so the row is coin-only. The price and price-discount
        	// holders are removed and the title block weight is set to 3.9 to take the freed
        	// width.
        	if(MeInappUtility.getInstance().isTableBlank(context,"meshop"))
        	{
        		holder.name.setText(meShopParent.getName());
        		holder.priceHolder.setVisibility(View.GONE);
        		holder.priceDiscountHolder.setVisibility(View.GONE);
        		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
        		params.weight = (float) 3.9;
        		holder.mixllarrowtitle.setLayoutParams(params);
        		holder.coin.setGravity(Gravity.CENTER);
        		
        		// A strike-through original is shown only when the type is Percentage or Fixed and
        		// the amount is neither "0" nor "0.00". For example, type "Percentage", discount
        		// "10" and coin "200" give strike "200" and badge "10%"; Fixed shows the bare
        		// amount.
        		if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
        		{	holder.strikeCoin.setText(meShopParent.getCoin());
        			holder.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");
        			holder.strikeCoin.setGravity(Gravity.CENTER);
        			holder.strikeCoinHolder.setGravity(Gravity.CENTER);
        			holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        			
        		}
        		else if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
        		{
        			holder.strikeCoin.setText(meShopParent.getCoin());
        			holder.strikeCoin.setGravity(Gravity.CENTER);
        			holder.coinDiscountView.setText(meShopParent.getDiscountCoin());
        			holder.strikeCoinHolder.setGravity(Gravity.CENTER);
        			holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        			
        		}
        		else
        		{
        			// With no usable discount the strike text is removed with GONE. The badge uses
        			// INVISIBLE, so its slot still takes space in the row.
        			holder.strikeCoin.setVisibility(View.GONE);
        			holder.coinDiscountView.setVisibility(View.INVISIBLE);
        			holder.coinDiscountView.setText("");
        		}
        		//For discount price/coins
        		if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
        		{
        			
        			// All three inapp-type branches apply the same rule. A Percentage or Fixed
        			// type shows the discounted credits; anything else shows the raw coin value.
        			// The discount amount is not checked here, so a Fixed type with amount "0"
        			// still shows the discounted credits.
        			if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
        				holder.coin.setText(meShopParent.getDiscountedCredits());
        			else
        				holder.coin.setText(meShopParent.getCoin());
        		}
        		else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
        		{
        			
        			if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
        				holder.coin.setText(meShopParent.getDiscountedCredits());
        			else
        				holder.coin.setText(meShopParent.getCoin());
        		}
        		else
        		{
        			if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
        				holder.coin.setText(meShopParent.getDiscountedCredits());
        			else
        				holder.coin.setText(meShopParent.getCoin());
        		}
        		
        	}
        	else
        	{
        		// The meshop table has data, so the row is price-only. Coin views are removed, and
        		// the currency symbol is looked up for this item's id.
        		String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());
        		
        		holder.name.setText(meShopParent.getName());
        		holder.coinHolder.setVisibility(View.GONE);
        		holder.coinDiscountHolder.setVisibility(View.GONE);
        		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
        		params.weight = (float) 3.9;
        		holder.mixllarrowtitle.setLayoutParams(params);
        		holder.price.setGravity(Gravity.CENTER);
        		// Parses the discount as a float and truncates it to an int for the percentage
        		// badge, so "12.5" becomes 12 and is shown as "12%". A non-numeric string throws
        		// NumberFormatException.
        		int dPrice=(int)Float.parseFloat(meShopParent.getDiscountPrice());
        		if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
        		{	
        			// The strike text joins the symbol and the price with no space, giving
        			// "$4.99", while the main price below adds a space, giving "$ 4.99".
        			holder.strikePrice.setText(currencySymbol+meShopParent.getInappprice());
        			holder.priceDiscountView.setText(String.valueOf( dPrice +"%"));
        			holder.strikePrice.setGravity(Gravity.CENTER);
        			holder.strikePriceHolder.setGravity(Gravity.CENTER);	
        			holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

        		}
        		else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
        		{	
        			holder.strikePrice.setText(currencySymbol+meShopParent.getInappprice());
        			holder.strikePrice.setGravity(Gravity.CENTER);
        			holder.priceDiscountView.setText(meShopParent.getDiscountPrice());
        			holder.strikePriceHolder.setGravity(Gravity.CENTER);	
        			holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

        		}
        		else
        		{	
        			// No usable price discount: the strike price is removed and the badge is kept
        			// as an empty slot.
        			holder.strikePrice.setVisibility(View.GONE);
        			holder.priceDiscountView.setVisibility(View.INVISIBLE);
        		}
        		//Set discounted price
        		if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
        		{
        			
        			// The price column follows the same rule as the coin column, using the
        			// discounted price for Percentage or Fixed types and the plain in-app price
        			// otherwise.
        			if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
        				holder.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
        			else
        				holder.price.setText(currencySymbol+" "+meShopParent.getInappprice());
        		}
        		else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
        		{
        			
        			if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
        				holder.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
        			else
        				holder.price.setText(currencySymbol+" "+meShopParent.getInappprice());
        		}
        		else
        		{
        			if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
        				holder.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
        			else
        				holder.price.setText(currencySymbol+" "+meShopParent.getInappprice());
        		}
        		// The coin column is hidden with INVISIBLE rather than GONE, so it keeps its width
        		// in the row layout.
        		holder.coin.setVisibility(View.INVISIBLE);
        	}
        	
        }
        else
        {
        	// Single-mode path, where both price and coin columns can appear. A title weight of
        	// 1.8 leaves room for both.
        	String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());
    		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
    		params.weight = (float) 1.8;
    		holder.mixllarrowtitle.setLayoutParams(params);
        	holder.name.setText(meShopParent.getName());
        	// Same truncating parse as the combined path, so a fractional percentage badge loses
        	// its decimals.
        	int disPrice=(int)Float.parseFloat(meShopParent.getDiscountPrice());
        	
        	// The price-discount chain checks the price discount type first, then falls back to
        	// cases that also look at the coin discount.
        	if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
    		{
        		holder.strikePrice.setText(currencySymbol+meShopParent.getInappprice());
        		holder.priceDiscountView.setText(String.valueOf( disPrice +"%"));
    			holder.strikePrice.setGravity(Gravity.CENTER);
    			holder.strikePriceHolder.setGravity(Gravity.CENTER);
    			holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

    		}
    		else if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
    		{	
    			holder.strikePrice.setText(currencySymbol+meShopParent.getInappprice());
    			holder.strikePrice.setGravity(Gravity.CENTER);
    			holder.priceDiscountView.setText(meShopParent.getDiscountPrice());
    			holder.strikePriceHolder.setGravity(Gravity.CENTER);
    			holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

    		}
    		else if(!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")&&(meShopParent.getDiscountCoin().equalsIgnoreCase("0")||meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")))
    		{

    			holder.strikeCoinHolder.setVisibility(View.GONE);
    		    holder.coinHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
    			holder.coinDiscountView.setVisibility(View.INVISIBLE);
    		
    		}else
    		{	
    			// The final fallback hides the price strike and badge when neither discount
    			// applies.
    			holder.strikePrice.setVisibility(View.GONE);
    			holder.priceDiscountView.setVisibility(View.INVISIBLE);
    		}
        	
    		// The price column is shown only for a non-null price other than the literal "0". A
    		// price of "0.00" passes this check and is still displayed.
    		if(meShopParent.getInappprice() !=null&& !meShopParent.getInappprice().equalsIgnoreCase("0"))
    		{
    	
    			holder.price.setGravity(Gravity.CENTER);
    			//For discount price/coins
    			if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
    			{
    				
    				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
    					
    					holder.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
    				else
    					holder.price.setText(currencySymbol+" "+meShopParent.getInappprice());
    			}
    			else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
    			{
    				
    				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
    					holder.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
    				else
    					holder.price.setText(currencySymbol+" "+meShopParent.getInappprice());
    			}
    			else
    			{
    				if(meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
    					holder.price.setText(currencySymbol+" "+meShopParent.getDiscountedPrice());
    				else
    					holder.price.setText(currencySymbol+" "+meShopParent.getInappprice());
    			}
    		}
    		else{
    			holder.price.setVisibility(View.INVISIBLE);
    		
    		}
    
            
            //For Coin
            if(meShopParent.getDiscountTypeCoin()!=null&&meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
            {
            	holder.strikeCoin.setText(meShopParent.getCoin());
            	holder.coinDiscountView.setText(meShopParent.getDiscountCoin()+"%");
            	holder.strikeCoin.setGravity(Gravity.CENTER);
            	holder.strikeCoinHolder.setGravity(Gravity.CENTER);
            	holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

            	
            	
            }
            else if("Fixed".equalsIgnoreCase(meShopParent.getDiscountTypeCoin())&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0")&&!meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
            {
            	holder.strikeCoin.setText(meShopParent.getCoin());
            	holder.strikeCoin.setGravity(Gravity.CENTER);
            	holder.coinDiscountView.setText(meShopParent.getDiscountCoin());
            	holder.strikeCoinHolder.setGravity(Gravity.CENTER);
            	holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

            }
            else if(!meShopParent.getDiscountPrice().equalsIgnoreCase("0")&&!meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")||meShopParent.getDiscountCoin().equalsIgnoreCase("0")||meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))
            {
    			holder.strikeCoin.setVisibility(View.GONE);
    			holder.coinDiscountView.setVisibility(View.INVISIBLE);
    		
            }else{
            	// Remaining case: the price discount is zero and the coin discount is nonzero with
            	// an unrecognised type. The price strike holder is removed and the price holder is
            	// bottom-centred.
            	holder.strikePriceHolder.setVisibility(View.GONE);
            	holder.priceHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
    			holder.priceDiscountView.setVisibility(View.INVISIBLE);
    		
    		}
            // The coin column is shown only for a non-null value other than "0", then filled using
            // the same discounted-versus-plain rule as the price column.
            if(meShopParent.getCoin() !=null&& !meShopParent.getCoin().equalsIgnoreCase("0"))
            {
            	holder.coin.setGravity(Gravity.CENTER);
            	//For discount price/coins
            	if(meShopParent.getInapptype().equalsIgnoreCase("subscription"))
            	{
            		
            		if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
            			
            			holder.coin.setText(meShopParent.getDiscountedCredits());
            		
            		else
            			holder.coin.setText(meShopParent.getCoin());
            	}
            	else if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
            	{
            		
            		if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
            			
            			holder.coin.setText(meShopParent.getDiscountedCredits());
            		
            		else
            			holder.coin.setText(meShopParent.getCoin());
            	}
            	else
            	{
            		if(meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
            			
            			holder.coin.setText(meShopParent.getDiscountedCredits());
            		
            		else
            			holder.coin.setText(meShopParent.getCoin());
            	}
            	
            }
            else
            {
            	// A coin value of "0" or null leaves the column invisible but still holding its
            	// layout slot.
            	holder.coin.setVisibility(View.INVISIBLE);
            }
        	
            
            
        }
	   // Highlights the group whose id matches boxID ignoring case. MeUtility styles the
	   // background and padding is added; then the column(s) for the active mode get a fixed
	   // highlight colour with white text, and both columns are coloured in combined mode.
	   if(meShopParent.getId().equalsIgnoreCase(boxID)){
		   MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context, holder.itemHolderLayout);
		   // setPadding takes raw pixels, so these 6s are not scaled for screen density.
		   holder.itemHolderLayout.setPadding(6, 6, 6, 6);
		   if(MeConstants.IS_MECOIN||MeConstants.IS_MEPRO_MECOIN){
		    	
		    	holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
			}else if(MeConstants.IS_MESHOP||MeConstants.IS_MEPRO_MESHOP)
			{
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
							}else if(MeConstants.IS_MESHOP_MECOIN||MeConstants.IS_ALL)
							{
								holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
								holder.coin.setTextColor(Color.WHITE);
								holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
								holder.price.setTextColor(Color.WHITE);
							}
	   	}

        // Groups without children hide the arrow. Otherwise the expanded state picks the
        // down-arrow drawable and the collapsed state picks the up-arrow one.
        if (getChildrenCount(groupPosition) == 0) {
            holder.arrow.setVisibility(View.INVISIBLE);
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.arrow.setImageResource(isExpanded ? R.drawable.megopro_downarrow
            		: R.drawable.megopro_up_arrow);
        }
        /*-------------------- MeShop Buy Button ---------------*/
        holder.price.setOnClickListener(new View.OnClickListener() {
			
			// Price tap. Partial items first open a CustomDialog with credits "0" and the
			// discounted price, and only an "unlock" result continues. Other in-app types go
			// straight to billing.
			@Override
			public void onClick(View v) {
				if(MeConstants.IS_MESHOP_MECOIN||MeConstants.IS_ALL){
					// Recorded before any dialog appears, so the preference reads "inapp" even if
					// the user then chooses skip.
					MePreference.getInstance(context).setPurchaseRequestFrom("inapp");
					if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
	            	{
	            		// Combined mode reads the duration wording from the temp-data store, while
	            		// the single shop modes read it from the coin store.
	            		String subscriptionDuration=MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context,meShopParent.getId());
	            		String partialDuration=MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context,meShopParent.getId());
	            		CustomDialog dialog = new CustomDialog(context,R.style.inapp_ThemeWithCorners,"0",meShopParent.getDiscountedPrice(),meShopParent.getInapptype(), subscriptionDuration , partialDuration,meShopParent.getId());
	            		dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
	        				
	        				@Override
	        				public void finish(String result) {
	        					// Only "skip" and "unlock" are handled; any other result string
	        					// does nothing.
	        					if(result.equals("skip"))
	        					{
	        					  System.out.print("hello <<<<skip");
	        					}
	        					else if(result.equals("unlock"))
	        					{
	        						// In the dialog path the store is checked before the network,
	        						// so only store "1" ever shows the no-connection toast. The
	        						// direct path below checks the network first, so every store
	        						// code gets the toast when offline.
	        						if(store.equalsIgnoreCase("1"))
	    							{
	        						if(MeUtility.getInstance().isNetworkOnline(context))
	        						{
	        					    // Passes the item id, store product id and in-app type to
	        					    // IABController. The result arrives asynchronously in
	        					    // onPurchaseSuccess or onPurchaseError.
	        					    iabController.onBuyClicked(meShopParent.getId(),meShopParent.getInappid(),meShopParent.getInapptype());
	        					    	
	        					    }
	        					    else
	        					    		Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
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
						// Non-partial items skip the dialog and depend only on connectivity and
						// the store code.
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
			        	Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();

				
					}
				}else if(MeConstants.IS_MESHOP||MeConstants.IS_MEPRO_MESHOP){
	            
                // The single shop modes repeat the combined flow but never set the
                // purchase-request origin preference.
                if(meShopParent.getInapptype().equalsIgnoreCase("partial"))
            	{
            		String subscriptionDuration=MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context,meShopParent.getId());
            		String partialDuration=MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context,meShopParent.getId());
            		CustomDialog dialog = new CustomDialog(context,R.style.inapp_ThemeWithCorners,"0",meShopParent.getDiscountedPrice(),meShopParent.getInapptype(), subscriptionDuration , partialDuration,meShopParent.getId());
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
        					    		Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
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
		        	Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();

			
				}
				       }
			}
		});
        /*---------------------- MeCoin Buy Button --------------*/
        holder.coin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Coin tap: records where the purchase came from, then confirms through a dialog
				// before spending coins.
				System.out.println("Hello MeParentAdatper.getGroupView(...). CustomDialog called here>>> ");
				
				// Assigned in one of the two mode branches and shown at the end of the handler.
				CustomDialog dialog = null;
				    if(MeConstants.IS_MESHOP_MECOIN||MeConstants.IS_ALL){
				    	System.out.println("Hello MeParentAdatper.getGroupView(...) insidde MeConstants.IS_MESHOP_MECOIN >>>>");
						// In IS_ALL mode, each of the three tables that has data and contains this
						// id records "coins" as the purchase source through ProUtility. The mepro
						// table uses the two-argument overload and the others name their table.
						if(MeConstants.IS_ALL){
							
							/*----------------- setting purchaseFrom value for mepro, mecoin and meshop ---------*/
						   
							if(MeInappUtility.getInstance().isTableBlank(context,"mepro")==false)
							{
								if(MeInappUtility.getInstance().isCubeIDPresent(context,meShopParent.getId(),"mepro")){
									ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins");
								}
							}
							     
							
							if(MeInappUtility.getInstance().isTableBlank(context,"mecoin")==false)
							{
								if(MeInappUtility.getInstance().isCubeIDPresent(context,meShopParent.getId(),"mecoin")){
									ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","mecoin");
								}
							}
							     
								
							if(MeInappUtility.getInstance().isTableBlank(context,"meshop")==false)
							{
								if(MeInappUtility.getInstance().isCubeIDPresent(context,meShopParent.getId(),"meshop")){
									ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","meshop");
								}
							}
							
					   
						}else if(MeConstants.IS_MESHOP_MECOIN){
							// Shop-plus-coin mode records the source through MeInappUtility
							// instead of ProUtility.
							MeInappUtility.getInstance().setPurchaseFrom(context, meShopParent.getId(), "coins");
						}
					   
						String subscriptionDuration=MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context,meShopParent.getId());
						String partialDuration=MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context,meShopParent.getId());

						 // This dialog gets the discounted credits with price "0", the reverse of
						 // the price button's dialog.
						 dialog = new CustomDialog(context,R.style.inapp_ThemeWithCorners,meShopParent.getDiscountedCredits(),"0",meShopParent.getInapptype(), subscriptionDuration , partialDuration,meShopParent.getId());
							 dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
								
								@Override
								public void finish(String result) {
									if(result.equals("skip"))
									{
									  System.out.print("hello <<<<skip");
									}
									else if(result.equals("unlock"))
									{
										
										// The balance check compares the raw coin value, not the
										// discounted credits shown in the dialog. For example,
										// coin "100", discounted credits "80" and balance 90 give
										// 100 <= 90, which is false, so the insufficient-credits
										// toast appears.
										int itemCoins = Integer.parseInt(meShopParent.getCoin());
									// Integer.parseInt throws NumberFormatException if either the
									// stored total or the item's coin value is not a plain integer
									// string such as "50".
									int totalCoins=Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
									 System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> "+itemCoins);
									 System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> "+totalCoins);
									
									if (itemCoins<=totalCoins) {
										System.out.println("Hello BoxID is here >>>> "+meShopParent.getId());
										// Builds PurchaseManager with this adapter's buyResponse,
										// so coin purchases report through the same callback as
										// store purchases.
										PurchaseManager manager = new PurchaseManager(context,Newtheme_MeParentAdatper.this.buyResponse);
										ExceptionHandler handler = new ExceptionHandler(context);
										try {
											// A PurchaseException is only printed; the user sees
											// no toast for it.
											handler.startPurchase(meShopParent.getId(), manager);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}
									} else {
										
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
									 
									}
								}
							});  
							 dialog.show();
						 }
						 else if(MeConstants.IS_MECOIN||MeConstants.IS_MEPRO_MECOIN){
							 
				            		// Single coin modes take their duration wording from the coin
				            		// store.
				            		String subscriptionDuration=MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context,meShopParent.getId());
				            		String partialDuration=MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context,meShopParent.getId());
				            		 dialog=new CustomDialog(context,R.style.inapp_ThemeWithCorners,meShopParent.getDiscountedCredits(),"0",meShopParent.getInapptype(), subscriptionDuration , partialDuration,meShopParent.getId());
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
				     						int totalCoins=Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
				     						 System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> "+itemCoins);
				     						 System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> "+totalCoins);
				     						
				     							// The single coin modes check connectivity before
				     							// the balance, which the combined branch above does
				     							// not.
				     							if(MeUtility.getInstance().isNetworkOnline(context))
				     							{
				     						if (itemCoins<=totalCoins) {
				     							PurchaseManager manager = new PurchaseManager(context,Newtheme_MeParentAdatper.this.buyResponse);
				     							ExceptionHandler handler = new ExceptionHandler(context);
				     							try {
				     								handler.startPurchase(meShopParent.getId(), manager);
				     							} catch (PurchaseException e) {
				     								e.printStackTrace();
				     							}
				     						} else {
				     							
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
				     	   // Shows whichever dialog the branch above built.
				     	   dialog.show();
				
				 
			}
		});
        return convertView;
    }
    
    @Override
    public MeParent getGroup(int groupPosition) {
        // Direct index into the list; a position outside it throws IndexOutOfBoundsException.
        return parentList.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
    	
    	// Returns 0 for a null or empty child list. Any other size reports exactly one row,
    	// because count - (count - 1) is 1; for example, 4 - 3 = 1. That single row carries the
    	// whole nested list.
    	int count = 0;
        ArrayList<MeFirstChild> firstChilds = parentList.get(groupPosition)
                .getMeShopFirstChilds();
        if (firstChilds != null) {
            count = parentList.get(groupPosition)
                    .getMeShopFirstChilds().size();
            System.out.println("333 Child Count: " + count);
        }

        if (count == 0)
            return 0;
        return  count == 1 ? 1 : count - (count - 1);
    }

    @Override
    public MeFirstChild getChild(int groupPosition, int childPosition) {
        // With one reported row, childPosition is 0, so this returns the group's first child.
        return parentList.get(groupPosition)
                .getMeShopFirstChilds().get(childPosition);
    }

    @Override
    @SuppressLint("InflateParams")
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holder;
        // Unlike group rows, child rows reuse convertView and their stored holder.
        if (convertView == null) {
            holder = new ViewHolderChild();
            convertView = inflater.inflate(R.layout.meshop_child_layout_holder, null);
            holder.listView = (CustomExpandableListView) convertView
                    .findViewById(R.id.childlistview);
            convertView.setTag(holder);
        } else
            holder = (ViewHolderChild) convertView.getTag();

        // Reads the children of the group being bound and stores them in the shared field.
        this.firstChildList = parentList.get(groupPosition)
                .getMeShopFirstChilds();

        // Creates a new Newtheme_MeChildAdapter on every bind, passing the same buyResponse and
        // boxID so nested rows report purchases and highlight the same item.
        holder.listView
                .setAdapter(new Newtheme_MeChildAdapter(context, firstChildList,
                        buyResponse, boxID));

        return convertView;
    }
    /**
     * Caches the views of one group row for a single getGroupView pass.
     */
    private class ViewHolderParent {
        TextView name,priceDiscountView,strikePrice,price,coinDiscountView,strikeCoin,coin;
        ImageView icon;
        ImageView arrow;
        LinearLayout coinHolder,priceHolder,itemHolderLayout,strikeCoinHolder,strikePriceHolder,mixllarrowtitle,coinDiscountHolder,priceDiscountHolder;
    }
    /**
     * Caches the nested list view so reused child rows skip the findViewById lookup.
     */
    private class ViewHolderChild {
        CustomExpandableListView listView;
    }
	@Override
	public void onPurchaseSuccess(String InappType,String boxID, String skuID, String purchaseToken) {
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() inappType >>>"+InappType);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() boxID >>>"+boxID);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() skuID >>>"+skuID);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() purchaseToken >>>"+purchaseToken);
		MePreference.getInstance(context).setInappType(InappType);
		MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		buyResponse.onBuySuccess(boxID,skuID);
	}

	@Override
	public void onPurchaseError(String error) {
		// Passes the error text on to buyResponse unchanged.
		buyResponse.onBuyFailure(error);
	}

	/**
	 * The host activity must call this from its own onActivityResult. It is the only path by which
	 * activity results reach iabController.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		iabController.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable when the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows themselves are not selectable; taps inside them are left to the nested list.
        return false;
    }


	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Uses the position as the id, matching hasStableIds returning false.
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Uses the group position as the id, so ids shift whenever parentList is reordered.
		return groupPosition;
	}


   
}
