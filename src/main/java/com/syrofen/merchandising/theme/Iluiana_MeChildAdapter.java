/*
 * Fills a two-level expandable list of purchasable items: each group row is a MeFirstChild and the
 * rows under it are its MeSecondChild entries. Each row shows a price, a coin cost or both,
 * depending on which MeConstants mode flags are set. getGroupView and getChildView inflate a fresh
 * row, fill the labels, strike-through originals and discount badges, and attach click listeners
 * that open a CustomDialog or start a purchase. Price purchases go through the IABController built
 * in the constructor, which reports back to onPurchaseSuccess or onPurchaseError, and these
 * forward to the IBuyResponse. Coin purchases check the stored coin balance and go through
 * PurchaseManager instead.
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
 * Implements IPurchaseResult so that the IABController created in the constructor can report
 * billing outcomes straight back to this adapter.
 */
public class Iluiana_MeChildAdapter extends BaseExpandableListAdapter implements IABController.IPurchaseResult{

	/**
	 * Used for inflating, preferences, toasts, dialogs and the utility singletons. The constructor
	 * also casts it to Activity, so it has to be one.
	 */
	Context context;
	/**
	 * Group rows in display order. A group's position is also its id, and its
	 * getMeShopSecondChilds list supplies the child rows.
	 */
	ArrayList<MeFirstChild> firstChildList;
	/**
	 * Receives the final outcome of both kinds of purchase: billing results are relayed from
	 * onPurchaseSuccess and onPurchaseError, and coin purchases get it through the PurchaseManager
	 * built in the coin listeners.
	 */
	IBuyResponse                buyResponse;
	/**
	 * Id of the item to highlight. A group whose id matches it, ignoring case, gets the selected
	 * background and colored labels; a null value matches no row, because equalsIgnoreCase returns
	 * false for null.
	 */
	private String        boxID;
	LayoutInflater inflater;
	/**
	 * Built once per adapter, so price purchases from every group and child row share this single
	 * controller and its result listener.
	 */
	private IABController iabController;
	/**
	 * Store code, read from MePreference once at construction, so a later change in preferences is
	 * not seen here. In the click handlers only "1" leads to a billing call.
	 */
	private String        store;

	@Override
	public int getGroupCount() {
		return firstChildList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with a null child list counts as having no children. getGroupView then shows the
		// square icon instead of an expand/collapse drawable.
		return firstChildList.get(groupPosition).getMeShopSecondChilds()!=null?firstChildList.get(groupPosition).getMeShopSecondChilds().size():0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return firstChildList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The list isn't null-checked here. getChildrenCount reports 0 for a null list, so the
		// list view asks for no children of such a group.
		return firstChildList.get(groupPosition).getMeShopSecondChilds().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The position doubles as the id. Child ids below are likewise just the child position, so
		// every group has a child with id 0.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * The lint warning is suppressed because rows are inflated with a null parent, so layout
	 * attributes on the row root are not resolved against the list.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// convertView is never reused: every call inflates a new row and a new holder. The
		// visibility and gravity changes below therefore always start from the layout defaults,
		// and nothing carries over from a previously shown item.
		ViewHolderFirstChild holder = new ViewHolderFirstChild();
		View rowView = inflater.inflate(R.layout.houzz_meshop_firstchild_layout_new, null);
		holder.name   			       = (TextView)rowView.findViewById(R.id.title);
		holder.priceDiscountView   	   = (TextView)rowView.findViewById(R.id.price_discount_view);
		holder.strikePrice             = (TextView)rowView.findViewById(R.id.strikePrices);
		holder.price                   = (TextView)rowView.findViewById(R.id.price);
		holder.coinDiscountView   	   = (TextView)rowView.findViewById(R.id.coin_discount_view);
		holder.strikeCoin              = (TextView)rowView.findViewById(R.id.strikeCoins);
		holder.coin                    = (TextView)rowView.findViewById(R.id.coin);
		holder.icon                    = (ImageView)rowView.findViewById(R.id.icon);
		holder.priceHolder	    	   = (LinearLayout)rowView.findViewById(R.id.price_holder);
		holder.coinHolder	       	   = (LinearLayout)rowView.findViewById(R.id.coins_holder);
		holder.itemHolderLayout 	   = (LinearLayout)rowView.findViewById(R.id.item_holder);
		holder.strikeCoinHolder 	   = (LinearLayout)rowView.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder 	   = (LinearLayout)rowView.findViewById(R.id.strikePriceHolder);
		holder.mixllarrowtitle 	       = (LinearLayout)rowView.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder 	   = (LinearLayout)rowView.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder 	   = (LinearLayout)rowView.findViewById(R.id.price_discount_holder);

		// The holder is attached as the row's tag, which keeps the looked-up views with the row
		// they belong to.
		rowView.setTag(holder);

		// Final so the click listeners created below can capture this item and use its id, type
		// and prices when tapped.
		final MeFirstChild child=(MeFirstChild)getGroup(groupPosition);

		MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
		MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());

