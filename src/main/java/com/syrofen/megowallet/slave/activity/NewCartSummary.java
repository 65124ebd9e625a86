/*
 * Drives the cart checkout screen. It loads the cart items, or a single booking item, into a list
 * and shows either a delivery address or pickup mode. It then asks a taxation endpoint for taxes,
 * charges, discounts and product availability, and renders the totals and a bottom bar. Loading
 * runs as a chain: initialize or loadData, then loadAddress, then fetchAdderssDetail and
 * getTaxationDetails, then onResponseObtained, then updateTaxes, which also auto-applies a pending
 * coupon and flags unavailable items. Coupons and coin redemption change shared fields (promoCode,
 * discountedProductses, coinInPrice, totalestimate, taxesList) and re-run taxation or re-render
 * from the cached values. Many results are mirrored into CartPrefrence, and placing an order
 * checks coins, address, deliverability and minimum amount before opening the payment screen.
 */
package com.syrofen.megowallet.slave.activity;

import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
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
import com.syrofen.megowallet.slave.NewCartAdapter;
import com.syrofen.megowallet.slave.activity.cartaddress.AddLocation;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.activity.cartaddress.AddressDetailNewUpdate;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.cart_database.AddOnProducts;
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

/**
 * Acts as the Response callback for taxation requests, which use request code 6 and arrive in
 * onResponseObtained. It also acts as the IConvertCoinsIn callback for coin conversion, which
 * arrives in convertResult.
 */
public class NewCartSummary extends BaseActivity implements Response, IConvertCoinsIn {
    /**
     * Assigned the same list reference as cartItemsList in updateCartSummaryAdapter, so clearing
     * one clears the other.
     */
    public List<CartItem> cartItemsList4Booking;
    TextView itemTotalCost, offerDiscount, pckgngCharges, deliveryCharges, redirectHome, availableCredits, scheduleDelivery, cookingInstructions;
    TextView locationText, addCookinginstruction, changeMode;
    RecyclerView recyclerView;
    NewCartAdapter adapter;
    TextView bottoomItem, bottomItemValue, taxes, couponText, restaurantAddress, taxLinear;
    protected TextView sName, sPhoneNumber, sAddress;
    RelativeLayout snackbar, restaurantClose, deliveryAddressLayout;
    /**
     * Parsed from totalPackingCharge of a successful taxation response and shown in the packaging
     * row by updateTaxes.
     */
    double packagingCharges;
    MegoCartController controller;
    private Address deliveryAddress;
    Dialog dialog;
    Dialog mBottomSheetDialog;
    /**
     * Previous order count plus one from the taxation response, or 0 when absent; passed to the
     * coupon status check in promoTask.
     */
    int order_count;
    ImageView CouponImg1, CouponImg2, locationIcon;
    /**
     * Parsed from totalDeliveryCharge of a successful taxation response; reused when totals are
     * re-rendered after coins change.
     */
    double deliveryCost;
    Button backBtn;
    LinearLayout linearParent, linearCooking, linearTax;
    TextView tv_totalAmount;
    /**
     * Cube ids of products the last taxation response marked unavailable or outside their time
     * window; refreshItems deletes them from the cart.
     */
    ArrayList<String> discardItems;
    CardView empty_card_view;
    /**
     * While isCouponNotApplied is true and promoCode is set, updateTaxes applies the coupon
     * automatically. isRemoveClicked makes the next coupon tap remove the applied coupon instead
     * of opening the coupon screen.
     */
    boolean isCouponNotApplied = true, isRemoveClicked = false;
    EditText et_credit_coins;
    View deliveryMode, pickUpMode;
    View ll_delivery_address;
    private List<CartItem> cartItemsList;
    private CartItem bookingCartItems;
    private NumberFormat decimalFormat;
    MePreference mePreference;
    /**
     * Local cart total from the controller, or the booking item price; used as the payable amount
     * when taxation fails and sent, truncated to int, to the coupon check.
     */
    private double totalPrice;
    private CartPrefrence meCartPrefrence;
    private ActionPerformer actionPerformer;
    private View rl_address;
    TextView confirmAddress;

    TaxationRequest taxationRequest;
    TaxationResponse taxationResponse;
    protected View apply_promo;
    TextView apply_credit;
    private MecartSpotsDialog spotsDialog;
    private CoinConversionManager coinConversionManager;
    /**
     * Currency value of redeemed coins. updateSnackBar subtracts it from totalestimate, and
     * updateTaxes adds it to the discount row when there is no coupon discount.
     */
    private int coinInPrice;
    private List<DiscountedProducts> discountedProductses;
    private List<TaxeNew> taxesList = new ArrayList<TaxeNew>();
    /**
     * Payable amount from the last render of updateTaxes, usually the taxation response's
     * totalestimates.
     */
    private Double totalestimate = 0.0;
    /**
     * Current coupon code; removal paths write "NA" to it or to the stored promo code.
     */
    private String promoCode = null;
    private int redeemCoin = 0;
    private int percentValueUse = 0;
    private List<Products> productList = new ArrayList<Products>();
    private String mMode = "";
    String phoneNo = "";

    /**
     * Amount the coin value is checked against in placeOrder; updateTaxes sets it to the payable
     * amount on every render.
     */
    double totalEstimateForvalidation = 0.0;
    private boolean isRedeemed = false;
    Boolean updateItemBoolean = false;
    /**
     * Discount value from the last convertResult, compared with totalEstimateForvalidation before
     * payment.
     */
    private int redeemCoinByInapp = 0;
    private boolean isAddressSelected;
    /**
     * Becomes false when a taxation response reports an unavailable or out-of-window product;
     * onClickPlaceOrder then shows the discard prompt instead of ordering.
     */
    boolean placed = true;
    /**
     * Set from the payment screen result; when true, the next render drops unavailable items at
     * once instead of prompting, then clears the flag.
     */
    boolean refreshCart = false;
    /**
     * Keeps the coupon success toast from repeating on each re-apply; a coupon failure resets it.
     */
    boolean couponsuccessNotified = false;

