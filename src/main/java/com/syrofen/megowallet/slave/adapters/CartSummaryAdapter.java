/*
 * Shows the cart's items as rows in a RecyclerView, with the row styling and binding routine
 * chosen by the theme id stored in CartPrefrence. Each bind fills the name, the unit price and the
 * line total (quantity × price, formatted by MeCartUtill.setValue). It splits the colon-separated
 * itemName, tittleCombo and priceCombo into up to three combo lines, and loads the item icon whose
 * URL comes from MegoCartController. The plus and minus buttons, and the quantity spinner used by
 * themes 1 and 13, all end in updateCartItems. That method disables the row's buttons and passes
 * the change to the hosting CartSummary activity. houzzArray, icon_url, NO_OF_ITEM and the
 * customItem fields are shared by the whole adapter and are rewritten by whichever row was bound
 * last.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.megowallet.slave.utillity.imageloader.CartImageLoader;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * The hosting context must be a CartSummary activity, because updateCartItems casts the context to
 * it to send every quantity change.
 */
public class CartSummaryAdapter
		extends
		RecyclerView.Adapter<CartSummaryAdapter.ViewHolder> {

	/**
	 * Strong reference to the hosting context. It is used for analytics events, spinner adapters
	 * and preferences, while the weak reference below serves resources, dialogs and the cast in
	 * updateCartItems.
	 */
	private Context mContextItm;
	/**
	 * Rows are read by index straight from this list. It is stored as given, and a null list
	 * simply yields zero rows.
	 */
	private List<CartItem> list;

	/**
	 * Weak handle on the same context. Every use calls get() without a null check, so it assumes
	 * the activity is still alive while rows are bound or clicked.
	 */
	private WeakReference<Context> context;

	/**
	 * Preference singleton, queried on every bind and click for theme id, item type, theme colour
	 * and currency symbol rather than cached in fields.
	 */
	private CartPrefrence meCartPrefrence;
	/**
	 * Formatter for prices. It starts from the two-decimal pattern and is then replaced in the
	 * constructor by the result of MeCartUtill.initDecimalFormate for the stored precision.
	 */
	private NumberFormat decimalFormat;
	/**
	 * Last quantity chosen through the spinner or its dialog, kept as text. It holds "NA" until
	 * the first choice.
	 */
	String NO_OF_ITEM = "NA";
	/**
	 * Text of the spinner entry most recently reported by onItemSelected. It is compared with the
	 * more_txt string to decide whether to open the quantity dialog.
	 */
	private String last_item_houzz = "NA";
	/**
	 * Text of the entry a spinner shows right after houzzDroddown installs its adapter.
	 */
	private String houzz_selected_item = "NA";
	/**
	 * Spinner entries, loaded only for themes 1 and 13 and null for every other theme. Each
	 * Houzz-style bind writes the row's quantity into index 0 before the array is reinitialised.
	 */
	private String[] houzzArray;
	/**
	 * Initial spinner adapter attached in the ViewHolder constructor. Every bind replaces it
	 * through houzzDroddown with an adapter over a fresh copy of houzzArray.
	 */
	private ArrayAdapter<String> arrayAdapter;
	/**
	 * Icon URL of the row bound last. It is looked up again on each bind, so no row relies on
	 * another row's value.
	 */
	private String icon_url = "NA";
	/**
	 * Set to true each time updateCartItems sends a change to the activity.
	 */
	private boolean ifRefreshed;
	/**
	 * Appended after a single space to every displayed item name.
	 */
	private String suffixStringToProduct = "";
	/**
	 * customItem0, customItem1 and customItem2 receive the comma-separated parts of a row's custom
	 * field during onBindViewHolder.
	 */
	String customItem1= "";
	String customItem2= "";
	String customItem0= "";

	/**
	 * Source of the icon URL for each row, looked up by the item's cube_id.
	 */
	MegoCartController cartController;

	/**
	 * Builds the formatter and, for spinner themes, the entry array before any view holder exists.
	 * The ViewHolder constructor needs arrayAdapter to already be set for themes 1 and 13.
	 */
	public CartSummaryAdapter(Context mContextItm, List<CartItem> list) {

		this.list = list;
		this.mContextItm = mContextItm;
		context = new WeakReference<>(mContextItm);

		meCartPrefrence = CartPrefrence.getInstance(mContextItm);
		decimalFormat = new DecimalFormat("0.00");

		// The precision from preferences decides the formatter actually used. The "0.00" instance
		// is only the starting value handed to MeCartUtill.
		decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());

		// Themes 1 and 13 replace the count text with a spinner, so only they need the entry array
		// and the shared adapter.
		if (meCartPrefrence.getThemeId() == 1 || meCartPrefrence.getThemeId() == 13) {
			houzzArray = mContextItm.getResources().getStringArray(R.array.houzz_cart_order_array);
			arrayAdapter = new ArrayAdapter<String>(mContextItm, R.layout.payment_spinner_row,
					houzzArray);
		}

		cartController = MegoCartController.getInstance(mContextItm);
	}

	/**
	 * Swaps in a new list and rebinds every row. Each bind calls updateButton(holder, true), so
	 * this also re-enables buttons disabled while an update was pending.
	 */
	public void setList(List<CartItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * The view type argument is ignored because every row uses the same layout. Per-theme
	 * differences are handled by the ViewHolder constructor and the bind routines.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
		View view = inflateView(viewGroup,meCartPrefrence.getThemeId());
		ViewHolder itemViewHolder = new ViewHolder(view);
		return itemViewHolder;
	}


	/**
	 * First spreads the row's comma-separated custom field over customItem0 to customItem2, then
	 * dispatches on theme id. Theme 1 goes to Houzz, 2 to Illuiana, 3 to Leo, 6 to Pintrest, and 5
	 * and every other id go to NewTheme. That is how theme 13 reaches the spinner branch inside
	 * NewTheme.
	 */
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		System.out.println("CartSummaryAdapter.onBindViewHolder custom out side="+list.get(position).custom);
		if (MeCartUtill.isNotNull(list.get(position).custom)) {
			System.out.println("CartSummaryAdapter.onBindViewHolder custom="+list.get(position).custom);

			// Java's split drops trailing empty parts, so "a,b," yields two parts. The loop then
			// only fills customItem0 and customItem1.
			String[] arr = list.get(position).custom.split(",");
			if (arr.length != 0) {
				System.out.println("CartSummaryAdapter.onBindViewHolder size of suffix list="+arr.length);
				for (int j = 0; j < arr.length; j++) {


					// Only one, two or three parts are copied. With "x,y,z" the fields become x, y
					// and z. With four or more parts nothing is assigned, and with fewer parts the
					// remaining fields keep values from a previously bound row.
					if (arr.length==3) {
						if(j==0){
							customItem0= arr[j];
						}else if (j==1) {
							customItem1= arr[j];
						}else if (j==2) {
							customItem2= arr[j];
						}
					}else if(arr.length==2){
						if(j==0){
							customItem0= arr[j];
						}else if (j==1) {
							customItem1= arr[j];
						}


					} else if (arr.length==1) {

						if(j==0){
							customItem0= arr[j];
							System.out.println("CartSummaryAdapter.onBindViewHolder item0="+customItem0);
						}

					}


				}
			}


		}
		System.out.println("CartSummaryAdapter.onBindViewHolder value of suffix string="+suffixStringToProduct);
		// The theme id is read again here rather than being passed in, so the routine chosen
		// always matches the current preference value.
		switch (meCartPrefrence.getThemeId()) {
			case 1:
				onBindViewHolderHouzz(holder, position);
				break;
			case 2:
				onBindViewHolderIlluiana(holder, position);
				break;

			case 3:
				onBindViewHolderLeo(holder, position);
				break;

			case 5:
				onBindViewHolderNewTheme(holder, position);
				break;

			case 6:
				onBindViewHolderPintrest(holder, position);
				break;
			default:
				onBindViewHolderNewTheme(holder, position);
				break;
		}

	}

	/**
	 * For themes 1 and 13 this follows the same spinner path as onBindViewHolderHouzz. Every other
	 * theme gets the count text, the combo lines, the discount block and the plus/minus listeners.
	 * The icon and the booking-based button visibility are handled for all themes at the end.
	 */
	private void onBindViewHolderNewTheme(final ViewHolder holder, final int position) {
		// Re-enables plus and minus, which updateCartItems disabled while a change was being sent.
		// Rebinding the row is what unlocks them again.
		updateButton(holder, true);

		if (meCartPrefrence.getThemeId() == 1 || meCartPrefrence.getThemeId() == 13) {

			// Index 0 of the spinner entries always shows the row's own quantity. For example,
			// quantity 3 makes the first entry "3" before MeCartUtill.reInitializeArray rebuilds
			// the array around it.
			houzzArray[0] = Integer.toString(list.get(position).quantity);

			houzzArray = MeCartUtill.reInitializeArray(houzzArray, houzzArray[0],
					context.get().getResources().getString(R.string.more_txt));

			if (MeCartUtill.isNotNull(list.get(position).itemName)) {
				holder.txt_itemname.setText(list.get(position).itemName
						+ " "+suffixStringToProduct);
			} else {
				holder.txt_itemname.setText("");
			}
			// The line total is computed as quantity × price and passed as text. For example, 3 ×
			// 2.5 becomes "7.5", which setValue formats with the preference's currency and
			// precision.
			if (MeCartUtill.isNotNull(decimalFormat.format(list.get(position).quantity
					* list.get(position).price))) {
				holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						"" + (list.get(position).quantity * list.get(position).price)));
			} else {
				holder.txt_total_amt.setText("");
			}
			holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
					"" + list.get(position).price));
			houzzDroddown(holder, position);

		} else {

			// Integer.toString of the raw quantity. The following logException call records the
			// quantity shown rather than reporting an error.
			holder.txt_itemcount.setText(Integer.toString(list.get(position).quantity));
			AuthLogger.logException(new Exception("<<user add item to cart=" + Integer.toString(list.get(position).quantity)));
			// Theme 4 shows bare formatted numbers, because its currency symbol lives in the
			// separate txt_currency views set in the ViewHolder constructor.
			if (meCartPrefrence.getThemeId() == 4) {
				holder.txt_single_price.setText(decimalFormat.format(list.get(position).price));
				holder.txt_total_amt.setText(decimalFormat.format(list.get(position).quantity
						* list.get(position).price));
			} else {
				holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						"" + list.get(position).price));

				// Theme 12 puts the quantity in the total field at this step.
				if (meCartPrefrence.getThemeId() == 12) {
					holder.txt_total_amt.setText(Integer.toString(list.get(position).quantity));

				} else {

					holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
							"" + (list.get(position).quantity * list.get(position).price)));
				}
			}
			// The name is only overwritten when present. The combo parsing further down may
			// replace it again with just the first colon-separated part.
			if (MeCartUtill.isNotNull(list.get(position).itemName)) {
				holder.txt_itemname.setText(list.get(position).itemName
						+ " "+suffixStringToProduct);
			}

			// Sets count, unit price and total once more. For every theme other than 4 the total
			// therefore ends as setValue of quantity × price, whatever the theme 12 step above
			// wrote.
			if (meCartPrefrence.getThemeId() == 4) {
				holder.txt_single_price.setText(decimalFormat.format(list.get(position).price));
				holder.txt_total_amt.setText(decimalFormat.format(list.get(position).quantity
						* list.get(position).price));
			} else {
				holder.txt_itemcount
						.setText(String.valueOf(list.get(position).quantity));
				holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						"" + list.get(position).price));
				holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						""
								+ (list.get(position).quantity * list.get(position).price)));
			}

			// check for combos of items

			hideCombos(holder);

			// itemName is "name:combo1:combo2:combo3". For example, "Meal:Burger:Fries:Drink"
			// shows Meal as the name and Burger, Fries and Drink as combo lines. With more than
			// four parts no case matches, so the full unsplit name set earlier stays.
			if (MeCartUtill.isNotNull(list.get(position).itemName)) {

				String[] strItemNameArray = list.get(position).itemName.split(":");
				// A name made only of colons, such as "::", splits to an empty array, and then the
				// name field is cleared.
				if (strItemNameArray.length > 0) {

					if (strItemNameArray.length == 4) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem3.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);
						holder.txt_cmoboItem2.setText(strItemNameArray[2]);
						holder.txt_cmoboItem3.setText(strItemNameArray[3]);

					}

					if (strItemNameArray.length == 3) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);
						holder.txt_cmoboItem2.setText(strItemNameArray[2]);
					}

					if (strItemNameArray.length == 2) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);

					}
					if (strItemNameArray.length == 1) {
						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);

					}


				} else {
					holder.txt_itemname.setText("");
				}
			}

			// tittleCombo, when present, rewrites the combo line texts taken from itemName, with
			// up to three parts. For example, "A:B" shows A and B in the first two lines. Four or
			// more parts leave the lines as itemName set them.
			if (MeCartUtill.isNotNull(list.get(position).tittleCombo)) {
				System.out.println("CartSummaryAdapter.onBindViewHolder==");
				String[] strTittleComboArray = list.get(position).tittleCombo.split(":");

				if (strTittleComboArray.length > 0) {

					if (strTittleComboArray.length == 3) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem3.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);
						holder.txt_cmoboItem2.setText(strTittleComboArray[1]);
						holder.txt_cmoboItem3.setText(strTittleComboArray[2]);

					}
					if (strTittleComboArray.length == 2) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);
						holder.txt_cmoboItem2.setText(strTittleComboArray[1]);
					}

					if (strTittleComboArray.length == 1) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);

					}

				}

			}
			/*****
			 * If comboPrice is not null.
			 */
			if (MeCartUtill.isNotNull(list.get(position).priceCombo)) {

				// Each colon-separated price feeds one combo price line through setValue. Only one
				// to three parts are displayed.
				String[] strPriceComboArray = list.get(position).priceCombo.split(":");

				/****
				 * If this item is combo item.
				 */
				if (strPriceComboArray.length > 0) {

					/****
					 * Show the related views.
					 */
					holder.ll_comboPriceContainer.setVisibility(View.VISIBLE);

					// The separator line and the price container are shown only for items that
					// carry combo prices, because hideCombos hid them at the start of this bind.
					holder.lineDraw.setVisibility(View.VISIBLE);

					/****
					 * If Discount percentage is not null or empty.
					 */

					if (MeCartUtill.isNotNull(list.get(position).percentage_discount)) {
						/***
						 * Set total Discount Price Value.
						 */
						String totalDiscount="";

						// The label uses the stored percentage text verbatim. A value of "10"
						// reads "Discount (10%)".
						totalDiscount="Discount (" + list.get(position).percentage_discount + "%)";

						holder.txt_totalDiscount.setText(totalDiscount);

						if (MeCartUtill.isNotNull(list.get(position).actual_price)){
							// The discount amount is actual_price × percentage / 100. For example,
							// "200" and "10" give 200 × 10 / 100 = 20.0. Double.parseDouble throws
							// NumberFormatException on non-numeric text, and nothing here catches
							// it during the bind.
							double final_price = Double.parseDouble(list.get(position).actual_price) * Double.parseDouble(list.get(position).percentage_discount) / 100;

							holder.txt_cmoboItemDiscountPrice.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
									String.valueOf(final_price)));

							holder.txt_cmoboItemActualPrice.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat
									,list.get(position).actual_price));


						}

					}

					// Three prices, such as "10:20:30", fill all three price lines. The two-part
					// and one-part cases below fill fewer lines, and the others stay hidden from
					// hideCombos.
					if (strPriceComboArray.length == 3) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice3.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));
						holder.txt_cmoboItemPrice2.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[1]));
						holder.txt_cmoboItemPrice3.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[2]));

					}

					if (strPriceComboArray.length == 2) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice2.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));
						holder.txt_cmoboItemPrice2.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
									strPriceComboArray[1]));

					}

					if (strPriceComboArray.length == 1) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));

					}

				} else {
					/*****
					 * This item is not a combo item.
					 */
					holder.ll_comboPriceContainer.setVisibility(View.GONE);
					// This point is reached when priceCombo is made only of colons. It keeps the
					// container hidden, as hideCombos already left it.
					holder.lineDraw.setVisibility(View.GONE);
				}

			}

			// The listener captures the position from bind time. Because setList rebinds every
			// row, each listener is replaced whenever the list changes.
			holder.btn_plus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					// Items with combo prices cannot be increased from this button; the click only
					// prints a log line.
					if (MeCartUtill.isNotNull(list.get(position).priceCombo)) {
						System.out.println("CartSummaryAdapter.onClick");
					} else {


						/*************
						 * If combo item is not found then action to be perform.
						 */
						try {

							// The analytics event is recorded before the update is attempted, so
							// it is logged even when the device is offline.
							ErrorHandlerEvent.startEventInitializer(mContextItm, "Add Product Cart", "");
							System.out.println(">>dmd success onclick of plus btn of cart enter");
							// TRUE with a quantity of 1 is the increment sent to the activity.
							updateCartItems(holder, position,
									MegoCartCallback.TBoolean.TRUE, 1);
						} catch (Exception e) {
							AuthLogger.logException(new Exception("<<user unable to add item in cart db " + e.getMessage()));
							e.printStackTrace();
						}
					}

				}
			});
			// Attached for every theme on this path. For theme 4 the minus button opens a quantity
			// dialog instead of subtracting one.
			minusClick(holder, position);

		}

		// iv_item comes from findViewById and can be null. This check lets layouts without an icon
		// skip the image entirely.
		if (holder.iv_item != null) {

			// The URL is looked up per row by cube_id. The icon is hidden when
			// MeCartUtill.isNotNull rejects the result.
			icon_url = cartController.getItemUrl(list.get(position).cube_id);

			System.out.println("=========onBindViewHolder.onBindViewHolder.icon_url===="+icon_url);

			if (MeCartUtill.isNotNull(icon_url)) {

				if (icon_url != null) {
					// The icon is loaded at the size_20 dimension for both width and height. The
					// dimension is converted to int by truncation.
					CartImageLoader.loadImage(icon_url, holder.iv_item,
							(int) context.get().getResources()
									.getDimension(R.dimen.size_20),
							(int) context.get().getResources()
									.getDimension(R.dimen.size_20));
				}

				holder.iv_item.setVisibility(View.VISIBLE);

			} else {
				holder.iv_item.setVisibility(View.GONE);
			}
		}

		/**
		 * If itemType is booking nature.
		 */
		if (meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
			// BOOKING_ITEMS_NEW carts cannot change quantities, so both buttons are hidden after
			// the theme-specific setup.
			holder.btn_minus.setVisibility(View.GONE);
			holder.btn_plus.setVisibility(View.GONE);
		} else {
			// For themes 1 and 13 txt_itemcount is not assigned in the ViewHolder constructor. The
			// catch stops that null from ending the bind after the two buttons have been made
			// visible.
			try {

				holder.btn_minus.setVisibility(View.VISIBLE);
				holder.btn_plus.setVisibility(View.VISIBLE);
				holder.txt_itemcount.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reached for theme 6. It performs the same count, price, combo, discount and listener binding
	 * as the non-spinner path of onBindViewHolderNewTheme. Unlike that path, it shows the buttons
	 * regardless of item type.
	 */
	private void onBindViewHolderPintrest(final ViewHolder holder, final int position) {
		updateButton(holder, true);

			holder.txt_itemcount.setText(Integer.toString(list.get(position).quantity));

			AuthLogger.logException(new Exception("<<user add item to cart=" + Integer.toString(list.get(position).quantity)));

			holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
					"" + list.get(position).price));
		// Under theme 6 this test and the theme 4 test below are false, so the total comes from
		// setValue of quantity × price.
		if (meCartPrefrence.getThemeId() == 12) {
			holder.txt_total_amt.setText(Integer.toString(list.get(position).quantity));
		}else {



			holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
					"" + (list.get(position).quantity * list.get(position).price)));
		}
			if (MeCartUtill.isNotNull(list.get(position).itemName)) {
				holder.txt_itemname.setText(list.get(position).itemName
						+ " "+suffixStringToProduct);
			}

			if (meCartPrefrence.getThemeId() == 4) {
				holder.txt_single_price.setText(decimalFormat.format(list.get(position).price));
				holder.txt_total_amt.setText(decimalFormat.format(list.get(position).quantity
						* list.get(position).price));
			} else {
				holder.txt_itemcount
						.setText(String.valueOf(list.get(position).quantity));
				holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						"" + list.get(position).price));
				holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						""
								+ (list.get(position).quantity * list.get(position).price)));
			}

			// check for combos of items

			hideCombos(holder);

			// Same name-splitting rule as in onBindViewHolderNewTheme: the first colon part is the
			// name and up to three following parts fill the combo lines.
			if (MeCartUtill.isNotNull(list.get(position).itemName)) {

				String[] strItemNameArray = list.get(position).itemName.split(":");
				if (strItemNameArray.length > 0) {

					if (strItemNameArray.length == 4) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem3.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);
						holder.txt_cmoboItem2.setText(strItemNameArray[2]);
						holder.txt_cmoboItem3.setText(strItemNameArray[3]);

					}

					if (strItemNameArray.length == 3) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);
						holder.txt_cmoboItem2.setText(strItemNameArray[2]);
					}

					if (strItemNameArray.length == 2) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);

					}
					if (strItemNameArray.length == 1) {
						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);

					}


				} else {
					holder.txt_itemname.setText("");
				}
			}

			// tittleCombo parts override the combo line texts, up to three of them.
			if (MeCartUtill.isNotNull(list.get(position).tittleCombo)) {
				System.out.println("CartSummaryAdapter.onBindViewHolder==");
				String[] strTittleComboArray = list.get(position).tittleCombo.split(":");

				if (strTittleComboArray.length > 0) {

					if (strTittleComboArray.length == 3) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem3.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);
						holder.txt_cmoboItem2.setText(strTittleComboArray[1]);
						holder.txt_cmoboItem3.setText(strTittleComboArray[2]);

					}
					if (strTittleComboArray.length == 2) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);
						holder.txt_cmoboItem2.setText(strTittleComboArray[1]);
					}

					if (strTittleComboArray.length == 1) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);

					}

				}

			}
			/*****
			 * If comboPrice is not null.
			 */
			if (MeCartUtill.isNotNull(list.get(position).priceCombo)) {

				// Up to three colon-separated combo prices, each shown through setValue.
				String[] strPriceComboArray = list.get(position).priceCombo.split(":");

				/****
				 * If this item is combo item.
				 */
				if (strPriceComboArray.length > 0) {

					/****
					 * Show the related views.
					 */
					holder.ll_comboPriceContainer.setVisibility(View.VISIBLE);

					holder.lineDraw.setVisibility(View.VISIBLE);

					/****
					 * If Discount percentage is not null or empty.
					 */
					if (MeCartUtill.isNotNull(list.get(position).percentage_discount)) {
						/***
						 * Set total Discount Price Value.
						 */
						String totalDiscount="";

						totalDiscount="Discount (" + list.get(position).percentage_discount + "%)";

						holder.txt_totalDiscount.setText(totalDiscount);

						if (MeCartUtill.isNotNull(list.get(position).actual_price)){
							// The discount amount is actual_price × percentage / 100. For example,
							// 150 and 20 give 30.0. Non-numeric text throws NumberFormatException
							// from parseDouble.
							double final_price = Double.parseDouble(list.get(position).actual_price) * Double.parseDouble(list.get(position).percentage_discount) / 100;

							holder.txt_cmoboItemDiscountPrice.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
									String.valueOf(final_price)));

							holder.txt_cmoboItemActualPrice.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat
									,list.get(position).actual_price));


						}

					}

					if (strPriceComboArray.length == 3) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice3.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));
						holder.txt_cmoboItemPrice2.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[1]));
						holder.txt_cmoboItemPrice3.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[2]));

					}

					if (strPriceComboArray.length == 2) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice2.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));
						holder.txt_cmoboItemPrice2.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[1]));

					}

					if (strPriceComboArray.length == 1) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));

					}

				} else {
					/*****
					 * This item is not a combo item.
					 */
					holder.ll_comboPriceContainer.setVisibility(View.GONE);
					holder.lineDraw.setVisibility(View.GONE);
				}

			}

			// On this path the extra println calls are the only difference from the other plus
			// listeners. Combo items still do nothing, and plain items are incremented by 1.
			holder.btn_plus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out.println("CartSummaryAdapter.onClick pintrest plus 11111");
					if (MeCartUtill.isNotNull(list.get(position).priceCombo)) {
						System.out.println("CartSummaryAdapter.onClick pintrest plus 22222");
						System.out.println("CartSummaryAdapter.onClick");
					} else {


						/*************
						 * If combo item is not found then action to be perform.
						 */
						try {

							ErrorHandlerEvent.startEventInitializer(mContextItm, "Add Product Cart", "");
							System.out.println(">>dmd success onclick of plus btn of cart enter");
							System.out.println("CartSummaryAdapter.onClick pintrest plus 3333");
							updateCartItems(holder, position,
									MegoCartCallback.TBoolean.TRUE, 1);
						} catch (Exception e) {
							System.out.println("CartSummaryAdapter.onClick pintrest plus 4444 "+e);

							AuthLogger.logException(new Exception("<<user unable to add item in cart db " + e.getMessage()));
							e.printStackTrace();
						}
					}

				}
			});
			minusClick(holder, position);

		if (holder.iv_item != null) {

			icon_url = cartController.getItemUrl(list.get(position).cube_id);

			System.out.println("=========onBindViewHolder.onBindViewHolder.icon_url===="+icon_url);

			if (MeCartUtill.isNotNull(icon_url)) {

				if (icon_url != null) {
					CartImageLoader.loadImage(icon_url, holder.iv_item,
							(int) context.get().getResources()
									.getDimension(R.dimen.size_20),
							(int) context.get().getResources()
									.getDimension(R.dimen.size_20));
				}

				holder.iv_item.setVisibility(View.VISIBLE);
			} else {
				holder.iv_item.setVisibility(View.GONE);
			}
		}

		// These are shown unconditionally, so booking items also get visible buttons under this
		// theme.
		holder.btn_minus.setVisibility(View.VISIBLE);
		holder.btn_plus.setVisibility(View.VISIBLE);
		holder.txt_itemcount.setVisibility(View.VISIBLE);

	}

	/**
	 * Reached for theme 3. Its body matches onBindViewHolderNewTheme, including the spinner branch
	 * for themes 1 and 13. The buttons are always made visible at the end, with no booking check.
	 */
	private void onBindViewHolderLeo(final ViewHolder holder, final int position) {
		updateButton(holder, true);

		// With theme 3 this branch is skipped, and houzzArray, which stays null outside themes 1
		// and 13, is not touched.
		if (meCartPrefrence.getThemeId() == 1 || meCartPrefrence.getThemeId() == 13) {

			houzzArray[0] = Integer.toString(list.get(position).quantity);

			houzzArray = MeCartUtill.reInitializeArray(houzzArray, houzzArray[0],
					context.get().getResources().getString(R.string.more_txt));

			if (MeCartUtill.isNotNull(list.get(position).itemName)) {
				holder.txt_itemname.setText(list.get(position).itemName
						+ " "+suffixStringToProduct);
			} else {
				holder.txt_itemname.setText("");
			}
			if (MeCartUtill.isNotNull(decimalFormat.format(list.get(position).quantity
					* list.get(position).price))) {
				holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						"" + (list.get(position).quantity * list.get(position).price)));
			} else {
				holder.txt_total_amt.setText("");
			}
			holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
					"" + list.get(position).price));
			houzzDroddown(holder, position);

		} else {

			holder.txt_itemcount.setText(Integer.toString(list.get(position).quantity));
			AuthLogger.logException(new Exception("<<user add item to cart=" + Integer.toString(list.get(position).quantity)));
			if (meCartPrefrence.getThemeId() == 4) {
				holder.txt_single_price.setText(decimalFormat.format(list.get(position).price));
				holder.txt_total_amt.setText(decimalFormat.format(list.get(position).quantity
						* list.get(position).price));
			} else {
				holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						"" + list.get(position).price));

				if (meCartPrefrence.getThemeId() == 12) {
					holder.txt_total_amt.setText(Integer.toString(list.get(position).quantity));

				} else {

					holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
							"" + (list.get(position).quantity * list.get(position).price)));
				}
			}
			if (MeCartUtill.isNotNull(list.get(position).itemName)) {
				holder.txt_itemname.setText(list.get(position).itemName
						+ " "+suffixStringToProduct);
			}

			if (meCartPrefrence.getThemeId() == 4) {
				holder.txt_single_price.setText(decimalFormat.format(list.get(position).price));
				holder.txt_total_amt.setText(decimalFormat.format(list.get(position).quantity
						* list.get(position).price));
			} else {
				holder.txt_itemcount
						.setText(String.valueOf(list.get(position).quantity));
				holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						"" + list.get(position).price));
				holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						""
								+ (list.get(position).quantity * list.get(position).price)));
			}

			// check for combos of items

			hideCombos(holder);

			if (MeCartUtill.isNotNull(list.get(position).itemName)) {

				// Colon-separated name rule: "Pizza:Coke" shows Pizza as the name and Coke on the
				// first combo line.
				String[] strItemNameArray = list.get(position).itemName.split(":");
				if (strItemNameArray.length > 0) {

					if (strItemNameArray.length == 4) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem3.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);
						holder.txt_cmoboItem2.setText(strItemNameArray[2]);
						holder.txt_cmoboItem3.setText(strItemNameArray[3]);

					}

					if (strItemNameArray.length == 3) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);
						holder.txt_cmoboItem2.setText(strItemNameArray[2]);
					}

					if (strItemNameArray.length == 2) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);

					}
					if (strItemNameArray.length == 1) {
						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);

					}


				} else {
					holder.txt_itemname.setText("");
				}
			}

			if (MeCartUtill.isNotNull(list.get(position).tittleCombo)) {
				System.out.println("CartSummaryAdapter.onBindViewHolder==");
				String[] strTittleComboArray = list.get(position).tittleCombo.split(":");

				if (strTittleComboArray.length > 0) {

					if (strTittleComboArray.length == 3) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem3.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);
						holder.txt_cmoboItem2.setText(strTittleComboArray[1]);
						holder.txt_cmoboItem3.setText(strTittleComboArray[2]);

					}
					if (strTittleComboArray.length == 2) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);
						holder.txt_cmoboItem2.setText(strTittleComboArray[1]);
					}

					if (strTittleComboArray.length == 1) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);

					}

				}

			}
			/*****
			 * If comboPrice is not null.
			 */
			if (MeCartUtill.isNotNull(list.get(position).priceCombo)) {

				String[] strPriceComboArray = list.get(position).priceCombo.split(":");

				/****
				 * If this item is combo item.
				 */
				if (strPriceComboArray.length > 0) {

					/****
					 * Show the related views.
					 */
					holder.ll_comboPriceContainer.setVisibility(View.VISIBLE);

					holder.lineDraw.setVisibility(View.VISIBLE);

					/****
					 * If Discount percentage is not null or empty.
					 */

					if (MeCartUtill.isNotNull(list.get(position).percentage_discount)) {
						/***
						 * Set total Discount Price Value.
						 */
						String totalDiscount="";

						totalDiscount="Discount (" + list.get(position).percentage_discount + "%)";

						holder.txt_totalDiscount.setText(totalDiscount);

						if (MeCartUtill.isNotNull(list.get(position).actual_price)){
							// The discount amount is actual_price × percentage / 100, computed in
							// double precision and then formatted by setValue.
							double final_price = Double.parseDouble(list.get(position).actual_price) * Double.parseDouble(list.get(position).percentage_discount) / 100;

							holder.txt_cmoboItemDiscountPrice.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
									String.valueOf(final_price)));

							holder.txt_cmoboItemActualPrice.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat
									,list.get(position).actual_price));


						}

					}

					if (strPriceComboArray.length == 3) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice3.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));
						holder.txt_cmoboItemPrice2.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[1]));
						holder.txt_cmoboItemPrice3.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[2]));

					}

					if (strPriceComboArray.length == 2) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice2.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));
						holder.txt_cmoboItemPrice2.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
									strPriceComboArray[1]));

					}

					if (strPriceComboArray.length == 1) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));

					}

				} else {
					/*****
					 * This item is not a combo item.
					 */
					holder.ll_comboPriceContainer.setVisibility(View.GONE);
					holder.lineDraw.setVisibility(View.GONE);
				}

			}

			// The plus listener reads priceCombo at click time, not at bind time, so it reflects
			// the item currently held at the captured position.
			holder.btn_plus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					if (MeCartUtill.isNotNull(list.get(position).priceCombo)) {
						System.out.println("CartSummaryAdapter.onClick");
					} else {


						/*************
						 * If combo item is not found then action to be perform.
						 */
						try {

							ErrorHandlerEvent.startEventInitializer(mContextItm, "Add Product Cart", "");
							System.out.println(">>dmd success onclick of plus btn of cart enter");
							updateCartItems(holder, position,
									MegoCartCallback.TBoolean.TRUE, 1);
						} catch (Exception e) {
							AuthLogger.logException(new Exception("<<user unable to add item in cart db " + e.getMessage()));
							e.printStackTrace();
						}
					}

				}
			});
			minusClick(holder, position);

		}

		if (holder.iv_item != null) {

			icon_url = cartController.getItemUrl(list.get(position).cube_id);

			System.out.println("=========onBindViewHolder.onBindViewHolder.icon_url===="+icon_url);

			if (MeCartUtill.isNotNull(icon_url)) {

				if (icon_url != null) {
					CartImageLoader.loadImage(icon_url, holder.iv_item,
							(int) context.get().getResources()
									.getDimension(R.dimen.size_20),
							(int) context.get().getResources()
									.getDimension(R.dimen.size_20));
				}

				holder.iv_item.setVisibility(View.VISIBLE);

			} else {
				holder.iv_item.setVisibility(View.GONE);
			}
		}
		// The catch absorbs a null view in these calls, for example txt_itemcount when the layout
		// lacks the count view.
		try {
			holder.btn_minus.setVisibility(View.VISIBLE);
			holder.btn_plus.setVisibility(View.VISIBLE);
			holder.txt_itemcount.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reached for theme 2. It has the same binding as the non-spinner path of NewTheme, with no
	 * spinner branch. The buttons are always shown at the end.
	 */
	private void onBindViewHolderIlluiana(final ViewHolder holder, final int position) {
		updateButton(holder, true);

			holder.txt_itemcount.setText(Integer.toString(list.get(position).quantity));

			AuthLogger.logException(new Exception("<<user add item to cart=" + Integer.toString(list.get(position).quantity)));

			// Under theme 2 neither the theme 4 nor the theme 12 test holds, so prices and totals
			// go through setValue.
			if (meCartPrefrence.getThemeId() == 4) {
				holder.txt_single_price.setText(decimalFormat.format(list.get(position).price));
				holder.txt_total_amt.setText(decimalFormat.format(list.get(position).quantity
						* list.get(position).price));
			} else {
				holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						"" + list.get(position).price));
				if (meCartPrefrence.getThemeId() == 12) {
					holder.txt_total_amt.setText(Integer.toString(list.get(position).quantity));
				}else {

					holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
							"" + (list.get(position).quantity * list.get(position).price)));
				}
			}
			if (MeCartUtill.isNotNull(list.get(position).itemName)) {
				holder.txt_itemname.setText(list.get(position).itemName
						+ " "+suffixStringToProduct);
			}

			if (meCartPrefrence.getThemeId() == 4) {
				holder.txt_single_price.setText(decimalFormat.format(list.get(position).price));
				holder.txt_total_amt.setText(decimalFormat.format(list.get(position).quantity
						* list.get(position).price));
			} else {
				holder.txt_itemcount
						.setText(String.valueOf(list.get(position).quantity));
				holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						"" + list.get(position).price));
				holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
						""
								+ (list.get(position).quantity * list.get(position).price)));
			}

			// check for combos of items

			hideCombos(holder);

			// Name splitting: a name with a single part keeps just that part plus the suffix, and
			// no combo line is shown.
			if (MeCartUtill.isNotNull(list.get(position).itemName)) {

				String[] strItemNameArray = list.get(position).itemName.split(":");
				if (strItemNameArray.length > 0) {

					if (strItemNameArray.length == 4) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem3.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);
						holder.txt_cmoboItem2.setText(strItemNameArray[2]);
						holder.txt_cmoboItem3.setText(strItemNameArray[3]);

					}

					if (strItemNameArray.length == 3) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);
						holder.txt_cmoboItem2.setText(strItemNameArray[2]);
					}

					if (strItemNameArray.length == 2) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);

						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);
						holder.txt_cmoboItem1.setText(strItemNameArray[1]);

					}
					if (strItemNameArray.length == 1) {
						holder.txt_itemname.setText(strItemNameArray[0]+ " "+suffixStringToProduct);

					}


				} else {
					holder.txt_itemname.setText("");
				}
			}

			// When present, tittleCombo decides the combo line texts and overrides those taken
			// from itemName.
			if (MeCartUtill.isNotNull(list.get(position).tittleCombo)) {
				System.out.println("CartSummaryAdapter.onBindViewHolder==");
				String[] strTittleComboArray = list.get(position).tittleCombo.split(":");

				if (strTittleComboArray.length > 0) {

					if (strTittleComboArray.length == 3) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem3.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);
						holder.txt_cmoboItem2.setText(strTittleComboArray[1]);
						holder.txt_cmoboItem3.setText(strTittleComboArray[2]);

					}
					if (strTittleComboArray.length == 2) {
						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItem2.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);
						holder.txt_cmoboItem2.setText(strTittleComboArray[1]);
					}

					if (strTittleComboArray.length == 1) {

						holder.txt_cmoboItem1.setVisibility(View.VISIBLE);

						holder.txt_cmoboItem1.setText(strTittleComboArray[0]);

					}

				}

			}
			/*****
			 * If comboPrice is not null.
			 */
			if (MeCartUtill.isNotNull(list.get(position).priceCombo)) {

				// priceCombo controls whether the combo price container and separator are visible
				// for this row.
				String[] strPriceComboArray = list.get(position).priceCombo.split(":");

				/****
				 * If this item is combo item.
				 */
				if (strPriceComboArray.length > 0) {

					/****
					 * Show the related views.
					 */
					holder.ll_comboPriceContainer.setVisibility(View.VISIBLE);

					holder.lineDraw.setVisibility(View.VISIBLE);

					/****
					 * If Discount percentage is not null or empty.
					 */

					if (MeCartUtill.isNotNull(list.get(position).percentage_discount)) {
						/***
						 * Set total Discount Price Value.
						 */
						String totalDiscount="";

						totalDiscount="Discount (" + list.get(position).percentage_discount + "%)";

						holder.txt_totalDiscount.setText(totalDiscount);

						if (MeCartUtill.isNotNull(list.get(position).actual_price)){
							// The discount amount is actual_price × percentage / 100. With
							// actual_price "80" and percentage "25" it is 20.0.
							double final_price = Double.parseDouble(list.get(position).actual_price) * Double.parseDouble(list.get(position).percentage_discount) / 100;

							holder.txt_cmoboItemDiscountPrice.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
									String.valueOf(final_price)));

							holder.txt_cmoboItemActualPrice.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat
									,list.get(position).actual_price));


						}

					}

					if (strPriceComboArray.length == 3) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice2.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice3.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));
						holder.txt_cmoboItemPrice2.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[1]));
						holder.txt_cmoboItemPrice3.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[2]));

					}

					if (strPriceComboArray.length == 2) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);
						holder.txt_cmoboItemPrice2.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));
						holder.txt_cmoboItemPrice2.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
									strPriceComboArray[1]));

					}

					if (strPriceComboArray.length == 1) {
						holder.txt_cmoboItemPrice1.setVisibility(View.VISIBLE);

						holder.txt_cmoboItemPrice1.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
								strPriceComboArray[0]));

					}

				} else {
					/*****
					 * This item is not a combo item.
					 */
					holder.ll_comboPriceContainer.setVisibility(View.GONE);
					holder.lineDraw.setVisibility(View.GONE);
				}

			}

			// Increment-by-one listener. Items with combo prices are left unchanged.
			holder.btn_plus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					if (MeCartUtill.isNotNull(list.get(position).priceCombo)) {
						System.out.println("CartSummaryAdapter.onClick");
					} else {


						/*************
						 * If combo item is not found then action to be perform.
						 */
						try {

							ErrorHandlerEvent.startEventInitializer(mContextItm, "Add Product Cart", "");
							System.out.println(">>dmd success onclick of plus btn of cart enter");
							updateCartItems(holder, position,
									MegoCartCallback.TBoolean.TRUE, 1);
						} catch (Exception e) {
							AuthLogger.logException(new Exception("<<user unable to add item in cart db " + e.getMessage()));
							e.printStackTrace();
						}
					}

				}
			});
			minusClick(holder, position);

		if (holder.iv_item != null) {

			icon_url = cartController.getItemUrl(list.get(position).cube_id);

			System.out.println("=========onBindViewHolder.onBindViewHolder.icon_url===="+icon_url);

			if (MeCartUtill.isNotNull(icon_url)) {

				if (icon_url != null) {
					CartImageLoader.loadImage(icon_url, holder.iv_item,
							(int) context.get().getResources()
									.getDimension(R.dimen.size_20),
							(int) context.get().getResources()
									.getDimension(R.dimen.size_20));
				}

				holder.iv_item.setVisibility(View.VISIBLE);
			} else {
				holder.iv_item.setVisibility(View.GONE);
			}
		}
		// The catch keeps a missing view from stopping the bind after the row text has been
		// filled.
		try {
			holder.btn_minus.setVisibility(View.VISIBLE);
			holder.btn_plus.setVisibility(View.VISIBLE);
			holder.txt_itemcount.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reached for theme 1. The spinner replaces the plus and minus buttons, so there is no
	 * updateButton call and no button listener here. Quantity changes come only from
	 * houzzDroddown.
	 */
	private void onBindViewHolderHouzz(final ViewHolder holder, final int position) {

		// The row's quantity becomes the first spinner entry, which the spinner selects by default
		// after houzzDroddown installs its adapter.
		houzzArray[0] = Integer.toString(list.get(position).quantity);

		// The field is reassigned to the array returned here; houzzArray is shared across all
		// rows, so its contents follow whichever row was bound last, and houzzDroddown gives
		// each row's spinner its own copy.
		houzzArray = MeCartUtill.reInitializeArray(houzzArray, houzzArray[0],
				context.get().getResources().getString(R.string.more_txt));

		if (MeCartUtill.isNotNull(list.get(position).itemName)) {
			holder.txt_itemname.setText(list.get(position).itemName
					+ " "+suffixStringToProduct);
		} else {
			holder.txt_itemname.setText("");
		}
		// The total is quantity × price formatted by setValue. For example, 4 × 1.25 is passed as
		// "5.0".
		if (MeCartUtill.isNotNull(decimalFormat.format(list.get(position).quantity
				* list.get(position).price))) {
			holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
					"" + (list.get(position).quantity * list.get(position).price)));
		} else {
			holder.txt_total_amt.setText("");
		}
		holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,
				"" + list.get(position).price));
		houzzDroddown(holder, position);
		// Icon handling is the same as in the other themes. The view is hidden when no URL is
		// returned for the cube_id.
		if (holder.iv_item != null) {

			icon_url = cartController.getItemUrl(list.get(position).cube_id);

			System.out.println("=========onBindViewHolder.onBindViewHolder.icon_url===="+icon_url);

			if (MeCartUtill.isNotNull(icon_url)) {

				if (icon_url != null) {
					CartImageLoader.loadImage(icon_url, holder.iv_item,
							(int) context.get().getResources()
									.getDimension(R.dimen.size_20),
							(int) context.get().getResources()
									.getDimension(R.dimen.size_20));
				}

				holder.iv_item.setVisibility(View.VISIBLE);
			} else {
				holder.iv_item.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Returns 0 for a null list, so the RecyclerView shows nothing instead of failing.
	 */
	@Override
	public int getItemCount() {

		return (null == list ? 0 : list.size());
	}

	/**
	 * Inner (non-static) class, so it reads the adapter's preferences, context and arrayAdapter
	 * while looking up views. Which fields get assigned depends on the theme at creation. Binding
	 * later assumes the same theme, because a holder is reused across rows.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Assigned only for themes other than 1 and 13; those themes assign txt_itemcountSpinner
		 * instead.
		 */
		public TextView txt_itemcount;
		public Spinner txt_itemcountSpinner;
		private ImageView iv_item;
		/**
		 * The buttons are typed as View. setBackg casts them to Button or TextView for the themes
		 * that set text colour.
		 */
		public View btn_minus;
		public View btn_plus;
		public TextView txt_single_price;
		public TextView txt_total_amt;
		public TextView txt_itemname;
		private TextView txt_currency;
		private TextView txt_currency2;
		public View additem;
		private RelativeLayout itemAddRowGone4Booking;
		private TextView txt_total_amt_invoice_booking;
		private TextView bookingTime;
		private TextView bookingDate;
		private LinearLayout ll_bookingDatendTime;

		// combo item views

		TextView txt_cmoboItem1,txt_cmoboItem2,txt_cmoboItem3,txt_cmoboItemPrice1,txt_cmoboItemPrice2,txt_cmoboItemPrice3;
		private LinearLayout ll_comboPriceContainer;
		private View lineDraw;
		TextView txt_cmoboItemActualPrice,txt_totalDiscount,txt_cmoboItemDiscountPrice;

		public ViewHolder(View itemLayoutView) {
			super(itemLayoutView);


			if (meCartPrefrence.getThemeId() == 7) {

				{
					if (txt_itemcount != null) {
						txt_itemcount.setBackgroundColor(Color.parseColor(CartPrefrence.getInstance(mContextItm).getThemeColor()));
					}
				}
			}

			// Combo and discount views are looked up for every theme, since all themes inflate
			// the same row layout.
			{



				txt_cmoboItem1 = (TextView) itemLayoutView.findViewById(R.id.txt_cmoboItem1);
				txt_cmoboItem2 = (TextView) itemLayoutView.findViewById(R.id.txt_cmoboItem2);
				txt_cmoboItem3 = (TextView) itemLayoutView.findViewById(R.id.txt_cmoboItem3);
				txt_cmoboItemPrice1 = (TextView) itemLayoutView.findViewById(R.id.txt_cmoboItemPrice1);
				txt_cmoboItemPrice2 = (TextView) itemLayoutView.findViewById(R.id.txt_cmoboItemPrice2);
				txt_cmoboItemPrice3 = (TextView) itemLayoutView.findViewById(R.id.txt_cmoboItemPrice3);
				lineDraw = (View) itemLayoutView.findViewById(R.id.lineDraw);

				ll_comboPriceContainer = (LinearLayout) itemLayoutView.findViewById(R.id.ll_comboPriceContainer);
				//discount layout:
				txt_cmoboItemActualPrice = (TextView) itemLayoutView.findViewById(R.id.txt_cmoboItemActualPrice);
				txt_totalDiscount = (TextView) itemLayoutView.findViewById(R.id.txt_totalDiscount);
				txt_cmoboItemDiscountPrice = (TextView) itemLayoutView.findViewById(R.id.txt_cmoboItemDiscountPrice);

			}

			// Theme 7 also finds the booking views. A cart whose item type is BOOKING_ITEMS hides
			// the add-more row and shows the booking total and date/time block instead.
			if ((meCartPrefrence.getThemeId() == 7)){

				txt_total_amt_invoice_booking = (TextView) itemLayoutView.findViewById(R.id.txt_total_amt_invoice_booking);
				bookingTime = (TextView) itemLayoutView.findViewById(R.id.bookingTime);
				bookingDate = (TextView) itemLayoutView.findViewById(R.id.bookingDate);
				ll_bookingDatendTime = (LinearLayout) itemLayoutView.findViewById(R.id.ll_bookingDatendTime);
				itemAddRowGone4Booking = (RelativeLayout) itemLayoutView.findViewById(R.id.itemAddRowGone4Booking);


				if (MeCartUtill.isNotNull(meCartPrefrence.getItemType())
						&& meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
					//Hide add more row of item for booking type.
					itemAddRowGone4Booking.setVisibility(View.GONE);
					txt_total_amt_invoice_booking.setVisibility(View.VISIBLE);
					ll_bookingDatendTime.setVisibility(View.VISIBLE);
				} else {
					itemAddRowGone4Booking.setVisibility(View.VISIBLE);
					txt_total_amt_invoice_booking.setVisibility(View.GONE);
					ll_bookingDatendTime.setVisibility(View.GONE);
				}

			}

			// The same view id is read as a Spinner for themes 1 and 13 and as a TextView
			// otherwise. Each theme's layout must therefore use the matching widget type under
			// that id.
			if (meCartPrefrence.getThemeId() == 1 || meCartPrefrence.getThemeId() == 13) {

				txt_itemcountSpinner = (Spinner) itemLayoutView.findViewById(R.id.itemcount_wallet_invoice);

				// Attaches the shared adapter right away. houzzDroddown later gives the spinner
				// its own adapter over a copy of houzzArray.
				txt_itemcountSpinner.setAdapter(arrayAdapter);
			} else {

				txt_itemcount = (TextView) itemLayoutView.findViewById(R.id.itemcount_wallet_invoice);
			}

			iv_item = (ImageView) itemLayoutView.findViewById(R.id.iv_item);

			btn_minus = itemLayoutView.findViewById(R.id.btn_minus_invoice);
			btn_plus = itemLayoutView.findViewById(R.id.btn_plus_invoice);
			// Buttons are hidden at creation for BOOKING_ITEMS_NEW carts. The NewTheme bind
			// applies the same rule again for reused rows.
			if (btn_minus != null) {
				if (meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
					btn_minus.setVisibility(View.GONE);
				} else {
					btn_minus.setVisibility(View.VISIBLE);
				}
			}

			if (btn_plus != null) {
				if (meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
					btn_plus.setVisibility(View.GONE);
				} else {
					btn_plus.setVisibility(View.VISIBLE);
				}
			}

			txt_single_price = (TextView) itemLayoutView.findViewById(R.id.txt_single_price_invoice);
			txt_total_amt = (TextView) itemLayoutView.findViewById(R.id.txt_total_amt_invoice);
			txt_itemname = (TextView) itemLayoutView.findViewById(R.id.txt_itemname_invoice);


			// Turns off all-caps so item names keep their stored casing.
			if (txt_itemname!=null){
				txt_itemname.setAllCaps(false);
			}
			// Styling parses the theme colour with Color.parseColor, which throws
			// IllegalArgumentException on an unrecognised colour string. The catch keeps the
			// holder usable with default styling.
			try {
				setBackg(this,context.get());
			}catch (Exception e){
				e.printStackTrace();
			}

			// Theme 4 writes the currency symbol plus a space into its two currency views. That is
			// why its bind code shows plain formatted numbers.
			if (meCartPrefrence.getThemeId() == 4) {
				txt_currency = (TextView) itemLayoutView.findViewById(R.id.txt_currency);
				txt_currency2 = (TextView) itemLayoutView.findViewById(R.id.txt_currency2);

				txt_currency.setText(meCartPrefrence.getCurrencySymbol()+" ");
				txt_currency2.setText(meCartPrefrence.getCurrencySymbol()+" ");

				if (MeCartUtill.isNotNull(meCartPrefrence.getThemeColor()))
				{
					// The count text takes the theme colour only when one is stored.
					txt_itemcount.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
				}

			}
		}

	}

	/**
	 * Wires the minus button. Theme 4 opens a dialog to enter a quantity; any other theme sends a
	 * decrement of 1 flagged FALSE.
	 */
	private void minusClick(final ViewHolder holder, final int position) {

		holder.btn_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ErrorHandlerEvent.startEventInitializer(mContextItm, "Remove Product Cart", "");
				System.out.println(">>dmd success onclick of minus btn of cart enter");
				if (meCartPrefrence.getThemeId() == 4) {
					// The quantity typed into the dialog is shown as the minus button's text and
					// sent with TRALSE. Integer.parseInt throws NumberFormatException if the text
					// is not an integer.
					new CartDialog(context.get(), R.style.Book_ThemeWithCorners_MaximCart, "NA", "", new CartDialog.CustomDialogListener() {

						@Override
						public void onClickOk(String quantity) {
							if (MeCartUtill.isNotNull(quantity)) {
								((Button) holder.btn_minus).setText(quantity);
								updateCartItems(holder, position,
										MegoCartCallback.TBoolean.TRALSE,
										Integer.parseInt(quantity));

							}

						}

						@Override
						public void onClickCancel() {
						}
					}, CartDialog.DILAOG_MAXIM_UPDATE_CART).show();

				} else {
					// FALSE with a quantity of 1 is the decrement sent to the activity.
					updateCartItems(holder, position, MegoCartCallback.TBoolean.FALSE, 1);
				}

			}
		});

	}

	/**
	 * Gives the row's spinner its own adapter over a clone of houzzArray. Later changes to the
	 * shared array, made when other rows bind, therefore do not alter entries already shown. The
	 * listener turns the user's pick into a quantity update for the row captured at bind time.
	 */
	private void houzzDroddown(final ViewHolder holder,final int currentItem) {

		holder.txt_itemcountSpinner.setAdapter(new ArrayAdapter<String>(mContextItm, R.layout.payment_spinner_row,
				houzzArray.clone()));
		// Right after setAdapter the spinner selects entry 0, so this is normally the row's
		// quantity text.
		houzz_selected_item = holder.txt_itemcountSpinner.getSelectedItem().toString();

		if (MeCartUtill.isNotNull(houzz_selected_item)) {
			// If the entry selected at this point is the more_txt label, the selected view shows
			// houzzArray[0] instead, so the row displays a number.
			if (houzz_selected_item
					.equalsIgnoreCase(context.get().getResources().getString(R.string.more_txt))) {
				((TextView) holder.txt_itemcountSpinner.getSelectedView())
						.setText(houzzArray[0]);
			}

		}

		holder.txt_itemcountSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {

						// The spinner row layout's root must be a TextView for this cast, as
						// ArrayAdapter with only a layout resource also requires.
						last_item_houzz = ((TextView) view).getText().toString();

						// Position 0 is the row's current quantity, so selecting it sends nothing.
						// That includes the selection the Spinner reports after its adapter is
						// set.
						if (position > 0) {

							if (MeCartUtill.isNotNull(last_item_houzz)) {

								if (last_item_houzz
										.equalsIgnoreCase(context.get().getResources()
												.getString(R.string.more_txt))) {
									// Choosing the more_txt entry opens a dialog to enter a larger
									// quantity. OK sends that quantity with TRALSE.
									new CartDialog(context.get(), R.style.CartDialogTheme, "NA", "",
											new CartDialog.CustomDialogListener() {

												@Override
												public void onClickOk(String quantity) {
													if (MeCartUtill.isNotNull(quantity)) {
														NO_OF_ITEM = quantity;
														if (MeCartUtill.isNotNull(NO_OF_ITEM)) {
															updateCartItems(holder, currentItem,
																	MegoCartCallback.TBoolean.TRALSE,
																	Integer.parseInt(NO_OF_ITEM));
														}
													}
												}

												@Override
												public void onClickCancel() {

													System.out.println("here is the cart onClickCancel== "+NO_OF_ITEM);
													// Cancel rebinds every row, which resets this
													// spinner to the current quantity rather than
													// leaving more_txt selected.
													notifyItemRangeChanged(0,list.size());
												}
											}, CartDialog.DILAOG_HOUZZ_CARTSUMMARY)
											.show();
								} else {

									// Any other entry is taken as the new quantity text. For
									// example, picking "5" sends 5 with TRALSE, and non-numeric
									// text would throw from parseInt.
									NO_OF_ITEM = last_item_houzz;
									if (MeCartUtill.isNotNull(NO_OF_ITEM)) {
										updateCartItems(holder, currentItem,
												MegoCartCallback.TBoolean.TRALSE,
												Integer.parseInt(NO_OF_ITEM));
									}
								}
							}

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

	}

	/**
	 * Hides a reused row's combo lines, which the bind shows again only for a combo item.
	 */
	private void hideCombos(ViewHolder holder) {
		holder.txt_cmoboItem1.setVisibility(View.GONE);
		holder.txt_cmoboItem2.setVisibility(View.GONE);
		holder.txt_cmoboItem3.setVisibility(View.GONE);
		holder.txt_cmoboItemPrice1.setVisibility(View.GONE);
		holder.txt_cmoboItemPrice2.setVisibility(View.GONE);
		holder.txt_cmoboItemPrice3.setVisibility(View.GONE);
		holder.ll_comboPriceContainer.setVisibility(View.GONE);
		holder.lineDraw.setVisibility(View.GONE);
	}

	/**
	 * Applies theme-specific colours and drawables to a new holder's buttons and count. Themes 7
	 * and 5 colour button text, with theme 7 also styling the add-item view and the count. Themes
	 * 2, 4, 15, 14 and 12 restyle plus and minus, and theme 8 gets circular buttons at the end.
	 */
	private void setBackg(ViewHolder holder, Context context) {

		int themeId = meCartPrefrence.getThemeId();
		String  themeColor =meCartPrefrence.getThemeColor();

		if (themeId == 7 || themeId == 5) {

			if (themeId == 7) {

				// The add-item view exists in the theme 7 layout and is looked up only here, when
				// the holder is styled.
				holder.additem = (View) holder.itemView.findViewById(R.id.additem);

				{
					if (holder.txt_itemcount != null) {
						holder.txt_itemcount.setBackgroundColor(Color.parseColor(themeColor));
					}
				}

				// View.setBackground exists from API 16. Older devices use the deprecated
				// setBackgroundDrawable with the same drawable.
				if (Build.VERSION.SDK_INT >= 16) {
					if (holder.additem != null) {
						holder.additem.setBackground(MeCartUtill.initThemeDrawable(context,
								themeColor));
					}
				} else {
					if (holder.additem != null) {
						if (holder.additem != null) {
							holder.additem.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,
									themeColor));
						}
					}

				}
			}

			// The instanceof checks let layouts whose buttons are not Button subclasses skip the
			// text colour.
			if (holder.btn_minus instanceof Button) {
				((Button) holder.btn_minus).setTextColor(Color.parseColor(themeColor));
			}
			if (holder.btn_plus instanceof Button) {
				((Button) holder.btn_plus).setTextColor(Color.parseColor(themeColor));
			}

		} else {
			// Theme 2 gives both buttons a theme-coloured drawable built with the size_3
			// dimension, plus white text. The Button casts require both views to be Buttons in
			// this layout.
			if (themeId == 2) {
				if (Build.VERSION.SDK_INT >= 16) {
					holder.btn_minus.setBackground(MeCartUtill.initThemeDrawable(context, themeColor, context.getResources().getDimension(R.dimen.size_3)));
					holder.btn_plus.setBackground(MeCartUtill.initThemeDrawable(context, themeColor, context.getResources().getDimension(R.dimen.size_3)));
				} else {
					holder.btn_minus.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, themeColor, context.getResources().getDimension(R.dimen.size_3)));
					holder.btn_plus.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, themeColor, context.getResources().getDimension(R.dimen.size_3)));
				}
				((Button) holder.btn_minus).setTextColor(Color.WHITE);
				((Button) holder.btn_plus).setTextColor(Color.WHITE);
			} else if (themeId == 4) {
				// Theme 4 draws a stroke in the theme colour and matching text, only when a colour
				// is stored.
				if (MeCartUtill.isNotNull(themeColor))
				{
					MeCartUtill.setStrokeDrawable(holder.btn_minus, themeColor, context);
					MeCartUtill.setStrokeDrawable(holder.btn_plus, themeColor, context);
					((Button) holder.btn_minus).setTextColor(Color.parseColor(themeColor));
					((Button) holder.btn_plus).setTextColor(Color.parseColor(themeColor));
				}

			}
			if (themeId == 15) {
				if (Build.VERSION.SDK_INT >= 16) {
					holder.btn_minus.setBackground(MeCartUtill.circularDrawable(context, themeColor));
					holder.btn_plus.setBackground(MeCartUtill.circularDrawable(context, themeColor));
				} else {
					holder.btn_minus.setBackgroundDrawable(MeCartUtill.circularDrawable(context, themeColor));
					holder.btn_plus.setBackgroundDrawable(MeCartUtill.circularDrawable(context, themeColor));
				}
			}

			else if (themeId == 14) {
				if (themeId == 14) {
					// Theme 14 ignores the stored colour and uses a fixed grey for both buttons,
					// sized with size_5.
					themeColor="#858585";
				}
				if (Build.VERSION.SDK_INT >= 16) {
					holder.btn_minus.setBackground(MeCartUtill.initThemeDrawable(context, themeColor,context.getResources().getDimension(R.dimen.size_5)));
					holder.btn_plus.setBackground(MeCartUtill.initThemeDrawable(context, themeColor,context.getResources().getDimension(R.dimen.size_5)));

				} else {
					holder.btn_minus.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, themeColor, context.getResources().getDimension(R.dimen.size_5)));
					holder.btn_plus.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, themeColor, context.getResources().getDimension(R.dimen.size_5)));

				}
				((Button) holder.btn_minus).setTextColor(Color.WHITE);
				((Button) holder.btn_plus).setTextColor(Color.WHITE);
			}
			else if (themeId == 7) {
				if (Build.VERSION.SDK_INT >= 16) {
					holder.txt_itemcount.setBackground(new ColorDrawable(Color.parseColor(themeColor)));
				} else {
					holder.txt_itemcount.setBackgroundDrawable(new ColorDrawable(Color
							.parseColor(themeColor)));
				}

			}
			else if (themeId == 12){
				// Theme 12 colours minus grey and plus with the theme colour, both with white
				// text.
				holder.btn_minus.setBackgroundColor(Color.parseColor("#B2B2B2"));
				holder.btn_plus.setBackgroundColor(Color.parseColor(themeColor));
				((TextView) holder.btn_minus).setTextColor(Color.WHITE);
				((TextView) holder.btn_plus).setTextColor(Color.WHITE);
			}

		}

		// Theme 8 skips every branch above and only gets circular theme-coloured backgrounds here.
		if (meCartPrefrence.getThemeId() == 8) {

			if (Build.VERSION.SDK_INT >= 16) {
				holder.btn_minus.setBackground(MeCartUtill.circularDrawable(context,themeColor));
				holder.btn_plus.setBackground(MeCartUtill.circularDrawable(context,themeColor));
			}else {
				holder.btn_minus.setBackgroundDrawable(MeCartUtill.circularDrawable(context,themeColor));
				holder.btn_plus.setBackgroundDrawable(MeCartUtill.circularDrawable(context,themeColor));
			}
		}

	}

	/**
	 * Every theme currently inflates the same row layout. The parent is passed with attach set to
	 * false so RecyclerView can add the view itself.
	 */
	private View inflateView(ViewGroup viewGroup, int themeId) {
		View view;
		if (themeId == 7) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_order_row_zomato, viewGroup, false);
		} else {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_order_row_zomato, viewGroup, false);
		}
		return view;
	}


	/**
	 * Sends one quantity change for the row to CartSummary.addtoCart_cartDetails, but only when
	 * MeCartUtill.isOnline reports a connection. Offline, it shows the no-internet toast and
	 * records an error event instead. The buttons stay disabled until the row is bound again.
	 */
	private void updateCartItems(final ViewHolder holder, final int position,
								 MegoCartCallback.TBoolean tb, final int qty) {


		if (MeCartUtill.isOnline(context.get())) {
			// A negative position means the row has no valid index, so nothing is sent and the
			// buttons stay enabled.
			if (position < 0) {
				return;
			}
			// Disabling before the call stops repeated taps from sending overlapping updates for
			// the same row.
			updateButton(holder, false);
			ifRefreshed = true;

			((CartSummary) context.get()).addtoCart_cartDetails(list.get(position), tb, qty);
		} else {

			Toast.makeText(context.get(),
					context.get().getResources().getString(R.string.no_internet),
					Toast.LENGTH_SHORT).show();
			ErrorHandlerEvent.setEventStatus(mContextItm, "Remove/Add Product Cart", "error", "error onclick of minus/plus btn of cart enter", "");
			System.out.println(">>dmd error onclick of minus/plus btn of cart enter");

		}

	}

	/**
	 * Enables or disables the plus and minus buttons. Themes 1 and 13 are skipped, since they
	 * change quantity through the spinner.
	 */
	public void updateButton(ViewHolder holder, boolean flag) {

		if (!(meCartPrefrence.getThemeId() == 1 || meCartPrefrence.getThemeId() == 13)) {

			holder.btn_minus.setEnabled(flag);
			holder.btn_plus.setEnabled(flag);
		}

	}

}
