/*
 * Builds the rows of a two-level expandable purchase list and starts purchases when a row's price
 * or coin figure is tapped. Group rows come from MeFirstChild items and child rows from each
 * item's MeSecondChild list. Both binders read the MeConstants mode flags to choose a coin-only,
 * price-only or combined layout. Price taps go through the shared IABController, whose results
 * return here through IPurchaseResult and are passed on to the IBuyResponse callback. Coin taps
 * check the stored coin balance and hand off to PurchaseManager. The host must forward activity
 * results to onActivityResult so the controller can finish a purchase.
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
import android.widget.LinearLayout.LayoutParams;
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
 * Adapter and purchase-result listener in one object. The constructor registers it with its own
 * IABController, so the instance that draws the rows also receives onPurchaseSuccess and
 * onPurchaseError for purchases those rows start.
 */
public class Pinterest_MeChildAdapter extends BaseExpandableListAdapter implements IABController.IPurchaseResult
{
	/**
	 * Used for inflation, preferences, database lookups, dialogs and toasts. The constructor casts
	 * it to Activity, so it must be one.
	 */
	Context context;
	IBuyResponse buyResponse;
	ArrayList<MeFirstChild> firstChildList;
	LayoutInflater inflater;
	/**
	 * One controller per adapter, shared by the price listeners of every group and child row. Its
	 * store is set once, in the constructor.
	 */
	private IABController iabController;
	/**
	 * Store code read from preferences once, at construction, and never refreshed. In the price
	 * listeners only "1" leads to a billing call. The codes "2" and "3" are matched but do
	 * nothing, and any other value also does nothing.
	 */
	private String store;
	/**
	 * Id compared, ignoring case, with each group item's id to pick the highlighted row. A null
	 * value matches no row, because equalsIgnoreCase returns false for null.
	 */
	private String boxID;

