/*
 * onCreateView inflates one fixed layout, looks up every view the summary needs, sets up number
 * formatting from the store's precision and then applies the theme color. The hosting activity
 * reaches the apply, credit and location views through the getters. It pushes state in through
 * updateAddress, toggleViews, onActivityCouponResult and setSnackBarVisibility, and reads the
 * user's input back with getRedeemCoin and getPromoValue. Most of these methods skip a view that
 * is null, so a layout that lacks one is tolerated.
 */
package com.syrofen.megowallet.slave.fragements;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * The cart summary page inside CartSummary: items, taxes, totals, promo code and credits, the
 * delivery address and the bottom bar. Its buttons call the activity's onClick handlers (set in
 * the layout); a theme subclass fills the parts it shows.
 */
public class CartSummaryFragement extends BaseFragement {

    /**
     * Stays null until onCreateView runs; updateAddress checks it to tell whether the views exist
     * yet.
     */
    protected View rootView;
    protected Context context;
    protected CartPrefrence cartPrefrence;
    /**
     * Built in onCreateView with the store's precision; it is protected, so theme subclasses can
     * format amounts the same way.
     */
    protected NumberFormat decimalFormat;
    protected CartSummaryAdapter adapter;
    protected TaxAdapter taxAdapter;
    protected RecyclerView recyclerView, recyclerViewTax;
    protected LinearLayoutManager mLayoutManager;
    protected View scrollView, snackBar, empty_card_view, cardTax, totalamt;
    protected TextView txt_cart_item, txt_cart_value, tv_totalAmount, tv_est_total_amount;
    protected EditText et_credit_coins, et_promo;
    /**
     * These are private, so the activity reaches them only through the getters below.
     */
    private View applyCredit, applyCreditView, applyPromo, applyPromoView, availableCredits, addLocation, confirmAddress;
    private TextView deliveryAddressText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Always the same layout here; an id missing from it leaves its field null.
        rootView = inflater.inflate(R.layout.cart_summary_zomaato, container, false);
        context = getActivity();
        cartPrefrence = CartPrefrence.getInstance(context);
        // Starts from a two-decimal pattern, which MeCartUtill.initDecimalFormate then adjusts to
        // the stored precision.
        decimalFormat = MeCartUtill.initDecimalFormate(new DecimalFormat("0.00"), cartPrefrence.getDecimalPrecision());

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        scrollView = rootView.findViewById(R.id.cart_scroll);
        snackBar = rootView.findViewById(R.id.cart_snack_bar);
        empty_card_view = rootView.findViewById(R.id.empty_card_view);
        txt_cart_item = (TextView) rootView.findViewById(R.id.txt_cart_item);
        txt_cart_value = (TextView) rootView.findViewById(R.id.txt_cart_value);
        tv_totalAmount = (TextView) rootView.findViewById(R.id.tv_totalAmount);
        et_credit_coins = (EditText) rootView.findViewById(R.id.et_credit_coins);
        et_promo = (EditText) rootView.findViewById(R.id.et_promo);
        applyCredit = rootView.findViewById(R.id.apply_credit);
        applyCreditView = rootView.findViewById(R.id.apply_credit_view);
        applyPromo = rootView.findViewById(R.id.apply_promo);
        applyPromoView = rootView.findViewById(R.id.apply_promo_view);
        availableCredits = rootView.findViewById(R.id.btn_available_credits);
        deliveryAddress = rootView.findViewById(R.id.delivery_address_view);
        cardbillingAddress = rootView.findViewById(R.id.billing_address_view);
        deliveryAddressText = (TextView) rootView.findViewById(R.id.delivery_address_text);
        addLocation = rootView.findViewById(R.id.add_location);
        confirmAddress = rootView.findViewById(R.id.confirm_address);
        // The theme color is applied only after every view field has been set.
        MeCartUtill.setBackground(context, this, cartPrefrence.getThemeColor());
        return rootView;
    }

    public View getAdLocationView() {
        return addLocation;
    }

    public View getApplyCredit() {
        return applyCredit;
    }

    public View getApplyCreditView() {
        return applyCreditView;
    }

    public View getApplyPromo() {
        return applyPromo;
    }

    public View getApplyPromoView() {
        return applyPromoView;
    }

    public View btnAvailableCredits() {
        return availableCredits;
    }

    /**
     * Once an address is chosen it need not be confirmed again.
     */
    public void disableConfirmAddress() {
        // The button is both disabled and hidden, so it can neither be seen nor fire; a layout
        // without it is skipped.
        if (confirmAddress != null) {
            confirmAddress.setEnabled(false);
            confirmAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateAddress(Address address, MegoCartCallback.CartAddress.BillingDetails body, boolean init, boolean shipping, boolean save) {
        // A call that arrives before onCreateView is dropped; the address is not kept for later.
        if (rootView == null) {
            return;
        }
        // The delivery block shows only for shipping; the address text below is updated either
        // way.
        deliveryAddress.setVisibility(shipping ? View.VISIBLE : View.GONE);
        if (address != null) {
            // Separators in the stored address become commas and a valid city is appended. Parts
            // "12 Main St" and "Block B" with city "Pune" read "12 Main St, Block B, Pune".
            String place = address.address == null ? "" : address.address.replace(Address.ADDRESS_SEPARATOR, ", ");
            deliveryAddressText.setText(place + (Address.isValid(address.city) ? ", " + address.city : ""));
        } else {
            // Without an address, the line prompts the user to add one.
            deliveryAddressText.setText(getResources().getString(R.string.add_delivery_address));
        }
    }

    @Override
    public int getRedeemCoin() {
        // Returns 0 when the field is missing or MeCartUtill.textStatus rejects its text;
        // otherwise the trimmed text becomes an int, so " 25 " gives 25.
        if (et_credit_coins != null && MeCartUtill.textStatus(et_credit_coins.getText())) {
            return Integer.parseInt(et_credit_coins.getText().toString().trim());
        }
        return 0;
    }

    @Override
    public String getPromoValue() {
        // Never returns null: a missing field gives an empty string, and surrounding spaces are
        // trimmed.
        return et_promo == null ? "" : et_promo.getText().toString().trim();
    }

    /**
     * A code picked on the coupon screen is put in the promo field, ready to apply.
     */
    @Override
    public void onActivityCouponResult(String data) {
        // A null code leaves whatever the user had already typed.
        if (et_promo != null && data != null) {
            et_promo.setText(data);
        }
    }

    @Override
    public void toggleViews(boolean enable) {
        // Enables or disables both apply buttons together; a layout without one of them skips it.
        if (applyCredit != null) {
            applyCredit.setEnabled(enable);
        }
        if (applyPromo != null) {
            applyPromo.setEnabled(enable);
        }
    }

    /**
     * CartSummary passes true while the soft keyboard is open: the bar is hidden then, and shown
     * while the keyboard is closed and the cart has items.
     */
    @Override
    public boolean setSnackBarVisibility(boolean keyboardOpen, List<CartItem> list) {
        // Returning false tells CartSummary that this layout has no bar and nothing changed.
        if (snackBar == null) {
            return false;
        }
        // Visible only when the keyboard is closed and the cart has items. A closed keyboard with
        // three items shows the bar; an open keyboard, or an empty or null list, hides it.
        snackBar.setVisibility(!keyboardOpen && list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
        return true;
    }
}
