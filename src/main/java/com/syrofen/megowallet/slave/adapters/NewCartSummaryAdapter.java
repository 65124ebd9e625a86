/*
 * Shows the cart's items in a RecyclerView, one row per CartItem, with its name, a B1G1 label, an
 * optional undiscounted price, the line total and the quantity. In most cases each row's plus and
 * minus buttons send a one-unit add or remove to the hosting activity through
 * addtoCart_cartDetails. The hosting activity is either NewCartSummaryNewCoupon or
 * MenuAppCartSummary. A click disables that row's buttons until the row is bound again, and
 * binding re-enables them. The shared CartPrefrence instance supplies the item type, which hides
 * the buttons for BOOKING_ITEMS_NEW, and the settings used to format amounts.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.MenuAppCartSummary;
import com.syrofen.megowallet.slave.activity.NewCartSummaryNewCoupon;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class NewCartSummaryAdapter extends RecyclerView.Adapter<NewCartSummaryAdapter.ViewHolder> {

    /**
     * May be null, and getItemCount then reports 0. Binding indexes it directly, so it must not
     * change size without a setList call.
     */
    private List<CartItem> list;
    /**
     * updateCartItems casts the referent to one of the two host activities. Any other context
     * reaches the MenuAppCartSummary cast and throws ClassCastException.
     */
    private WeakReference<Context> context;
    /**
     * Strong reference used only for the event calls to ErrorHandlerEvent.
     */
    private Context mContextItm;
    private CartPrefrence meCartPrefrence;
    private NumberFormat decimalFormat;
    private boolean ifRefreshed;
    /**
     * Overwritten on every bind with that row's custom value, so it carries nothing from one row
     * to the next.
     */
    private String suffixStringToProduct = "";
    String NO_OF_ITEM = "NA";
    private String last_item_houzz = "NA";
    private String houzz_selected_item = "NA";
    private String icon_url = "NA";

    MegoCartController cartController;

    public NewCartSummaryAdapter(Context mContext, List<CartItem> list) {
        this.list = list;
        this.mContextItm = mContext;
        this.context = new WeakReference<Context>(mContext);
        meCartPrefrence = CartPrefrence.getInstance(mContext);
        // The "0.00" pattern is only a starting point. The next line passes it with the stored
        // precision to initDecimalFormate and keeps the returned format.
        decimalFormat = new DecimalFormat("0.00");
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
        cartController = MegoCartController.getInstance(mContext);
    }

    /**
     * Keeps the caller's list reference and redraws every row. Redrawing is also what re-enables
     * buttons disabled by an earlier click.
     */
    public void setList(List<CartItem> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_cart_order_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        System.out.println("CartSummaryAdapter.onBindViewHolder custom out side="+list.get(position).custom);
         suffixStringToProduct = list.get(position).custom;

        // Hides the divider view under the last row only.
        if (position == list.size() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        // The coupon code is matched ignoring case. The else branch clears the label because
        // recycled holders keep text from earlier rows.
        if (list.get(position).coupon_code != null && list.get(position).coupon_code.equalsIgnoreCase("B1G1")) {
            holder.txt_item_free.setVisibility(View.VISIBLE);
            holder.txt_item_free.setText("(Buy 1 Get 1 FREE)");
        } else {
            holder.txt_item_free.setVisibility(View.GONE);
            holder.txt_item_free.setText("");
        }

        if (MeCartUtill.isNotNull(list.get(position).itemName)) {
            // The custom value prefixes the name only when it differs from the name, ignoring
            // case. For example, custom "Large" and name "Pizza" give "Large-Pizza", while custom
            // "Pizza" gives "Pizza ".
            if (MeCartUtill.isNotNull(suffixStringToProduct)&& !suffixStringToProduct.equalsIgnoreCase(list.get(position).itemName)) {
                holder.txt_itemname.setText(suffixStringToProduct+"-"+list.get(position).itemName);
            } else {
                holder.txt_itemname.setText(list.get(position).itemName + " ");
            }
        } else
            holder.txt_itemname.setText("");

        // A non-numeric actual_price makes Double.parseDouble throw. When it differs from price,
        // both totals show: actual 120, price 100 and quantity 2 give 240 in the single-price view
        // and 200 as the total.
        if (MeCartUtill.isNotNull(list.get(position).actual_price) && (Double.parseDouble(list.get(position).actual_price) != list.get(position).price)) {
            holder.txt_single_price.setVisibility(View.VISIBLE);
            holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + Double.parseDouble(list.get(position).actual_price) * list.get(position).quantity));
            if (MeCartUtill.isNotNull(decimalFormat.format(list.get(position).quantity * list.get(position).price)))
                holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + list.get(position).quantity * list.get(position).price));
            else
                holder.txt_total_amt.setText("");
        } else {
            // Equal prices hide the second amount, and only quantity times price is shown.
            holder.txt_single_price.setVisibility(View.GONE);
            if (MeCartUtill.isNotNull(decimalFormat.format(list.get(position).quantity * list.get(position).price)))
                holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + list.get(position).quantity * list.get(position).price));
            else
                holder.txt_total_amt.setText("");
        }
        holder.txt_itemcount.setText(Integer.toString(list.get(position).quantity));
        // Runs on every bind, so scrolling a row back into view logs its quantity again.
        AuthLogger.logException(new Exception("<<user add item to cart=" + Integer.toString(list.get(position).quantity)));

        // Booking items hide the buttons and skip attaching listeners, so the quantity cannot be
        // changed from this list.
        if (meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
            holder.btn_minus.setVisibility(View.GONE);
            holder.btn_plus.setVisibility(View.GONE);

        } else {
            // Listeners are reattached on each bind so that they capture the holder's current
            // position. updateButton(true) undoes the disable from a click made before this bind.
            plusMinusClick(holder, position);
            updateButton(holder, true);
            holder.btn_minus.setVisibility(View.VISIBLE);
            holder.btn_plus.setVisibility(View.VISIBLE);
            holder.txt_itemcount.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        return list.size();
    }


    /**
     * An inner class so that it can read meCartPrefrence. It sets the same initial button
     * visibility that binding later applies.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_itemcount, txt_item_free;
        public View btn_minus, btn_plus;
        public TextView txt_single_price, txt_total_amt, txt_itemname;
        public View view;

        public ViewHolder(View view) {
            super(view);
            txt_itemcount = (TextView) view.findViewById(R.id.itemcount_wallet_invoice);
            this.view = (View) view.findViewById(R.id.view);
            btn_minus = (View) view.findViewById(R.id.btn_minus_invoice);
            btn_plus = (View) view.findViewById(R.id.btn_plus_invoice);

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


            txt_single_price = (TextView) view.findViewById(R.id.txt_single_price_invoice);
            txt_total_amt = (TextView) view.findViewById(R.id.txt_total_amt_invoice);
            txt_itemname = (TextView) view.findViewById(R.id.txt_itemname_invoice);
            txt_item_free = (TextView) view.findViewById(R.id.buy_get);
            if (txt_itemname != null) txt_itemname.setAllCaps(false);
        }
    }

    /**
     * Plus and minus both request a change of one unit. Only the plus path catches exceptions,
     * logging them through AuthLogger.
     */
    private void plusMinusClick(final ViewHolder holder, final int position) {

        holder.btn_plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    ErrorHandlerEvent.startEventInitializer(mContextItm, "Add Product Cart", "");
                    System.out.println(">>dmd success onclick of plus btn of cart enter");
                    // TRUE asks the host to add; FALSE in the minus listener asks it to remove.
                    updateCartItems(holder, position, MegoCartCallback.TBoolean.TRUE, 1);
                } catch (Exception e) {
                    AuthLogger.logException(new Exception("<<user unable to add item in cart db " + e.getMessage()));
                    e.printStackTrace();
                }
            }
        });

        holder.btn_minus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ErrorHandlerEvent.startEventInitializer(mContextItm, "Remove Product Cart", "");
                System.out.println(">>dmd success onclick of minus btn of cart enter");
                updateCartItems(holder, position, MegoCartCallback.TBoolean.FALSE, 1);
            }
        });


    }

    public void updateButton(final ViewHolder holder,boolean enable) {
        holder.btn_minus.setEnabled(enable);
        holder.btn_plus.setEnabled(enable);
    }

    /**
     * Buttons are disabled before the host call and stay disabled until the row is bound again,
     * which calls updateButton(holder, true). When offline the cart is left
     * as it is and a toast shows.
     */
    private void updateCartItems(ViewHolder holder, int position, MegoCartCallback.TBoolean operation, int count) {
        // The connectivity check comes first, so offline clicks always show the toast, even for a
        // negative position.
        if (MeCartUtill.isOnline(context.get())) {
            // A negative position, such as RecyclerView.NO_POSITION, is ignored before any state
            // changes.
            if(position < 0)
                return;
            // Disabling before the host call stops repeat clicks from sending several changes for
            // one row.
            updateButton(holder,false);
            ifRefreshed = true;
            if (context.get() instanceof NewCartSummaryNewCoupon) {
                ((NewCartSummaryNewCoupon) context.get()).addtoCart_cartDetails(list.get(position), operation, count);
            } else {
                ((MenuAppCartSummary) context.get()).addtoCart_cartDetails(list.get(position), operation, count);
            }
        } else {
            // When offline the buttons are never disabled, so the user can tap again straight
            // away.
            Toast.makeText(context.get(), context.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(mContextItm, "Remove/Add Product Cart", "error", "error onclick of minus/plus btn of cart enter", "");
            System.out.println(">>dmd error onclick of minus/plus btn of cart enter");
        }
    }

}
