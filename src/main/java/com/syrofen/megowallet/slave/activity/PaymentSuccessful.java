/*
 * Runs once an order is placed. onCreate first empties the cart tables, sets
 * BaseActivity.isPaymentSuccess11 and broadcasts finish_cart_activities, all before any screen is
 * shown. When the controller holds a booking callback, that callback is told of success and the
 * activity closes with no layout. Otherwise the screen shows the order or transaction id and two
 * buttons: one opens OrderReceivedPromptActivity with the transaction id and a route, the other
 * only closes.
 */
package com.syrofen.megowallet.slave.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.deleveryman.OrderReceivedPromptActivity;
import com.google.android.gms.maps.model.LatLng;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import java.util.ArrayList;

/**
 * Shown once an order is paid and placed: empties the cart, closes the cart screens and offers to
 * follow the order. A paid table booking goes straight back to the booking screen instead.
 */
public class PaymentSuccessful extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MegoCartController controller = MegoCartController.getInstance(this);
        // The tables, the flag and the broadcast all come before the booking check, so both paths
        // leave an empty cart.
        controller.clearTable("paymentSuccessful");
        controller.clearIconTable();
        BaseActivity.isPaymentSuccess11 = true;
        sendBroadcast(new Intent("finish_cart_activities"));

        MegoCartCallback.OnBookingDone bookingDone = controller.getBookingDoneInstance();
        if (bookingDone != null) {
            bookingDone.onDone(true, "success");
            finish();
            return;
        }

        setContentView(R.layout.mecart_payment_successful);
        final String transactionId = getIntent().getStringExtra("transID");
        final CartPrefrence cartPrefrence = CartPrefrence.getInstance(this);
        TextView orderText = (TextView) findViewById(R.id.payment_order_id);
        // The client order id takes priority over the transaction extra; with neither, the text
        // keeps its layout value.
        if (MeCartUtill.isNotNull(cartPrefrence.getClientOrderId())) {
            orderText.setText("Order id: " + cartPrefrence.getClientOrderId());
        } else if (MeCartUtill.isNotNull(transactionId)) {
            orderText.setText("Transaction id: " + transactionId);
        }
        // parseColor throws on a theme colour it cannot read, so the stored colour must be a valid
        // colour string.
        int themeColor = Color.parseColor(cartPrefrence.getThemeColor());
        Button trackOrder = (Button) findViewById(R.id.payment_track_order);
        trackOrder.setBackgroundColor(themeColor);
        trackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentSuccessful.this, OrderReceivedPromptActivity.class);
                intent.putExtra("tranactionid", transactionId);
                intent.putExtra("location", getRoute(cartPrefrence));
                startActivity(intent);
                // This screen closes once tracking starts, so back does not return to it.
                finish();
            }
        });
        Button continueShopping = (Button) findViewById(R.id.payment_continue);
        continueShopping.setTextColor(themeColor);
        continueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The store and the delivery point, those that are known, for the tracking map.
     */
    private static ArrayList<LatLng> getRoute(CartPrefrence cartPrefrence) {
        // Holds zero, one or two points: the store first, then the delivery point. Each is dropped
        // on its own when its coordinates do not parse. Example: a store latitude of "abc" throws
        // NumberFormatException, and the route holds only the delivery point.
        ArrayList<LatLng> route = new ArrayList<>();
        try {
            route.add(new LatLng(Double.parseDouble(cartPrefrence.getStoreLat()), Double.parseDouble(cartPrefrence.getStoreLng())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            route.add(new LatLng(Double.parseDouble(cartPrefrence.getShippingLat()), Double.parseDouble(cartPrefrence.getShippingLng())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return route;
    }
}
