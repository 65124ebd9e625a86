/*
 * Feeds an ExpandableListView with items the user can buy. Each group is a MeFirstChild, its child
 * rows are that item's getMeShopSecondChilds entries, and every row shows a name plus a cash price
 * button, a coin button, or both. On each bind, the static MeConstants mode flags decide which
 * buttons appear and how discounts are drawn; in the mixed modes, so does whether the meshop table
 * is blank. A price click starts a store purchase through the IABController built in the
 * constructor, whose outcome returns to onPurchaseSuccess or onPurchaseError and is passed on to
 * the IBuyResponse. A coin click checks the saved coin total and hands the item to PurchaseManager
 * through ExceptionHandler.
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
 * Registers itself as the IABController's result listener. One adapter instance both draws the
 * rows and receives the outcome of every store purchase started from them, so it must live as long
 * as a purchase can be pending.
 */
public class Zomato_MeChildAdapter extends BaseExpandableListAdapter implements IABController.IPurchaseResult {
	/**
	 * Shared by every lookup in this class: preferences, the MeInappUtility and MeUtility
	 * singletons, toasts, string resources and each CustomDialog. The constructor casts this same
	 * object to Activity.
	 */
	Context context;

	/**
	 * Group data held by reference, not copied. Group positions index straight into this list, and
	 * each entry's getMeShopSecondChilds list supplies that group's child rows. Changing it
	 * without notifyDataSetChanged leaves counts and drawn rows out of step.
	 */
	ArrayList<MeFirstChild> firstChildList;
	LayoutInflater inflater;
	/**
	 * Receives onBuySuccess and onBuyFailure for store purchases through this adapter. It is also
	 * passed to every PurchaseManager created for a coin purchase, so both purchase paths report
	 * to the same listener.
	 */
	IBuyResponse buyResponse;
	/**
	 * Created once per adapter. Every store purchase from a price button and every forwarded
	 * activity result goes through this single instance.
	 */
	private IABController iabController;
	/**
	 * Store code read once from MePreference in the constructor, so a later change to the saved
	 * store is not seen by this adapter. Only the value "1" leads to iabController.onBuyClicked in
	 * the click handlers.
	 */
	private String store;
	/**
	 * Id of the item to highlight. It is compared, ignoring case, with each group's id in
	 * getGroupView. A null value matches no group, because equalsIgnoreCase(null) returns false.
	 */
	private String boxID;

