/*
 * Backs a two-level expandable list of purchasable items: each group row is a MeFirstChild from
 * the constructor's list, and each child row is one of that item's MeSecondChild entries.
 * getGroupView and getChildView inflate a fresh row on every call. Each picks a price-only,
 * coin-only or combined layout from the MeConstants flags and, in the combined modes, from whether
 * the "meshop" table is blank, then fills in original values, discount badges and the current
 * price or coin text. Tapping the price label goes through the single IABController built in the
 * constructor, which reports back through onPurchaseSuccess and onPurchaseError. Tapping the coin
 * label checks the coin balance and starts a PurchaseManager purchase through ExceptionHandler,
 * and both paths end at the IBuyResponse passed in.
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
 * Implements IABController.IPurchaseResult so that the controller this adapter creates can hand
 * store purchase outcomes back to it.
 */
public class Houzz_MeChildAdapter extends BaseExpandableListAdapter implements IABController.IPurchaseResult
{

	/**
	 * Must be an Activity at runtime, because the four-argument constructor casts it when building
	 * the IABController; it is also used for every toast, dialog and preference lookup.
	 */
	Context context;
	/**
	 * Group rows in display order. Positions index straight into this list and also serve as the
	 * group ids.
	 */
	ArrayList<MeFirstChild> firstChildList;
	/**
	 * Receives the final outcome of both kinds of purchase: store results forwarded from
	 * onPurchaseSuccess and onPurchaseError, and coin purchases through the PurchaseManager built
	 * on each unlock.
	 */
	IBuyResponse buyResponse;

	/**
	 * Id of the item to highlight, compared case-insensitively with each group's id in
	 * getGroupView. Child rows are not highlighted.
	 */
	private String boxID;
	/**
	 * Created once from the context and used by both row builders.
	 */
	LayoutInflater inflater;

	/**
	 * Store code read once from MePreference at construction. Only "1" leads to
	 * iabController.onBuyClicked; "2" and "3" reach empty branches, and any other value matches no
	 * branch.
	 */
	private String store;
	/**
	 * One controller for the adapter's lifetime. Every price-label purchase, in group and child
	 * rows alike, goes through it, and it calls back into this adapter.
	 */
	private IABController iabController;

	/**
	 * Assigns no fields, so the context, list, inflater, store code and controller all stay null
	 * after this constructor.
	 */
	public Houzz_MeChildAdapter(Context context) 
	{
	
	}
	/**
	 * Connects the adapter to the store: the controller is created, started with the saved store
	 * code and given this adapter as its result listener. A context that isn't an Activity fails
	 * at the cast with ClassCastException.
	 */
	public Houzz_MeChildAdapter(Context con,
			ArrayList<MeFirstChild> list,
			IBuyResponse buyResponse, String boxID)
	{
		this.context = con;
		this.firstChildList = list;
		this.buyResponse = buyResponse;
		this.boxID = boxID;
		 iabController = new IABController((Activity)context);
		// Read before initiateInAppStore, which takes it as its argument; the click handlers read
		// the same value later.
		store =MePreference.getInstance(context).getStore();

		inflater = LayoutInflater.from(context);
		 iabController.initiateInAppStore(store);
		 // This registration is what routes store results to onPurchaseSuccess and onPurchaseError
		 // at the end of the class.
		 iabController.setPurchaseResult(this);
		 
	}

	/**
	 * A child id is just the child's position within its group, so for example group 2 child 0 and
	 * group 5 child 0 share id 0; the group position is not mixed in.
	 */
	@Override
	public long getChildId(int arg0, int arg1) {
		return arg1;
	}

