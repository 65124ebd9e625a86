/*
 * Shows a shopping cart's summary screen and drives the checkout steps after it: syncing the cart,
 * showing the delivery address, requesting taxation totals, applying a coupon or credits, and
 * launching payment. Loading runs as a chain of callbacks: initialize or loadData syncs the cart
 * through ServiceHandler, and loadAddress rebuilds the item list. fetchAdderssDetail then picks
 * the address and either requests taxation or first removes discounts, and the taxation answer
 * arrives in onResponseObtained, which hands it to updateTaxes to render totals. Coupon state
 * lives in promoCode, discountedProductses and several flags, and credit state in redeemCoin and
 * coinInPrice; both are mirrored into CartPrefrence, whose stored values later steps read back.
 * Results from the coupon, address and payment screens re-enter the chain through
 * onActivityResult.
 */
package com.syrofen.megowallet.slave.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megoevent.ICoupenApply;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.ServiceHandler;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.activity.cartaddress.AddLocation;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.activity.cartaddress.AddressDetailNewUpdate;
import com.syrofen.megowallet.slave.adapters.NewCartSummaryAdapter;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.cart_database.CartDBNew;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.rest.incoming.DeliveryResponse;
import com.syrofen.megowallet.slave.rest.incoming.ProductAvailabilty;
import com.syrofen.megowallet.slave.rest.incoming.TaxationResponse;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.rest.outgoing.DeliveryStatus;
import com.syrofen.megowallet.slave.rest.outgoing.RemoveCoupon;
import com.syrofen.megowallet.slave.rest.outgoing.TaxRequestBean;
import com.syrofen.megowallet.slave.rest.outgoing.TaxationRequest;
import com.syrofen.megowallet.slave.utillity.CartAnalytics;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.megowallet.slave.utillity.WalletConstant;
import com.syrofen.merchandising.callback.IConvertCoinsIn;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;
import com.syrofen.merchandising.utility.MePreference;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Acts as the Response for the taxation request it sends with code 6, and as the IConvertCoinsIn
 * passed to CoinConversionManager, whose conversion answers arrive in convertResult. Most state
 * sits in fields that the asynchronous callbacks read and overwrite, so the order in which answers
 * arrive decides what the screen shows.
 */
public class NewCartSummaryNewCoupon extends BaseActivity implements Response, IConvertCoinsIn {
    private ActionPerformer actionPerformer;
    NewCartSummaryAdapter adapter;
    TaxationResponse taxationResponse;
    MePreference mePreference;
    View deliveryMode, pickUpMode;
    TextView changeMode;
    Button backBtn;
    TextView bottomItemValue, bottoomItem, couponText, availableCredits, apply_credit;
    CardView empty_card_view;
    ImageView CouponImg2, CouponImg1;
    protected TextView sName, sPhoneNumber, sAddress;
    View ll_delivery_address;
    RelativeLayout snackbar;
    private CoinConversionManager coinConversionManager;
    private CartPrefrence meCartPrefrence;
    MegoCartController controller;
    LinearLayout linearTax;
    private CartItem bookingCartItems;
    private MecartSpotsDialog spotsDialog;
    protected View apply_promo;
    RecyclerView recyclerView;
    LinearLayout linearParent;
    /**
     * True only after convertResult accepts a credit redemption; removeDiscount clears it. It is
     * passed to actionPerformer.getStatus when a coupon is checked, so the coupon request knows
     * whether credits are already in use.
     */
    private boolean isRedeemed = false;
    /**
     * Percentage from coinConversionManager.getPercentageDiscount, refreshed before each
     * payable-amount check and shown in the toast when that check fails.
     */
    private int percentValueUse = 0;
    /**
     * Item mode type read once in initVariables; updateCartSummaryAdapter uses it to fetch the
     * non-booking items and their total, and does nothing with it when it fails the isNotNull
     * check.
     */
    private String mMode = "";
    private NumberFormat decimalFormat;
    /**
     * Currency value of the redeemed credits. updateSnackBar subtracts it from totalestimate to
     * get the payable amount, and updateTaxes shows it in the offer line only when no coupon
     * discount is reported. Credit removal or rejection puts it back to 0.
     */
    private int coinInPrice;
    /**
     * Items currently shown, rebuilt by updateCartSummaryAdapter and read by the taxation request,
     * order placement and the stored product string. Null or empty leads to the empty-cart view.
     */
    private List<CartItem> cartItemsList;
    /**
     * Per-product discounts from the last successful coupon check. fillTaxRequest matches them to
     * cart items by cube id, and each coupon removal path clears the list so the next taxation
     * request carries no discounts.
     */
    private List<DiscountedProducts> discountedProductses;
    /**
     * Default address read by fetchAdderssDetail on first load and after the address screen. It
     * supplies state and country for taxation in delivery mode, the location for the delivery
     * check, and the default mark that startCoupon needs.
     */
    private Address deliveryAddress;
    EditText et_credit_coins;
    TextView tv_totalAmount;
    /**
     * Set when the address screen returns RESULT_OK while saved address fields exist. In delivery
     * mode proceeddToPaymentOption sends the user to pick an address until it is true.
     */
    private boolean isAddressSelected;
    RelativeLayout restaurantClose;
    TextView restaurantAddress, redirectHome;
    /**
     * Packing and delivery charges parsed from the last successful taxation answer; a later failed
     * request keeps them, though onErrorObtained renders with a delivery charge of 0.
     */
    double packagingCharges, deliveryCost;
    TextView itemTotalCost, offerDiscount, pckgngCharges, taxLinear, taxes, deliveryCharges;
    TextView confirmAddress;
    private View rl_address;
    /**
     * Cube ids of items that updateTaxes found unavailable or outside their time window;
     * refreshItems deletes them from the cart.
     */
    ArrayList<String> discardItems;
    Dialog dialog, mBottomSheetDialog;

    /**
     * Set by addtoCart_cartDetails so that the next cart sync in loadData logs the outcome of that
     * quantity change once, after which the flag is cleared.
     */
    Boolean updateItemBoolean = false;
    private List<TaxeNew> taxesList = new ArrayList<>();

