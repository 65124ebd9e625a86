/*
 * Fills the cart summary screen's views, inherited from CartSummaryFragement: item list, tax list,
 * totals, snackbar and the coin and promo inputs. Each update returns early when rootView or the
 * TextView it writes is null, so calls made before the view exists are dropped. Views and adapters
 * are looked up by id or created on first use and cached in inherited fields for later calls.
 * Amounts are turned into strings and formatted by MeCartUtill.setValue with cartPrefrence and
 * decimalFormat.
 */
package com.syrofen.megowallet.slave.fragements.zomaato;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummaryZomaato extends CartSummaryFragement {

    @Override
    public void updateCartSummaryAdapter(Context mContext, List<CartItem> cartItems) {
        System.out.println("CartSummaryZomaato.updateCartSummaryAdapter"+cartItems);
        if (rootView == null)
            return;

        // A non-empty list shows the scroll view and snackbar and hides the empty-cart card; a
        // null or empty list does the reverse.
        if (cartItems != null && cartItems.size() > 0) {
            System.out.println("zomato cart summary if");
            // A new adapter is built on every call, while the RecyclerView and layout manager are
            // reused once found.
            adapter = new CartSummaryAdapter(mContext, cartItems);

            if (recyclerView == null)
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

            if (mLayoutManager == null)
                mLayoutManager = new LinearLayoutManager(mContext);

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);

            // scrollView, snackBar and empty_card_view are not looked up here, so they must
            // already be set by the parent class or these calls throw.
            scrollView.setVisibility(View.VISIBLE);
            snackBar.setVisibility(View.VISIBLE);
            empty_card_view.setVisibility(View.GONE);
        } else {
            System.out.println("zomato cart summary else");
            scrollView.setVisibility(View.GONE);
            snackBar.setVisibility(View.GONE);
            empty_card_view.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void updateSnackBar(View rootView, boolean snackBar_totalAmount, String cartCount, String totalAmount) {
        // Checks the field this.rootView; the rootView parameter is not read.
        if (this.rootView == null)
            return;

        txt_cart_item.setText(cartCount);

        // When the flag is false the passed totalAmount is ignored and the cart total from
        // MegoCartController is shown instead.
        if (snackBar_totalAmount)
            txt_cart_value.setText(totalAmount);
        else
            txt_cart_value.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,MegoCartController.getInstance(context).getTotalPriceCart()+""));

    }

    @Override
    public void updateTotalAmount(double tax, String currency) {

        if(tv_totalAmount == null) {
            System.out.println("zomato cart summary total amount null ");
            return;
        }
        // The tax argument is what gets displayed, as tax+"", e.g. 12.5 becomes "12.5" before
        // formatting.
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,tax+""));
    }

    @Override
    public void updateEstimateAmount(boolean value, double totalAmount, int rewardsCoins, String currency) {

        if (tv_est_total_amount == null)
            return;

        // Rewards coins are subtracted one for one from the amount, e.g. 150.0 minus 40 gives
        // 110.0; 150.0 minus 200 gives -50.0, which the check below shows as 0.
        double est_total = totalAmount - rewardsCoins;

        if(est_total > 0.0)
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,est_total+""));
        else
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,"0"));
    }

    @Override
    public void updateTaxes(Context context, List<TaxeNew> list) {
        if (rootView == null)
            return;

        // These three views are found lazily so this method works even if called before other
        // setup code has looked them up.
        if (cardTax == null)
            cardTax = rootView.findViewById(R.id.cardTax);

        if (tv_est_total_amount == null)
            tv_est_total_amount =  (TextView) rootView.findViewById(R.id.est_total_amount);

        if(totalamt == null)
            totalamt = rootView.findViewById(R.id.totalamt);

        if (list != null && list.size() > 0) {

            if (taxAdapter == null)
                taxAdapter = new TaxAdapter(context, false);

            // The tax RecyclerView is wired to the adapter only once; later calls just replace the
            // adapter's list and refresh it.
            if (recyclerViewTax == null) {
                recyclerViewTax = (RecyclerView) rootView.findViewById(R.id.recyclerViewTax);
                recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewTax.setAdapter(taxAdapter);
            }

            taxAdapter.setList(list);
            taxAdapter.notifyDataSetChanged();

            // The tax card and total row are visible exactly when the tax list is non-empty.
            cardTax.setVisibility(View.VISIBLE);
            totalamt.setVisibility(View.VISIBLE);
        } else {
            cardTax.setVisibility(View.GONE);
            totalamt.setVisibility(View.GONE);

        }

    }

    @Override
    public void updateEditTexts() {
        // Clears the coin and promo inputs, skipping whichever has not been bound.
        if (et_credit_coins!= null)
            et_credit_coins.setText("");

        if (et_promo!= null)
            et_promo.setText("");
    }

}
