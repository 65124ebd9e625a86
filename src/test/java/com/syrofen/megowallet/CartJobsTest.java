package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralero.MainActivity;
import com.dralero.MenuClickHandler;
import com.dralero.SplashActivity;
import com.google.gson.JsonObject;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.app.deleveryman.PurchaseHistoryActivity;
import com.app.deleveryman.TrackOrderActivity;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.PaymentOptionNew;
import com.syrofen.megowallet.slave.activity.PaymentSuccessful;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.theme.bean.MecomMainView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.CommerceService;
import standin.StandIn;

/** The cart (K1) from the app's start, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    private StandIn standIn;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The cart keeps its controller and preferences for the process; each test is a new app.
        ReflectionHelpers.setStaticField(MegoCartController.class, "cartController", null);
        ReflectionHelpers.setStaticField(CartPrefrence.class, "cartPrefrence", null);
        // Endless animations (shimmer, progress dots) spin the looper when animations are scaled to 0.
        ReflectionHelpers.callStaticMethod(android.animation.ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 1f));
        standIn = StandIn.start();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                Intent i = shadowOf(splash).getNextStartedActivity();
                if (i != null && MainActivity.class.getName().equals(i.getComponent().getClassName()))
                    next[0] = i;
                return next[0] != null;
            }
        });
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(final Activity from, final Class<T> type) throws Exception {
        final Intent[] found = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                Intent i;
                while (found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null)
                    if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()))
                        found[0] = i;
                return found[0] != null;
            }
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The catalogue's add button for the stand-in's Espresso (Rs 100, was 120). */
    private void addEspresso() {
        MecomMainView espresso = new MecomMainView();
        espresso.boxId = "p1";
        espresso.product_cubeid = "p1";
        espresso.tittle = "Espresso";
        espresso.product_type = "Physical";
        espresso.stock_quantity = "50";
        espresso.currentinappprice = "100";
        new MegoPublishCart(main).addtoCart(espresso, true, "INR");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** K1: two Espressos from the catalogue, the cart shows them with taxes and charges; one more raises the total. */
    @Test(timeout = 240000)
    public void cartShowsTaxedTotalAndFollowsQuantity() throws Exception {
        addEspresso();
        addEspresso();
        MegoCartController.getInstance(main).callMeCarMode(main);
        final CartSummary cart = next(main, CartSummary.class);
        // 2 x 100, CGST and SGST 2.5 % each, delivery 30 and packing 10.
        await(new Callable<Boolean>() {
            public Boolean call() {
                View total = cart.findViewById(R.id.est_total_amount);
                return total != null && ((TextView) total).getText().toString().contains("250");
            }
        });
        RecyclerView items = (RecyclerView) cart.findViewById(R.id.recyclerView);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 4000);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_plus_invoice).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(cart, R.id.est_total_amount).contains("355");
            }
        });
    }

    /** The cart, priced by the service: two Espressos, Rs 250 to pay. */
    private CartSummary pricedCart() throws Exception {
        addEspresso();
        addEspresso();
        MegoCartController.getInstance(main).callMeCarMode(main);
        final CartSummary cart = next(main, CartSummary.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                View total = cart.findViewById(R.id.est_total_amount);
                return total != null && ((TextView) total).getText().toString().contains("250");
            }
        });
        return cart;
    }

    /** The payment screen as the cart opens it, paying by cash on delivery. */
    private PaymentOptionNew payCash(CartSummary cart) throws Exception {
        final PaymentOptionNew payment = Robolectric.buildActivity(PaymentOptionNew.class,
                new Intent(cart, PaymentOptionNew.class).putExtra("from_cart_summary", true)).setup().get();
        final RecyclerView wallets = (RecyclerView) payment.findViewById(R.id.wallet_list);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return wallets.getAdapter() != null && wallets.getAdapter().getItemCount() > 0;
            }
        });
        wallets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        wallets.layout(0, 0, 1080, 4000);
        for (int i = 0; i < wallets.getAdapter().getItemCount(); i++) {
            View row = wallets.findViewHolderForAdapterPosition(i).itemView;
            if ("COD".equals(row.findViewById(R.id.checkBox).getTag()))
                row.findViewById(R.id.rootLayout).performClick();
        }
        payment.findViewById(R.id.payment_continue).performClick();
        return payment;
    }

    private JsonObject placedOrder() throws Exception {
        final CommerceService commerce = standIn.service(CommerceService.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return commerce.orders.size() == 1;
            }
        });
        return commerce.orders.values().iterator().next();
    }

    /** K2: paying the priced cart in cash places the order with the cart's items and total, and shows it placed. */
    @Test(timeout = 240000)
    public void cashPaymentPlacesTheOrder() throws Exception {
        PaymentOptionNew payment = payCash(pricedCart());
        JsonObject order = placedOrder();
        assertEquals(250.0, order.get("total").getAsDouble(), 0.001);
        assertEquals("Espresso", order.getAsJsonArray("products").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("2", order.getAsJsonArray("products").get(0).getAsJsonObject().get("qunatity").getAsString());
        next(payment, PaymentSuccessful.class);
    }

    /** K3 and K4: the "Order history" menu lists the order; tracking it follows the store's progress. */
    @Test(timeout = 240000)
    public void orderHistoryListsTheOrderAndTracksIt() throws Exception {
        payCash(pricedCart());
        JsonObject order = placedOrder();
        new MenuClickHandler(main).clickMenuItem("", "Order history", "Order history");
        PurchaseHistoryActivity history = next(main, PurchaseHistoryActivity.class);
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.purchase_list);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Espresso", text(row, R.id.itemName));
        assertTrue(text(row, R.id.cost).contains("250"));

        row.findViewById(R.id.trackOrder).performClick();
        final TrackOrderActivity track = next(history, TrackOrderActivity.class);
        order.addProperty("status", "packed");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return track.findViewById(R.id.txtfoodpreparedDescp).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
