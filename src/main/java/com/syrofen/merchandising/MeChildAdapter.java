/*
 * Drives a two-level expandable list of purchasable items: groups are MeFirstChild objects and
 * children are their MeSecondChild entries. Each row shows a price button, a coin button or both,
 * chosen by the MeConstants mode flags and by whether the "meshop" table is blank. Price taps
 * reach IABController.onBuyClicked only when the stored store value is "1", and "partial" items
 * first pass through a CustomDialog. Coin taps open a CustomDialog and, on "unlock", check the
 * item's coins against MePreference's total before ExceptionHandler and PurchaseManager start the
 * purchase. Billing results return through the IPurchaseResult callbacks to the IBuyResponse, and
 * the host activity must forward onActivityResult here.
 */
package com.syrofen.merchandising;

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
 * The class is both the list adapter and the IABController purchase-result listener. A billing
 * flow started from a price tap therefore reports back to this same instance, which relays the
 * outcome to buyResponse.
 */
public class MeChildAdapter extends BaseExpandableListAdapter implements IABController.IPurchaseResult
{
	/**
	 * Must be an Activity, because the constructor casts it for IABController. It also backs every
	 * toast, preference lookup, dialog and string read in the click handlers.
	 */
	Context context;
	/**
	 * Group data, held by reference rather than copied. Its size is the group count, and each
	 * entry's getMeShopSecondChilds list supplies that group's children; the list may be null for
	 * a group with none.
	 */
	ArrayList<MeFirstChild> firstChildList;

	/**
	 * Built from the constructor's context and used to inflate a new row layout for every group
	 * and child view.
	 */
	LayoutInflater inflater;

	/**
	 * Store code read from MePreference once, in the constructor, and handed to IABController.
	 * Click handlers compare it with "1", "2" and "3", and only "1" leads to onBuyClicked. A later
	 * change to the preference is not seen by this instance.
	 */
	private String store;
	/**
	 * Created and initialised in the constructor. Price taps call onBuyClicked on it, and
	 * onActivityResult is forwarded to it.
	 */
	private IABController iabController;
	/**
	 * Receives onBuySuccess and onBuyFailure from the billing callbacks below. It is also handed
	 * to every PurchaseManager created for a coin purchase.
	 */
	IBuyResponse buyResponse;
	/**
	 * Id of the group to highlight. getGroupView compares each group id with it, ignoring case,
	 * and a null value matches no group.
	 */
	private String boxID;

	/**
	 * Assigns nothing, so every field keeps its default null. getGroupCount, getChild and both
	 * view methods read firstChildList or inflater, so a working adapter needs the four-argument
	 * constructor.
	 */
	public MeChildAdapter(Context c) {
	}

	/**
	 * Stores the list, the callback and the highlighted id before any billing setup. boxId may be
	 * null, which only turns off highlighting.
	 */
	public MeChildAdapter(Context c, ArrayList<MeFirstChild> list, IBuyResponse res, String boxId) {

		this.context = c;
		this.firstChildList = list;
		this.buyResponse = res;
		this.boxID = boxId;

		// The cast throws ClassCastException if c is not an Activity, so an application context
		// cannot be passed here.
		this.iabController = new IABController((Activity) context);
		this.store = MePreference.getInstance(context).getStore();

		inflater = LayoutInflater.from(c);

		// The store is initiated before this adapter is registered as the result listener.
		// Purchase results can reach onPurchaseSuccess and onPurchaseError only once that
		// registration, just below, has run.
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(MeChildAdapter.this);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// There is no null check here, unlike in getChildrenCount. Callers must keep childPosition
		// below getChildrenCount(groupPosition), which the list widget does.
		return firstChildList.get(groupPosition).getMeShopSecondChilds().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// The position is the id, so ids are unique only within one group and shift when that
		// group's list is reordered.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// A null child list counts as zero children. That also makes getGroupView show the square
		// icon for the group.
		return firstChildList.get(groupPosition).getMeShopSecondChilds() != null
				? firstChildList.get(groupPosition).getMeShopSecondChilds().size() : 0;
	}