	/**
	 * The order of setup matters. The controller is created from the activity and given the store
	 * code from preferences, and only then is this adapter registered as its result listener. This
	 * lets results from the very first purchase reach buyResponse.
	 */
	public Pinterest_MeChildAdapter(Context context, ArrayList<MeFirstChild> mFirstChildList, IBuyResponse buyResponse, String mBoxID)
	{
		this.context = context;
		firstChildList = mFirstChildList;
		this.buyResponse = buyResponse;
		this.boxID = mBoxID;
		// A ClassCastException here means the adapter was built with a context that is not an
		// Activity, such as the application context.
		iabController = new IABController((Activity) context);
		store = MePreference.getInstance(context).getStore();
		inflater = LayoutInflater.from(this.context);
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);
	}

	/**
	 * One group row per entry of the caller's list. The field holds that same list object, so
	 * changes the caller makes show up after notifyDataSetChanged.
	 */
	public int getGroupCount()
	{
		return firstChildList.size();
	}

	/**
	 * A null child list counts as zero children. Such a group can't expand, and getGroupView gives
	 * it the square icon.
	 */
	public int getChildrenCount(int groupPosition)
	{
		return firstChildList.get(groupPosition).getMeShopSecondChilds() != null ? firstChildList.get(groupPosition).getMeShopSecondChilds().size() : 0;
	}

	public Object getGroup(int groupPosition)
	{
		return firstChildList.get(groupPosition);
	}

	/**
	 * There is no null check here. It relies on getChildrenCount returning 0 for a null list, so
	 * the list view never asks for a child of that group.
	 */
	public Object getChild(int groupPosition, int childPosition)
	{
		return firstChildList.get(groupPosition).getMeShopSecondChilds().get(childPosition);
	}

	/**
	 * Ids are plain positions, so a group's id is its index. Child ids repeat across groups; for
	 * example, the first child of every group has id 0.
	 */
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	/**
	 * Binds a group row. It inflates a new layout on every call instead of reusing convertView,
	 * then fills it in one of three mode branches. It then highlights the row matching boxID,
	 * picks the expand icon and attaches the price and coin click listeners. The listeners capture
	 * the row's item, so each tap acts on the item that row displays.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		// A new holder is built on each bind and attached to the new view as its tag. The rest of
		// the method works through this holder's fields.
		ViewHolderFirstChild holder = new ViewHolderFirstChild();
		convertView = inflater.inflate(R.layout.pinterest_meshop_firstchild_layout_new, null);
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
		holder.mixllarrowtitle=(LinearLayout)convertView.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder=(LinearLayout)convertView.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder=(LinearLayout)convertView.findViewById(R.id.price_discount_holder);
	
		convertView.setTag(holder);

		// The group item for this row. It is final because the click listeners and dialog
		// callbacks below read it after this method returns.
		final MeFirstChild child = (MeFirstChild) getGroup(groupPosition);

		MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
		MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());

		// Combined mode. When the meshop table is empty, the row falls back to a coin-only layout
		// like the coin modes further down. Otherwise both the price and the coin figures are
		// drawn.
		if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
		{
			// An empty meshop table removes the price column with GONE. The price discount holder
			// is only made INVISIBLE, so it still takes up space in the row.
			if (MeInappUtility.getInstance().isTableBlank(context, "meshop"))
			{

				holder.name.setText(child.getName());
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			
				// The title container's own LayoutParams object gets weight 3.75 and is then
				// applied to both the container and the name view. The two views end up sharing
				// one params instance.
				LayoutParams para=(LayoutParams)holder.mixllarrowtitle.getLayoutParams();
				para.weight=3.75f;
				holder.mixllarrowtitle.setLayoutParams(para);
				holder.name.setLayoutParams(para);
				
				holder.coin.setGravity(Gravity.CENTER);
				holder.coinHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);
				// A discount counts as zero only when its text is exactly "0" or "0.00"; "0.0" or
				// "00" count as nonzero. For type "Percentage" and discount "15", the badge reads
				// "15%" and the struck value is the undiscounted coin count.
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
				{
					holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.CENTER);
					holder.strikeCoin.setText(child.getCoin());
				}
				else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
				{
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.CENTER);
					holder.strikeCoin.setText(child.getCoin());
				}
				else
				{
				    // This case covers no nonzero percentage or fixed discount. The struck coin is
				    // removed with GONE. The badge is made INVISIBLE with empty text, so it still
				    // takes its space in the row.
				    holder.strikeCoin.setVisibility(View.GONE);
				    holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
					
				}
			
				// The coin figure depends only on the discount type. "Percentage" or "Fixed" shows
				// getDiscountedCredits and anything else shows getCoin, even when the discount
				// value is zero. The subscription, partial and other branches all make this same
				// choice.
				if(child.getInapptype().equalsIgnoreCase("subscription"))
				{
				    if( child.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				    {
					holder.coin.setText(child.getDiscountedCredits() );
				    }
				    else
				    {
					holder.coin.setText(child.getCoin());
				    }
				}
				else if(child.getInapptype().equalsIgnoreCase("partial"))
				{
				    if( child.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				    {
					holder.coin.setText(child.getDiscountedCredits() );
				    }
				    else
				    {
					holder.coin.setText(child.getCoin());
				    }
				}
				else if((child.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")))
				{
					holder.coin.setText(child.getDiscountedCredits() );
				}
				else
				{
					holder.coin.setText(child.getCoin());
				}
			} 
			else
			{

				holder.name.setText(child.getName());
				String mCurrencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
				// The discount is parsed before its type is checked, so a non-numeric discount
				// throws here for every item. The int cast truncates toward zero: "12.75" becomes
				// 12, and a percentage badge reads "12%".
				int mDiscountValue = (int) Float.parseFloat(child.getDiscountPrice());
				
				holder.priceHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);

				// Price-side badge. For "Percentage" it shows the truncated integer followed by
				// "%"; for "Fixed" it shows the raw discount text. In both cases the struck value
				// is the currency symbol joined to the undiscounted price with no space, so "$"
				// and "4.99" give "$4.99".
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")))
				{				
					holder.strikePrice.setText(mCurrencySymbol + child.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(mDiscountValue) + "%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.CENTER);
								

				}
				else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")))
				{				
					holder.strikePrice.setText(mCurrencySymbol + child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.CENTER);
								

				}

				// Works together with the second visibility check further down to decide which
				// struck value survives. Traced over four cases: only a price discount keeps the
				// struck price, and only a coin discount keeps the struck coin. When both
				// discounts are nonzero, or both are zero, neither struck value is shown.
				if(!(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")) &&(	(child.getDiscountCoin().equalsIgnoreCase("0")||
						child.getDiscountCoin().equalsIgnoreCase("0.00"))))
				{
					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM |Gravity.CENTER);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// A null price, or a price of exactly "0", hides the price text with INVISIBLE;
				// "0.00" still passes and is drawn. The figure follows the same rule as coins: the
				// discounted price for type "Percentage" or "Fixed", otherwise the list price. It
				// is prefixed by the symbol and a space.
				if (child.getInappprice() != null && !child.getInappprice().equals("0"))
				{
					holder.priceHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);
					if(child.getInapptype().equalsIgnoreCase("subscription"))
					{
					    if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
							child.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
					    {
						// Example: a subscription with a fixed discount and a discounted price of
						// "3.99" reads as the symbol, a space and "3.99", such as "$ 3.99".
						holder.price.setText(mCurrencySymbol + " " + child.getDiscountedPrice() );
					    }
					    else
					    {
						holder.price.setText(mCurrencySymbol + " " + child.getInappprice());
					    }
					}
					else if(child.getInapptype().equalsIgnoreCase("partial"))
					{
					    if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
								   child.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
					    {
						holder.price.setText(mCurrencySymbol + " " +child.getDiscountedPrice());
					    }
					    else
					    {
						holder.price.setText(mCurrencySymbol + " " +child.getInappprice());
					    }
					}
					else if((child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
							   child.getDiscountTypePrice().equalsIgnoreCase("Fixed")))
					{
						holder.price.setText(mCurrencySymbol + " " +child.getDiscountedPrice());
					}
					else
					{
						holder.price.setText(mCurrencySymbol + " " +child.getInappprice());
					}
					
				} else
				{
					holder.price.setVisibility(View.INVISIBLE);
				}

				// Fills the coin badge and struck coin as in the coin-only branch, but there is no
				// else. Without a coin discount these views keep their layout defaults, and the
				// visibility check below then decides whether they show.
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
				{				
					holder.strikeCoin.setText(child.getCoin());
					holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.CENTER);
				}
				else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
				{				
					holder.strikeCoin.setText(child.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.CENTER);
				}

				// Second half of the strike logic. The struck coin and its badge are hidden unless
				// the price discount is zero and the coin discount is nonzero. In that one case
				// the struck price holder is removed instead, and the price holder aligns to the
				// bottom centre.
				if(!(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")) || (
						(child.getDiscountCoin().equalsIgnoreCase("0")||
							child.getDiscountCoin().equalsIgnoreCase("0.00"))))
				{
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// Coin text is shown only when the coin value is non-null and not exactly "0".
				// Otherwise the coin view becomes INVISIBLE and still takes its space beside the
				// price.
				if (child.getCoin() != null && !child.getCoin().equals("0"))
				{
					holder.coinHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);
					holder.coin.setGravity(Gravity.CENTER);
					if(child.getInapptype().equalsIgnoreCase("subscription"))
					{
					    if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
							child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					    {
						holder.coin.setText(child.getDiscountedCredits() );
					    }
					    else
					    {
						holder.coin.setText(child.getCoin());
					    }
					}
					else if(child.getInapptype().equalsIgnoreCase("partial"))
					{
					    if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
								   child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					    {
						holder.coin.setText(child.getDiscountedCredits());
					    }
					    else
					    {
						holder.coin.setText(child.getCoin());
					    }
					}
					else if((child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
							   child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) )
					{
						holder.coin.setText(child.getDiscountedCredits());
					}
					else
					{
						holder.coin.setText(child.getCoin());
					}
				}
				else
				{
					holder.coin.setVisibility(View.INVISIBLE);
				}
			}

		} 
		else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
		{
			// Price-only modes. The coin column and its badge are removed with GONE, and the price
			// is drawn using the same discount and type rules as the combined mode.
			String mCurrencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
			holder.name.setText(child.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			
			LayoutParams para=(LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			para.weight=3.75f;
			holder.mixllarrowtitle.setLayoutParams(para);
			holder.name.setLayoutParams(para);

			holder.priceHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);
			// Parsed and truncated as in the combined branch, so a percentage discount of "9.99"
			// shows as "9%".
			int mDiscountValue = (int) Float.parseFloat(child.getDiscountPrice());
			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")))
			{				
				holder.strikePrice.setText(mCurrencySymbol + child.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(mDiscountValue) + "%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.CENTER);
							

			}
			else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")))
			{				
				holder.strikePrice.setText(mCurrencySymbol + child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.CENTER);
							

			}
			else
			{
				// With no nonzero discount, the struck price is removed with GONE and the badge is
				// kept INVISIBLE, so only the plain price shows. In this mode there is no later
				// check that changes these views.
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			if(child.getInapptype().equalsIgnoreCase("subscription"))
			{
			    if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage")||
					child.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
			    {
				holder.price.setText(mCurrencySymbol + " " + child.getDiscountedPrice());
			    }
			    else
			    {
				holder.price.setText(mCurrencySymbol + " " + child.getInappprice());
			    }
			}
			else if(child.getInapptype().equalsIgnoreCase("partial"))
			{
			    if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage")||
					child.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
			    {
				holder.price.setText(mCurrencySymbol + " " + child.getDiscountedPrice());
			    }
			    else
			    {
				holder.price.setText(mCurrencySymbol + " " + child.getInappprice());
			    }
			}
			else if((child.getDiscountTypePrice().equalsIgnoreCase("Percentage")||
					child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) )
			{
				holder.price.setText(mCurrencySymbol + " " + child.getDiscountedPrice());
			}
			else
			{
				holder.price.setText(mCurrencySymbol + " " + child.getInappprice());
			}
			// The coin view is made INVISIBLE while its holder is already GONE, so no coin figure
			// appears in price-only modes.
			holder.coin.setVisibility(View.INVISIBLE);

		} 
		else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
		{
			// Coin-only modes use the same layout as the combined mode's empty-meshop case. The
			// price column is GONE, the title is widened, and the coin is centred on a rounded
			// background.
			holder.name.setText(child.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			LayoutParams para=(LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			para.weight=3.75f;
			holder.mixllarrowtitle.setLayoutParams(para);
			holder.name.setLayoutParams(para);
			
			holder.coin.setGravity(Gravity.CENTER);
			holder.coinHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);


			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
			{				
				holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.CENTER);
				holder.strikeCoin.setText(child.getCoin());
			}
			else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
			{				
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.CENTER);
				holder.strikeCoin.setText(child.getCoin());
			}
			else
			{
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}

			if(child.getInapptype().equalsIgnoreCase("subscription"))
			{
			    if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
					child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
			    {
				holder.coin.setText(child.getDiscountedCredits() );
			    }
			    else
			    {
				holder.coin.setText(child.getCoin());
			    }
			}
			else if(child.getInapptype().equalsIgnoreCase("partial"))
			{
			    if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
					   child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
			    {
				holder.coin.setText(child.getDiscountedCredits() );
			    }
			    else
			    {
				holder.coin.setText(child.getCoin());
			    }
			}
			else if((child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
					   child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) )
			{
				holder.coin.setText(child.getDiscountedCredits() );
			}
			else
			{
				holder.coin.setText(child.getCoin());
			}

		}

		// The row whose id matches boxID, ignoring case, gets the selected background and padding.
		// Its active figure is given the highlight colour and white text; in combined mode both
		// the price and the coin are coloured.
		if (child.getId().equalsIgnoreCase(boxID))
		{
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context, holder.itemHolderLayout);
			// setPadding takes raw pixels, so this padding is not scaled for screen density.
			holder.itemHolderLayout.setPadding(4, 4, 4, 4);

			if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			{
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
			} 
			else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			{
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			} 
			else if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			{
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			}

		}

		// Groups with no children show the square icon. Other groups switch between two drawables
		// depending on the isExpanded flag that the list view passes in.
		if (getChildrenCount(groupPosition) == 0)
		{
			holder.icon.setImageResource(R.drawable.square);
		} else
		{
			holder.icon.setImageResource(isExpanded ? R.drawable.rectangle_2 : R.drawable.rectangle_1);
		}

		// A price tap starts a money purchase in combined and price-only modes. In coin-only modes
		// neither branch matches, so the tap does nothing.
		holder.price.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
				{
					// Records in preferences that this request came from the price figure. This
					// happens before any dialog opens, so the value is stored even if the user
					// then skips.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");
					// Partial items first show a confirmation dialog, passing a coin amount of "0"
					// and the discounted price. Other item types go straight to the billing call.
					if (child.getInapptype().equalsIgnoreCase("partial"))
					{

						String subsDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", child.getDiscountedPrice(), child.getInapptype(), subsDuration, partialDuration, child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
						{
							@Override
							public void finish(String result)
							{

								// Only "unlock" leads on to a purchase. "skip" and any other
								// result end the flow without one.
								if (result.equals("skip"))
								{
									// dismissed without buying
								} 
								else if (result.equals("unlock"))
								{
									// Inside the dialog, the store code is checked before the
									// network. With store "2", an offline device gets no toast.
									// The direct path below checks the network first and shows the
									// toast whatever the store code is.
									if (store.equalsIgnoreCase("1"))
									{
										if (MeUtility.getInstance().isNetworkOnline(context))
										{
											// Passes the item id, its in-app product id and its
											// type to the controller. The outcome comes back
											// through onPurchaseSuccess or onPurchaseError on this
											// adapter.
											iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
										} else
										{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									} else if (store.equalsIgnoreCase("2"))
									{
										// no purchase flow for this store

									} else if (store.equalsIgnoreCase("3"))
									{
										// no purchase flow for this store

									}
								}
							}
						});

						// The result callback is registered before the dialog is shown, so a
						// choice made as soon as it appears still reaches the callback.
						dialog.show();

					} 
					else
					{

						// Non-partial items skip the dialog. The network is checked first, so an
						// offline tap shows the no-connection toast even when the store code has
						// no purchase flow.
						if (MeUtility.getInstance().isNetworkOnline(context))
						{
							if (store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
							} else if (store.equalsIgnoreCase("2"))
							{
								// no purchase flow for this store

							} else if (store.equalsIgnoreCase("3"))
							{
								// no purchase flow for this store

							}
						} 
						else
						{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}
				} 

				
				else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
				{
					// Same flow as the combined branch, with two differences. No purchase source
					// is recorded, and the dialog durations come from the MeCoin lookups instead
					// of the temp-data lookups.
					if (child.getInapptype().equalsIgnoreCase("partial"))
					{

						String subsDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", child.getDiscountedPrice(), child.getInapptype(), subsDuration, partialDuration, child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
						{
							@Override
							public void finish(String result)
							{

								if (result.equals("skip"))
								{
									// dismissed without buying
								} 
								else if (result.equals("unlock"))
								{
									if (store.equalsIgnoreCase("1"))
									{
										if (MeUtility.getInstance().isNetworkOnline(context))
										{
											iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
										} else
										{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									} else if (store.equalsIgnoreCase("2"))
									{
										// no purchase flow for this store

									} else if (store.equalsIgnoreCase("3"))
									{
										// no purchase flow for this store

									}
								}
							}
						});

						dialog.show();

					} 
					else
					{

						if (MeUtility.getInstance().isNetworkOnline(context))
						{
							if (store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
							} else if (store.equalsIgnoreCase("2"))
							{
								// no purchase flow for this store

							} else if (store.equalsIgnoreCase("3"))
							{
								// no purchase flow for this store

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

		// A coin tap spends stored coins. Combined modes first record the purchase source and then
		// show the dialog, while coin-only modes show the dialog directly. Price-only modes have
		// no branch here, so the tap does nothing.
		holder.coin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
				{
					if (MeConstants.IS_ALL)
					{
						// In IS_ALL mode, the item is marked as bought with coins in each of the
						// mepro, mecoin and meshop tables that has rows and contains this id. An
						// id present in several tables is therefore marked once per table. All of
						// this runs before the dialog, whatever the user then chooses.
						if (!MeInappUtility.getInstance().isTableBlank(context, "mepro"))
						{
							if (MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro"))
							{
								// For mepro the two-argument setPurchasedFrom is used; for mecoin
								// and meshop the table name is passed as a third argument.
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins");
							}

						}

						if (!MeInappUtility.getInstance().isTableBlank(context, "mecoin"))
						{
							if (MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin"))
							{
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins","mecoin");
							}

						}

						if (!MeInappUtility.getInstance().isTableBlank(context, "meshop"))
						{
							if (MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop"))
							{
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins","meshop");
							}

						}

					} else if (MeConstants.IS_MESHOP_MECOIN)
					{
						// In MESHOP_MECOIN mode the coin source is recorded through MeInappUtility
						// instead of ProUtility, without looking up any table.
						MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(), "coins");
					}

					String subsDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
					// The dialog gets the discounted credits as the coin amount and "0" as the
					// price, the reverse of the price dialogs.
					CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(), "0", child.getInapptype(), subsDuration, partialDuration, child.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
					{
						@Override
						public void finish(String result)
						{

							if (result.equals("skip"))
							{
								// dismissed without buying
							} 
							else if (result.equals("unlock"))
							{

								// The balance check uses getCoin, the undiscounted count, not the
								// discounted credits shown in the dialog. Example: coin "100",
								// discounted credits "80" and a balance of "90" fails the check,
								// because 100 is greater than 90. Both values go through
								// Integer.parseInt, so text such as "50.0" throws
								// NumberFormatException.
								int selectedCoins = Integer.parseInt(child.getCoin());
								int availableCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								
								if (selectedCoins <= availableCoins)
								{
									// A new PurchaseManager carrying buyResponse is built for each
									// unlock, and ExceptionHandler runs the purchase for this id.
									// A PurchaseException is only printed, so no message is shown
									// for it.
									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									ExceptionHandler handler = new ExceptionHandler(context);
									try
									{
										handler.startPurchase(child.getId(), manager);

									} catch (PurchaseException e)
									{
										e.printStackTrace();
									}
								} else
								{
									// When the undiscounted count exceeds the balance, only a
									// short toast is shown and no purchase starts.
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}

							}
						}
					});

					dialog.show();

				} 
				
				else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
				{

					String subsDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
					String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
					CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(), "0", child.getInapptype(), subsDuration, partialDuration, child.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
					{
						@Override
						public void finish(String result)
						{

							if (result.equals("skip"))
							{
								// dismissed without buying
							} 
							else if (result.equals("unlock"))
							{

								int selectedCoins = Integer.parseInt(child.getCoin());
								int availableCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								// Unlike the combined branch, coin-only mode requires a network
								// connection. It is checked after both counts are parsed and
								// before the balance comparison.
								if (MeUtility.getInstance().isNetworkOnline(context))
								{
									if (selectedCoins <= availableCoins)
									{
										PurchaseManager manager = new PurchaseManager(context, buyResponse);
										ExceptionHandler handler = new ExceptionHandler(context);
										try
										{
											handler.startPurchase(child.getId(), manager);

										} catch (PurchaseException e)
										{
											e.printStackTrace();
										}
									} else
									{
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								} else
								{
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
							}
						}

					});

					dialog.show();
				} 

			}
		});

		return convertView;
	}

	/**
	 * Binds a child row using the same mode branches and listeners as getGroupView, but with a
	 * MeSecondChild item. It neither highlights the boxID row nor sets an icon. Like the group
	 * binder, it inflates a new layout on every call.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		ViewHolderSecondChild holder = new ViewHolderSecondChild();

		convertView = inflater.inflate(R.layout.pinterest_meshop_secondchild_layout_new, null);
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
		holder.mixllarrowtitle=(LinearLayout)convertView.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder=(LinearLayout)convertView.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder=(LinearLayout)convertView.findViewById(R.id.price_discount_holder);		
		convertView.setTag(holder);

		final MeSecondChild child = (MeSecondChild) getChild(groupPosition, childPosition);
		// Same combined-mode split as the group row, based on whether the meshop table is empty.
		if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
		{
			if (MeInappUtility.getInstance().isTableBlank(context, "meshop"))
			{

				holder.name2.setText(child.getName());
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);

				// Only the title container gets the 3.75 weight here. Unlike the group row, the
				// name view keeps its own params, and the coin view's gravity is left as laid out.
				LayoutParams para=(LayoutParams)holder.mixllarrowtitle.getLayoutParams();
				para.weight=3.75f;
				holder.mixllarrowtitle.setLayoutParams(para);
				
				holder.coinHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
				{
					holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.CENTER);
					holder.strikeCoin.setText(child.getCoin());
				}
				else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
				{
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.CENTER);
					holder.strikeCoin.setText(child.getCoin());
				}
				else
				{
				    holder.strikeCoin.setVisibility(View.GONE);
				    holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
					
				}

				MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
				MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
				
				if(child.getInapptype().equalsIgnoreCase("subscription"))
				{
				    if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				    {
					holder.coin2.setText(child.getDiscountedCredits());
				    }
				    else
				    {
					holder.coin2.setText(child.getCoin());
				    }
				}
				else if(child.getInapptype().equalsIgnoreCase("partial"))
				{
				    if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				    {
					holder.coin2.setText(child.getDiscountedCredits());
				    }
				    else
				    {
					holder.coin2.setText(child.getCoin());
				    }
				}
				else if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage")||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
				{
					holder.coin2.setText(child.getDiscountedCredits());
				}
				else
				{
					holder.coin2.setText(child.getCoin());
				}
			} else
			{
				holder.name2.setText(child.getName());
				String mCurrencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
				// As in the group row, the discount is parsed unconditionally and truncated, so a
				// percentage discount of "7.5" shows as "7%".
				int mDiscountValue = (int) Float.parseFloat(child.getDiscountPrice());
				
				holder.priceHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);

				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")))
				{				
					holder.strikePrice.setText(mCurrencySymbol + child.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(mDiscountValue) + "%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.CENTER);
								

				}
				else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")))
				{				
					holder.strikePrice.setText(mCurrencySymbol + child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.CENTER);
								

				}

				if(!(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")) &&(	(child.getDiscountCoin().equalsIgnoreCase("0")||
						child.getDiscountCoin().equalsIgnoreCase("0.00"))))
				{
					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}
				if (child.getInappprice() != null && !child.getInappprice().equals("0"))
				{
					holder.priceHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);
					// The child row centres the price text itself; the group row's combined branch
					// does not do this.
					holder.price2.setGravity(Gravity.CENTER);
					if(child.getInapptype().equalsIgnoreCase("subscription"))
					{
					    if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
							child.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
					    {
						holder.price2.setText(mCurrencySymbol + " " + child.getDiscountedPrice());
					    }
					    else
					    {
						holder.price2.setText(mCurrencySymbol + " " + child.getInappprice());
					    }
					}
					else if(child.getInapptype().equalsIgnoreCase("partial"))
					{
					    if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
								   child.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
					    {
						holder.price2.setText(mCurrencySymbol + " " + child.getDiscountedPrice());
					    }
					    else
					    {
						holder.price2.setText(mCurrencySymbol + " " + child.getInappprice());
					    }
					}
					else if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
							   child.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
					{
						holder.price2.setText(mCurrencySymbol + " " + child.getDiscountedPrice());
					}
					else
					{
						holder.price2.setText(mCurrencySymbol + " " + child.getInappprice());
					}
				} else
				{
					// A null price, or a price of exactly "0", hides the price text with
					// INVISIBLE, and the column keeps its space.
					holder.price2.setVisibility(View.INVISIBLE);
				}
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
				{				
					holder.strikeCoin.setText(child.getCoin());
					holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.CENTER);
				}
				else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
				{				
					holder.strikeCoin.setText(child.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.CENTER);
				}

				// Together with the earlier check, this leaves a struck price only when there is
				// just a price discount, and a struck coin only when there is just a coin
				// discount.
				if(!(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")) || (
						(child.getDiscountCoin().equalsIgnoreCase("0")||
							child.getDiscountCoin().equalsIgnoreCase("0.00"))))
				{
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// Unlike the group row, this does not set the coin holder's background or the
				// coin's gravity again before choosing the text.
				if (child.getCoin() != null && !child.getCoin().equals("0"))
				{
					if(child.getInapptype().equalsIgnoreCase("subscription"))
					{
					    if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
							child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					    {
						holder.coin2.setText(child.getDiscountedCredits());
					    }
					    else
					    {
						holder.coin2.setText(child.getCoin());
					    }
					}
					else if(child.getInapptype().equalsIgnoreCase("partial"))
					{
					    if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
								   child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					    {
						holder.coin2.setText(child.getDiscountedCredits());
					    }
					    else
					    {
						holder.coin2.setText(child.getCoin());
					    }
					}
					else if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
							   child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
					{
						holder.coin2.setText(child.getDiscountedCredits());
					}
					else
					{
						holder.coin2.setText(child.getCoin());
					}
				}
				else
				{
					holder.coin2.setVisibility(View.INVISIBLE);
				}
			}
		} 
		else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
		{
			// Price-only child row. The coin column is GONE, and both the container and the name
			// get the 3.75 weight, as in the group row.
			String mCurrencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
			holder.name2.setText(child.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			LayoutParams para=(LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			para.weight=3.75f;
			holder.mixllarrowtitle.setLayoutParams(para);
			holder.name2.setLayoutParams(para);
			holder.priceHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);
			holder.price2.setGravity(Gravity.CENTER);
			int mDiscountValue = (int) Float.parseFloat(child.getDiscountPrice());
			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")))
			{				
				holder.strikePrice.setText(mCurrencySymbol + child.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(mDiscountValue) + "%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.CENTER);
							

			}
			else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !(child.getDiscountPrice().equalsIgnoreCase("0")||child.getDiscountPrice().equalsIgnoreCase("0.00")))
			{				
				holder.strikePrice.setText(mCurrencySymbol + child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.CENTER);
							

			}
			else
			{
				// Without a nonzero discount, only the plain price is shown; the struck price is
				// GONE and the badge is INVISIBLE.
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
			MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());

			if(child.getInapptype().equalsIgnoreCase("subscription"))
			{
			    if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage")||
					child.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
			    {
				holder.price2.setText(mCurrencySymbol + " " + child.getDiscountedPrice());
			    }
			    else
			    {
				holder.price2.setText(mCurrencySymbol + " " + child.getInappprice());
			    }
			}
			else if(child.getInapptype().equalsIgnoreCase("partial"))
			{
			    if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage")||
					child.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
			    {
				holder.price2.setText(mCurrencySymbol + " " + child.getDiscountedPrice());
			    }
			    else
			    {
				holder.price2.setText(mCurrencySymbol + " " + child.getInappprice());
			    }
			}
			else if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage")||
					child.getDiscountTypePrice().equalsIgnoreCase("Fixed"))
			{
				holder.price2.setText(mCurrencySymbol + " " + child.getDiscountedPrice());
			}
			else
			{				
				holder.price2.setText(mCurrencySymbol + " " + child.getInappprice());
			}
			// The coin text is hidden, as in the group row's price-only branch.
			holder.coin2.setVisibility(View.INVISIBLE);
			
		} 
		else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
		{

			// Coin-only child row. Only the title container is widened, and the name keeps its own
			// params.
			holder.name2.setText(child.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			LayoutParams para=(LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			para.weight=3.75f;
			holder.mixllarrowtitle.setLayoutParams(para);
			holder.coinHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);


			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
			{				
				holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.CENTER);
				holder.strikeCoin.setText(child.getCoin());
			}
			else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !(child.getDiscountCoin().equalsIgnoreCase("0")||child.getDiscountCoin().equalsIgnoreCase("0.00")))
			{				
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.CENTER);
				holder.strikeCoin.setText(child.getCoin());
			}
			else
			{
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}

			if(child.getInapptype().equalsIgnoreCase("subscription"))
			{
			    if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
					child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
			    {
				holder.coin2.setText(child.getDiscountedCredits());
			    }
			    else
			    {
				holder.coin2.setText(child.getCoin());
			    }
			}
			else if(child.getInapptype().equalsIgnoreCase("partial"))
			{
			    if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
					   child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
			    {
				holder.coin2.setText(child.getDiscountedCredits());
			    }
			    else
			    {
				holder.coin2.setText(child.getCoin());
			    }
			}
			else if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
					   child.getDiscountTypeCoin().equalsIgnoreCase("Fixed"))
			{
				holder.coin2.setText(child.getDiscountedCredits());
			}
			else
			{
				holder.coin2.setText(child.getCoin());
			}

		}

		// Same purchase flow as the group row's price listener, acting on this child's item and
		// reusing the adapter's single controller.
		holder.price2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
				{
					MePreference.getInstance(context).setPurchaseRequestFrom("price");
					// The purchase source is recorded only in combined modes. In price-only mode
					// the stored value is left as it was.
					if (child.getInapptype().equalsIgnoreCase("partial"))
					{

						String subsDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", child.getDiscountedPrice(), child.getInapptype(), subsDuration, partialDuration, child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
						{
							@Override
							public void finish(String result)
							{

								if (result.equals("skip"))
								{
									// dismissed without buying
								} 
								else if (result.equals("unlock"))
								{
									if (store.equalsIgnoreCase("1"))
									{
										if (MeUtility.getInstance().isNetworkOnline(context))
										{
											iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
										} else
										{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									} else if (store.equalsIgnoreCase("2"))
									{
										// no purchase flow for this store

									} else if (store.equalsIgnoreCase("3"))
									{
										// no purchase flow for this store

									}
								}
							}
						});

						dialog.show();

					} else
					{

						// Direct path: the network is checked before the store code, as in the
						// group row.
						if (MeUtility.getInstance().isNetworkOnline(context))
						{
							if (store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
							} else if (store.equalsIgnoreCase("2"))
							{
								// no purchase flow for this store

							} else if (store.equalsIgnoreCase("3"))
							{
								// no purchase flow for this store

							}
						} else
						{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}
				} 

				
				else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
				{
					if (child.getInapptype().equalsIgnoreCase("partial"))
					{

						String subsDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", child.getDiscountedPrice(), child.getInapptype(), subsDuration, partialDuration, child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
						{
							@Override
							public void finish(String result)
							{

								if (result.equals("skip"))
								{
									// dismissed without buying
								} 
								else if (result.equals("unlock"))
								{
									if (store.equalsIgnoreCase("1"))
									{
										if (MeUtility.getInstance().isNetworkOnline(context))
										{
											iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
										} else
										{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									} else if (store.equalsIgnoreCase("2"))
									{
										// no purchase flow for this store

									} else if (store.equalsIgnoreCase("3"))
									{
										// no purchase flow for this store

									}
								}
							}
						});

						dialog.show();

					} else
					{

						if (MeUtility.getInstance().isNetworkOnline(context))
						{
							if (store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
							} else if (store.equalsIgnoreCase("2"))
							{
								// no purchase flow for this store

							} else if (store.equalsIgnoreCase("3"))
							{
								// no purchase flow for this store

							}
						} else
						{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}
				}
				

			}
		});

		// Same coin flow as the group row's coin listener, acting on this child's item.
		holder.coin2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
				{
					if (MeConstants.IS_ALL)
					{

						if (!MeInappUtility.getInstance().isTableBlank(context, "mepro"))
						{
							if (MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro"))
							{
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins");
							}

						}

						if (!MeInappUtility.getInstance().isTableBlank(context, "mecoin"))
						{
							if (MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin"))
							{
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins", "mecoin");
							}

						}

						if (!MeInappUtility.getInstance().isTableBlank(context, "meshop"))
						{
							if (MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop"))
							{
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins", "meshop");
							}

						}

					} else if (MeConstants.IS_MESHOP_MECOIN)
					{
						// As in the group row, MESHOP_MECOIN records the coin source without
						// looking up any table.
						MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(), "coins");
					}

					String subsDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
					CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(), "0", child.getInapptype(), subsDuration, partialDuration, child.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
					{
						@Override
						public void finish(String result)
						{

							if (result.equals("skip"))
							{
								// dismissed without buying
							} 
							else if (result.equals("unlock"))
							{

								// Same check as the group row: the undiscounted coin count must
								// not exceed the stored balance. Combined modes make no network
								// check.
								int selectedCoins = Integer.parseInt(child.getCoin());
								int availableCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

								if (selectedCoins <= availableCoins)
								{
									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									ExceptionHandler handler = new ExceptionHandler(context);
									try
									{
										handler.startPurchase(child.getId(), manager);

									} catch (PurchaseException e)
									{
										e.printStackTrace();
									}
								} else
								{
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}

							}
						}
					});

					dialog.show();

				} 
				
				else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
				{

					String subsDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
					String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
					CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(), "0", child.getInapptype(), subsDuration, partialDuration, child.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
					{
						@Override
						public void finish(String result)
						{

							if (result.equals("skip"))
							{
								// dismissed without buying
							} 
							else if (result.equals("unlock"))
							{

								int selectedCoins = Integer.parseInt(child.getCoin());
								int availableCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								// The network is checked only after both counts have been parsed,
								// so a bad count throws even when the device is offline.
								if (MeUtility.getInstance().isNetworkOnline(context))
								{
									if (selectedCoins <= availableCoins)
									{
										PurchaseManager manager = new PurchaseManager(context, buyResponse);
										ExceptionHandler handler = new ExceptionHandler(context);
										try
										{
											handler.startPurchase(child.getId(), manager);

										} catch (PurchaseException e)
										{
											e.printStackTrace();
										}
									} else
									{
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								} else
								{
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
							}
						}

					});

					dialog.show();
				}
				
				
			}
		});

		return convertView;
	}

	/**
	 * Children can be selected, so the list view also delivers child click events, in addition to
	 * the price and coin taps.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	/**
	 * Called by IABController when a money purchase completes. The type and token are stored in
	 * preferences before buyResponse is told, so code run from onBuySuccess can read them. The box
	 * id and SKU passed in are what reach the callback, not the boxID field.
	 */
	@Override
	public void onPurchaseSuccess(String inapptype, String MeBoxID, String purchaseSKU, String purchaseToken)
	{
       
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success called here >>>>>>");
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with inappType >>>>>> " + inapptype);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with boxID >>>>>> " + MeBoxID);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with skuID >>>>>> " + purchaseSKU);
		// Only a label is printed for the token, not its value; the type, box id and SKU values
		// are printed.
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with purchaseToken >>>>>>");

		System.out.println("MeChildAdapter.onPurchaseSuccess() inside subscription called here >>>>>>");
		MePreference.getInstance(context).setInappType(inapptype);
		MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		buyResponse.onBuySuccess(MeBoxID, purchaseSKU);

	}

	/**
	 * Errors from the controller are passed straight to buyResponse, and nothing is shown to the
	 * user here.
	 */
	@Override
	public void onPurchaseError(String error)
	{
		buyResponse.onBuyFailure(error);

	}

	/**
	 * The adapter is not an Activity and receives no results itself. The host activity must call
	 * this from its own onActivityResult so the controller can finish a billing flow started by a
	 * price tap.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		iabController.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Views of one group row. The price side and the coin side each have a holder, a struck value
	 * with its own holder, a discount badge with its own holder, and the figure shown. The icon
	 * shows whether the group is expanded.
	 */
	private class ViewHolderFirstChild
	{
		ImageView icon;
		TextView name;
		TextView priceDiscountView;
		TextView strikePrice;
		TextView price;
		TextView coinDiscountView;
		TextView strikeCoin;
		TextView coin;
		LinearLayout priceHolder;
		LinearLayout coinHolder;
		LinearLayout itemHolderLayout;	
		LinearLayout strikeCoinHolder;
		LinearLayout strikePriceHolder;
		LinearLayout mixllarrowtitle;
		LinearLayout coinDiscountHolder;
		LinearLayout priceDiscountHolder;
	}

	/**
	 * Views of one child row. They use the same layout ids as the group row but have no icon, and
	 * the name, price and coin fields carry a 2 suffix.
	 */
	private class ViewHolderSecondChild
	{
		TextView name2;
		TextView priceDiscountView;
		TextView strikePrice;
		TextView price2;
		TextView coinDiscountView;
		TextView strikeCoin;
		TextView coin2;
		LinearLayout priceHolder;
		LinearLayout coinHolder;		
		LinearLayout itemHolderLayout;
		LinearLayout strikeCoinHolder;
		LinearLayout strikePriceHolder;
		LinearLayout mixllarrowtitle;
		LinearLayout coinDiscountHolder;
		LinearLayout priceDiscountHolder;
	}

}
