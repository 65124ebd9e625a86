/*
 * Adapts a list of MeParent items to an expandable list. Each group row shows the item name, a
 * money price and a coin price, with an optional struck-out original and a discount label, and a
 * single child row that hosts a nested list filled by MeChildAdapter. The static MeConstants mode
 * flags and whether the "meshop" table is blank decide which price columns appear and what taps
 * do. A price tap starts a store purchase through IABController; a coin tap opens a CustomDialog
 * and, on "unlock", spends coins through ExceptionHandler and PurchaseManager when the stored
 * balance covers the price. Store results come back through the IPurchaseResult methods and go on
 * to the IBuyResponse, and the host must relay activity results through onActivityResult to reach
 * the controller.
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
import com.syrofen.merchandising.imageloader.ImageLoader;
import com.syrofen.merchandising.utility.IABController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;

/**
 * Serves both as the list adapter and as the purchase-result listener of its own IABController, so
 * results of store purchases started from a price tap in any row return to this object.
 */
public class MeParentAdatper extends BaseExpandableListAdapter implements
		IABController.IPurchaseResult {

	/**
	 * Must be an Activity by the time the constructor runs, because it is cast to Activity for
	 * IABController; it is also used for inflating, preferences, toasts and dialogs.
	 */
	Context context;
	/**
	 * Backing data, held by reference: group count and rows reflect whatever the list holds when
	 * the list view next queries the adapter.
	 */
	ArrayList<MeParent> parentList;
	LayoutInflater inflater;
	/**
	 * Id of the currently selected item. A group whose id equals it, ignoring case, is drawn
	 * highlighted, and the value is passed to every nested MeChildAdapter.
	 */
	private String boxID;
	/**
	 * Receives onBuySuccess and onBuyFailure for store purchases. The same object is handed to
	 * each PurchaseManager built for coin purchases and to every nested child adapter.
	 */
	IBuyResponse buyResponse;
	/**
	 * Overwritten on every getChildView call with the first children of the group being drawn, so
	 * it holds the last drawn group's list rather than a per-group cache.
	 */
	ArrayList<MeFirstChild> firstChildList;
	
	/**
	 * Created once per adapter, with this adapter as its result listener; every price-tap store
	 * purchase with store value "1" goes through it.
	 */
	private IABController iabController;

	ImageLoader imageload;
	
	/**
	 * Read once from MePreference in the constructor, so a later change to the stored value is not
	 * seen by this adapter. Only "1" leads to a purchase; "2" and "3" just print a marker.
	 */
	private String store;
	
	/**
	 * The cast of context to Activity throws ClassCastException for any other Context, so the
	 * adapter can only be built from an Activity.
	 */
	public MeParentAdatper(Context context, ArrayList<MeParent> parentList,
			IBuyResponse buyResponse, String boxID) {
		this.context = context;
		this.parentList = parentList;
		this.buyResponse = buyResponse;
		this.boxID = boxID;
		inflater = LayoutInflater.from(this.context);
		
		this.iabController = new IABController((Activity) MeParentAdatper.this.context);
		
		store=MePreference.getInstance(context).getStore();
		
		// The store is initialised from the stored value before this adapter is registered as
		// listener, and both happen before getGroupView can attach any click handler that calls
		// onBuyClicked.
		this.iabController.initiateInAppStore(store);
		this.iabController.setPurchaseResult(this);

		imageload = new ImageLoader(MeParentAdatper.this.context);
	}

	/**
	 * One group row per MeParent. The debug print runs every time the list view asks for the
	 * count, which happens often during layout.
	 */
	@Override
	public int getGroupCount() {
		System.out
				.println("Hello MeParentAdatper.getGroupCount() parentList size>>> "
						+ parentList.size());
		return parentList.size();

	}

	/**
	 * Treats a null first-children list as 0, then collapses any positive count to 1. For 4
	 * children, count - (count - 1) = 4 - 3 = 1; a single child returns 1 directly; an empty or
	 * null list returns 0 and leaves the group without an arrow.
	 */
	@Override
	public int getChildrenCount(final int groupPosition) {

		int count = 0;
		if (parentList.get(groupPosition).getMeShopFirstChilds() != null) {
			count = parentList.get(groupPosition).getMeShopFirstChilds().size();
			System.out.println("333 Child Count: " + count);
		}

		// At most one child row; it hosts a nested list with all first children
		if (count != 0) {
			if (count == 1)
				return 1;
			else
				return count - (count - 1);
		} else
			return 0;
			
	}

	@Override
	public MeParent getGroup(int groupPosition) {
		return parentList.get(groupPosition);
	}

	/**
	 * Ids are plain positions, which matches hasStableIds returning false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Indexes the first-children list directly. Position 0 is the only child position inside the
	 * count that getChildrenCount reports, so other positions are never in range.
	 */
	@Override
	public MeFirstChild getChild(int groupPosition, int childPosition) {
		return parentList.get(groupPosition).getMeShopFirstChilds()
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Caches the nested list view of a recycled child row so getChildView can skip findViewById
	 * when it reuses convertView.
	 */
	private class ViewHolderChild {
		CustomExpandableListView listView;
	}

	/**
	 * Holds every view of a group row. getGroupView fills a new holder for each freshly inflated
	 * row, and this adapter never reads the tag back.
	 */
	private class ViewHolderParent {
		TextView name;
		ImageView arrow;

		/**
		 * Money side: the discount label, the original price shown struck out, and the tappable
		 * price button.
		 */
		TextView priceDiscountView;
		TextView strikePrice;
		TextView price;
		
		/**
		 * Coin side: the discount label, the original coin amount shown struck out, and the
		 * tappable coin button.
		 */
		TextView coinDiscountView;
		TextView strikeCoin;
		TextView coin;

		ImageView icon;

		/**
		 * Containers whose visibility or gravity is changed to hide a whole column or to re-align
		 * a strike-through or discount row.
		 */
		LinearLayout priceHolder;
		LinearLayout coinHolder;
		LinearLayout itemHolderLayout;
		LinearLayout strikeCoinHolder;
		LinearLayout strikePriceHolder;
		/**
		 * Container of the arrow and title. Its layout weight is raised to 3.9 when one price
		 * column is hidden and set to 1.8 when both columns share the row.
		 */
		LinearLayout mixllarrowtitle;
		LinearLayout coinDiscountHolder;
		LinearLayout priceDiscountHolder;

	}

	/**
	 * Inflates a new row on every call instead of reusing convertView, so GONE or INVISIBLE views
	 * and highlight colours set for one item cannot carry over to another. It then fills prices
	 * for the active mode, highlights the selected item, sets the arrow, and attaches price and
	 * coin tap handlers bound to this item.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final ViewHolderParent holder = new ViewHolderParent();

		// Inflated with a null parent, which is why the InflateParams lint warning is suppressed
		// on this method.
		convertView = inflater.inflate(R.layout.meshop_parent_layout_new, null);
		
		holder.name = (TextView) convertView.findViewById(R.id.title);
		holder.priceDiscountView = (TextView) convertView
				.findViewById(R.id.price_discount_view);
		holder.strikePrice = (TextView) convertView
				.findViewById(R.id.strikePrices);
		holder.price = (TextView) convertView.findViewById(R.id.price);
		holder.coinDiscountView = (TextView) convertView
				.findViewById(R.id.coin_discount_view);
		holder.strikeCoin = (TextView) convertView
				.findViewById(R.id.strikeCoins);
		holder.coin = (TextView) convertView.findViewById(R.id.coin);
		holder.icon = (ImageView) convertView.findViewById(R.id.icon);
		holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
		holder.priceHolder = (LinearLayout) convertView
				.findViewById(R.id.price_holder);
		holder.coinHolder = (LinearLayout) convertView
				.findViewById(R.id.coins_holder);
		holder.itemHolderLayout = (LinearLayout) convertView
				.findViewById(R.id.item_holder);
		holder.strikeCoinHolder = (LinearLayout) convertView
				.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder = (LinearLayout) convertView
				.findViewById(R.id.strikePriceHolder);
		holder.mixllarrowtitle = (LinearLayout) convertView
				.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder = (LinearLayout) convertView
				.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder = (LinearLayout) convertView
				.findViewById(R.id.price_discount_holder);

		convertView.setTag(holder);

		// Final so that the click listeners created below keep acting on this row's item after the
		// method returns.
		final MeParent meShopParent = getGroup(groupPosition);

		// Mode branches are tried in order and only the first true one runs: first the combined
		// coin-and-shop and all modes, then shop-only, then coin-only. If no flag is set, no text
		// is filled and only the highlight, arrow and listeners below apply.
		if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL ) {

			// A blank "meshop" table leaves no money price to show, so the row is laid out
			// coin-only, in the same way as the coin-only modes further down.
			if (MeInappUtility.getInstance().isTableBlank(
					MeParentAdatper.this.context, "meshop")) {
					holder.name.setText(meShopParent.getName());
					holder.priceHolder.setVisibility(View.GONE);
					holder.priceDiscountHolder.setVisibility(View.GONE);
					// Widens the title by weight 3.9 to take over the hidden price column's space;
					// the two-column layout in the else branch uses 1.8 instead.
					LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
					params.weight=3.9f;
					holder.mixllarrowtitle.setLayoutParams(params);
					holder.coin.setGravity(Gravity.CENTER);

				// A coin discount is drawn only for type Percentage or Fixed with a value other
				// than "0" or "0.00". The zero test compares strings, so only those two exact
				// spellings, in any case, count as no discount.
				if (meShopParent.getDiscountTypeCoin()
						.equalsIgnoreCase("Percentage")
						&& !meShopParent.getDiscountCoin()
								.equalsIgnoreCase("0")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase(
								"0.00")) {

					// Percentage discount: the original coin amount goes in the struck-out view,
					// and the label is the value plus "%", so a discount of "20" reads "20%".
					holder.strikeCoin.setText(meShopParent.getCoin());
					holder.coinDiscountView.setText(meShopParent
							.getDiscountCoin() + "%");
					//set content center of strikecoin and coin discount holder
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				} else if (meShopParent.getDiscountTypeCoin()
						.equalsIgnoreCase("Fixed")
						&& !meShopParent.getDiscountCoin()
								.equalsIgnoreCase("0")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase(
								"0.00")) {

					// Fixed discount: same layout as Percentage, but the label shows the raw
					// discount value with no unit.
					holder.strikeCoin.setText(meShopParent.getCoin());
					//set content center of strikecoin and coin discount holder
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(meShopParent
							.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				} else {

					// No discount: the struck-out view is removed from the layout, while the label
					// is only INVISIBLE, so it still takes its space and the coin button stays
					// aligned.
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
					holder.coinDiscountView.setText("");
				}

				// Whatever the inapptype (subscription, partial or other), the coin button shows
				// getDiscountedCredits when the coin discount type is Percentage or Fixed, and
				// getCoin otherwise. Unlike the struck-out test above, this choice ignores the
				// discount value, so a Fixed type with "0" still shows discounted credits.
				if (meShopParent.getInapptype()
						.equalsIgnoreCase("subscription")) {

					if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase(
							"Percentage")
							|| meShopParent.getDiscountTypeCoin()
									.equalsIgnoreCase("Fixed")) {

						holder.coin
								.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
						holder.coin.setText(meShopParent
								.getDiscountedCredits());
					} else {
						holder.coin
								.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
						holder.coin.setText(meShopParent.getCoin());
					}

				} else if (meShopParent.getInapptype().equalsIgnoreCase(
						"partial")) {
					if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase(
							"Percentage")
							|| meShopParent.getDiscountTypeCoin()
									.equalsIgnoreCase("Fixed")) {

						holder.coin
								.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
						holder.coin.setText(meShopParent
								.getDiscountedCredits());
					} else {

						holder.coin
								.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
						holder.coin.setText(meShopParent.getCoin());
					}

				} else if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase(
						"Percentage")
						|| meShopParent.getDiscountTypeCoin()
								.equalsIgnoreCase("Fixed")) {
					
					holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					holder.coin.setText(meShopParent.getDiscountedCredits());
				} else {
					holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					holder.coin.setText(meShopParent.getCoin());

				}
				
			} else {
				
				// Both columns are shown in this branch. The currency symbol is looked up by item
				// id and put in front of every price string.
				String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context,meShopParent.getId());

				// Weight 1.8 leaves room for the price and coin columns beside the title.
				LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
				params.weight=1.8f;
				holder.mixllarrowtitle.setLayoutParams(params);

				holder.name.setText(meShopParent.getName());
				// getDiscountPrice must parse as a number, because Float.parseFloat throws
				// NumberFormatException otherwise. The int cast truncates, so "12.75" gives 12 and
				// the Percentage label reads "12%".
				int percent = (int) Float
						.parseFloat(meShopParent.getDiscountPrice());

				MeUtility.getInstance().setSelectedItemBackGroundColor(
						MeParentAdatper.this.context, holder.price);

				// Money discounts follow the coin rules: Percentage shows the truncated percent,
				// Fixed shows the raw value, and each puts the undiscounted price in the
				// struck-out view.
				if (meShopParent.getDiscountTypePrice().equalsIgnoreCase(
						"Percentage")
						&& !meShopParent.getDiscountPrice()
								.equalsIgnoreCase("0")
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase(
								"0.00")) {

					// Symbol and price are joined with no space for the struck-out text, while the
					// price button uses a space, so the row shows "$9.99" struck out next to "$
					// 7.99".
					holder.strikePrice.setText(currencySymbol+ meShopParent.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(percent)+ "%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

				} else if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")) {

					holder.strikePrice.setText(currencySymbol + meShopParent.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(meShopParent.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

				} else if (!meShopParent.getDiscountPrice().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")
						&& (meShopParent.getDiscountCoin().equalsIgnoreCase("0")
								|| meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))) {

					// Reached when the price discount is non-zero but of a type other than
					// Percentage or Fixed, and the coin discount is "0" or "0.00". The coin
					// strike-through row is removed and the coin row is bottom-aligned instead.
					holder.strikeCoinHolder.setVisibility(View.GONE);
					holder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);

				} else {

					// Otherwise the struck-out price is removed, and the label is made INVISIBLE
					// so the layout keeps its width.
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				
				}
				
				// A null or "0" price makes the price button INVISIBLE, keeping its space.
				// Otherwise it shows the discounted price when the price discount type is
				// Percentage or Fixed, and the original price when it is not, for every inapptype.
				if (meShopParent.getInappprice() != null
						&& !meShopParent.getInappprice().equalsIgnoreCase("0")) {

					MeUtility.getInstance().setSelectedItemBackGroundColor(
							MeParentAdatper.this.context, holder.price);
					holder.price.setGravity(Gravity.CENTER);

					if (meShopParent.getInapptype().equalsIgnoreCase("subscription")) {
						if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
									|| meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
							holder.price.setText(currencySymbol + " "+ meShopParent.getDiscountedPrice());
						} else {
							holder.price.setText(currencySymbol + " "+ meShopParent.getInappprice());
						}

					} else if (meShopParent.getInapptype().equalsIgnoreCase("partial")) {
						if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
									|| meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
							holder.price.setText(currencySymbol + " "+ meShopParent.getDiscountedPrice());
						} else {
							holder.price.setText(currencySymbol + " "+ meShopParent.getInappprice()); 
						}

					} else {
						if (meShopParent.getDiscountTypePrice().equalsIgnoreCase(
								"Percentage")
								|| meShopParent.getDiscountTypePrice()
										.equalsIgnoreCase("Fixed")) {
							holder.price.setText(currencySymbol + " "+ meShopParent.getDiscountedPrice());
						} else {
							holder.price.setText(currencySymbol + " "+ meShopParent.getInappprice());
						}
					}
				} else {
					holder.price.setVisibility(View.INVISIBLE);
				}

				// The coin column repeats the discount rules. The Percentage test guards against a
				// null type, and the Fixed test calls equalsIgnoreCase on the constant, so a null
				// type falls through to the later branches without throwing in these two tests.
				if (meShopParent.getDiscountTypeCoin() != null
						&& meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")) {

					holder.strikeCoin.setText(meShopParent.getCoin());
					holder.coinDiscountView.setText(meShopParent
							.getDiscountCoin() + "%");
					//set content center of strikecoin and coin discount holder
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}

				else if ("Fixed".equalsIgnoreCase(meShopParent.getDiscountTypeCoin())
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")) {

					holder.strikeCoin.setText(meShopParent.getCoin());
					//set content center of strikecoin and coin discount holder
					holder.strikeCoin.setGravity(Gravity.CENTER);
					holder.coinDiscountView.setText(meShopParent
							.getDiscountCoin());
					holder.strikeCoinHolder.setGravity(Gravity.CENTER);
					holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				} else if ((!meShopParent.getDiscountPrice().equalsIgnoreCase("0")
						&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00"))
						|| meShopParent.getDiscountCoin().equalsIgnoreCase("0")
						|| meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")) {

					// Chosen when the price carries a non-zero discount or the coin discount is
					// "0" or "0.00": only the coin strike-through and coin label are hidden.
					holder.strikeCoin.setVisibility(View.GONE);
					holder.coinDiscountView.setVisibility(View.INVISIBLE);
				} else {

					// Left for a non-zero coin discount of another type while the price discount
					// is zero: the price strike-through row is removed instead. This can undo what
					// the price steps above set.
					holder.strikePriceHolder.setVisibility(View.GONE);
					holder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// A null or "0" coin amount makes the coin button INVISIBLE. Otherwise it gets the
				// selected-item background, is centred, and shows discounted credits or the plain
				// amount by the same type rule as above.
				if (meShopParent.getCoin() != null
						&& !meShopParent.getCoin().equalsIgnoreCase("0")) {

					MeUtility.getInstance().setSelectedItemBackGroundColor(
							MeParentAdatper.this.context, holder.coin);
					holder.coin.setGravity(Gravity.CENTER);

					if (meShopParent.getInapptype()
							.equalsIgnoreCase("subscription")) {

						if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase(
								"Percentage")
								|| meShopParent.getDiscountTypeCoin()
										.equalsIgnoreCase("Fixed")) {

							holder.coin
									.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin.setText(meShopParent
									.getDiscountedCredits());
						} else {
							holder.coin
									.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin.setText(meShopParent.getCoin());
						}

					} else if (meShopParent.getInapptype().equalsIgnoreCase(
							"partial")) {
						if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase(
								"Percentage")
								|| meShopParent.getDiscountTypeCoin()
										.equalsIgnoreCase("Fixed")) {

							holder.coin
									.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin.setText(meShopParent
									.getDiscountedCredits());
						} else {

							holder.coin
									.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
							holder.coin.setText(meShopParent.getCoin());
						}

					} else if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase(
							"Percentage")
							|| meShopParent.getDiscountTypeCoin()
									.equalsIgnoreCase("Fixed")) {
						
						holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
						holder.coin.setText(meShopParent.getDiscountedCredits());
					} else {
						holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
						holder.coin.setText(meShopParent.getCoin());

					}
				} else {
					holder.coin.setVisibility(View.INVISIBLE);
				}

			}
			
			// Only IS_ALL shows the coin icon; the combined coin-and-shop mode removes it.
			if(MeConstants.IS_ALL){
				holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(R.drawable.megocoin_back);
			}else
				holder.icon.setVisibility(View.GONE);
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {

			// Shop-only modes remove the coin column and its discount row and widen the title with
			// weight 3.9. The coin button is also made INVISIBLE at the end of the branch.
			String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context,meShopParent.getId());
			
			holder.name.setText(meShopParent.getName());
			holder.coinHolder.setVisibility(View.GONE);
			holder.coinDiscountHolder.setVisibility(View.GONE);
			LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			params.weight=3.9f;
			holder.mixllarrowtitle.setLayoutParams(params);
			holder.price.setGravity(Gravity.CENTER);

			// Same parsing rule as in the two-column layout: a non-numeric discount string throws,
			// and the cast truncates toward zero.
			int percent = (int) Float
					.parseFloat(meShopParent.getDiscountPrice());

			MeUtility.getInstance().setSelectedItemBackGroundColor(
					MeParentAdatper.this.context, holder.price);

			if (meShopParent.getDiscountTypePrice().equalsIgnoreCase(
					"Percentage")
					&& !meShopParent.getDiscountPrice()
							.equalsIgnoreCase("0")
					&& !meShopParent.getDiscountPrice().equalsIgnoreCase(
							"0.00")) {

				holder.strikePrice.setText(currencySymbol+ meShopParent.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(percent)+ "%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			} else if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")
					&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0")
					&& !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")) {

				holder.strikePrice.setText(currencySymbol + meShopParent.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(meShopParent.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			} else {

				// Without a non-zero Percentage or Fixed discount, the struck-out price is removed
				// and the label kept INVISIBLE.
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			
			}
			
			
			// The price button is filled unconditionally here: the discounted price for a
			// Percentage or Fixed type, the original price otherwise, with the symbol and a space
			// in front.
			if (meShopParent.getInapptype().equalsIgnoreCase("subscription")) {
				if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
							|| meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
					holder.price.setText(currencySymbol + " "+ meShopParent.getDiscountedPrice());
				} else {
					holder.price.setText(currencySymbol + " "+ meShopParent.getInappprice());
				}

			} else if (meShopParent.getInapptype().equalsIgnoreCase("partial")) {
					if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage")
								|| meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {
						holder.price.setText(currencySymbol + " "+ meShopParent.getDiscountedPrice());
					} else {
						holder.price.setText(currencySymbol + " "+ meShopParent.getInappprice()); 
					}

				} else {
					if (meShopParent.getDiscountTypePrice().equalsIgnoreCase(
							"Percentage")
							|| meShopParent.getDiscountTypePrice()
									.equalsIgnoreCase("Fixed")) {
						holder.price.setText(currencySymbol + " "+ meShopParent.getDiscountedPrice());
					} else {
						holder.price.setText(currencySymbol + " "+ meShopParent.getInappprice());
					}
			}
			
			

			holder.coin.setVisibility(View.INVISIBLE);

		} else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {

			// Coin-only modes use the same layout and coin rules as the combined mode with a blank
			// "meshop" table: the price column is removed and the title widened.
			holder.name.setText(meShopParent.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.GONE);
			LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) holder.mixllarrowtitle.getLayoutParams();
			params.weight=3.9f;
			holder.mixllarrowtitle.setLayoutParams(params);
			holder.coin.setGravity(Gravity.CENTER);

			if (meShopParent.getDiscountTypeCoin()
					.equalsIgnoreCase("Percentage")
					&& !meShopParent.getDiscountCoin()
							.equalsIgnoreCase("0")
					&& !meShopParent.getDiscountCoin().equalsIgnoreCase(
							"0.00")) {

				holder.strikeCoin.setText(meShopParent.getCoin());
				holder.coinDiscountView.setText(meShopParent
						.getDiscountCoin() + "%");
				//set content center of strikecoin and coin discount holder
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			} else if (meShopParent.getDiscountTypeCoin()
					.equalsIgnoreCase("Fixed")
					&& !meShopParent.getDiscountCoin()
							.equalsIgnoreCase("0")
					&& !meShopParent.getDiscountCoin().equalsIgnoreCase(
							"0.00")) {

				holder.strikeCoin.setText(meShopParent.getCoin());
				//set content center of strikecoin and coin discount holder
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(meShopParent
						.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			} else {

				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");
			}

			if (meShopParent.getInapptype()
					.equalsIgnoreCase("subscription")) {

				if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase(
						"Percentage")
						|| meShopParent.getDiscountTypeCoin()
								.equalsIgnoreCase("Fixed")) {

					holder.coin
							.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					holder.coin.setText(meShopParent
							.getDiscountedCredits());
				} else {
					holder.coin
							.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					holder.coin.setText(meShopParent.getCoin());
				}

			} else if (meShopParent.getInapptype().equalsIgnoreCase(
					"partial")) {
				if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase(
						"Percentage")
						|| meShopParent.getDiscountTypeCoin()
								.equalsIgnoreCase("Fixed")) {

					holder.coin
							.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					holder.coin.setText(meShopParent
							.getDiscountedCredits());
				} else {

					holder.coin
							.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
					holder.coin.setText(meShopParent.getCoin());
				}

			} else if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase(
					"Percentage")
					|| meShopParent.getDiscountTypeCoin()
							.equalsIgnoreCase("Fixed")) {
				
				holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				holder.coin.setText(meShopParent.getDiscountedCredits());
			} else {
				holder.coin.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
				holder.coin.setText(meShopParent.getCoin());

			}
		}

		// Runs after the mode branches, so its colours override the backgrounds they set. The
		// selected item gets the holder highlight, 6-pixel padding, and a fixed colour with white
		// text on its buttons; in the combined modes both buttons are recoloured, even one that
		// was hidden above.
		if (meShopParent.getId().equalsIgnoreCase(boxID)) {
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(
					MeParentAdatper.this.context, holder.itemHolderLayout);
			holder.itemHolderLayout.setPadding(6, 6, 6, 6);

			if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
					holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
					holder.coin.setTextColor(Color.WHITE);
			} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
					holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
					holder.price.setTextColor(Color.WHITE);
			} else if (MeConstants.IS_MESHOP_MECOIN ||MeConstants.IS_ALL) {
					holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
					holder.coin.setTextColor(Color.WHITE);
					holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
					holder.price.setTextColor(Color.WHITE);
			}

		}

		// Calls getChildrenCount, so an item with no first children gets an INVISIBLE arrow.
		// Otherwise the arrow flips with isExpanded, showing the down arrow while the group is
		// open.
		if (getChildrenCount(groupPosition) == 0) {
			holder.arrow.setVisibility(View.INVISIBLE);
		} else {
			holder.arrow.setVisibility(View.VISIBLE);
			if (isExpanded)
				holder.arrow.setImageResource(R.drawable.megopro_downarrow);
			else
				holder.arrow.setImageResource(R.drawable.megopro_up_arrow);
		}

		// Price tap. In the combined modes, partial items first open a confirmation dialog and
		// continue only on "unlock"; other items buy straight away. For partial items the network
		// is checked only inside the store "1" path; for the others it is checked before the store
		// value is looked at.
		holder.price.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL ) {

					// Recorded before any branching, so "inapp" is stored as the request source
					// even when the user later skips the dialog or is offline.
					MePreference.getInstance(MeParentAdatper.this.context).setPurchaseRequestFrom("inapp"); 
					
					
					if (meShopParent.getInapptype().equalsIgnoreCase("partial")) {
						
						// The combined modes read both durations from the MeTempData lookups,
						// while the shop-only branch below uses the MeCoin lookups for the same
						// dialog arguments.
						String subDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, meShopParent.getId());
						String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, meShopParent.getId());

						// The third and fourth arguments are "0" and the discounted price here,
						// whereas the coin tap passes the discounted credits and "0".
						CustomDialog dialog1 = new CustomDialog(
								MeParentAdatper.this.context,
								R.style.inapp_ThemeWithCorners, "0",
								meShopParent.getDiscountedPrice(), meShopParent
										.getInapptype(), subDuration,partialDuration,meShopParent.getId());

						dialog1.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {

								// Results other than "skip" and "unlock" are ignored, and "skip"
								// only prints.
								if (result.equals("skip")) {
									System.out.print("hello <<<<skip");
								} else if (result.equals("unlock")) {
									// Only store "1" calls onBuyClicked with the item id, in-app
									// id and type. This adapter is the controller's registered
									// IPurchaseResult listener, set in the constructor.
									if(store.equalsIgnoreCase("1"))
									{
										if (MeUtility.getInstance().isNetworkOnline(MeParentAdatper.this.context)) {
											iabController.onBuyClicked(meShopParent.getId(),
													meShopParent.getInappid(),
													meShopParent.getInapptype());
										} else {
											Toast.makeText(
													MeParentAdatper.this.context,
													MeParentAdatper.this.context
															.getString(R.string.megopro_no_connection),
													Toast.LENGTH_SHORT).show();
										}
									}else if(store.equalsIgnoreCase("2"))
									{
										// Store values "2" and "3" print a marker and start no
										// purchase.
										System.out.print("hello <<<<SAMSUNG");
									}else if(store.equalsIgnoreCase("3"))
									{
										System.out.print("hello <<<<AMAZON");
									}
									
								}

							}
						});
						dialog1.show();
					} else {
						// The network is checked before the store value, so an offline user sees
						// the no-connection toast whatever the store is.
						if (MeUtility.getInstance().isNetworkOnline(MeParentAdatper.this.context)) {
							if(store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(meShopParent.getId(),
										meShopParent.getInappid(),
										meShopParent.getInapptype());
							}else if(store.equalsIgnoreCase("2"))
							{
								System.out.print("hello <<<<SAMSUNG");
							}else if(store.equalsIgnoreCase("3"))
							{
								System.out.print("hello <<<<AMAZON");
							}
							
							
						} else {
							Toast.makeText(MeParentAdatper.this.context,
									MeParentAdatper.this.context
											.getString(R.string.megopro_no_connection),
									Toast.LENGTH_SHORT).show();
						}

					}


				}
				else if (MeConstants.IS_MESHOP
						|| MeConstants.IS_MEPRO_MESHOP) {
					// Shop-only modes repeat the combined-mode flow without recording a request
					// source, and use the MeCoin duration lookups.
					if (meShopParent.getInapptype().equalsIgnoreCase("partial")) {

						String subscriptionDur = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, meShopParent.getId());
						String partialDur = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, meShopParent.getId());

						CustomDialog dialog1 = new CustomDialog(
								MeParentAdatper.this.context,
								R.style.inapp_ThemeWithCorners, "0",
								meShopParent.getDiscountedPrice(), meShopParent
										.getInapptype(), subscriptionDur,partialDur,meShopParent.getId());

						dialog1.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {

								if (result.equals("skip")) {
									System.out.print("hello <<<<skip");
								} else if (result.equals("unlock")) {
									
									if(store.equalsIgnoreCase("1"))
									{
										if (MeUtility.getInstance().isNetworkOnline(MeParentAdatper.this.context)) {
											iabController.onBuyClicked(meShopParent.getId(),
													meShopParent.getInappid(),
													meShopParent.getInapptype());
										} else {
											Toast.makeText(
													MeParentAdatper.this.context,
													MeParentAdatper.this.context
															.getString(R.string.megopro_no_connection),
													Toast.LENGTH_SHORT).show();
										}
									}else if(store.equalsIgnoreCase("2"))
									{
										System.out.print("hello <<<<SAMSUNG");
									}else if(store.equalsIgnoreCase("3"))
									{
										System.out.print("hello <<<<AMAZON");
									}
									
								}

							}
						});
						dialog1.show();
					} else {
						if (MeUtility.getInstance().isNetworkOnline(MeParentAdatper.this.context)) {

							if(store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(meShopParent.getId(),
										meShopParent.getInappid(),
										meShopParent.getInapptype());
							}else if(store.equalsIgnoreCase("2"))
							{
								System.out.print("hello <<<<SAMSUNG");
							}else if(store.equalsIgnoreCase("3"))
							{
								System.out.print("hello <<<<AMAZON");
							}
							
						} else {
							Toast.makeText(MeParentAdatper.this.context,
									MeParentAdatper.this.context
											.getString(R.string.megopro_no_connection),
									Toast.LENGTH_SHORT).show();
						}

					}

				}

			}
		});

		// Coin tap. The combined modes first record that this item is bought with coins, then open
		// a confirmation dialog; on "unlock" the item's coin price is compared with the stored
		// total, and a coin purchase starts only if the total covers it.
		holder.coin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog dialog = null;
				
				System.out.println("Hello MeParentAdatper.getGroupView(...). CustomDialog called here>>> ");

				if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
					System.out.println("Hello MeParentAdatper.getGroupView(...) insidde MeConstants.IS_MESHOP_MECOIN >>>>");
					
					// In IS_ALL mode the coin source is recorded for each non-blank table
					// ("mepro", "mecoin", "meshop") that contains this item's id. The "mepro" call
					// uses the two-argument setPurchasedFrom, and the other two also pass the
					// table name.
					if(MeConstants.IS_ALL){
						if(!MeInappUtility.getInstance().isTableBlank(MeParentAdatper.this.context, "mepro"))
						{
							if(MeInappUtility.getInstance().isCubeIDPresent(MeParentAdatper.this.context, meShopParent.getId(), "mepro"))
							ProUtility.getInstance(MeParentAdatper.this.context)
							.setPurchasedFrom(meShopParent.getId(), "coins");	
						}
						
						if(!MeInappUtility.getInstance().isTableBlank(MeParentAdatper.this.context, "mecoin"))
						{
							if(MeInappUtility.getInstance().isCubeIDPresent(MeParentAdatper.this.context, meShopParent.getId(), "mecoin"))
								ProUtility.getInstance(MeParentAdatper.this.context)
							.setPurchasedFrom(meShopParent.getId(), "coins","mecoin");
						}
						
						if(!MeInappUtility.getInstance().isTableBlank(MeParentAdatper.this.context, "meshop"))
						{
							if(MeInappUtility.getInstance().isCubeIDPresent(MeParentAdatper.this.context, meShopParent.getId(), "meshop"))
								ProUtility.getInstance(MeParentAdatper.this.context)
							.setPurchasedFrom(meShopParent.getId(), "coins","meshop");
						}
						
					}else{
						// The combined coin-and-shop mode records the coin source through
						// MeInappUtility rather than ProUtility.
						if(MeConstants.IS_MESHOP_MECOIN)
						MeInappUtility.getInstance().setPurchaseFrom(MeParentAdatper.this.context,
								meShopParent.getId(), "coins");
					}

					
					String subDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, meShopParent.getId());
					String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, meShopParent.getId());

					dialog = new CustomDialog(
							MeParentAdatper.this.context,
							R.style.inapp_ThemeWithCorners,
							meShopParent.getDiscountedCredits(), "0",
							meShopParent.getInapptype(), subDuration, partialDuration,
							meShopParent.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) {

							if (result.equals("skip")) {
								System.out.print("hello <<<<skip");
							} else if (result.equals("unlock")) {
								// Both values must be integer strings, because Integer.parseInt
								// throws NumberFormatException otherwise, for instance on a coin
								// value of "10.5" or an empty total.
								int itemCoins = Integer.parseInt(meShopParent
										.getCoin());
								int totalCoins = Integer.parseInt(MePreference
										.getInstance(MeParentAdatper.this.context)
										.getTotalCoins());

								System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> "+ itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> "+ totalCoins);

								// Equal amounts are allowed: an item costing 50 against a total of
								// 50 starts the purchase, while 51 against 50 shows the
								// insufficient-credits toast.
								if (itemCoins <= totalCoins) {
									System.out.println("Hello BoxID is here >>>> " + meShopParent.getId());
									
									// A new PurchaseManager is built for each unlock with the
									// shared buyResponse. A PurchaseException from startPurchase
									// is only printed, so no message reaches the user for it.
									PurchaseManager purchaseManager = new PurchaseManager(
											MeParentAdatper.this.context,
											buyResponse);
									ExceptionHandler handler = new ExceptionHandler(MeParentAdatper.this.context);
									try {
										handler.startPurchase(meShopParent.getId(),purchaseManager);
									} catch (PurchaseException e) {
											e.printStackTrace();
									}
								} else {
									Toast.makeText(
													MeParentAdatper.this.context,
													MeParentAdatper.this.context
															.getString(R.string.megopro_insufficient_credits),
													Toast.LENGTH_SHORT)
													.show();
								}

							}

						}
					});
					dialog.show();

				}   else if (MeConstants.IS_MECOIN
						|| MeConstants.IS_MEPRO_MECOIN) {

					// Coin-only modes use the MeCoin duration lookups and check the network before
					// comparing coins, so an offline user gets the no-connection toast even when
					// the balance is high enough.
					String subDuration = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, meShopParent.getId());
					String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, meShopParent.getId());

					dialog = new CustomDialog(
							MeParentAdatper.this.context,
							R.style.inapp_ThemeWithCorners,
							meShopParent.getDiscountedCredits(), "0",
							meShopParent.getInapptype(), subDuration,partialDuration,meShopParent.getId());
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) {

							if (result.equals("skip")) {
								System.out.print("hello <<<<skip");
							} else if (result.equals("unlock")) {
								int itemCoins = Integer.parseInt(meShopParent
										.getCoin());
								int totalCoins = Integer
										.parseInt(MePreference.getInstance(
												MeParentAdatper.this.context)
												.getTotalCoins());
								
								System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> "+ itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> "+ totalCoins);

								if (MeUtility.getInstance()
										.isNetworkOnline(MeParentAdatper.this.context)) {
									if (itemCoins <= totalCoins) {

										PurchaseManager purchaseManager = new PurchaseManager(
												MeParentAdatper.this.context,
												buyResponse);
										ExceptionHandler handler = new ExceptionHandler(
												MeParentAdatper.this.context);

										try {
											handler.startPurchase(meShopParent.getId(),purchaseManager);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}

									} else {
										Toast.makeText(
														MeParentAdatper.this.context,
														MeParentAdatper.this.context
																.getString(R.string.megopro_insufficient_credits),
														Toast.LENGTH_SHORT)
														.show();
									}
								} else {
									Toast.makeText(MeParentAdatper.this.context,
													MeParentAdatper.this.context
															.getString(R.string.megopro_no_connection),
													Toast.LENGTH_SHORT).show();
								}

							}

						}
					});

				}
				
				dialog.show();

			}
		});

		return convertView;
	}

	/**
	 * Unlike getGroupView, it reuses convertView through its holder. It still sets a new
	 * MeChildAdapter on every call, built from the group's first children and passed buyResponse
	 * and boxID, so nested rows share the selection and the purchase callback.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild holder;

		// A null convertView means a fresh row: the layout is inflated with a null parent and the
		// nested list view is cached in the tag for later reuse.
		if (convertView == null) {
			holder = new ViewHolderChild();
			convertView = inflater.inflate(
					R.layout.meshop_child_layout_holder, null);
			holder.listView = (CustomExpandableListView) convertView
					.findViewById(R.id.childlistview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
		}

		firstChildList = parentList.get(groupPosition)
				.getMeShopFirstChilds();

		holder.listView.setAdapter(new MeChildAdapter(context, firstChildList,
				buyResponse, boxID));
		return convertView;
	}

	/**
	 * False because ids are positions, which move whenever parentList changes order.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Child rows report not selectable to the outer list; the nested list view sits inside the
	 * single child row.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Saves the in-app type and purchase token in preferences before calling onBuySuccess, so both
	 * are already stored when buyResponse reacts.
	 */
	@Override
	public void onPurchaseSuccess(String inappType,String boxId, String skuId,String purchaseToken) {
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() inappType >>>"+inappType);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() boxID >>>"+boxId);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() skuID >>>"+skuId);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() purchaseToken >>>"+purchaseToken);
		
		MePreference.getInstance(context).setInappType(inappType);
		MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		buyResponse.onBuySuccess(boxId, skuId);
	}
	
	/**
	 * Passes the controller's error text to buyResponse unchanged.
	 */
	@Override
	public void onPurchaseError(String errorMessage) {
		buyResponse.onBuyFailure(errorMessage);
	}

	/**
	 * The host activity has to call this from its own onActivityResult; the adapter passes the
	 * three values on to its controller as they are.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		iabController.onActivityResult(requestCode, resultCode, data);
	}

}
