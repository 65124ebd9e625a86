/*
 * Acts as the cart and checkout entry point: one process-wide instance from getInstance owns the
 * local CartDBNew, the CartPrefrence store and a weak reference to the application context.
 * Construction resets payment preferences, registers a user-change listener that empties the cart
 * table and refetches it from the server, and starts WebIntentService. Data accessors open the
 * database lazily and then delegate to it, while server sync builds a fresh ServiceHandler for
 * most calls. Launch methods check connectivity, write the item type and mode into CartPrefrence,
 * then start the cart, coupon, order or address screens.
 */
package com.syrofen.megowallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.app.deleveryman.PurchaseHistoryActivity;
import com.google.android.gms.maps.model.LatLng;
import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IUpdateChange;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megowallet.slave.WebIntentService;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.MenuAppCartSummary;
import com.syrofen.megowallet.slave.activity.NewCartSummary;
import com.syrofen.megowallet.slave.activity.OrderSummary;
import com.syrofen.megowallet.slave.activity.cartaddress.AddressDetailNew;
import com.syrofen.megowallet.slave.activity.coupon.CouponActivity;
import com.syrofen.megowallet.slave.cart_database.CartDBNew;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.CouponPreference;
import com.syrofen.megowallet.slave.utillity.CouponUtil;
import com.syrofen.megowallet.slave.utillity.ItemBoxIdCount;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.megowallet.slave.utillity.WalletConstant;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MegoCartController {
    /**
     * Shared instance set only by getInstance; userChanged, onLaunchOfApp, clearTable, both
     * updateDataToServer methods and the booking estimates hand this static field to
     * ServiceHandler rather than this.
     */
    private static MegoCartController cartController = null;
    /**
     * Created lazily by initDB or initDBForBooking; the accessors check it for null first, so any
     * of them may be the first to open the database.
     */
    private CartDBNew db;
    /**
     * When built through getInstance this wraps the application context, so no Activity is held
     * here.
     */
    private WeakReference<Context> ctx;
    /**
     * Item count snapshot taken by openCart and callMeCartBooking at launch time; it is not
     * refreshed when rows change afterwards.
     */
    protected int totalItem = 0;
    /**
     * Replaced by each booking estimate call and returned by getCallBackInstance.
     */
    MegoCartCallback.OnBookingCallBack mOnBookingCallBack;
    private CartPrefrence cartPrefrence;
    /**
     * Static, so every instance sees the same value; defaults to "staging" until setEnvironment is
     * called.
     */
    private static String environment = "staging";

    /**
     * openCart sets this to null before launching, so a callback must be set after that launch for
     * getBookingDoneInstance to return it.
     */
    private MegoCartCallback.OnBookingDone onBookingDone;
    NumberFormat decimalFormat;

    AuthorisedPreference authorisedPreference;
    Double totalEstimatePrice;
    /**
     * Set by the two booking estimate methods and read again inside their success callbacks to
     * request taxation; most other methods build a local ServiceHandler instead.
     */
    private ServiceHandler handler;



    public void setmOnBookingCallBack(MegoCartCallback.OnBookingCallBack mOnBookingCallBack) {
        this.mOnBookingCallBack = mOnBookingCallBack;
    }

    /**
     * Order matters: cartPrefrence must exist before cartAuthWork, because refreshPref writes
     * theme and reset values into it. The pending-payment service is started on every
     * construction, which through getInstance happens once per process.
     */
    public MegoCartController(Context mContext) {
        System.out.println("inside MegoCartController constuctor");
        ctx = new WeakReference<Context>(mContext);
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        initDB();
        cartAuthWork(ctx.get());
        updatePendingPayments();
    }


    /**
     * Later calls ignore their argument and return the first instance; only the application
     * context of the first caller's context is kept.
     */
    public static MegoCartController getInstance(Context mContext) {
        if (cartController == null) {
            cartController = new MegoCartController(mContext.getApplicationContext());
        }
        return cartController;
    }

    /**
     * Unlike the other sync calls, this ServiceHandler gets the caller's context and this
     * instance, and asks for the initial cart through getCartRequestInit.
     */
    public void initCart(Context mContext) {
        ServiceHandler handler = new ServiceHandler(mContext, this);
        handler.getCartRequestInit();
    }

    public void setOnBookingDone(MegoCartCallback.OnBookingDone onBookingDone) {
        this.onBookingDone = onBookingDone;
    }

    public MegoCartCallback.OnBookingDone getBookingDoneInstance() {
        return this.onBookingDone;
    }

    /**
     * Resets preferences, then registers with AuthMewardUpdater so a user switch empties the local
     * cart and reloads it; each construction adds one more registration.
     */
    private void cartAuthWork(Context mContext) {


        initCartResource();

        AuthMewardUpdater.getInstance().register(new IUpdateChange() {

            @Override
            public void onUserChange(String preUser, String newUser) {
                System.out.println("=====GP====MegoCartController.onUserChange=" + preUser + "==" + newUser + "====");
                userChanged(preUser, newUser);
            }
        });

    }




    /**
     * Opens the database if needed, then returns the rows CartDBNew holds for the given mode, such
     * as the "Physical" mode the launchers store.
     */
    public ArrayList<CartItem> getWholeCartItemsMode(String mode) {
        if (db == null) {
            initDB();
        }
        return db.fetchWholeCartByMode(mode);
    }

    /**
     * RequiresApi only makes lint flag callers below Jelly Bean; the count itself comes from
     * fetchTotalItemCount for that mode.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public int getTotalCartItemMode(String mode) {
        if (db == null) {
            initDB();
        }
        return db.fetchTotalItemCount(mode);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public float getTotalPriceMode(String mode) {
        if (db == null) {
            initDB();
        }
        return db.getTotalPriceMode(mode);
    }


    /**
     * Only the local cart table is emptied, since the source "onUserChange" skips the icon table
     * and server push in clearTable; the cart is then fetched again from the server.
     */
    private void userChanged(String preUser, String newUser) {

        clearTable("onUserChange");
        ServiceHandler handler = new ServiceHandler(ctx.get(), cartController);
        handler.getCartRequest();
    }


    /**
     * Fetches the server cart without clearing the local table first, unlike userChanged.
     */
    public void onLaunchOfApp() {
        ServiceHandler handler = new ServiceHandler(ctx.get(), cartController);
        handler.getCartRequest();
    }


    private void initDB() {
        if (db == null) {
            db = new CartDBNew(ctx.get().getApplicationContext());
        }
    }

    /**
     * Same guarded creation as initDB, but protected so package or subclass code can open the
     * database.
     */
    protected void initDBForBooking() {
        if (db == null) {
            db = new CartDBNew(ctx.get().getApplicationContext());
        }
    }

    /**
     * The item type becomes CART_ITEMS even when offline; only the launch depends on connectivity.
     * The cast needs an Activity context, otherwise ClassCastException is thrown.
     */
    public void callMeCarMode(Context mContext) {
        cartPrefrence.setItemType("CART_ITEMS");
        if (MeCartUtill.isOnline(mContext)) {
            cartPrefrence.setItemModeType("Physical");
            Intent intent = new Intent(mContext, CartSummary.class);
            intent.putExtra("mode", "Physical");
            ((Activity) mContext).startActivityForResult(intent, WalletConstant.WALLET_REQUEST_CODE);
        } else {
            Toast.makeText(mContext, "There is no internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any exception from opening or clearing the database is swallowed, so callers cannot tell
     * whether rows were removed.
     */
    public void clearTable(String source) {
        try {
            if (db == null) {
                initDB();
            }
            db.clear_CART_TABLE();
        } catch (Exception e) {

        }
        // Only the source "home_publish", in any case, also clears the icon table and sends an
        // empty list to the server; a null source throws NullPointerException here, after the
        // table has already been cleared.
        if (source.equalsIgnoreCase("home_publish")) {
            clearIconTable();
            ServiceHandler serviceHandler = new ServiceHandler(ctx.get(), cartController);
            serviceHandler.updateserverEmptyList();
        }
    }

    public void clearIconTable() {
        try {
            if (db == null) {
                initDB();
            }
            db.clear_CART_ICON_TABLE();
        } catch (Exception e) {

        }
    }


    /**
     * Removes rows whose cube id matches; failures are swallowed as in clearTable.
     */
    public void deleteUnavailableItem(String id) {
        try {
            if (db == null) {
                initDB();
            }
            db.deleteItemOfCubeid(id);
        } catch (Exception e) {

        }
    }


    /**
     * Returns "NA" when the lookup throws; otherwise whatever fetchItemUrl returns, null included,
     * is passed through.
     */
    public String getItemUrl(String id)
    {
        try {
            if (db == null) {
                initDB();
            }
            return db.fetchItemUrl(id);
        } catch (Exception e) {

        }
        return "NA";
    }

    /**
     * Writes both the item row and its URL row, but only when MeCartUtill.isNotNull accepts
     * storeid; otherwise the call stores nothing and reports nothing.
     */
    public void setItemQuantity(CartItem items) {
        System.out.println("<<receive cube id from publish inside setItemQuantity=" + items.cube_id + " custom=" + items.quantity);
        System.out.println("recive store id" + items.storeid+"=="+"mode="+items.mode+"==quantity left=="+items.quantityLeft);
        if (db == null) {
            initDB();
        }
        if (MeCartUtill.isNotNull(items.storeid)) {
            db.insertItemValues(items);
            db.insertItemUrl(items);
        }
    }


    /**
     * Pushes the local cart through updateCartRequestFromPublish with no finish step and no
     * listener, so the caller learns nothing about the result.
     */
    public void updateCart() {
        if (db == null) {
            initDB();
        }
        updateDataToServerFromPublish("3", false, null);
    }


    protected void insertItemInDB(CartItem items) {
        System.out.println("Tovan MegoCartController.insertItemInDB items= " + items);

        if (db == null) {
            initDB();
        }
        // Unlike setItemQuantity, this writes the item row without the storeid check and writes no
        // URL row.
        db.insertItemValues(items);
    }


    public ArrayList<CartItem> getWholeCartItems() {
        if (db == null) {
            initDB();
        }
        return db.fetchWholeCart();
    }

    public int getTotalCartItem() {
        if (db == null) {
            initDB();
        }
        return db.fetchTotalItemCount();
    }

    /**
     * Sum computed by CartDBNew from the stored rows, unlike getTotalPriceCart, which reads a
     * stored total.
     */
    public float getTotalPrice() {
        if (db == null) {
            initDB();
        }
        return db.getTotalPrice();
    }

    /**
     * Returns 0 when isNotNull rejects the stored total; a stored "249.50" gives 249.5f, while any
     * non-numeric text makes parseFloat throw NumberFormatException.
     */
    public float getTotalPriceCart() {
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        if (MeCartUtill.isNotNull(cartPrefrence.getTotalCartAmount())) {
            return Float.parseFloat(cartPrefrence.getTotalCartAmount());
        } else {
            return 0;
        }
    }

    public String fetchNonDeliverableItems(String id) {
        if (db == null) {
            initDB();
        }
        return db.fetchNonDeliverableItems(id);
    }

    public String fetchOutOfStockItems() {
        if (db == null) {
            initDB();
        }
        return db.checkOutOfStock();
    }


    /**
     * Quantity for one cube id exactly as reported by getCartItemQuantity in CartDBNew.
     */
    public int getCartItemQuantity(String cubeId) {
        if (db == null) {
            initDB();
        }
        return db.getCartItemQuantity(cubeId);
    }

    /**
     * Returns one ItemBoxIdCount per grouping CartDBNew builds for the given custom value.
     */
    public ArrayList<ItemBoxIdCount> getCartItemsQuantity(String custom) {
        if (db == null) {
            initDB();
        }
        return db.getCartItemQuantityForCustom(custom);
    }

    public void updateItemPrice(CartItem items) {
        if (db == null) {
            initDB();
        }
        db.updateItemPrice(items);
    }

    public CartItem fetchItem(String id) {
        if (db == null) {
            initDB();
        }
        return db.fetchItem(id);
    }


    /**
     * Builds the product list for coupon checks from the current cart rows through
     * preareCouponList.
     */
    public ArrayList<Products> getProductListCoupoun() {
        if (db == null) {
            initDB();
        }
        return db.preareCouponList();
    }


    public void updateRow(CartItem items) {
        if (db == null) {
            initDB();
        }
        db.updateRows(items);
    }

    /**
     * Stores the transaction id against the order id in the cart database.
     */
    public void insertPayURow(String transacId, String order_id) {
        if (db == null) {
            initDB();
        }
        db.insertPayUReq(transacId, order_id);
    }

    /**
     * Same shape as the publish variant below; the two differ only in the ServiceHandler request
     * they call.
     */
    private void updateDataToServer(String sourceCall, boolean isFinishCallNeed, MegoCartCallback.StatusListener statusListener) {
        ServiceHandler serviceHandler = new ServiceHandler(ctx.get(), cartController);
        serviceHandler.updateCartRequest(isFinishCallNeed, statusListener);
    }


    private void updateDataToServerFromPublish(String sourceCall, boolean isFinishCallNeed, MegoCartCallback.StatusListener statusListener) {
        ServiceHandler serviceHandler = new ServiceHandler(ctx.get(), cartController);
        serviceHandler.updateCartRequestFromPublish(isFinishCallNeed, statusListener);
    }


    /**
     * Fills all eleven address fields with the "NA" placeholder.
     */
    public void setTestAddress() {
        setDefaultAddress("NA", "NA", "NA",
                "NA", "NA", "NA", "NA",
                "NA", "NA", "NA", "NA");


    }

    /**
     * Parameters map by position: cB to BAddress, sCp to SCustPhNo, sCn to SCustName, cBP to
     * BPinCode, cBC to BCity, cBS to BState, cSP to SPinCode, cSA to SAddress, cSC to SCity, cSS
     * to SState, country to Country. Values are stored as given, null included.
     */
    public void setDefaultAddress(String cB, String sCp, String sCn, String cBP, String cBC, String cBS, String cSP, String cSA, String cSC, String cSS, String country) {
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        cartPrefrence.setBAddress(cB);
        cartPrefrence.setSCustPhNo(sCp);
        cartPrefrence.setSCustName(sCn);
        cartPrefrence.setBPinCode(cBP);
        cartPrefrence.setBCity(cBC);
        cartPrefrence.setBState(cBS);
        cartPrefrence.setSPinCode(cSP);
        cartPrefrence.setSAddress(cSA);
        cartPrefrence.setSCity(cSC);
        cartPrefrence.setCountry(country);
        cartPrefrence.setSState(cSS);
    }

    public void setCustomPageTitle(String title) {
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        cartPrefrence.setPaymentPageTitle(title);
    }


    /**
     * Theme colour is copied only when isNotNull accepts it, so a blank colour keeps the previous
     * one; theme id is always copied.
     */
    private void refreshPref() {
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        if (authorisedPreference == null) {
            authorisedPreference = new AuthorisedPreference(ctx.get());
        }
        if (MeCartUtill.isNotNull(authorisedPreference.getThemeColor())) {
            cartPrefrence.setThemeColor(authorisedPreference.getThemeColor());
        }
        cartPrefrence.setThemeId(authorisedPreference.getThemeId());
        // Eight payment and order fields go back to "NA", DeliveryStoreId among them, so a store
        // id saved by setFields is cleared whenever a launcher or the constructor runs
        // initCartResource.
        cartPrefrence.setGateWayType("NA");
        cartPrefrence.setPromoCode("NA");
        cartPrefrence.setRedeemCoin("NA");
        cartPrefrence.setDeliveryStoreId("NA");
        cartPrefrence.setPaUTransID("NA","MegoCartController");
        cartPrefrence.setClientOrderId("NA");
        cartPrefrence.setPaymentType("NA");
        cartPrefrence.setBookingUpdateResponse("NA");
    }


        private void emptyBooking(){

            // Sends a booking update with a null list and ignores both outcomes.
            ServiceHandler serviceHandler = new ServiceHandler(ctx.get(), MegoCartController.this);
            serviceHandler.updateBookingCartRequestNew(new MegoCartCallback.StatusListenerBooking() {
                @Override
                public void onSucess(double totalPrice, CartItem items) {

                }

                @Override
                public void onFailure(String error) {

                }
            }, null);
        }


    /**
     * Lighter reset used by the booking estimates: same theme copy, but only gateway, promo code
     * and redeem coin become "NA", so delivery store id, transaction id, order id, payment type
     * and booking response keep their values.
     */
    private void refreshPref11() {
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        if (authorisedPreference == null) {
            authorisedPreference = new AuthorisedPreference(ctx.get());
        }
        if (MeCartUtill.isNotNull(authorisedPreference.getThemeColor())) {
            cartPrefrence.setThemeColor(authorisedPreference.getThemeColor());
        }
        cartPrefrence.setThemeId(authorisedPreference.getThemeId());
        cartPrefrence.setGateWayType("NA");
        cartPrefrence.setPromoCode("NA");
        cartPrefrence.setRedeemCoin("NA");

    }


    /**
     * Single entry for the preference reset, used on construction and before each screen launch
     * that calls it.
     */
    private void initCartResource() {
        refreshPref();

    }


    /**
     * Clears onBookingDone, resets preferences and snapshots totalItem before the launch.
     */
    private void openCart(Context mContext) {
        onBookingDone = null;
        initCartResource();

        System.out.println("call open cart other than publish");
        cartPrefrence.setRefreshStatus("opencart controller", false);
        totalItem = getTotalCartItem();
        System.out.println("call open cart other than publish fetch item=" + totalItem);

        // Menu apps get MenuAppCartSummary; every other app gets NewCartSummary.
        Class aClass = cartPrefrence.isMenuApp()
                ? MenuAppCartSummary.class
                : NewCartSummary.class;

        String itemModeType;
        // Reuses the stored mode, falling back to "Physical", and writes it back so the screen's
        // extra and the preferences agree.
        if (MeCartUtill.isNotNull(cartPrefrence.getItemModeType())) {
            itemModeType = cartPrefrence.getItemModeType();
        } else {
            itemModeType = "Physical";
        }
        cartPrefrence.setItemModeType(itemModeType);
        Intent intent = new Intent(mContext, aClass);
        // CLEAR_TOP with SINGLE_TOP brings an existing cart screen forward and finishes screens
        // above it instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mode", itemModeType);
        ((Activity) mContext).startActivityForResult(intent, WalletConstant.WALLET_REQUEST_CODE);

        // Has to run right after the start call so the slide-up animation applies to this launch.
        if (cartPrefrence.getThemeId() == 6) { // check for Swipe up Theme
            ((Activity) mContext).overridePendingTransition(R.anim.slide_up, 0);
        }

    }


    /**
     * Flow: light reset, store booking time and date, mark the type BOOKING_ITEMS, send the list
     * through updateBookingCartRequest, then request taxation on success. If either request fails,
     * onDone(false, error) is called.
     */
    public void setBookingListForEstimateAmount(ArrayList<CartItemBooking> bookingCartLists, String bookingTime, String bookingDate, final MegoCartCallback.OnBookingCallBack onBookingCallBack) {
        refreshPref11();
        cartPrefrence.setBookingTime(bookingTime);
        cartPrefrence.setBookingDate(bookingDate);
        mOnBookingCallBack = onBookingCallBack;
        System.out.println("<<mn inside setBookingListForEstimateAmount");
        cartPrefrence.setItemType("BOOKING_ITEMS");
        handler = new ServiceHandler(ctx.get(), cartController);
        handler.updateBookingCartRequest(new MegoCartCallback.StatusListener() {
            @Override
            public void onSucess(double totalprice) {
                // The total from the cart update is only logged; the taxation total below is what
                // gets stored and reported.
                System.out.println("<<mn inside handleCartResponse.onSucess(MegoCartController) totalPrice by updatecart" + totalprice);
                System.out.println("<<mn inside updateBookingCartRequest on success of update cart req= " + totalprice);
                // The handler field is read as it stands when this response arrives, not the
                // instance captured at the call.
                handler.hitForTexation(new MegoCartCallback.StatusListener() {
                    @Override
                    public void onSucess(double totalPrice) {
                        System.out.println("<<mn inside updateBookingCartRequest on success of taxation  req=" + totalPrice);
                        // A taxation total of 118.0 is stored as "118.0", then formatted by
                        // MeCartUtill.setValue with the default-locale NumberFormat before being
                        // passed to onDone(true, ...).
                        cartPrefrence.setTotalPayU(String.valueOf(totalPrice));
                        onBookingCallBack.onDone(true, MeCartUtill.setValue(cartPrefrence, DecimalFormat.getNumberInstance(), Double.valueOf(totalPrice).toString()));
                    }

                    @Override
                    public void onFailure(String error) {
                        onBookingCallBack.onDone(false, error);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                System.out.println("<<mn inside handleCartResponse.onPaytmFailure(MegoCartController) of update cart" + error);
                onBookingCallBack.onDone(false, error);
            }



        },bookingCartLists);
    }



    /**
     * Same chain as setBookingListForEstimateAmount; the only extra step is storing email in
     * preferences before the request.
     */
    public void setBookingListForEstimateAmountPublish(ArrayList<CartItemBooking> bookingCartLists,String email, String bookingTime, String bookingDate, final MegoCartCallback.OnBookingCallBack onBookingCallBack) {
        refreshPref11();
        cartPrefrence.setBookingTime(bookingTime);
        cartPrefrence.setBookingDate(bookingDate);
        cartPrefrence.setEmail(email);

        System.out.println("MeCartUtill.makePayment_YTM email 14="+cartPrefrence.getEmail());
        mOnBookingCallBack = onBookingCallBack;
        System.out.println("<<mn inside setBookingListForEstimateAmount");
        cartPrefrence.setItemType("BOOKING_ITEMS");
        handler = new ServiceHandler(ctx.get(), cartController);
        handler.updateBookingCartRequest(new MegoCartCallback.StatusListener() {
            @Override
            public void onSucess(double totalprice) {
                System.out.println("<<mn inside handleCartResponse.onSucess(MegoCartController) totalPrice by updatecart" + totalprice);
                System.out.println("<<mn inside updateBookingCartRequest on success of update cart req=" + totalprice);
                handler.hitForTexation(new MegoCartCallback.StatusListener() {
                    @Override
                    public void onSucess(double totalPrice) {
                        System.out.println("<<mn inside updateBookingCartRequest on success of taxation  req= " + totalPrice);
                        cartPrefrence.setTotalPayU(String.valueOf(totalPrice));
                        onBookingCallBack.onDone(true, MeCartUtill.setValue(cartPrefrence, DecimalFormat.getNumberInstance(), Double.valueOf(totalPrice).toString()));
                    }

                    @Override
                    public void onFailure(String error) {
                        onBookingCallBack.onDone(false, error);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                System.out.println("<<mn inside handleCartResponse.onPaytmFailure(MegoCartController) of update cart" + error);
                onBookingCallBack.onDone(false, error);
            }


        },bookingCartLists);

    }


    /**
     * The catalogue's form, with the customer's phone after the email; the phone is not stored.
     */
    public void setBookingListForEstimateAmountPublish(ArrayList<CartItemBooking> bookingCartLists, String email, String phone, String bookingTime, String bookingDate, MegoCartCallback.OnBookingCallBack onBookingCallBack) {
        setBookingListForEstimateAmountPublish(bookingCartLists, email, bookingTime, bookingDate, onBookingCallBack);
    }

    /**
     * Marks the cart as holding a booking, or (false, after a failed estimate) ordinary items again.
     */
    public void setBookingList1(boolean isBooking) {
        cartPrefrence.setItemType(isBooking ? "BOOKING_ITEMS" : "CART_ITEMS");
    }

    /**
     * Registers with the HandleBooking registry, not mOnBookingCallBack, so getCallBackInstance
     * does not return this callback.
     */
    public void getBookingStatus(MegoCartCallback.OnBookingCallBack onBookingCallBack) {
        MegoCartCallback.HandleBooking.getInstance().register(onBookingCallBack);
    }

    public MegoCartCallback.OnBookingCallBack getCallBackInstance() {
        return this.mOnBookingCallBack;
    }

    /**
     * Always reports failure with the given text to whichever callback HandleBooking holds, and
     * does nothing when none is registered.
     */
    private void sendBookingCallback(String result) {
        MegoCartCallback.OnBookingCallBack onBookingCallBack = MegoCartCallback.HandleBooking.getBookingCallBack();
        if (onBookingCallBack != null) {
            onBookingCallBack.onDone(false, result);
        }
    }


    /**
     * resultType 251 opens coupons without waiting for a result. With 250, an Activity context
     * gets the result back, while any other context falls back to a plain start.
     * Any other resultType opens nothing.
     */
    public void callCoupons(Context mContext, String cid, String cname, int resultType) {
        // Connectivity is checked first; the offline toast reads no_internet through the stored
        // context rather than mContext.
        if (MeCartUtill.isOnline(mContext)) {
            Intent intent = new Intent(mContext, CouponActivity.class);
            intent.putExtra("resultType", resultType);
            if (resultType == CouponUtil.ALLOW_COPY_PASTE) {
                mContext.startActivity(intent);
                System.out.println("<<value of apply coupon ALLOW_COPY_PASTE ="); }

            else if (resultType == CouponUtil.FINISH_AND_GET_RESULT) {
                System.out.println("<<value of apply coupon FINISH_AND_GET_RESULT =");
                if (mContext instanceof Activity) {
                    System.out.println("<<value of apply coupon if ="); ((Activity) mContext).startActivityForResult(intent, WalletConstant.COUPON_REQ_CODE); }
                else {
                    System.out.println("<<value of apply coupon else ="); mContext.startActivity(intent); }
            }
            } else {
            Toast.makeText(mContext, ctx.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void callMeCart1(Context mContext) {
        // Only a stored type equal to BOOKING_ITEMS, ignoring case, keeps booking mode; anything
        // else, including BOOKING_ITEMS_NEW or blank, is reset to CART_ITEMS. The type is written
        // even when offline.
        if (MeCartUtill.isNotNull(cartPrefrence.getItemType()) && cartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            System.out.println("inside booking part");
            cartPrefrence.setItemType("BOOKING_ITEMS");
            if (MeCartUtill.isOnline(mContext)) {
                openCart(mContext);
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            System.out.println("inside cart part");
            cartPrefrence.setItemType("CART_ITEMS");

            if (MeCartUtill.isOnline(mContext)) {
                openCart(mContext);
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Instance setter for a static field, so the new value applies to every instance.
     */
    public void setEnvironment(String status) {
        MegoCartController.environment = status;
    }


    public String getEnvironment() {
        return environment;
    }


    /**
     * This method is used to call CartSummary activity
     */
    @Deprecated
    public void callMeCartBooking(Context mContext) {
        // The type changes before the connectivity check, so an offline call still leaves
        // BOOKING_ITEMS_NEW stored.
        cartPrefrence.setItemType("BOOKING_ITEMS_NEW");
        if (MeCartUtill.isOnline(mContext)) {
            initCartResource();
            System.out.println("call open cart other than publish");
            cartPrefrence.setRefreshStatus("opencart controller", false);
            totalItem = getTotalCartItem();
            cartPrefrence.setItemModeType("Physical");
            Intent intent = new Intent(mContext, CartSummary.class);
            intent.putExtra("mode", "Physical");
            ((Activity) mContext).startActivityForResult(intent, WalletConstant.WALLET_REQUEST_CODE);
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method is used to call CartSummary activity
     * Here data is by Publish
     *
     * @param cartItem : object of CartItem set by publish
     */
    public void callMeCartBookingNew(Context mContext, CartItem cartItem) {
        cartPrefrence.setItemType("BOOKING_ITEMS_NEW");

        if (MeCartUtill.isOnline(mContext)) {
            initCartResource();
            System.out.println("call open cart other than publish");
            cartPrefrence.setRefreshStatus("opencart controller", false);
            // The row is stored only if storeid passes isNotNull, yet the intent carries the item
            // either way.
            setItemQuantity(cartItem);
            cartPrefrence.setItemModeType("Physical");

            Intent intent = new Intent(mContext, CartSummary.class);
            intent.putExtra("mode", "Physical");
            // putExtra with a CartItem compiles only because CartItem is Serializable or
            // Parcelable, so it travels to CartSummary by value.
            intent.putExtra("bookingCartItems", cartItem);

            ((Activity) mContext).startActivityForResult(intent, WalletConstant.WALLET_REQUEST_CODE);
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * All seven values are stored without checks, null included.
     */
    public void saveInitialAddress(String colony, String floor, String landmark, String state, String city, String country, String pincode) {
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        cartPrefrence.setInitialLandmark(landmark);
        cartPrefrence.setInitialColony(colony);
        cartPrefrence.setInitialFloor(floor);
        cartPrefrence.setInitialCity(city);
        cartPrefrence.setInitialCountry(country);
        cartPrefrence.setInitialState(state);
        cartPrefrence.setInitialPincode(pincode);
    }


    /**
     * Coordinates are kept as strings exactly as passed.
     */
    public void saveInitialLatLng(String latitdude, String longitude) {
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        cartPrefrence.setInitialLatitude(latitdude);
        cartPrefrence.setInitialLongitude(longitude);
    }

    /**
     * The item type becomes CART_ITEMS even when offline; only opening the cart needs
     * connectivity.
     */
    public void callMeCart(Context mContext) {
        cartPrefrence.setItemType("CART_ITEMS");
        if (MeCartUtill.isOnline(mContext)) {
            openCart(mContext);
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Behaves like callMeCart; the offline toast uses the stored application context.
     */
    public void startForResult(Context mContext, String mode) {
        cartPrefrence.setItemType("CART_ITEMS");
        if (MeCartUtill.isOnline(mContext)) {
            openCart(mContext);
        } else {
            Toast.makeText(ctx.get(), ctx.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void getSuccessResult() {

    }


    /**
     * The stored context is the application context, and starting an Activity outside an Activity
     * requires FLAG_ACTIVITY_NEW_TASK.
     */
    public void startOrderSummary() {
        if (MeCartUtill.isOnline(ctx.get())) {
            initCartResource();
            Intent intent = new Intent(ctx.get(), OrderSummary.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.get().startActivity(intent);
        } else {
            Toast.makeText(ctx.get(), ctx.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Connectivity is checked on the stored context, while the history screen is started from the
     * caller's context.
     */
    public void startOrderTracking(Context context) {
        if (MeCartUtill.isOnline(ctx.get())) {
            ArrayList<LatLng> listpoint = new ArrayList<>();
            // Store point first, then shipping point; each parse is tried on its own, so a missing
            // or non-numeric coordinate drops just that point. If only the store fails, the
            // shipping point becomes the first entry, and the list can end up empty.
            try {
                listpoint.add(new LatLng(Double.parseDouble(cartPrefrence.getStoreLat()), Double.parseDouble(cartPrefrence.getStoreLng())));
                System.out.println("MegoCartController.startOrderTracking first" + cartPrefrence.getStoreLat() + "\t\t" + cartPrefrence.getStoreLng());
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("MegoCartController.startOrderTracking >>>" + e);

            }

            try {

                listpoint.add(new LatLng(Double.parseDouble(cartPrefrence.getShippingLat()), Double.parseDouble(cartPrefrence.getShippingLng())));

                System.out.println("MegoCartController.startOrderTracking second" + cartPrefrence.getShippingLat() + "\t\t" + cartPrefrence.getShippingLng());
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("MegoCartController.startOrderTracking " + e);
            }


            System.out.println("MegoCartController.startOrderTracking " + listpoint.size());


            PurchaseHistoryActivity.callPurchaseHistory(context, listpoint, "Purchase History");

        } else {
            Toast.makeText(ctx.get(), ctx.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    public void startAddressDetail() {
        if (MeCartUtill.isOnline(ctx.get())) {
            initCartResource();
            Intent intent = new Intent(ctx.get(), AddressDetailNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.get().startActivity(intent);
        } else {
            Toast.makeText(ctx.get(), ctx.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Stores only the store id, when isNotNull accepts it; unlike setFields it leaves
     * DeliveryStoreId alone.
     */
    @Deprecated
    public void setCurrencyFields(String type, String sym, String storeID, String customerCareNo) {
        if (MeCartUtill.isNotNull(storeID)) {
            cartPrefrence.setStoreId(storeID);

        }
    }

    public void setFields(String type, String sym, String storeID, String customerCareNo,boolean symStatus,String decimalPrecission) {


        System.out.println("=====GP==MegoCartController.setCurrencyFields========currencyType= " + type + " ==symbol=" + sym+":==storeId:=== "+storeID+":==customerCareNo:=== "+customerCareNo+":==symbolStatus:=== "+symStatus+":==decimalPrecission:=== "+decimalPrecission);
        // Guards the preference store because this may run before anything else has touched it.
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        if (MeCartUtill.isNotNull(type)) {
            cartPrefrence.setCurrencyType(type);
        }

        System.out.println("<<lu before convert currency symbol=" + sym);
        System.out.println("<<lu after convert currency symbol=" + MeCartUtill.getCurrencySymbol(sym));
        String symbol = MeCartUtill.getCurrencySymbol(sym);
        // Three cases: with no stored symbol the new one is stored; a different one, ignoring
        // case, is stored and empties the cart table under "onCurrencySymbolChange", which leaves
        // icons and the server alone; an equal one is simply rewritten. A null stored symbol
        // throws NullPointerException at the comparison.
        if (MeCartUtill.isNotNull(symbol)) {
            if (cartPrefrence.getCurrencySymbol().equalsIgnoreCase("")) {
                cartPrefrence.setCurrencySymbol(symbol);
                System.out.println("<<lu value of currency symbol when pre blank=" + cartPrefrence.getCurrencySymbol());
            } else if (!cartPrefrence.getCurrencySymbol().equalsIgnoreCase(symbol)) {
                cartPrefrence.setCurrencySymbol(symbol);
                clearTable("onCurrencySymbolChange");
                System.out.println("<<lu value of currency symbol when pre diff then base = " + cartPrefrence.getCurrencySymbol());
            } else {
                cartPrefrence.setCurrencySymbol(symbol);
                System.out.println("<<lu value of currency symbol when pre value not blank and diff = " + cartPrefrence.getCurrencySymbol());
            }
        }
        // The id goes to both StoreId and DeliveryStoreId; refreshPref later resets
        // DeliveryStoreId to "NA".
        if (MeCartUtill.isNotNull(storeID)) {
            cartPrefrence.setStoreId(storeID);
            cartPrefrence.setDeliveryStoreId(storeID);
        }
        if (MeCartUtill.isNotNull(customerCareNo)) {
            cartPrefrence.setCustomerCareNo(customerCareNo);

        }
        // symStatus is always stored. Integer.parseInt turns "2" into 2, while null or "2.0"
        // throws NumberFormatException after the earlier fields are already saved.
        cartPrefrence.setCurrencyStatus(symStatus);
        cartPrefrence.setDecimalPrecision(Integer.parseInt(decimalPrecission));
        // Coupon preferences receive the same type and converted symbol under the same isNotNull
        // checks.
        CouponPreference couponPreference = CouponPreference.getInstance(ctx.get());
        if (MeCartUtill.isNotNull(type)) {
            couponPreference.saveCouponCurrencyType(type);

        }
        if (MeCartUtill.isNotNull(symbol)) {

            couponPreference.saveCouponCurrencySymbol(symbol);
        }

    }


    /**
     * A value is stored only when isNotNull accepts it, so null keeps the previous one;
     * startOrderTracking later parses latitude and longitude with Double.parseDouble. There is no
     * null guard here, so this relies on the constructor having set cartPrefrence.
     */
    public void setShippingDetails(String lat, String lng, String locality, String landmark) {

        if (MeCartUtill.isNotNull(lat)) {
            cartPrefrence.setShippingLat(lat);


        }

        if (MeCartUtill.isNotNull(lng)) {
            cartPrefrence.setShippingLng(lng);

        }

        if (MeCartUtill.isNotNull(locality)) {
            cartPrefrence.setShippingLocality(locality);

        }

        if (MeCartUtill.isNotNull(landmark)) {
            cartPrefrence.setShippingLandmark(landmark);

        }


    }

    /**
     * Same keep-previous rule; these coordinates are the first point startOrderTracking tries to
     * build.
     */
    public void setStoreDetails(String lat, String lng) {

        if (MeCartUtill.isNotNull(lat)) {
            cartPrefrence.setStoreLat(lat);


        }

        if (MeCartUtill.isNotNull(lng)) {
            cartPrefrence.setStoreLng(lng);

        }

    }

    /**
     * Guarded like the other preference writers so it works before any other call.
     */
    public void setStoreType(int storeType) {
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }

        cartPrefrence.setStoreType(storeType);
    }

    /**
     * Returns whatever CartPrefrence holds; this class writes it only through setStoreType.
     */
    public int getStoreType() {
        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        return cartPrefrence.getStoreType();
    }


    /**
     * This method starts the WebIntentService, which handles the pending payments
     */
    private void updatePendingPayments(){

        // Uses the stored context; since the constructor calls this, the service starts once per
        // construction.
        Intent updatePendingPayment = new Intent(ctx.get(), WebIntentService.class);
        ctx.get().startService(updatePendingPayment);



    }
}
