/*
 * Fills an expandable shop list in which each group row shows one product with a money price, a
 * coin price or both, depending on which MeConstants mode flags are set. Each group has at most
 * one child row, and that row holds a nested list of the product's first children. Tapping the
 * price starts a store purchase through IABController, first asking for confirmation in a
 * CustomDialog when the item is partial. Tapping the coin amount opens a CustomDialog and, on
 * unlock, spends coins through ExceptionHandler and PurchaseManager if the stored balance covers
 * the item. Store results return through the IPurchaseResult callbacks, which save the type and
 * token in MePreference and pass the outcome to IBuyResponse.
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
 * Acts both as the list adapter and as the purchase-result listener of the IABController it
 * creates, so a single instance links the rows to the store flow.
 */
public class Pinterest_MeParentAdapter extends BaseExpandableListAdapter implements IABController.IPurchaseResult {

	Context context;
	LayoutInflater inflater;
	/**
	 * Groups shown by the list. It is held by reference, so the caller's later changes show up on
	 * the next redraw.
	 */
	ArrayList<MeParent> parentList;
	/**
	 * Overwritten by every getChildView call with the list of whichever group was drawn last. It
	 * holds no lasting per-group state.
	 */
	ArrayList<MeFirstChild> firstChildList;
	private IABController iabController;
	/**
	 * store is the store code read once in the constructor, and only "1" leads to onBuyClicked.
	 * boxID marks the product row to highlight and is passed on to every child adapter.
	 */
	private String store,boxID;
	/**
	 * Receives both store purchase outcomes and the coin purchases started through
	 * PurchaseManager.
	 */
	IBuyResponse buyResponse;
	ImageLoader imageload;
	
	/*
	 * constructor 
	 */
	public Pinterest_MeParentAdapter(Context context, ArrayList<MeParent> parentList, IBuyResponse buyResponse , String boxid) {
		// The context is cast to Activity for IABController, so passing any other kind of Context
		// throws ClassCastException here.
		this.context = context;
		this.parentList = parentList;
		this.buyResponse = buyResponse;
		this.boxID = boxid;
		inflater = LayoutInflater.from(context);
		iabController = new IABController((Activity) context);

		/*
		 *  get the In app SDK(Google Samsung or Amazon)
		 */
		store = MePreference.getInstance(context).getStore();

		/*
		 *  initiate the In app purchasing store 
		 */
		iabController.initiateInAppStore(store);

		// Registering this adapter means onPurchaseSuccess and onPurchaseError are the route by
		// which store results reach buyResponse. This happens after the store is initiated.
		iabController.setPurchaseResult(this);
		imageload =new ImageLoader(context);
	}
	
	
	@Override
	public int getGroupCount() {
		// The list calls this often, so the line prints on every layout pass.
		System.out.println("Hello MeParentAdatper.getGroupCount() parentList size>>> "+parentList.size());
		return parentList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns only 0 or 1. With no first children, or a null list, the result is 0. With one
		// child it stays 1. With n greater than one, n - (n - 1) is 1, so 5 children give 5 - 4 =
		// 1. The single child row then shows all children in a nested list.
		int childCount = 0;

		ArrayList<MeFirstChild> mfirstChild = parentList.get(groupPosition).getMeShopFirstChilds();

		if (mfirstChild != null) {
			childCount = parentList.get(groupPosition).getMeShopFirstChilds().size();
			System.out.println("333 Child Count: "+ childCount);
		}

		if (childCount != 0) {
			if (childCount == 1)
			   childCount = 1;
			else
				childCount = childCount - (childCount-1);
		} else {
			childCount = 0;
		}

		return childCount;
	}

	@Override
	public MeParent getGroup(int groupPosition) {
		// Throws IndexOutOfBoundsException for positions outside parentList. The list only asks
		// for positions below getGroupCount.
		return parentList.get(groupPosition);
	}