	/**
	 * Ids come from positions (see getGroupId and getChildId), so an id keeps pointing at the same
	 * item only while the list order is unchanged.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}
	@Override
	public int getGroupCount() {
		return firstChildList.size();
	}

	/**
	 * A group whose second-level list is null counts as having 0 children rather than throwing;
	 * getGroupView uses this count to choose the square icon.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return firstChildList.get(groupPosition).getMeShopSecondChilds() != null ? firstChildList
				.get(groupPosition).getMeShopSecondChilds().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return firstChildList.get(groupPosition);
	}

	/**
	 * Has no null check of its own. It relies on being asked only for positions below
	 * getChildrenCount, which is 0 when the list is null.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return firstChildList.get(groupPosition).getMeShopSecondChilds()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int arg0) {
		return arg0;
	}

	/**
	 * Builds one group row from scratch on each call, ignoring convertView. It fills the row in
	 * four stages: layout and text by mode, the boxID highlight, the expand icon, and the two
	 * click listeners. The listeners capture this row's MeFirstChild, so a tap acts on the item
	 * the row was built for.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int position, boolean expanded, View convertView,
			ViewGroup parent) {

		ViewHolderFirstChild holder = new ViewHolderFirstChild();
		// Inflated with no parent, which is what the suppressed InflateParams lint check is about.
		View v = inflater.inflate(R.layout.houzz_meshop_firstchild_layout_new, null);
		holder.name = (TextView) v.findViewById(R.id.title);
		holder.priceDiscountView= (TextView) v.findViewById(R.id.price_discount_view);
		holder.strikePrice= (TextView) v.findViewById(R.id.strikePrices);
		holder.price = (TextView) v.findViewById(R.id.price);
		holder.coinDiscountView= (TextView) v.findViewById(R.id.coin_discount_view);
		holder.strikeCoin= (TextView) v.findViewById(R.id.strikeCoins);
		holder.coin = (TextView) v.findViewById(R.id.coin);
		holder.icon = (ImageView) v.findViewById(R.id.icon);
		holder.priceHolder= (LinearLayout) v.findViewById(R.id.price_holder);
		holder.coinHolder= (LinearLayout) v.findViewById(R.id.coins_holder);
		holder.itemHolderLayout= (LinearLayout) v.findViewById(R.id.item_holder);
		holder.strikeCoinHolder= (LinearLayout) v.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder= (LinearLayout) v.findViewById(R.id.strikePriceHolder);
		holder.mixllarrowtitle= (LinearLayout) v.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder= (LinearLayout) v.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder= (LinearLayout) v.findViewById(R.id.price_discount_holder);
		v.setTag(holder);

		// Declared final so the anonymous click listeners and dialog callbacks below can capture
		// it.
		final MeFirstChild child = (MeFirstChild) getGroup(position);

		MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
		MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());

		// Mode choice. Outside the combined modes (IS_MESHOP_MECOIN, IS_ALL), the shop flags win:
		// IS_MESHOP or IS_MEPRO_MESHOP gives a price-only row. Otherwise IS_MECOIN or
		// IS_MEPRO_MECOIN gives a coin-only row, and with none of these set the row keeps its
		// inflated defaults apart from the highlight and icon. In a combined mode a blank "meshop"
		// table falls back to coin-only; otherwise both price and coin are shown.
		if (!MeConstants.IS_MESHOP_MECOIN && !MeConstants.IS_ALL) {
			if (!MeConstants.IS_MESHOP && !MeConstants.IS_MEPRO_MESHOP) {
				if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
					// Coin-only row: the price column is removed (GONE), but the price badge is
					// only made INVISIBLE, so it still takes up its space in the row.
					holder.name.setText(child.getName());
					holder.priceHolder.setVisibility(View.GONE);
					holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.mixllarrowtitle
							.getLayoutParams();
					// The same LayoutParams object goes to both the title container and the name,
					// so both get weight 3.75 to fill the room freed by the price column.
					llp.weight = 3.75f;
					holder.mixllarrowtitle.setLayoutParams(llp);
					holder.name.setLayoutParams(llp);
					holder.coin.setGravity(Gravity.CENTER);

					//Coin
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
						// Reached only for a "Percentage" coin discount whose text is neither "0"
						// nor "0.00"; another zero spelling such as "0.0" still counts as a
						// discount. For example, discount "10" on coin "50" gives a "10%" badge,
						// with 50 in strikeCoin.
						holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
						holder.strikeCoinHolder.setGravity(Gravity.CENTER);
						holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
						holder.strikeCoin.setText(child.getCoin());

					}
					else if (child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
						// Fixed coin discount: the badge shows the raw amount with no unit (for
						// example "5"), next to the original coin value.
						holder.strikeCoin.setGravity(Gravity.CENTER);
						holder.coinDiscountView.setText(child.getDiscountCoin());
						holder.strikeCoinHolder.setGravity(Gravity.CENTER);
						holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
						holder.strikeCoin.setText(child.getCoin());

					}else{
						// No effective discount (an unknown type or a zero amount): the
						// original-coin label is removed, and the badge is hidden but keeps its
						// space.
						holder.strikeCoin.setVisibility(View.GONE);
						holder.coinDiscountView.setVisibility(View.INVISIBLE);
						holder.coinDiscountView.setText("");

					}

					// All three inapp types ("subscription", "partial" and anything else) choose
					// the text the same way: a Percentage or Fixed discount type shows
					// getDiscountedCredits, and any other type shows getCoin. Only the type is
					// checked, so "Percentage" with amount "0" still shows the discounted credits.
					if (child.getInapptype()
							.equalsIgnoreCase("subscription")) {
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin.setText(child.getDiscountedCredits());

						}else{
							
							holder.coin.setText(child.getCoin());

						}
					} else if (child.getInapptype().equalsIgnoreCase(
							"partial")) {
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

			} else {
				// Price-only row: the coin column and its badge are both GONE, and the currency
				// symbol is looked up per item id.
				String currencySymbol=MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());

				holder.name.setText(child.getName());
				holder.coinHolder.setVisibility(View.GONE);
				holder.coinDiscountHolder.setVisibility(View.GONE);
				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.mixllarrowtitle
						.getLayoutParams();
				llp.weight = 3.75f;
				holder.mixllarrowtitle.setLayoutParams(llp);
				holder.name.setLayoutParams(llp);

				// Parsed before the discount type is looked at, so a non-numeric string throws
				// NumberFormatException, and a null throws NullPointerException, out of
				// getGroupView whatever the type. The cast truncates: "12.75" becomes 12, so a
				// percentage badge reads "12%".
				int discountPrice=(int) Float.parseFloat(child.getDiscountPrice());
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0")&& !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					// The original price joins symbol and amount with no space, while the current
					// price below puts a space between them.
					holder.strikePrice.setText(currencySymbol+child.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(discountPrice)+"%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

				}
				else if (child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0")&& !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(currencySymbol+child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					// A fixed price badge shows the discount string as given, for example "2.50",
					// without the truncation used in the percentage case.
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

				}else{
					// No effective price discount: the original price label goes, and the badge
					// turns INVISIBLE so the row keeps its spacing.
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}



				// Same rule as the coin text: a Percentage or Fixed price type shows
				// getDiscountedPrice and anything else shows getInappprice, in the same way for
				// every inapp type.
				if (child.getInapptype()
						.equalsIgnoreCase("subscription")) {
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{
						holder.price
						.setText(currencySymbol+" "+child.getInappprice());

					}
				} else if (child.getInapptype().equalsIgnoreCase(
						"partial")) {
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{
						holder.price.setText(currencySymbol+" "+child.getInappprice());

					}
				}else{
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{
						holder.price.setText(currencySymbol+" "+child.getInappprice());

					}
				}
				// Hidden as well as its holder, so no coin tap can start from a price-only row.
				holder.coin.setVisibility(View.INVISIBLE);
			}
		} else if (MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
			holder.name.setText(child.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.mixllarrowtitle
					.getLayoutParams();
			llp.weight = 3.75f;
			holder.mixllarrowtitle.setLayoutParams(llp);
			holder.name.setLayoutParams(llp);
			holder.coin.setGravity(Gravity.CENTER);

			//Coin
			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());

			}
			else if (child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());

			}else{
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");

			}

			if (child.getInapptype()
					.equalsIgnoreCase("subscription")) {
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin.setText(child.getDiscountedCredits());

				}else{
					
					holder.coin.setText(child.getCoin());

				}
			} else if (child.getInapptype().equalsIgnoreCase(
					"partial")) {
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

		} else {
			// both price and coins are shown
			holder.name.setText(child.getName());
			// Combined row: price and coin are both shown, so the currency symbol is needed here
			// as well.
			String currencySymbol=MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());

			// Same parse as in the price-only branch, with the same exceptions on a non-numeric or
			// null discount string.
			int discountPrice=(int) Float.parseFloat(child.getDiscountPrice());
			// The badges are filled here with no else branch; which original-value side stays
			// visible is settled by the two checks further down.
			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0")&& !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(currencySymbol+child.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(discountPrice)+"%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			}
			else if (child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0")&& !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(currencySymbol+child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			}

			// Decides the original-price side. With price discount "20" and coin discount "0" this
			// is true and the original-coin holder goes. In every other case the original price
			// label and price badge are hidden.
			if(!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00") && (child.getDiscountCoin().equalsIgnoreCase("0") ||child.getDiscountCoin().equalsIgnoreCase("0.00") )){
				holder.strikeCoinHolder.setVisibility(View.GONE);
				holder.coinHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
			}else{
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			// Price text is shown only for a non-null price other than "0" ("0.00" still passes).
			// Otherwise the label is INVISIBLE, and an invisible view receives no taps, so the
			// price listener can't fire.
			if (child.getInappprice() != null && !child.getInappprice().equalsIgnoreCase("0")) {
				// Debug print of the discounted and list price on every bind of a combined row.
				System.out.println("checkvaluehere==<<<<<<<<" + child.getDiscountedPrice() + "===price==="
						+ child.getInappprice());
				if (child.getInapptype().equalsIgnoreCase(
						"subscription")) {
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{
						holder.price.setText(currencySymbol+" "+child.getInappprice());
					}
				} else if (child.getInapptype().equalsIgnoreCase(
						"partial")) {
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{
						holder.price.setText(currencySymbol+" "+child.getInappprice());

					}
				}else{
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{
						holder.price.setText(currencySymbol+" "+child.getInappprice());
					}
				}
			}else{
				holder.price.setVisibility(View.INVISIBLE);
			}

			//Coin
			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				// Coin badge for the combined row. Again there is no else branch; the check below
				// decides visibility.
				holder.strikeCoin.setText(child.getCoin());
				holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			}
			else if (child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setText(child.getCoin());
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			}

			// Decides the original-coin side, the mirror of the price check. Traced together:
			// price 20 with coin 0 leaves only the original price; price 0 with coin 10 leaves
			// only the original coin; both non-zero, or both zero, hide both.
			if((!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")) || child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
			}else{
				holder.strikePriceHolder.setVisibility(View.GONE);
				holder.priceHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			// Coin text only for a non-null value other than "0". Otherwise the coin label is
			// INVISIBLE and can't be tapped.
			if (child.getCoin() != null && !child.getCoin().equalsIgnoreCase("0")) {
				holder.coin.setGravity(Gravity.CENTER);
				if (child.getInapptype().equalsIgnoreCase(
						"subscription")) {
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin.setText(child.getDiscountedCredits());

					}
					else{
						holder.coin.setText(child
								.getCoin());
					}
				} else if (child.getInapptype()
						.equalsIgnoreCase(
								"partial")) {
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin.setText(child.getDiscountedCredits());

					}
					else{
						holder.coin.setText(child
								.getCoin());
					}
				} else {
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin.setText(child.getDiscountedCredits());

					}
					else{
						holder.coin.setText(child
								.getCoin());
					}
				}
			}else{
				holder.coin.setVisibility(View.INVISIBLE);
			}
		}
		
		// Highlights the row whose id matches boxID, ignoring case. A null boxID matches nothing,
		// but a null item id would throw here.
		if (child.getId().equalsIgnoreCase(boxID)) 
		{
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context, holder.itemHolderLayout);

			// setPadding takes pixels, so this is 4 px on every side whatever the screen density.
			holder.itemHolderLayout.setPadding(4,4, 4, 4);
			
			// The flags are tested in this order, so if IS_MECOIN is set together with a combined
			// flag, only the coin label is coloured.
			if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
			}
			else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			}
			else if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
				holder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.coin.setTextColor(Color.WHITE);
				holder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				holder.price.setTextColor(Color.WHITE);
			}
		}

		
		// Square icon for a group with no children; otherwise one of two rectangles, chosen by the
		// expanded flag the list passes in.
		if (getChildrenCount(position) == 0) {
			holder.icon.setImageResource(R.drawable.square);
		} else {
			holder.icon
					.setImageResource(expanded ? R.drawable.rectangle_2
							: R.drawable.rectangle_1);
		}

		
		// Money purchase for this group's item. Single-store modes act only when IS_MESHOP or
		// IS_MEPRO_MESHOP is set; the combined modes first record "price" as the source of the
		// request.
		holder.price.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v)
			{
				if(!MeConstants.IS_MESHOP_MECOIN && !MeConstants.IS_ALL){
					if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
						
						// Partial items are confirmed first with a CustomDialog showing coin "0"
						// and the discounted price, using the MeCoin duration texts; other types
						// go straight to the store.
						if(child.getInapptype().equalsIgnoreCase("partial"))
						{
							String subDurationMeCoin = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
							String partialDurationMeCoin = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
							final CustomDialog dialog_me = new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",child.getDiscountedPrice(),child.getInapptype(),subDurationMeCoin,partialDurationMeCoin,child.getId());
							dialog_me.setOnDialogResult(new CustomDialog.onDialogFinish() {
								@Override
								public void finish(String responce) {

									// Only "unlock" goes on to a purchase; "skip" and any other
									// response do nothing.
									if(responce.equals("skip"))
									{

									}
									else if(responce.equals("unlock"))
									{
										// Here the store is checked before the network, the
										// reverse of the non-partial path. So with a store other
										// than "1", an offline user gets no toast on this path but
										// does on the other.
										if(store.equalsIgnoreCase("1"))
										{
											//Call the iabcontroller				
											if(MeUtility.getInstance().isNetworkOnline(context))
											{
												// The purchase result comes back later through
												// onPurchaseSuccess or onPurchaseError, not here.
												iabController.onBuyClicked(child.getId(), child.getInappid(),child.getInapptype());
											}	
											else
											{
												Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
											}

										}
										else if(store.equalsIgnoreCase("2"))
										{
											//other stores are not handled
										}
										else if(store.equalsIgnoreCase("3"))
										{
										}

									}


								}

							});
							dialog_me.show();

						}
						else
						{
							// Non-partial items: the network is checked first, so the offline
							// toast appears whatever the store code.
							if(MeUtility.getInstance().isNetworkOnline(context))
							{
								if(store.equalsIgnoreCase("1"))
								{
									//Call the iabcontroller				
									iabController.onBuyClicked(child.getId(), child.getInappid(),child.getInapptype());


								}
								else if(store.equalsIgnoreCase("2"))
								{
									//other stores are not handled
								}
								else if(store.equalsIgnoreCase("3"))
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
				else{

					// Written before any dialog or network check, so it stays set even if the user
					// skips or is offline.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");

					if(child.getInapptype().equalsIgnoreCase("partial"))
					{
						// Combined modes take the duration texts from the TempData lookups, while
						// single-store mode uses the MeCoin ones.
						String subDurationMeCoin = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						String partialDurationMeCoin = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
						final CustomDialog dialog_me = new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",child.getDiscountedPrice(),child.getInapptype(),subDurationMeCoin,partialDurationMeCoin,child.getId());
						dialog_me.setOnDialogResult(new CustomDialog.onDialogFinish() {
							@Override
							public void finish(String responce) {

								if(responce.equals("skip"))
								{

								}
								else if(responce.equals("unlock"))
								{
									if(store.equalsIgnoreCase("1"))
									{
										//Call the iabcontroller				
										if(MeUtility.getInstance().isNetworkOnline(context))
										{
											iabController.onBuyClicked(child.getId(), child.getInappid(),child.getInapptype());
										}	
										else
										{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}

									}
									else if(store.equalsIgnoreCase("2"))
									{
										//other stores are not handled
									}
									else if(store.equalsIgnoreCase("3"))
									{
									}

								}


							}

						});
						dialog_me.show();

					}
					else
					{
						if(MeUtility.getInstance().isNetworkOnline(context))
						{
							if(store.equalsIgnoreCase("1"))
							{
								//Call the iabcontroller				
								iabController.onBuyClicked(child.getId(), child.getInappid(),child.getInapptype());


							}
							else if(store.equalsIgnoreCase("2"))
							{
								//other stores are not handled
							}
							else if(store.equalsIgnoreCase("3"))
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

		// Coin purchase for this group's item. dialog_me stays null, and nothing is shown, in a
		// single-store mode other than IS_MECOIN or IS_MEPRO_MECOIN.
		holder.coin.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) {

				CustomDialog dialog_me = null;
				
				if(!MeConstants.IS_MESHOP_MECOIN && !MeConstants.IS_ALL){
					if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){

						String subDurationMeCoin = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						String partialDurationMeCoin = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
						// The dialog gets the discounted credits with price "0", the reverse of
						// the price dialog's arguments.
						dialog_me = new CustomDialog(context, R.style.inapp_ThemeWithCorners,child.getDiscountedCredits(),"0",child.getInapptype(),subDurationMeCoin,partialDurationMeCoin,child.getId());
						dialog_me.setOnDialogResult(new CustomDialog.onDialogFinish() {
							@Override
							public void finish(String responce) {

								if(responce.equals("skip"))
								{

								}
								else if(responce.equals("unlock"))
								{
									// Both counts are parsed as ints, so a decimal string such as
									// "50.0" or a non-numeric value throws NumberFormatException
									// inside this callback. The balance is compared with
									// getCoin(): for example, coin "50" against a balance of "40"
									// gives the insufficient-credits toast.
									int number_of_coin=Integer.parseInt(child.getCoin());
									int total_coins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
									// Single-store coin purchases need the network; the
									// combined-mode path below makes no network check.
									if(MeUtility.getInstance().isNetworkOnline(context))
									{
										if(number_of_coin <= total_coins)
										{
											//buy using manager
											PurchaseManager manager = new PurchaseManager(context, buyResponse);
											ExceptionHandler handler = new ExceptionHandler(context);
											try {
												handler.startPurchase(child.getId(), manager);
											} catch (PurchaseException e) {
												// A PurchaseException is only printed, so the user
												// sees no message from this adapter on that failure.
												e.printStackTrace();
											}
										}
										else
										{
											//insufficient coins
											Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
										}
									}
									else
									{
										//no connection error
										Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
									}

								}
							}

						});
					}
				}
				else{
					
					// Records "coins" as the purchase source for each non-blank table (mepro,
					// mecoin, meshop) that contains this id, so an id found in several tables is
					// recorded in each. This happens on the tap, before the dialog, so it stays
					// recorded even if the user then skips.
					if(MeConstants.IS_ALL){
						if(!MeInappUtility.getInstance().isTableBlank(context, "mepro")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro")){
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins");
							}

						}
						
						if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin")){
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins","mecoin");
							}

						}

						if(!MeInappUtility.getInstance().isTableBlank(context, "meshop")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop")){
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins","meshop");
							}

						}


						
					}else{
						if(MeConstants.IS_MESHOP_MECOIN){
							// In IS_MESHOP_MECOIN the source is stored through MeInappUtility
							// rather than ProUtility.
							MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(), "coins");
						}
						
					}
					
					
					String subDurationMeCoin = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String partialDurationMeCoin = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
					// Same dialog arguments as the single-store coin path, but with the TempData
					// duration texts.
					dialog_me = new CustomDialog(context, R.style.inapp_ThemeWithCorners,child.getDiscountedCredits(),"0",child.getInapptype(),subDurationMeCoin,partialDurationMeCoin,child.getId());
					dialog_me.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String responce) {

							if(responce.equals("skip"))
							{

							}
							else if(responce.equals("unlock"))
							{
								// Same int parsing and balance comparison as above, with the same
								// NumberFormatException on a non-integer string.
								int number_of_coin=Integer.parseInt(child.getCoin());
								int total_coins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());


								if(number_of_coin <= total_coins)
								{
									//buy using manager
									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									ExceptionHandler handler = new ExceptionHandler(context);
									try {
										handler.startPurchase(child.getId(), manager);
									} catch (PurchaseException e) {
										e.printStackTrace();
									}
								}
								else
								{
									//insufficient coins
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
							
							}
						}

					});
				}
				// Shown once, after whichever branch built it; a null here means the tap does
				// nothing.
				if (dialog_me != null) {
					dialog_me.show();
				}
			}
		});


		// The returned row carries both listeners, which are rebuilt on every call along with the
		// row.
		return v;
	}

	/**
	 * Same build-and-fill sequence as getGroupView, for one MeSecondChild, with three differences:
	 * there is no expand icon, no boxID highlight, and in the coin-only layouts the name keeps its
	 * own layout params. The listeners follow the group row's flow but capture the child item.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolderSecondChild holder = new ViewHolderSecondChild();
		View v = inflater.inflate(R.layout.houzz_meshop_secondchild_layout_new,null);
		holder.name2 = (TextView) v.findViewById(R.id.title);
		holder.priceDiscountView= (TextView) v.findViewById(R.id.price_discount_view);
		holder.strikePrice= (TextView) v.findViewById(R.id.strikePrices);
		holder.price2 = (TextView) v.findViewById(R.id.price);
		holder.coinDiscountView= (TextView) v.findViewById(R.id.coin_discount_view);
		holder.strikeCoin= (TextView) v.findViewById(R.id.strikeCoins);
		holder.coin2 = (TextView) v.findViewById(R.id.coin);
		holder.priceHolder= (LinearLayout) v.findViewById(R.id.price_holder);
		holder.coinHolder= (LinearLayout) v.findViewById(R.id.coins_holder);
		holder.itemHolderLayout= (LinearLayout) v.findViewById(R.id.item_holder);
		holder.strikeCoinHolder= (LinearLayout) v.findViewById(R.id.strikeCoinsHolder);
		holder.strikePriceHolder= (LinearLayout) v.findViewById(R.id.strikePriceHolder);
		holder.mixllarrowtitle= (LinearLayout) v.findViewById(R.id.mixll_arrow_and_title);
		holder.coinDiscountHolder= (LinearLayout) v.findViewById(R.id.coin_discount_holder);
		holder.priceDiscountHolder= (LinearLayout) v.findViewById(R.id.price_discount_holder);
		v.setTag(holder);

		// Final so the listeners below act on this child item.
		final MeSecondChild child = (MeSecondChild) getChild(groupPosition,
				childPosition);

		// Same mode choice as the group row, driven by the same flags and the same "meshop" table
		// check, so a group and its children get matching layouts.
		if (!MeConstants.IS_MESHOP_MECOIN && !MeConstants.IS_ALL) {
			if (!MeConstants.IS_MESHOP && !MeConstants.IS_MEPRO_MESHOP) {
				if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
					// Coin-only child row: unlike the group row, only the title container is
					// widened and the coin label's gravity is left as inflated.
					holder.name2.setText(child.getName());
					holder.priceHolder.setVisibility(View.GONE);
					holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.mixllarrowtitle
							.getLayoutParams();
					llp.weight = 3.75f;
					holder.mixllarrowtitle.setLayoutParams(llp);

					//Coin
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
						holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
						holder.strikeCoinHolder.setGravity(Gravity.CENTER);
						holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
						holder.strikeCoin.setText(child.getCoin());

					}
					else if (child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
						holder.strikeCoin.setGravity(Gravity.CENTER);
						holder.coinDiscountView.setText(child.getDiscountCoin());
						holder.strikeCoinHolder.setGravity(Gravity.CENTER);
						holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
						holder.strikeCoin.setText(child.getCoin());

					}else{
						holder.strikeCoin.setVisibility(View.GONE);
						holder.coinDiscountView.setVisibility(View.INVISIBLE);
						holder.coinDiscountView.setText("");

					}
					//Coin

					if (child.getInapptype()
							.equalsIgnoreCase("subscription")) { //subsciption

						// Only the discount type is checked, as in the group row: Percentage or
						// Fixed shows the discounted credits, whatever the amount.
						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin2.setText(child.getDiscountedCredits());

						}else{


							holder.coin2.setText(child.getCoin());
						}
					} else if (child.getInapptype().equalsIgnoreCase(
							"partial")) { //partial



						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin2.setText(child.getDiscountedCredits());

						}else{


							holder.coin2.setText(child.getCoin());
						}
					}else{//consumable



						if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
							holder.coin2.setText(child.getDiscountedCredits());

						}else{


							holder.coin2.setText(child.getCoin());
						}
					}
				}
			} else {
				// Price-only child row: the coin column and badge are GONE and the symbol is
				// looked up by the child's id.
				String currencySymbol=MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());

				holder.name2.setText(child.getName());
				holder.coinHolder.setVisibility(View.GONE);
				holder.coinDiscountHolder.setVisibility(View.GONE);

				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.mixllarrowtitle
						.getLayoutParams();
				llp.weight = 3.75f;
				holder.mixllarrowtitle.setLayoutParams(llp);
				holder.name2.setLayoutParams(llp);

				// Price-only child rows centre the price text; the group row's price-only layout
				// doesn't.
				holder.price2.setGravity(Gravity.CENTER);

				// Truncating parse, as in the group row: "12.75" gives a "12%" badge, and a
				// non-numeric string throws out of getChildView.
				int discountPrice=(int) Float.parseFloat(child.getDiscountPrice());
				if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0")&& !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(currencySymbol+child.getInappprice());
					holder.priceDiscountView.setText(String.valueOf(discountPrice)+"%");
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

				}
				else if (child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0")&& !child.getDiscountPrice().equalsIgnoreCase("0.00")){
					holder.strikePrice.setText(currencySymbol+child.getInappprice());
					holder.strikePrice.setGravity(Gravity.CENTER);
					holder.priceDiscountView.setText(child.getDiscountPrice());
					holder.strikePriceHolder.setGravity(Gravity.CENTER);
					holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

				}else{
					holder.strikePrice.setVisibility(View.GONE);
					holder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				MeInappUtility.getInstance()
						.getSubscriptionDurationInWordsMeCoin(context,
								child.getId());
				MeInappUtility.getInstance()
						.getPartialDurationInWordsMeCoin(context, child.getId());
				
				if (child.getInapptype()
						.equalsIgnoreCase("subscription")) {
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price2.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{

						holder.price2.setText(currencySymbol+" "+child.getInappprice());
					}


				} else if (child.getInapptype().equalsIgnoreCase(
						"partial")) {
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price2.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{

						holder.price2.setText(currencySymbol+" "+child.getInappprice());

					}
				}else{
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price2.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{
						holder.price2.setText(currencySymbol+" "+child.getInappprice());

					}
				}
				holder.coin2.setVisibility(View.INVISIBLE);
			}
		} else if (MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
			// Blank "meshop" table in a combined mode: the child falls back to the coin-only
			// layout, again widening only the title container.
			holder.name2.setText(child.getName());
			holder.priceHolder.setVisibility(View.GONE);
			holder.priceDiscountHolder.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.mixllarrowtitle
					.getLayoutParams();
			llp.weight = 3.75f;
			holder.mixllarrowtitle.setLayoutParams(llp);

			//Coin
			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());

			}
			else if (child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.strikeCoin.setText(child.getCoin());

			}else{
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
				holder.coinDiscountView.setText("");


			}

			MeInappUtility.getInstance()
					.getSubscriptionDurationInWordsMeCoin(context,
							child.getId());
			MeInappUtility.getInstance()
					.getPartialDurationInWordsMeCoin(context, child.getId());

			if (child.getInapptype()
					.equalsIgnoreCase("subscription")) {
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin2.setText(child.getDiscountedCredits());

				}
				else
				{
					holder.coin2.setText(child.getCoin());
				}

			} else if (child.getInapptype().equalsIgnoreCase(
					"partial")) {

				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin2.setText(child.getDiscountedCredits());

				}
				else
				{
					holder.coin2.setText(child.getCoin());
				}

			}else{
				if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
					holder.coin2.setText(child.getDiscountedCredits());

				}
				else
				{
					holder.coin2.setText(child.getCoin());
				}

			}
		} else {
			// both price and coins are shown
			holder.name2.setText(child.getName());

			// Combined child row with both price and coin; the symbol is fetched once and used for
			// both price labels.
			String currencySymbol=MeInappUtility.getInstance().getCurrencySymbol(context, child.getId());

			int discountPrice=(int) Float.parseFloat(child.getDiscountPrice());
			if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !child.getDiscountPrice().equalsIgnoreCase("0")&& !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(currencySymbol+child.getInappprice());
				holder.priceDiscountView.setText(String.valueOf(discountPrice)+"%");
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			}
			else if (child.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !child.getDiscountPrice().equalsIgnoreCase("0")&& !child.getDiscountPrice().equalsIgnoreCase("0.00")){
				holder.strikePrice.setText(currencySymbol+child.getInappprice());
				holder.strikePrice.setGravity(Gravity.CENTER);
				holder.priceDiscountView.setText(child.getDiscountPrice());
				holder.strikePriceHolder.setGravity(Gravity.CENTER);
				holder.priceDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			}

			// Same pair of visibility checks as the group row (see the trace there): an original
			// value stays visible only when exactly one side has a non-zero discount.
			if(!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00") && (child.getDiscountCoin().equalsIgnoreCase("0") ||child.getDiscountCoin().equalsIgnoreCase("0.00") )){
				holder.strikeCoinHolder.setVisibility(View.GONE);
				holder.coinHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
			}else{
				holder.strikePrice.setVisibility(View.GONE);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			// Price shown only when non-null and not "0"; this branch also centres the price text.
			if (child.getInappprice() != null && !child.getInappprice().equalsIgnoreCase("0")) {
				holder.price2.setGravity(Gravity.CENTER);
				if (child.getInapptype().equalsIgnoreCase(
						"subscription")) {

					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price2.setText(currencySymbol+" "+child.getDiscountedPrice());

					}
					else{

						holder.price2.setText(currencySymbol+" "+child.getInappprice());
					}


				} else if (child.getInapptype().equalsIgnoreCase(
						"partial")) {
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price2.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{

						holder.price2.setText(currencySymbol+" "+child.getInappprice());

					}
				}else{
					if(child.getDiscountTypePrice().equalsIgnoreCase("Percentage") || child.getDiscountTypePrice().equalsIgnoreCase("Fixed")){
						holder.price2.setText(currencySymbol+" "+child.getDiscountedPrice());

					}else{

						holder.price2.setText(currencySymbol+" "+child.getInappprice());
					}
				}
			}else{
				holder.price2.setVisibility(View.INVISIBLE);
			}

			//Coin
			if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setText(child.getCoin());
				holder.coinDiscountView.setText(child.getDiscountCoin()+"%");
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			}
			else if (child.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !child.getDiscountCoin().equalsIgnoreCase("0")&& !child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setText(child.getCoin());
				holder.strikeCoin.setGravity(Gravity.CENTER);
				holder.coinDiscountView.setText(child.getDiscountCoin());
				holder.strikeCoinHolder.setGravity(Gravity.CENTER);
				holder.coinDiscountHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			}

			if((!child.getDiscountPrice().equalsIgnoreCase("0") && !child.getDiscountPrice().equalsIgnoreCase("0.00")) || child.getDiscountCoin().equalsIgnoreCase("0") || child.getDiscountCoin().equalsIgnoreCase("0.00")){
				holder.strikeCoin.setVisibility(View.GONE);
				holder.coinDiscountView.setVisibility(View.INVISIBLE);
			}else{
				holder.strikePriceHolder.setVisibility(View.GONE);
				holder.priceHolder.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				holder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			// Coin shown only when non-null and not "0"; unlike the group row, the coin label's
			// gravity is not changed here.
			if (child.getCoin() != null && !child.getCoin().equalsIgnoreCase("0")) {
				if (child.getInapptype().equalsIgnoreCase(
						"subscription")) {

					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin2.setText(child.getDiscountedCredits());

					}
					else{
						holder.coin2.setText(child
								.getCoin());
					}
				} else if (child.getInapptype()
						.equalsIgnoreCase(
								"partial")) {
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin2.setText(child.getDiscountedCredits());

					}
					else{
						holder.coin2.setText(child
								.getCoin());
					}
				} else {
					if(child.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || child.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
						holder.coin2.setText(child.getDiscountedCredits());

					}
					else{
						holder.coin2.setText(child
								.getCoin());
					}
				}
			}else{
				holder.coin2.setVisibility(View.INVISIBLE);
			}
		}
		
		// Price listener with the same flow as the group row's, acting on this child's id, inapp
		// id and type.
		holder.price2.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v)
			{
				if(!MeConstants.IS_MESHOP_MECOIN && !MeConstants.IS_ALL){					
					if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
						
						// Partial child items are confirmed with a dialog first; the others go
						// straight to the network and store checks.
						if(child.getInapptype().equalsIgnoreCase("partial"))
						{

							String subDurationMeCoin = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
							String partialDurationMeCoin = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
							final CustomDialog dialog_me = new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",child.getDiscountedPrice(),child.getInapptype(),subDurationMeCoin,partialDurationMeCoin,child.getId());
							dialog_me.setOnDialogResult(new CustomDialog.onDialogFinish() {
								@Override
								public void finish(String responce) {

									if(responce.equals("skip"))
									{

									}
									else if(responce.equals("unlock"))
									{
										// Store before network again, so a store other than "1"
										// gives no offline toast on this path.
										if(store.equalsIgnoreCase("1"))
										{
											//Call the iabcontroller				
											if(MeUtility.getInstance().isNetworkOnline(context))
											{
												iabController.onBuyClicked(child.getId(), child.getInappid(),child.getInapptype());
											}	
											else
											{
												Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
											}

										}
										else if(store.equalsIgnoreCase("2"))
										{
											//other stores are not handled
										}
										else if(store.equalsIgnoreCase("3"))
										{
										}

									}


								}

							});
							dialog_me.show();

						}
						else
						{
							// Non-partial: the network is checked first, then the store code.
							if(MeUtility.getInstance().isNetworkOnline(context))
							{
								if(store.equalsIgnoreCase("1"))
								{
									//Call the iabcontroller				
									iabController.onBuyClicked(child.getId(), child.getInappid(),child.getInapptype());
								}
								else if(store.equalsIgnoreCase("2"))
								{
									//other stores are not handled
								}
								else if(store.equalsIgnoreCase("3"))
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
				else{
					
					// Set before the dialog or the network check, as in the group row.
					MePreference.getInstance(context).setPurchaseRequestFrom("price");

					if(child.getInapptype().equalsIgnoreCase("partial"))
					{

						String subDurationMeCoin = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
						String partialDurationMeCoin = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
						// Coin "0" with the discounted price, and durations from the TempData
						// lookups in the combined modes.
						final CustomDialog dialog_me = new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",child.getDiscountedPrice(),child.getInapptype(),subDurationMeCoin,partialDurationMeCoin,child.getId());
						dialog_me.setOnDialogResult(new CustomDialog.onDialogFinish() {
							@Override
							public void finish(String responce) {

								if(responce.equals("skip"))
								{

								}
								else if(responce.equals("unlock"))
								{
									if(store.equalsIgnoreCase("1"))
									{
										//Call the iabcontroller				
										if(MeUtility.getInstance().isNetworkOnline(context))
										{
											iabController.onBuyClicked(child.getId(), child.getInappid(),child.getInapptype());
										}	
										else
										{
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
										}

									}
									else if(store.equalsIgnoreCase("2"))
									{
										//other stores are not handled
									}
									else if(store.equalsIgnoreCase("3"))
									{
									}

								}


							}

						});
						dialog_me.show();

					}
					else
					{
						if(MeUtility.getInstance().isNetworkOnline(context))
						{
							if(store.equalsIgnoreCase("1"))
							{
								//Call the iabcontroller				
								iabController.onBuyClicked(child.getId(), child.getInappid(),child.getInapptype());
							}
							else if(store.equalsIgnoreCase("2"))
							{
								//other stores are not handled
							}
							else if(store.equalsIgnoreCase("3"))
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

		// Coin listener for the child row; dialog_me stays null outside IS_MECOIN, IS_MEPRO_MECOIN
		// and the combined modes.
		holder.coin2.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) {

				CustomDialog dialog_me = null ;

				if(!MeConstants.IS_MESHOP_MECOIN && !MeConstants.IS_ALL){	
					if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){


						String subDurationMeCoin = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, child.getId());
						String partialDurationMeCoin = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, child.getId());
						// Discounted credits with price "0", with the MeCoin duration texts in
						// single-store mode.
						dialog_me = new CustomDialog(context, R.style.inapp_ThemeWithCorners,child.getDiscountedCredits(),"0",child.getInapptype(),subDurationMeCoin,partialDurationMeCoin,child.getId());
						dialog_me.setOnDialogResult(new CustomDialog.onDialogFinish() {
							@Override
							public void finish(String responce) {

								if(responce.equals("skip"))
								{

								}
								else if(responce.equals("unlock"))
								{
									// Ints parsed from the item's coin and the stored total.
									// Non-integer strings throw NumberFormatException, and a value
									// equal to the balance is allowed.
									int number_of_coin=Integer.parseInt(child.getCoin());
									int total_coins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
									if(MeUtility.getInstance().isNetworkOnline(context))
									{
										if(number_of_coin <= total_coins)
										{
											//buy using manager
											PurchaseManager manager = new PurchaseManager(context, buyResponse);
											ExceptionHandler handler = new ExceptionHandler(context);
											try {
												// The outcome reaches buyResponse through the
												// PurchaseManager; a PurchaseException is only
												// printed.
												handler.startPurchase(child.getId(), manager);
											} catch (PurchaseException e) {
												e.printStackTrace();
											}
										}
										else
										{
											//insufficient coins
											Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
										}
									}
									else
									{
										//no connection error
										Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
									}

								}
							}

						});
					}
				}
				else{
					// Records "coins" against each non-blank table containing the child id, before
					// the dialog, so a skip leaves it recorded.
					if(MeConstants.IS_ALL){
						if(!MeInappUtility.getInstance().isTableBlank(context, "mepro")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mepro")){
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins");
							}

						}
						
						if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "mecoin")){
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins","mecoin");
							}

						}

						if(!MeInappUtility.getInstance().isTableBlank(context, "meshop")){
							if(MeInappUtility.getInstance().isCubeIDPresent(context, child.getId(), "meshop")){
								ProUtility.getInstance(context).setPurchasedFrom(child.getId(), "coins","meshop");
							}

						}


						
					}else{
						if(MeConstants.IS_MESHOP_MECOIN){
							// IS_MESHOP_MECOIN stores the source through MeInappUtility.
							MeInappUtility.getInstance().setPurchaseFrom(context, child.getId(), "coins");
						}
						
					}
					String subDurationMeCoin = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, child.getId());
					String partialDurationMeCoin = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, child.getId());
					dialog_me = new CustomDialog(context, R.style.inapp_ThemeWithCorners,child.getDiscountedCredits(),"0",child.getInapptype(),subDurationMeCoin,partialDurationMeCoin,child.getId());
					dialog_me.setOnDialogResult(new CustomDialog.onDialogFinish() {
						@Override
						public void finish(String responce) {

							if(responce.equals("skip"))
							{

							}
							else if(responce.equals("unlock"))
							{
								// No network check on this combined-mode path, only the balance
								// comparison.
								int number_of_coin=Integer.parseInt(child.getCoin());
								int total_coins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());


								if(number_of_coin <= total_coins)
								{
									//buy using manager
									PurchaseManager manager = new PurchaseManager(context, buyResponse);
									ExceptionHandler handler = new ExceptionHandler(context);
									try {
										handler.startPurchase(child.getId(), manager);
									} catch (PurchaseException e) {
										e.printStackTrace();
									}
								}
								else
								{
									//insufficient coins
									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
								
							}
						}

					});
				}
				// Shown only if one of the branches above built it.
				if (dialog_me != null) {
					dialog_me.show();
				}
			}
		});

		return v;
	}

	/**
	 * Bundle of the group row's subviews, filled by id lookups right after inflation. The child
	 * layout uses the same ids, apart from the icon.
	 */
	private class ViewHolderFirstChild {
		TextView price, coin, priceDiscountView,strikePrice,strikeCoin,coinDiscountView,name;
		ImageView icon;
		LinearLayout priceHolder,coinHolder,itemHolderLayout,strikeCoinHolder,strikePriceHolder,mixllarrowtitle,priceDiscountHolder,coinDiscountHolder;

	}

	