    /**
     * Estimate from the last taxation answer, or the local price after a failure; updateTaxes
     * stores it and updateSnackBar derives the payable amount from it.
     */
    private Double totalestimate = 0.0;
    /**
     * One-line, comma-separated form of the shown address, built in updateAddress and passed to
     * controller.setDefaultAddress in updateTaxes.
     */
    String sendingAdd;
    /**
     * Coupon code in use or waiting to be applied. It is read from the stored coupon code at start
     * and on resume, set from the coupon screen's result, and set to "NA" when the coupon alone is
     * removed.
     */
    private String promoCode = null;
    /**
     * Number of credits typed by the user, taken from et_credit_coins on Apply and stored as the
     * redeem count once a conversion is accepted.
     */
    private int redeemCoin = 0;
    /**
     * Local cart total: the mode total from the controller, or the booking item's price. Its
     * integer part goes with coupon checks, and it is the fallback estimate when taxation fails.
     */
    private double totalPrice;
    /**
     * Product list for coupon checks, replaced from the controller in prepareCoupounList; promo
     * does nothing while it is empty.
     */
    private List<Products> productList = new ArrayList<>();
    /**
     * Previous order count from the taxation answer plus one, or 0 when the answer has none;
     * passed to the coupon check.
     */
    int order_count;
    public List<CartItem> cartItemsList4Booking;
    /**
     * Last converted credit value reported by convertResult, whatever the outcome; placeOrder
     * compares it with totalEstimateForvalidation when a redeem count is stored.
     */
    private int redeemCoinByInapp = 0;
    /**
     * True while the coupon in promoCode still has to be sent. updateTaxes calls onClickApplyPromo
     * only then, and onClickApplyPromo clears it first so a taxation refresh does not resend the
     * same coupon.
     */
    boolean isCouponNotApplied = true;
    /**
     * Selects the coupon control's action: false opens the coupon screen and true removes the
     * applied coupon. The click handlers flip it back before removing.
     */
    boolean isRemoveClicked = false;
    String phoneNo = "";
    /**
     * False when the last taxation answer listed an unavailable or out-of-hours item;
     * onClickPlaceOrder then shows the discard prompt instead of ordering.
     */
    boolean placed = true;
    /**
     * Taken from the "refreshCart" extra of the payment screen's result and reset by updateTaxes
     * once it has been used.
     */
    boolean refreshCart = false;
    /**
     * Limits the coupon success toast to one showing when the same coupon is applied again after
     * cart changes; a coupon failure resets it.
     */
    boolean couponsuccessNotified = false;
    /**
     * Amount used by the payable-amount and redeem checks. convertResult briefly sets it to
     * totalestimate minus the credit value for its own check, and updateTaxes resets it to
     * totalestimate.
     */
    double totalEstimateForvalidation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cart_coupon_summary);
        MeCartUtill.setActionBar(this, "CART");
        // initVariables runs first because ClickOnViews, setModeView and initialize all read
        // meCartPrefrence, mePreference or controller; initViews must also come before
        // ClickOnViews and setModeView, which touch the views directly.
        initVariables();
        initViews();
        ClickOnViews();setModeView();
        // initialize opens the progress dialog and starts the load chain; updateTaxes closes the
        // dialog when it finishes rendering.
        initialize();
        System.out.println("NewCartSummaryNewCoupon.onCreate check value >>>>>>>>>>>> onCreate");
    }
    /**
     * Asks before switching from pickup to delivery. On Yes the pickup flag is cleared both in
     * default shared preferences and in CartPrefrence, the mode views are swapped, and initialize
     * reloads everything, so the next taxation request sends the address state and country instead
     * of "NA".
     */
    private void showPromptForChangeMode() {
        final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.dialog_refresh_cart);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setTitle(" ");
        dialog.show();
        LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.layout_cancle);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.cancleBtn);
        TextView btnOpen = (TextView) dialog.findViewById(R.id.openRestaurantBtn);
        TextView closerestunt = (TextView) dialog.findViewById(R.id.titleOpenNCloserestunt);
        TextView subclosedrestunt = (TextView) dialog.findViewById(R.id.subtitleOpenNCloserestunt);

        // The button background in the layout must be a GradientDrawable, or this cast throws
        // ClassCastException; Color.parseColor throws IllegalArgumentException when the stored
        // theme color is not a valid color string.
        GradientDrawable drawable = (GradientDrawable) btnOpen.getBackground();
        drawable.setColor(Color.parseColor(meCartPrefrence.getThemeColor()));

        closerestunt.setText("Confirmation");
        subclosedrestunt.setText(" Are you sure, you want to change\n" +
                "type from Pickup to Delivery?");
        btnCancel.setText("No");
        btnOpen.setText("Yes");

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is saved before the reload below
                // starts.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("pickupmode", false).commit();
                meCartPrefrence.setPickUpMode(false);
                setModeView();
                initialize();
                dialog.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows exactly one of the two mode views, chosen only by the stored pickup flag; it is called
     * at start and after a mode change.
     */
    private void setModeView() {
        if (meCartPrefrence.isPickUpMode()) {
            pickUpMode.setVisibility(View.VISIBLE);
            deliveryMode.setVisibility(View.GONE);
        } else {
            pickUpMode.setVisibility(View.GONE);
            deliveryMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds only a log line around the normal finish.
     */
    @Override
    public void finish() {
        super.finish();
        System.out.println("NewCartSummaryNewCoupon.onCreate check value >>>>>>>>>>>> finish");
    }

    /**
     * Applies theme colors and stored text to the fixed views and wires their click handlers;
     * onCreate calls it once, after initViews.
     */
    private void ClickOnViews() {
        restaurantAddress.setText(meCartPrefrence.getRestaurantAdd());
        snackbar.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        redirectHome.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        // Registering a listener makes the closed-store overlay clickable, so taps on it are
        // consumed and do not reach the cart views beneath it.
        restaurantClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        confirmAddress.setBackground(MeCartUtill.initThemeDrawable(this,
                meCartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_6)));


        // Opens the address screen with ADDRESS_REQ_CODE. The answer comes back through
        // onActivityResult, which rereads the default address and marks it selected on RESULT_OK.
        confirmAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(NewCartSummaryNewCoupon.this, AddressDetailNewUpdate.class), WalletConstant.ADDRESS_REQ_CODE);

            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onBackPressed();
            }
        });
        apply_credit.setBackground(MeCartUtill.initThemeDrawable(this,
                meCartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_6)));
        // The credit balance line appears only when the stored total coins pass isNotNull; the
        // amount is wrapped in an HTML font tag in the theme color.
        if (MeCartUtill.isNotNull(mePreference.getTotalCoins())) {
            String coins = "<font color=#757374>Available </font> <font style=bold color=" + meCartPrefrence.getThemeColor() + " >"
                    + mePreference.getTotalCoins() + "</font><font color=#757374> Credit</font> ";
            availableCredits.setText(Html.fromHtml(coins));
        }

        // After a coupon succeeds, promoSucess sets isRemoveClicked, so this control then removes
        // the coupon; removeDiscount with TRUE removes only the coupon and leaves credits in
        // place.
        couponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRemoveClicked)
                    startCoupon();
                else {
                    isRemoveClicked = !isRemoveClicked;
                    removeDiscount(MegoCartCallback.TBoolean.TRUE);
                }
            }
        });
        CouponImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRemoveClicked)
                    startCoupon();
                else {
                    // Same toggle as in the coupon text's handler, so both controls stay in step.
                    isRemoveClicked = isRemoveClicked ? false : true;
                    removeDiscount(MegoCartCallback.TBoolean.TRUE);
                }


            }
        });
        redirectHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Changing mode asks for confirmation first; the prompt text describes only the switch
        // from pickup to delivery.
        changeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showPromptForChangeMode();
            }
        });

    }

    /**
     * Binds every view field from activity_new_cart_coupon_summary; later methods use these fields
     * without null checks, except ll_delivery_address and tv_totalAmount.
     */
    private void initViews() {

        confirmAddress = (TextView) findViewById(R.id.confirmAddress);
        ll_delivery_address = findViewById(R.id.ll_delivery_address);
        availableCredits = (TextView) findViewById(R.id.btn_available_credits);
        et_credit_coins = (EditText) findViewById(R.id.et_credit_coins);
        rl_address = findViewById(R.id.rl_address);
        apply_credit = (TextView) findViewById(R.id.apply_credit);
        snackbar = (RelativeLayout) findViewById(R.id.bottomLayout_summary);
        restaurantClose = (RelativeLayout) findViewById(R.id.resturantclose);
        redirectHome = (TextView) findViewById(R.id.redirect_home);
        restaurantAddress = (TextView) findViewById(R.id.restaurant_address);
        itemTotalCost = (TextView) findViewById(R.id.totalPrice);
        offerDiscount = (TextView) findViewById(R.id.discount);
        pckgngCharges = (TextView) findViewById(R.id.pckgngPrice);
        taxes = (TextView) findViewById(R.id.tax);
        deliveryCharges = (TextView) findViewById(R.id.deliveryPrice);
        empty_card_view = (CardView) findViewById(R.id.empty_card_view);
        CouponImg1 = (ImageView) findViewById(R.id.coupon_img1);
        CouponImg2 = (ImageView) findViewById(R.id.coupon_img2);
        couponText = (TextView) findViewById(R.id.coupon_text);
        sName = findViewById(R.id.name);
        sPhoneNumber = findViewById(R.id.phone);
        sAddress = findViewById(R.id.address);
        bottomItemValue = (TextView) findViewById(R.id.txt_cart_value);
        bottoomItem = (TextView) findViewById(R.id.txt_cart_item);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backBtn = (Button) findViewById(R.id.btn_back);
        linearParent = (LinearLayout) findViewById(R.id.linear_parent);
        taxLinear = findViewById(R.id.tax_linear);
        tv_totalAmount = (TextView) findViewById(R.id.totalAmount);
        linearTax = (LinearLayout) findViewById(R.id.linear_tax);
        deliveryMode = findViewById(R.id.delivery_mode);
        pickUpMode = findViewById(R.id.pickup_mode);
        changeMode = findViewById(R.id.changemode);
    }

    /**
     * Gets the singletons and stored settings used across the screen and starts two lookups whose
     * answers arrive later: the coin total and the user's phone number.
     */
    private void initVariables() {
        meCartPrefrence = CartPrefrence.getInstance(getApplication());
        controller = MegoCartController.getInstance(getApplication());
        mePreference = MePreference.getInstance(getApplication());
        actionPerformer = new ActionPerformer();
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
        mMode = meCartPrefrence.getItemModeType();
        // Booking item handed over by the starting screen. If it stays null,
        // updateCartSummaryAdapter adds no item and updateTaxes shows the empty cart.
        bookingCartItems = (CartItem) getIntent().getSerializableExtra("bookingCartItems");
        coinConversionManager = new CoinConversionManager(this);
        coinConversionManager.getCoinsTotal(this);
        // Coupon code stored before this screen opened. A value passing isNotNull is applied
        // automatically after the first taxation answer, because isCouponNotApplied starts true.
        promoCode = meCartPrefrence.getCouponCode();
        // phoneNo stays empty until this callback runs; updateAddress copies whatever value
        // phoneNo holds at that moment into the shown address.
        MegoUser.getInstance(this).getUserDetails(new IUserDetail() {
            @Override
            public void onDone(UserDetails details) {
                System.out.println("VerifyNumberActivity.onDone phone number>>> " + details);

                // details is logged before the null check, so the getPhoneNo call is wrapped in
                // try here, and details is checked again before the assignment below.
                try {

                    System.out.println("VerifyNumberActivity.onDone phone number " + details.getPhoneNo());
                } catch (Exception e) {
                    System.out.println("VerifyNumberActivity.onDone exception " + e);
                }
                if (details != null)
                    phoneNo = details.getPhoneNo();
            }
        });
    }

    /**
     * Validates a credit redemption and asks CoinConversionManager to convert redeemCoin into a
     * price; the outcome arrives in convertResult. A stored count equal to the typed one, for
     * example "50" stored and 50 typed, means that redemption is already in place, so it stops
     * here.
     */
    private void redeem() {
        if (MeCartUtill.isNotNull(meCartPrefrence.getRedeemCoin()) && redeemCoin == Integer.parseInt(meCartPrefrence.getRedeemCoin())) {
            Toast.makeText(this, getResources().getQuantityString(R.plurals.already_redeem, redeemCoin), Toast.LENGTH_SHORT).show();
            return;
        }
        if (redeemCoin > 0) {
            // With a coupon in place, actionPerformer.getCoinStatus decides whether credits may be
            // combined with it; on refusal nothing is converted and the error event is logged.
            if (MeCartUtill.isNotNull(promoCode) && promoCode.length() > 0) {
                startDialog(getResources().getString(R.string.wallet_updating_details), "5");
                System.out.println("<<dialog redeem");
                if (actionPerformer.getCoinStatus(this, promoCode)) {
                    coinConversionManager.setCoinsConvertIntoPrice(redeemCoin, this);
                    stopDialog();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.cant_apply_both), Toast.LENGTH_SHORT).show();
                    ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error on coin redeem", "");
                    System.out.println(">>dmd  " + "error on coin redeem ");
                    stopDialog();
                }

            } else {
                // Without a coupon, the typed count is checked against the stored coin balance,
                // which counts as 0 when textStatus rejects it. For example, a balance of "120"
                // with 150 typed gives the not-enough-coins toast, while 100 typed goes on to
                // conversion.
                int value = MeCartUtill.textStatus(mePreference.getTotalCoins()) ? Integer.parseInt(mePreference.getTotalCoins()) : 0;
                if (redeemCoin > value) {
                    Toast.makeText(this, getResources().getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
                } else {
                    coinConversionManager.setCoinsConvertIntoPrice(redeemCoin, this);
                }

            }
        }
    }

    /**
     * The credit button acts as Apply or Remove depending on its current label, which
     * convertResult sets to "Remove" after a successful redemption. Remove calls removeDiscount
     * with FALSE, which clears the credits but not the coupon.
     */
    public void onClickApplyCredit(View view) {
        if (apply_credit.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cart_apply))) {
            ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.APPLY_REDEEM_COIN);
            System.out.println(">>dmd  " + "success onclick of Apply Redeem Coin btn enter");
            if (!MeCartUtill.isOnline(this)) {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error onclick of Apply Redeem Coin btn enter");
                System.out.println(">>dmd  " + "error onclick of Apply Redeem Coin btn enter");
                return;
            }

            // In delivery mode credits need an address first; the taxation request uses the
            // address state and country.
            if (!meCartPrefrence.isPickUpMode() && deliveryAddress == null) {
                Toast.makeText(this, getResources().getString(R.string.enter_addres_before_applying_rewards), Toast.LENGTH_SHORT).show();
                return;
            }
            // Uses the stored promo code, which promoSucess writes after a successful coupon, so
            // redeem tests the coupon actually applied rather than one only chosen.
            promoCode = meCartPrefrence.getPromoCode();
            redeemCoin = getRedeemCoin();
            if (redeemCoin <= 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.enter_coin), Toast.LENGTH_SHORT).show();
                return;
            }
            redeem();
        } else {
            removeDiscount(MegoCartCallback.TBoolean.FALSE);
        }
    }

    /**
     * Returns the typed credit count, or 0 when textStatus rejects the field's text;
     * onClickApplyCredit treats 0 or less as nothing entered.
     */
    public int getRedeemCoin() {
        if (MeCartUtill.textStatus(et_credit_coins.getText()))
            return Integer.parseInt(et_credit_coins.getText().toString());
        else return 0;
    }

    /**
     * Starts the first load behind a progress dialog. Booking carts wait one second, refresh the
     * booking item on the server and go on to loadAddress whether that succeeds or fails; a
     * failure leaves no booking item. Other carts go through loadData, which opens no second
     * dialog for FROM_ON_CREATE.
     */
    private void initialize() {
        startDialog(getResources().getString(R.string.please_wait), "0");
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ServiceHandler(NewCartSummaryNewCoupon.this, controller).updateBookingCartRequestNew(new MegoCartCallback.StatusListenerBooking() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onSucess(double value, CartItem item) {
                            System.out.println("CartSummary.onSucess booking " + item);
                            bookingCartItems = item;
                            loadAddress(MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE);
                        }

                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onFailure(String message) {
                            System.out.println("CartSummary.onFailure booking " + message);
                            bookingCartItems = null;
                            loadAddress(MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE);
                        }
                    }, bookingCartItems);
                }
            }, 1000);
        } else {
            loadData(MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE);
        }
    }

    /**
     * Syncs the stored cart with the server, then continues to loadAddress with the same status.
     * Success and failure both continue, so the screen still renders from local data when the sync
     * fails. An empty cart is reported through updateserverEmptyList instead.
     */
    private void loadData(final MegoCartCallback.ADDRESS_STATUS address_status) {


        if (address_status != MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE) {
            startDialog(getResources().getString(R.string.please_wait), "1");
            System.out.println("<<dialog loadData");
        }
        // Starts as an empty list, so a mode type that fails isNotNull leads to the empty-cart
        // branch.
        List<CartItem> cartItems = new ArrayList<>();
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemModeType())) {
            cartItems = controller.getWholeCartItemsMode(meCartPrefrence.getItemModeType());
            System.out.println("CartSummary.loadData " + cartItems);
        }

        if (cartItems != null && cartItems.size() > 0) {
            new ServiceHandler(this, controller).updateCartFromCartSummaryModeDouble(new MegoCartCallback.StatusListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onSucess(double value) {
                    // updateItemBoolean marks a sync started by a quantity change; its outcome is
                    // logged once and the flag cleared, both here and in onFailure.
                    if (updateItemBoolean) {
                        updateItemBoolean = false;
                        ErrorHandlerEvent.setEventStatus(NewCartSummaryNewCoupon.this, "Remove/Add Product Cart", "success", "success on onclick of plus/minus btn to update item " + " exit", "");
                        System.out.println(">>dmd " + "success on onclick of plus/minus btn to update item " + " exit");
                    }
                    loadAddress(address_status);
                }

                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onFailure(String message) {
                    System.out.println("<< out msg=" + message);
                    if (updateItemBoolean) {
                        updateItemBoolean = false;
                        ErrorHandlerEvent.setEventStatus(NewCartSummaryNewCoupon.this, "Remove/Add Product Cart", "error", "error on onclick of plus/minus btn to update item " + " exit", "");
                        System.out.println(">>dmd " + "error on onclick of plus/minus btn to update item " + " exit");
                    }
                    loadAddress(address_status);
                }
            }, address_status);
        } else {
            new ServiceHandler(this, controller).updateserverEmptyList();
            loadAddress(address_status);
        }
    }

    /**
     * Chooses what follows an address load. FROM_ON_CREATE rereads the default address, shows it
     * and requests taxation with the current discounts. FROM_UPDATE_CART keeps the address and
     * calls removeDiscount with TRALSE, which drops coupon and credits and then requests taxation.
     * FROM_ACTIVITY_RESULT rereads and shows the address, then does the same removal.
     */
    private void fetchAdderssDetail(MegoCartCallback.ADDRESS_STATUS address_status) {
        if (address_status == MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE || address_status == MegoCartCallback.ADDRESS_STATUS.FROM_ACTIVITY_RESULT) {
            deliveryAddress = Address.getDefaultAddress(this);
        }
        if ((address_status == MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE)) {
            System.out.println("value of deliveryAddress inside else of fetchAddress deratail");
            updateAddress(deliveryAddress);
            getTaxationDetails(NewCartSummaryNewCoupon.this, discountedProductses);
        } else if ((address_status == MegoCartCallback.ADDRESS_STATUS.FROM_UPDATE_CART)) {
            removeDiscount(MegoCartCallback.TBoolean.TRALSE);
        } else if ((address_status == MegoCartCallback.ADDRESS_STATUS.FROM_ACTIVITY_RESULT)) {
            updateAddress(deliveryAddress);
            removeDiscount(MegoCartCallback.TBoolean.TRALSE);
        }
    }

    /**
     * Removes discounts and re-renders. TRUE removes only the coupon through a RemoveCoupon
     * request, then resets the coupon views and requests taxation. FALSE removes only the credits,
     * locally, and recomputes totals from the last taxes without a request. TRALSE removes both,
     * through the server when promoCode passes isNotNull and locally otherwise, then requests
     * taxation.
     */
    public void removeDiscount(final MegoCartCallback.TBoolean b) {
        // Opens the progress dialog only when none is showing, because callers such as initialize
        // may already have one open; updateTaxes or the error callbacks close it.
        if (spotsDialog == null || !spotsDialog.isShowing()) {
           startDialog(getResources().getString(R.string.please_wait), "7");
            System.out.println("<<dialog removeDiscount");
        }
        if (b == MegoCartCallback.TBoolean.TRUE) {
            // Coupon discounts are dropped before the request is sent, so they are gone whether or
            // not the server removal succeeds.
            if (discountedProductses != null && !discountedProductses.isEmpty()) {
                discountedProductses.clear();
            }
            new RestApiController(this, new Response() {
                @Override
                public void onResponseObtained(Object responseObject, int restCode, boolean fetchedOverNetwork) {
                    CartAnalytics.initCouponRemoved(promoCode);
                    // "NA" marks the coupon as cleared in the field and in the stored promo code,
                    // coupon code and event id, so later reads find the cleared value instead of
                    // the old code.
                    promoCode = "NA";
                    meCartPrefrence.setPromoCode("NA");
                    meCartPrefrence.setCouponCode("NA");
                    meCartPrefrence.setEventId("NA");
                    toggleViews(true);
                    getTaxationDetails(NewCartSummaryNewCoupon.this, discountedProductses);
                }

                @Override
                public void onErrorObtained(String error, int restCode) {
                    // A failed removal leaves the coupon state and views as they were; only the
                    // dialog is closed.
                    stopDialog();
                    Toast.makeText(NewCartSummaryNewCoupon.this, "Coupon is not removed", Toast.LENGTH_LONG).show();
                }
            }, 1).RemoveCoupon(new RemoveCoupon(this));
        } else if (b == MegoCartCallback.TBoolean.FALSE) {
            // Clearing credits: the count, the value and the stored redeem count go back to their
            // empty values, and the button returns to its Apply label.
            redeemCoin = 0;
            coinInPrice = 0;
            meCartPrefrence.setRedeemCoin("NA");
            isRedeemed = false;
            // Scans from the end and stops at the first "Rewards Discount" entry, so at most one
            // such line is removed: the last one in the list.
            if (taxesList != null && !taxesList.isEmpty()) {
                for (int index = taxesList.size() - 1; index >= 0; index--) {
                    if (taxesList.get(index).taxtittle.equalsIgnoreCase("Rewards Discount")) {
                        taxesList.remove(index);
                        break;
                    }
                }
            }
            apply_credit.setText(getResources().getString(R.string.cart_apply));
            et_credit_coins.setText("");
            et_credit_coins.setHint("Enter your Credit");
            // Reuses the stored estimate and delivery charge, so totals are recomputed locally now
            // that coinInPrice is 0.
            updateTaxes(taxesList, totalestimate, deliveryCost);
        } else {
            if (discountedProductses != null && !discountedProductses.isEmpty()) {
                discountedProductses.clear();
            }
            // promoCode keeps its value while the stored promo code becomes "NA", and
            // isCouponNotApplied is now true. The updateTaxes after the next taxation answer
            // therefore calls onClickApplyPromo and applies the same coupon again to the changed
            // cart or address.
            if (MeCartUtill.isNotNull(promoCode))
            {isCouponNotApplied = true;
                new RestApiController(this, new Response() {
                    @Override
                    public void onResponseObtained(Object responseObject, int restCode, boolean fetchedOverNetwork) {
                        CartAnalytics.initCouponRemoved(promoCode);
                        redeemCoin = 0;
                        coinInPrice = 0;
                        meCartPrefrence.setRedeemCoin("NA");
                        meCartPrefrence.setPromoCode("NA");
                        isRedeemed = false;
                        if (taxesList != null && !taxesList.isEmpty()) {
                            for (int index = taxesList.size() - 1; index >= 0; index--) {
                                if (taxesList.get(index).taxtittle.equalsIgnoreCase("Rewards Discount")) {
                                    taxesList.remove(index);
                                    break;
                                }
                            }
                        }
                        apply_credit.setText(getResources().getString(R.string.cart_apply));
                        et_credit_coins.setText("");
                        et_credit_coins.setHint("Enter your Credit");
                        toggleViews(true);
                        getTaxationDetails(NewCartSummaryNewCoupon.this, discountedProductses);
                    }

                    @Override
                    public void onErrorObtained(String error, int restCode) {
                        stopDialog();
                        Toast.makeText(NewCartSummaryNewCoupon.this, "Coupon is not removed", Toast.LENGTH_LONG).show();
                    }
                }, 1).RemoveCoupon(new RemoveCoupon(this));
            } else {
                // No coupon is on record, so credits are cleared locally and taxation is requested
                // without a server call.
                redeemCoin = 0;
                coinInPrice = 0;
                meCartPrefrence.setRedeemCoin("NA");
                meCartPrefrence.setPromoCode("NA");
                isRedeemed = false;
                if (taxesList != null && !taxesList.isEmpty()) {
                    for (int index = taxesList.size() - 1; index >= 0; index--) {
                        if (taxesList.get(index).taxtittle.equalsIgnoreCase("Rewards Discount")) {
                            taxesList.remove(index);
                            break;
                        }
                    }
                }
                apply_credit.setText(getResources().getString(R.string.cart_apply));
                et_credit_coins.setText("");
                et_credit_coins.setHint("Enter your Credit");
                getTaxationDetails(NewCartSummaryNewCoupon.this, discountedProductses);
            }
        }
    }

    /**
     * false shows the applied-coupon state ("1 Offer Applied" with a cancel icon), and true
     * restores the Apply Coupon state. Only labels and icons change; the callers handle
     * isRemoveClicked.
     */
    public void toggleViews(boolean status) {
        if (!status) {
            couponText.setText("1 Offer Applied");
            CouponImg2.setImageResource(R.drawable.cancel);
            CouponImg1.setImageResource(R.drawable.address_selection);
        } else {
            couponText.setText("Apply Coupon");
            CouponImg2.setImageResource(R.drawable.redrct);
            CouponImg1.setImageResource(R.drawable.percentage);

        }

    }

    /**
     * Rebuilds the item list before fetchAdderssDetail, because the taxation request it may start
     * reads cartItemsList for its products.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void loadAddress(MegoCartCallback.ADDRESS_STATUS address_status) {
        System.out.println("<<address fetch 3  loadAddress");
        updateCartSummaryAdapter();
        fetchAdderssDetail(address_status);
    }

    /**
     * Opens the address screen for a choice, passing the cube id of the shown address when there
     * is one; the choice returns through onActivityResult under ADDRESS_REQ_CODE. The progress
     * dialog opened here is closed right after the launch.
     */
    public void onClickDeliveryAddress(View view) {
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.ADDRESS_PAGE);
        System.out.println(">>dmd " + "success onclick of delivery address btn enter");
        if (MeCartUtill.isOnline(this)) {
            startDialog("Please wait", "2");
            Intent intent = new Intent(this, AddressDetailNewUpdate.class);
            intent.putExtra("Redirect", true);
            if (deliveryAddress != null)
                intent.putExtra("DEF_CUBE_ID", deliveryAddress.cube_id);
            startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
            stopDialog();

        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.ADDRESS_PAGE, ErrorHandlerEvent.ERROR, "error onclick of delivery addressF btn enter", "");
            System.out.println(">>dmd error onclick of delivery addressF btn enter");
        }
    }

    /**
     * st only tags the log line. Nothing is shown while the activity is finishing or, on API 17
     * and above, destroyed, because a dialog cannot be attached to a window that is going away.
     * Any earlier dialog is closed first, so spotsDialog holds the only one this screen tracks.
     */
    private void startDialog(String msg, String st) {
        System.out.println("NewCartSummary.startDialog " + st);
        if (isFinishing())
            return;
        if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) {
            return;
        }
        stopDialog();
        spotsDialog = MecartSpotsDialog.startProgressDialog(this, msg);
    }

    /**
     * Dismisses and cancels the tracked dialog, swallowing any exception, for example when its
     * window is already gone, so callbacks can call it at any time. The field keeps its reference
     * afterwards.
     */
    @SuppressLint("WrongConstant")
    public void stopDialog() {
        try {
            if (spotsDialog != null) {
                spotsDialog.dismiss();
                spotsDialog.cancel();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Renders the address card and records contact details in CartPrefrence. Booking carts always
     * pass null here, which hides card1; for other carts a null address hides the address rows. A
     * present address gets the user's phone number and is marked default, which startCoupon later
     * requires in delivery mode.
     */
    public void updateAddress(Address a) {
      System.out.println("value of deliveryAddress inside else of fetchAddress deratail in update" + a);
        if(MeCartUtill.isNotNull(meCartPrefrence.getItemType())&&meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")){
            System.out.println("getItemType in update method="+meCartPrefrence.getItemType());
            a=null;
        }


        if (a != null) {
            a.number = phoneNo;
            System.out.println("<<activity call fetch value of in update if address =" + a);
            if (a != null)
                a.is_def = true;
            if (ll_delivery_address != null)
                ll_delivery_address.setVisibility(View.VISIBLE);
            String nameE="";
            if (a != null) {
                StringBuilder builder = new StringBuilder();
                String pin = "";
                sendingAdd = "";
                if (a.custom_fields != null) {
                    // Custom fields other than the mobile number, with a value that passes
                    // Address.isValid, feed the address. Latitude and longitude are written onto
                    // deliveryAddress, the same object as a when fetchAdderssDetail is the caller.
                    // Pin or zip values are concatenated into pin, and every other value becomes a
                    // display line.
                    for (ProfileCustomField f : a.custom_fields) {
                        if (!f.name.equalsIgnoreCase("Mobile Number") && Address.isValid(f.value)) {
                            if (f.name.equalsIgnoreCase("latitude")) {
                                deliveryAddress.latitude = f.value;
                            } else if (f.name.equalsIgnoreCase("longitude")) {
                                deliveryAddress.longitude = f.value;
                            } else if (f.name.equalsIgnoreCase("Pin Code") || f.name.equalsIgnoreCase("zip/postal code"))
                                pin = pin + f.value;
                            else
                            {
                                sendingAdd += f.value + ", ";
                                builder.append(f.value).append("\n");
                            }
                        }
                    }
                }
                // Example: fields "Flat 4" and "Main St", city "Town", state "State", country
                // "Country" and pin "123456" give the display text "Flat 4\nMain
                // St\nTown,State\nCountry,123456\n" followed by the number, and sendingAdd "Flat
                // 4, Main St, Town, State, Country, 123456".
                if (MeCartUtill.isNotNull(a.city)) {
                    builder.append(a.city).append(",");
                    sendingAdd += a.city + ", ";
                }


                if (MeCartUtill.isNotNull(a.state)){
                    builder.append(a.state).append("\n");
                    sendingAdd += a.state + ", ";
                }
                if (MeCartUtill.isNotNull(a.country)){
                    builder.append(a.country);
                    sendingAdd+=a.country+", ";

                }

                if (MeCartUtill.isNotNull(pin)) {
                    a.postal = pin;
                    builder.append(",").append(pin).append("\n");
                    sendingAdd+=pin;
                }
                // nameE is built back to front. With number, email and name all present it ends as
                // "UserName_<name>_UserEmail_<email>_Phone_<number>" and is stored through
                // setNameEmailPhone; the number and email are also stored on their own through
                // setPayuPhone and setEmail.
                if (MeCartUtill.isNotNull(a.number)) {
                    builder.append(a.number);
                    nameE="Phone_" + a.number ;
                    meCartPrefrence.setPayuPhone(a.number);
                }
                if (MeCartUtill.isNotNull(a.email)) {
                    meCartPrefrence.setEmail(a.email);
                    nameE= "UserEmail_" + a.email + "_" + nameE;
                }
                sAddress.setText(builder.toString());
                sAddress.setVisibility(View.VISIBLE);
                rl_address.setVisibility(View.VISIBLE);
                System.out.println("<<activity call fetch value of address loc1+loc2 in if=" + sAddress.getText().toString());

            } else {
                sAddress.setText("");
                rl_address.setVisibility(View.GONE);
                sAddress.setVisibility(View.GONE);
            }
            String name="";
            // The name line joins user_name and lastname with a space and is shown only when
            // user_name passes isNotNull.
            if(a!=null&&MeCartUtill.isNotNull(a.user_name)){
                name=a.user_name+" "+a.lastname;
                sName.setVisibility(View.VISIBLE);
                sName.setText(name);
                nameE="UserName_"+name+"_"+nameE;
            }else{
                sName.setText("");
                sName.setVisibility(View.GONE);
            }
            // sPhoneNumber shows the address label, not a number. "home" and "office", in any
            // case, get their own text and icon; any other label that passes isNotNull shows as
            // "Others".
            if(MeCartUtill.isNotNull(a.label)) {

                sPhoneNumber.setVisibility(View.VISIBLE);

                if(a.label.equalsIgnoreCase("home")){
                    sPhoneNumber.setText("Home");
                    sPhoneNumber.setCompoundDrawablesWithIntrinsicBounds
                            ( getResources().getDrawable(R.drawable.cart_home_add), null, null, null);
                }else if(a.label.equalsIgnoreCase("office")){
                    sPhoneNumber.setText("Office");
                    sPhoneNumber.setCompoundDrawablesWithIntrinsicBounds
                            ( getResources().getDrawable(R.drawable.cart_office_add), null, null, null);
                }else{
                    sPhoneNumber.setText("Others");
                    sPhoneNumber.setCompoundDrawablesWithIntrinsicBounds
                            ( getResources().getDrawable(R.drawable.cart_other_add), null, null, null);
                }

            }else{
                sPhoneNumber.setVisibility(View.GONE);
            }
            meCartPrefrence.setNameEmailPhone(nameE);

        }
        else if(MeCartUtill.isNotNull(meCartPrefrence.getItemType())&&meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")){
                // Booking carts hide the whole address card instead of the single rows.
                findViewById(R.id.card1).setVisibility(View.GONE);
            System.out.println("cart1 inside update else");
        }else {
            // Without an address the rows are hidden and cleared, but only when
            // ll_delivery_address was found.
            System.out.println("<<activity call fetch value of Address obj value in else=");
            if (ll_delivery_address != null) {
                ll_delivery_address.setVisibility(View.GONE);
                sName.setText("");
                sName.setVisibility(View.GONE);
                sPhoneNumber.setText("");
                sPhoneNumber.setVisibility(View.GONE);
                sAddress.setText("");
                rl_address.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds a fresh TaxationRequest in the shared taxationRequest field with one product entry
     * per cart item, and sends it with code 6 so the answer reaches this activity's
     * onResponseObtained. State and country come from the address only in delivery mode; pickup
     * mode or a missing address sends "NA". An empty cart skips the request and renders empty
     * totals directly.
     */
    private void getTaxationDetails(Context context, List<DiscountedProducts> discountedProductses) {
        System.out.println("CartSummary.getTaxationDetails discountedProductses " + discountedProductses + "<<taxeslist- " + taxesList);
        taxationRequest = new TaxationRequest(context);

        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            if (deliveryAddress != null && !meCartPrefrence.isPickUpMode())
            {taxationRequest.stateName = deliveryAddress.state;
                taxationRequest.countryName =deliveryAddress.country;}
            else
            {taxationRequest.stateName = "NA";
                taxationRequest.countryName="NA";}
            // This local controller hides the field of the same name and serves only this taxation
            // call.
            RestApiController controller = new RestApiController(context, this, 6);
            for (int index = 0; index < cartItemsList.size(); index++)
                fillTaxRequest(discountedProductses, index);
            controller.getTaxation(taxationRequest);
        } else {
            if (taxesList != null && !taxesList.isEmpty())
                taxesList.clear();
            // With no items, updateTaxes takes its empty-cart branch, which shows the empty view
            // and closes the dialog.
            updateTaxes(taxesList, 0, 0);
        }
    }

    /**
     * Adds the entry for cart item index to taxationRequest, attaching the first coupon discount
     * whose cubeid equals the item's cube_id, ignoring case. For example, item "A1" with quantity
     * 2 and a discount entry "a1" becomes (A1, "2", its discount, its type); with no match both
     * discount fields are empty strings.
     */
    private void fillTaxRequest(List<DiscountedProducts> discountedProductses, int index) {

        DiscountedProducts discountedProducts = null;
        if (discountedProductses != null && !discountedProductses.isEmpty())
            for (int count = 0; count < discountedProductses.size(); count++) {
                if (discountedProductses.get(count).cubeid.equalsIgnoreCase(cartItemsList.get(index).cube_id)) {
                    discountedProducts = discountedProductses.get(count);
                    break;
                }
            }
        if (discountedProducts != null)
            taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(index).cube_id, Integer.toString(cartItemsList.get(index).quantity),
                    discountedProducts.discount, discountedProducts.discounttype));
        else
            taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(index).cube_id, Integer.toString(cartItemsList.get(index).quantity), "", ""));
    }

    /**
     * Shared by getTaxationDetails and fillTaxRequest: it must hold a new request before the
     * product loop, and each taxation call replaces it.
     */
    TaxationRequest taxationRequest;

    /**
     * Starts checkout. If the last taxation answer had unavailable items (placed false), the
     * discard prompt shows instead. Being offline or having an empty cart stops here, and the
     * offline case also clears the task status set at the start.
     */
    public void onClickPlaceOrder(View v) throws Exception {
        meCartPrefrence.setTaskPerformStatus("placeOrderBtnClick");
        System.out.println(">>dmd " + "success onclick of place order btn Payment Page enter");
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.PAYMENT_PAGE);
        if (!placed) {
            showPrompt();
            return;
        }
        if (MeCartUtill.isOnline(getApplication())) {
            if (cartItemsList == null || cartItemsList.isEmpty()) {
                Toast.makeText(getApplication(), getResources().getString(R.string.no_item_in_cart), Toast.LENGTH_SHORT).show();
                return;
            }
            placeOrder();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            System.out.println(">>dmd " + "error onclick of place order btn enter");
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.PAYMENT_PAGE, ErrorHandlerEvent.ERROR, "error onclick of place order Payment Page btn enter");
            meCartPrefrence.setTaskPerformStatus("");
        }

    }

    /**
     * Opens the credit history screen by class name, with the class chosen by the stored app
     * detail value. The class must exist in this application's package, or startActivity throws
     * ActivityNotFoundException. The reward click status is recorded only when online.
     */
    public void onClickRewardsHistory(View v) {

        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.CREDIT_HISTORY);
        System.out.println(">>dmd " + "success onclick Credit History btn event enter");
        if (MeCartUtill.isOnline(this)) {
            Intent intent = new Intent();
            if (meCartPrefrence.getAppDetail().equalsIgnoreCase("Mevofit")) {
                intent.setClassName(getApplicationContext().getPackageName(), "com.mevodevice.meward.shop.DashBoardEarnRedeemHistory");
            } else {
                intent.setClassName(getApplicationContext().getPackageName(), "com.dralero.credits.DashBoardEarnRedeemHistory");

            }
            startActivity(intent);
            meCartPrefrence.setRewardBtnClick("rewardBtnClick");
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.CREDIT_HISTORY, ErrorHandlerEvent.ERROR, "error onclick Credit History btn event enter");
            System.out.println(">>dmd " + "error onclick Credit History btn event enter");
            meCartPrefrence.setRewardBtnClick("");
        }
    }

    /**
     * Blocks the order when a redeem count is stored (anything other than "NA", "" or " ") and the
     * converted credit value exceeds totalEstimateForvalidation. updateTaxes resets that value to
     * totalestimate after a redemption, so a total of 200 passes with credits worth 150 and is
     * refused with credits worth 250. Booking carts then go straight to the percentage check;
     * other carts go through the address and delivery checks.
     */
    private void placeOrder() {
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
            if (!meCartPrefrence.getRedeemCoin().equalsIgnoreCase("NA") && !meCartPrefrence.getRedeemCoin().equalsIgnoreCase("") && !meCartPrefrence.getRedeemCoin().equalsIgnoreCase(" ")) {
                if ((float) redeemCoinByInapp > totalEstimateForvalidation) {
                    Toast.makeText(NewCartSummaryNewCoupon.this, "Apply coins can't be greater than pay amount", Toast.LENGTH_LONG).show();
                } else {
                    launchPaymentOptionForBooking();
                }
            } else {
                launchPaymentOptionForBooking();
            }
        } else {
            if (!meCartPrefrence.getRedeemCoin().equalsIgnoreCase("NA") && !meCartPrefrence.getRedeemCoin().equalsIgnoreCase("") && !meCartPrefrence.getRedeemCoin().equalsIgnoreCase(" ")) {
                if ((float) redeemCoinByInapp <= totalEstimateForvalidation) {
                    proceeddToPaymentOption();
                } else {
                    Toast.makeText(NewCartSummaryNewCoupon.this, "Apply coin can't be greater than pay amount", Toast.LENGTH_LONG).show();
                }
            } else {
                proceeddToPaymentOption();
            }
        }

    }

    /**
     * Pickup orders skip the address. A delivery order without a selected address opens the
     * address list when a default address exists and the add-location screen otherwise; both
     * return to onActivityResult under ADDRESS_REQ_CODE, and the user must press place order
     * again. With a selected address, the server is asked whether it delivers there.
     */
    private void proceeddToPaymentOption() {
         if (meCartPrefrence.isPickUpMode()) {
             proceedToPayment();
          } else {
            if(!isAddressSelected) {
                    if (MeCartUtill.isDefaultAddressExist(this)) {
                        startActivityForResult(new Intent(this, AddressDetailNewUpdate.class), WalletConstant.ADDRESS_REQ_CODE);
                    } else {
                        startActivityForResult(new Intent(this, AddLocation.class), WalletConstant.ADDRESS_REQ_CODE);
                    }

            } else {
                launchPaymentOption();
            }
        }

    }

    /**
     * Booking carts only need the payable-amount percentage check before the payment screen; the
     * store, minimum-amount and delivery checks are skipped.
     */
    private void launchPaymentOptionForBooking() {
        if (coinConversionManager != null)
            percentValueUse = coinConversionManager.getPercentageDiscount();
        System.out.println("CartSummary.convertResult discount value =" + percentValueUse);

        if (MeCartUtill.chekPayableAmountStatus(totalestimate, totalEstimateForvalidation, percentValueUse)) {
            Intent payIntent = new Intent(NewCartSummaryNewCoupon.this, PaymentOptionNew.class);
            payIntent.putExtra("from_cart_summary", true);
            startActivityForResult(payIntent, WalletConstant.PAYMENT_REQ_CODE);
        } else {
            Toast.makeText(this, "Payable Amount should be " + percentValueUse + "% to the real amount of item after applying discount", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the server, under code 40 and with its own Response, whether the store delivers to the
     * address. The answer is parsed with Gson as DeliveryResponse, and only a parsed status of
     * true goes on to payment; a null answer, a parse failure or a false status shows the
     * no-delivery prompt. A request error only shows a toast.
     */
    private void launchPaymentOption() {

        RestApiController restApiController = new RestApiController(NewCartSummaryNewCoupon.this, new Response() {
            @Override
            public void onResponseObtained(Object responseObject, int restCode, boolean fetchedOverNetwork) {
                if (responseObject != null) {

                    DeliveryResponse response = null;
                    try {
                        response = new Gson().fromJson(responseObject.toString(), DeliveryResponse.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (response != null && response.status)
                        proceedToPayment();
                    else if (response != null && MeCartUtill.isNotNull(response.msg))
                        showNoDeliveryLocationPrompt();
                    else
                        showNoDeliveryLocationPrompt();
                } else {
                    showNoDeliveryLocationPrompt();
                }
            }

            @Override
            public void onErrorObtained(String error, int restCode) {
                Toast.makeText(NewCartSummaryNewCoupon.this, "sorry ! we can't deliver here", Toast.LENGTH_SHORT).show();
            }
        }, 40);
        // Location fields are copied only when an address exists; otherwise only the store id is
        // sent.
        DeliveryStatus deliveryStatus = new DeliveryStatus(this);
        deliveryStatus.storeId = meCartPrefrence.getStoreId();
        if (deliveryAddress != null) {
            deliveryStatus.city = deliveryAddress.city;
            deliveryStatus.state = deliveryAddress.state;
            deliveryStatus.country = deliveryAddress.country;
            deliveryStatus.latitude = deliveryAddress.latitude;
            deliveryStatus.longitude = deliveryAddress.longitude;
        }
        restApiController.getDeliveryStatus(deliveryStatus);
    }

    /**
     * Records the current store as the delivery store and runs the final checks in order: payable
     * percentage, a store id that passes isNotNull, then the minimum order amount. For example, a
     * minimum of 100 with a stored payable total of "80" shows the minimum-value snackbar, and a
     * minimum of 0 skips that check. The payable total comes from updateSnackBar and must parse as
     * a float.
     */
    private void proceedToPayment() {
        meCartPrefrence.setDeliveryStoreId(meCartPrefrence.getStoreId());
        System.out.println("CartSummary.launchPaymentOption store id=" + meCartPrefrence.getDeliveryStoreId());

        if (coinConversionManager != null)
            percentValueUse = coinConversionManager.getPercentageDiscount();
        if (MeCartUtill.chekPayableAmountStatus(totalestimate, totalEstimateForvalidation, percentValueUse)) {
            if (!MeCartUtill.isNotNull(meCartPrefrence.getDeliveryStoreId())) {
                System.out.println("<<get store id=" + meCartPrefrence.getDeliveryStoreId());
                Toast.makeText(NewCartSummaryNewCoupon.this, getResources().getString(R.string.no_delivery), Toast.LENGTH_SHORT).show();
            } else if (meCartPrefrence.getMinimumAmount() != 0 && (Float.parseFloat(meCartPrefrence.getTotalPayU()) < meCartPrefrence.getMinimumAmount())) {
                Snackbar.make(taxes, "In order to place your order successfully, the cart value should be at least " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + meCartPrefrence.getMinimumAmount()), Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            } else {
                Intent payIntent = new Intent(NewCartSummaryNewCoupon.this, PaymentOptionNew.class);
                payIntent.putExtra("from_cart_summary", true);
                startActivityForResult(payIntent, WalletConstant.PAYMENT_REQ_CODE);
            }
        } else {
            Toast.makeText(this, "Payable Amount should be " + percentValueUse + "% to the real amount of item after applying discount", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces any earlier no-delivery dialog with a new one, which closes on back or on its
     * button but not on a touch outside it.
     */
    private void showNoDeliveryLocationPrompt() {

        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog.cancel();
        }
        mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.no_delivery_store);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        TextView textView = (TextView) mBottomSheetDialog.findViewById(R.id.title);
        Button btnTwo = (Button) mBottomSheetDialog.findViewById(R.id.btntwo);
        GradientDrawable drawable = (GradientDrawable) btnTwo.getBackground();
        drawable.setColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        textView.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();

            }
        });

        mBottomSheetDialog.show();

    }

    /**
     * Renders totals after a taxation answer, a failure or a credit change. It then checks item
     * availability, sends a pending coupon, stores the address and payment details, and closes the
     * progress dialog; all of this needs a non-empty cart, and an empty one gets the empty view
     * instead. Besides the arguments, the figures come from the fields taxationResponse,
     * packagingCharges and coinInPrice.
     */
    private void updateTaxes(List<TaxeNew> taxList, double totalestimate, double delivery) {
        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            restaurantClose.setVisibility(View.GONE);
            placed = true;
            this.totalestimate = totalestimate;
            // The offer line shows the coupon discount plus the deal discount, or the credit value
            // plus the deal discount when the coupon discount is 0. For example, coupon 20, deal 5
            // and credits 30 give "- 25"; with no coupon discount the same cart gives "- 35".
            double couponDiscount = 0;
            if (taxationResponse != null && MeCartUtill.isNotNull(taxationResponse.totalCouponDiscount))
                couponDiscount = Double.parseDouble(taxationResponse.totalCouponDiscount);
            // Reported to CartAnalytics as applied on each render while promoCode passes
            // isNotNull, with the coupon discount from the last taxation answer.
            if (MeCartUtill.isNotNull(promoCode))
                CartAnalytics.initCouponApplied(promoCode, "", Double.toString(couponDiscount));
            double totalTaxApplied = (taxationResponse != null && taxationResponse.totalTaxApplied != 0) ? taxationResponse.totalTaxApplied : 0;
            double dealDiscount = (taxationResponse != null && taxationResponse.totalDealDiscountPrice != 0) ? taxationResponse.totalDealDiscountPrice : 0;
            double offerDis = 0;
            if (couponDiscount > 0)
                offerDis = couponDiscount + dealDiscount;
            else
                offerDis = coinInPrice + dealDiscount;
            offerDiscount.setText("- " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + offerDis));
            pckgngCharges.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + packagingCharges));
            deliveryCharges.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + delivery));
            taxLinear.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // A zero tax total hides the tax row; a non-zero total only sets its text.
            if (totalTaxApplied == 0) {
                linearTax.setVisibility(View.GONE);
            } else {
                taxes.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + totalTaxApplied));
            }
            // Without a taxation answer, the item total falls back to the controller's cart total.
            if (taxationResponse != null) {
                itemTotalCost.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + taxationResponse.totalPriceWithoutDiscount));
            } else {
                itemTotalCost.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + MegoCartController.getInstance(this).getTotalPrice()));
            }
            // Puts the validation amount back to the full estimate, replacing the credit-reduced
            // value that convertResult used for its check.
            totalEstimateForvalidation = totalestimate;
            // A closed store only shows the overlay: placed stays true and item availability is
            // not checked.
            if (taxationResponse != null && taxationResponse.store_status.equalsIgnoreCase("close")) {
                restaurantClose.setVisibility(View.VISIBLE);
            } else {
                if (taxationResponse != null) {
                    ArrayList<ProductAvailabilty> list = taxationResponse.productAvailability;
                    discardItems = new ArrayList<>();
                    // Items flagged unavailable are discarded and clear placed. Available items
                    // with both times set are checked against the user's time: the date before the
                    // first space of user_time, which must contain one, is joined with start_time
                    // plus ":00" and end_time plus ":59". For example, start "09:00" and end
                    // "22:30" allow 09:00:00 through 22:30:59, and a user time of 23:00:00 marks
                    // the item for discard.
                    for (ProductAvailabilty item : list) {
                        if (item.is_available.equalsIgnoreCase("false")) {
                            placed = false;
                            discardItems.add(item.cubeId);
                        } else {
                            if (MeCartUtill.isNotNull(item.start_time) && MeCartUtill.isNotNull(item.end_time)) {
                                String dateString1 = taxationResponse.user_time.substring(0, taxationResponse.user_time.indexOf(" ")) + " ";
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                try {
                                    Date currentTime = simpleDateFormat.parse(taxationResponse.user_time);
                                    Date date1 = simpleDateFormat.parse(dateString1 + item.start_time + ":00");
                                    Date date2 = simpleDateFormat.parse(dateString1 + item.end_time + ":59");

                                    System.out.println("Date in current :: " + currentTime);

                                    /* Checking if the user time is between date1 and date2. */
                                    if (currentTime.before(date1) || currentTime.after(date2)) {
                                        discardItems.add(item.cubeId);
                                        placed = false;
                                        // The break ends the whole availability loop, so items
                                        // after the first out-of-hours one are not checked in this
                                        // pass; a time that fails to parse leaves its item counted
                                        // as available.
                                        break;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }


                            }
                        }

                    }

                }
            }
            // A refreshCart flag coming back from the payment screen drops the
            // unavailable items without asking. Otherwise the user is asked first through
            // showPrompt.
            if (!placed) {
                if (refreshCart) {
                    refreshItems();
                    refreshCart = false;
                } else
                    showPrompt();

            } else {
                // When nothing needs discarding, a coupon that is set but not yet applied is sent
                // now that totals exist; this is how a stored or reapplied coupon is applied after
                // each reload.
                if (MeCartUtill.isNotNull(promoCode) && isCouponNotApplied) {
                    startDialog(getResources().getString(R.string.wallet_updating_details), "4");
                    onClickApplyPromo();
                }
            }

            // Gives the controller the address details for the order, or its test address when no
            // address is set.
            if (deliveryAddress != null)
                controller.setDefaultAddress(sendingAdd, deliveryAddress.number, deliveryAddress.user_name, deliveryAddress.postal, deliveryAddress.city, deliveryAddress.state, deliveryAddress.postal, sendingAdd, deliveryAddress.city, deliveryAddress.state, deliveryAddress.country);
            else
                controller.setTestAddress();
            linearParent.setVisibility(View.VISIBLE);
            snackbar.setVisibility(View.VISIBLE);
            // Closes the dialog opened by initialize, loadData or removeDiscount, then refreshes
            // the bottom bar with the new estimate.
            stopDialog();
            updateSnackBar();
            // Builds the stored product string. For example, "Tea Cup" ×2 (cube c1) and "Pen" ×1
            // (cube c2) give
            // "ProductName_Tea_Cup_Qty_2_Cubeid_c1_ProductName_Pen_Qty_1_Cubeid_c2"; spaces in
            // names become underscores.
            String userDetail = "ProductName_";
            String subUserDetail = "";
            for (CartItem item : cartItemsList) {
                // The custom variant is prepended only when it differs from the item name and the
                // name does not already start with it, so running updateTaxes again does not
                // prepend it a second time.
                if (MeCartUtill.isNotNull(item.custom) && !item.custom.equalsIgnoreCase(item.itemName) && !item.itemName.startsWith(item.custom + "_"))
                    item.itemName = item.custom + "_" + item.itemName;
                String cubeid = "_Cubeid_" + item.cube_id, name = userDetail + item.itemName.replace(" ", "_"), quantity = "_Qty_" + item.quantity;
                subUserDetail = subUserDetail + name + quantity + cubeid;
                userDetail = "_ProductName_";
            }
            meCartPrefrence.setPayuNQC(subUserDetail);
            // The stored event amount is the local cart total, not the taxation estimate.
            meCartPrefrence.setEventAmount(totalPrice);

        } else {
            snackbar.setVisibility(View.GONE);
            linearParent.setVisibility(View.GONE);
            empty_card_view.setVisibility(View.VISIBLE);
            stopDialog();
        }
        System.out.println("<<lm dialog stop 2 updateTaxes");
    }

    /**
     * Asks whether to discard unavailable items, reusing the refresh-cart layout with its default
     * texts and replacing any earlier prompt. Confirming discards the items and reloads;
     * cancelling leaves placed false, so place order shows this prompt again.
     */
    private void showPrompt() {
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
        }

        dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.dialog_refresh_cart);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setTitle(" ");
        dialog.show();
        LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.layout_cancle);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.cancleBtn);
        TextView btnOpen = (TextView) dialog.findViewById(R.id.openRestaurantBtn);
        GradientDrawable drawable = (GradientDrawable) btnOpen.getBackground();
        drawable.setColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialog(getResources().getString(R.string.please_wait), "discard");
                refreshItems();
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Deletes each discarded cube id from the stored cart and reloads with FROM_UPDATE_CART, which
     * removes coupon and credits and requests taxation again; with those items gone, the next
     * render can set placed back to true.
     */
    private void refreshItems() {
        if (discardItems != null) {
            for (String uid : discardItems) {
                controller.deleteUnavailableItem(uid);
            }
        }
        loadData(MegoCartCallback.ADDRESS_STATUS.FROM_UPDATE_CART);
    }

    /**
     * isCouponNotApplied is cleared before sending, so taxation refreshes that arrive while the
     * coupon is pending or applied do not send it again. When offline, the dialog opened by the
     * caller is closed and the coupon task status is cleared.
     */
    public void onClickApplyPromo() {
        isCouponNotApplied = false;
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.APPLY_PROMO_CODE);
        System.out.println(">>dmd " + "success onclick of Apply Promo  Code btn enter=" + deliveryAddress);
        if (MeCartUtill.isOnline(this)) {

            promo();
        } else {
            stopDialog();
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.ERROR, "error onclick of Apply Promo  Code btn enter");
            System.out.println(">>dmd " + "error onclick of Apply Promo  Code btn enter");
            meCartPrefrence.setTaskPerCouponStatus("");
        }

    }

    /**
     * Stops silently when the coupon product list is empty, and with a toast when no code is set.
     * It also stops when the code equals the stored promo code, which promoSucess writes after a
     * success, so an applied coupon is not sent twice.
     */
    private void promo() {
        stopDialog();
        if (productList == null || productList.isEmpty()) {
            return;
        }
        if (!MeCartUtill.isNotNull(promoCode)) {
            Toast.makeText(this, getResources().getString(R.string.enter_coupon), Toast.LENGTH_SHORT).show();
            return;
        }
        if (promoCode.equalsIgnoreCase(meCartPrefrence.getPromoCode())) {
            Toast.makeText(this, getResources().getString(R.string.coupon_already_used), Toast.LENGTH_SHORT).show();
            return;
        }
        System.out.println("<<dialog promo");
        promoTask(false);
    }

    /**
     * Sends the coupon check with the order count, whether credits are redeemed, the cart total
     * cut to an int (199.9 becomes "199") and the product list; status is passed on to promoSucess
     * unchanged.
     */
    private void promoTask(final boolean status) {
        startDialog(getResources().getString(R.string.wallet_updating_details), "4");
        actionPerformer.getStatus(this, promoCode, order_count, isRedeemed, new ICoupenApply() {
            @Override
            public void onSuccess(final ArrayList<DiscountedProducts> discountedProducts) {
                stopDialog();
                promoSucess(discountedProducts, status);
                ErrorHandlerEvent.startEventInitializer(NewCartSummaryNewCoupon.this, ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.SUCCESS);
                System.out.println(">>dmd " + "success onclick of Apply Promo  Code");
            }

            @Override
            public void onFailure(String failMsg) {
                // A refused coupon resets couponsuccessNotified and shows the server's message;
                // the coupon views keep their Apply state and the discounts stay as they were.
                stopDialog();
                CartAnalytics.initCouponDenied(promoCode, "", failMsg);
                ErrorHandlerEvent.setEventStatus(NewCartSummaryNewCoupon.this, ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.ERROR, "error onclick of Apply Promo  Code", "");
                System.out.println(">>dmd " + "error onclick of Apply Promo  Code");
                System.out.println("coupon applay in error------=" + failMsg + "--");
                couponsuccessNotified = false;
                Toast.makeText(NewCartSummaryNewCoupon.this, "" + failMsg, Toast.LENGTH_SHORT).show();
            }
        }, String.valueOf((int) totalPrice), (ArrayList) productList);
    }

    /**
     * Stores the discounts and the code, then requests taxation with the discounts when there are
     * any; an empty list leaves the totals unchanged. With status false, the coupon control
     * switches to its remove state, and the success toast shows at most once until a failure
     * resets it.
     */
    private void promoSucess(List<DiscountedProducts> discountedProducts, boolean status) {
        this.discountedProductses = discountedProducts;
        if (MeCartUtill.isNotNull(promoCode)) {
            meCartPrefrence.setPromoCode(promoCode);
        }
        if (discountedProducts != null && !discountedProducts.isEmpty()) {
            getTaxationDetails(this, discountedProducts);
        }

        if (!status) {
            stopDialog();
            // Sets the coupon control to "remove". The same flag is flipped back
            // when removal is clicked.
            isRemoveClicked = true;
            if (!couponsuccessNotified) {
                couponsuccessNotified = true;
                Toast.makeText(this, getResources().getString(R.string.coupon_sucess), Toast.LENGTH_SHORT).show();
            }
            toggleViews(false);
        }
    }

    /**
     * Reloads the items. Non-booking carts get their items and total from the controller by mMode;
     * booking carts get the single booking item and its price. When nothing is found it returns
     * early and leaves the empty view as it is; otherwise it builds a new adapter, refreshes the
     * bottom bar and reloads the coupon product list.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void updateCartSummaryAdapter() {
        // The old list is cleared first, so a booking cart whose booking item is null ends up with
        // an empty list.
        if (cartItemsList != null && !cartItemsList.isEmpty())
            cartItemsList.clear();
        System.out.println("CartSummary.updateCartSummaryAdapter==" + mMode);
        if (!meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
            System.out.println("CartSummary.updateCartSummaryAdapter if booking");
            if (MeCartUtill.isNotNull(mMode))
                cartItemsList = controller.getWholeCartItemsMode(mMode);

            if (MeCartUtill.isNotNull(mMode))
                totalPrice = controller.getTotalPriceMode(mMode);

        } else {
            System.out.println("CartSummary.updateCartSummaryAdapter else booking");
            List<CartItem> item = new ArrayList<>();
            if (bookingCartItems != null) {
                item.add(bookingCartItems);
                cartItemsList = item;
                totalPrice = bookingCartItems.price;
            }
        }

        if (cartItemsList == null || cartItemsList.isEmpty())
            return;
        else
            empty_card_view.setVisibility(View.GONE);

        cartItemsList4Booking = cartItemsList;
        adapter = new NewCartSummaryAdapter(this, cartItemsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        updateSnackBar();
        prepareCoupounList();
    }

    /**
     * The home button returns the stored refresh status as "ifRefreshed" with RESULT_OK; each menu
     * item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
        {


            Intent intent = new Intent();
            intent.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
        return true;
    }

    /**
     * Returns the refresh status just as the home button does. It deletes the booking item
     * recorded under the stored item cube id and resets that id to "NA", and for "BOOKING_ITEMS"
     * carts it sets the cube id status and syncs the booking cart. super.onBackPressed runs at
     * once, and the posted finish runs four seconds later.
     */
    @Override
    public void onBackPressed() {
        System.out.println("<<activity call onBackPressed method");
        Intent intent = new Intent();
        intent.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
        setResult(Activity.RESULT_OK, intent);
        System.out.println("value of delete item from cartsummary id value=" + meCartPrefrence.getItemCubeId());
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemCubeId())) {
            int k = new CartDBNew(this).deleteCartItemForBooking(meCartPrefrence.getItemCubeId());
            System.out.println("value of delete item from cartsummary id=" + k);
            meCartPrefrence.setItemCubeId("NA");
            System.out.println("value of delete item from cartsummary getItemCubeIdStatus=" + meCartPrefrence.getItemCubeIdStatus());
        }
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            meCartPrefrence.setItemCubeIdStatus(true);
            new ServiceHandler(this, controller).updateCartForBookingOpenCart(cartItemsList);
            System.out.println("<<lm value update 4 booking succsessfully ");
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                System.out.println("<<lm activity finish");
            }
        }, 4000);

        super.onBackPressed();
    }

    /**
     * Handles the three screens this one opens for results. A coupon code starts the coupon check.
     * A payment result that asks for a refresh requests taxation again, so updateTaxes drops
     * unavailable items without a prompt. An address result rereads the default address and
     * removes discounts, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        System.out.println("<<value of apply coupon11 new=" + intent);
        super.onActivityResult(requestCode, resultCode, intent);

        // The coupon screen returns a chosen coupon code.
        if (requestCode == WalletConstant.COUPON_REQ_CODE) {
            System.out.println("<<value of apply coupon11=" + intent);
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("<<value of apply coupon22=" + intent);
                if (intent != null) {
                    System.out.println("<<value of apply coupon= " + intent.getExtras());
                    Bundle e = intent.getExtras();
                    if (e != null) {
                        Set<String> keyset = e.keySet();
                        for (String key : keyset) {
                            Object o = e.get(key);
                            // Logs each extra with its type before the coupon code is read.
                            System.out.println("CartSummary.onActivityResult " + key + " " + o.toString() + " " + o.getClass().getName());
                        }
                    }
                    System.out.println("<<value of apply coupon= " + intent.getExtras().getString("couponcode"));
                    String couponCode = intent.getStringExtra("couponcode");
                    System.out.println("<<value of apply coupon=" + couponCode);

                    // The chosen code replaces promoCode and is applied at once, behind the
                    // updating dialog that onClickApplyPromo or promoTask later closes.
                    promoCode = couponCode;
                    CartAnalytics.initCouponEntered(promoCode);
                    startDialog(getResources().getString(R.string.wallet_updating_details), "4");
                    onClickApplyPromo();


                }

            }
        }
        if (requestCode == WalletConstant.PAYMENT_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // A result without the extra sets refreshCart to false.
                refreshCart = intent.getBooleanExtra("refreshCart", false);
                if (refreshCart) {
                    getTaxationDetails(this, discountedProductses);
                }
            }
        } else if (requestCode == WalletConstant.ADDRESS_REQ_CODE) {
            System.out.println("<<cddarshna value in onActivityResult ADDRESS_REQ_CODE");
            fetchAdderssDetail(MegoCartCallback.ADDRESS_STATUS.FROM_ACTIVITY_RESULT);
            // Only RESULT_OK marks an address as selected, and the mark is cleared again when no
            // saved address field has a value.
            if (resultCode == Activity.RESULT_OK) {
                isAddressSelected = true;
                confirmAddress.setText("Deliver to this Address");
            }
            if(getNoOfAdd()<1)
                isAddressSelected = false;

        }
    }

    /**
     * Counts the stored profile custom fields whose value Address.isEmpty does not report as
     * empty; it counts fields, not addresses.
     */
    private int getNoOfAdd() {
        MegoUserDBase userDb = new MegoUserDBase(this);
        ArrayList<ProfileCustomField> list = userDb.fetchProfileCustomFields();
        int i = 0;
        for (int d = 0; d < list.size(); d++) {
            if (!Address.isEmpty(list.get(d).value))
                i++;
        }
        return i;
    }


    /**
     * In delivery mode a coupon needs an address marked default, which updateAddress does for each
     * address it shows; pickup mode needs no address.
     */
    public void startCoupon() {
        if (meCartPrefrence.isPickUpMode() ||(deliveryAddress != null && deliveryAddress.is_def))
            invokesBaseClass();
        else
        {  Toast.makeText(this, getResources().getString(R.string.enter_addres_before_applying_coupon), Toast.LENGTH_SHORT).show();
       }
    }

    /**
     * Opens the coupon screen by class name with request code 10 and "from" set to "Address";
     * isCouponNotApplied is set so the next chosen coupon gets sent.
     */
    public void invokesBaseClass() {
        isCouponNotApplied = true;
        Intent intent = new Intent();
        intent.putExtra("from", "Address");
       intent.setClassName(getApplicationContext().getPackageName(),
                "com.syrofen.megopublish.view.AppCouponActitivty");
        startActivityForResult(intent, 10);

    }

    /**
     * Replaces productList with the controller's coupon product list; the old list is emptied in
     * place before the reference changes.
     */
    private void prepareCoupounList() {
        System.out.println("zomato cart summary total prepare ");
        if (productList != null && !productList.isEmpty())
            productList.clear();
        productList = controller.getProductListCoupoun();
    }

    /**
     * Writes the formatted payable total, and skips it when the view is not in the layout.
     */
    private void updateTotalAmount(String st) {
        if (tv_totalAmount == null) {
            System.out.println("zomato cart summary total amount null ");
            return;
        }

        tv_totalAmount.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + st));

    }

    /**
     * Changes an item's quantity, then reloads with FROM_UPDATE_CART, which also drops coupon and
     * credits. TRALSE sets the quantity, TRUE adds to it, and any other value subtracts, stopping
     * at 0. A quantityLeft of -1 skips the stock check. For example, with quantityLeft 3 and
     * quantity 2, adding 2 gives 4, which exceeds 3, so the "only "3" units" message shows and
     * nothing changes; with quantityLeft 1 the singular message is used.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void addtoCart_cartDetails(CartItem item, MegoCartCallback.TBoolean tBoolean, int quantity) {
        // The refresh status is recorded before any check, so even a refused change reports a
        // refresh when the screen closes.
        meCartPrefrence.setRefreshStatus("addtoCart_cartDetails", true);
        updateItemBoolean = true;
        if (tBoolean == MegoCartCallback.TBoolean.TRALSE) {

            if (item.quantityLeft != -1 && quantity > item.quantityLeft) {
                if (item.quantityLeft > 1) {
                    Toast.makeText(getApplication(), "We are sorry but only " + "\"" + item.quantityLeft + "\"" + " units of this item are available", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplication(), "We are sorry but only " + "\"" + item.quantityLeft + "\"" + " unit of this item is available", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            item.quantity = quantity;
        } else if (tBoolean == MegoCartCallback.TBoolean.TRUE) {
            System.out.println("<<11 1");

            if (item.quantityLeft != -1 && (item.quantity + quantity) > item.quantityLeft) {
                System.out.println("<<11 2");

                if (item.quantityLeft > 1) {
                    Toast.makeText(getApplication(), "We are sorry but only " + "\"" + item.quantityLeft + "\"" + " units of this item are available", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplication(), "We are sorry but only " + "\"" + item.quantityLeft + "\"" + " unit of this item is available", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            item.quantity += quantity;
        } else {
            // For example, a quantity of 1 with 2 removed becomes 0 instead of -1.
            if ((item.quantity - quantity) <= 0) {
                item.quantity = 0;
            } else {
                item.quantity -= quantity;
            }
        }


        // The row is written before the reload, so loadData syncs the new quantity; a quantity of
        // 0 is passed to updateRow as well.
        controller.updateRow(item);
        loadData(MegoCartCallback.ADDRESS_STATUS.FROM_UPDATE_CART);
    }

    /**
     * Stores the payable amount and any leftover credit value, then updates the bottom bar. For
     * example, an estimate of 120 with credits worth 150 stores a formatted 0 as payable and 30 as
     * leftover, while credits worth 50 store 70 and a leftover of "0". The price shown is the
     * stored payable total only when the estimate is above 0, and the controller's cart total
     * otherwise; booking carts always count as one item.
     */
    private void updateSnackBar() {

        if(meCartPrefrence!=null) {
            if (totalestimate - coinInPrice > 0) {
                meCartPrefrence.setTotalPayU(String.valueOf(decimalFormat.format(totalestimate - coinInPrice)));
                meCartPrefrence.setRemainingCoinCoinPricePayU(String.valueOf("0"));
            } else {
                meCartPrefrence.setTotalPayU(String.valueOf(decimalFormat.format(0)));
                meCartPrefrence.setRemainingCoinCoinPricePayU(String.valueOf(decimalFormat.format(coinInPrice - totalestimate)));
            }
        }
        int no_item=1;
        if (meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW"))
            no_item=1;
        else
        no_item=MegoCartController.getInstance(this).getTotalCartItem();
        String price1 = totalestimate > 0 ? meCartPrefrence.getTotalPayU() : String.valueOf(MegoCartController.getInstance(this).getTotalPriceCart());
         bottoomItem.setText(String.valueOf(no_item)+ " item in cart ");
        bottomItemValue.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + price1));
            meCartPrefrence.setAmoutnWithCurrency(meCartPrefrence.getCurrencyType() + "_" + price1);
        updateTotalAmount(price1);

    }

    /**
     * Handles only code 6, the taxation request. A parsed answer with status true replaces the
     * charges, transaction id and tax list and renders with the server's estimate; order_count
     * becomes the previous count plus one (for example "4" gives 5), or 0 when absent. Any other
     * answer renders with the local total and the last known charges. The charge fields must parse
     * as doubles.
     */
    @Override
    public void onResponseObtained(Object responseObject, int restCode, boolean fetchedOverNetwork) {
        if (restCode == 6) {
            taxationResponse = new Gson().fromJson(responseObject.toString(), TaxationResponse.class);
            System.out.println("CartSummary.onResponseObtained respo " + responseObject.toString());
            if (taxationResponse != null && taxationResponse.status) {
                System.out.println("CartSummary.onResponseObtained 1111 " + taxationResponse.taxes);
                packagingCharges = Double.parseDouble(taxationResponse.totalPackingCharge);
                deliveryCost = Double.parseDouble(taxationResponse.totalDeliveryCharge);

                meCartPrefrence.setPaUTransID(taxationResponse.transactionId, "Taxation Response Cart Summary");
                this.taxesList = taxationResponse.taxes;
                if (MeCartUtill.isNotNull(taxationResponse.previous_order_count))
                    order_count = Integer.parseInt(taxationResponse.previous_order_count) + 1;
                else
                    order_count = 0;
                updateTaxes(taxationResponse.taxes, taxationResponse.totalestimates, deliveryCost);
            } else {
                System.out.println("CartSummary.onResponseObtained 2222 ");
                updateTaxes(taxesList, totalPrice, deliveryCost);
            }
        }


    }

    /**
     * A taxation error clears the tax list and renders with the local cart total and no delivery
     * charge, which also closes the progress dialog.
     */
    @Override
    public void onErrorObtained(String error, int restCode) {
        System.out.println("<<lm volley req time out after 15 sec in onerror of REST_TAXATION cart" + error);
        if (taxesList != null && !taxesList.isEmpty())
            taxesList.clear();
        updateTaxes(taxesList, totalPrice, 0);

    }

    /**
     * Receives the outcome of a credit conversion, where price is the converted value. A
     * redeemResult of 0 shows the not-enough-coins message, 3 and 4 show the no-rewards message,
     * and 1 goes on to apply the credits; any other value only records price in redeemCoinByInapp.
     */
    @Override
    public void convertResult(int price, int redeemResult, int pointsRemaining) {
        redeemCoinByInapp = price;
        System.out.println("CartSummary.convertResult price receive=" + redeemCoinByInapp);

        if (redeemResult == 0) {
            Toast.makeText(NewCartSummaryNewCoupon.this, getResources().getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(NewCartSummaryNewCoupon.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error coin not redeem 0 exit");
            System.out.println(">>dmd " + "error coin not redeem 0 exit");

        } else if (redeemResult == 4) {
            Toast.makeText(this, getResources().getString(R.string.no_rewrds_for_this_item), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(NewCartSummaryNewCoupon.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error coin not redeem 4 exit", "");
            System.out.println(">>dmd " + "error coin not redeem 4 exit");

        } else if (redeemResult == 3) {
            Toast.makeText(this, getResources().getString(R.string.no_rewrds_for_this_item), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(NewCartSummaryNewCoupon.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error coin not redeem 3 exit", "");
            System.out.println(">>dmd " + "error coin not redeem 3 exit");

        } else if (redeemResult == 1) {
            // price becomes the credit value before the check below. For example, an estimate of
            // 200 with credits worth 50 tests a payable 150 against 200 at the percentage from
            // getPercentageDiscount. If accepted, the button becomes Remove, the toast shows the
            // applied amount capped at the estimate, and totals are rendered again.
            coinInPrice = price;
            isRedeemed = true;
            meCartPrefrence.setRedeemCoin(String.valueOf(redeemCoin));
            if (coinInPrice > 0) {
                totalEstimateForvalidation = totalestimate - coinInPrice;
                System.out.println("CartSummary.convertResult coin=" + totalEstimateForvalidation);
                percentValueUse = coinConversionManager.getPercentageDiscount();
                System.out.println("CartSummary.convertResult discount value =" + percentValueUse);
                // The payable-percentage check is applied before the credit is shown as applied.
                // When it fails, coinInPrice and the stored redeem count are reset.
                if (!MeCartUtill.chekPayableAmountStatus(totalestimate, totalEstimateForvalidation, percentValueUse)) {
                    coinInPrice = 0;
                    isRedeemed = false;
                    meCartPrefrence.setRedeemCoin("NA");
                    totalEstimateForvalidation = totalestimate;
                    Toast.makeText(this, "Payable Amount should be " + percentValueUse + "% to the real amount of item after applying discount", Toast.LENGTH_LONG).show();
                } else {
                    apply_credit.setText("Remove");
                    if (price <= totalestimate) {
                        Toast.makeText(this, String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.redeem_coin_cart, redeemCoin), String.valueOf(redeemCoin), meCartPrefrence.getCurrencySymbol() + " " + price), Toast.LENGTH_SHORT).show();
                        ErrorHandlerEvent.setEventStatus(NewCartSummaryNewCoupon.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.SUCCESS, "coin redeem successfully1 on exit", "");
                        System.out.println(">>dmd " + "coin redeem successfully1 exit");
                    } else {
                        Toast.makeText(this, String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.redeem_coin_cart, redeemCoin), String.valueOf(redeemCoin), meCartPrefrence.getCurrencySymbol() + " " + totalestimate), Toast.LENGTH_SHORT).show();
                        ErrorHandlerEvent.setEventStatus(NewCartSummaryNewCoupon.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.SUCCESS, "coin redeem successfully1 exit", "");
                        System.out.println(">>dmd " + "coin redeem successfully11 exit");
                    }
                    updateTaxes(taxesList, totalestimate, deliveryCost);
                }
            } else {
                // A converted value of 0 shows the minimum-coins message with pointsRemaining;
                // coinInPrice, isRedeemed and the stored count were still set above.
                Toast.makeText(this, String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.minimum_coin_to_redeem, 1), pointsRemaining, MeCartUtill.setValue(meCartPrefrence, "1")), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * This screen leaves the two-argument conversion callback empty.
     */
    @Override
    public void convertResult(int i, int i1) {

    }

    /**
     * Clears the stored coupon code and event id and asks the server to remove the coupon, so a
     * coupon applied on this screen is released when it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (meCartPrefrence != null) {
            meCartPrefrence.setCouponCode("NA");
            meCartPrefrence.setEventId("NA");
        }
        new RestApiController(this, new Response() {
            @Override
            public void onResponseObtained(Object responseObject, int restCode, boolean fetchedOverNetwork) {
                CartAnalytics.initCouponRemoved(promoCode);
            }

            @Override
            public void onErrorObtained(String error, int restCode) {
                Toast.makeText(NewCartSummaryNewCoupon.this, "Coupon is not removed", Toast.LENGTH_LONG).show();
            }
        }, 1).RemoveCoupon(new RemoveCoupon(this));
    }

    /**
     * Rereads the stored coupon code on each resume and reloads when a code is present but not yet
     * applied. Because isCouponNotApplied starts true, this also runs on the first resume after
     * onCreate, in addition to the load that initialize starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        promoCode = meCartPrefrence.getCouponCode();
        if (isCouponNotApplied && MeCartUtill.isNotNull(promoCode)) {
            loadData(MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE);
        }
    }
}
