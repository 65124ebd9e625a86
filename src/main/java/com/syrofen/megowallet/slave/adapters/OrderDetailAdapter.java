/*
 * Shows an order's lines in a RecyclerView, with the row layout and quantity widget chosen by the
 * theme id stored in CartPrefrence. setData copies the lines and sums their quantities. Each bind
 * then writes the sum into an optional summary TextView owned by the caller. Each bind also splits
 * the row's custom text into up to three parts, held briefly in the customItem fields, and turns
 * them into a bracketed suffix for the product name. The constructor, inflateView, the holder and
 * binding all read the theme id, and they rely on it naming the same layout throughout.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.OrderDetailData;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.text.NumberFormat;
import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.InVoiceHolder> {
	/**
	 * Optional summary view outside the list. When it is null, binding skips the total-items text.
	 */
	private TextView textView;
	private ArrayList<OrderDetailData> list;
	private int totalItem = 0;
	private String[] houzzArray;
	/**
	 * Rebuilt on every bind and set to "" when the row has no custom values.
	 */
	private String suffixStringToProduct = "";
	/**
	 * These three fields carry the split custom values from the parsing step to the suffix step
	 * within one bind. The suffix step clears each one it uses.
	 */
	String customItem1 = "";
	String customItem2 = "";
	String customItem0 = "";
	private Context context;
	private CartPrefrence meCartPrefrence;
	private NumberFormat decimalFormat;

	public OrderDetailAdapter(Context actx) {
		this.context = actx;
		meCartPrefrence = CartPrefrence.getInstance(context);
		decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
		// Themes 1 and 13 allocate a one-element array that the theme-1 spinner starts with.
		if (meCartPrefrence.getThemeId()==1||meCartPrefrence.getThemeId()==13)
			houzzArray = new String[1];
	}

	/**
	 * Copies the lines into a fresh ArrayList, so later additions to or removals from the caller's
	 * list do not affect the adapter.
	 */
	public void setData(ArrayList<OrderDetailData> list, TextView textView) {
		this.textView = textView;
		this.list = new ArrayList<OrderDetailData>();
		this.list.clear();
		this.list.addAll(list);
		// The total is summed once over the whole list. A quantity that is not a number throws.
		totalItem = 0;
		// Quantities that MeCartUtill.isNotNull rejects are skipped. For example, "2", "1" and a
		// null quantity give totalItem 3.
		for (OrderDetailData item : list)
			if (MeCartUtill.isNotNull(item.quantity))
				totalItem = totalItem + Integer.valueOf(item.quantity);
		notifyDataSetChanged();
	}

	@Override
	public InVoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v = inflateView(parent, meCartPrefrence.getThemeId());
		return new InVoiceHolder(v);
	}

	@Override
	public void onBindViewHolder(InVoiceHolder holder, int position) {

		System.out.println("OrderDetailAdapter.onBindViewHolder custom out side="+list.get(position).custom);

		if (MeCartUtill.isNotNull(list.get(position).custom)) {
			System.out.println("OrderDetailAdapter.onBindViewHolder custom="+list.get(position).custom);
			// Splits on commas. One, two or three parts fill customItem0 onward. Four or more
			// parts match no branch, so nothing is set and the row gets no suffix.
			String[] addItemList = list.get(position).custom.split(",");

			if (addItemList.length != 0) {
				System.out.println("OrderDetailAdapter.onBindViewHolder size of suffix list="+addItemList.length);
				for (int i = 0; i < addItemList.length; i++) {

					if (addItemList.length == 3) {

						if (i == 0)
							customItem0 = addItemList[i];
						else if (i == 1)
							customItem1 = addItemList[i];
						else if (i == 2)
							customItem2 = addItemList[i];

					} else if (addItemList.length == 2) {

						if (i == 0)
							customItem0 = addItemList[i];
						else if (i == 1)
							customItem1 = addItemList[i];
					} else if (addItemList.length == 1) {

						if (i == 0) {

							customItem0 = addItemList[i];
							System.out.println("OrderDetailAdapter.onBindViewHolder item0="+customItem0);
						}

					}
				}

			}


		}

		// With parts "Large" and "Extra cheese" the suffix becomes "(Large, Extra cheese)". With
		// only "Large" it becomes "(Large)".
		if (MeCartUtill.isNotNull(customItem0)) {
			suffixStringToProduct = "(" + customItem0;
			customItem0 = "";

			if (MeCartUtill.isNotNull(customItem1)) {
				suffixStringToProduct = suffixStringToProduct + ", " + customItem1;
				customItem1 = "";
				if (MeCartUtill.isNotNull(customItem2)) {
					suffixStringToProduct = suffixStringToProduct + ", " + customItem2 + ")";
					customItem2 = "";
				} else
					suffixStringToProduct = suffixStringToProduct + ")";
			} else {
				suffixStringToProduct = suffixStringToProduct + ")";
			}
		} else {
			suffixStringToProduct = "";
		}

		System.out.println("OrderDetailAdapter.onBindViewHolder value of suffix string="+suffixStringToProduct);

		// Every bound row writes the same total, choosing "item" or "items". A total of 0 leaves
		// the text unchanged, and so does a row whose own quantity is null.
		if (textView != null) {
			if (MeCartUtill.isNotNull(list.get(position).quantity)) {
				if (totalItem > 1)
					textView.setText("Total item - " + totalItem + " items in total");
				else if (totalItem == 1)
					textView.setText("Total item - " + totalItem + " item in total");
			}
		}

		if (meCartPrefrence.getThemeId() == 1) {
			// Theme 1 gives each spinner its own one-element array holding the row's quantity.
			holder.txt_itemcountSpinner.setAdapter(new ArrayAdapter<String>(context, R.layout.payment_spinner_row, new String[]{list.get(position).quantity}));
		} else {
			// In themes without a count view, txt_itemcount is null, neither instanceof test
			// passes, and no count is shown.
			if (holder.txt_itemcount instanceof Button) {
				((Button) holder.txt_itemcount).setText(list.get(position).quantity);
			} else if (holder.txt_itemcount instanceof TextView) {
				((TextView) holder.txt_itemcount).setText(list.get(position).quantity);
			}
		}

		// The suffix is empty when the row has no custom values, so the title is shown unchanged.
		holder.txt_itemname.setText(list.get(position).producttittle + suffixStringToProduct);


		System.out.println("OrderDetailAdapter.onBindViewHolder product name="+holder.txt_itemname.getText().toString()+suffixStringToProduct);

		holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, list.get(position).productprice));

		// Both strings are parsed with Double.valueOf, so a missing or non-numeric quantity or
		// price throws. For example, "2" and "150.5" give 301.0.
		double total = (Double.valueOf(list.get(position).quantity) * Double.valueOf(list.get(position).productprice));

		holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + total));

	}


	@Override
	public int getItemCount() {
		if (list == null)
			return 0;
		return list.size();
	}

	public class InVoiceHolder extends RecyclerView.ViewHolder {
		public Spinner txt_itemcountSpinner;
		public View txt_itemcount;
		public TextView txt_single_price, txt_total_amt, txt_itemname;

		public InVoiceHolder(View itemView) {
			super(itemView);
			// The theme is read again for each new holder and must match the one inflateView used
			// for the layout.
			int userTheme = meCartPrefrence.getThemeId();
			if (userTheme == 1){
				txt_itemcountSpinner = (Spinner) itemView.findViewById(R.id.itemcount_wallet_invoice);
				// Theme 1 alone gets a disabled spinner; theme 13 fills its count view like other
				// themes.
				txt_itemcountSpinner.setAdapter(new ArrayAdapter<String>(context, R.layout.payment_spinner_row, houzzArray));
				txt_itemcountSpinner.setEnabled(false);
			}
			else {
				// Count buttons are hidden in every theme other than 1. The catch absorbs the
				// NullPointerException raised when a layout lacks them.
				if (userTheme == 4) {
					txt_itemcount = itemView.findViewById(R.id.itemcount_wallet_invoice);
					try {
						itemView.findViewById(R.id.btn_minus_invoice).setVisibility(View.GONE);
						itemView.findViewById(R.id.btn_plus_invoice).setVisibility(View.GONE);
					} catch (Exception e) {

					}
				} else {
					if(userTheme == 9) txt_itemcount = (View) itemView.findViewById(R.id.itemcount_wallet_invoice);
					else txt_itemcount = (View) itemView.findViewById(R.id.itemcount_wallet_invoice);
					try {
						itemView.findViewById(R.id.btn_minus_invoice).setVisibility(View.GONE);
						itemView.findViewById(R.id.btn_plus_invoice).setVisibility(View.GONE);
					} catch (Exception e) {

					}
				}

				if(userTheme == 15) {
					try {
						itemView.findViewById(R.id.btn_minus_invoice).setVisibility(View.GONE);
						itemView.findViewById(R.id.btn_plus_invoice).setVisibility(View.GONE);
					} catch (Exception e) {

					}
				}

				// Theme 14 switches the buttons from GONE to INVISIBLE, so they keep their space
				// in the row. A view that is not a Button throws ClassCastException, which the
				// catch absorbs.
				if(userTheme == 14){
					try {
						Button txt_minus_invoice = (Button) itemView.findViewById(R.id.btn_minus_invoice);
						Button txt_plus_invoice = (Button) itemView.findViewById(R.id.btn_plus_invoice);
						txt_minus_invoice.setVisibility(View.INVISIBLE);
						txt_plus_invoice.setVisibility(View.INVISIBLE);
					} catch (Exception e) {

					}
				}
			}

			txt_single_price = (TextView) itemView.findViewById(R.id.txt_single_price_invoice);
			txt_total_amt = (TextView) itemView.findViewById(R.id.txt_total_amt_invoice);
			txt_itemname = (TextView) itemView.findViewById(R.id.txt_itemname_invoice);



			// Theme 7 tints the count view and the additem view with the stored theme colour. A
			// colour string that Color.parseColor cannot read throws, and nothing here catches it.
			if (userTheme == 7) {
				if (txt_itemcount != null)
					txt_itemcount.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
				View add = (View) itemView.findViewById(R.id.additem);
				// setBackground exists only from API 16 (JELLY_BEAN). Older devices use
				// setBackgroundDrawable instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				{
					if (add != null)
						add.setBackground(MeCartUtill.initThemeDrawable(context, meCartPrefrence.getThemeColor()));
				} else
				{
					if (add != null)
						add.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, meCartPrefrence.getThemeColor()));
				}
			}

			// Theme 8 hides the unit price and the mul view, so the row shows only the count and
			// the total.
			if(userTheme == 8)
			{
				txt_single_price.setVisibility(View.GONE);
				itemView.findViewById(R.id.mul).setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Maps the theme id to a row layout. Themes 2 and 6 share one layout, and theme 7, theme 15
	 * and any unlisted id fall through to cart_order_row.
	 */
	private View inflateView(ViewGroup parent, int val) {
		switch (val) {
		case 1:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.houzz_cart_order_row, parent, false);
		case 4:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.maximcart_order_row, parent, false);
		case 2:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_illuana_detail, parent, false);

		case 8:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.googlemovie_cart_order_row, parent, false);

		case 6:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_illuana_detail, parent, false);
		case 5:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_new, parent, false);
		case 9:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_blue, parent, false);
		case 10:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.orderdetail_rowskyblue, parent, false);
		case 3:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_leo, parent, false);
		case 11:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_leo_first_row, parent, false);
		case 12:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_cart_order_row_leosecond, parent, false);
		case 13:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_detail_maxim_two, parent, false);
		case 14:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_maxim_one, parent, false);
		default:
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row, parent, false);
		}
	}

}
