package com.syrofen.megowallet;

import static com.dralero.StartApp.await;
import static com.syrofen.megowallet.CommerceApp.next;
import static com.syrofen.megowallet.CommerceApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.app.deleveryman.OrderReceivedPromptActivity;
import com.app.deleveryman.PurchaseHistoryActivity;
import com.app.deleveryman.TrackOrderActivity;
import com.app.deleveryman.rest.outgoing.OrderStatusRequest;
import com.dralero.MainActivity;
import com.dralero.MenuClickHandler;
import com.dralero.StartApp;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Model.PaymentParams;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.syrofen.activities.zomato.MegoUserProfileSetUpNew;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.view.AppCouponActitivty;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.CartTypeContainerActivity;
import com.syrofen.megowallet.slave.activity.NewCartSummary;
import com.syrofen.megowallet.slave.activity.NewCartSummaryNewCoupon;
import com.syrofen.megowallet.slave.activity.OrderDetail;
import com.syrofen.megowallet.slave.activity.OrderSummary;
import com.syrofen.megowallet.slave.activity.PaymentOptionNew;
import com.syrofen.megowallet.slave.activity.PaymentSuccessful;
import com.syrofen.megowallet.slave.activity.cartaddress.AddLocation;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.activity.cartaddress.AddressDetailNewUpdate;
import com.syrofen.megowallet.slave.cart_database.CartDBNew;
import com.syrofen.megowallet.slave.adapters.OrderDetailAdapter;
import com.syrofen.megowallet.slave.adapters.OrderSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.rest.incoming.OrderDetailData;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;
import com.syrofen.megowallet.slave.rest.incoming.CouponData;
import com.syrofen.megowallet.slave.rest.incoming.CouponDescription;
import com.syrofen.megowallet.slave.utillity.CouponUtil;
import com.syrofen.theme.bean.MecomMainView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.AuthService;
import standin.BraintreeService;
import standin.CommerceService;
import standin.RewardsService;
import standin.UserService;

