/*
 * Base fragment for cart screens whose hook methods do nothing, return fixed values or only log,
 * so a host can call them on any subclass and subclasses override the ones they render. It holds
 * the shipping and billing address views, which the getters hand back as stored and which stay
 * null until a subclass assigns them. removeFragement lets the fragment detach itself through its
 * own FragmentManager.
 */
package com.syrofen.megowallet.slave.fragements;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import java.util.List;

public class BaseFragement extends Fragment {
    protected View deliveryAddress;
    protected View cardbillingAddress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Support Fragment's default returns null, so a subclass must override this to show any
        // layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The default ignores every argument and only prints a log line.
     */
    public void updateAddress(Address address, MegoCartCallback.CartAddress.BillingDetails body, boolean init, boolean shipping, boolean save) {

        System.out.println("<<activity call fetch 6  updateAddress  BaseFra");
    }

    public View getShippingAddressView() {

        // Null unless a subclass has assigned deliveryAddress.
        return deliveryAddress;
    }

    public View getBillingAddressView() {

        return cardbillingAddress;
    }

    /**
     * Removes this fragment through its FragmentManager, which runs the teardown callbacks in
     * order.
     */
    public void removeFragement() {
        // getFragmentManager() is null when the fragment is not attached; this check turns removal
        // into a no-op in that case.
        if (getFragmentManager() != null) {
            // commitAllowingStateLoss lets the removal run even after the host saved its state,
            // accepting that the change may be lost if that state is restored.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void updateTaxes(Context context, List<TaxeNew> list) {

    }

    public void updateEditTexts() {
    }

    public void updateTotalAmount(double tax,String currency) {
    }

    public void onTextChanged(EditText editText, String string) {
    }

    /**
     * Callers get 0 coins and an empty promo string from any subclass that does not override
     * these.
     */
    public int getRedeemCoin() {
        return 0;
    }

    public String getPromoValue() {
        return "";
    }

    public void onActivityCouponResult(String data) {
    }

    /**
     * Returns true without changing any view.
     */
    public boolean setSnackBarVisibility(boolean show, List<CartItem> list) {
        return true;
    }

    public void toggleViews(boolean b) {

    }

    public void updateCartSummaryAdapter(Context mContext, List<CartItem> list) {

    }

    public void updateEstimateAmount(boolean payusing, double totalAmount, int rewardsCoins, String currency) {

    }

    public void updateSnackBar(View rootView, boolean snackBar_totalAmount, String cartCount, String totalAmount) {

    }
}