	/**
	 * Builds one child row. It picks which of the price and coin buttons to show, fills the
	 * strike-through and discount badges, then attaches click handlers that start the matching
	 * purchase flow for this child.
	 */
	@Override
	@SuppressLint("InflateParams")
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View row, ViewGroup parent)
	{
		ViewHolderSecondChild holder = null;
		View v = null;

		// a new row is inflated on every call, the recycled view is not reused
		holder = new ViewHolderSecondChild();

		v = inflater.inflate(R.layout.meshop_secondchild_layout_new, null);

		holder.name2 = v.findViewById(R.id.title);
		holder.priceDiscountView  = v.findViewById(R.id.price_discount_view);
        holder.strikePrice = v.findViewById(R.id.strikePrices);
		holder.price2 = v.findViewById(R.id.price);
		holder.coinDiscountView  = v.findViewById(R.id.coin_discount_view);
        holder.strikeCoin = v.findViewById(R.id.strikeCoins);
		holder.coin2 = v.findViewById(R.id.coin);
		holder.priceHolder = v.findViewById(R.id.price_holder);
		holder.coinHolder = v.findViewById(R.id.coins_holder);
		holder.itemHolderLayout = v.findViewById(R.id.item_holder);
		holder.strikeCoinHolder = v.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder = v.findViewById(R.id.strikePriceHolder);
		holder.mixllarrowtitle = v.findViewById(R.id.mixll_arrow_and_title);
        holder.coinDiscountHolder = v.findViewById(R.id.coin_discount_holder);
        holder.priceDiscountHolder = v.findViewById(R.id.price_discount_holder);

		v.setTag(holder);

		// Declared final so the click listeners and dialog callbacks created below can capture it.
		final MeSecondChild MeShopSecondChild = (MeSecondChild) getChild(groupPosition, childPosition);

		// The mode flags are tested in this order, and the first true pair wins. If none of the
		// four pairs is true, the row keeps the layout's defaults but still gets both click
		// listeners.
		if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
			// With no "meshop" items, the combined mode falls back to the same coin-only layout as
			// the IS_MECOIN branch further down.
			if (MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
				holder.name2.setText(MeShopSecondChild.getName());
				// GONE removes the price column from the layout. INVISIBLE on the discount holder
				// keeps its space in the row.
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				LinearLayout.LayoutParams params;
				// Requires the parent of mixll_arrow_and_title to be a LinearLayout, otherwise the
				// cast throws ClassCastException. The new weight changes the title area's share
				// relative to its siblings.
				params = (LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
				params.weight = (float) 3.75;
				holder.mixllarrowtitle.setLayoutParams(params);

				MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.coin2);

				// getDiscountTypeCoin and getDiscountCoin must not return null, because both are
				// dereferenced without a check.
				String discountTypeCoin = MeShopSecondChild.getDiscountTypeCoin();
				// A discount counts only when the type matches and the amount is not exactly "0"
				// or "0.00". For example, type "percentage" with discount "15" shows "15%" and
				// strikes through the full coin value, since equalsIgnoreCase ignores case.
				if (discountTypeCoin.equalsIgnoreCase("Percentage") && !MeShopSecondChild.getDiscountCoin().equalsIgnoreCase("0") && !MeShopSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")) {

					holder.coinDiscountView.setText(MeShopSecondChild.getDiscountCoin() + "%");
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(MeShopSecondChild.getCoin());

				}
				else if (discountTypeCoin.equalsIgnoreCase("Fixed") && !MeShopSecondChild.getDiscountCoin().equalsIgnoreCase("0") && !MeShopSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")) {

                    holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(MeShopSecondChild.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    holder.strikeCoin.setText(MeShopSecondChild.getCoin());

				}
				else {

					// No coin discount: the strike-through coin is removed. The discount badge is
					// blanked but kept INVISIBLE, so it still takes up space.
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
				}

				MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, MeShopSecondChild.getId());
				MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, MeShopSecondChild.getId());

				// The three inapp-type branches set identical text. The coin label is the
				// discounted credits whenever the type is "Percentage" or "Fixed", even when the
				// discount amount is "0", and the plain coin value otherwise.
				if (MeShopSecondChild.getInapptype().equalsIgnoreCase("subscription")) {

					if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

						holder.coin2.setText(MeShopSecondChild.getDiscountedCredits());

					}
					else {

						holder.coin2.setText(MeShopSecondChild.getCoin());
					}
				}
				else if (MeShopSecondChild.getInapptype().equalsIgnoreCase("partial")) {

					if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

						holder.coin2.setText(MeShopSecondChild.getDiscountedCredits());

					}
					else {

						holder.coin2.setText(MeShopSecondChild.getCoin());
					}
				}
				else {

					if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

						holder.coin2.setText(MeShopSecondChild.getDiscountedCredits());

					}
					else {

						holder.coin2.setText(MeShopSecondChild.getCoin());
					}
				}
			}
			// meshop items present: both price and coins are shown
			else {
				// Combined layout: the price and coin columns both start visible. Each is hidden
				// below only when its own value is null or "0".
				String discountTypePrice;
				String discountPrice;
				String discountCoin;
				String discountTypeCoin;
				String symbol;
				int discount;
				String discountedPrice;

				holder.name2.setText(MeShopSecondChild.getName());

				symbol = MeInappUtility.getInstance().getCurrencySymbol(context, MeShopSecondChild.getId());
				discountTypePrice = MeShopSecondChild.getDiscountTypePrice();
				discountPrice = MeShopSecondChild.getDiscountPrice();
				discountCoin = MeShopSecondChild.getDiscountCoin();
				discountTypeCoin = MeShopSecondChild.getDiscountTypeCoin();
				discountedPrice = MeShopSecondChild.getDiscountedPrice();
				// discountPrice must parse as a float, or NumberFormatException escapes
				// getChildView. The cast truncates, so "12.75" becomes 12 and the badge reads
				// "12%".
				discount = (int) Float.parseFloat(discountPrice);

				MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.price2);

				// The Percentage badge shows the truncated whole number, while Fixed shows the raw
				// string. The strike-through price is the symbol followed by getInappprice with no
				// space, such as "$5.99". Neither branch hides anything; the checks below handle
				// visibility.
				if (discountTypePrice.equalsIgnoreCase("Percentage") && !discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00")) {
					holder.strikePrice.setText(symbol + MeShopSecondChild.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(discount) + "%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				else if (discountTypePrice.equalsIgnoreCase("Fixed") && !discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00")) {

					holder.strikePrice.setText(symbol + MeShopSecondChild.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(discountPrice);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}

				// Decides which strike-through pair stays. Only a non-zero price discount together
				// with a zero coin discount keeps the price pair and drops the coin pair; every
				// other combination hides the strike price and the price badge. Example: price
				// "10" with coin "0" keeps the price pair, while price "0" with coin "5" hides it.
				if (!discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00") && (discountCoin.equalsIgnoreCase("0") || discountCoin.equalsIgnoreCase("0.00"))) {

					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);

				}
				else {
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// A null or "0" price makes the price button INVISIBLE, keeping its space, instead
				// of showing a price.
				if (MeShopSecondChild.getInappprice() != null && !MeShopSecondChild.getInappprice().equalsIgnoreCase("0")) {
					MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.price2);
					holder.price2.setGravity(Gravity.CENTER);
					// As with coins, the three inapp-type branches match. The label is the symbol,
					// a space and the discounted price for "Percentage" or "Fixed", otherwise the
					// full price, for example "$ 4.99".
					if (MeShopSecondChild.getInapptype().equalsIgnoreCase("subscription")) {
						if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {

							holder.price2.setText(symbol + " " + discountedPrice);
						}
						else {
							holder.price2.setText(symbol + " " + MeShopSecondChild.getInappprice());
						}

					}
					else if (MeShopSecondChild.getInapptype().equalsIgnoreCase("partial")) {

						if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {

							holder.price2.setText(symbol + " " + discountedPrice);
						}
						else {
							holder.price2.setText(symbol + " " + MeShopSecondChild.getInappprice());
						}

					}
					else {

						if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {

							holder.price2.setText(symbol + " " + discountedPrice);
						}
						else {
							holder.price2.setText(symbol + " " + MeShopSecondChild.getInappprice());
						}
					}
				}
				else {
					holder.price2.setVisibility(View.INVISIBLE);

				}

				// Fills the coin strike-through and badge the same way as the price pair above.
				// The discount text is used as is, not truncated.
				if (discountTypeCoin.equalsIgnoreCase("Percentage") && !discountCoin.equalsIgnoreCase("0") && !discountCoin.equalsIgnoreCase("0.00")) {

					holder.strikeCoin.setText(MeShopSecondChild.getCoin());
					holder.coinDiscountView.setText(MeShopSecondChild.getDiscountCoin() + "%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

				}
				else if (discountTypeCoin.equalsIgnoreCase("Fixed") && !discountCoin.equalsIgnoreCase("0") && !discountCoin.equalsIgnoreCase("0.00")) {

					holder.strikeCoin.setText(MeShopSecondChild.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(MeShopSecondChild.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}

				// Second visibility pass: a non-zero price discount or a zero coin discount hides
				// the coin pair; otherwise the strike price holder goes. Traced with price "10"
				// and coin "5": the earlier check hid the price pair and this one hides the coin
				// pair, so neither strike-through shows.
				if ((!discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00")) || discountCoin.equalsIgnoreCase("0") || discountCoin.equalsIgnoreCase("0.00")) {
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}
				else {
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// As with the price, a null or "0" coin value leaves the coin button INVISIBLE.
				// Otherwise it gets the inapp button background and the same discounted-or-plain
				// text rule as the coin-only layout.
				if (MeShopSecondChild.getCoin() != null && !MeShopSecondChild.getCoin().equalsIgnoreCase("0")) {
					MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.coin2);
					if (MeShopSecondChild.getInapptype().equalsIgnoreCase("subscription")) {
						if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {
							holder.coin2.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin2.setText(MeShopSecondChild.getDiscountedCredits());
						}
						else {
							holder.coin2.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin2.setText(MeShopSecondChild.getCoin());
						}

					}
					else if (MeShopSecondChild.getInapptype().equalsIgnoreCase("partial")) {

						if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {
							holder.coin2.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin2.setText(MeShopSecondChild.getDiscountedCredits());
						}
						else {
							holder.coin2.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin2.setText(MeShopSecondChild.getCoin());
						}

					}
					else {

						if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {
							holder.coin2.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin2.setText(MeShopSecondChild.getDiscountedCredits());
						}
						else {

							holder.coin2.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin2.setText(MeShopSecondChild.getCoin());
						}
					}
				}
				else {
					holder.coin2.setVisibility(View.INVISIBLE);
				}
			}
		}
		else if (MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP) {
			String discountTypePrice;
			String discountPrice;
			String symbol;
			int discount;
			String discountedPrice;
			String inappPrice;

			symbol = MeInappUtility.getInstance().getCurrencySymbol(context, MeShopSecondChild.getId());
			holder.name2.setText(MeShopSecondChild.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			LinearLayout.LayoutParams params;
			params = (LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.75;
			holder.mixllarrowtitle.setLayoutParams(params);
			// The title text gets the very same LayoutParams object as its container, so both
			// views share one weight setting.
			holder.name2.setLayoutParams(params);

			discountTypePrice = MeShopSecondChild.getDiscountTypePrice();
			discountPrice = MeShopSecondChild.getDiscountPrice();
			inappPrice = MeShopSecondChild.getInappprice();
			discountedPrice = MeShopSecondChild.getDiscountedPrice();

			MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.price2);
			holder.price2.setGravity(Gravity.CENTER);
			// Same precondition as in the combined layout: discountPrice must be numeric. For
			// example, "20.0" becomes 20 for a "20%" badge.
			discount = (int) Float.parseFloat(discountPrice);

			if (discountTypePrice.equalsIgnoreCase("Percentage") && !discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00")) {
				holder.strikePrice.setText(symbol + MeShopSecondChild.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(discount) + "%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			}
			else if (discountTypePrice.equalsIgnoreCase("Fixed") && !discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00")) {
				holder.strikePrice.setText(symbol + MeShopSecondChild.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(discountPrice);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}
			else {
				// Here, unlike in the combined layout, a missing or zero price discount hides the
				// strike-through price and badge directly.
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, MeShopSecondChild.getId());
			MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, MeShopSecondChild.getId());

			// The three inapp-type branches match. The label is the discounted price when the type
			// is "Percentage" or "Fixed", and the full inapp price otherwise, both after the
			// symbol and a space. This mode has no null or "0" check on the price.
			if (MeShopSecondChild.getInapptype().equalsIgnoreCase("subscription")) {
				if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {
					holder.price2.setText(symbol + " " + discountedPrice);
				}
				else {
					holder.price2.setText(symbol + " " + inappPrice);
				}
			}
			else if (MeShopSecondChild.getInapptype().equalsIgnoreCase("partial")) {
				if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {
					holder.price2.setText(symbol + " " + discountedPrice);
				}
				else {
					holder.price2.setText(symbol + " " + inappPrice);
				}
			}
			else {
				if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {
					holder.price2.setText(symbol + " " + discountedPrice);
				}
				else {
					holder.price2.setText(symbol + " " + inappPrice);
				}
			}

			holder.coin2.setVisibility(View.INVISIBLE);
		}
		else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			holder.name2.setText(MeShopSecondChild.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams params;
			params = (LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.75;
			holder.mixllarrowtitle.setLayoutParams(params);

			MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.coin2);

			String discountTypeCoin = MeShopSecondChild.getDiscountTypeCoin();
			if (discountTypeCoin.equalsIgnoreCase("Percentage") && !MeShopSecondChild.getDiscountCoin().equalsIgnoreCase("0") && !MeShopSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")) {

				holder.coinDiscountView.setText(MeShopSecondChild.getDiscountCoin() + "%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(MeShopSecondChild.getCoin());

			}
			else if (discountTypeCoin.equalsIgnoreCase("Fixed") && !MeShopSecondChild.getDiscountCoin().equalsIgnoreCase("0") && !MeShopSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")) {

                holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(MeShopSecondChild.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                holder.strikeCoin.setText(MeShopSecondChild.getCoin());

			}
			else {

				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}

			if (MeShopSecondChild.getInapptype().equalsIgnoreCase("subscription")) {

				if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

					holder.coin2.setText(MeShopSecondChild.getDiscountedCredits());

				}
				else {

					holder.coin2.setText(MeShopSecondChild.getCoin());
				}
			}
			else if (MeShopSecondChild.getInapptype().equalsIgnoreCase("partial")) {

				if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

					holder.coin2.setText(MeShopSecondChild.getDiscountedCredits());

				}
				else {

					holder.coin2.setText(MeShopSecondChild.getCoin());
				}
			}
			else {

				if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

					holder.coin2.setText(MeShopSecondChild.getDiscountedCredits());

				}
				else {

					holder.coin2.setText(MeShopSecondChild.getCoin());
				}
			}
		}

		// The listener reads the MeConstants flags when tapped, not when the row is bound.
		holder.price2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
					// Records that the request came from the price button before any dialog or
					// billing call. The shop-only branch below does not record it.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");
					// Partial items go through a confirmation dialog first; every other type
					// starts billing straight away.
					if (MeShopSecondChild.getInapptype().equalsIgnoreCase("partial")) {
						// In this mode, durations come from the MeTempData lookups. The
						// subscription-duration text is stored in partialDuration and the
						// partial-duration text in duration, and they are passed to the dialog in
						// that order.
						String partialDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, MeShopSecondChild.getId());
						String mbase = MeShopSecondChild.getDiscountedPrice();
						String duration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, MeShopSecondChild.getId());
						// The slot that coin taps fill with discounted credits gets "0" here, and
						// the next slot gets the discounted price.
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", mbase, MeShopSecondChild.getInapptype(), partialDuration, duration, MeShopSecondChild.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
							@Override
							public void finish(String result) {
								// Only the exact strings "skip" and "unlock" are handled. Any
								// other result does nothing, and "skip" does nothing either.
								if (result.equals("skip")) {
									// dismissed without purchase
								}
								else if (result.equals("unlock")) {
									// In the dialog path, the store is checked before the network.
									// Only store "1" proceeds, and onBuyClicked runs only with a
									// connection; otherwise a short toast appears.
									if (store.equalsIgnoreCase("1")) {
										if (MeUtility.getInstance().isNetworkOnline(context)) {
											iabController.onBuyClicked(MeShopSecondChild.getId(), MeShopSecondChild.getInappid(), MeShopSecondChild.getInapptype());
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
						return;

					} else {

						// Without the dialog, the order is reversed: the network is checked first.
						// Offline with store "2", this path shows the no-connection toast, whereas
						// the dialog path above would do nothing.
						if (MeUtility.getInstance().isNetworkOnline(context)) {
							if (store.equalsIgnoreCase("1")) {
								iabController.onBuyClicked(MeShopSecondChild.getId(), MeShopSecondChild.getInappid(), MeShopSecondChild.getInapptype());
							} else if (store.equalsIgnoreCase("2")) {

							} else if (store.equalsIgnoreCase("3")) {

							}
						}
						else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}

				}
				else if (MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP) {
					if (MeShopSecondChild.getInapptype().equalsIgnoreCase("partial")) {
						String partialDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, MeShopSecondChild.getId());
						String duration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, MeShopSecondChild.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", MeShopSecondChild.getDiscountedPrice(), MeShopSecondChild.getInapptype(), partialDuration, duration, MeShopSecondChild.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
							@Override
							public void finish(String result) {
								if (result.equals("skip")) {
									// dismissed without purchase
								}
								else if (result.equals("unlock")) {
									if (store.equalsIgnoreCase("1")) {
										if (MeUtility.getInstance().isNetworkOnline(context)) {
											iabController.onBuyClicked(MeShopSecondChild.getId(), MeShopSecondChild.getInappid(), MeShopSecondChild.getInapptype());
										}
										else {
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									}
									else if (store.equalsIgnoreCase("2")) {

									}
									else if (store.equalsIgnoreCase("3")) {

									}
								}
							}
						});
						dialog.show();
					} else {
						if (MeUtility.getInstance().isNetworkOnline(context)) {
							if (store.equalsIgnoreCase("1")) {
								iabController.onBuyClicked(MeShopSecondChild.getId(), MeShopSecondChild.getInappid(), MeShopSecondChild.getInapptype());
							} else if (store.equalsIgnoreCase("2")) {

							} else if (store.equalsIgnoreCase("3")) {

							}
						}
						else {
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// A coin purchase goes through PurchaseManager after a local balance check; this listener
		// makes no IABController call.
		holder.coin2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String partialDuration;
				String duration;
				CustomDialog dialog;
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
					// In IS_ALL mode, the origin "coins" is recorded once for each of "mepro",
					// "mecoin" and "meshop" whose table is not blank and contains this id. An id
					// found in two tables is recorded twice, and an id found in none is not
					// recorded.
					if (MeConstants.IS_ALL) {
						if (!MeInappUtility.getInstance().isTableBlank(context, "mepro")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, MeShopSecondChild.getId(), "mepro")) {
								ProUtility.getInstance(context).setPurchasedFrom(MeShopSecondChild.getId(), "coins");

							}
						}
						if (!MeInappUtility.getInstance().isTableBlank(context, "mecoin")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, MeShopSecondChild.getId(), "mecoin")) {
								ProUtility.getInstance(context).setPurchasedFrom(MeShopSecondChild.getId(), "coins", "mecoin");

							}
						}

						if (!MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, MeShopSecondChild.getId(), "meshop")) {
								ProUtility.getInstance(context).setPurchasedFrom(MeShopSecondChild.getId(), "coins", "meshop");

							}
						}

					} else if (MeConstants.IS_MESHOP_MECOIN) {
						// IS_MESHOP_MECOIN records the origin with a single call and no table
						// lookup.
						MeInappUtility.getInstance().setPurchaseFrom(context, MeShopSecondChild.getId(), "coins");
					}

					partialDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, MeShopSecondChild.getId());
					duration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, MeShopSecondChild.getId());
					// The coin dialog gets the discounted credits and "0", where the price dialog
					// gets "0" and the discounted price.
					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, MeShopSecondChild.getDiscountedCredits(), "0", MeShopSecondChild.getInapptype(), partialDuration, duration, MeShopSecondChild.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {
							if (result.equals("skip")) {
								// dismissed without purchase
							}

							else if (result.equals("unlock")) {
								// Both values must be integer strings: "100" parses, but "100.0"
								// throws NumberFormatException inside the dialog callback. The
								// check uses getCoin, not the discounted credits shown in the
								// dialog. With coin "100", a total of "120" passes and a total of
								// "90" shows the insufficient-credits toast.
								int coin = Integer.parseInt(MeShopSecondChild.getCoin());
								int totalcoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								// An equal balance is enough, so coin "50" against a total of "50"
								// proceeds.
								if (coin <= totalcoin) {
									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									// A new PurchaseManager and ExceptionHandler are built for
									// each unlock, and buyResponse is handed to the manager.
									ExceptionHandler exceptionHandler = new ExceptionHandler(context);
									try {
										exceptionHandler.startPurchase(MeShopSecondChild.getId(), manager);
									}
									catch (PurchaseException e) {
										// A PurchaseException is only printed. No toast or
										// buyResponse call is made from here.
										e.printStackTrace();
									}
								}
								else {
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});

				}

				else if (MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MECOIN)
				{
					// Coin-only modes use the MeCoin duration lookups and pass the same dialog
					// arguments as the combined mode.
					partialDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, MeShopSecondChild.getId());
					duration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, MeShopSecondChild.getId());
                    dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, MeShopSecondChild.getDiscountedCredits(), "0", MeShopSecondChild.getInapptype(), partialDuration, duration, MeShopSecondChild.getId());
                    dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
                    {
                        @Override
                        public void finish(String result)
                        {
                            if (result.equals("skip"))
                            {
                                // dismissed without purchase
                            }
                            else if (result.equals("unlock"))
                            {
                                int coin = Integer.parseInt(MeShopSecondChild.getCoin());
                                int totalcoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
                                // Unlike the combined mode, this path checks the network before
                                // the balance, so an offline tap gets the no-connection toast even
                                // when coins are short. Both integer parses above still run first.
                                if (MeUtility.getInstance().isNetworkOnline(context))
                                {
                                    if (coin <= totalcoin)
                                    {
                                        PurchaseManager manager = new PurchaseManager(context, buyResponse);
                                        ExceptionHandler exceptionHandler = new ExceptionHandler(context);
                                        try
                                        {
                                            exceptionHandler.startPurchase(MeShopSecondChild.getId(), manager);
                                        }
                                        catch (PurchaseException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                    else
                                    {
                                        Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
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
				else {
					dialog = null;
				}

				dialog.show();
			}
		});

		return v;

	}

	/**
	 * Returns the group at that position from the list held by reference.
	 */
	@Override
	public Object getGroup(int groupPosition)
	{
		return firstChildList.get(groupPosition);
	}

	/**
	 * The group count is the list size, so an empty list shows an empty widget.
	 */
	@Override
	public int getGroupCount()
	{
		return firstChildList.size();
	}

	/**
	 * Uses the same position-as-id scheme as getChildId.
	 */
	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	/**
	 * Builds one group row with the same column logic as child rows, plus the expand icon and the
	 * highlight for the boxID group.
	 */
	@Override
	@SuppressLint("InflateParams")
	public View getGroupView(int groupPosition, boolean isExpanded, View row, ViewGroup parent)
	{
		ViewHolderFirstChild holder = null;
		View v = null;

		// a new row is inflated on every call, the recycled view is not reused
		holder = new ViewHolderFirstChild();

		v = inflater.inflate(R.layout.meshop_firstchild_layout_new, null);

		holder.name = v.findViewById(R.id.title);
		holder.priceDiscountView  = v.findViewById(R.id.price_discount_view);
        holder.strikePrice = v.findViewById(R.id.strikePrices);
		holder.price = v.findViewById(R.id.price);
		holder.coinDiscountView  = v.findViewById(R.id.coin_discount_view);
        holder.strikeCoin = v.findViewById(R.id.strikeCoins);
		holder.coin = v.findViewById(R.id.coin);
		holder.icon = v.findViewById(R.id.icon);
		holder.priceHolder = v.findViewById(R.id.price_holder);
		holder.coinHolder = v.findViewById(R.id.coins_holder);
		holder.itemHolderLayout = v.findViewById(R.id.item_holder);
		holder.strikeCoinHolder = v.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder = v.findViewById(R.id.strikePriceHolder);
		holder.mixllarrowtitle = v.findViewById(R.id.mixll_arrow_and_title);

        holder.coinDiscountHolder = v.findViewById(R.id.coin_discount_holder);
        holder.priceDiscountHolder = v.findViewById(R.id.price_discount_holder);

		v.setTag(holder);

		String discountTypePrice;
		String discountPrice;
		String inappPrice;
		String discountCoin;
		String discountTypeCoin;

		// Final so the click listeners below can capture it.
		final MeFirstChild termShopFirstChild = (MeFirstChild) getGroup(groupPosition);

		MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, termShopFirstChild.getId());
		MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, termShopFirstChild.getId());

		// Same mode dispatch as getChildView: combined modes first, then shop-only, then
		// coin-only, with the first true pair winning.
		if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
			if (MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
				holder.name.setText(termShopFirstChild.getName());
				holder.priceHolder.setVisibility(View.GONE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				LinearLayout.LayoutParams params;
				params = (LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
				params.weight = (float) 3.75;
				holder.mixllarrowtitle.setLayoutParams(params);
				// The title and its container share one LayoutParams instance.
				holder.name.setLayoutParams(params);

				// Unlike in the child row, the group coin button is centred explicitly here.
				holder.coin.setGravity(Gravity.CENTER);
				MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.coin);
				discountTypeCoin = termShopFirstChild.getDiscountTypeCoin();
				if (discountTypeCoin.equalsIgnoreCase("Percentage") && !termShopFirstChild.getDiscountCoin().equalsIgnoreCase("0") && !termShopFirstChild.getDiscountCoin().equalsIgnoreCase("0.00")) {

					holder.coinDiscountView.setText(termShopFirstChild.getDiscountCoin() + "%");
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.strikeCoin.setText(termShopFirstChild.getCoin());

				}
				else if (discountTypeCoin.equalsIgnoreCase("Fixed") && !termShopFirstChild.getDiscountCoin().equalsIgnoreCase("0") && !termShopFirstChild.getDiscountCoin().equalsIgnoreCase("0.00")) {

                    holder.strikeCoin.setGravity(Gravity.CENTER);
                    holder.coinDiscountView.setText(termShopFirstChild.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    holder.strikeCoin.setText(termShopFirstChild.getCoin());

				}
				else {

					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
				}

				if (termShopFirstChild.getInapptype().equalsIgnoreCase("subscription")) {

					if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

						holder.coin.setText(termShopFirstChild.getDiscountedCredits());

					}
					else {

						holder.coin.setText(termShopFirstChild.getCoin());
					}
				}
				else if (termShopFirstChild.getInapptype().equalsIgnoreCase("partial")) {

					if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

						holder.coin.setText(termShopFirstChild.getDiscountedCredits());

					}
					else {

						holder.coin.setText(termShopFirstChild.getCoin());
					}
				}
				else {

					if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

						holder.coin.setText(termShopFirstChild.getDiscountedCredits());

					}
					else {

						holder.coin.setText(termShopFirstChild.getCoin());
					}
				}
			}
			// meshop items present: both price and coins are shown
			else {
				String symbol;
				int discount;
				String discountedPrice;

				holder.name.setText(termShopFirstChild.getName());

				symbol = MeInappUtility.getInstance().getCurrencySymbol(context, termShopFirstChild.getId());
				discountTypePrice = termShopFirstChild.getDiscountTypePrice();
				discountPrice = termShopFirstChild.getDiscountPrice();
				inappPrice = termShopFirstChild.getInappprice();
				discountCoin = termShopFirstChild.getDiscountCoin();
				discountTypeCoin = termShopFirstChild.getDiscountTypeCoin();
				discountedPrice = termShopFirstChild.getDiscountedPrice();
				// Same numeric precondition: "7.5" becomes 7 for a "7%" badge, and a non-numeric
				// discountPrice throws NumberFormatException.
				discount = (int) Float.parseFloat(discountPrice);

				MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.price);

				if (discountTypePrice.equalsIgnoreCase("Percentage") && !discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00")) {

					holder.strikePrice.setText(symbol + termShopFirstChild.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(discount) + "%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				else if (discountTypePrice.equalsIgnoreCase("Fixed") && !discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00")) {
					holder.strikePrice.setText(symbol + termShopFirstChild.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(discountPrice);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}

				// Same two-pass visibility rule as child rows. Traced with price "0" and coin "0":
				// this pass hides the price pair and the later pass hides the coin pair, so no
				// strike-through shows.
				if (!discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00") && (discountCoin.equalsIgnoreCase("0") || discountCoin.equalsIgnoreCase("0.00"))) {

					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);

				}
				else {
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// A null or "0" price hides the price button but keeps its space.
				if (termShopFirstChild.getInappprice() != null && !termShopFirstChild.getInappprice().equalsIgnoreCase("0")) {
					MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.price);

					if (termShopFirstChild.getInapptype().equalsIgnoreCase("subscription")) {
						if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {
							holder.price.setText(symbol + " " + discountedPrice);
						}
						else {

							holder.price.setText(symbol + " " + inappPrice);
						}
					}
					else if (termShopFirstChild.getInapptype().equalsIgnoreCase("partial")) {

						if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {
							holder.price.setText(symbol + " " + discountedPrice);
						}
						else {

							holder.price.setText(symbol + " " + inappPrice);
						}
					}
					else {
						if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {
							holder.price.setText(symbol + " " + discountedPrice);
						}
						else {

							holder.price.setText(symbol + " " + inappPrice);
						}
					}
				}
				else {
					holder.price.setVisibility(View.INVISIBLE);
				}

				if (discountTypeCoin.equalsIgnoreCase("Percentage") && !discountCoin.equalsIgnoreCase("0") && !discountCoin.equalsIgnoreCase("0.00")) {

					holder.strikeCoin.setText(termShopFirstChild.getCoin());
					holder.coinDiscountView.setText(termShopFirstChild.getDiscountCoin() + "%");
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

				}
				else if (discountTypeCoin.equalsIgnoreCase("Fixed") && !discountCoin.equalsIgnoreCase("0") && !discountCoin.equalsIgnoreCase("0.00")) {

					holder.strikeCoin.setText(termShopFirstChild.getCoin());
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(termShopFirstChild.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}

				// With price "0" and coin "20", all three conditions are false. The coin
				// strike-through stays, and the strike price holder is removed instead.
				if ((!discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00")) || discountCoin.equalsIgnoreCase("0") || discountCoin.equalsIgnoreCase("0.00")) {
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				}
				else {
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// A null or "0" coin hides the coin button. Otherwise its text follows the
				// discounted-or-plain rule, and it gets the inapp button background.
				if (termShopFirstChild.getCoin() != null && !termShopFirstChild.getCoin().equalsIgnoreCase("0")) {
					MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.coin);
					holder.coin.setGravity(Gravity.CENTER);
					if (termShopFirstChild.getInapptype().equalsIgnoreCase("subscription")) {
						if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

							holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin.setText(termShopFirstChild.getDiscountedCredits());
						}
						else {

							holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin.setText(termShopFirstChild.getCoin());
						}

					}
					else if (termShopFirstChild.getInapptype().equalsIgnoreCase("partial")) {
						if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {
							holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin.setText(termShopFirstChild.getDiscountedCredits());

						}
						else {

							holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin.setText(termShopFirstChild.getCoin());
						}

					}
					else {

						if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {
							holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin.setText(termShopFirstChild.getDiscountedCredits());
						}
						else {

							holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin.setText(termShopFirstChild.getCoin());
						}
					}
				}
				else {
					holder.coin.setVisibility(View.INVISIBLE);
				}
			}
		}
		else if (MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP) {
			String symbol;
			int discount;

			symbol = MeInappUtility.getInstance().getCurrencySymbol(context, termShopFirstChild.getId());
			holder.name.setText(termShopFirstChild.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			LinearLayout.LayoutParams params;
			params = (LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.75;
			holder.mixllarrowtitle.setLayoutParams(params);
			holder.name.setLayoutParams(params);

			discountTypePrice = termShopFirstChild.getDiscountTypePrice();
			discountPrice = termShopFirstChild.getDiscountPrice();

			MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.price);
			// parseFloat runs before the type check, so discountPrice must be numeric even when no
			// discount applies.
			discount = (int) Float.parseFloat(discountPrice);

			if (discountTypePrice.equalsIgnoreCase("Percentage") && !discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00")) {

				holder.strikePrice.setText(symbol + termShopFirstChild.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(discount) + "%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}
			else if (discountTypePrice.equalsIgnoreCase("Fixed") && !discountPrice.equalsIgnoreCase("0") && !discountPrice.equalsIgnoreCase("0.00")) {
				holder.strikePrice.setText(symbol + termShopFirstChild.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(discountPrice);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}
			else {

				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			// Same label rule as in the child row, reading the price getters directly instead of
			// local copies.
			if (termShopFirstChild.getInapptype().equalsIgnoreCase("subscription")) {
				if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {
					holder.price.setText(symbol + " " + termShopFirstChild.getDiscountedPrice());
				}
				else {

					holder.price.setText(symbol + " " + termShopFirstChild.getInappprice());
				}
			}
			else if (termShopFirstChild.getInapptype().equalsIgnoreCase("partial")) {
				if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {
					holder.price.setText(symbol + " " + termShopFirstChild.getDiscountedPrice());
				}
				else {

					holder.price.setText(symbol + " " + termShopFirstChild.getInappprice());
				}
			}
			else {
				if (discountTypePrice.equalsIgnoreCase("Percentage") || discountTypePrice.equalsIgnoreCase("Fixed")) {
					holder.price.setText(symbol + " " + termShopFirstChild.getDiscountedPrice());
				}
				else {

					holder.price.setText(symbol + " " + termShopFirstChild.getInappprice());
				}
			}
			holder.coin.setVisibility(View.INVISIBLE);
		}
		else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			holder.name.setText(termShopFirstChild.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams params;
			params = (LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.75;
			holder.mixllarrowtitle.setLayoutParams(params);
			holder.name.setLayoutParams(params);

			holder.coin.setGravity(Gravity.CENTER);
			MeUtility.getInstance().setSelectedItemBackGroundColor(context, holder.coin);
			discountTypeCoin = termShopFirstChild.getDiscountTypeCoin();
			if (discountTypeCoin.equalsIgnoreCase("Percentage") && !termShopFirstChild.getDiscountCoin().equalsIgnoreCase("0") && !termShopFirstChild.getDiscountCoin().equalsIgnoreCase("0.00")) {

				holder.coinDiscountView.setText(termShopFirstChild.getDiscountCoin() + "%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(termShopFirstChild.getCoin());
			}
			else if (discountTypeCoin.equalsIgnoreCase("Fixed") && !termShopFirstChild.getDiscountCoin().equalsIgnoreCase("0") && !termShopFirstChild.getDiscountCoin().equalsIgnoreCase("0.00")) {

                holder.strikeCoin.setGravity(Gravity.CENTER);
                holder.coinDiscountView.setText(termShopFirstChild.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                holder.strikeCoin.setText(termShopFirstChild.getCoin());
			}

			else {

				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}

			if (termShopFirstChild.getInapptype().equalsIgnoreCase("subscription")) {

				if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

					holder.coin.setText(termShopFirstChild.getDiscountedCredits());

				}
				else {

					holder.coin.setText(termShopFirstChild.getCoin());
				}
			}
			else if (termShopFirstChild.getInapptype().equalsIgnoreCase("partial")) {

				if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

					holder.coin.setText(termShopFirstChild.getDiscountedCredits());

				}
				else {

					holder.coin.setText(termShopFirstChild.getCoin());
				}
			}
			else {

				if (discountTypeCoin.equalsIgnoreCase("Percentage") || discountTypeCoin.equalsIgnoreCase("Fixed")) {

					holder.coin.setText(termShopFirstChild.getDiscountedCredits());

				}
				else {

					holder.coin.setText(termShopFirstChild.getCoin());
				}
			}
		}

		// Highlights the group whose id equals boxID, ignoring case. The mode decides which
		// buttons get the fixed colour with white text, and in combined modes both buttons do.
		if (termShopFirstChild.getId().equalsIgnoreCase(boxID)) {
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context, holder.itemHolderLayout);
			// Padding is 4 on every side, in raw pixels as setPadding takes them.
			holder.itemHolderLayout.setPadding(4, 4, 4, 4);
			if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
			}
			else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
                holder.price.setTextColor(Color.WHITE);
			}
			else if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
                holder.coin.setTextColor(Color.WHITE);
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
                holder.price.setTextColor(Color.WHITE);

			}
		}

		// A group with no children gets the square icon whatever isExpanded is. Otherwise
		// isExpanded chooses rectangle_2 over rectangle_1.
		if (getChildrenCount(groupPosition) == 0) {
			holder.icon.setImageResource(R.drawable.square);
		}
		else {
			holder.icon.setImageResource(isExpanded ? R.drawable.rectangle_2 : R.drawable.rectangle_1);
		}

		// Group price taps follow the same flow as child price taps, using the group's id, inapp
		// id and type.
		holder.price.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
				{
					// The origin is recorded as "price" before any dialog or billing call, as in
					// the child row.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");
					if (termShopFirstChild.getInapptype().equalsIgnoreCase("partial"))
					{
						String partialDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, termShopFirstChild.getId());
						String mbase = termShopFirstChild.getDiscountedPrice();
						String duration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, termShopFirstChild.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", mbase, termShopFirstChild.getInapptype(), partialDuration, duration, termShopFirstChild.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
						{
							@Override
							public void finish(String result)
							{
								if (result.equals("skip"))
								{
									// dismissed without purchase
								}
								else if (result.equals("unlock"))
								{
									if (store.equalsIgnoreCase("1"))
									{
										if (MeUtility.getInstance().isNetworkOnline(context))
										{
											iabController.onBuyClicked(termShopFirstChild.getId(), termShopFirstChild.getInappid(), termShopFirstChild.getInapptype());
										}
										else
										{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									}
									else if (store.equalsIgnoreCase("2"))
									{

									}
									else if (store.equalsIgnoreCase("3"))
									{

									}
								}
							}
						});
						dialog.show();
						return;

					}
					else
					{

						if (MeUtility.getInstance().isNetworkOnline(context))
						{
							if (store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(termShopFirstChild.getId(), termShopFirstChild.getInappid(), termShopFirstChild.getInapptype());
							}
							else if (store.equalsIgnoreCase("2"))
							{

							}
							else if (store.equalsIgnoreCase("3"))
							{

							}
						}
						else
						{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}

				}
				else if (MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP)
				{
					// The shop-only partial path uses the MeCoin duration lookups and passes the
					// discounted price. onBuyClicked needs both store "1" and a connection.
					if (termShopFirstChild.getInapptype().equalsIgnoreCase("partial"))
					{
						String partialDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, termShopFirstChild.getId());
						String duration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, termShopFirstChild.getId());
						CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", termShopFirstChild.getDiscountedPrice(), termShopFirstChild.getInapptype(), partialDuration, duration, termShopFirstChild.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish()
						{
							@Override
							public void finish(String result)
							{
								if (result.equals("skip"))
								{
									// dismissed without purchase
								}
								else if (result.equals("unlock"))
								{
									if (store.equalsIgnoreCase("1"))
									{
										if (MeUtility.getInstance().isNetworkOnline(context))
										{
											iabController.onBuyClicked(termShopFirstChild.getId(), termShopFirstChild.getInappid(), termShopFirstChild.getInapptype());
										}
										else
										{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}
									}
									else if (store.equalsIgnoreCase("2"))
									{

									}
									else if (store.equalsIgnoreCase("3"))
									{

									}
								}
							}
						});
						dialog.show();
					}
					else
					{
						// Non-partial items: the network is checked before the store, as in the
						// child handler.
						if (MeUtility.getInstance().isNetworkOnline(context))
						{
							if (store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(termShopFirstChild.getId(), termShopFirstChild.getInappid(), termShopFirstChild.getInapptype());
							}
							else if (store.equalsIgnoreCase("2"))
							{

							}
							else if (store.equalsIgnoreCase("3"))
							{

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
		// Group coin taps do the origin bookkeeping and show the dialog. On "unlock", they run a
		// balance check before the purchase starts.
		holder.coin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				String partialDuration;
				String duration;
				CustomDialog dialog;
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
				{
					// Records the origin per table, as in the child handler, for the group's id.
					if(MeConstants.IS_ALL) {
						if (!MeInappUtility.getInstance().isTableBlank(context, "mepro")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, termShopFirstChild.getId(), "mepro")) {
								ProUtility.getInstance(context).setPurchasedFrom(termShopFirstChild.getId(), "coins");

							}
						}
						if (!MeInappUtility.getInstance().isTableBlank(context, "mecoin")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, termShopFirstChild.getId(), "mecoin")) {
								ProUtility.getInstance(context).setPurchasedFrom(termShopFirstChild.getId(), "coins", "mecoin");

							}
						}

						if (!MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, termShopFirstChild.getId(), "meshop")) {
								ProUtility.getInstance(context).setPurchasedFrom(termShopFirstChild.getId(), "coins", "meshop");

							}
						}

					}
					else if(MeConstants.IS_MESHOP_MECOIN){
						MeInappUtility.getInstance().setPurchaseFrom(context, termShopFirstChild.getId(), "coins");
					}

					partialDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, termShopFirstChild.getId());
					duration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, termShopFirstChild.getId());
					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, termShopFirstChild.getDiscountedCredits(), "0", termShopFirstChild.getInapptype(), partialDuration, duration, termShopFirstChild.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {
							if (result.equals("skip")) {
								// dismissed without purchase
							}

							else if (result.equals("unlock")) {
								// Both coin values must be integer strings, and the comparison
								// uses the undiscounted getCoin value.
								int coins = Integer.parseInt(termShopFirstChild.getCoin());
								int totalcoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								if (coins <= totalcoin) {
									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									ExceptionHandler exceptionHandler = new ExceptionHandler(context);
									try {
										exceptionHandler.startPurchase(termShopFirstChild.getId(), manager);
									}
									catch (PurchaseException e) {
										e.printStackTrace();
									}
								}
								else {
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}
				else if(MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MECOIN) {
					partialDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, termShopFirstChild.getId());
					duration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, termShopFirstChild.getId());
					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, termShopFirstChild.getDiscountedCredits(), "0", termShopFirstChild.getInapptype(), partialDuration, duration, termShopFirstChild.getId());

					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String result) {
							if (result.equals("skip")) {
								// dismissed without purchase
							}
							else if (result.equals("unlock")) {
								int coins = Integer.parseInt(termShopFirstChild.getCoin());
								int totalcoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								// The network is checked only in the coin-only mode; the
								// combined-mode handler above proceeds without it.
								if (MeUtility.getInstance().isNetworkOnline(context)) {
									if (coins <= totalcoin) {
										PurchaseManager manager = new PurchaseManager(context, buyResponse);
										ExceptionHandler exceptionHandler = new ExceptionHandler(context);
										try {
											exceptionHandler.startPurchase(termShopFirstChild.getId(), manager);
										}
										catch (PurchaseException e) {
											e.printStackTrace();
										}
									}
									else {
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}

								}
								else {
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}
				else {
					dialog = null;
				}

				dialog.show();

			}
		});

		return v;
	}

	/**
	 * Success callback from IABController: records the inapp type and token in MePreference, then
	 * reports to buyResponse. The boxID parameter shadows the field, so buyResponse gets the id
	 * from the billing result, not the highlighted group id.
	 */
	@Override
	public void onPurchaseSuccess(String inappType, String boxID, String packageName, String purchasetoken) {
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success called here >>>>>>");

		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with inappType >>>>>> " + inappType);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with boxID >>>>>> " + boxID);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with skuID >>>>>> " + packageName);
		// The token itself is never printed: a placeholder is printed when it is non-null, and
		// null otherwise.
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with purchaseToken >>>>>>" + (purchasetoken != null ? "[redacted]" : null));

		System.out.println("MeChildAdapter.onPurchaseSuccess() inside subscription called here >>>>>>");
		// Preferences are written before buyResponse is notified, so a listener reading
		// MePreference in onBuySuccess sees the new type and token.
		MePreference.getInstance(context).setInappType(inappType);
		MePreference.getInstance(context).setPurchaseToken(purchasetoken);
		// packageName is passed as the second argument, and the log above labels it as the sku id.
		buyResponse.onBuySuccess(boxID, packageName);
	}

	/**
	 * Failures from IABController are forwarded unchanged to buyResponse.
	 */
	@Override
	public void onPurchaseError(String error) {
     buyResponse.onBuyFailure(error);
	}

	/**
	 * This is not an adapter callback. The host activity must call it from its own
	 * onActivityResult so that IABController receives billing results.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		iabController.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Every child row can be selected.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	/**
	 * Declares stable ids, which here are plain positions from getGroupId and getChildId.
	 */
	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	/**
	 * Holds the view references for one group row, looked up once per inflated layout. It includes
	 * the expand icon that child rows lack.
	 */
	private class ViewHolderFirstChild {

		TextView name;
		TextView priceDiscountView;
		TextView strikePrice;
        TextView price;
		TextView coinDiscountView;
		TextView strikeCoin;
		TextView coin;
		ImageView icon;
		LinearLayout priceHolder, coinHolder;
		LinearLayout itemHolderLayout;
		LinearLayout strikePriceHolder, strikeCoinHolder;
		LinearLayout mixllarrowtitle;
        LinearLayout coinDiscountHolder;
        LinearLayout priceDiscountHolder;
	}

	/**
	 * Holds the view references for one child row. It has no icon field, and its name, price and
	 * coin fields carry a 2 suffix.
	 */
	private class ViewHolderSecondChild {

		TextView name2;
        TextView priceDiscountView;
        TextView strikePrice;
		TextView price2;
        TextView coinDiscountView;
        TextView strikeCoin;
		TextView coin2;
		LinearLayout priceHolder, coinHolder;
		LinearLayout itemHolderLayout;
		LinearLayout strikePriceHolder, strikeCoinHolder;
		LinearLayout mixllarrowtitle;
        LinearLayout coinDiscountHolder;
        LinearLayout priceDiscountHolder;
	}
}