/** The cart, checkout, order history and delivery tracking on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();

    /** The catalogue's add button for the stand-in's Espresso (Rs 100, was 120). */
    private static void addEspresso(Context context) {
        add(context, "p1", "Espresso", "100");
    }

    /** The catalogue's add button for a product of the stand-in, at its price. */
    private static void add(Context context, String id, String title, String price) {
        MecomMainView product = new MecomMainView();
        product.boxId = id;
        product.product_cubeid = id;
        product.tittle = title;
        product.product_type = "Physical";
        product.stock_quantity = "50";
        product.currentinappprice = price;
        new MegoPublishCart(context).addtoCart(product, true, "INR");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the cart to be priced by the service: its total shows this amount. */
    private static void total(final CartSummary cart, final String amount) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                View total = cart.findViewById(R.id.est_total_amount);
                return total != null && ((TextView) total).getText().toString().contains(amount);
            }
        });
    }

    /** Two Espressos in the cart, opened as the cart bar's controller opens it and priced: Rs 220 to pay (no delivery before an address). */
    private static CartSummary pricedCart(Activity from) throws Exception {
        return pricedCart(from, "220");
    }

    /** Two more Espressos in the cart, opened as the cart bar's controller opens it and priced at this total. */
    private static CartSummary pricedCart(Activity from, String amount) throws Exception {
        addEspresso(from);
        addEspresso(from);
        MegoCartController.getInstance(from).callMeCarMode(from);
        CartSummary cart = next(CartSummary.class);
        total(cart, amount);
        return cart;
    }

    /** Pays on the payment screen that the cart opened, the way the store offers under that name ("COD" is cash). */
    private static PaymentOptionNew pay(PaymentOptionNew payment, String way) throws Exception {
        RecyclerView wallets = (RecyclerView) payment.findViewById(R.id.wallet_list);
        row(wallets, 0);
        for (int i = 0; i < wallets.getAdapter().getItemCount(); i++) {
            View row = wallets.findViewHolderForAdapterPosition(i).itemView;
            if (way.equals(row.findViewById(R.id.checkBox).getTag()))
                row.findViewById(R.id.rootLayout).performClick();
        }
        payment.findViewById(R.id.payment_continue).performClick();
        return payment;
    }

    /** The payment screen as the cart's place-order button opens it. */
    private static PaymentOptionNew paymentScreen(CartSummary cart) {
        return Robolectric.buildActivity(PaymentOptionNew.class,
                new Intent(cart, PaymentOptionNew.class).putExtra("from_cart_summary", true)).setup().get();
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

    /** An order of two Espressos paid in cash, from the payment screen as the cart opens it. */
    private JsonObject order(Activity from) throws Exception {
        pay(paymentScreen(pricedCart(from)), "COD");
        return placedOrder();
    }

    /** From the start: the "cart" menu entry shows the cart's items, taxed and charged; one more raises the total. */
    @Test(timeout = 240000)
    public void cartMenuEntryShowsTheCartsItems() throws Exception {
        MainActivity main = CommerceApp.start();
        addEspresso(main);
        addEspresso(main);
        new MenuClickHandler(main).clickMenuItem("", "cart", "Cart");
        final CartSummary cart = next(CartSummary.class);
        // 2 x 100, CGST and SGST 2.5 % each, and packing 10 (delivery once an address is chosen).
        total(cart, "220");
        // the items' total, before taxes and charges, says what it is
        List<String> items = StartApp.texts((View) cart.findViewById(R.id.tv_totalAmount).getParent());
        assertTrue(items.toString(), items.get(0).equals("Item total") && items.get(1).contains("200"));
        View item = row((RecyclerView) cart.findViewById(R.id.recyclerView), 0);
        assertEquals("Espresso", text(item, R.id.txt_itemname_invoice).trim());
        assertEquals("2", text(item, R.id.itemcount_wallet_invoice));
        item.findViewById(R.id.btn_plus_invoice).performClick();
        total(cart, "325");
    }

    /**
     * Coupons typed on the cart that the "Cart" menu entry opens, for a user with a default delivery address, which
     * the cart shows: an unknown code is refused with its message; 10 % off shows its discount row and is removed there;
     * the bakes' deal takes Rs 20 off the croissant's line and nothing off the Espressos', which its row shows; the cash
     * order placed with SAVE10 shows the coupon in its summary's discount.
     */
    @Test(timeout = 240000)
    public void typedCouponIsRefusedOrApplied() throws Exception {
        // Asha's profile keeps the default address she saved on an earlier visit.
        Address home = new Address("ADDR1");
        home.address = "7 Lake View Road";
        home.city = "Springfield";
        home.state = "Karnataka";
        home.country = "India";
        home.postal = "560034";
        home.is_def = true;
        JsonObject field = new JsonObject();
        field.addProperty("id", "ADDR1");
        field.addProperty("name", "Address 1");
        field.addProperty("value", home.toString());
        standIn.service(UserService.class).users.get("asha@example.com").getAsJsonArray("custom_fields").add(field);
        MainActivity main = CommerceApp.start();
        CommerceApp.place(main);
        CommerceApp.logIn(main);
        addEspresso(main);
        addEspresso(main);
        add(main, "p3", "Croissant", "80");
        new MenuClickHandler(main).clickMenuItem("", "cart", "Cart");
        CartSummary cart = next(CartSummary.class);
        total(cart, "334");
        assertEquals("7 Lake View Road, Springfield", text(cart.getWindow().getDecorView(), R.id.delivery_address_text));
        EditText code = (EditText) cart.findViewById(R.id.et_promo);
        code.setText("NOSUCH");
        cart.findViewById(R.id.apply_promo).performClick();
        toast("Please enter a valid coupon code.");
        code.setText("SAVE10");
        cart.findViewById(R.id.apply_promo).performClick();
        // 2 x 90 and 72, taxes 12.60, delivery 30 and packing 10; the promo row: 10 % of 280.
        total(cart, "304.6");
        View promo = StartApp.find(StartApp.layOut(cart.findViewById(R.id.recyclerViewTax)), "Promo Code Discount");
        View row = (View) promo.getParent();
        assertEquals("Rs 28.00", text(row, R.id.tax_value));
        row.findViewById(R.id.remove_discount).performClick();
        total(cart, "334");
        // a third Espresso, then Rs 20 off the croissant's line alone: 380 less 20, taxes 18, delivery 30 and packing 10
        row((RecyclerView) cart.findViewById(R.id.recyclerView), 0).findViewById(R.id.btn_plus_invoice).performClick();
        total(cart, "439");
        code.setText("BAKE20");
        cart.findViewById(R.id.apply_promo).performClick();
        total(cart, "418");
        promo = StartApp.find(StartApp.layOut(cart.findViewById(R.id.recyclerViewTax)), "Promo Code Discount");
        assertNotNull(promo);
        assertEquals("Rs 20.00", text((View) promo.getParent(), R.id.tax_value));
        // "Place order" asks which address: the saved one, picked on the list it opens, prices the cart again without a coupon.
        cart.findViewById(R.id.cart_snack_bar).performClick();
        AddressDetailNewUpdate addresses = next(AddressDetailNewUpdate.class);
        row((RecyclerView) addresses.findViewById(R.id.address_list_view), 0).performClick();
        shadowOf(cart).receiveResult(new Intent(cart, AddressDetailNewUpdate.class), Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        total(cart, "439");
        // SAVE10 then, and the order placed in cash: its summary shows the items before the coupon (380), the coupon's 38
        // as its discount, and rows that add up to the total (342, taxes 17.10, delivery 30 and packing 10).
        code.setText("SAVE10");
        cart.findViewById(R.id.apply_promo).performClick();
        total(cart, "399.1");
        cart.findViewById(R.id.cart_snack_bar).performClick();
        pay(next(PaymentOptionNew.class), "COD");
        placedOrder();
        View summary = summary(main, "399.1");
        assertEquals("Rs 380.00", text(summary, R.id.subtotalBD));
        assertEquals("Rs 38.00", text(summary, R.id.discount));
        assertEquals("Rs 342.00", text(summary, R.id.subtotal));
        assertEquals("Rs 30.00", text(summary, R.id.deliverycharg));
        assertEquals(399.1, rows(summary), 0.001);
    }

    /** The summary of the user's order, as the order history's row opens it, once it shows the order's total. */
    private static View summary(Activity host, String total) throws Exception {
        PurchaseHistoryActivity.callPurchaseHistory(host, new ArrayList<LatLng>(), "Purchase History");
        row((RecyclerView) next(PurchaseHistoryActivity.class).findViewById(R.id.purchase_list), 0).findViewById(R.id.orderDetails).performClick();
        com.app.deleveryman.OrderSummary summary = next(com.app.deleveryman.OrderSummary.class);
        shows(summary, R.id.total, total);
        return summary.getWindow().getDecorView();
    }

    /** The summary's rows as a reader adds them: the subtotal before discount less the discount, then the taxes and charges. */
    private static double rows(View summary) {
        double rows = 0;
        for (int id : new int[] {R.id.subtotalBD, R.id.discount, R.id.cgst, R.id.deliverycharg, R.id.pckgncharg})
            rows += (id == R.id.discount ? -1 : 1) * Double.parseDouble(text(summary, id).replace("Rs ", ""));
        return rows;
    }

    /** Fills the new address form's street and postcode (country, state and city come from the user's place). */
    private static void fillAddress(AddLocation form) {
        ViewGroup fields = (ViewGroup) form.findViewById(R.id.layout_custom);
        for (int i = 0; i < fields.getChildCount(); i++) {
            String hint = text(fields.getChildAt(i), R.id.txt_hint);
            EditText field = (EditText) fields.getChildAt(i).findViewById(R.id.ed_custom);
            if (hint.startsWith("Address Line 1"))
                field.setText("7 Lake View Road");
            else if (hint.startsWith("ZIP"))
                field.setText("560034");
        }
    }

    /**
     * The cart's billing address opens the profile; the "Place order" bar shows the cart's count and amount; "Change address" and placing the order without an address ask for one; the address added is kept in the user's profile and
     * the cash order placed is delivered there, with the cart's items and total; the order shows as placed.
     */
    @Test(timeout = 240000)
    public void checkoutAddsTheDeliveryAddressAndPlacesTheOrder() throws Exception {
        Activity host = CommerceApp.ready();
        CommerceApp.logIn(host);
        CartSummary cart = pricedCart(host);
        // The billing address control opens the user's profile.
        final View billing = cart.findViewById(R.id.billing_address);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return billing.isShown();
            }
        });
        billing.performClick();
        CommerceApp.started(MegoUserProfileSetUpNew.class);
        cart.findViewById(R.id.add_location).performClick();
        CommerceApp.started(AddLocation.class);

        // "Place order", with the cart's count and amount, while the keyboard is closed
        View bar = cart.findViewById(R.id.cart_snack_bar);
        assertTrue("the Place order bar", StartApp.whole(bar));
        assertEquals("2 ITEMS", text(bar, R.id.txt_cart_item));
        assertEquals("Rs 220.00", text(bar, R.id.txt_cart_value));
        bar.performClick();
        AddLocation form = next(AddLocation.class);
        fillAddress(form);
        form.findViewById(R.id.btn_save).performClick();
        final AddLocation saved = form;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return saved.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject stored = standIn.service(UserService.class).users.get("asha@example.com").getAsJsonArray("custom_fields").get(0).getAsJsonObject();
        Address address = new Address("ADDR1");
        address.toAddress(stored.get("value").getAsString());
        assertEquals("7 Lake View Road", address.address);
        shadowOf(cart).receiveResult(new Intent(cart, AddLocation.class), Activity.RESULT_OK, shadowOf(form).getResultIntent());

        bar.performClick();
        pay(next(PaymentOptionNew.class), "COD");
        JsonObject order = placedOrder();
        assertEquals(250.0, order.get("total").getAsDouble(), 0.001);
        JsonObject product = order.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("Espresso", product.get("title").getAsString());
        assertEquals("2", product.get("qunatity").getAsString());
        // The shipping address the cart sends: the address's city, state, country and postcode.
        assertTrue(order.get("address").getAsString(), order.get("address").getAsString().endsWith("Springfield,Karnataka,India, Springfield, 560034"));
        next(PaymentSuccessful.class);
    }

    /** An address the profile service does not save is not reported saved: the form stays open and says so. */
    @Test(timeout = 240000)
    public void addressTheServiceDoesNotSaveKeepsTheForm() throws Exception {
        Activity host = CommerceApp.ready();
        CommerceApp.logIn(host);
        // once her profile, with its email, has come
        final com.syrofen.activities.MegoUserDBase profile = new com.syrofen.activities.MegoUserDBase(host);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "asha@example.com".equals(profile.fetchCustomFeild("email").value);
            }
        });
        AddLocation form = Robolectric.buildActivity(AddLocation.class, new Intent(host, AddLocation.class)).setup().get();
        fillAddress(form);
        // Asha's account is gone from the profile service (closed on another device), so it saves nothing.
        standIn.service(UserService.class).users.remove("asha@example.com");
        form.findViewById(R.id.btn_save).performClick();
        toast("Profile not save ! Try again");
        assertTrue(!form.isFinishing());
        assertTrue(form.findViewById(R.id.btn_save).isEnabled());
    }

    /** Waits for the screen's latest message to be this one. */
    private static void toast(final String message) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return message.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * The checkout's failure paths: PayU's and Paytm's stand-ins take no payment and Braintree's stand-in declines PayPal's configuration,
     * so each way fails on the payment screen, which sends the cart back to be priced again; no order is placed.
     */
    @Test(timeout = 240000)
    public void cardAndWalletPaymentsFailWithoutAnOrder() throws Exception {
        Activity host = CommerceApp.ready();
        PaymentOptionNew payment = paymentScreen(pricedCart(host));
        // PayU's, Paytm's and PayPal's rows have no text: each shows its name, written on its picture (wider than tall)
        RecyclerView wallets = (RecyclerView) payment.findViewById(R.id.wallet_list);
        row(wallets, 0);
        List<Object> named = new ArrayList<>();
        for (int i = 0; i < wallets.getAdapter().getItemCount(); i++) {
            View row = wallets.findViewHolderForAdapterPosition(i).itemView;
            android.graphics.drawable.Drawable name = ((ImageView) row.findViewById(R.id.image)).getDrawable();
            if (name != null && name.getIntrinsicWidth() >= 2 * name.getIntrinsicHeight())
                named.add(row.findViewById(R.id.checkBox).getTag());
        }
        assertEquals("[PayU, Paytm, Paypal]", named.toString());
        pay(payment, "PayU");
        shadowOf(payment).receiveResult(CommerceApp.started(PayUBaseActivity.class), Activity.RESULT_CANCELED, null);
        toast("PayU payment failed");
        pay(payment, "Paytm");
        toast("txn_failure");
        pay(payment, "Paypal");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).contains(BraintreeService.DECLINED);
            }
        });
        assertTrue(shadowOf(payment).getResultIntent().getBooleanExtra("refreshCart", false));
        assertTrue(standIn.service(CommerceService.class).orders.isEmpty());
    }

    /** A failed payment closes the payment screen, so the cart is priced again before the next try. */
    @Test(timeout = 240000)
    public void failedPaymentReturnsToTheCart() throws Exception {
        PaymentOptionNew payment = paymentScreen(pricedCart(CommerceApp.ready()));
        pay(payment, "PayU");
        shadowOf(payment).receiveResult(CommerceApp.started(PayUBaseActivity.class), Activity.RESULT_CANCELED, null);
        toast("PayU payment failed");
        assertTrue(payment.isFinishing());
        assertTrue(shadowOf(payment).getResultIntent().getBooleanExtra("refreshCart", false));
    }

    /** After the order is placed, "track order" opens a prompt that waits for the store's approval, then the order history. */
    @Test(timeout = 240000)
    public void orderReceivedPromptWaitsForTheStoresApproval() throws Exception {
        JsonObject order = order(CommerceApp.ready());
        next(PaymentSuccessful.class).findViewById(R.id.payment_track_order).performClick();
        final OrderReceivedPromptActivity prompt = next(OrderReceivedPromptActivity.class);
        assertEquals("Hold On!", text(prompt.getWindow().getDecorView(), R.id.title));
        order.addProperty("status", "approved");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return prompt.isFinishing();
            }
        });
        assertEquals("Yay! Order received", text(prompt.getWindow().getDecorView(), R.id.title));
        next(PurchaseHistoryActivity.class);
    }

    /**
     * Coupons and coins, on the cart that the cart bar opens: the coffee deal chosen on the deals screen takes
     * 20 % off the coffees, not the croissant; tapping the offer again removes the coupon and the full price returns;
     * then 50 of the user's coins (10 coins make Rs 1) come off the total, and the cash order placed is stored at it.
     */
    @Test(timeout = 240000)
    public void couponAndCoinsComeOffTheTotal() throws Exception {
        MainActivity main = CommerceApp.start();
        NewCartSummary cart = cartWithTheCoffeeDeal(main);
        assertEquals("- Rs 90.00", ((TextView) cart.findViewById(R.id.discount)).getText().toString());
        cart.findViewById(R.id.coupon_text).performClick();
        shows(cart, R.id.totalAmount, "304");
        assertTrue(standIn.service(CommerceService.class).coupons.isEmpty());

        ((EditText) cart.findViewById(R.id.et_credit_coins)).setText("50");
        TextView apply = (TextView) cart.findViewById(R.id.apply_credit);
        assertEquals("Apply", apply.getText().toString());
        apply.performClick();
        shows(cart, R.id.totalAmount, "299");
        assertEquals("Remove", apply.getText().toString());

        // Placed in cash, the order is stored at what the cart shows to pay, and the 50 coins leave the balance (which
        // the order rule then credits with its 25 for the first order).
        final AuthService.Account account = standIn.service(AuthService.class).byMeward.get(new AuthorisedPreference(main).getMewardId());
        final int coins = account.coins, earned = account.earn.size();
        String toPay = ((TextView) cart.findViewById(R.id.totalAmount)).getText().toString();
        cart.findViewById(R.id.bottomLayout_summary).performClick();
        pay(next(PaymentOptionNew.class), "COD");
        assertEquals(toPay, "Rs " + String.format(Locale.US, "%.2f", placedOrder().get("total").getAsDouble()));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return account.earn.size() > earned;
            }
        });
        assertEquals(coins - 50 + 25, account.coins);
        // Its summary: no coupon, the coins' Rs 5 its discount, the subtotal less them, and the rows add up to the total.
        View summary = summary(main, "299");
        assertEquals("Rs 280.00", text(summary, R.id.subtotalBD));
        assertEquals("Rs 5.00", text(summary, R.id.discount));
        assertEquals("Rs 275.00", text(summary, R.id.subtotal));
        assertEquals(299, rows(summary), 0.001);
        // The coupon cart's address control, as the cart's, says what it does before an address is chosen.
        NewCartSummaryNewCoupon coupons = Robolectric.buildActivity(NewCartSummaryNewCoupon.class, new Intent(main, NewCartSummaryNewCoupon.class)).setup().get();
        assertEquals("Add", ((TextView) coupons.findViewById(R.id.confirmAddress)).getText().toString());
    }

    /** Two Espressos and a croissant in the cart that the cart bar opens, picked up, with the coffee deal chosen on the deals screen. */
    private static NewCartSummary cartWithTheCoffeeDeal(MainActivity main) throws Exception {
        addEspresso(main);
        addEspresso(main);
        add(main, "p3", "Croissant", "80");
        MegoCartController.getInstance(main).startForResult(main, "NA");
        ActivityController<NewCartSummary> opened = Robolectric.buildActivity(NewCartSummary.class, CommerceApp.started(NewCartSummary.class)).setup();
        NewCartSummary cart = opened.get();
        shows(cart, R.id.totalAmount, "304");
        // Picked up at the store (the main screen's choice), the order needs no address for a coupon.
        main.findViewById(com.example.silvi.megobasene.R.id.pickup).performClick();
        cart.findViewById(R.id.coupon_text).performClick();
        AppCouponActitivty deals = next(AppCouponActitivty.class);
        // The deal picked there keeps its code for the cart, which applies it on return.
        opened.pause();
        final RecyclerView offers = (RecyclerView) deals.findViewById(R.id.recyclerview_Offer);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return offers.getAdapter() != null;
            }
        });
        StartApp.layOut(offers);
        StartApp.click(StartApp.find(offers, "20% off coffee"));
        opened.resume();
        // 2 x 80 and the croissant's 80, taxes 12 and packing 10 (picked up); the offer row: the items' 330 less 240.
        shows(cart, R.id.totalAmount, "262");
        return cart;
    }

    /** The deal chosen on the cart, applied again after one more Espresso, is still removed by tapping the offer. */
    @Test(timeout = 240000)
    public void couponAppliedAgainAfterACartChangeIsRemovedByTheOffer() throws Exception {
        NewCartSummary cart = cartWithTheCoffeeDeal(CommerceApp.start());
        // A third Espresso: the deal is applied again, 3 x 80 and 80, taxes 16 and packing 10.
        row((RecyclerView) cart.findViewById(R.id.recyclerView), 0).findViewById(R.id.btn_plus_invoice).performClick();
        shows(cart, R.id.totalAmount, "346");
        // Tapping the offer removes it: 380, taxes 19 and packing 10.
        cart.findViewById(R.id.coupon_text).performClick();
        shows(cart, R.id.totalAmount, "409");
    }

    /** The Coupons screen's row styles, one for each store theme. */
    private static final String[] COUPON_THEMES = {"Houzz", "Illuiana", "Leo", "Maxim", "Pintrest", "Zomato", "Google",
            "Theme5Blue", "Theme6Blue", "LeoFirst", "LeoTwo", "Maxim2nd", "Maxim1st", "Trulia", "NewTheme"};

    /** A coupon as the coupon service sends it, without an end date, products or terms. */
    private static CouponData coupon(String name, String percentOff, String value) {
        CouponData coupon = new CouponData();
        coupon.couponCode = "CODE";
        coupon.couponName = name;
        coupon.percentageOff = percentOff;
        coupon.percentageValue = value;
        return coupon;
    }

    /** Each theme's coupon row once it shows the last of these coupons, having shown the ones before it as a list scrolled down reuses its rows. */
    private static Map<String, View> couponRows(CouponData... coupons) throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CouponConfig config = new CouponConfig();
        config.couponDatas = new ArrayList<>(Arrays.asList(coupons));
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        Map<String, View> rows = new LinkedHashMap<>();
        for (String theme : COUPON_THEMES) {
            RecyclerView.Adapter adapter = (RecyclerView.Adapter) Class.forName("com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptor" + theme)
                    .getConstructor(Context.class, CouponConfig.class, int.class).newInstance(screen, config, CouponUtil.ALLOW_COPY_PASTE);
            Map<Integer, RecyclerView.ViewHolder> reused = new HashMap<>();
            for (int i = 0; i < coupons.length; i++) {
                int type = adapter.getItemViewType(i);
                if (!reused.containsKey(type))
                    reused.put(type, adapter.createViewHolder(list, type));
                adapter.bindViewHolder(reused.get(type), i);
                rows.put(theme, reused.get(type).itemView);
            }
        }
        return rows;
    }

    /** The Coupons list: a coupon of a percentage alone (the service sends no flat value) shows it in every theme's row. */
    @Test(timeout = 240000)
    public void percentOnlyCouponShowsItsPercent() throws Exception {
        for (Map.Entry<String, View> row : couponRows(coupon("Tea deal", "15", null)).entrySet())
            assertTrue(row.getKey(), StartApp.texts(row.getValue()).toString().contains("15"));
    }

    /** The Coupons list: the products a coupon applies to are named as they are, a percent sign too, in every theme's row. */
    @Test(timeout = 240000)
    public void couponProductsKeepTheirPercentSign() throws Exception {
        CouponData coffee = coupon("Coffee deal", "20", "0");
        coffee.products = new ArrayList<>(Arrays.asList("100% Arabica", "Espresso"));
        for (Map.Entry<String, View> row : couponRows(coffee).entrySet())
            assertTrue(row.getKey(), text(row.getValue(), R.id.productsHeadDetail).contains("100% Arabica"));
    }

    /** The Coupons list scrolled down: a coupon without terms shows no title, limit or offers of the coupon its reused row showed before. */
    @Test(timeout = 240000)
    public void couponWithoutTermsShowsNoEarlierTerms() throws Exception {
        CouponData bakes = coupon("Rs 20 off bakes", "0", "20");
        bakes.descriptions = new CouponDescription();
        bakes.descriptions.title = "Rs 20 off any bake";
        bakes.descriptions.couponLimit = "2";
        bakes.descriptions.isApplicableWithOffer = true;
        bakes.descriptions.isApplicableWithLoyality = "1";
        for (Map.Entry<String, View> row : couponRows(bakes, bakes, coupon("Tea deal", "15", "0")).entrySet()) {
            assertEquals(row.getKey(), "", text(row.getValue(), R.id.offerText));
            for (int id : new int[] {R.id.couponLimit, R.id.isApplicableWithOffer, R.id.isApplicableWithLoyality})
                assertTrue(row.getKey(), row.getValue().findViewById(id).getVisibility() != View.VISIBLE);
        }
    }

    private static void shows(final Activity screen, final int id, final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) screen.findViewById(id)).getText().toString().contains(text);
            }
        });
    }

    /** Scrolled to as a user would, the text shows whole on the screen: laid out with a height, shown, and not empty. */
    private static void onScreen(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name, StartApp.whole(view));
        assertTrue(name, ((TextView) view).getText().length() > 0);
    }

    /**
     * The order history, as the "Order history" menu entry opens it, lists the order with its item and total, and
     * its details show the bill and mail the invoice; "My orders" (the cart's order summary) lists it too, and its row
     * opens the order's detail with the bill, its taxes at their rates and the order's progress drawn, which asks where
     * to mail the invoice, mails it and calls the store.
     */
    @Test(timeout = 240000)
    public void orderHistoryListsTheOrder() throws Exception {
        MainActivity host = CommerceApp.start();
        CommerceApp.place(host);
        // three Espressos: 300, taxes 15 and packing 10
        addEspresso(host);
        pay(paymentScreen(pricedCart(host, "325")), "COD");
        JsonObject placed = placedOrder();
        placed.addProperty("status", "delivered");
        placed.addProperty("phone", "5550100200");
        placed.addProperty("address", "7 Lake View Road, Springfield, 560034");
        PurchaseHistoryActivity.callPurchaseHistory(host, new ArrayList<LatLng>(), "Purchase History");
        PurchaseHistoryActivity history = next(PurchaseHistoryActivity.class);
        View row = row((RecyclerView) history.findViewById(R.id.purchase_list), 0);
        assertEquals("Espresso", text(row, R.id.itemName));
        assertTrue(text(row, R.id.cost).contains("325"));
        row.findViewById(R.id.orderDetails).performClick();
        com.app.deleveryman.OrderSummary details = next(com.app.deleveryman.OrderSummary.class);
        shows(details, R.id.total, "325");
        // The delivered order's invoice, mailed through the shop's "Resend Invoice" event rule.
        details.findViewById(R.id.mail).performClick();
        final List<JsonObject> mails = standIn.service(RewardsService.class).invoiceMails;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return mails.size() == 1;
            }
        });
        assertEquals(placed.get("orderid").getAsString(), mails.get(0).get("order_uid").getAsString());
        final View screen = details.getWindow().getDecorView();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return StartApp.find(screen, "Invoice is sent to your Email Id") != null;
            }
        });

        // "My orders", as the menu's "Order f" opens it.
        StartApp.clickMenu(host, "Order f");
        View order = row((RecyclerView) next(OrderSummary.class).findViewById(R.id.order_list), 0);
        assertEquals("Espresso", text(order, R.id.txt_order_id));
        assertTrue(text(order, R.id.txt_amt).contains("325"));

        // The row is the card a user taps, laid out with a height.
        assertTrue(order.findViewById(R.id.card).getHeight() > 0);
        // Its detail, as the row opens it: "Email invoice" asks the anonymous user for the address to mail it to.
        order.findViewById(R.id.card).performClick();
        OrderDetail detail = next(OrderDetail.class);
        shows(detail, R.id.orderno_txt, "#");
        assertTrue(text(detail.getWindow().getDecorView(), R.id.est_total_amount).contains("325"));
        // Drawn, not only filled: the screen's content is no longer behind its loading view, and scrolled to as a user
        // would, the order's item, totals, number, payment, date and address each show whole on the screen.
        assertEquals(View.GONE, detail.findViewById(R.id.view_cart).getVisibility());
        final RecyclerView items = (RecyclerView) detail.findViewById(R.id.product_recycler);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return items.getChildCount() > 0 && items.getChildAt(0).getHeight() > 0;
            }
        });
        for (int id : new int[]{R.id.txt_itemname_invoice, R.id.totalAmount, R.id.est_total_amount, R.id.orderno_txt,
                R.id.paymentmethod_txt, R.id.date_txt, R.id.address_txt})
            onScreen(detail.findViewById(id));
        // its taxes: CGST and SGST, each 2.5 % of the items' total
        double itemTotal = Double.parseDouble(text(detail.getWindow().getDecorView(), R.id.totalAmount).replaceAll("[^0-9.]", ""));
        for (int i = 0; i < 2; i++) {
            View tax = row((RecyclerView) detail.findViewById(R.id.tax_recycler), i);
            assertEquals((i == 0 ? "CGST" : "SGST") + "(2.5%)", text(tax, R.id.tax_name));
            assertEquals(String.format(Locale.ROOT, "Rs %.2f", itemTotal * 2.5 / 100), text(tax, R.id.tax_value));
        }
        assertNotNull(((ImageView) detail.findViewById(R.id.dot_accept)).getDrawable());
        Button invoice = (Button) detail.findViewById(R.id.btn_email_invoice);
        assertEquals("Email invoice", invoice.getText().toString());
        onScreen(invoice);
        StartApp.tap(invoice);
        StartApp.idle(500);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        EditText email = (EditText) ask.findViewById(R.id.ev_email);
        assertEquals("Email", email.getHint().toString());
        // Given one, typed into a field wide enough to read it, the invoice goes out through the order's event rule on
        // the rewards service's host.
        assertTrue(email.getWidth() - email.getTotalPaddingLeft() - email.getTotalPaddingRight()
                > email.getPaint().measureText("asha@example.com"));
        StartApp.tap(email);
        email.setText("asha@example.com");
        StartApp.tap(ask.findViewById(R.id.ll_btn_ok));
        toast("Invoice sent to your email");
        assertEquals(2, mails.size());
        // The contact section shows the order's contact number, and its call button dials it.
        View contact = detail.findViewById(R.id.ll_contact);
        assertTrue(contact.isShown());
        assertEquals("5550100200", text(contact, R.id.contactno_txt));
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.btn_contact).performClick();
        Intent call = dialled(detail);
        assertEquals("tel:5550100200", call.getDataString());
    }

    /** The call the screen started last, past the other screens it started. */
    private static Intent dialled(Activity screen) {
        Intent call = shadowOf(screen).getNextStartedActivity();
        while (call != null && !Intent.ACTION_CALL.equals(call.getAction()))
            call = shadowOf(screen).getNextStartedActivity();
        return call;
    }

    /** The cart split by kind, products and services; the products card opens the cart of products, back closes the screen. */
    @Test(timeout = 240000)
    public void cartTypeCardsOpenTheirCarts() throws Exception {
        Activity host = CommerceApp.ready();
        addEspresso(host);
        ActivityController<CartTypeContainerActivity> opened = Robolectric.buildActivity(CartTypeContainerActivity.class).setup();
        CartTypeContainerActivity types = opened.get();
        assertEquals(View.GONE, types.findViewById(R.id.card).getVisibility());
        // A service added while the screen was left shows its card on return.
        opened.pause();
        addCoffeeClub(host);
        opened.resume();
        assertTrue(types.findViewById(R.id.card).isShown());
        View products = types.findViewById(R.id.card1);
        assertTrue(products.isShown());
        products.performClick();
        Intent cart = shadowOf(types).getNextStartedActivity();
        assertEquals(CartSummary.class.getName(), cart.getComponent().getClassName());
        assertEquals("Physical", cart.getStringExtra("mode"));
        types.findViewById(R.id.back).performClick();
        assertTrue(types.isFinishing());
    }

    /** The coffee club, a service at 999, added to the cart. */
    private static void addCoffeeClub(Activity host) {
        MecomMainView club = new MecomMainView();
        club.boxId = club.product_cubeid = "p6";
        club.tittle = "Coffee club";
        club.product_type = "Digital";
        club.stock_quantity = "100";
        club.currentinappprice = "999";
        new MegoPublishCart(host).addtoCart(club, true, "INR");
    }

    /** Each kind's total counts its own items' add-ons: a Cappuccino with an extra shot, and the coffee club, a service. */
    @Test(timeout = 240000)
    public void kindTotalsCountOnlyTheirOwnAddOns() throws Exception {
        Activity host = CommerceApp.ready();
        MecomMainView cappuccino = new MecomMainView();
        cappuccino.boxId = cappuccino.product_cubeid = "p2";
        cappuccino.tittle = "Cappuccino";
        cappuccino.product_type = "Physical";
        cappuccino.stock_quantity = "40";
        cappuccino.currentinappprice = "150";
        com.syrofen.megopublish.addonnew.AddOnProducts shot = new com.syrofen.megopublish.addonnew.AddOnProducts();
        shot.cube_id = "a1";
        shot.group_name = "Add-ons";
        shot.discounted_price = "30";
        ArrayList<com.syrofen.megopublish.addonnew.AddOnProducts> addOns = new ArrayList<>();
        addOns.add(shot);
        new MegoPublishCart(host).addtoCartAddon(cappuccino, true, "INR", cappuccino, 1, addOns);
        addCoffeeClub(host);
        MegoCartController cart = MegoCartController.getInstance(host);
        assertEquals(180, cart.getTotalPriceMode("Physical"), 0.001);
        assertEquals(999, cart.getTotalPriceMode("Digital"), 0.001);
    }

    /** PayU's payment hash is the one PayU checks, over the customer's own name and email. */
    @Test(timeout = 240000)
    public void payUHashCoversTheCustomersDetails() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentParams params = new PaymentParams();
        params.setKey("KEY1");
        params.setAmount("250.0");
        params.setTxnId("T1001");
        params.setProductInfo("SampleShop Purchase");
        params.setFirstName("Asha");
        params.setEmail("asha@example.com");
        params.setUdf1("udf1l");
        params.setUdf2("udf2");
        params.setUdf3("udf3");
        params.setUdf4("udf4");
        params.setUdf5("udf5");
        new com.syrofen.megowallet.slave.payu.MegoPayController(screen).setPaymentBrick(params, "SALT1", "KEY1");
        PayUChecksum checksum = new PayUChecksum();
        checksum.setKey("KEY1");
        checksum.setSalt("SALT1");
        checksum.setTxnid("T1001");
        checksum.setAmount("250.0");
        checksum.setProductinfo("SampleShop Purchase");
        checksum.setFirstname("Asha");
        checksum.setEmail("asha@example.com");
        checksum.setUdf1("udf1l");
        checksum.setUdf2("udf2");
        checksum.setUdf3("udf3");
        checksum.setUdf4("udf4");
        checksum.setUdf5("udf5");
        Intent payU = shadowOf(screen).getNextStartedActivity();
        Parcel sent = Parcel.obtain();
        ((PaymentParams) payU.getParcelableExtra("payment_params")).writeToParcel(sent, 0);
        sent.setDataPosition(0);
        assertEquals(checksum.getHash().getResult(), sent.readBundle().getString("hash"));
    }

    /** Tracking the order, as its history row opens it, follows the store's progress: out with its rider, then delivered. */
    @Test(timeout = 240000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trackingFollowsTheOrder() throws Exception {
        Activity host = CommerceApp.ready();
        JsonObject order = order(host);
        TrackOrderActivity.callTrackOrder(host, "Order Detail", new ArrayList<LatLng>(), order.get("orderid").getAsString());
        final TrackOrderActivity track = next(TrackOrderActivity.class);
        order.addProperty("status", "picked");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((ProgressBar) track.findViewById(R.id.progress)).getSecondaryProgress() == 100;
            }
        });
        // its step, shown once its status came, reads as the delivery's
        TextView step = (TextView) track.findViewById(R.id.txtfoodprepared);
        assertTrue(step.isShown() && "Out for delivery".equals(step.getText().toString()));
        // the stages reached draw in the chosen colour
        assertEquals(0xFF5C6BC0, StartApp.drawn(track.findViewById(R.id.orderReceiveIcon)));
        assertEquals(0xFF5C6BC0, StartApp.drawn(track.findViewById(R.id.foodPrepardIcon)));
        order.addProperty("status", "delivered");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return track.findViewById(R.id.bott).getVisibility() == View.GONE
                        && ((ProgressBar) track.findViewById(R.id.progressBar2)).getSecondaryProgress() == 100;
            }
        });
        assertEquals(0xFF5C6BC0, StartApp.drawn(track.findViewById(R.id.oderPickUpIcon)));
    }

    /** Tracking closed while a status is on its way asks for no more once that status comes. */
    @Test(timeout = 240000)
    public void closedTrackingStopsAsking() throws Exception {
        Activity host = CommerceApp.ready();
        JsonObject order = order(host);
        TrackOrderActivity.callTrackOrder(host, "Order Detail", new ArrayList<LatLng>(), order.get("orderid").getAsString());
        final ActivityController<TrackOrderActivity> track = Robolectric.buildActivity(TrackOrderActivity.class, CommerceApp.started(TrackOrderActivity.class));
        final int[] asked = {0, 0};
        RequestQueue.RequestEventListener listener = new RequestQueue.RequestEventListener() {
            public void onRequestEvent(Request<?> request, int event) {
                if (!(request.getTag() instanceof OrderStatusRequest))
                    return;
                // closed as its second status (its first poll) is asked for
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && ++asked[0] == 2)
                    track.pause().stop().destroy();
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED)
                    asked[1]++;
            }
        };
        MegoAuthorizer.getVolleyRequestQueue(host).addRequestEventListener(listener);
        track.setup();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return asked[1] == 2;
            }
        });
        StartApp.idle(5000);
        MegoAuthorizer.getVolleyRequestQueue(host).removeRequestEventListener(listener);
        assertEquals(2, asked[0]);
    }

    /** An order picked up at the store (the main screen's choice) pays no delivery and tracks as one: ready for pick up with the store's call, then picked by its customer. */
    @Test(timeout = 240000)
    public void pickupOrderTracksAsAPickup() throws Exception {
        MainActivity main = CommerceApp.start();
        // Pickup, tapped on the main screen once its store's modes came.
        final View pickup = main.findViewById(com.example.silvi.megobasene.R.id.pickup);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return StartApp.whole(pickup);
            }
        });
        StartApp.tap(pickup);
        StartApp.idle(300);
        // Its cart, as the cart bar opens it: 2 x 100, taxes 10 and packing 10, and no delivery.
        addEspresso(main);
        addEspresso(main);
        MegoCartController.getInstance(main).startForResult(main, "NA");
        NewCartSummary cart = Robolectric.buildActivity(NewCartSummary.class, CommerceApp.started(NewCartSummary.class)).setup().get();
        shows(cart, R.id.totalAmount, "220");
        assertEquals("Rs 0.00", text(cart.getWindow().getDecorView(), R.id.deliveryPrice));
        cart.findViewById(R.id.bottomLayout_summary).performClick();
        pay(next(PaymentOptionNew.class), "COD");
        JsonObject order = placedOrder();
        // Its cash order's summary adds up without one.
        View summary = summary(main, "220");
        assertEquals("Rs 0.00", text(summary, R.id.deliverycharg));
        assertEquals(220, rows(summary), 0.001);
        TrackOrderActivity.callTrackOrder(main, "Order Detail", new ArrayList<LatLng>(), order.get("orderid").getAsString());
        TrackOrderActivity track = next(TrackOrderActivity.class);
        // Packed, it is ready at the store, whose call the tracker offers.
        order.addProperty("status", "packed");
        shows(track, R.id.txtfoodpreparedDescp, "Your order is ready for pick up");
        shadowOf(track.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View store = track.findViewById(R.id.layout_call);
        assertTrue("the store's call", StartApp.whole(store));
        StartApp.tap(store);
        StartApp.idle(300);
        Intent call = dialled(track);
        assertEquals("tel:" + standIn.seed("commerce").get("seller_phone").getAsString(), call.getDataString());
        // The store says its customer picked it up: at that time.
        order.addProperty("status", "picked_by_customer");
        shows(track, R.id.txtOrderpickUpDescp, "Order Picked sucessfully");
        assertEquals(order.get("date").getAsString().replace("#", " "), text(track.getWindow().getDecorView(), R.id.orderPickUpDate));
    }

    /** A row of this adapter, bound to the item at this position: made once, bound again each time it is reused. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View bound(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The cart's taxes: a row that showed the promo code, reused for a tax the service sends without its kind of value, shows that tax and no remove link. */
    @Test(timeout = 240000)
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void reusedTaxRowShowsATaxWithoutItsKind() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TaxAdapter taxes = new TaxAdapter(screen, false);
        TaxeNew promo = new TaxeNew();
        promo.taxtittle = "Promo Code Discount";
        promo.taxvaluetype = "fixed";
        promo.taxvalue = "28";
        TaxeNew service = new TaxeNew();
        service.taxtittle = "Service charge";
        service.taxvalue = "10";
        taxes.setList(new ArrayList<TaxeNew>(Arrays.asList(promo)));
        RecyclerView.ViewHolder holder = ((RecyclerView.Adapter) taxes).createViewHolder(new FrameLayout(screen), 0);
        assertEquals(View.VISIBLE, bound(taxes, holder, 0).findViewById(R.id.remove_discount).getVisibility());
        taxes.setList(new ArrayList<TaxeNew>(Arrays.asList(service)));
        View row = bound(taxes, holder, 0);
        assertEquals("Service charge", text(row, R.id.tax_name));
        assertEquals(View.GONE, row.findViewById(R.id.remove_discount).getVisibility());
    }

    /** The order detail's item count, for lines of 2 and 1, stays 3 however often its rows are shown again. */
    @Test(timeout = 240000)
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void orderDetailCountsEachItemOnce() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailAdapter items = new OrderDetailAdapter(screen);
        ArrayList<OrderDetailData> lines = new ArrayList<OrderDetailData>();
        for (String quantity : new String[]{"2", "1"}) {
            OrderDetailData line = new OrderDetailData();
            line.producttittle = "Espresso";
            line.productprice = "100";
            line.quantity = quantity;
            lines.add(line);
        }
        TextView count = new TextView(screen);
        items.setData(lines, count);
        RecyclerView.ViewHolder holder = ((RecyclerView.Adapter) items).createViewHolder(new FrameLayout(screen), 0);
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < lines.size(); i++)
                bound(items, holder, i);
        assertEquals("Total item - 3 items in total", count.getText().toString());
    }

    /** An order summary's row for a size of a product with an extra shot, shown again, lists the base product and the shot once each, at 160 + 30. */
    @Test(timeout = 240000)
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void orderSummaryVariationRowShownAgainKeepsItsPrice() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        com.app.deleveryman.rest.incoming.AddOnProducts shot = new com.app.deleveryman.rest.incoming.AddOnProducts();
        shot.title = "Extra shot";
        shot.price = 30;
        com.app.deleveryman.rest.bean.OrderItem latte = new com.app.deleveryman.rest.bean.OrderItem();
        latte.producttittle = latte.product_name_without_variation = "Latte";
        latte.quantity = "1";
        latte.actual_price = "160";
        latte.attribute_type = "product_variation";
        latte.offer_coupon_code = "";
        latte.addon_products = new ArrayList<>(Arrays.asList(shot));
        RecyclerView.Adapter rows = new com.app.deleveryman.adapter.ProductlistAdapter(screen, new ArrayList<>(Arrays.asList(latte)), "INR");
        RecyclerView.ViewHolder holder = rows.createViewHolder(new FrameLayout(screen), 0);
        for (int pass = 0; pass < 2; pass++) {
            View row = bound(rows, holder, 0);
            assertEquals(2, ((RecyclerView) row.findViewById(com.app.deleveryman.R.id.recycler)).getAdapter().getItemCount());
            assertTrue(text(row, com.app.deleveryman.R.id.itemprice).contains("190"));
        }
    }

    /** A PayU request kept for its transaction is read back. */
    @Test(timeout = 240000)
    public void payURequestIsKept() throws Exception {
        CartDBNew db = new CartDBNew(Robolectric.buildActivity(Activity.class).setup().get());
        db.insertPayUReq("{\"amount\":\"220\"}", "txn1");
        assertEquals(Arrays.asList("{\"amount\":\"220\"}"), db.fetchPayURow());
    }

    /** The order list's row that showed a cancelled order, reused for an active one, loses the cancelled grey. */
    @Test(timeout = 240000)
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void reusedCancelledOrderRowTurnsBack() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        OrderSummaryAdapter orders = new OrderSummaryAdapter(screen);
        ArrayList<OrderSummaryData> list = new ArrayList<OrderSummaryData>();
        for (String status : new String[]{"4", "1"}) {
            OrderSummaryData order = new OrderSummaryData();
            order.timeRequested = "12 Dec#10:00";
            order.delivery_status = status;
            list.add(order);
        }
        orders.updateList(list);
        RecyclerView.ViewHolder holder = ((RecyclerView.Adapter) orders).createViewHolder(new FrameLayout(screen), 0);
        bound(orders, holder, 0);
        View row = bound(orders, holder, 1).findViewById(R.id.ll_order_summary_container);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.getBackground()).getColor());
    }

    /** A delivery order's row that showed a combo with an add-on, reused for a plain item, shows no combo label and no add-ons. */
    @Test(timeout = 240000)
    public void reusedComboRowHidesItsLabel() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        com.app.deleveryman.rest.bean.OrderItem combo = new com.app.deleveryman.rest.bean.OrderItem();
        com.app.deleveryman.rest.bean.OrderItem latte = new com.app.deleveryman.rest.bean.OrderItem();
        combo.product_attribute_type = "combo";
        combo.subtitle = "Latte and muffin";
        combo.offer_coupon_code = latte.offer_coupon_code = "";
        combo.addon_products = new ArrayList<>(Arrays.asList(new com.app.deleveryman.rest.incoming.AddOnProducts()));
        RecyclerView.Adapter rows = new com.app.deleveryman.adapter.ProductlistAdapter(screen, new ArrayList<>(Arrays.asList(combo, latte)), "INR");
        RecyclerView.ViewHolder holder = rows.createViewHolder(new FrameLayout(screen), 0);
        assertEquals(View.VISIBLE, bound(rows, holder, 0).findViewById(com.app.deleveryman.R.id.combo_txt).getVisibility());
        assertEquals(View.GONE, bound(rows, holder, 1).findViewById(com.app.deleveryman.R.id.combo_txt).getVisibility());
        assertEquals(null, ((RecyclerView) holder.itemView.findViewById(com.app.deleveryman.R.id.recycler)).getAdapter());
    }
}