	@Override
	public MeFirstChild getChild(int groupPosition, int childPosition) {
		// Because getChildrenCount never exceeds 1, the list only asks for childPosition 0, which
		// is the first MeFirstChild of the group.
		return parentList.get(groupPosition).getMeShopFirstChilds().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so they change whenever parentList is reordered. That is why
		// hasStableIds returns false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call, and convertView is not reused. The many GONE and
		// INVISIBLE changes below therefore never carry over from a row that showed another
		// product.
		ViewHolderParent MeViewHolder = new ViewHolderParent();
		View rowView = inflater.inflate(R.layout.pinterest_meshop_parent_layout_new, null);

		MeViewHolder.name = (TextView) rowView.findViewById(R.id.title);
		MeViewHolder.priceDiscountView = (TextView) rowView.findViewById(R.id.price_discount_view);
		MeViewHolder.strikePrice = (TextView) rowView.findViewById(R.id.strikePrices);
		MeViewHolder.price = (TextView) rowView.findViewById(R.id.price);
		MeViewHolder.coinDiscountView = (TextView) rowView.findViewById(R.id.coin_discount_view);
		MeViewHolder.strikeCoin = (TextView) rowView.findViewById(R.id.strikeCoins);
		MeViewHolder.coin = (TextView) rowView.findViewById(R.id.coin);
		MeViewHolder.icon = (ImageView) rowView.findViewById(R.id.icon);
		MeViewHolder.arrow = (ImageView) rowView.findViewById(R.id.arrow);
		MeViewHolder.priceHolder = (LinearLayout) rowView.findViewById(R.id.price_holder);
		MeViewHolder.coinHolder = (LinearLayout) rowView.findViewById(R.id.coins_holder);
		MeViewHolder.itemHolderLayout = (LinearLayout) rowView.findViewById(R.id.item_holder);
		MeViewHolder.strikeCoinHolder = (LinearLayout) rowView.findViewById(R.id.strikeCoinsHolder);
		MeViewHolder.strikePriceHolder = (LinearLayout) rowView.findViewById(R.id.strikePriceHolder);
		MeViewHolder.mixllarrowtitle = (LinearLayout) rowView.findViewById(R.id.mixll_arrow_and_title);
		MeViewHolder.coinDiscountHolder = (LinearLayout) rowView.findViewById(R.id.coin_discount_holder);
		MeViewHolder.priceDiscountHolder = (LinearLayout) rowView.findViewById(R.id.price_discount_holder);
		rowView.setTag(MeViewHolder);
	
		final MeParent meShopParent = getGroup(groupPosition);

		// The layout depends on static mode flags checked in a fixed order. The combined coin and
		// shop modes come first, then shop only, then coin only. If no flag is set, only the
		// name-less inflated defaults, the highlight and the arrow are applied.
		if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
			
			// When the "meshop" table is empty, there are no store prices to show, so the row
			// falls back to the coin-only layout. The title area then takes weight 3.9, as in the
			// pure coin mode.
			if (MeInappUtility.getInstance().isTableBlank(context, "meshop")) {

				MeViewHolder.name.setText(meShopParent.getName());
				MeViewHolder.priceHolder.setVisibility(View.GONE);
				MeViewHolder.priceDiscountHolder.setVisibility(View.GONE);

				LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) MeViewHolder.mixllarrowtitle.getLayoutParams();
				params.weight = (float) 3.9;
				MeViewHolder.mixllarrowtitle.setLayoutParams(params);
				MeViewHolder.coin.setGravity(Gravity.CENTER);

				// A non-zero percentage discount shows the original coins as the struck value and
				// adds "%" to the discount. Discount values of "0" and "0.00" count as no
				// discount. Any other zero spelling, such as "0.0", still counts as a discount.
				if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")) {

					MeViewHolder.strikeCoin.setText(meShopParent.getCoin());
					MeViewHolder.coinDiscountView.setText(meShopParent.getDiscountCoin() + "%");
					MeViewHolder.strikeCoin.setGravity(Gravity.CENTER);
					MeViewHolder.strikeCoinHolder.setGravity(Gravity.CENTER);
					MeViewHolder.coinDiscountHolder.setGravity(Gravity.CENTER);
				} else if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")) {

