/*
 * onCreate loads the CartPrefrence singleton and registers a receiver that finishes the screen on
 * the broadcast; onDestroy unregisters it, so subclasses must call super in both. onGlobalLayout
 * is empty, for subclasses that register this activity as a layout listener.
 */
package com.syrofen.megowallet.slave;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;

import com.syrofen.megowallet.slave.utillity.CartPrefrence;

/**
 * Parent of the cart screens. When an order is placed, the "finish_cart_activities" broadcast
 * closes every open cart screen.
 */
public class BaseActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Set once the payment of the cart went through. */
    public static boolean isPaymentSuccess11;

    /** The cart's settings, for the screens that keep no copy of their own. */
    protected CartPrefrence meCartPrefrence;

    /**
     * One receiver per activity instance, so each open cart screen closes itself.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meCartPrefrence = CartPrefrence.getInstance(this);
        // The broadcast comes from this app only, so the receiver is not exported (required from API 33).
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(finishReceiver, new IntentFilter("finish_cart_activities"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, new IntentFilter("finish_cart_activities"));
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * Empty, so adding this activity as a global-layout listener has no effect unless a subclass
     * overrides it.
     */
    @Override
    public void onGlobalLayout() {
    }
}