		// Mode selection: the combined coin-and-price mode is checked first, then price-only, then
		// coin-only. With none of these flags set, the row keeps the layout's default texts and
		// gets only the highlight and icon handling further down.
		if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
			// In the combined mode, an empty "meshop" table makes the row coin-only, like the
			// IS_MECOIN branch. Otherwise both the price and the coin columns are filled.
			boolean isTableBlank =  MeInappUtility.getInstance().isTableBlank(context,"meshop");

			if(isTableBlank) {

				holder.name.setText(child.getName());
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				// The title area's weight is raised to 3.75 to take the space of the hidden price
				// column. The same params object is then applied to the name view too.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
				layoutParams.weight = 3.75f;
				holder.mixllarrowtitle.setLayoutParams(layoutParams);
				holder.name.setLayoutParams(layoutParams);
				holder.coin.setGravity(Gravity.CENTER);

				// for coins
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					// Percentage coin discount: the badge shows the raw discount text with "%",
					// and the struck-through label shows the undiscounted coin count. Only "0" and
					// "0.00" count as no discount, so a value such as "0.0" still takes this
					// branch.
					holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());

				}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					// Fixed coin discount uses the same layout, but the badge shows the discount
					// amount without a percent sign.
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());
				}else {
					// With no coin discount, the strike label is removed. The badge is made
					// INVISIBLE rather than GONE, so it keeps its space and the columns stay
					// aligned, and its text is cleared.
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
				}

				// All three inapp types pick the coin label the same way: discounted credits when
				// the coin discount type is Percentage or Fixed, the plain coin count otherwise.
				// This tests the type, not the amount, so a Percentage type with discount "0"
				// still shows getDiscountedCredits.
				if(child.getInapptype().equalsIgnoreCase("subscription")) {

					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
							child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

						holder.coin.setText(child.getDiscountedCredits());
					}else {
						holder.coin.setText(child.getCoin());
					}

				}else if(child.getInapptype().equalsIgnoreCase("partial")){

					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
							child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

						holder.coin.setText(child.getDiscountedCredits());
					}else {
						holder.coin.setText(child.getCoin());
					}

				}else{
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
							child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

						holder.coin.setText(child.getDiscountedCredits());
					}else {
						holder.coin.setText(child.getCoin());
					}
				}
			}else{

				// Price and coin are both shown here. The currency symbol is looked up by item id
				// and prefixed to every price string in this branch.
				holder.name.setText(child.getName());
				String currencySigns =MeInappUtility.getInstance().getCurrencySymbol(context,child.getId());
				// Float.parseFloat throws for a null or non-numeric discount price, so this string
				// has to be numeric even when no discount applies. The cast truncates for the
				// badge: "12.75" parses to 12.75f, becomes 12 and is shown as "12%".
				float discountFloat=Float.parseFloat(child.getDiscountPrice());
				int discountInt=(int)discountFloat;

				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					// The struck-through original is the symbol and inapp price with no space
					// between them, while the main price label below puts a space after the
					// symbol.
					holder.strikePrice.setText(currencySigns+child.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(discountInt)+"%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

				}else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(currencySigns+child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}

				// Decides which strike-through survives. If only the price is discounted (price
				// discount nonzero, coin discount "0" or "0.00"), the coin strike holder is
				// removed and the coin column is bottom-aligned. In every other case the price
				// strike label and its badge are hidden.
				if(!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00") &&
						(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00"))) {

					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}else {
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// A null or "0" inapp price hides the price label. It stays INVISIBLE, so the
				// column keeps its width.
				if(child.getInappprice()!=null && !child.getInappprice().equalsIgnoreCase("0")) {

					// As with coins, each inapp type uses the discounted price when the price
					// discount type is Percentage or Fixed, and the list price otherwise.
					if (child.getInapptype().equalsIgnoreCase("subscription")) {

						if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

							holder.price.setText(currencySigns + " "+child.getDiscountedPrice());
						}else {
							holder.price.setText(currencySigns + " " + child.getInappprice());
						}

					} else if (child.getInapptype().equalsIgnoreCase("partial")) {

						if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

							holder.price.setText(currencySigns + " "+child.getDiscountedPrice());
						}else {
							holder.price.setText(currencySigns+" "+child.getInappprice());
						}

					} else {

						if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

							holder.price.setText(currencySigns + " "+child.getDiscountedPrice());
						}else {
							holder.price.setText(currencySigns+" "+child.getInappprice());
						}
					}
				}else{

					holder.price.setVisibility(View.INVISIBLE);
				}

				// for coins
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){

					// The coin strike-through and badge are filled again for the combined row,
					// with the same Percentage and Fixed rules as the coin-only branch.
					holder.strikeCoin.setText(child.getCoin());
					holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

				}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")  && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){

					holder.strikeCoin.setText(child.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				// && binds tighter than ||, so this reads as (price discount nonzero) OR coin
				// discount is "0" OR coin discount is "0.00". With price discount "0" and coin
				// discount "5", all three are false, so the else branch removes the price strike
				// holder and the coin strike-through stays. With price "10" and coin "5", the
				// first branch hides the coin strike-through.
				if(!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00") ||
						child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) {

					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}else {
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// A null or "0" coin cost hides the coin label but keeps its space. Otherwise the
				// label is centered and filled by the same type and discount rules as above.
				if(child.getCoin()!=null && !child.getCoin().equalsIgnoreCase("0")) {

					holder.coin.setGravity(Gravity.CENTER);
					if(child.getInapptype().equalsIgnoreCase("subscription")){
						if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

							holder.coin.setText(child.getDiscountedCredits());
						}else {
							holder.coin.setText(child.getCoin());
						}
					}else if(child.getInapptype().equalsIgnoreCase("partial")){
						if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

							holder.coin.setText(child.getDiscountedCredits());
						}else {
							holder.coin.setText(child.getCoin());
						}
					}else{
						if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

							holder.coin.setText(child.getDiscountedCredits());
						}else {
							holder.coin.setText(child.getCoin());
						}
					}

				}else{
					holder.coin.setVisibility(View.INVISIBLE);
				}
			}

		}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){

			// Price-only mode: both coin holders are removed entirely (GONE), and the coin label
			// is made INVISIBLE at the end of the branch.
			String currencySigns =MeInappUtility.getInstance().getCurrencySymbol(context,child.getId());
			holder.name.setText(child.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			layoutParams.weight = 3.75f;
			holder.mixllarrowtitle.setLayoutParams(layoutParams);
			holder.name.setLayoutParams(layoutParams);
			// Same parse as in the combined branch, so a non-numeric discount price throws here as
			// well.
			float discountFloat=Float.parseFloat(child.getDiscountPrice());
			int discountInt=(int)discountFloat;

			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(currencySigns+child.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(discountInt)+"%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			}else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(currencySigns+child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}else {
				// Unlike the combined branch, the no-discount case is handled directly here: the
				// strike price is removed and the badge is hidden.
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			if(child.getInapptype().equalsIgnoreCase("subscription")) {

				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

					holder.price.setText(currencySigns + " " + child.getDiscountedPrice());
				}else {
					holder.price.setText(currencySigns+" "+child.getInappprice());
				}

			}else if(child.getInapptype().equalsIgnoreCase("partial")){

				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

					holder.price.setText(currencySigns + " "+child.getDiscountedPrice());
				}else {
					holder.price.setText(currencySigns+" "+child.getInappprice());
				}

			}else {
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

					holder.price.setText(currencySigns + " "+child.getDiscountedPrice());
				}else {
					holder.price.setText(currencySigns+" "+child.getInappprice());
				}
			}
			// The coin label is hidden but not removed, and its click listener below is still
			// attached.
			holder.coin.setVisibility(View.INVISIBLE);

		} else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){

			// Coin-only mode mirrors the blank-table case of the combined mode. It hides the price
			// column, widens the title and fills only the coin strike-through, badge and label.
			holder.name.setText(child.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			layoutParams2.weight = 3.75f;
			holder.mixllarrowtitle.setLayoutParams(layoutParams2);
			holder.name.setLayoutParams(layoutParams2);
			holder.coin.setGravity(Gravity.CENTER);

			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){

				holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());

			}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")  && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){

				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			}else {
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}

			if(child.getInapptype().equalsIgnoreCase("subscription")) {

				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

					holder.coin.setText(child.getDiscountedCredits());
				}else {
					holder.coin.setText(child.getCoin());
				}

			}else if(child.getInapptype().equalsIgnoreCase("partial")){

				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

					holder.coin.setText(child.getDiscountedCredits());
				}else {
					holder.coin.setText(child.getCoin());
				}

			}else{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

					holder.coin.setText(child.getDiscountedCredits());
				}else {
					holder.coin.setText(child.getCoin());
				}
			}

		}

		// Highlight for the item matching boxID. The padding exposes the selected background as a
		// border, and only the labels of the active mode get the colored background with white
		// text.
		if(child.getId().equalsIgnoreCase(boxID)){

			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context, holder.itemHolderLayout);
			// setPadding takes pixels, so this border does not scale with screen density.
			holder.itemHolderLayout.setPadding(4, 4, 4, 4);

			if(MeConstants.IS_MECOIN ||MeConstants.IS_MEPRO_MECOIN){
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
			}
			else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			}else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			}
		}

		// The icon is a square when the group has no children; otherwise it is one of two
		// drawables chosen by the isExpanded flag the list passes in.
		if (getChildrenCount(groupPosition) == 0)holder.icon.setImageResource(R.drawable.square);
		else holder.icon.setImageResource(isExpanded?R.drawable.rectangle_2:R.drawable.rectangle_1);


		// A price tap starts a real-money purchase. Only the combined and price-only modes have a
		// branch here, so in coin-only mode the tap does nothing.
		holder.price.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {

					// Records in preferences that this purchase came from the price column. The
					// price-only branch below does not set this.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");

					// Partial items first ask for confirmation in a CustomDialog. The dialog gets
					// coin "0", the discounted price and both duration texts. Other types go
					// straight to the network and store checks.
					if(child.getInapptype().equalsIgnoreCase("partial")) {

						String subscribedDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						String partialDuration    = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());

						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", child.getDiscountedPrice(),
								child.getInapptype(),subscribedDuration,partialDuration,child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {

								// Only "unlock" proceeds. "skip" and any other result do nothing.
								if (result.equals("skip")) {


								}else if(result.equals("unlock")) {

									// Only store "1" calls the billing controller; "2" and "3"
									// have empty branches, and other values match none. Here the
									// network is checked after the store, while the non-partial
									// path checks it first. With store "2" while offline, the
									// no-connection toast therefore appears only on the
									// non-partial path.
									if (store.equalsIgnoreCase("1")) {

										if (MeUtility.getInstance().isNetworkOnline(context)) {

											// onBuyClicked gets the item id, its inapp product id
											// and its type. The outcome comes back later through
											// onPurchaseSuccess or onPurchaseError.
											iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());

										} else {
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}

									} else if (store.equalsIgnoreCase("2")) {

									} else if (store.equalsIgnoreCase("3")) {
									}
								}

							}
						});

						// The dialog is shown only after its callback is set, so the result always
						// reaches the handler above.
						dialog.show();

					}else {

						if (MeUtility.getInstance().isNetworkOnline(context)) {

							if (store.equalsIgnoreCase("1")) {

								iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());

							} else if (store.equalsIgnoreCase("2")) {

							} else if (store.equalsIgnoreCase("3")) {

							}
						} else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}

				}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){

					// Price-only mode uses the same dialog and store rules, but reads the
					// durations through the MeCoin lookups instead of the MeTempData ones, and
					// does not record the purchase source.
					if (child.getInapptype().equalsIgnoreCase("partial")) {

						String subscribedDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						String partialDuration    = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());

						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", child.getDiscountedPrice(),
								child.getInapptype(),subscribedDuration,partialDuration,child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {

								if (result.equals("skip")) {

								}else if(result.equals("unlock")) {

									if (store.equalsIgnoreCase("1")) {

										if (MeUtility.getInstance().isNetworkOnline(context)) {

											iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());

										} else {
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}

									} else if (store.equalsIgnoreCase("2")) {

									} else if (store.equalsIgnoreCase("3")) {

									}
								}
							}
						});

						dialog.show();

					}else {

						if (MeUtility.getInstance().isNetworkOnline(context)) {

							if (store.equalsIgnoreCase("1")) {

								iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());

							} else if (store.equalsIgnoreCase("2")) {

							} else if (store.equalsIgnoreCase("3")) {

							}
						} else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// A coin tap spends stored coins instead of going through billing. Every coin purchase is
		// confirmed in a CustomDialog that shows the discounted credits, with price "0".
		holder.coin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				CustomDialog subscribedDialog = null;

				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {

					// In IS_ALL mode, the purchase source "coins" is recorded for each of the
					// "mepro", "mecoin" and "meshop" tables that is non-empty and contains this
					// id, so one item can be marked in several tables.
					if(MeConstants.IS_ALL){

						if(!MeInappUtility.getInstance().isTableBlank(context,"mepro")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro")) {

							ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins");
						}

						if(!MeInappUtility.getInstance().isTableBlank(context,"mecoin")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin")) {

							ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins", "mecoin");
						}
						if(!MeInappUtility.getInstance().isTableBlank(context,"meshop")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop")) {

							ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins", "meshop");
						}
					}else if(MeConstants.IS_MESHOP_MECOIN){
						// The combined mode without IS_ALL records the source through
						// MeInappUtility instead of ProUtility.
						MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(), "coins");
					}


					String subscribedDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String partialDuration    = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());

					// The arguments mirror the price dialog but are swapped: the discounted
					// credits fill the coin slot, and "0" fills the price slot.
					subscribedDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(),"0",
							child.getInapptype(),subscribedDuration,partialDuration,child.getId());
					subscribedDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {

							if(result.equals("skip")){

							}else if(result.equals("unlock")) {


								// Both counts go through Integer.parseInt, which throws
								// NumberFormatException on null, empty or non-numeric text. The
								// balance is compared with getCoin, not getDiscountedCredits. With
								// coin "50", the purchase starts for a stored total of "50" or
								// more, and the insufficient-credits toast appears for "40".
								int i_Coin = Integer.parseInt(child.getCoin());

								int totalCoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

								if (i_Coin <= totalCoin) {

									// A new PurchaseManager and ExceptionHandler are built for
									// each confirmed tap, and buyResponse receives the result. A
									// PurchaseException is only printed to the stack trace here.
									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									ExceptionHandler exceptionHandler = new ExceptionHandler(context);
									try {
										exceptionHandler.startPurchase(child.getId(), manager);

									} catch (PurchaseException e) {
										e.printStackTrace();
									}

								} else {
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}else if( MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){

					// Coin-only mode reads durations through the MeCoin lookups and also requires
					// a network connection before checking the balance. The combined branch above
					// makes no connectivity check for coin purchases.
					String subscribedDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
					String partialDuration    = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());

					subscribedDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(),"0",
							child.getInapptype(),subscribedDuration,partialDuration,child.getId());
					subscribedDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {

							if(result.equals("skip")){

							}else if(result.equals("unlock")) {


								int i_Coin = Integer.parseInt(child.getCoin());

								int totalCoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

								if (MeUtility.getInstance().isNetworkOnline(context)) {

									if (i_Coin <= totalCoin) {

										PurchaseManager manager = new PurchaseManager(context, buyResponse);
										ExceptionHandler exceptionHandler = new ExceptionHandler(context);
										try {
											exceptionHandler.startPurchase(child.getId(), manager);

										} catch (PurchaseException e) {
											e.printStackTrace();
										}

									} else {
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}
				// Shows the dialog built by whichever mode branch ran. The purchase itself happens
				// only in that dialog's finish callback.
				subscribedDialog.show();
			}
		});


		return rowView;
	}

	/**
	 * Child rows follow the same mode rules as group rows but use the second-child layout and
	 * holder. They get no expand icon and no boxID highlight.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolderSecondChild holder = new ViewHolderSecondChild();
		View rowView = inflater.inflate(R.layout.houzz_meshop_secondchild_layout_new, null);
		holder.name2      			 = (TextView)rowView.findViewById(R.id.title);
		holder.priceDiscountView     = (TextView)rowView.findViewById(R.id.price_discount_view);
		holder.strikePrice           = (TextView)rowView.findViewById(R.id.strikePrices);
		holder.price2                = (TextView)rowView.findViewById(R.id.price);
		holder.coinDiscountView      = (TextView)rowView.findViewById(R.id.coin_discount_view);
		holder.strikeCoin            = (TextView)rowView.findViewById(R.id.strikeCoins);
		holder.coin2                 = (TextView)rowView.findViewById(R.id.coin);
		holder.priceHolder           = (LinearLayout)rowView.findViewById(R.id.price_holder);
		holder.coinHolder            = (LinearLayout)rowView.findViewById(R.id.coins_holder);
		holder.itemHolderLayout      = (LinearLayout)rowView.findViewById(R.id.item_holder);
		holder.strikeCoinHolder      = (LinearLayout)rowView.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder     = (LinearLayout)rowView.findViewById(R.id.strikePriceHolder);
		holder.mixllarrowtitle       = (LinearLayout)rowView.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder    = (LinearLayout)rowView.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder   = (LinearLayout)rowView.findViewById(R.id.price_discount_holder);

		rowView.setTag(holder);

		final MeSecondChild child=(MeSecondChild)getChild(groupPosition, childPosition);

		if(MeConstants.IS_MESHOP_MECOIN ||MeConstants.IS_ALL){

			boolean isTableBlank =  MeInappUtility.getInstance().isTableBlank(context,"meshop");

			// An empty "meshop" table again turns the combined mode into a coin-only row for this
			// child.
			if(isTableBlank) {

				holder.name2.setText(child.getName());
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
				layoutParams.weight = 3.75f;
				// Only the title container's weight changes here. Unlike the group row, the name
				// view's layout params are left alone.
				holder.mixllarrowtitle.setLayoutParams(layoutParams);

				// for coins
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());

				}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(child.getCoin());
				}else {
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
				}

				MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
				MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());

				if(child.getInapptype().equalsIgnoreCase("subscription")) {

					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
							child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

						holder.coin2.setText(child.getDiscountedCredits());
					}else {
						holder.coin2.setText(child.getCoin());
					}

				}else if(child.getInapptype().equalsIgnoreCase("partial")){

					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
							child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

						holder.coin2.setText(child.getDiscountedCredits());
					}else {
						holder.coin2.setText(child.getCoin());
					}

				}else{
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
							child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

						holder.coin2.setText(child.getDiscountedCredits());
					}else {
						holder.coin2.setText(child.getCoin());
					}
				}
			}else{

				// Price and coin are both shown for the child, with the same parsing,
				// strike-through and badge rules as the combined group row.
				holder.name2.setText(child.getName());
				String currencySigns =MeInappUtility.getInstance().getCurrencySymbol(context,child.getId());
				float discountFloat=Float.parseFloat(child.getDiscountPrice());
				int discountInt=(int)discountFloat;

				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(currencySigns+child.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(discountInt)+"%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

				}else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(currencySigns+child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}

				// Same choice as in the group row: a price-only discount removes the coin strike
				// holder, and any other combination hides the price strike label and badge.
				if(!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00") &&
						(child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00"))) {

					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}else {
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				if(child.getInappprice()!=null && !child.getInappprice().equalsIgnoreCase("0")) {

					// In this branch the child's price label is centered, which the group's
					// combined branch does not do.
					holder.price2.setGravity(Gravity.CENTER);
					if (child.getInapptype().equalsIgnoreCase("subscription")) {

						if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

							holder.price2.setText(currencySigns + " "+child.getDiscountedPrice());
						}else {
							holder.price2.setText(currencySigns + " " + child.getInappprice());
						}

					} else if (child.getInapptype().equalsIgnoreCase("partial")) {

						if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

							holder.price2.setText(currencySigns + " "+child.getDiscountedPrice());
						}else {
							holder.price2.setText(currencySigns+" "+child.getInappprice());
						}

					} else {

						if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

							holder.price2.setText(currencySigns + " "+child.getDiscountedPrice());
						}else {
							holder.price2.setText(currencySigns+" "+child.getInappprice());
						}
					}
				}else{

					holder.price2.setVisibility(View.INVISIBLE);
				}

				// for coins
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){

					holder.strikeCoin.setText(child.getCoin());
					holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

				}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")  && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){

					holder.strikeCoin.setText(child.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(child.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				// The same operator grouping as in the group row applies: (price discount nonzero)
				// OR coin discount "0" OR coin discount "0.00".
				if(!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00") ||
						child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) {

					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}else {
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}
				if(child.getCoin()!=null && !child.getCoin().equalsIgnoreCase("0")) {

					if(child.getInapptype().equalsIgnoreCase("subscription")){
						if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

							holder.coin2.setText(child.getDiscountedCredits());
						}else {
							holder.coin2.setText(child.getCoin());
						}
					}else if(child.getInapptype().equalsIgnoreCase("partial")){
						if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

							holder.coin2.setText(child.getDiscountedCredits());
						}else {
							holder.coin2.setText(child.getCoin());
						}
					}else{
						if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
								child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

							holder.coin2.setText(child.getDiscountedCredits());
						}else {
							holder.coin2.setText(child.getCoin());
						}
					}

				}else{
					holder.coin2.setVisibility(View.INVISIBLE);
				}
			}

		} else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){

			// Price-only child rows remove both coin holders, center the price label and set the
			// name's params together with the title container's.
			String currencySigns =MeInappUtility.getInstance().getCurrencySymbol(context,child.getId());
			holder.name2.setText(child.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			layoutParams.weight = 3.75f;
			holder.mixllarrowtitle.setLayoutParams(layoutParams);
			holder.name2.setLayoutParams(layoutParams);
			holder.price2.setGravity(Gravity.CENTER);
			float discountFloat=Float.parseFloat(child.getDiscountPrice());
			int discountInt=(int)discountFloat;

			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(currencySigns+child.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(discountInt)+"%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			}else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(currencySigns+child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}else {
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
			MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());

			if(child.getInapptype().equalsIgnoreCase("subscription")) {

				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

					holder.price2.setText(currencySigns + " " +child.getDiscountedPrice());
				}else {
					holder.price2.setText(currencySigns+" "+child.getInappprice());
				}

			}else if(child.getInapptype().equalsIgnoreCase("partial")){

				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

					holder.price2.setText(currencySigns + " " +child.getDiscountedPrice());
				}else {
					holder.price2.setText(currencySigns+" "+child.getInappprice());
				}

			}else {
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

					holder.price2.setText(currencySigns + " " +child.getDiscountedPrice());
				}else {
					holder.price2.setText(currencySigns+" "+child.getInappprice());
				}
			}

			// The coin label is hidden but still gets the coin listener below.
			holder.coin2.setVisibility(View.INVISIBLE);

		}else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){

			// Coin-only child rows hide the price column and widen the title container, but leave
			// the name view's params unchanged.
			holder.name2.setText(child.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			layoutParams5.weight = 3.75f;
			holder.mixllarrowtitle.setLayoutParams(layoutParams5);

			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){

				holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());

			}else if(child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")  && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")){

				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			}else {
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}

			if(child.getInapptype().equalsIgnoreCase("subscription")) {

				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

					holder.coin2.setText(child.getDiscountedCredits());
				}else {
					holder.coin2.setText(child.getCoin());
				}

			}else if(child.getInapptype().equalsIgnoreCase("partial")){

				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

					holder.coin2.setText(child.getDiscountedCredits());
				}else {
					holder.coin2.setText(child.getCoin());
				}

			}else{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") ||
						child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

					holder.coin2.setText(child.getDiscountedCredits());
				}else {
					holder.coin2.setText(child.getCoin());
				}
			}

		}

		// Same price purchase flow as the group listener, applied to this child's id, inapp id and
		// type.
		holder.price2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {

					// In the combined mode the "price" request source is recorded before either
					// path, just as for group rows.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");

					if (child.getInapptype().equalsIgnoreCase("partial")) {

						String subscribedDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());

						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", child.getDiscountedPrice(),
								child.getInapptype(), subscribedDuration, partialDuration, child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {

								if (result.equals("skip")) {


								} else if (result.equals("unlock")) {

									if (store.equalsIgnoreCase("1")) {

										if (MeUtility.getInstance().isNetworkOnline(context)) {

											iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());

										} else {
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}

									} else if (store.equalsIgnoreCase("2")) {
									} else if (store.equalsIgnoreCase("3")) {

									}
								}

							}
						});
						dialog.show();
					} else {
						if (MeUtility.getInstance().isNetworkOnline(context)) {
							if (store.equalsIgnoreCase("1")) {
								iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());

							} else if (store.equalsIgnoreCase("2")) {

							} else if (store.equalsIgnoreCase("3")) {

							}
						} else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}
				}
				else if(MeConstants.IS_MESHOP||MeConstants.IS_MEPRO_MESHOP) {

					// Price-only mode again takes the durations from the MeCoin lookups and skips
					// the request-source preference.
					if (child.getInapptype().equalsIgnoreCase("partial")) {

						String subscribedDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());

						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", child.getDiscountedPrice(),
								child.getInapptype(), subscribedDuration, partialDuration, child.getId());

						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {

								if (result.equals("skip")) {


								} else if (result.equals("unlock")) {

									if (store.equalsIgnoreCase("1")) {

										if (MeUtility.getInstance().isNetworkOnline(context)) {

											iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());

										} else {
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}

									} else if (store.equalsIgnoreCase("2")) {
									} else if (store.equalsIgnoreCase("3")) {

									}
								}
							}
						});

						dialog.show();

					} else {
						if (MeUtility.getInstance().isNetworkOnline(context)) {
							if (store.equalsIgnoreCase("1")) {
								iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());

							} else if (store.equalsIgnoreCase("2")) {

							} else if (store.equalsIgnoreCase("3")) {

							}
						} else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}
				}

			}
		});

		// Same coin purchase flow as the group listener, applied to the child item.
		holder.coin2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				CustomDialog subscribedDialog = null;

				if(MeConstants.IS_MESHOP_MECOIN ||MeConstants.IS_ALL){

					// The source is recorded for every matching non-empty table, as for group
					// rows, before the confirmation dialog is built.
					if(MeConstants.IS_ALL){

						if(!MeInappUtility.getInstance().isTableBlank(context,"mepro")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro")) {

							ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins");
						}

						if(!MeInappUtility.getInstance().isTableBlank(context,"mecoin")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin")) {

							ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins", "mecoin");
						}
						if(!MeInappUtility.getInstance().isTableBlank(context,"meshop")
								&& MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop")) {

							ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins", "meshop");
						}
					}else if(MeConstants.IS_MESHOP_MECOIN){
						MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(), "coins");
					}

					String subscribedDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String partialDuration    = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());

					subscribedDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(),"0",
							child.getInapptype(),subscribedDuration,partialDuration,child.getId());
					subscribedDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {

							if(result.equals("skip")){

							}else if(result.equals("unlock")) {

								// The cost is compared with the balance as in the group row;
								// non-numeric strings throw NumberFormatException.
								int i_Coin = Integer.parseInt(child.getCoin());

								int totalCoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

								if (i_Coin <= totalCoin) {

									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									ExceptionHandler exceptionHandler = new ExceptionHandler(context);
									try {
										exceptionHandler.startPurchase(child.getId(), manager);

									} catch (PurchaseException e) {
										e.printStackTrace();
									}

								} else {
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}else if(MeConstants.IS_MECOIN||MeConstants.IS_MEPRO_MECOIN) {

					String subscribedDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
					String partialDuration    = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());

					subscribedDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(),"0",
							child.getInapptype(),subscribedDuration,partialDuration,child.getId());
					subscribedDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {

							if(result.equals("skip")){

							}else if(result.equals("unlock")) {

								int i_Coin = Integer.parseInt(child.getCoin());

								int totalCoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

								// The coin-only child path checks the connection before the
								// balance, like the coin-only group path.
								if (MeUtility.getInstance().isNetworkOnline(context)) {

									if (i_Coin <= totalCoin) {

										PurchaseManager manager = new PurchaseManager(context, buyResponse);
										ExceptionHandler exceptionHandler = new ExceptionHandler(context);
										try {
											exceptionHandler.startPurchase(child.getId(), manager);

										} catch (PurchaseException e) {
											e.printStackTrace();
										}

									} else {
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}
				// Shows whichever dialog the mode branch built. Nothing is bought until that
				// dialog reports "unlock".
				subscribedDialog.show();
			}
		});

		return rowView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * The order matters: store is read before initiateInAppStore uses it, and the controller
	 * exists before setPurchaseResult registers this adapter as its listener. The context is cast
	 * to Activity, so any other Context type throws ClassCastException.
	 */
	public  Iluiana_MeChildAdapter(Context context, ArrayList<MeFirstChild> firstChildList, IBuyResponse buyResponse, String boxId) {

		this.context       = context;
		this .store        = MePreference.getInstance(context).getStore();
		this .buyResponse  = buyResponse;
		this .boxID        = boxId;
		this. firstChildList = firstChildList;
		this .iabController = new IABController((Activity) this.context);
		this .inflater      = LayoutInflater.from(this.context);
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);
	}

	public Iluiana_MeChildAdapter(Context context) {
	}

	/**
	 * Called by IABController after a successful billing purchase. The inapp type and token are
	 * stored in MePreference before buyResponse is told, so preferences already hold them when
	 * onBuySuccess runs. The token value itself is not printed.
	 */
	@Override
	public void onPurchaseSuccess(String inappType, String boxId, String skuId, String token) {

		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success called here >>>>>>");
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with inappType >>>>>> "+inappType);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with boxID >>>>>> "+boxId);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with skuID >>>>>> "+skuId);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with purchaseToken >>>>>>");
		System.out.println("MeChildAdapter.onPurchaseSuccess() inside subscription called here >>>>>>");

		MePreference.getInstance(context).setInappType(inappType);
		MePreference.getInstance(context).setPurchaseToken(token);

		// Forwards the box and SKU ids; the token reaches other code only through MePreference.
		buyResponse.onBuySuccess(boxId, skuId);
	}

	/**
	 * Billing errors pass the message straight to buyResponse, with no UI of their own here.
	 */
	@Override
	public void onPurchaseError(String msg) {
		buyResponse.onBuyFailure(msg);
	}

	/**
	 * The adapter is not an Activity and gets no activity results itself, so the host Activity has
	 * to forward its own onActivityResult here for the controller to receive billing results.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){

		iabController.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Views of one group row, looked up once per inflated row in getGroupView. Only this holder
	 * has the expand icon.
	 */
	private class ViewHolderFirstChild{

		TextView name;
		TextView strikePrice,coin,price,strikeCoin ,priceDiscountView,coinDiscountView;
		ImageView  icon;
		LinearLayout priceHolder,coinHolder,strikeCoinHolder,strikePriceHolder,itemHolderLayout,mixllarrowtitle,coinDiscountHolder,priceDiscountHolder;
	}

	/**
	 * Child-row counterpart, with name2, price2 and coin2 in place of the group names and no icon
	 * field.
	 */
	private class  ViewHolderSecondChild{
		TextView name2;
		TextView price2,coin2,strikeCoin ,priceDiscountView,coinDiscountView,strikePrice;
		LinearLayout coinHolder,priceHolder,strikeCoinHolder,strikePriceHolder;
		LinearLayout itemHolderLayout,mixllarrowtitle,coinDiscountHolder,priceDiscountHolder;
	}
}