    /**
     * The setup order matters. initVariables creates the preferences and controller that
     * ClickOnViews and setModeView read, and initViews finds the views they style. initialize then
     * starts the loading chain with a progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cart_summary);
        MeCartUtill.setActionBar(this, "CART");
        initVariables();
        initViews();
        ClickOnViews();
        setModeView();
        initialize();
        System.out.println("NewCartSummary.onCreate check value >>>>>>>>>>>> onCreate");

    }

    /**
     * Only ever switches from pickup to delivery. Confirming writes false to both the default
     * shared preference "pickupmode" and CartPrefrence, shows the delivery views and re-runs
     * initialize so taxes are recomputed with the address.
     */
    private void showPromptForChangeMode() {
        final Dialog dialog = new Dialog(NewCartSummary.this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.dialog_refresh_cart);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setTitle(" ");
        dialog.show();
        LinearLayout cancelLayout = (LinearLayout) dialog.findViewById(R.id.layout_cancle);
        TextView cancleBtn = (TextView) dialog.findViewById(R.id.cancleBtn);
        TextView openRestaurantBtn = (TextView) dialog.findViewById(R.id.openRestaurantBtn);
        TextView titleOpenCloseRestunt = (TextView) dialog.findViewById(R.id.titleOpenNCloserestunt);
        TextView subtitleOpenCloserestunt = (TextView) dialog.findViewById(R.id.subtitleOpenNCloserestunt);
        // The cast requires the button background in this layout to be a GradientDrawable; it is
        // tinted with the theme colour.
        GradientDrawable drawable = (GradientDrawable) openRestaurantBtn.getBackground();
        drawable.setColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        titleOpenCloseRestunt.setText("Confirmation");
        subtitleOpenCloserestunt.setText(" Are you sure, you want to change\ntype from Pickup to Delivery?");
        cancleBtn.setText("No");
        openRestaurantBtn.setText("Yes");
        openRestaurantBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("pickupmode", false).commit();
                meCartPrefrence.setPickUpMode(false);
                setModeView();
                initialize();
                dialog.dismiss();

            }

        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


    }

    /**
     * Shows exactly one of the pickup and delivery panels, based on the stored pickup flag.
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

    @Override
    public void finish() {
        super.finish();
        System.out.println("NewCartSummary.onCreate check value >>>>>>>>>>>> finish");

    }


    /**
     * Applies the theme colour from CartPrefrence to several views and wires every click handler
     * on the screen; the theme colour string must be parseable by Color.parseColor.
     */
    private void ClickOnViews() {
        restaurantAddress.setText(meCartPrefrence.getRestaurantAdd());
        addCookinginstruction.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        locationText.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        locationIcon.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        snackbar.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        redirectHome.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        // Setting a click listener makes the closed-store overlay clickable, so taps on it are
        // consumed instead of reaching the views beneath.
        restaurantClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        confirmAddress.setBackground(MeCartUtill.initThemeDrawable(this, meCartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_20)));
        scheduleDelivery.setBackground(MeCartUtill.initThemeDrawable(this, meCartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_20)));

        confirmAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(NewCartSummary.this, AddressDetailNewUpdate.class), WalletConstant.ADDRESS_REQ_CODE);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        apply_credit.setBackground(MeCartUtill.initThemeDrawable(this, meCartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_6)));
        // The available credit text is only set when the stored total coins pass
        // MeCartUtill.isNotNull; otherwise it keeps its layout text.
        if (MeCartUtill.isNotNull(mePreference.getTotalCoins())) {
            String inPurchaseFrom1 = "<font color=#757374>Available </font> <font style=bold color=" + meCartPrefrence.getThemeColor() + " >" + mePreference.getTotalCoins() + "</font><font color=#757374> Credit</font> ";
            availableCredits.setText(Html.fromHtml(inPurchaseFrom1));
        }

        // One tap either opens the coupon screen or removes the applied coupon. The flag is
        // flipped back before removal, so the tap after a removal opens the coupon screen again.
        couponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRemoveClicked) {
                    startCoupon();
                } else {
                    isRemoveClicked = !isRemoveClicked;
                    removeDiscount(MegoCartCallback.TBoolean.TRUE);
                }
            }
        });
        // Same toggle as the coupon text so the cancel icon and the label behave alike.
        CouponImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRemoveClicked) {
                    startCoupon();
                } else {
                    isRemoveClicked = !isRemoveClicked;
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
        changeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPromptForChangeMode();
            }
        });
        addCookinginstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCookingInstPrompt();
            }
        });
        // Tapping the shown instruction clears it, swaps back to the add link and stores "NA" as
        // the instruction.
        cookingInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearCooking.setVisibility(View.GONE);
                addCookinginstruction.setVisibility(View.VISIBLE);
                meCartPrefrence.setCookingInstruction("NA");

            }
        });
    }

    /**
     * Asks for a cooking instruction in a dialog. The confirm button is grey while the text is
     * empty and theme coloured once text is entered; confirming stores the text in CartPrefrence
     * and shows it in place of the add link.
     */
    private void addCookingInstPrompt() {
        final Dialog dialog = new Dialog(NewCartSummary.this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.dialog_cooking_instruction);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setTitle(" ");
        dialog.show();
        LinearLayout cancelLayout = (LinearLayout) dialog.findViewById(R.id.layout_cancle);
        TextView cancleBtn = (TextView) dialog.findViewById(R.id.cancleBtn);

        final TextView openRestaurantBtn = (TextView) dialog.findViewById(R.id.openRestaurantBtn);
        openRestaurantBtn.setBackground(MeCartUtill.initThemeDrawable(this, "#cecacb", getResources().getDimension(R.dimen.size_8)));
        final EditText instructions = (EditText) dialog.findViewById(R.id.instructions);
        instructions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equalsIgnoreCase("")) {
                    openRestaurantBtn.setBackground(MeCartUtill.initThemeDrawable(NewCartSummary.this, "#cecacb", getResources().getDimension(R.dimen.size_8)));
                } else {
                    openRestaurantBtn.setBackground(MeCartUtill.initThemeDrawable(NewCartSummary.this, meCartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_8)));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Saves whatever text is present and replaces the add link with the instruction row.
        openRestaurantBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meCartPrefrence.setCookingInstruction(instructions.getText().toString());
                addCookinginstruction.setVisibility(View.GONE);
                linearCooking.setVisibility(View.VISIBLE);
                cookingInstructions.setText(instructions.getText().toString());
                dialog.dismiss();

            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }


    /**
     * Binds every view field; it must run before ClickOnViews, setModeView and any rendering
     * method that touches these views.
     */
    private void initViews() {
        confirmAddress = (TextView) findViewById(R.id.confirmAddress);
        scheduleDelivery = (TextView) findViewById(R.id.schedule);
        locationText = (TextView) findViewById(R.id.location_text);
        addCookinginstruction = (TextView) findViewById(R.id.add_cooking_instruction);
        ll_delivery_address = findViewById(R.id.ll_delivery_address);
        availableCredits = (TextView) findViewById(R.id.btn_available_credits);
        cookingInstructions = (TextView) findViewById(R.id.cooking_instruction);
        et_credit_coins = (EditText) findViewById(R.id.et_credit_coins);
        rl_address = findViewById(R.id.rl_address);
        apply_credit = (TextView) findViewById(R.id.apply_credit);
        snackbar = (RelativeLayout) findViewById(R.id.bottomLayout_summary);
        restaurantClose = (RelativeLayout) findViewById(R.id.resturantclose);
        deliveryAddressLayout = (RelativeLayout) findViewById(R.id.delivery_address_layout);
        redirectHome = (TextView) findViewById(R.id.redirect_home);
        restaurantAddress = (TextView) findViewById(R.id.restaurant_address);
        itemTotalCost = (TextView) findViewById(R.id.totalPrice);
        offerDiscount = (TextView) findViewById(R.id.discount);
        pckgngCharges = (TextView) findViewById(R.id.pckgngPrice);
        taxes = (TextView) findViewById(R.id.tax);
        deliveryCharges = (TextView) findViewById(R.id.deliveryPrice);
        empty_card_view = (CardView) findViewById(R.id.empty_card_view);
        CouponImg1 = (ImageView) findViewById(R.id.coupon_img1);
        locationIcon = (ImageView) findViewById(R.id.location_icon);
        CouponImg2 = (ImageView) findViewById(R.id.coupon_img2);
        couponText = (TextView) findViewById(R.id.coupon_text);

        sName = (TextView) findViewById(R.id.name);
        sPhoneNumber = (TextView) findViewById(R.id.phone);
        sAddress = (TextView) findViewById(R.id.address);

        bottomItemValue = (TextView) findViewById(R.id.txt_cart_value);
        bottoomItem = (TextView) findViewById(R.id.txt_cart_item);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backBtn = (Button) findViewById(R.id.btn_back);
        linearParent = (LinearLayout) findViewById(R.id.linear_parent);
        taxLinear = (TextView) findViewById(R.id.tax_linear);
        tv_totalAmount = (TextView) findViewById(R.id.totalAmount);
        linearCooking = (LinearLayout) findViewById(R.id.cooking_ll);
        linearTax = (LinearLayout) findViewById(R.id.linear_tax);
        deliveryMode = findViewById(R.id.delivery_mode);
        pickUpMode = findViewById(R.id.pickup_mode);
        changeMode = (TextView) findViewById(R.id.changemode);
    }

    /**
     * Creates the singletons and the coin manager. It reads the decimal precision and item mode
     * from preferences and starts the coin total and user detail lookups, which report back
     * through callbacks.
     */
    private void initVariables() {
        this.meCartPrefrence = CartPrefrence.getInstance(getApplication());
        controller = MegoCartController.getInstance(getApplication());
        mePreference = MePreference.getInstance(getApplication());
        actionPerformer = new ActionPerformer();
        // The number format built here is used for every amount shown on screen and for the stored
        // pay amount in updateSnackBar.
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
        mMode = meCartPrefrence.getItemModeType();
        // Booking item passed by the caller; it may be null and is replaced by the server copy in
        // booking mode.
        bookingCartItems = (CartItem) getIntent().getSerializableExtra("bookingCartItems");
        coinConversionManager = new CoinConversionManager(this);
        coinConversionManager.getCoinsTotal(this);
        promoCode = meCartPrefrence.getCouponCode();

        // The phone number fills phoneNo when the callback arrives. updateAddress copies phoneNo
        // onto the address, so before the callback the address number is the empty string.
        MegoUser.getInstance(this).getUserDetails(new IUserDetail() {
            @Override
            public void onDone(UserDetails details) {
                System.out.println("VerifyNumberActivity.onDone phone number>>> " + details);
                try {
                    System.out.println("VerifyNumberActivity.onDone phone number " + details.getPhoneNo());
                } catch (Exception e) {
                    System.out.println("VerifyNumberActivity.onDone exception " + e);
                }
                if (details != null) {
                    phoneNo = details.getPhoneNo();
                }
            }

        });
    }


    /**
     * Validates a coin redemption and then asks CoinConversionManager to convert the coins; the
     * result comes back in convertResult. With a coupon present, getCoinStatus decides whether
     * coins may be combined with it. Without one, the requested coins must not exceed the stored
     * total: with stored "50", a request of 80 shows the not-enough toast and 30 goes to
     * conversion.
     */
    private void redeem() {
        // Entering the same coin count that is already stored only shows the already-redeemed
        // toast; the stored value must be numeric for parseInt.
        if (MeCartUtill.isNotNull(meCartPrefrence.getRedeemCoin()) && redeemCoin == Integer.parseInt(meCartPrefrence.getRedeemCoin())) {
            Toast.makeText(this, this.getResources().getQuantityString(R.plurals.already_redeem, redeemCoin), Toast.LENGTH_SHORT).show();
        } else if (redeemCoin > 0) {
            if (MeCartUtill.isNotNull(promoCode) && promoCode.length() > 0) {
                startDialog(getResources().getString(R.string.wallet_updating_details), "5");
                System.out.println("<<dialog redeem");


                if (actionPerformer.getCoinStatus(this, promoCode)) {
                    coinConversionManager.setCoinsConvertIntoPrice(redeemCoin, this);
                    stopDialog();
                } else {
                    Toast.makeText(NewCartSummary.this, getResources().getString(R.string.cant_apply_both), Toast.LENGTH_SHORT).show();
                    ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error on coin redeem", "");
                    System.out.println(">>dmd  error on coin redeem ");

                    stopDialog();
                }

            } else {
                int coin;
                // Uses 0 when the stored total coins text is empty according to textStatus.
                coin = MeCartUtill.textStatus(mePreference.getTotalCoins()) ? Integer.parseInt(mePreference.getTotalCoins()) : 0;
                if (redeemCoin > coin) {
                    Toast.makeText(this, getResources().getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
                } else {
                    coinConversionManager.setCoinsConvertIntoPrice(redeemCoin, this);
                }
            }
        }
    }


    /**
     * The button label is the state. The apply label starts a redemption, and any other label,
     * such as "Remove" set after a success, calls removeDiscount(FALSE), which clears only the
     * coins.
     */
    public void onClickApplyCredit(View view) {

        if (apply_credit.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cart_apply))) {
            ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.APPLY_REDEEM_COIN);
            System.out.println(">>dmd  success onclick of Apply Redeem Coin btn enter");
            if (MeCartUtill.isOnline(this)) {
                // Coins need pickup mode or a chosen delivery address, because taxation depends on
                // the address.
                if (meCartPrefrence.isPickUpMode() || deliveryAddress != null) {
                    // Refreshes promoCode from preferences so redeem sees the coupon currently
                    // stored.
                    promoCode = meCartPrefrence.getPromoCode();
                    redeemCoin = getRedeemCoin();
                    if (redeemCoin > 0) {
                        redeem();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.enter_coin), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.enter_addres_before_applying_rewards), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error onclick of Apply Redeem Coin btn enter");
                System.out.println(">>dmd  error onclick of Apply Redeem Coin btn enter");
            }
        } else {
            removeDiscount(MegoCartCallback.TBoolean.FALSE);

        }


    }

    /**
     * Reads the coin count typed into the credit field and returns 0 when textStatus reports no
     * text.
     */
    public int getRedeemCoin() {
        if (MeCartUtill.textStatus(et_credit_coins.getText())) {
            return Integer.parseInt(et_credit_coins.getText().toString());
        } else {
            return 0;
        }
    }

    /**
     * In booking mode it waits 1000 ms, then asks the server for the booking item. Success keeps
     * the returned item, failure sets it to null, and either path continues with loadAddress.
     * Other modes go through loadData, which syncs the whole cart first.
     */
    private void initialize() {
        startDialog(getResources().getString(R.string.please_wait), "0");

        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceHandler handler = new ServiceHandler(NewCartSummary.this, controller);
                    handler.updateBookingCartRequestNew(new MegoCartCallback.StatusListenerBooking() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onSucess(double totalPrice, CartItem bookingItem) {
                            System.out.println("CartSummary.onSucess booking " + bookingItem);
                            bookingCartItems = bookingItem;
                            loadAddress(MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE);
                        }

                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onFailure(String msg) {
                            System.out.println("CartSummary.onFailure booking " + msg);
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
     * FROM_ON_CREATE skips the dialog because initialize already opened one. A non-empty cart for
     * the current mode is synced with the server and an empty cart is reported as empty. In both
     * cases loadAddress follows, whatever the sync outcome.
     */
    private void loadData(final MegoCartCallback.ADDRESS_STATUS address_status) {
        if (address_status != MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE) {
            startDialog(getResources().getString(R.string.please_wait), "1");
            System.out.println("<<dialog loadData");

        }
        List<CartItem> cartList = new ArrayList<>();
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemModeType())) {
            cartList = controller.getWholeCartItemsMode(meCartPrefrence.getItemModeType());
            System.out.println("CartSummary.loadData " + cartList);
        }

        if (cartList != null && cartList.size() > 0) {
            ServiceHandler handler = new ServiceHandler(NewCartSummary.this, controller);
            handler.updateCartFromCartSummaryModeDouble(new MegoCartCallback.StatusListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onSucess(double totalPrice) {
                    // updateItemBoolean is set by addtoCart_cartDetails, so the quantity-change
                    // event is logged once and then cleared.
                    if (updateItemBoolean) {
                        updateItemBoolean = false;
                        ErrorHandlerEvent.setEventStatus(NewCartSummary.this, "Remove/Add Product Cart", "success", "success on onclick of plus/minus btn to update item  exit", "");
                        System.out.println(">>dmd success on onclick of plus/minus btn to update item  exit");

                    }
                    loadAddress(address_status);
                }

                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onFailure(String msg) {
                    System.out.println("<<" + " out msg=" + msg);
                    if (updateItemBoolean) {
                        updateItemBoolean = false;
                        ErrorHandlerEvent.setEventStatus(NewCartSummary.this, "Remove/Add Product Cart", "error", "error on onclick of plus/minus btn to update item  exit", "");
                        System.out.println(">>dmd error on onclick of plus/minus btn to update item  exit");

                    }
                    loadAddress(address_status);
                }
            }, address_status);


        } else {

            ServiceHandler handler = new ServiceHandler(NewCartSummary.this, controller);
            handler.updateserverEmptyList();
            loadAddress(address_status);

        }

    }


    /**
     * FROM_ON_CREATE reloads the default address, renders it and requests taxation with the
     * current discounts. FROM_UPDATE_CART keeps the address and calls removeDiscount(TRALSE),
     * which drops coins and the coupon and then re-requests taxation. FROM_ACTIVITY_RESULT reloads
     * and renders the address and then does the same as an update.
     */
    private void fetchAdderssDetail(MegoCartCallback.ADDRESS_STATUS status) {

        if (status == MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE || status == MegoCartCallback.ADDRESS_STATUS.FROM_ACTIVITY_RESULT) {
            deliveryAddress = Address.getDefaultAddress(this);
        }


        if (status == MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE) {
            System.out.println("value of deliveryAddress inside else of fetchAddress deratail");
            // call taxation
            updateAddress(deliveryAddress);
            getTaxationDetails(this, discountedProductses);

        } else if (status == MegoCartCallback.ADDRESS_STATUS.FROM_UPDATE_CART) {
            removeDiscount(MegoCartCallback.TBoolean.TRALSE);

        } else if (status == MegoCartCallback.ADDRESS_STATUS.FROM_ACTIVITY_RESULT) {
            updateAddress(deliveryAddress);
            removeDiscount(MegoCartCallback.TBoolean.TRALSE);
        }


    }


    /**
     * TRUE removes the coupon on the server, resets the stored coupon values and re-requests
     * taxation. FALSE drops redeemed coins locally and re-renders from the cached taxes without a
     * request. Any other value drops coins and removes the coupon on the server when promoCode is
     * set. A dialog is only opened when none is showing, so nested calls keep the existing one.
     */
    public void removeDiscount(final MegoCartCallback.TBoolean save) {
        if (spotsDialog == null || !spotsDialog.isShowing()) {
            startDialog(getResources().getString(R.string.please_wait), "7");
            System.out.println("<<dialog removeDiscount");

        }

        // Clearing the discount list first means the follow-up taxation request carries no coupon
        // discount for any product.
        if (save == MegoCartCallback.TBoolean.TRUE) {
            if (discountedProductses != null && !discountedProductses.isEmpty())
                discountedProductses.clear();
            // The server removal must succeed before local coupon state is reset; on error the
            // dialog closes and the coupon stays as it was.
            RestApiController controller = new RestApiController(this, new Response() {
                @Override
                public void onResponseObtained(Object object, int responseType, boolean status) {
                    CartAnalytics.initCouponRemoved(promoCode);
                    promoCode = "NA";
                    meCartPrefrence.setPromoCode("NA");
                    meCartPrefrence.setCouponCode("NA");
                    meCartPrefrence.setEventId("NA");
                    toggleViews(true);
                    getTaxationDetails(NewCartSummary.this, discountedProductses);
                }

                @Override
                public void onErrorObtained(String msg, int responseType) {
                    stopDialog();
                    Toast.makeText(NewCartSummary.this, "Coupon is not removed", Toast.LENGTH_LONG).show();
                }
            }, 1);
            RemoveCoupon coupon = new RemoveCoupon(this);
            controller.RemoveCoupon(coupon);
        } else if (save == MegoCartCallback.TBoolean.FALSE) {
            redeemCoin = 0;
            coinInPrice = 0;
            meCartPrefrence.setRedeemCoin("NA");
            isRedeemed = false;
            // Scans from the end and removes only the first "Rewards Discount" entry found, so the
            // coin discount line disappears from the cached taxes.
            if (taxesList != null && !taxesList.isEmpty())
                for (int i = taxesList.size() - 1; i >= 0; i--) {
                    TaxeNew taxx = taxesList.get(i);
                    if (taxx.taxtittle.equalsIgnoreCase("Rewards Discount")) {
                        taxesList.remove(i);
                        break;
                    }
                }
            apply_credit.setText(getResources().getString(R.string.cart_apply));
            et_credit_coins.setText("");
            et_credit_coins.setHint("Enter your Credit");
            // Re-renders with the cached payable amount and delivery cost; coinInPrice is now 0,
            // so the discount row shows only deal and coupon discounts.
            updateTaxes(taxesList, totalestimate, deliveryCost);
        } else {

            // This branch drops both coins and the coupon. The promoCode field itself is kept and
            // isCouponNotApplied is set, so the next updateTaxes re-applies the same code against
            // the new totals.
            if (discountedProductses != null && !discountedProductses.isEmpty())
                discountedProductses.clear();
            if (MeCartUtill.isNotNull(promoCode)) {
                isCouponNotApplied = true;
                RestApiController controller = new RestApiController(NewCartSummary.this, new Response() {
                    @Override
                    public void onResponseObtained(Object object, int responseType, boolean status) {
                        CartAnalytics.initCouponRemoved(promoCode);
                        redeemCoin = 0;
                        coinInPrice = 0;
                        meCartPrefrence.setRedeemCoin("NA");
                        meCartPrefrence.setPromoCode("NA");
                        isRedeemed = false;
                        if (taxesList != null && !taxesList.isEmpty())
                            for (int i = taxesList.size() - 1; i >= 0; i--) {
                                TaxeNew taxx = taxesList.get(i);
                                if (taxx.taxtittle.equalsIgnoreCase("Rewards Discount")) {
                                    taxesList.remove(i);
                                    break;
                                }
                            }
                        apply_credit.setText(getResources().getString(R.string.cart_apply));
                        et_credit_coins.setText("");
                        et_credit_coins.setHint("Enter your Credit");
                        toggleViews(true);
                        getTaxationDetails(NewCartSummary.this, discountedProductses);
                    }

                    @Override
                    public void onErrorObtained(String msg, int responseType) {
                        stopDialog();
                        Toast.makeText(NewCartSummary.this, "Coupon is not removed", Toast.LENGTH_LONG).show();
                    }
                }, 1);
                RemoveCoupon coupon = new RemoveCoupon(this);
                controller.RemoveCoupon(coupon);
            } else {
                redeemCoin = 0;
                coinInPrice = 0;
                meCartPrefrence.setRedeemCoin("NA");
                meCartPrefrence.setPromoCode("NA");
                isRedeemed = false;
                if (taxesList != null && !taxesList.isEmpty())
                    for (int i = taxesList.size() - 1; i >= 0; i--) {
                        TaxeNew taxx = taxesList.get(i);
                        if (taxx.taxtittle.equalsIgnoreCase("Rewards Discount")) {
                            taxesList.remove(i);
                            break;
                        }
                    }
                apply_credit.setText(getResources().getString(R.string.cart_apply));
                et_credit_coins.setText("");
                et_credit_coins.setHint("Enter your Credit");
                getTaxationDetails(this, discountedProductses);
            }
        }
    }

    /**
     * Switches the coupon row between the applied state, with cancel icon and "1 Offer Applied",
     * and the empty state, with percentage icon and "Apply Coupon".
     */
    public void toggleViews(boolean isCouponRemoved) {
        if (!isCouponRemoved) {
            couponText.setText("1 Offer Applied");
            CouponImg2.setVisibility(View.VISIBLE);
            CouponImg2.setImageResource(R.drawable.cancel);
            CouponImg1.setImageResource(R.drawable.address_selection);
        } else {
            couponText.setText("Apply Coupon");
            CouponImg2.setVisibility(View.GONE);
            CouponImg1.setImageResource(R.drawable.percentage);
        }

    }


    /**
     * The list is rebuilt first so cartItemsList holds the current items before fetchAdderssDetail
     * builds the taxation request from it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void loadAddress(final MegoCartCallback.ADDRESS_STATUS address_status) {
        System.out.println("<<address fetch 3  loadAddress");
        updateCartSummaryAdapter();
        fetchAdderssDetail(address_status);


    }


    /**
     * Opens the address list and passes the current address cube id as DEF_CUBE_ID; the result
     * returns through onActivityResult with ADDRESS_REQ_CODE.
     */
    public void onClickDeliveryAddress(final View view) {
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.ADDRESS_PAGE);
        System.out.println(">>dmd success onclick of delivery address btn enter");
        if (MeCartUtill.isOnline(this)) {
            startDialog("Please wait", "2");
            Intent m = new Intent(NewCartSummary.this, AddressDetailNewUpdate.class);
            m.putExtra("Redirect", true);
            if (deliveryAddress != null) {
                m.putExtra("DEF_CUBE_ID", deliveryAddress.cube_id);
            }
            startActivityForResult(m, WalletConstant.ADDRESS_REQ_CODE);
            stopDialog();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.ADDRESS_PAGE, ErrorHandlerEvent.ERROR, "error onclick of delivery addressF btn enter", "");
            System.out.println(">>dmd error onclick of delivery addressF btn enter");
        }

    }


    /**
     * Skips the dialog while the activity is finishing or destroyed, since showing a dialog on a
     * dead window throws. isDestroyed needs API 17, hence the version check. Any earlier dialog is
     * stopped so only one is referenced. The from tag is only printed.
     */
    private void startDialog(String title, String from) {
        System.out.println("NewCartSummary.startDialog " + from);
        if (isFinishing())
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        stopDialog();
        spotsDialog = MecartSpotsDialog.startProgressDialog(NewCartSummary.this, title);
    }

    /**
     * Exceptions from dismissing are swallowed, for example when the window is already gone; the
     * field keeps its reference, so later checks use isShowing.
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
     * Comma-separated address built by updateAddress and later sent to
     * controller.setDefaultAddress in updateTaxes.
     */
    String sendingAdd;

    /**
     * The local variable shadows the field, and booking mode nulls it so the address block is
     * hidden. Custom fields other than "Mobile Number" are joined into the display text (loc2) and
     * the sent text (sendingAdd), with pin or zip code appended last. For example, fields "a" and
     * "b", pin "9", city "c", state "s", country "n" and number "5", assuming all pass the
     * validity checks, give loc2 "a b c,s n,9 5" and sendingAdd "a, b, c, s, n, 9".
     */
    public void updateAddress(Address add) {
        Address deliveryAddress = add;
        System.out.println("value of deliveryAddress inside else of fetchAddress deratail in update" + add);

        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
            System.out.println("getItemType in update method=" + meCartPrefrence.getItemType());
            deliveryAddress = null;
        }

        if (deliveryAddress != null) {

            deliveryAddressLayout.setVisibility(View.VISIBLE);

            // The address number is always replaced by the account phone number from the user
            // details callback.
            deliveryAddress.number = phoneNo;
            System.out.println("<<activity call fetch value of in update if address =" + add);
            if (deliveryAddress != null)
                deliveryAddress.is_def = true;
            if (ll_delivery_address != null)
                ll_delivery_address.setVisibility(View.VISIBLE);
            String text = "";
            String userStringCheckPref = "";
            String loc1 = "";
            String loc2 = "";


            sendingAdd = "";
            if (deliveryAddress != null) {
                if (deliveryAddress.custom_fields != null) {
                    for (ProfileCustomField customField : deliveryAddress.custom_fields) {
                        // Latitude and longitude are written to the field, not the local, and are
                        // skipped from the text; launchPaymentOption sends them with the delivery
                        // check.
                        if (!customField.name.equalsIgnoreCase("Mobile Number") && Address.isValid(customField.value)) {
                            // coordinates are stored on the current delivery address
                            if (customField.name.equalsIgnoreCase("latitude")) {
                                this.deliveryAddress.latitude = customField.value;
                                continue;
                            }
                            if (customField.name.equalsIgnoreCase("longitude")) {
                                this.deliveryAddress.longitude = customField.value;
                                continue;
                            }
                            if (customField.name.equalsIgnoreCase("Pin Code") || customField.name.equalsIgnoreCase("zip/postal code")) {
                                loc1 = loc1 + customField.value;
                            } else {
                                loc2 = loc2 + customField.value + " ";
                                sendingAdd = sendingAdd + customField.value + ", ";
                            }
                        }
                    }
                }
                if (MeCartUtill.isNotNull(deliveryAddress.city)) {
                    loc2 = loc2 + deliveryAddress.city + ",";
                    sendingAdd = sendingAdd + deliveryAddress.city + ", ";
                }

                if (MeCartUtill.isNotNull(deliveryAddress.state)) {
                    loc2 = loc2 + deliveryAddress.state + " ";
                    sendingAdd = sendingAdd + deliveryAddress.state + ", ";
                }

                if (MeCartUtill.isNotNull(deliveryAddress.country)) {
                    loc2 = loc2 + deliveryAddress.country;
                    sendingAdd = sendingAdd + deliveryAddress.country + ", ";
                }
                if (MeCartUtill.isNotNull(loc1)) {
                    deliveryAddress.postal = loc1;
                    loc2 = loc2 + "," + loc1 + " ";
                    sendingAdd = sendingAdd + loc1;
                }
                if (MeCartUtill.isNotNull(deliveryAddress.number)) {
                    loc2 = loc2 + deliveryAddress.number;
                    // The identity string grows by prefixing, ending as
                    // "UserName_<name>_UserEmail_<email>_Phone_<number>" when all three are
                    // present, and is stored by setNameEmailPhone.
                    userStringCheckPref = "Phone_" + deliveryAddress.number;
                    meCartPrefrence.setPayuPhone(deliveryAddress.number);
                }
                if (MeCartUtill.isNotNull(deliveryAddress.email)) {
                    meCartPrefrence.setEmail(deliveryAddress.email);
                    userStringCheckPref = "UserEmail_" + deliveryAddress.email + "_" + userStringCheckPref;
                }
                sAddress.setText(loc2);
                sAddress.setVisibility(View.VISIBLE);
                rl_address.setVisibility(View.VISIBLE);
                System.out.println("<<activity call fetch value of address loc1+loc2 in if=" + sAddress.getText().toString());
            } else {
                sAddress.setText("");
                rl_address.setVisibility(View.GONE);
                sAddress.setVisibility(View.GONE);
            }

            if (deliveryAddress != null && MeCartUtill.isNotNull(deliveryAddress.user_name)) {

                text = deliveryAddress.user_name + " " + deliveryAddress.lastname;
                sName.setVisibility(View.GONE);
                sName.setText(text);
                userStringCheckPref = "UserName_" + text + "_" + userStringCheckPref;
            } else {
                sName.setText("");
                sName.setVisibility(View.GONE);
            }

            // "home" and "office" get their own icon and text and any other non-empty label shows
            // "Others"; the view itself stays hidden.
            if (MeCartUtill.isNotNull(deliveryAddress.label)) {
                sPhoneNumber.setVisibility(View.GONE);
                if (deliveryAddress.label.equalsIgnoreCase("home")) {
                    sPhoneNumber.setText("Home");
                    sPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cart_home_add), null, null, null);

                } else if (deliveryAddress.label.equalsIgnoreCase("office")) {
                    sPhoneNumber.setText("Office");
                    sPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cart_office_add), null, null, null);

                } else {
                    sPhoneNumber.setText("Others");
                    sPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cart_other_add), null, null, null);

                }

            } else {
                sPhoneNumber.setVisibility(View.GONE);
            }

            meCartPrefrence.setNameEmailPhone(userStringCheckPref);

        } else if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
            deliveryAddressLayout.setVisibility(View.GONE);
            System.out.println("cart1 inside update else");
        } else {
            deliveryAddressLayout.setVisibility(View.GONE);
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
     * Builds a new request on every call. State and country come from the address only in delivery
     * mode and are "NA" for pickup or when there is no address. Each cart item, with its add-ons,
     * adds entries, and the reply arrives in onResponseObtained with code 6. An empty cart clears
     * cached taxes and renders zero, which shows the empty view in updateTaxes.
     */
    private void getTaxationDetails(Context context, List<DiscountedProducts> discountedProductses) {
        System.out.println("CartSummary.getTaxationDetails discountedProductses " + discountedProductses + "<<taxeslist- " + taxesList);
        taxationRequest = new TaxationRequest(context);
        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            if (deliveryAddress != null && !meCartPrefrence.isPickUpMode()) {
                taxationRequest.stateName = deliveryAddress.state;
                taxationRequest.countryName = deliveryAddress.country;
            } else {
                taxationRequest.stateName = "NA";
                taxationRequest.countryName = "NA";
            }
            RestApiController restApiController = new RestApiController(context, this, 6);
            for (int i = 0; i < cartItemsList.size(); i++) {
                fillTaxRequest(discountedProductses, i);
            }
            restApiController.getTaxation(taxationRequest);
        } else {
            if (taxesList != null && !taxesList.isEmpty()) {
                taxesList.clear();
            }
            updateTaxes(taxesList, 0.0, 0);
        }
    }

    /**
     * Finds the item's discount by case-insensitive cube id, taking the first match; with no match
     * the entry is sent with empty discount and type strings.
     */
    private void fillTaxRequest(List<DiscountedProducts> discountedProductses, int i) {
        DiscountedProducts discountedProducts = null;
        if (discountedProductses != null && !discountedProductses.isEmpty())
            for (int j = 0; j < discountedProductses.size(); j++) {
                DiscountedProducts products = discountedProductses.get(j);
                if (products.cubeid.equalsIgnoreCase(cartItemsList.get(i).cube_id)) {
                    discountedProducts = products;
                    break;
                }
            }
        if (discountedProducts != null) {
            taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(i).cube_id, "" + cartItemsList.get(i).quantity, discountedProducts.discount, discountedProducts.discounttype));
        } else {

            taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(i).cube_id, "" + cartItemsList.get(i).quantity, "", ""));
        }
        if (cartItemsList.get(i).addon_products != null) {
            for (AddOnProducts products : cartItemsList.get(i).addon_products) {
                fillTaxRequest(discountedProductses, products, i);
            }
        }

    }

    /**
     * An add-on's quantity is the parent quantity plus the quantity of every entry already in the
     * request with the same cube id. With a parent quantity of 2 and one earlier entry for the
     * add-on with quantity 2, the new entry carries 4. Add-ons with no cube id add nothing.
     */
    private void fillTaxRequest(List<DiscountedProducts> discountedProductses, AddOnProducts products, int i) {

        if (products.cubeId != null) {
            DiscountedProducts discountedProducts = null;
            if (discountedProductses != null && !discountedProductses.isEmpty()) {
                for (int j = 0; j < discountedProductses.size(); j++) {
                    DiscountedProducts products1 = discountedProductses.get(j);
                    if (products1.cubeid.equalsIgnoreCase(products.cubeId)) {
                        discountedProducts = products1;
                        break;
                    }
                }
            }
            int qty = cartItemsList.get(i).quantity;
            for (TaxRequestBean request : taxationRequest.products) {
                if (request.cubeid.equalsIgnoreCase(products.cubeId)) {
                    qty = qty + Integer.parseInt(request.quantity);
                }
            }

            if (discountedProducts != null) {
                taxationRequest.products.add(new TaxRequestBean(products.cubeId, "" + qty, discountedProducts.discount, discountedProducts.discounttype));
            } else {
                taxationRequest.products.add(new TaxRequestBean(products.cubeId, "" + qty, "", ""));
            }


        }
    }

    /**
     * The task status is stored before any check. When the last render found unavailable items,
     * the discard prompt is shown instead. Offline or with an empty cart, only a toast is shown.
     */
    public void onClickPlaceOrder(final View view) throws Exception {
        meCartPrefrence.setTaskPerformStatus("placeOrderBtnClick");
        System.out.println(">>dmd success onclick of place order btn Payment Page enter");
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.PAYMENT_PAGE);

        if (!placed) {
            showPrompt();
        } else {

            if (MeCartUtill.isOnline(getApplication())) {
                if (cartItemsList == null || cartItemsList.isEmpty()) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.no_item_in_cart), Toast.LENGTH_SHORT).show();
                } else {
                    placeOrder();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                System.out.println(">>dmd error onclick of place order btn enter");
                ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.PAYMENT_PAGE, ErrorHandlerEvent.ERROR, "error onclick of place order Payment Page btn enter");
                meCartPrefrence.setTaskPerformStatus("");
            }
        }


    }

    /**
     * Starts the credit history screen by class name inside this package and records the reward
     * button click; offline it clears that record.
     */
    public void onClickRewardsHistory(View view) {
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.CREDIT_HISTORY);
        System.out.println(">>dmd success onclick Credit History btn event enter");
        if (MeCartUtill.isOnline(this)) {
            Intent redirectMe = new Intent();
            redirectMe.setClassName(getApplicationContext().getPackageName(),
                    "com.dralero.credits.DashBoardEarnRedeemHistory");
            startActivity(redirectMe);
            meCartPrefrence.setRewardBtnClick("rewardBtnClick");
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.CREDIT_HISTORY, ErrorHandlerEvent.ERROR, "error onclick Credit History btn event enter");
            System.out.println(">>dmd error onclick Credit History btn event enter");
            meCartPrefrence.setRewardBtnClick("");
        }


    }


    /**
     * A stored redeem value of "NA", "" or " " means no coins and goes straight on. Otherwise the
     * coin value must not exceed totalEstimateForvalidation: a value of 120 against 100 shows the
     * toast. Booking items skip the address and delivery checks. The stored redeem value must not
     * be null for equalsIgnoreCase.
     */
    private void placeOrder() {
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {

            if (meCartPrefrence.getRedeemCoin().equalsIgnoreCase("NA") || meCartPrefrence.getRedeemCoin().equalsIgnoreCase("") || meCartPrefrence.getRedeemCoin().equalsIgnoreCase(" ")) {
                launchPaymentOptionForBooking();
            } else {
                if ((float) redeemCoinByInapp <= totalEstimateForvalidation) {
                    launchPaymentOptionForBooking();
                } else {
                    Toast.makeText(NewCartSummary.this, "Apply coins can't be greater than pay amount", Toast.LENGTH_LONG).show();
                }
            }

        } else {
            if (meCartPrefrence.getRedeemCoin().equalsIgnoreCase("NA") || meCartPrefrence.getRedeemCoin().equalsIgnoreCase("") || meCartPrefrence.getRedeemCoin().equalsIgnoreCase(" ")) {
                proceeddToPaymentOption();

            } else {
                if ((float) redeemCoinByInapp <= totalEstimateForvalidation) {
                    proceeddToPaymentOption();
                } else {
                    Toast.makeText(NewCartSummary.this, "Apply coin can't be greater than pay amount", Toast.LENGTH_LONG).show();
                }

            }

        }


    }

    /**
     * Pickup orders go to payment directly. Delivery orders need an address chosen through the
     * address screen: the list opens when a default exists and the add-location screen otherwise.
     * With an address chosen, deliverability is checked first.
     */
    private void proceeddToPaymentOption() {
        if (meCartPrefrence.isPickUpMode()) {
            proceedToPayment();
        } else
        if (!isAddressSelected) {
            if (MeCartUtill.isDefaultAddressExist(NewCartSummary.this)) {
                startActivityForResult(new Intent(NewCartSummary.this, AddressDetailNewUpdate.class), WalletConstant.ADDRESS_REQ_CODE);
            } else {
                startActivityForResult(new Intent(NewCartSummary.this, AddLocation.class), WalletConstant.ADDRESS_REQ_CODE);
            }
        } else {
            launchPaymentOption();
        }
    }

    /**
     * Booking payments only run the percentage check from CoinConversionManager before opening the
     * payment screen.
     */
    private void launchPaymentOptionForBooking() {
        if (coinConversionManager != null) {
            percentValueUse = coinConversionManager.getPercentageDiscount();
        }
        System.out.println("CartSummary.convertResult discount value =" + percentValueUse);
        // When chekPayableAmountStatus rejects the totals, the toast says the payable amount
        // should be percentValueUse percent of the real amount.
        if (MeCartUtill.chekPayableAmountStatus(totalestimate, totalEstimateForvalidation, percentValueUse)) {
            Intent paymentIntent;
            paymentIntent = new Intent(this, PaymentOptionNew.class);
            paymentIntent.putExtra("from_cart_summary", true);
            startActivityForResult(paymentIntent, WalletConstant.PAYMENT_REQ_CODE);
        } else {
            Toast.makeText(this, "Payable Amount should be " + percentValueUse + "% to the real amount of item after applying discount", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the delivery status endpoint, request code 40, whether the store delivers to the
     * address, sending store id, city, state, country and coordinates. Only a parsed reply with
     * status true proceeds. A null reply, a parse failure or a false status shows the no-delivery
     * dialog, and a request error shows a toast.
     */
    private void launchPaymentOption() {
        RestApiController restApiController = new RestApiController(this, new Response() {
            @Override
            public void onResponseObtained(Object object, int responseType, boolean status) {
                if (object != null) {
                    DeliveryResponse deliveryResponse = null;
                    try {
                        deliveryResponse = new Gson().fromJson(object.toString(), DeliveryResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (deliveryResponse != null && deliveryResponse.status) {
                        proceedToPayment();
                    } else {
                        // Both outcomes show the same prompt; the reply message is not displayed.
                        if (deliveryResponse != null && MeCartUtill.isNotNull(deliveryResponse.msg)) {
                            showNoDeliveryLocationPrompt();
                        } else {
                            showNoDeliveryLocationPrompt();
                        }
                    }
                } else {
                    showNoDeliveryLocationPrompt();
                }
            }

            @Override
            public void onErrorObtained(String msg, int responseType) {
                Toast.makeText(NewCartSummary.this, "sorry ! we can't deliver here", Toast.LENGTH_SHORT).show();
            }
        }, 40);
        DeliveryStatus status = new DeliveryStatus(this);
        status.storeId = meCartPrefrence.getStoreId();
        if (deliveryAddress != null) {
            status.city = deliveryAddress.city;
            status.state = deliveryAddress.state;
            status.country = deliveryAddress.country;
            status.latitude = deliveryAddress.latitude;
            status.longitude = deliveryAddress.longitude;
        }


        restApiController.getDeliveryStatus(status);
    }

    /**
     * Copies the store id to the delivery store id, then checks in order: the percentage rule, a
     * non-empty store id and the minimum cart value. The minimum is compared with the stored pay
     * amount from updateSnackBar: a minimum of 200 with "150" stored shows the snackbar instead of
     * opening payment.
     */
    private void proceedToPayment() {
        meCartPrefrence.setDeliveryStoreId(meCartPrefrence.getStoreId());
        System.out.println("CartSummary.launchPaymentOption store id=" + meCartPrefrence.getDeliveryStoreId());
        if (coinConversionManager != null) {
            percentValueUse = coinConversionManager.getPercentageDiscount();
        }
        if (MeCartUtill.chekPayableAmountStatus(totalestimate, totalEstimateForvalidation, percentValueUse)) {
            if (!MeCartUtill.isNotNull(meCartPrefrence.getDeliveryStoreId())) {
                System.out.println("<<get store id=" + meCartPrefrence.getDeliveryStoreId());
                Toast.makeText(this, getResources().getString(R.string.no_delivery), Toast.LENGTH_SHORT).show();
                return;
            }
            // A minimum amount of 0 disables the check; the stored pay amount must parse as a
            // float.
            if ((meCartPrefrence.getMinimumAmount()) != 0.0F && Float.parseFloat(meCartPrefrence.getTotalPayU()) < meCartPrefrence.getMinimumAmount()) {
                Snackbar.make(taxes, "In order to place your order successfully, the cart value should be at least " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + meCartPrefrence.getMinimumAmount()), Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            } else {
                Intent paymentIntent;
                paymentIntent = new Intent(NewCartSummary.this, PaymentOptionNew.class);
                paymentIntent.putExtra("from_cart_summary", true);
                startActivityForResult(paymentIntent, WalletConstant.PAYMENT_REQ_CODE);
            }
        } else {
            Toast.makeText(this, "Payable Amount should be " + percentValueUse + "% to the real amount of item after applying discount", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Any earlier instance is dismissed first so repeated failures show one dialog; it cannot be
     * closed by touching outside.
     */
    private void showNoDeliveryLocationPrompt() {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog.cancel();
        }
        mBottomSheetDialog = new Dialog(NewCartSummary.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.no_delivery_store);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        TextView title = (TextView) mBottomSheetDialog.findViewById(R.id.title);
        Button btn = (Button) mBottomSheetDialog.findViewById(R.id.btntwo);
        GradientDrawable drawable = (GradientDrawable) btn.getBackground();
        drawable.setColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        title.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }


    /**
     * Renders a taxation result, or a fallback, into the price rows and also decides whether the
     * order can be placed. The payable amount becomes both totalestimate and
     * totalEstimateForvalidation. The discount row shows the deal discount plus the coupon
     * discount when that is above 0, else plus coinInPrice. For example, deal 20 and coins 30 show
     * "- 50", while deal 20 and a coupon of 15 show "- 35".
     */
    private void updateTaxes(List<TaxeNew> taxesList, double payAbleAmount3, double deliveryCost) {


        if (cartItemsList != null && !cartItemsList.isEmpty()) {

            restaurantClose.setVisibility(View.GONE);
            placed = true;

            totalestimate = payAbleAmount3;
            // The coupon discount arrives as a string and counts as 0 when there is no response or
            // MeCartUtill.isNotNull rejects it.
            double coupanDiscount = taxationResponse != null && MeCartUtill.isNotNull(taxationResponse.totalCouponDiscount) ? Double.parseDouble(taxationResponse.totalCouponDiscount) : 0.0d;
            if (MeCartUtill.isNotNull(promoCode)) {
                // Analytics record a coupon application on every render while a promo code is set.
                CartAnalytics.initCouponApplied(promoCode, "", Double.toString(coupanDiscount));
            }
            double totalTaxApplied = taxationResponse != null && taxationResponse.totalTaxApplied != 0.0d ? taxationResponse.totalTaxApplied : 0;
            double dealdisocunt = taxationResponse != null && taxationResponse.totalDealDiscountPrice != 0d ? taxationResponse.totalDealDiscountPrice : 0;
            if (coupanDiscount > 0) {
                dealdisocunt = dealdisocunt + coupanDiscount;
            } else {
                dealdisocunt = dealdisocunt + coinInPrice;
            }
            offerDiscount.setText("- " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + dealdisocunt));
            pckgngCharges.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + packagingCharges));
            deliveryCharges.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + deliveryCost));
            taxLinear.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // A total tax of zero hides the tax row instead of showing zero.
            if (totalTaxApplied == 0) {
                linearTax.setVisibility(View.GONE);
            } else {
                taxes.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + totalTaxApplied));
            }
            if (taxationResponse != null) {
                itemTotalCost.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + taxationResponse.totalPriceWithoutDiscount));
            } else {
                itemTotalCost.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + MegoCartController.getInstance(NewCartSummary.this).getTotalPrice()));
            }
            totalEstimateForvalidation = payAbleAmount3;
            // A closed store shows the overlay and skips the availability scan; store_status must
            // be present whenever a response exists.
            if (taxationResponse != null && taxationResponse.store_status.equalsIgnoreCase("close")) {
                restaurantClose.setVisibility(View.VISIBLE);
            } else {
                if (taxationResponse != null) {
                    // Each product is checked in turn. is_available "false" adds it to
                    // discardItems and continues. A product with a time window is compared with
                    // the server's user_time on the same day: for user_time "D 14:30:00", start
                    // "09:00" and end "14:00", the window runs from "D 09:00:00" to "D 14:00:59",
                    // 14:30 falls after it, and the item is discarded. The first out-of-window
                    // item stops the scan.
                    ArrayList<ProductAvailabilty> availabiltyArrayList = taxationResponse.productAvailability;
                    discardItems = new ArrayList<>();
                    for (ProductAvailabilty productAvailabilty : availabiltyArrayList) {
                        if (productAvailabilty.is_available.equalsIgnoreCase("false")) {
                            placed = false;

                            discardItems.add(productAvailabilty.cubeId);

                        } else {
                            if (MeCartUtill.isNotNull(productAvailabilty.start_time) && MeCartUtill.isNotNull(productAvailabilty.end_time)) {
                                String userTime = taxationResponse.user_time;
                                // The date part is the text before the first space of user_time,
                                // which must contain a space.
                                String parsePart = userTime.substring(0, taxationResponse.user_time.indexOf(" "));
                                String pattern2 = parsePart + " ";
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                try {
                                    Date currentTime = sdf.parse(taxationResponse.user_time);
                                    Date startdate = sdf.parse(pattern2 + productAvailabilty.start_time + ":00");
                                    Date endtime = sdf.parse(pattern2 + productAvailabilty.end_time + ":59");
                                    System.out.println("Date in current :: " + currentTime);

                                    if (currentTime.before(startdate) || currentTime.after(endtime)) {
                                        discardItems.add(productAvailabilty.cubeId);
                                        placed = false;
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

            // With a refresh requested by the payment screen, unavailable items are deleted and
            // the cart reloads without asking; otherwise the user is prompted.
            if (!placed) {
                if (refreshCart) {
                    refreshItems();
                    refreshCart = false;
                } else {
                    showPrompt();
                }
            } else {
                // Auto-applies a pending coupon only when every item is orderable;
                // onClickApplyPromo clears isCouponNotApplied, so this happens once per pending
                // code.
                if (MeCartUtill.isNotNull(promoCode) && isCouponNotApplied) {
                    startDialog(getResources().getString(R.string.wallet_updating_details), "4");
                    onClickApplyPromo();
                }
            }
            // Pushes the rendered address into the controller, or a test address when there is
            // none.
            if (deliveryAddress != null) {
                controller.setDefaultAddress(sendingAdd, deliveryAddress.number, deliveryAddress.user_name, deliveryAddress.postal, deliveryAddress.city, deliveryAddress.state, deliveryAddress.postal, sendingAdd, deliveryAddress.city, deliveryAddress.state, deliveryAddress.country);
            } else {
                controller.setTestAddress();
            }
            linearParent.setVisibility(View.VISIBLE);
            snackbar.setVisibility(View.VISIBLE);
            stopDialog();
            updateSnackBar();
            String cubeID = "Cubeid_";
            String productName = "ProductName_";
            String qty = "_Qty_";
            String quryProduct = "";
            // Builds a product summary for the payment screen. For an item "Veg Roll" with
            // quantity 2 and cube "c1", then an item "Tea" with custom "Large", quantity 1 and
            // cube "c2", the result is
            // "ProductName_Veg_Roll_Qty_2_Cubeid_c1_ProductName_Large_Tea_Qty_1_Cubeid_c2". A
            // custom value equal to the item name is not prefixed.
            for (CartItem item : cartItemsList) {
                String pname = item.itemName;
                if (MeCartUtill.isNotNull(item.custom) && !item.custom.equalsIgnoreCase(item.itemName)) {
                    pname = item.custom + "_" + pname;
                }
                pname = pname.replace(" ", "_");
                cubeID = "_Cubeid_" + item.cube_id;
                productName = productName + pname;
                qty = "_Qty_" + item.quantity;
                quryProduct = quryProduct + productName + qty + cubeID;
                productName = "_ProductName_";
            }
            meCartPrefrence.setPayuNQC(quryProduct);
            // Stores the local cart total, not the taxed payable amount, as the event amount.
            meCartPrefrence.setEventAmount(totalPrice);

        } else {
            snackbar.setVisibility(View.GONE);
            linearParent.setVisibility(View.GONE);
            empty_card_view.setVisibility(View.VISIBLE);
            stopDialog();
            // no items in cart
        }

        System.out.println("<<lm dialog stop 2 updateTaxes");
    }

    /**
     * Offers to discard the unavailable items; confirming opens a progress dialog and calls
     * refreshItems. Only one prompt is kept in the field.
     */
    private void showPrompt() {
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
        }
        dialog = new Dialog(NewCartSummary.this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.dialog_refresh_cart);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setTitle(" ");
        dialog.show();
        LinearLayout cancelLayout = (LinearLayout) dialog.findViewById(R.id.layout_cancle);
        TextView cancleBtn = (TextView) dialog.findViewById(R.id.cancleBtn);
        TextView openRestaurantBtn = (TextView) dialog.findViewById(R.id.openRestaurantBtn);

        GradientDrawable drawable = (GradientDrawable) openRestaurantBtn.getBackground();
        drawable.setColor(Color.parseColor(meCartPrefrence.getThemeColor()));

        openRestaurantBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialog(getResources().getString(R.string.please_wait), "discard");
                refreshItems();
                dialog.dismiss();

            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });


    }

    /**
     * Deletes each flagged cube id from the cart and reloads through FROM_UPDATE_CART, which also
     * drops coins and re-applies the coupon.
     */
    private void refreshItems() {
        if (discardItems != null) {
            for (String id : discardItems) {
                controller.deleteUnavailableItem(id);
            }
        }
        loadData(MegoCartCallback.ADDRESS_STATUS.FROM_UPDATE_CART);
    }

    /**
     * The flag is cleared first because a successful coupon re-requests taxation, and the
     * following updateTaxes would otherwise call this method again.
     */
    public void onClickApplyPromo() {
        isCouponNotApplied = false;
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.APPLY_PROMO_CODE);
        System.out.println(">>dmd success onclick of Apply Promo  Code btn enter=" + deliveryAddress);
        if (MeCartUtill.isOnline(this)) {
            promo();
        } else {
            stopDialog();
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.ERROR, "error onclick of Apply Promo  Code btn enter");
            System.out.println(">>dmd error onclick of Apply Promo  Code btn enter");
            meCartPrefrence.setTaskPerCouponStatus("");
        }
    }

    /**
     * Returns silently when the coupon product list is empty. A missing code shows an enter-coupon
     * toast, and a code equal to the stored promo code shows an already-used toast instead of
     * being sent again.
     */
    private void promo() {
        stopDialog();
        if (productList == null || productList.isEmpty()) {
            return;
        }

        if (!MeCartUtill.isNotNull(promoCode)) {
            Toast.makeText(NewCartSummary.this, getResources().getString(R.string.enter_coupon), Toast.LENGTH_SHORT).show();
        } else if (promoCode.equalsIgnoreCase(meCartPrefrence.getPromoCode())) {
            Toast.makeText(NewCartSummary.this, getResources().getString(R.string.coupon_already_used), Toast.LENGTH_SHORT).show();
        } else {
            boolean fromAddToCart = false;
            System.out.println("<<dialog promo");
            promoTask(fromAddToCart);
        }
    }

    /**
     * Sends the code, next order count, coin state, the cart total truncated to int (249.75
     * becomes "249") and the product list to ActionPerformer. Success and failure both close the
     * dialog before reporting.
     */
    private void promoTask(final boolean fromAddToCart) {
        startDialog(getResources().getString(R.string.wallet_updating_details), "4");
        actionPerformer.getStatus(NewCartSummary.this, promoCode, order_count, isRedeemed, new ICoupenApply() {
            @Override
            public void onSuccess(ArrayList<DiscountedProducts> discountProduct) {
                stopDialog();
                promoSucess(discountProduct, fromAddToCart);
                ErrorHandlerEvent.startEventInitializer(NewCartSummary.this, ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.SUCCESS);
                System.out.println(">>dmd success onclick of Apply Promo  Code");

            }

            @Override
            public void onFailure(String error) {
                stopDialog();
                CartAnalytics.initCouponDenied(promoCode, "", error);
                ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.ERROR, "error onclick of Apply Promo  Code", "");
                System.out.println(">>dmd error onclick of Apply Promo  Code");
                System.out.println("coupon applay in error------=" + error + "--");
                // Resetting the flag lets the success toast show again for the next successful
                // coupon.
                couponsuccessNotified = false;
                Toast.makeText(NewCartSummary.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        }, String.valueOf((int) totalPrice), (ArrayList<Products>) productList);
    }

    /**
     * Keeps the discounted products for later taxation requests and stores the code as the applied
     * promo code. Taxation is re-requested only when discounts came back, so an empty list leaves
     * the totals as they were.
     */
    private void promoSucess(List<DiscountedProducts> discountedProductses, boolean fromAddToCart) {
        this.discountedProductses = discountedProductses;
        if (MeCartUtill.isNotNull(promoCode))
            meCartPrefrence.setPromoCode(promoCode);

        if (discountedProductses != null && !discountedProductses.isEmpty())
            getTaxationDetails(NewCartSummary.this, discountedProductses);
        // fromAddToCart is false for every call made in this activity, so the coupon views always
        // switch to applied here.
        if (!fromAddToCart) {
            stopDialog();
            // Sets the coupon click so the next tap removes the coupon instead of opening the
            // coupon screen.
            isRemoveClicked = true;
            if (!couponsuccessNotified) {
                couponsuccessNotified = true;
                Toast.makeText(NewCartSummary.this, getResources().getString(R.string.coupon_sucess), Toast.LENGTH_SHORT).show();
            }
            toggleViews(false);
        }
    }

    /**
     * The old list is cleared in place first, which also empties cartItemsList4Booking and the old
     * adapter, since they share the reference. Normal mode reloads items and total for the stored
     * mode. Booking mode wraps the single booking item, and a null booking item leaves the cleared
     * list. Only a non-empty list gets a new adapter, bottom bar and coupon product list.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void updateCartSummaryAdapter() {

        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            cartItemsList.clear();
        }

        System.out.println("CartSummary.updateCartSummaryAdapter==" + mMode);
        // The stored item type must not be null here, because equalsIgnoreCase is called on it
        // directly.
        if (!meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
            System.out.println("CartSummary.updateCartSummaryAdapter if booking");
            if (MeCartUtill.isNotNull(mMode))
                cartItemsList = controller.getWholeCartItemsMode(mMode);

            if (MeCartUtill.isNotNull(mMode))
                totalPrice = controller.getTotalPriceMode(mMode);
        } else {
            System.out.println("CartSummary.updateCartSummaryAdapter else booking");
            List<CartItem> newbookingCartItems = new ArrayList<>();
            if (bookingCartItems != null) {
                newbookingCartItems.add(bookingCartItems);
                cartItemsList = newbookingCartItems;
                totalPrice = bookingCartItems.price;
            }

        }
        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            empty_card_view.setVisibility(View.GONE);
            cartItemsList4Booking = cartItemsList;
            adapter = new NewCartAdapter(this, cartItemsList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            updateSnackBar();
            prepareCoupounList();
        }

    }

    /**
     * The home button returns the refresh status to the caller and finishes; every menu item is
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            Intent data = new Intent();
            data.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
            setResult(RESULT_OK, data);
            finish();
        }
        return true;
    }

    /**
     * Returns the refresh status and removes a pending booking item whose cube id was stored,
     * resetting the id to "NA". For the "BOOKING_ITEMS" type the cart is synced with the server.
     * super.onBackPressed runs at once, and the posted finish runs 4000 ms later.
     */
    @Override
    public void onBackPressed() {

        System.out.println("<<activity call onBackPressed method");
        Intent data = new Intent();
        data.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
        setResult(RESULT_OK, data);
        System.out.println("value of delete item from cartsummary id value=" + meCartPrefrence.getItemCubeId());
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemCubeId())) {
            CartDBNew db = new CartDBNew(this);
            int result = db.deleteCartItemForBooking(meCartPrefrence.getItemCubeId());
            System.out.println("value of delete item from cartsummary id=" + result);
            meCartPrefrence.setItemCubeId("NA");
            System.out.println("value of delete item from cartsummary getItemCubeIdStatus=" + meCartPrefrence.getItemCubeIdStatus());

        }

        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            meCartPrefrence.setItemCubeIdStatus(true);
            ServiceHandler handler = new ServiceHandler(this, controller);
            handler.updateCartForBookingOpenCart(cartItemsList);
            System.out.println("<<lm value update 4 booking succsessfully ");

        }


        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                System.out.println("<<lm activity finish");
            }
        }, 4000);


        super.onBackPressed();

    }

    /**
     * Three results are handled. A coupon code is applied straight away. A payment result may ask
     * for a cart refresh, which re-requests taxation so updateTaxes can drop unavailable items. An
     * address result reloads the address whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        System.out.println("<<value of apply coupon11 new=" + data);
        super.onActivityResult(requestCode, resultCode, data);

        // The coupon screen returns a coupon code to apply.
        if (requestCode == WalletConstant.COUPON_REQ_CODE) {

            System.out.println("<<value of apply coupon11=" + data);
            if (resultCode == RESULT_OK) {
                System.out.println("<<value of apply coupon22=" + data);
                if (data != null) {
                    System.out.println("<<value of apply coupon= " + data.getExtras());
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        for (String key : bundle.keySet()) {
                            Object value = bundle.get(key);
                            System.out.println("CartSummary.onActivityResult " + key + " " + value.toString() + " " + value.getClass().getName());
                        }
                    }
                    System.out.println("<<value of apply coupon= " + data.getExtras().getString("couponcode"));
                    // The returned code becomes promoCode and goes through the normal apply path,
                    // including the same-as-stored check in promo.
                    String coupon = data.getStringExtra("couponcode");
                    System.out.println("<<value of apply coupon=" + coupon);
                    promoCode = coupon;
                    CartAnalytics.initCouponEntered(coupon);
                    startDialog(getResources().getString(R.string.wallet_updating_details), "4");
                    onClickApplyPromo();
                }
            }
        }


        if (requestCode == WalletConstant.PAYMENT_REQ_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                refreshCart = data.getBooleanExtra("refreshCart", false);
                if (refreshCart) {
                    getTaxationDetails(this, discountedProductses);
                }
            }

        } else if (requestCode == WalletConstant.ADDRESS_REQ_CODE) {
            System.out.println("<<cddarshna value in onActivityResult ADDRESS_REQ_CODE");
            fetchAdderssDetail(MegoCartCallback.ADDRESS_STATUS.FROM_ACTIVITY_RESULT);
            // RESULT_OK marks an address as chosen for proceeddToPaymentOption and relabels the
            // button "Change".
            if (resultCode == RESULT_OK) {
                isAddressSelected = true;
                confirmAddress.setText("Change");
            }
            // With no non-empty profile custom field, the chosen-address mark is cleared again.
            if (getNoOfAdd() < 1) {
                isAddressSelected = false;

            }

        }
    }

    /**
     * Counts the stored profile custom fields whose value Address.isEmpty rejects as non-empty.
     */
    private int getNoOfAdd() {
        MegoUserDBase base = new MegoUserDBase(this);
        ArrayList<ProfileCustomField> customFields = base.fetchProfileCustomFields();
        int counter = 0;
        for (int i = 0; i < customFields.size(); i++) {
            if (!Address.isEmpty(customFields.get(i).value)) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * && binds tighter than ||, so coupons need pickup mode, or an address that updateAddress has
     * marked as default.
     */
    public void startCoupon() {
        if (meCartPrefrence.isPickUpMode() || deliveryAddress != null && deliveryAddress.is_def) {
            invokesBaseClass();
        } else {
            Toast.makeText(this, getResources().getString(R.string.enter_addres_before_applying_coupon), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Resets the pending flag so the returned coupon is auto-applied, then opens the coupon screen
     * by class name with request code 10.
     */
    public void invokesBaseClass() {
        isCouponNotApplied = true;
        Intent m = new Intent();
        m.putExtra("from", "Address");
        m.setClassName(getApplicationContext().getPackageName(), "com.syrofen.megopublish.view.AppCouponActitivty");
        startActivityForResult(m, 10);
    }

    /**
     * The old list object is cleared before the field is replaced with the controller's coupon
     * product list.
     */
    private void prepareCoupounList() {
        System.out.println("zomato cart summary total prepare ");
        if (productList != null && !productList.isEmpty())
            productList.clear();

        productList = controller.getProductListCoupoun();
    }

    /**
     * Shows the given amount in the total view using the shared currency format; it does nothing
     * when the view is missing.
     */
    private void updateTotalAmount(String totalamount) {
        if (tv_totalAmount == null) {
            System.out.println("zomato cart summary total amount null ");
            return;
        }
        tv_totalAmount.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + totalamount));
    }

    /**
     * TRALSE sets the quantity, TRUE adds to it, and any other value subtracts with a floor of 0.
     * A quantityLeft of -1 means no stock limit. With quantityLeft 3 and quantity 2, adding 2
     * gives 4 and shows the only "3" units toast without saving. Saved changes reload through
     * FROM_UPDATE_CART, which drops coins and re-applies the coupon.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void addtoCart_cartDetails(CartItem cartItem, MegoCartCallback.TBoolean save, int qty) {

        meCartPrefrence.setRefreshStatus("addtoCart_cartDetails", true);
        updateItemBoolean = true;
        if (save == MegoCartCallback.TBoolean.TRALSE) {
            if (cartItem.quantityLeft != -1 && qty > cartItem.quantityLeft) {
                if (cartItem.quantityLeft > 1) {
                    Toast.makeText(getApplication(), "We are sorry but only " + "\"" + cartItem.quantityLeft + "\"" + " units of this item are available", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplication(), "We are sorry but only " + "\"" + cartItem.quantityLeft + "\"" + " unit of this item is available", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            cartItem.quantity = qty;

        } else if (save == MegoCartCallback.TBoolean.TRUE) {
            System.out.println("<<11 1");
            if (cartItem.quantityLeft != -1 && (cartItem.quantity + qty) > cartItem.quantityLeft) {
                System.out.println("<<11 2");
                if (cartItem.quantityLeft > 1) {
                    Toast.makeText(getApplication(), "We are sorry but only " + "\"" + cartItem.quantityLeft + "\"" + " units of this item are available", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplication(), "We are sorry but only " + "\"" + cartItem.quantityLeft + "\"" + " unit of this item is available", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            cartItem.quantity = cartItem.quantity + qty;

        } else {
            if ((cartItem.quantity - qty) <= 0) {
                cartItem.quantity = 0;
            } else {
                cartItem.quantity = cartItem.quantity - qty;
            }

        }
        controller.updateRow(cartItem);
        loadData(MegoCartCallback.ADDRESS_STATUS.FROM_UPDATE_CART);
    }

    /**
     * Stores the pay amount as totalestimate minus coinInPrice, with a floor of zero and the
     * surplus kept as remaining coin value. With 150 and 30 it stores 120 and remaining 0; with 80
     * and 100 it stores 0 and remaining 20. The bar shows the stored pay amount, or the
     * controller's cart total when totalestimate is not positive.
     */
    private void updateSnackBar() {
        if (meCartPrefrence != null) {
            if (totalestimate - coinInPrice > 0) {
                meCartPrefrence.setTotalPayU(String.valueOf(decimalFormat.format(totalestimate - coinInPrice)));
                meCartPrefrence.setRemainingCoinCoinPricePayU(String.valueOf(0));
            } else {
                meCartPrefrence.setTotalPayU(String.valueOf(decimalFormat.format(0)));
                meCartPrefrence.setRemainingCoinCoinPricePayU(String.valueOf(decimalFormat.format((coinInPrice - totalestimate))));
            }
        }

        int itemCount = 0;
        // A booking cart always counts as one item.
        if (meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
            itemCount = 1;

        } else {
            itemCount = MegoCartController.getInstance(NewCartSummary.this).getTotalCartItem();

        }
        String price = totalestimate > 0 ? meCartPrefrence.getTotalPayU() : String.valueOf(MegoCartController.getInstance(NewCartSummary.this).getTotalPriceCart());
        bottoomItem.setText(String.valueOf(itemCount) + " item in cart ");
        bottomItemValue.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + price));
        meCartPrefrence.setAmoutnWithCurrency(meCartPrefrence.getCurrencyType() + "_" + price);
        updateTotalAmount(price);
    }

    /**
     * Only request code 6, taxation, is handled. A successful response replaces the charges,
     * transaction id and tax list and sets the order count, so a previous_order_count of "4" gives
     * 5, then renders with the server's totalestimates. A failed status renders the cached taxes
     * with the local total as the payable amount.
     */
    @Override
    public void onResponseObtained(Object object, int requstcode, boolean status) {

        if (requstcode == 6) {
            taxationResponse = new Gson().fromJson(object.toString(), TaxationResponse.class);
            System.out.println("CartSummary.onResponseObtained respo " + object.toString());
            if (taxationResponse != null && taxationResponse.status) {
                System.out.println("CartSummary.onResponseObtained 1111 " + taxationResponse.taxes);
                packagingCharges = Double.parseDouble(taxationResponse.totalPackingCharge);
                deliveryCost = Double.parseDouble(taxationResponse.totalDeliveryCharge);
                meCartPrefrence.setPaUTransID(taxationResponse.transactionId, "Taxation Response Cart Summary");
                taxesList = taxationResponse.taxes;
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
     * A request error, such as a timeout, clears cached taxes and renders the local total with
     * zero delivery cost.
     */
    @Override
    public void onErrorObtained(String msg, int responseType) {
        System.out.println("<<lm volley req time out after 15 sec in onerror of REST_TAXATION cart" + msg);
        if (taxesList != null && !taxesList.isEmpty()) {
            taxesList.clear();
        }
        updateTaxes(taxesList, totalPrice, 0.0);
    }


    /**
     * Status 0 means not enough coins, 3 or 4 means no rewards for the items, and 1 means
     * converted. On success, coinInPrice takes the discount and the percentage rule is checked on
     * the reduced amount: a total of 100 with a discount of 30 is checked as 70. A rejection
     * restores the no-coin state, and a discount of 0 shows the minimum coins toast instead.
     */
    @Override
    public void convertResult(int discount, int status, int minCoins) {
        redeemCoinByInapp = discount;
        System.out.println("CartSummary.convertResult price receive=" + redeemCoinByInapp);
        if (status == 0) {
            Toast.makeText(NewCartSummary.this, getResources().getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error coin not redeem 0 exit");
            System.out.println(">>dmd error coin not redeem 0 exit");
        } else if (status == 4) {
            Toast.makeText(NewCartSummary.this, getResources().getString(R.string.no_rewrds_for_this_item), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error coin not redeem 4 exit", "");
            System.out.println(">>dmd error coin not redeem 4 exit");
        } else if (status == 3) {
            Toast.makeText(NewCartSummary.this, getResources().getString(R.string.no_rewrds_for_this_item), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error coin not redeem 3 exit", "");
            System.out.println(">>dmd error coin not redeem 3 exit");
        } else if (status == 1) {
            coinInPrice = redeemCoinByInapp;
            isRedeemed = true;
            meCartPrefrence.setRedeemCoin(String.valueOf(redeemCoin));
            if (coinInPrice > 0) {
                totalEstimateForvalidation = totalestimate - coinInPrice;
                System.out.println("CartSummary.convertResult coin=" + totalEstimateForvalidation);
                percentValueUse = coinConversionManager.getPercentageDiscount();
                System.out.println("CartSummary.convertResult discount value =" + percentValueUse);
                if (!MeCartUtill.chekPayableAmountStatus(totalestimate, totalEstimateForvalidation, percentValueUse)) {
                    coinInPrice = 0;
                    isRedeemed = false;
                    meCartPrefrence.setRedeemCoin("NA");
                    totalEstimateForvalidation = totalestimate;
                    Toast.makeText(this, "Payable Amount should be " + percentValueUse + "% to the real amount of item after applying discount", Toast.LENGTH_LONG).show();
                } else {
                    apply_credit.setText("Remove");
                    // The toast reports the discount, or the whole payable amount when the
                    // discount is larger.
                    if (redeemCoinByInapp <= totalestimate) {
                        Toast.makeText(NewCartSummary.this, String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.redeem_coin_cart, redeemCoin), String.valueOf(redeemCoin), meCartPrefrence.getCurrencySymbol() + " " + redeemCoinByInapp), Toast.LENGTH_SHORT).show();
                        ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.SUCCESS, "coin redeem successfully1 on exit", "");
                        System.out.println(">>dmd coin redeem successfully1 exit");
                    } else {
                        Toast.makeText(NewCartSummary.this, String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.redeem_coin_cart, redeemCoin), String.valueOf(redeemCoin), meCartPrefrence.getCurrencySymbol() + " " + totalestimate), Toast.LENGTH_SHORT).show();
                        ErrorHandlerEvent.setEventStatus(NewCartSummary.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.SUCCESS, "coin redeem successfully1 exit", "");
                        System.out.println(">>dmd coin redeem successfully11 exit");
                    }

                    // updateTaxes resets totalEstimateForvalidation to totalestimate, so the later
                    // placeOrder check compares the coin value with the full payable amount.
                    updateTaxes(taxesList, totalestimate, deliveryCost);
                }
            } else {
                Toast.makeText(this, String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.minimum_coin_to_redeem, 1), (minCoins), MeCartUtill.setValue(meCartPrefrence, "1")), Toast.LENGTH_SHORT).show();

            }
        }

    }

    @Override
    public void convertResult(int discount, int status) {

    }

    /**
     * Resets the stored coupon code and event id and asks the server to remove the coupon, so a
     * coupon does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (meCartPrefrence != null) {
            meCartPrefrence.setCouponCode("NA");
            meCartPrefrence.setEventId("NA");
        }

        RestApiController controller = new RestApiController(this, new Response() {
            @Override
            public void onResponseObtained(Object object, int responseType, boolean status) {
                CartAnalytics.initCouponRemoved(promoCode);
            }

            @Override
            public void onErrorObtained(String msg, int responseType) {
                Toast.makeText(NewCartSummary.this, "Coupon is not removed", Toast.LENGTH_LONG).show();
            }
        }, 1);
        RemoveCoupon coupon = new RemoveCoupon(this);
        controller.RemoveCoupon(coupon);


    }

    /**
     * Runs after onCreate as well. When a coupon code is stored and not yet applied, it starts
     * another load chain from here in addition to the one started by initialize.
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