	/**
	 * contx must be an Activity, or the cast for IABController throws ClassCastException after
	 * boxID is already set and before the store is read. The store code is read before
	 * initiateInAppStore so the controller starts for the saved store. setPurchaseResult then
	 * routes every purchase outcome back to this adapter.
	 */
	public Zomato_MeChildAdapter(Context contx, ArrayList<MeFirstChild> firstChildList, IBuyResponse buyResponse,String boxID) {
		this.context = contx;

		this.firstChildList = firstChildList;
		this.buyResponse = buyResponse;
		this.boxID = boxID;
		this.iabController = new IABController((Activity) contx);

		store = MePreference.getInstance(contx).getStore();
		// The inflater is built from the same context and is reused for every group and child row.
		inflater = LayoutInflater.from(contx);
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);
	}

	@Override
	public int getGroupCount() {
		// One group per first-level item. An empty list gives an empty list view and no calls to
		// getGroupView.
		return firstChildList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// A group whose child list is null reports zero children instead of failing. The same
		// count chooses the square icon in getGroupView.
		return (firstChildList.get(groupPosition).getMeShopSecondChilds() != null) ?
				firstChildList.get(groupPosition).getMeShopSecondChilds().size() : 0;

	}

	@Override
	public Object getGroup(int groupPosition) {

		return firstChildList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// No null check here. It relies on the list view asking only for positions below
		// getChildrenCount, which is 0 when the child list is null, so such a group never reaches
		// this line.
		return firstChildList.get(groupPosition).getMeShopSecondChilds().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {

		// The group id is the position itself. It changes whenever items before this one are added
		// or removed.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Child ids are positions inside their own group, so the same number appears under every
		// group.
		return childPosition;
	}


	@Override
	public boolean hasStableIds() {
		return true;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// A new holder and a new layout are made on every call, and convertView is overwritten.
		// Each row therefore starts from the XML defaults, and the branches below only need to
		// hide, fill or realign views; they never reset state left over from another item.
		ViewHolderFirstChild holder = new ViewHolderFirstChild();

		convertView = inflater.inflate(R.layout.zomato_meshop_firstchild_layout_new, null);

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
		holder.coinDiscountHolder = (LinearLayout) convertView.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder = (LinearLayout) convertView.findViewById(R.id.price_discount_holder);

		convertView.setTag(holder);

		// Declared final so the click listeners and dialog callbacks created below can capture the
		// item this row shows.
		final MeFirstChild getChild = (MeFirstChild) getGroup(groupPosition);
		MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, getChild.getId());
		MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, getChild.getId());

		// Mode selection from the static MeConstants flags. When neither mixed flag is set, the
		// row shows coins only (IS_MECOIN or IS_MEPRO_MECOIN) or price only (IS_MESHOP or
		// IS_MEPRO_MESHOP). In the mixed modes it shows coins only when the meshop table is blank,
		// and both buttons otherwise. If no flag is set at all, no branch fills the row and it
		// keeps its inflated defaults.
		if (!MeConstants.IS_MESHOP_MECOIN && !MeConstants.IS_ALL) {
			if (!MeConstants.IS_MESHOP && !MeConstants.IS_MEPRO_MESHOP) {
				if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
					holder.name.setText(getChild.getName());
					holder.priceHolder.setVisibility(View.GONE);
					holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
					// Coin-only layout. The price column is removed and the title container's
					// weight is raised to 3.75. The same LayoutParams object is then set on the
					// name view as well, so both views share one params instance.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
					params.weight = (float) 3.75;
					holder.mixllarrowtitle.setLayoutParams(params);
					holder.name.setLayoutParams(params);
					holder.coin.setGravity(Gravity.CENTER);
					// The coin holder gets the shared button background; the price holder is
					// already GONE in this mode.
					holder.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					// A coin discount is drawn only when its type is Percentage or Fixed and the
					// amount is neither the string "0" nor "0.00"; a value such as "0.0" still
					// counts as a discount. Percentage appends "%" to the amount, Fixed shows it
					// as given, and both put the base coin in the strike view. Example: type
					// Percentage, amount "20", coin "100" shows the badge "20%" and strike "100".
					if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !getChild.getDiscountCoin().equalsIgnoreCase("0") && !getChild.getDiscountCoin().equalsIgnoreCase("0.00")) {
						holder.coinDiscountView.setText(getChild.getDiscountCoin() + "%");
						holder.strikeCoinHolder.setGravity(Gravity.CENTER);
						holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

						holder.strikeCoin.setText(getChild.getCoin());
					} else if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !getChild.getDiscountCoin().equalsIgnoreCase("0") && !getChild.getDiscountCoin().equalsIgnoreCase("0.00")) {
						holder.strikeCoin.setGravity(Gravity.CENTER);
						holder.coinDiscountView.setText(getChild.getDiscountCoin());
						holder.strikeCoinHolder.setGravity(Gravity.CENTER);
						holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

						holder.strikeCoin.setText(getChild.getCoin());
					} else {
						// No coin discount: the strike and the badge are hidden. INVISIBLE keeps
						// the badge's space so the row's columns stay aligned, while the strike
						// text is removed with GONE.
						holder.strikeCoin.setVisibility(View.GONE);
						holder.coinDiscountView.setVisibility(View.INVISIBLE);
						holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
						holder.coinDiscountView.setText("");
					}

					// Every in-app type follows the same rule here. Discounted credits are shown
					// whenever the coin discount type is Percentage or Fixed, even when the amount
					// is zero; otherwise the base coin is shown. Example: type Fixed with amount
					// "0" hides the strike above, yet still shows getDiscountedCredits here.
					if (getChild.getInapptype().equalsIgnoreCase("subscription")) {
						if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
							holder.coin.setText(getChild.getDiscountedCredits());
						} else {
							holder.coin.setText(getChild.getCoin());
						}
					} else if (getChild.getInapptype().equalsIgnoreCase("partial")) {
						if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
							holder.coin.setText(getChild.getDiscountedCredits());
						} else {
							holder.coin.setText(getChild.getCoin());
						}
					} else {
						if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
							holder.coin.setText(getChild.getDiscountedCredits());
						} else {
							holder.coin.setText(getChild.getCoin());
						}
					}
				}
			} else {
				// Price-only layout. The currency symbol is looked up by item id, the coin column
				// and its discount badge are removed, and the title gets the same 3.75 weight
				// change as in the coin-only branch.
				String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, getChild.getId());
				holder.name.setText(getChild.getName());
				holder.coinHolder.setVisibility(View.GONE);
				holder.coinDiscountHolder.setVisibility(View.GONE);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
				params.weight = (float) 3.75;
				holder.mixllarrowtitle.setLayoutParams(params);
				holder.name.setLayoutParams(params);
				holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

				// This is parsed before any type check, so every item in this branch needs a
				// numeric discount price. A non-numeric value throws NumberFormatException and
				// null throws NullPointerException. The int cast truncates, so "12.75" is shown as
				// "12%" in the Percentage case; the Fixed case shows the raw string instead.
				int discountedValue = (int) Float.parseFloat(getChild.getDiscountPrice());

				// The strike text joins the symbol and the base price with no space, while the
				// main price text further down puts a space between them.
				if(getChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !getChild.getDiscountPrice().equalsIgnoreCase("0") && !getChild.getDiscountPrice().equalsIgnoreCase("0.00")) {
					holder.strikePrice.setText(currencySymbol + getChild.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(discountedValue) + "%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				} else if(getChild.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !getChild.getDiscountPrice().equalsIgnoreCase("0") && !getChild.getDiscountPrice().equalsIgnoreCase("0.00")) {
					holder.strikePrice.setText(currencySymbol + getChild.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(getChild.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				} else{
					// No price discount: the strike text is removed, and the badge and its holder
					// are hidden so the price button stands alone.
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
					holder.priceDiscountHolder.setVisibility(View.GONE);
				}

				// Every in-app type follows the same rule. The discounted price is shown whenever
				// the price discount type is Percentage or Fixed, whatever the amount; otherwise
				// the base in-app price is shown. Both use the form symbol, space, amount.
				if (getChild.getInapptype().equalsIgnoreCase("subscription")) {
					if (getChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || getChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price.setText(currencySymbol + " " + getChild.getDiscountedPrice());
					} else {
						holder.price.setText(currencySymbol + " " + getChild.getInappprice());
					}
				} else if (getChild.getInapptype().equalsIgnoreCase("partial")) {
					if (getChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || getChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price.setText(currencySymbol + " " + getChild.getDiscountedPrice());
					} else {
						holder.price.setText(currencySymbol + " " + getChild.getInappprice());
					}
				} else {
					if (getChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || getChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price.setText(currencySymbol + " " + getChild.getDiscountedPrice());
					} else {
						holder.price.setText(currencySymbol + " " + getChild.getInappprice());
					}
				}

				// The coin text is hidden as well, even though its holder is already GONE in this
				// mode.
				holder.coin.setVisibility(View.INVISIBLE);
			}
		} else if (MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
			// No shop items: only coins are offered
			holder.name.setText(getChild.getName());
			// This branch mirrors the IS_MECOIN branch above step for step, including the shared
			// LayoutParams on the name view and the same coin discount and credit rules.
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.75;
			holder.mixllarrowtitle.setLayoutParams(params);
			holder.name.setLayoutParams(params);
			holder.coin.setGravity(Gravity.CENTER);
			holder.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
			if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !getChild.getDiscountCoin().equalsIgnoreCase("0") && !getChild.getDiscountCoin().equalsIgnoreCase("0.00")) {
				holder.coinDiscountView.setText(getChild.getDiscountCoin() + "%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

				holder.strikeCoin.setText(getChild.getCoin());
			} else if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !getChild.getDiscountCoin().equalsIgnoreCase("0") && !getChild.getDiscountCoin().equalsIgnoreCase("0.00")) {
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(getChild.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

				holder.strikeCoin.setText(getChild.getCoin());
			} else {
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}

			if (getChild.getInapptype().equalsIgnoreCase("subscription")) {
				if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
					holder.coin.setText(getChild.getDiscountedCredits());
				} else {
					holder.coin.setText(getChild.getCoin());
				}
			} else if (getChild.getInapptype().equalsIgnoreCase("partial")) {
				if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
					holder.coin.setText(getChild.getDiscountedCredits());
				} else {
					holder.coin.setText(getChild.getCoin());
				}
			} else {
				if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
					holder.coin.setText(getChild.getDiscountedCredits());
				} else {
					holder.coin.setText(getChild.getCoin());
				}
			}
		} else {
			// Both buttons. Price and coin are filled separately, then two visibility blocks
			// decide which strike-through and badge stay on screen. The outcome depends on the
			// order of these blocks, so moving any of them changes which discount is shown.
			holder.name.setText(getChild.getName());

			String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, getChild.getId());

			// Same parse rule as the price-only branch. A null or non-numeric discount price fails
			// here, after only the name has been set.
			int discountedValue = (int) Float.parseFloat(getChild.getDiscountPrice());

			holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
			// Unlike the price-only branch, there is no else here. A price with no discount keeps
			// its strike views as inflated until the visibility block below hides them.
			if(getChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !getChild.getDiscountPrice().equalsIgnoreCase("0") && !getChild.getDiscountPrice().equalsIgnoreCase("0.00")) {
				holder.strikePrice.setText(currencySymbol + getChild.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(discountedValue) + "%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			} else if(getChild.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !getChild.getDiscountPrice().equalsIgnoreCase("0") && !getChild.getDiscountPrice().equalsIgnoreCase("0.00")) {
				holder.strikePrice.setText(currencySymbol + getChild.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(getChild.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			}

			// Only the price is discounted: hide the coin discount, otherwise hide the price discount
			if (!getChild.getDiscountPrice().equalsIgnoreCase("0") && !getChild.getDiscountPrice().equalsIgnoreCase("0.00")
					&& (getChild.getDiscountCoin().equalsIgnoreCase("0") || getChild.getDiscountCoin().equalsIgnoreCase("0.00"))) {
				// Trace: a price discount of "10" with a coin discount of "0" lands here. A price
				// discount of "10" with a coin discount of "5" goes to the else and hides the
				// price strike, and the block after the coin fill then hides the coin strike too,
				// so neither is left.
				holder.strikeCoinHolder.setVisibility(View.GONE);
				holder.coinHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
			} else {
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			}

			// The price button is filled only when the base price is present and not exactly "0";
			// a value like "0.00" is still shown as a price. In every other case the text is made
			// invisible but keeps its space.
			if (getChild.getInappprice() != null && !getChild.getInappprice().equalsIgnoreCase("0")) {
				holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				if (getChild.getInapptype().equalsIgnoreCase("subscription")) {
					if (getChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || getChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price.setText(currencySymbol + " " + getChild.getDiscountedPrice());
					} else {
						holder.price.setText(currencySymbol + " " + getChild.getInappprice());
					}
				} else if (getChild.getInapptype().equalsIgnoreCase("partial")) {
					if (getChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || getChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price.setText(currencySymbol + " " + getChild.getDiscountedPrice());
					} else {
						holder.price.setText(currencySymbol + " " + getChild.getInappprice());
					}
				} else {
					if (getChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || getChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price.setText(currencySymbol + " " + getChild.getDiscountedPrice());
					} else {
						holder.price.setText(currencySymbol + " " + getChild.getInappprice());
					}
				}
			} else {
				// Free or missing price: the text is hidden, while its holder and background stay
				// in the row.
				holder.price.setVisibility(View.INVISIBLE);
			}

			// The coin strike and badge are filled by the same Percentage or Fixed rule as above.
			// There is no else branch, so visibility is left to the next block.
			if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !getChild.getDiscountCoin().equalsIgnoreCase("0") && !getChild.getDiscountCoin().equalsIgnoreCase("0.00")) {
				holder.strikeCoin.setText(getChild.getCoin());
				holder.coinDiscountView.setText(getChild.getDiscountCoin() + "%");
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			} else if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !getChild.getDiscountCoin().equalsIgnoreCase("0") && !getChild.getDiscountCoin().equalsIgnoreCase("0.00")) {
				holder.strikeCoin.setText(getChild.getCoin());
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(getChild.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			}

			// Java groups this condition as (price discount nonzero) or (coin discount "0") or
			// (coin discount "0.00"). The coin strike is therefore hidden whenever the price is
			// discounted or the coin is not. Only a zero price discount together with a nonzero
			// coin discount reaches the else. Example: price discount "0" and coin discount "15"
			// remove the price strike holder and keep the coin strike and its "15" badge.
			if (!getChild.getDiscountPrice().equalsIgnoreCase("0") && !getChild.getDiscountPrice().equalsIgnoreCase("0.00")
					|| getChild.getDiscountCoin().equalsIgnoreCase("0") || getChild.getDiscountCoin().equalsIgnoreCase("0.00")) {
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountHolder.setVisibility(View.INVISIBLE);
			} else {
				holder.strikePriceHolder.setVisibility(View.GONE);
				holder.priceHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			}

			// The coin button gets text only when the coin value is present and not exactly "0".
			// For each in-app type it shows discounted credits when a coin discount type is set,
			// and the base coin otherwise.
			if (getChild.getCoin() != null && !getChild.getCoin().equalsIgnoreCase("0")) {
				holder.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				holder.coin.setGravity(Gravity.CENTER);
				if (getChild.getInapptype().equalsIgnoreCase("subscription")) {
					if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
						holder.coin.setText(getChild.getDiscountedCredits());
					} else {
						holder.coin.setText(getChild.getCoin());
					}
				} else if (getChild.getInapptype().equalsIgnoreCase("partial")) {
					if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
						holder.coin.setText(getChild.getDiscountedCredits());
					} else {
						holder.coin.setText(getChild.getCoin());
					}
				} else {
					if (getChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || getChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
						holder.coin.setText(getChild.getDiscountedCredits());
					} else {
						holder.coin.setText(getChild.getCoin());
					}
				}
			} else {
				// Free or missing coin value: the text is hidden but keeps its space next to the
				// price button.
				holder.coin.setVisibility(View.INVISIBLE);
			}
		}

	// Highlights the row whose id matches boxID, ignoring case. The item container gets the
	// selected background from MeUtility and 4 pixels of padding on every side. The buttons for
	// the current mode get a fixed background color and white text: coin only, price only, or both
	// in the mixed modes.
	if (getChild.getId().equalsIgnoreCase(boxID)) {
		MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context,holder.itemHolderLayout);
		holder.itemHolderLayout.setPadding(4, 4, 4, 4);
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


		// The icon shows whether the group can expand. A group with no children gets a square;
		// otherwise one of two drawables is chosen by isExpanded.
		if (getChildrenCount(groupPosition) == 0)
			holder.icon.setImageResource(R.drawable.square);
		else
			holder.icon.setImageResource(isExpanded ? R.drawable.rectangle_2 : R.drawable.rectangle_1);

	
		// Price button listener. The two mixed modes first record "price" as the purchase source
		// in MePreference; the price-only modes skip that step. In both cases a partial item opens
		// a CustomDialog with coin "0" and the discounted price, and the purchase waits for
		// "unlock". Any other type buys straight away after a network check.
		holder.price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CustomDialog dialog = null;
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
					// Written before any dialog or purchase, so the value is saved even if the
					// user then skips or is offline.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");
					if (getChild.getInapptype().equalsIgnoreCase("partial")) {
						// Duration words come from the MeTempData lookups in the mixed modes and
						// from the MeCoin lookups in the price-only modes below.
						String subDur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, getChild.getId());
						String partDur = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, getChild.getId());
						// The coin argument is "0" and the price argument is the discounted price,
						// so the dialog offers only the cash route.
						dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", getChild.getDiscountedPrice(),
								getChild.getInapptype(), subDur, partDur, getChild.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {

								// Only the exact result "unlock" leads to a purchase. "skip" and
								// any other string end the callback without action.
								if (result.equals("skip")) {
								} else {
									if (result.equals("unlock")) { // Unlock Now!/Buy

										// With store "1", the network is checked at the moment of
										// buying, after the dialog closes. When offline, the user
										// gets the no-connection toast and no purchase is started.
										if (store.equalsIgnoreCase("1")) {
											if (MeUtility.getInstance().isNetworkOnline(context))
												iabController.onBuyClicked(getChild.getId(), getChild.getInappid(), getChild.getInapptype());
											else
												Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										} else if (store.equalsIgnoreCase("2")) {

										} else if (store.equalsIgnoreCase("3")) {

										}

									}
								}
							}
						});
						// Shown only for partial items; the other path below has no dialog.
						dialog.show();
					}
					else {
						// Non-partial items skip the dialog entirely. The network is checked
						// first, then the store code, and onBuyClicked receives the item id, its
						// in-app id and its type.
						if (MeUtility.getInstance().isNetworkOnline(context)) {
							if (store.equalsIgnoreCase("1")) {
								iabController.onBuyClicked(getChild.getId(), getChild.getInappid(), getChild.getInapptype());
							} else if (store.equalsIgnoreCase("2")) {

							} else if (store.equalsIgnoreCase("3")) {

							}
						}
						else Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
					}
				}
					else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {

						// Same flow as the mixed-mode branch, but the purchase source is not
						// recorded and the durations come from the MeCoin lookups.
						if (getChild.getInapptype().equalsIgnoreCase("partial")) {
							String subDur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, getChild.getId());
							String partDur = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, getChild.getId());
							dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", getChild.getDiscountedPrice(),
									getChild.getInapptype(), subDur, partDur, getChild.getId());
							dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

								@Override
								public void finish(String result) {

									if (result.equals("skip")) {
									} else {
										if (result.equals("unlock")) { // Unlock Now!/Buy

											if (store.equalsIgnoreCase("1")) {
												if (MeUtility.getInstance().isNetworkOnline(context))
													iabController.onBuyClicked(getChild.getId(), getChild.getInappid(), getChild.getInapptype());
												else
													Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
											} else if (store.equalsIgnoreCase("2")) {

											} else if (store.equalsIgnoreCase("3")) {

											}

										}
									}
								}
							});
							dialog.show();
						}
						else {
							if (MeUtility.getInstance().isNetworkOnline(context)) {
								if (store.equalsIgnoreCase("1")) {
									iabController.onBuyClicked(getChild.getId(), getChild.getInappid(), getChild.getInapptype());
								} else if (store.equalsIgnoreCase("2")) {

								} else if (store.equalsIgnoreCase("3")) {

								}
							}
							else Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
				}


			}
		});

		// Coin button listener. Both coin-capable mode groups open a CustomDialog that shows
		// discounted credits with price "0", and an "unlock" result spends coins through
		// PurchaseManager. No store purchase starts from this button.
		holder.coin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				CustomDialog dialog = null;
				
					if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {

						// Under IS_ALL, the purchase source "coins" is recorded for every
						// non-blank table (mepro, mecoin, meshop) that contains this id, so one
						// item can be marked in several tables. Only mepro uses the two-argument
						// setPurchasedFrom. All of this is written before the dialog appears,
						// whatever the user then chooses.
						if (MeConstants.IS_ALL) {
							if (!MeInappUtility.getInstance().isTableBlank(context, "mepro")) {
								if (MeInappUtility.getInstance().isCubeIDPresent(context, getChild.getId(), "mepro")) {
									ProUtility.getInstance(context).setPurchasedFrom(getChild.getId(), "coins");
								}
							}
							if (!MeInappUtility.getInstance().isTableBlank(context, "mecoin")) {
								if (MeInappUtility.getInstance().isCubeIDPresent(context, getChild.getId(), "mecoin")) {
									ProUtility.getInstance(context).setPurchasedFrom(getChild.getId(), "coins", "mecoin");
								}
							}
							if (!MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
								if (MeInappUtility.getInstance().isCubeIDPresent(context, getChild.getId(), "meshop")) {
									ProUtility.getInstance(context).setPurchasedFrom(getChild.getId(), "coins", "meshop");
								}
							}
						} else {
							// Under IS_MESHOP_MECOIN alone, the source is recorded through
							// MeInappUtility instead of ProUtility.
							if (MeConstants.IS_MESHOP_MECOIN) {
								MeInappUtility.getInstance().setPurchaseFrom(context, getChild.getId(), "coins");
							}
						}
						String subDur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, getChild.getId());
						String partDur = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, getChild.getId());


						// The credits argument is the discounted value and the price argument is
						// "0", the reverse of the price dialog.
						dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, getChild.getDiscountedCredits(), "0",
								getChild.getInapptype(), subDur, partDur, getChild.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {

								if (result.equals("skip")) {
								} else {
									if (result.equals("unlock")) {
										// Both values must be plain integer strings; "120.5" or
										// null throws before the check. The comparison uses the
										// base coin from getCoin, not the discounted credits shown
										// in the dialog. Example: coin "100", discounted credits
										// "80", saved total "90" gives 100 <= 90, which is false,
										// so the insufficient-credits toast is shown.
										int costPrice = Integer.parseInt(getChild.getCoin());
										int coins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
										if (costPrice <= coins) {
											// A new PurchaseManager and ExceptionHandler are made
											// for each unlock, and the manager reports to
											// buyResponse. A PurchaseException is only printed, so
											// this adapter shows the user no message for it.
											PurchaseManager mgr = new PurchaseManager(context, buyResponse);
											ExceptionHandler exHandler = new ExceptionHandler(context);
											try {
												exHandler.startPurchase(getChild.getId(), mgr);
											} catch (PurchaseException e) {
												e.printStackTrace();
											}
										}
										else Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT)
										.show();
									}
								}

							}
						});
				} else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
					// Coin-only modes take their durations from the MeCoin lookups. Unlike the
					// mixed-mode path, the network must be online before the balance check runs.
					String subDur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, getChild.getId());
					String partDur = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, getChild.getId());

					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, getChild.getDiscountedCredits(), "0",
							getChild.getInapptype(), subDur, partDur, getChild.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) {

							if (result.equals("skip")) {

							} else {
								if (result.equals("unlock")) {
									int costPrice = Integer.parseInt(getChild.getCoin());
									int coins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
									// When offline, the no-connection toast is shown even if the
									// saved total covers the cost.
									if (MeUtility.getInstance().isNetworkOnline(context))
									{
										if (costPrice <= coins) {
											PurchaseManager mgr = new PurchaseManager(context, buyResponse);
											ExceptionHandler exHandler = new ExceptionHandler(context);
											try {
												exHandler.startPurchase(getChild.getId(), mgr);
											} catch (PurchaseException e) {
												e.printStackTrace();
											}
										}
										else Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT)
										.show();
									}
											
									else Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
							}

						}
					});
				}
				// Shows whichever dialog the matching mode branch built. Nothing is bought until
				// its callback receives "unlock".
				dialog.show();
			}
		});

		return convertView;
	}

	/**
	 * Builds a second-level row with the same mode branches and click flow as getGroupView, but
	 * reads from a MeSecondChild. Child rows have no expand icon and no boxID highlight, and each
	 * call inflates a fresh layout, ignoring convertView.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolderSecondChild holder = new ViewHolderSecondChild();

		convertView = inflater.inflate(R.layout.zomato_meshop_secondchild_layout_new, null);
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
		holder.coinDiscountHolder = (LinearLayout) convertView.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder = (LinearLayout) convertView.findViewById(R.id.price_discount_holder);

		convertView.setTag(holder);

		// Declared final so the listeners can capture it. The cast assumes every entry in a child
		// list is a MeSecondChild.
		final MeSecondChild child = (MeSecondChild) getChild(groupPosition, childPosition);

		if (!MeConstants.IS_MESHOP_MECOIN && !MeConstants.IS_ALL) {
			if (!MeConstants.IS_MESHOP && !MeConstants.IS_MEPRO_MESHOP) {
				if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
					holder.name2.setText(child.getName());
					holder.priceHolder.setVisibility(View.GONE);
					holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
					// Here only the title container gets the 3.75 weight; the name view keeps its
					// inflated params, unlike the group row.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
					params.weight = (float) 3.75;
					holder.mixllarrowtitle.setLayoutParams(params);

					holder.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					// Same coin discount rule as the group row. Amounts "0" and "0.00" mean no
					// discount, Percentage adds "%", and Fixed shows the raw amount.
					if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")) {
						holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
						holder.strikeCoinHolder.setGravity(Gravity.CENTER);
						holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
						holder.strikeCoin.setText(child.getCoin());
					} else if (child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")) {
						holder.strikeCoin.setGravity(Gravity.CENTER);
						holder.coinDiscountView.setText(child.getDiscountCoin());
						holder.strikeCoinHolder.setGravity(Gravity.CENTER);
						holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
						holder.strikeCoin.setText(child.getCoin());
					} else {
						holder.strikeCoin.setVisibility(View.GONE);
						holder.coinDiscountView.setVisibility(View.INVISIBLE);
						holder.coinDiscountView.setText("");
					}

					if (child.getInapptype().equalsIgnoreCase("subscription")) {
						if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
							holder.coin2.setText(child.getDiscountedCredits());
						} else {
							holder.coin2.setText(child.getCoin());
						}
					} else if (child.getInapptype().equalsIgnoreCase("partial")) {
						if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
							holder.coin2.setText(child.getDiscountedCredits());
						} else {
							holder.coin2.setText(child.getCoin());
						}
					} else {
						if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
							holder.coin2.setText(child.getDiscountedCredits());
						} else {
							holder.coin2.setText(child.getCoin());
						}
					}
				}
			} else {
				// Price-only child row. Unlike the group row, the price text is also centred here.
				String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());
				holder.name2.setText(child.getName());
				holder.coinHolder.setVisibility(View.GONE);
				holder.coinDiscountHolder.setVisibility(View.GONE);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
				params.weight = (float) 3.75;
				holder.mixllarrowtitle.setLayoutParams(params);
				holder.name2.setLayoutParams(params);
				holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				holder.price2.setGravity(Gravity.CENTER);

				// Same precondition as the group row: the discount price must parse as a float,
				// and the int cast truncates, so "7.9" is shown as "7%".
				int discountedValue = (int) Float.parseFloat(child.getDiscountPrice());

				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")) {
					holder.strikePrice.setText(currencySymbol + child.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(discountedValue) + "%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				} else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")) {
					holder.strikePrice.setText(currencySymbol + child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				} else {
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
					holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
				}

				MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
				MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
				// The price text follows the same rule for every in-app type: the discounted price
				// when a price discount type is set, otherwise the base price.
				if (child.getInapptype().equalsIgnoreCase("subscription")) {
					if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price2.setText(currencySymbol + " " + child.getDiscountedPrice());
					} else {
						holder.price2.setText(currencySymbol + " " + child.getInappprice());
					}
				} else if (child.getInapptype().equalsIgnoreCase("partial")) {
					if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price2.setText(currencySymbol + " " + child.getDiscountedPrice());
					} else {
						holder.price2.setText(currencySymbol + " " + child.getInappprice());
					}
				} else {
					if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price2.setText(currencySymbol + " " + child.getDiscountedPrice());
					} else {
						holder.price2.setText(currencySymbol + " " + child.getInappprice());
					}
				}

				// The coin text is hidden, although the coin holder is already GONE in this mode.
				holder.coin2.setVisibility(View.INVISIBLE);
			}
		} else if (MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
			// No shop items: only coins are offered
			holder.name2.setText(child.getName());
			// Coin-only child row for the mixed modes when the meshop table is blank. It mirrors
			// the IS_MECOIN child branch, including leaving the name view's params unchanged.
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.75;
			holder.mixllarrowtitle.setLayoutParams(params);

			holder.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
			if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")) {
				holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			} else if (child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")) {
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());
			} else {
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}

			MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
			MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
			if (child.getInapptype().equalsIgnoreCase("subscription")) {
				if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
					holder.coin2.setText(child.getDiscountedCredits());
				} else {
					holder.coin2.setText(child.getCoin());
				}
			} else if (child.getInapptype().equalsIgnoreCase("partial")) {
				if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
					holder.coin2.setText(child.getDiscountedCredits());
				} else {
					holder.coin2.setText(child.getCoin());
				}
			} else {
				if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
					holder.coin2.setText(child.getDiscountedCredits());
				} else {
					holder.coin2.setText(child.getCoin());
				}
			}
		}  else {
			// Both buttons on a child row. The fill and visibility blocks run in the same order as
			// in the group row, so they produce the same strike-through results.
			holder.name2.setText(child.getName());

			String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());

			// A null or non-numeric discount price throws here, after only the name has been set.
			int discountedValue = (int) Float.parseFloat(child.getDiscountPrice());

			holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")) {
				holder.strikePrice.setText(currencySymbol + child.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(discountedValue) + "%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			} else if(child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")) {
				holder.strikePrice.setText(currencySymbol + child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			}

			// Only the price is discounted: hide the coin discount, otherwise hide the price discount
			if (!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")
					&& (child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00"))) {
				holder.strikeCoinHolder.setVisibility(View.GONE);
				holder.coinHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
			} else {
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			}

			// Same test as the group row: only a present price that is not exactly "0" is shown.
			if (child.getInappprice() != null && !child.getInappprice().equalsIgnoreCase("0")) {
				holder.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				holder.price2.setGravity(Gravity.CENTER);
				if (child.getInapptype().equalsIgnoreCase("subscription")) {
					if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price2.setText(currencySymbol + " " + child.getDiscountedPrice());
					} else {
						holder.price2.setText(currencySymbol + " " + child.getInappprice());
					}
				} else if (child.getInapptype().equalsIgnoreCase("partial")) {
					if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price2.setText(currencySymbol + " " + child.getDiscountedPrice());
					} else {
						holder.price2.setText(currencySymbol + " " + child.getInappprice());
					}
				} else {
					if (child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price2.setText(currencySymbol + " " + child.getDiscountedPrice());
					} else {
						holder.price2.setText(currencySymbol + " " + child.getInappprice());
					}
				}
			} else {
				// Free or missing price: the price text is hidden but keeps its space.
				holder.price2.setVisibility(View.INVISIBLE);
			}

			if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")) {
				holder.strikeCoin.setText(child.getCoin());
				holder.coinDiscountView.setText(child.getDiscountCoin() + "%");
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			} else if (child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0") && !child.getDiscountCoin().equalsIgnoreCase("0.00")) {
				holder.strikeCoin.setText(child.getCoin());
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			}

			// Grouped the same way as in getGroupView: (price discount nonzero) or (coin discount
			// zero). Trace: price discount "5" and coin discount "5" hide the coin strike here,
			// and the earlier block has already hidden the price strike.
			if (!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")
					|| child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")) {
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
			} else {
				holder.strikePriceHolder.setVisibility(View.GONE);
				holder.priceHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
				holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			}

			// Unlike the group row, the coin button's background and gravity are not set here, so
			// they stay as inflated.
			if (child.getCoin() != null && !child.getCoin().equalsIgnoreCase("0")) {
				if (child.getInapptype().equalsIgnoreCase("subscription")) {
					if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
						holder.coin2.setText(child.getDiscountedCredits());
					} else {
						holder.coin2.setText(child.getCoin());
					}
				} else if (child.getInapptype().equalsIgnoreCase("partial")) {
					if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
						holder.coin2.setText(child.getDiscountedCredits());
					} else {
						holder.coin2.setText(child.getCoin());
					}
				} else {
					if (child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {
						holder.coin2.setText(child.getDiscountedCredits());
					} else {
						holder.coin2.setText(child.getCoin());
					}
				}
			} else {
				// Free or missing coin value: the coin text is hidden but keeps its space.
				holder.coin2.setVisibility(View.INVISIBLE);
			}
		}


		// Child price listener. Same flow as the group row's price listener, using this child's
		// id, in-app id and type.
		holder.price2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CustomDialog dialog = null;
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
					// Saved before the dialog or the purchase, as in the group row, so it persists
					// even if the user skips.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");
					if (child.getInapptype().equalsIgnoreCase("partial")) {
						String subDur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						String partDur = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
						dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", child.getDiscountedPrice(),
								child.getInapptype(), subDur, partDur, child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {

								if (result.equals("skip")) {
								} else {
									if (result.equals("unlock")) { // Unlock Now!/Buy

										if (store.equalsIgnoreCase("1")) {
											if (MeUtility.getInstance().isNetworkOnline(context))
												iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
											else
												Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										} else if (store.equalsIgnoreCase("2")) {

										} else if (store.equalsIgnoreCase("3")) {

										}

									}
								}
							}
						});
						dialog.show();
					}
					else {
						if (MeUtility.getInstance().isNetworkOnline(context)) {
							if (store.equalsIgnoreCase("1")) {
								iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
							} else if (store.equalsIgnoreCase("2")) {

							} else if (store.equalsIgnoreCase("3")) {

							}
						}
						else Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
					}
				}
				else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {

					if (child.getInapptype().equalsIgnoreCase("partial")) {
						String subDur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						String partDur = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
						dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", child.getDiscountedPrice(),
								child.getInapptype(), subDur, partDur, child.getId());
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {

								if (result.equals("skip")) {
								} else {
									if (result.equals("unlock")) { // Unlock Now!/Buy

										if (store.equalsIgnoreCase("1")) {
											if (MeUtility.getInstance().isNetworkOnline(context))
												iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
											else
												Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										} else if (store.equalsIgnoreCase("2")) {

										} else if (store.equalsIgnoreCase("3")) {

										}

									}
								}
							}
						});
						dialog.show();
					}
					else {
						if (MeUtility.getInstance().isNetworkOnline(context)) {
							if (store.equalsIgnoreCase("1")) {
								iabController.onBuyClicked(child.getId(), child.getInappid(), child.getInapptype());
							} else if (store.equalsIgnoreCase("2")) {

							} else if (store.equalsIgnoreCase("3")) {

							}
						}
						else Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
					}
				}


			}
		});

		// Child coin listener. Same source recording, dialog and balance check as the group row's
		// coin listener.
		holder.coin2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				CustomDialog dialog = null;

				if (MeConstants.IS_MESHOP_MECOIN||MeConstants.IS_ALL) {

					// Under IS_ALL, every non-blank table holding this id gets the "coins" source,
					// exactly as in the group row.
					if (MeConstants.IS_ALL) {
						if (!MeInappUtility.getInstance().isTableBlank(context, "mepro")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro")) {
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins");
							}
						}
						if (!MeInappUtility.getInstance().isTableBlank(context, "mecoin")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin")) {
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins", "mecoin");
							}
						}
						if (!MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop")) {
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins", "meshop");
							}
						}
					} else {
						if (MeConstants.IS_MESHOP_MECOIN) {
							MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(), "coins");
						}
					}
					String subDur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String partDur = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());


					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(), "0",

							child.getInapptype(), subDur, partDur, child.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) {

							if (result.equals("skip")) {
							} else {
								if (result.equals("unlock")) {
									// Both must be integer strings. The base coin, not the
									// discounted credits, is compared with the saved total.
									int costPrice = Integer.parseInt(child.getCoin());
									int coins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
									if (costPrice <= coins) {
										PurchaseManager mgr = new PurchaseManager(context, buyResponse);
										ExceptionHandler exHandler = new ExceptionHandler(context);
										try {
											exHandler.startPurchase(child.getId(), mgr);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}
									}
									else Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT)
											.show();
								}
							}

						}
					});
				} else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
					String subDur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
					String partDur = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());

					dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, child.getDiscountedCredits(), "0",
							child.getInapptype(), subDur, partDur, child.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) {

							if (result.equals("skip")) {

							} else {
								if (result.equals("unlock")) {
									int costPrice = Integer.parseInt(child.getCoin());
									int coins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
									// The network must be online before the balance check. When
									// offline, the user sees the no-connection toast even with
									// enough coins.
									if (MeUtility.getInstance().isNetworkOnline(context))
									{
										if (costPrice <= coins) {
											PurchaseManager mgr = new PurchaseManager(context, buyResponse);
											ExceptionHandler exHandler = new ExceptionHandler(context);
											try {
												exHandler.startPurchase(child.getId(), mgr);
											} catch (PurchaseException e) {
												e.printStackTrace();
											}
										}
										else Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT)
												.show();
									}

									else Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
								}
							}

						}
					});
				}
				// Shows the dialog built by the matching mode branch; buying happens only in its
				// "unlock" callback.
				dialog.show();
			}
		});
		return convertView;
	}


	/**
	 * Every child row can be selected. The buying actions are attached to the price and coin
	 * views, not to the row itself.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	/**
	 * View references for one group row, filled once per inflate in getGroupView and stored as the
	 * row's tag.
	 */
	private class ViewHolderFirstChild {

		ImageView icon;
		TextView name, price, coin,priceDiscountView,strikePrice, strikeCoin;
		TextView coinDiscountView;
		LinearLayout priceHolder, coinHolder;
		LinearLayout itemHolderLayout;
		LinearLayout strikeCoinHolder,strikePriceHolder, mixllarrowtitle, coinDiscountHolder,priceDiscountHolder;

	}

	/**
	 * Same fields as ViewHolderFirstChild minus the icon. The name, price and coin views carry a
	 * "2" suffix here.
	 */
	private class ViewHolderSecondChild {
		TextView name2, price2, coin2,priceDiscountView,strikePrice, strikeCoin;
		TextView coinDiscountView;
		LinearLayout priceHolder, coinHolder;
		LinearLayout itemHolderLayout;
		LinearLayout strikeCoinHolder,strikePriceHolder, mixllarrowtitle, coinDiscountHolder,priceDiscountHolder;
	}

	/**
	 * Called by iabController when a store purchase completes. The in-app type and purchase token
	 * are saved to MePreference before onBuySuccess fires, so a listener can read them from
	 * preferences inside that callback.
	 */
	@Override
	public void onPurchaseSuccess(String inappType, String boxId, String skuId, String purchaseToken) {
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success called here >>>>>>");
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with inappType >>>>>> "+inappType);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with boxID >>>>>> "+boxId);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with skuID >>>>>> "+skuId);
		System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with purchaseToken >>>>>>"+purchaseToken);
		System.out.println("MeChildAdapter.onPurchaseSuccess() inside subscription called here >>>>>>");

		// These two writes must stay ahead of the callback below for listeners that read them
		// during onBuySuccess.
		MePreference.getInstance(context).setInappType(inappType);
		MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		buyResponse.onBuySuccess(boxId, skuId);
	}

	/**
	 * Passes the controller's error text on unchanged; nothing is saved to preferences on failure.
	 */
	@Override
	public void onPurchaseError(String error) {
		buyResponse.onBuyFailure(error);
	}

	/**
	 * The adapter is not an Activity and receives no results on its own. The host Activity must
	 * call this from its own onActivityResult so that iabController gets the store's reply.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		iabController.onActivityResult(requestCode, resultCode, data);
	}
}
