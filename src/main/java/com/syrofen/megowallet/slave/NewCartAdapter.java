/*
 * Each row binds one CartItem from the list: name, free-offer tag, price before discount, line
 * total, quantity and a nested add-on list. The +/- buttons disable themselves and call
 * NewCartSummary.addtoCart_cartDetails with a step of 1; the adapter never edits the list itself,
 * so new quantities appear only once the summary supplies fresh data.
 */
package com.syrofen.megowallet.slave;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megowallet.NewCartAdapterAddON;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.NewCartSummary;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * Cart lines of NewCartSummary with their add-ons; the +/- buttons change the quantity through
 * the summary screen. Booking lines have a fixed quantity.
 */
public class NewCartAdapter extends RecyclerView.Adapter<NewCartAdapter.ViewHolder> {

    private NewCartSummary activity;
    private List<CartItem> list;
    private CartPrefrence meCartPrefrence;
    /**
     * Built once in the constructor from the cart's decimal precision; every price in a row is
     * formatted through it.
     */
    private NumberFormat decimalFormat;

    public NewCartAdapter(NewCartSummary activity, List<CartItem> list) {
        this.activity = activity;
        this.list = list;
        meCartPrefrence = CartPrefrence.getInstance(activity);
        decimalFormat = MeCartUtill.initDecimalFormate(new DecimalFormat("0.00"), meCartPrefrence.getDecimalPrecision());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_cart_order_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CartItem item = list.get(position);
        // The divider is hidden under the last row only; e.g. with 3 items, position 2 has none.
        holder.divider.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        // Only the coupon code "B1G1", in any case, shows the tag; a null code hides it.
        if (item.coupon_code != null && item.coupon_code.equalsIgnoreCase("B1G1")) {
            holder.txt_item_free.setVisibility(View.VISIBLE);
            holder.txt_item_free.setText("(Buy 1 Get 1 FREE)");
        } else {
            holder.txt_item_free.setVisibility(View.GONE);
        }
        // custom is prefixed when present and different from the name, e.g. "Large" and "Pizza"
        // show "Large-Pizza"; equal strings, case ignored, show the name alone.
        if (MeCartUtill.isNotNull(item.custom) && !item.custom.equalsIgnoreCase(item.itemName)) {
            holder.txt_itemname.setText(item.custom + "-" + item.itemName);
        } else {
            holder.txt_itemname.setText(MeCartUtill.isNotNull(item.itemName) ? item.itemName : "");
        }
        // Shown only when actual_price is given and differs from price: e.g. actual 120, price
        // 100, quantity 2 shows 240 beside a total of 200. A non-numeric actual_price throws
        // NumberFormatException.
        if (MeCartUtill.isNotNull(item.actual_price) && Double.parseDouble(item.actual_price) != item.price) {
            holder.txt_single_price.setVisibility(View.VISIBLE);
            holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + Double.parseDouble(item.actual_price) * item.quantity));
        } else {
            holder.txt_single_price.setVisibility(View.GONE);
        }
        // Quantity times unit price, e.g. 3 × 49.5 gives "148.5", which setValue then formats.
        holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + item.quantity * item.price));
        holder.txt_itemcount.setText(Integer.toString(item.quantity));

        if (item.addon_products != null && !item.addon_products.isEmpty()) {
            holder.addonList.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every bind, because the holder may be
            // recycled from another item.
            holder.addonList.setLayoutManager(new LinearLayoutManager(activity));
            holder.addonList.setAdapter(new NewCartAdapterAddON(activity, item.addon_products));
        } else {
            holder.addonList.setVisibility(View.GONE);
        }

        // The item type comes from the cart settings, not the item, so all rows of a cart show or
        // hide the buttons together.
        boolean fixedQuantity = "BOOKING_ITEMS_NEW".equalsIgnoreCase(meCartPrefrence.getItemType());
        holder.btn_minus.setVisibility(fixedQuantity ? View.GONE : View.VISIBLE);
        holder.btn_plus.setVisibility(fixedQuantity ? View.GONE : View.VISIBLE);
        // Re-enabled on every bind because updateCartItem disables them and the holder may be
        // reused.
        holder.btn_minus.setEnabled(true);
        holder.btn_plus.setEnabled(true);
        holder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCartItem(holder, MegoCartCallback.TBoolean.TRUE);
            }
        });
        holder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCartItem(holder, MegoCartCallback.TBoolean.FALSE);
            }
        });
    }

    /**
     * The buttons stay disabled until the summary rebuilds the list after the cart sync.
     */
    private void updateCartItem(ViewHolder holder, MegoCartCallback.TBoolean operation) {
        // The position is read at click time, so a row that moved since binding still updates the
        // right item; a negative value (no position, e.g. during removal) ignores the click.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        // Offline, the buttons stay enabled and nothing is sent.
        if (!MeCartUtill.isOnline(activity)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the call so quick repeated taps cannot send several updates for one row.
        holder.btn_minus.setEnabled(false);
        holder.btn_plus.setEnabled(false);
        // The item comes from the current list, with a step of 1.
        activity.addtoCart_cartDetails(list.get(position), operation, 1);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up a row's views once, so binding avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_itemcount, txt_item_free, txt_single_price, txt_total_amt, txt_itemname;
        View btn_minus, btn_plus, divider;
        RecyclerView addonList;

        public ViewHolder(View view) {
            super(view);
            txt_itemcount = (TextView) view.findViewById(R.id.itemcount_wallet_invoice);
            divider = view.findViewById(R.id.view);
            btn_minus = view.findViewById(R.id.btn_minus_invoice);
            btn_plus = view.findViewById(R.id.btn_plus_invoice);
            txt_single_price = (TextView) view.findViewById(R.id.txt_single_price_invoice);
            txt_total_amt = (TextView) view.findViewById(R.id.txt_total_amt_invoice);
            txt_itemname = (TextView) view.findViewById(R.id.txt_itemname_invoice);
            txt_item_free = (TextView) view.findViewById(R.id.buy_get);
            addonList = (RecyclerView) view.findViewById(R.id.addon_list);
        }
    }
}