					MeViewHolder.strikeCoin.setText(meShopParent.getCoin());
					MeViewHolder.strikeCoin.setGravity(Gravity.CENTER);
					MeViewHolder.coinDiscountView.setText(meShopParent.getDiscountCoin());
					MeViewHolder.strikeCoinHolder.setGravity(Gravity.CENTER);
					MeViewHolder.coinDiscountHolder.setGravity(Gravity.CENTER);

				} else {
					MeViewHolder.strikeCoin.setVisibility(View.GONE);
					MeViewHolder.coinDiscountView.setVisibility(View.INVISIBLE);
					MeViewHolder.coinDiscountView.setText("");
				}

				// In every in-app type, the row shows getDiscountedCredits whenever the coin
				// discount type is Percentage or Fixed, even if the discount amount itself is
				// zero. Otherwise it shows getCoin.
				if (meShopParent.getInapptype().equalsIgnoreCase("subscription")) {

					if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

						MeViewHolder.coin.setText(meShopParent.getDiscountedCredits());
					} else {

						MeViewHolder.coin.setText(meShopParent.getCoin());
					}
				} else if (meShopParent.getInapptype().equalsIgnoreCase("partial")) {

					if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

						MeViewHolder.coin.setText(meShopParent.getDiscountedCredits());
					} else {

						MeViewHolder.coin.setText(meShopParent.getCoin());
					}
				} else {

					if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

						MeViewHolder.coin.setText(meShopParent.getDiscountedCredits());
					} else {

						MeViewHolder.coin.setText(meShopParent.getCoin());
					}
				}
			} else {
				// Both columns are shown here, so the title area shrinks to weight 1.8. The
				// currency symbol is looked up per product id and is put before the amount.
				String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());
				LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) MeViewHolder.mixllarrowtitle.getLayoutParams();
				params.weight = (float) 1.8;
				MeViewHolder.mixllarrowtitle.setLayoutParams(params);

				MeViewHolder.name.setText(meShopParent.getName());
				
				// The discount is truncated toward zero for the percent label, so "12.75" is shown
				// as "12%". A non-numeric discount price makes Float.parseFloat throw before any
				// branch below runs.
				int pDiscount = (int) Float.parseFloat(meShopParent.getDiscountPrice());
				MeViewHolder.priceHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);

				if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")) {

					MeViewHolder.strikePrice.setText(currencySymbol + meShopParent.getInappprice());
					MeViewHolder.priceDiscountView.setText(pDiscount + "%");
					MeViewHolder.strikePrice.setGravity(Gravity.CENTER);
					MeViewHolder.strikePriceHolder.setGravity(Gravity.CENTER);
					MeViewHolder.priceDiscountHolder.setGravity(Gravity.CENTER);
				} else if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")) {

					MeViewHolder.strikePrice.setText(currencySymbol + meShopParent.getInappprice());
					MeViewHolder.strikePrice.setGravity(Gravity.CENTER);
					MeViewHolder.priceDiscountView.setText(meShopParent.getDiscountPrice());
					MeViewHolder.strikePriceHolder.setGravity(Gravity.CENTER);
					MeViewHolder.priceDiscountHolder.setGravity(Gravity.CENTER);
				} else if (!meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00") && (meShopParent.getDiscountCoin().equalsIgnoreCase("0") || meShopParent.getDiscountCoin().equalsIgnoreCase("0.00"))) {

					MeViewHolder.strikeCoinHolder.setVisibility(View.GONE);
					MeViewHolder.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					MeViewHolder.coinDiscountView.setVisibility(View.INVISIBLE);
				} else {

					MeViewHolder.strikePrice.setVisibility(View.GONE);
					MeViewHolder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// A price of exactly "0" or a null price hides the price text but keeps its space.
				// "0.00" does not count as zero here and is displayed.
				if (meShopParent.getInappprice() != null && !meShopParent.getInappprice().equalsIgnoreCase("0")) {

					MeViewHolder.priceHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);
					MeViewHolder.price.setGravity(Gravity.CENTER);

					if (meShopParent.getInapptype().equalsIgnoreCase("subscription")) {

						if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

							MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getDiscountedPrice());
						} else {

							MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getInappprice());
						}
					} else if (meShopParent.getInapptype().equalsIgnoreCase("partial")) {

						if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

							MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getDiscountedPrice());
						} else {

							MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getInappprice());
						}
					} else {

						if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

							MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getDiscountedPrice());
						} else {

							MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getInappprice());
						}
					}
				} else {
					MeViewHolder.price.setVisibility(View.INVISIBLE);
				}

				// The null check and the constant-first "Fixed" comparison let a missing coin
				// discount type fall through to the later branches without a NullPointerException.
				// getDiscountCoin itself is still dereferenced.
				if (meShopParent.getDiscountTypeCoin() != null && meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")) {

					MeViewHolder.strikeCoin.setText(meShopParent.getCoin());
					MeViewHolder.coinDiscountView.setText(meShopParent.getDiscountCoin() + "%");
					MeViewHolder.strikeCoin.setGravity(Gravity.CENTER);
					MeViewHolder.strikeCoinHolder.setGravity(Gravity.CENTER);
					MeViewHolder.coinDiscountHolder.setGravity(Gravity.CENTER);
				}

				else if ("Fixed".equalsIgnoreCase(meShopParent.getDiscountTypeCoin()) && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")) {

					MeViewHolder.strikeCoin.setText(meShopParent.getCoin());
					MeViewHolder.strikeCoin.setGravity(Gravity.CENTER);
					MeViewHolder.coinDiscountView.setText(meShopParent.getDiscountCoin());
					MeViewHolder.strikeCoinHolder.setGravity(Gravity.CENTER);
					MeViewHolder.coinDiscountHolder.setGravity(Gravity.CENTER);
				} else if (!meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00") || meShopParent.getDiscountCoin().equalsIgnoreCase("0") || meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")) {

					MeViewHolder.strikeCoin.setVisibility(View.GONE);
					MeViewHolder.coinDiscountView.setVisibility(View.INVISIBLE);
				} else {

					MeViewHolder.strikePriceHolder.setVisibility(View.GONE);
					MeViewHolder.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					MeViewHolder.priceDiscountView.setVisibility(View.INVISIBLE);
				}

				// Like the price check, a coin value of exactly "0" or null hides the whole coin
				// holder. Any other value gets the rounded background and the same
				// discounted-or-base choice per in-app type.
				if (meShopParent.getCoin() != null && !meShopParent.getCoin().equalsIgnoreCase("0")) {

					MeViewHolder.coinHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);
					MeViewHolder.coin.setGravity(Gravity.CENTER);

					if (meShopParent.getInapptype().equalsIgnoreCase("subscription")) {

						if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

							MeViewHolder.coin.setText(meShopParent.getDiscountedCredits());
						} else {

							MeViewHolder.coin.setText(meShopParent.getCoin());
						}
					} else if (meShopParent.getInapptype().equalsIgnoreCase("partial")) {

						if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

							MeViewHolder.coin.setText(meShopParent.getDiscountedCredits());
						} else {

							MeViewHolder.coin.setText(meShopParent.getCoin());
						}
					} else {

						if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

							MeViewHolder.coin.setText(meShopParent.getDiscountedCredits());
						} else {

							MeViewHolder.coin.setText(meShopParent.getCoin());
						}
					}
				} else {
					MeViewHolder.coin.setVisibility(View.INVISIBLE);
					MeViewHolder.coinHolder.setVisibility(View.INVISIBLE);
				}
			}
		}		
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
		{

			// In shop-only modes the coin column and its discount are GONE, and the title takes
			// weight 3.9 beside the single price column.
			String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, meShopParent.getId());
			MeViewHolder.name.setText(meShopParent.getName());
			MeViewHolder.coinHolder.setVisibility(View.GONE);
			MeViewHolder.coinDiscountHolder.setVisibility(View.GONE);

			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) MeViewHolder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.9;
			MeViewHolder.mixllarrowtitle.setLayoutParams(params);
			MeViewHolder.price.setGravity(Gravity.CENTER);
			
			// Truncated the same way as in the combined layout: "7.9" becomes 7 and is shown as
			// "7%" for percentage discounts. Fixed discounts show the raw string instead.
			int pDiscount = (int) Float.parseFloat(meShopParent.getDiscountPrice());
			MeViewHolder.priceHolder.setBackgroundResource(R.drawable.pinterest_parent_rounded);

			if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")) {

				MeViewHolder.strikePrice.setText(currencySymbol + meShopParent.getInappprice());
				MeViewHolder.priceDiscountView.setText(pDiscount + "%");
				MeViewHolder.strikePrice.setGravity(Gravity.CENTER);
				MeViewHolder.strikePriceHolder.setGravity(Gravity.CENTER);
				MeViewHolder.priceDiscountHolder.setGravity(Gravity.CENTER);
			} else if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0") && !meShopParent.getDiscountPrice().equalsIgnoreCase("0.00")) {

				MeViewHolder.strikePrice.setText(currencySymbol + meShopParent.getInappprice());
				MeViewHolder.strikePrice.setGravity(Gravity.CENTER);
				MeViewHolder.priceDiscountView.setText(meShopParent.getDiscountPrice());
				MeViewHolder.strikePriceHolder.setGravity(Gravity.CENTER);
				MeViewHolder.priceDiscountHolder.setGravity(Gravity.CENTER);
			} else {
				MeViewHolder.strikePrice.setVisibility(View.GONE);
				MeViewHolder.priceDiscountView.setVisibility(View.INVISIBLE);
			}

			if (meShopParent.getInapptype().equalsIgnoreCase("subscription")) {

				if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

					MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getDiscountedPrice());
				} else {

					MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getInappprice());
				}
			} else if (meShopParent.getInapptype().equalsIgnoreCase("partial")) {

				if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

					MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getDiscountedPrice());
				} else {

					MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getInappprice());
				}
			} else {

				if (meShopParent.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypePrice().equalsIgnoreCase("Fixed")) {

					MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getDiscountedPrice());
				} else {

					MeViewHolder.price.setText(currencySymbol + " " + meShopParent.getInappprice());
				}
			}

			MeViewHolder.coin.setVisibility(View.INVISIBLE);
			MeViewHolder.coinHolder.setVisibility(View.INVISIBLE);
		}
		else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
		{

			// In coin-only modes the price column and its discount are removed. The coin column is
			// centred beside the title, which takes weight 3.9.
			MeViewHolder.name.setText(meShopParent.getName());
			MeViewHolder.priceHolder.setVisibility(View.GONE);
			MeViewHolder.priceDiscountHolder.setVisibility(View.GONE);
			
			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) MeViewHolder.mixllarrowtitle.getLayoutParams();
			params.weight = (float) 3.9;
			MeViewHolder.mixllarrowtitle.setLayoutParams(params);
			MeViewHolder.coin.setGravity(Gravity.CENTER);

			if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")) {

				MeViewHolder.strikeCoin.setText(meShopParent.getCoin());
				MeViewHolder.coinDiscountView.setText(meShopParent.getDiscountCoin() + "%");
				MeViewHolder.strikeCoin.setGravity(Gravity.CENTER);
				MeViewHolder.strikeCoinHolder.setGravity(Gravity.CENTER);
				MeViewHolder.coinDiscountHolder.setGravity(Gravity.CENTER);
			} else if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0") && !meShopParent.getDiscountCoin().equalsIgnoreCase("0.00")) {

				MeViewHolder.strikeCoin.setText(meShopParent.getCoin());
				MeViewHolder.strikeCoin.setGravity(Gravity.CENTER);
				MeViewHolder.coinDiscountView.setText(meShopParent.getDiscountCoin());
				MeViewHolder.strikeCoinHolder.setGravity(Gravity.CENTER);
				MeViewHolder.coinDiscountHolder.setGravity(Gravity.CENTER);

			} else {
				MeViewHolder.strikeCoin.setVisibility(View.GONE);
				MeViewHolder.coinDiscountView.setVisibility(View.INVISIBLE);
				MeViewHolder.coinDiscountView.setText("");
			}

			if (meShopParent.getInapptype().equalsIgnoreCase("subscription")) {

				if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

					MeViewHolder.coin.setText(meShopParent.getDiscountedCredits());
				} else {

					MeViewHolder.coin.setText(meShopParent.getCoin());
				}
			} else if (meShopParent.getInapptype().equalsIgnoreCase("partial")) {

				if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

					MeViewHolder.coin.setText(meShopParent.getDiscountedCredits());
				} else {

					MeViewHolder.coin.setText(meShopParent.getCoin());
				}
			} else {

				if (meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meShopParent.getDiscountTypeCoin().equalsIgnoreCase("Fixed")) {

					MeViewHolder.coin.setText(meShopParent.getDiscountedCredits());
				} else {

					MeViewHolder.coin.setText(meShopParent.getCoin());
				}
			}
		}


		// Runs after the mode-specific layout, so the highlight colours override whatever
		// backgrounds the branches above set. With a null boxID, equalsIgnoreCase returns false
		// and no row is highlighted.
		if (meShopParent.getId().equalsIgnoreCase(boxID)) {
			/*
			 * highlight the item holder if this is the box the purchase was started from
			 */
			MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context,MeViewHolder.itemHolderLayout);
			// Padding is in raw pixels, so the highlight border looks thinner on denser screens.
			MeViewHolder.itemHolderLayout.setPadding(6, 6, 6, 6);

			// The highlight picks the same mode order used for the layout, but here the coin-only
			// flags are tested before the shop flags. Only the amount columns of the active mode
			// are recoloured.
			if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {

				MeViewHolder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				MeViewHolder.coin.setTextColor(Color.WHITE);

			} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {

				MeViewHolder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				MeViewHolder.price.setTextColor(Color.WHITE);

			} else if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {

				MeViewHolder.coin.setBackgroundColor(Color.parseColor("#0090ff"));
				MeViewHolder.coin.setTextColor(Color.WHITE);

				MeViewHolder.price.setBackgroundColor(Color.parseColor("#0090ff"));
				MeViewHolder.price.setTextColor(Color.WHITE);

			}

		}

		// Reuses getChildrenCount, so the arrow appears exactly when the group has at least one
		// first child. The expanded state selects the down-arrow drawable and the collapsed state
		// the up-arrow drawable.
		if (getChildrenCount(groupPosition) == 0) {

			MeViewHolder.arrow.setVisibility(View.INVISIBLE);

		} else {

			MeViewHolder.arrow.setVisibility(View.VISIBLE);
			MeViewHolder.arrow.setImageResource(isExpanded ?  R.drawable.megopro_downarrow: R.drawable.megopro_up_arrow);

		}

		// The price tap does nothing in the coin-only modes, because only the two price-bearing
		// mode groups are handled below.
		MeViewHolder.price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
				{

					// Only the combined modes record "inapp" as the purchase request source. The
					// shop-only branch below skips this.
					MePreference.getInstance(context).setPurchaseRequestFrom("inapp");


					// Partial items get a confirmation dialog first. It is given "0" credits and
					// the discounted price, and the network is only checked after the user picks
					// unlock. Other in-app types check the network right away and go straight to
					// the store.
					if(meShopParent.getInapptype().equalsIgnoreCase("partial")){

						// The combined modes read the duration text from the temporary data
						// helpers, while the shop-only branch reads it from the MeCoin helpers.
						String subscriptionDuration= MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, meShopParent.getId());
						String partialDuration= MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, meShopParent.getId());

						CustomDialog HelloR = new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",meShopParent.getDiscountedPrice(),meShopParent.getInapptype(),subscriptionDuration,partialDuration,meShopParent.getId());

						HelloR.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {
								// The dialog result is compared case-sensitively. "skip" and any
								// string other than "unlock" only end the dialog.
								if(result.equals("skip")){
									System.out.print("hello <<<<skip");

								}
								else if(result.equals("unlock")){
									// Only store code "1" calls onBuyClicked. The outcome then
									// arrives asynchronously through onPurchaseSuccess or
									// onPurchaseError. Codes "2" and "3" only print, and any other
									// code does nothing.
									if(store.equalsIgnoreCase("1")){
										boolean isNetworkAvailable = MeUtility.getInstance().isNetworkOnline(context);
										if(isNetworkAvailable)
											iabController.onBuyClicked(meShopParent.getId(), meShopParent.getInappid(), meShopParent.getInapptype());

										else
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
									}
									else if(store.equalsIgnoreCase("2")){
										System.out.print("hello <<<<SAMSUNG");
									}
									else if(store.equalsIgnoreCase("3")){
										System.out.print("hello <<<<AMAZON");
									}
								}

							}
						});
						HelloR.show();

					}else{
						boolean isNetworkAvailable = MeUtility.getInstance().isNetworkOnline(context);
						if(isNetworkAvailable){

							if(store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(meShopParent.getId(), meShopParent.getInappid(), meShopParent.getInapptype());
							}
							else if(store.equalsIgnoreCase("2")){
								System.out.print("hello <<<<SAMSUNG");
							}
							else if(store.equalsIgnoreCase("3")){
								System.out.print("hello <<<<AMAZON");
							}
						}else{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}

				}
				else if((MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP))  
				{
					// This mirrors the combined-mode flow, except that the purchase request source
					// is not written and the durations come from the MeCoin helpers.
					if(meShopParent.getInapptype().equalsIgnoreCase("partial")){

						String subscriptionDuration=  MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, meShopParent.getId());
						String partialDuration = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, meShopParent.getId());

						CustomDialog HelloR = new CustomDialog(context, R.style.inapp_ThemeWithCorners,"0",meShopParent.getDiscountedPrice(),meShopParent.getInapptype(),subscriptionDuration,partialDuration,meShopParent.getId());

						HelloR.setOnDialogResult(new CustomDialog.onDialogFinish() {

							@Override
							public void finish(String result) {
								if(result.equals("skip")){
									System.out.print("hello <<<<skip");

								}
								else if(result.equals("unlock")){
									if(store.equalsIgnoreCase("1")){
										boolean isNetworkAvailable = MeUtility.getInstance().isNetworkOnline(context);
										if(isNetworkAvailable)
											iabController.onBuyClicked(meShopParent.getId(), meShopParent.getInappid(), meShopParent.getInapptype());

										else
											Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
									}
									else if(store.equalsIgnoreCase("2")){
										System.out.print("hello <<<<SAMSUNG");
									}
									else if(store.equalsIgnoreCase("3")){
										System.out.print("hello <<<<AMAZON");
									}
								}

							}
						});
						HelloR.show();

					}else{
						boolean isNetworkAvailable = MeUtility.getInstance().isNetworkOnline(context);
						if(isNetworkAvailable){

							if(store.equalsIgnoreCase("1"))
							{
								iabController.onBuyClicked(meShopParent.getId(), meShopParent.getInappid(), meShopParent.getInapptype());
							}
							else if(store.equalsIgnoreCase("2")){
								System.out.print("hello <<<<SAMSUNG");
							}
							else if(store.equalsIgnoreCase("3")){
								System.out.print("hello <<<<AMAZON");
							}
						}else{
							Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});


		MeViewHolder.coin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				System.out.println("Hello MeParentAdatper.getGroupView(...). CustomDialog called here>>> ");
				 // Declared final so the dialog callbacks can capture it. Every branch must assign
				 // it before the null check below can read it.
				 final CustomDialog HelloR;
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)	{

					/*
					 * check if we have to display coin dialog and purchase from coin for multiple sdk's
					 */
					System.out.println("Hello MeParentAdatper.getGroupView(...) insidde MeConstants.IS_MESHOP_MECOIN >>>>");

					// In the IS_ALL mode the product id is looked up in each non-empty table,
					// "mepro", "mecoin" and "meshop". Every table that contains it is marked as
					// bought with "coins", so one id can be marked in several tables.
					if (MeConstants.IS_ALL) {

						// IS_MEPRO
						if (!MeInappUtility.getInstance().isTableBlank(context,"mepro")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "mepro")) {
								ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins");
							}
						}

						// IS_MECOIN
						if (!MeInappUtility.getInstance().isTableBlank(context,"mecoin")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "mecoin")) {
								ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","mecoin");
							}
						}

						// IS_MESHOP
						if (!MeInappUtility.getInstance().isTableBlank(context,"meshop")) {
							if (MeInappUtility.getInstance().isCubeIDPresent(context, meShopParent.getId(), "meshop")) {
								ProUtility.getInstance(context).setPurchasedFrom(meShopParent.getId(), "coins","meshop");
							}
						}


					}else if(MeConstants.IS_MESHOP_MECOIN){
						// The combined shop and coin mode records the coin source through
						// MeInappUtility instead of ProUtility.
						MeInappUtility.getInstance().setPurchaseFrom(context, meShopParent.getId(), "coins");
					}
					// Dialog
					String subscriptionDuration= MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, meShopParent.getId());
					String partialDuration=MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, meShopParent.getId());
					
					// The coin dialog is given the discounted credits and "0" as its price, the
					// reverse of the price dialog.
					HelloR = new CustomDialog(context, R.style.inapp_ThemeWithCorners,meShopParent.getDiscountedCredits(),"0",meShopParent.getInapptype(),subscriptionDuration,partialDuration,meShopParent.getId());

					HelloR.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) {
							if(result.equals("skip")){

								System.out.print("hello <<<<skip");

							}else if(result.equals("unlock")){

								// Both values go through Integer.parseInt, so a decimal string
								// such as "10.5" or an empty balance throws NumberFormatException
								// inside the dialog callback.
								int itemCoins = Integer.parseInt(meShopParent.getCoin());
								/*
								 * extract from sharedPreference
								 */
								int totalCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> "+ itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> " + totalCoins);

								// The purchase is allowed when the balance at least equals the
								// item cost. An item of 50 coins with a balance of 50 goes ahead,
								// while a balance of 49 shows the insufficient-credits toast. This
								// mode checks no network connection before spending.
								if(itemCoins <= totalCoins ) {
									System.out.println("Hello BoxID is here >>>> "+meShopParent.getId());
									
									// A new PurchaseManager is made for each purchase and reports
									// to the same buyResponse as the store flow. A
									// PurchaseException from startPurchase is only printed, so
									// buyResponse hears nothing from this path.
									PurchaseManager mPmanager = new PurchaseManager(context, buyResponse);

									ExceptionHandler mExceptionHandler = new ExceptionHandler(context);
									try {
										mExceptionHandler.startPurchase(meShopParent.getId(), mPmanager);
									} catch (PurchaseException e) {
										e.printStackTrace();
									}
								}else{

									Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
								}
							}

						}
					});
					HelloR.show();
				}

				else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN ){

					String subscriptionDuration= MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, meShopParent.getId());
					String partialDuration=MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, meShopParent.getId());
					
					HelloR = new CustomDialog(context, R.style.inapp_ThemeWithCorners,meShopParent.getDiscountedCredits(),"0",meShopParent.getInapptype(),subscriptionDuration,partialDuration,meShopParent.getId());

					HelloR.setOnDialogResult(new CustomDialog.onDialogFinish() {

						@Override
						public void finish(String result) {
							if(result.equals("skip")){

								System.out.print("hello <<<<skip");

							}else if(result.equals("unlock")){

								int itemCoins = Integer.parseInt(meShopParent.getCoin());

								/*
								 * extract from sharedPreference
								 */
								int totalCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
								System.out.println("Hello MeParentAdatper.getGroupView() itemCoins>>>> "+itemCoins);
								System.out.println("Hello MeParentAdatper.getGroupView() totalCoins>>>> "+ totalCoins);

								// Unlike the combined mode, this path needs a network connection
								// before comparing coins. Offline, it shows the no-connection
								// toast even if the balance is enough.
								boolean isNetworkAvailable = MeUtility.getInstance().isNetworkOnline(context);

								if(isNetworkAvailable){

									if(itemCoins <= totalCoins ) {

										PurchaseManager mPmanager = new PurchaseManager(context, buyResponse);
										ExceptionHandler mExceptionHandler = new ExceptionHandler(context);
										try {
											/*
											 * start purchasing process
											 */
											mExceptionHandler.startPurchase(meShopParent.getId(), mPmanager);
										} catch (PurchaseException e) {
											e.printStackTrace();
										}

									}else{
										Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();
									}
								}
								else
									Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();

							}

						}
					});					

				}
				else {
					// In modes without coins no dialog is made, so tapping the coin value does
					// nothing.
					HelloR = null;
				}

				if (HelloR != null)
					HelloR.show();

			}
		});


		return rowView;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean arg2,
			View convertView, ViewGroup parent) {

		// Child rows reuse convertView through the holder, unlike group rows. This is possible
		// because a child row contains only the nested list.
		ViewHolderChild mMeViewHolderChild;
		if (convertView == null) {
			mMeViewHolderChild = new ViewHolderChild();
			convertView = inflater.inflate(R.layout.pinterest_meshop_child_layout_holder, null);
			mMeViewHolderChild.listView=(CustomExpandableListView) convertView.findViewById(R.id.childlistview);
			convertView.setTag(mMeViewHolderChild);
		} else
			mMeViewHolderChild = (ViewHolderChild) convertView.getTag();
		// A new Pinterest_MeChildAdapter is set on every bind. The nested list therefore always
		// shows the current group's first children, highlight id and response callback, even in a
		// recycled row.
		firstChildList = parentList.get(groupPosition).getMeShopFirstChilds();
		mMeViewHolderChild.listView.setAdapter(new Pinterest_MeChildAdapter(context, firstChildList, buyResponse, boxID));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false means the outer list reports no child selections. All interaction within
		// a child row is left to the nested list view.
		return false;
	}
	
	/**
	 * Holds the group row's views. Since getGroupView inflates a new row each time, the tag set
	 * from it is never read back in this adapter.
	 */
	private class ViewHolderParent {
		TextView name,priceDiscountView,strikePrice,price,coinDiscountView,strikeCoin,coin;
		ImageView icon, arrow;
		LinearLayout priceHolder,coinHolder, itemHolderLayout,strikeCoinHolder,strikePriceHolder,mixllarrowtitle,coinDiscountHolder,priceDiscountHolder;
	}

	private class ViewHolderChild {
		CustomExpandableListView listView;
	}

	@Override
	public void onPurchaseSuccess(String inappType, String boxID, String inAppId, String purchaseToken) {

		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() inappType >>>"+inappType);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() boxID >>>"+boxID);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() skuID >>>"+inAppId);
		System.out.println("Hello MeParentAdatper.onPurchaseSuccess() purchaseToken >>>"+purchaseToken);
		/*
		 * store the in-app type of the purchase
		 */
		MePreference.getInstance(context).setInappType(inappType);

		/*
		 * store the purchase token
		 */
		MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		// The type and token are saved before buyResponse is told, so a handler of onBuySuccess
		// can already read them from MePreference.
		buyResponse.onBuySuccess(boxID, inAppId);
	}

	@Override
	public void onPurchaseError(String status) {
		// The status string is passed through unchanged, and no preference is written on failure.
		buyResponse.onBuyFailure(status);
	}

	/**
	 * Needs to be called in activity onActivityResult
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// All three arguments are passed through unchanged. This adapter keeps no request code of
		// its own and leaves matching to the controller.
		iabController.onActivityResult(requestCode, resultCode, data);
	}


}