	/**
	 * Every child row can be selected; purchases still start only from the price and coin
	 * listeners.
	 */
	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
	
	
	
	/**
	 * Child-row version without the icon; name2, price2 and coin2 take the places of name, price
	 * and coin.
	 */
	private class ViewHolderSecondChild {
		TextView price2, coin2,priceDiscountView,strikePrice,strikeCoin,coinDiscountView,name2;
		LinearLayout priceHolder,coinHolder,itemHolderLayout,strikeCoinHolder,strikePriceHolder,mixllarrowtitle,priceDiscountHolder,coinDiscountHolder;

	}


	/**
	 * Called by iabController after a store purchase. The inapp type and purchase token are saved
	 * to MePreference before buyResponse is told, so they are already stored when onBuySuccess
	 * runs. The token itself is not printed.
	 */
	@Override
    public void onPurchaseSuccess(String inapptype,String cubeID,String productID,String purchaseToken)
    {
           System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success called here >>>>>>");
           System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with inappType >>>>>> "+inapptype);
           System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with boxID >>>>>> "+cubeID);
           System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with skuID >>>>>> "+ productID);
           System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with purchaseToken >>>>>>");
           System.out.println("MeChildAdapter.onPurchaseSuccess() inside subscription called here >>>>>>");
           //Storing the inapp type and purchase token in preferences
           MePreference.getInstance(context).setInappType(inapptype);
           MePreference.getInstance(context).setPurchaseToken(purchaseToken);
           buyResponse.onBuySuccess(cubeID, productID);
           
    }

	/**
	 * Passes the controller's message to buyResponse unchanged; nothing is shown or stored here.
	 */
	@Override
    public void onPurchaseError(String msg)
    {
          buyResponse.onBuyFailure(msg);
          
    }
	
	
    /**
     * Hands activity results to the controller. Nothing else in this class forwards them, so this
     * method is the controller's only route to them through the adapter.
     */
    public void onActivityResult(int requestCode,int resultCode,Intent data)
    {
         iabController.onActivityResult(requestCode,resultCode, data);
    }

}
