/*
 * Shows the shopping cart or a single booking item, lets the user change quantities, apply a
 * coupon code or redeem coins, choose delivery and billing addresses, and then opens the payment
 * screen. Startup picks a fragment by theme, waits briefly, and syncs the cart through
 * ServiceHandler. It then loads addresses in fetchAdderssDetail, which usually ends in a taxation
 * request whose reply (request code 6) comes back to onResponseObtained. updateTaxes adds the
 * coupon and coin rows, pushes totals to the fragment and the snack bar, and closes the progress
 * dialog. Totals, promoCode and coinInPrice live both in fields and in CartPrefrence, so the order
 * of these callbacks matters.
 */
package com.syrofen.megowallet.slave.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoevent.ICoupenApply;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IProfileCallback;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.ServiceHandler;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.activity.cartaddress.AddLocation;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.activity.cartaddress.AddressDetailNewUpdate;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.cart_database.CartDBNew;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.fragements.BaseFragement;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.fragements.zomaato.CartSummaryZomaato;
import com.syrofen.megowallet.slave.rest.incoming.DeliveryResponse;
import com.syrofen.megowallet.slave.rest.incoming.TaxationResponse;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.rest.outgoing.DeliveryStatus;
import com.syrofen.megowallet.slave.rest.outgoing.TaxRequestBean;
import com.syrofen.megowallet.slave.rest.outgoing.TaxationRequest;
import com.syrofen.megowallet.slave.utillity.CartAnalytics;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.CouponUtil;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.megowallet.slave.utillity.WalletConstant;
import com.syrofen.merchandising.callback.IConvertCoinsIn;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Show the cart list with options to remove cart item along with 
 * other Option such as coupon, Address etc
 */
public class CartSummary extends BaseActivity implements Response,
		IConvertCoinsIn {
	/**
	 * Set to true by addtoCart_cartDetails. The loadData sync callbacks read it and reset it, so
	 * the add/remove event status is logged once per quantity change and not on other reloads.
	 */
	Boolean updateItemBoolean = false;
	static final int INFLATE_PAYMENT_VIEW = 180;
	private CoinConversionManager coinConversionManager;
	/**
	 * Currency value of the redeemed coins. It is set by convertResult on status 1 and zeroed by
	 * removeDiscount. updateSnackBar subtracts it from totalestimate, and updateTaxes shows it as
	 * a "Rewards Discount" row.
	 */
	private int coinInPrice;
	private NumberFormat decimalFormat;
	private View rootView;

	private MecartSpotsDialog spotsDialog;
	/**
	 * Tax rows from the last taxation reply. A server reply replaces the list object, and
	 * updateTaxes strips and re-adds the promo and rewards rows on each call.
	 */
	private List<TaxeNew> taxesList = new ArrayList<TaxeNew>();
	private double totalPayPriceCheck;
	private FragmentTransaction transaction;
    /**
     * Public reference to the same list object as cartItemsList, reassigned after each adapter
     * refresh.
     */
    public List<CartItem> cartItemsList4Booking;
	/**
	 * Items currently shown. updateCartSummaryAdapter rebuilds it, getTaxationDetails turns it
	 * into tax request lines, and onClickPlaceOrder refuses to continue when it is null or empty.
	 */
	private List<CartItem> cartItemsList;
	/**
	 * Cart total before taxes. promoTask sends it to the coupon check as an int string, so 199.99
	 * becomes "199". The taxation error paths also use it as the fallback estimate.
	 */
	private double totalPrice;
	/**
	 * Products sent with a coupon check. prepareCoupounList replaces it on every adapter refresh,
	 * and promo() returns without any message while it is empty.
	 */
	private List<Products> productList = new ArrayList<Products>();
	/**
	 * Theme-specific view that displays the cart. Most UI updates in this class return early or
	 * skip their view work when it is null.
	 */
	private BaseFragement fragment;
	private MegoCartController controller;

	/**
	 * Per-product discounts from the last accepted coupon. fillTaxRequest matches them to cart
	 * items by cube id, and removeDiscount clears them.
	 */
	private List<DiscountedProducts> discountedProductses;

	private View customActionBar;
	private CartPrefrence meCartPrefrence;
	private FragmentManager fragmentManager;
	/**
	 * Percentage that the payable-amount check needs. It is re-read from coinConversionManager
	 * right before each check.
	 */
	private int percentValueUse = 0;
	private ActionPerformer actionPerformer;
	/**
	 * Passed to the coupon check so it knows whether coins are already applied. It is set by a
	 * successful coin conversion and cleared by removeDiscount.
	 */
	private boolean isRedeemed = false;

	private CartDialog cartDialog;
	/**
	 * Same-address checkbox state. It is forwarded to the address fetch and to
	 * fragment.updateAddress.
	 */
	private boolean checkBoxStatus = true;
	/**
	 * Estimated total from the latest updateTaxes call. Coin validation, the snack bar amount and
	 * placeOrder's coin limit all compare against it.
	 */
	private Double totalestimate = 0.000;
	/**
	 * null before any coupon action, "NA" after removeDiscount. Otherwise it holds the code typed
	 * into the fragment or the one stored in preferences.
	 */
	private String promoCode = null;
	/**
	 * Coin count entered by the user. redeem() compares it with the stored redeemed count to catch
	 * a repeat of the same amount.
	 */
	private int redeemCoin = 0;
	private TaxationRequest taxationRequest;
	private View view_cart;
	private TaxationResponse taxationResponse;
	private boolean isShippingEnabled = true, isBillingEnabled = true;
	/**
	 * resultValue of the most recent coin conversion, set whatever its status. placeOrder refuses
	 * payment while it exceeds totalestimate.
	 */
	private int redeemCoinByInapp = 0;
	/**
	 * Default address, reloaded on create and when the address screen returns. Coupon, coin, tax
	 * and delivery-check code read it.
	 */
	private Address deliveryAddress;
	private String mMode = "";
	private View cart_summary_container;
	/**
	 * Becomes true when the address screen returns RESULT_OK. It is cleared when no profile custom
	 * field has a value. placeOrder sends the user to pick an address while it is false.
	 */
	private boolean isAddressSelected;
	MegoCartCallback.CartAddress.BillingDetails billingDetails;
	/**
	 * Booking item from the launch intent. The booking sync in initialize replaces it with the
	 * server copy, or sets it to null when the sync fails.
	 */
	private CartItem bookingCartItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ServiceHandler(this, controller).points(this);
		System.out.println("<<activity call onCreate method");
		meCartPrefrence = CartPrefrence.getInstance(CartSummary.this.getApplication());
		// The theme id picks the action bar style. Theme 16 gets none here, and theme 9 keeps its
		// custom bar so updateSnackBar can pass it to the fragment.
		int theme = meCartPrefrence.getThemeId();
		System.out.println("theme id=" + theme);
		// Show Action bar and theme correctly
		if (theme == 5) {
			MeCartUtill.setActionBar(this, "CART");

		} else if (theme == 5 || theme == 4) {
			MeCartUtill.setActionBar(this,"Cart");

		} else if (theme == 10) {
			MeCartUtill.setActionBar(this,"CART");
		} else if (theme == 9) {
			customActionBar = MeCartUtill.setCustomActionBar(this,"CART", meCartPrefrence);

		} else if (theme == 1) {
			MeCartUtill.setCustomActionBarHouzz(this,"Cart", meCartPrefrence);

		} else if (theme == 13) {
			MeCartUtill.setActionBar(this,"MY CART");

		} else if (theme != 16) {
			MeCartUtill.setActionBar(this, "Cart");
		}

		// One root view serves both as the content view and as the view whose layout changes
		// onGlobalLayout measures.
		rootView = View.inflate(getApplicationContext(), R.layout.test_main, null);

		setContentView(rootView);
		cart_summary_container = rootView.findViewById(R.id.cart_summary_container);
		view_cart = rootView.findViewById(R.id.view_cart);

		// Coin totals are requested with this activity as the IConvertCoinsIn callback. Later
		// conversions report back through convertResult.
		coinConversionManager = new CoinConversionManager(this);
		coinConversionManager.getCoinsTotal(this);
		// init() must run before initialize(): it fixes mMode and bookingCartItems and adds the
		// fragment that the delayed loaders update.
		init();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		// updateSnackBar formats with this, and it is only called from the delayed load paths,
		// which run after this point.
		decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
		// The delayed runnables started by initialize() use this controller, so it is assigned
		// before initialize() runs.
		controller = MegoCartController.getInstance(CartSummary.this.getApplication());
		actionPerformer = new ActionPerformer();

		System.out.println("CartSummary.onCreate");
		initialize();

	}

	private void initialize() {
		// This dialog (tag "0") stays up through the whole startup chain. It is closed by
		// stopDialog when updateTaxes finishes, or earlier when fragment is null.
		startDialog(getResources().getString(R.string.please_wait), "0");
		System.out.println("<<dialog 1 initialize");

		System.out.println("getItemType=" + meCartPrefrence.getItemType());
		
		// Booking flow: the intent's booking item is stored in preferences (quantity, cube id,
		// name), then synced one second later. Both sync outcomes continue with loadAddress, so
		// startup goes on even if the sync fails.
		if (MeCartUtill.isNotNull(meCartPrefrence.getItemType())
				&& meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
			meCartPrefrence.setPayuQuantity(String.valueOf(bookingCartItems.quantity));
			meCartPrefrence.setPayuCubeid(bookingCartItems.cube_id);
			meCartPrefrence.setPayuProductName(bookingCartItems.itemName);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					new ServiceHandler(CartSummary.this, controller).updateBookingCartRequestNew(
							new MegoCartCallback.StatusListenerBooking() {
								@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
								@Override
								public void onSucess(double totalPrice, CartItem item) {
									System.out.println("CartSummary.onSucess booking " + item);

									bookingCartItems = item;
									loadAddress(MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE);
								}

								@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
								@Override
								public void onFailure(String errormsg) {
									System.out.println("CartSummary.onFailure booking " + errormsg);
									// With the item cleared, the booking branch of
									// updateCartSummaryAdapter leaves cartItemsList without a
									// booking row.
									bookingCartItems = null;
									loadAddress(MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE);
								}

							}, bookingCartItems);

				}
			}, 1000);
		} else {
			// Regular cart flow: after a two-second delay, loadData runs with FROM_ON_CREATE so it
			// does not open a second dialog over the one already shown.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadData(MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE);
				}
			}, 2000);
		
		}
	}
	private void sendBookingCallback(String s) {
		MegoCartCallback.OnBookingCallBack callBack = MegoCartCallback.HandleBooking.getBookingCallBack();
		if (callBack != null) callBack.onDone(false, s);
	}

	private void loadData(MegoCartCallback.ADDRESS_STATUS status) {

		// On create the dialog from initialize is already showing. Every other caller needs its
		// own dialog here.
		if (status != MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE) {
			startDialog(getResources().getString(R.string.please_wait), "1");
			System.out.println("<<dialog loadData");
		}

		/**
		 * Update the shipping and billing address if enalble
		 */
		List<CartItem> cartList = new ArrayList<>();
		// Reads the item mode type through a separate preference instance. When it is blank,
		// cartList stays empty and the no-sync path is taken.
		CartPrefrence cartPre = new CartPrefrence(CartSummary.this);
		System.out.println("ServiceHandler.updateCartFromCartSummary="+cartPre.getItemModeType());
		if(MeCartUtill.isNotNull(cartPre.getItemModeType())){
		    cartList = controller.getWholeCartItemsMode(cartPre.getItemModeType());
            System.out.println("CartSummary.loadData "+cartList);
		}
        // Non-empty cart: it is synced with the server, and both outcomes continue with
        // loadAddress using the same status, so a failed sync still refreshes the screen.
        if(cartList!=null && cartList.size() > 0) {
            new ServiceHandler(CartSummary.this, controller).updateCartFromCartSummaryModeDouble(new MegoCartCallback.StatusListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onSucess(double price) {
                    if (updateItemBoolean) {
                        updateItemBoolean = false;
                        ErrorHandlerEvent.setEventStatus(CartSummary.this, "Remove/Add Product Cart"
                                , "success",
                                "success on onclick of plus/minus btn to update item  exit", "");
                        System.out.println(">>dmd success on onclick of plus/minus btn to update item  exit");
                    }
                    loadAddress(status);
                }

                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onFailure(String errormsg) {
                    System.out.println("<< out msg="+errormsg);
                    if (updateItemBoolean) {
                        updateItemBoolean = false;
                        ErrorHandlerEvent.setEventStatus(CartSummary.this, "Remove/Add Product Cart"
                                , "error",
                                "error on onclick of plus/minus btn to update item  exit", "");
                        System.out.println(">>dmd error on onclick of plus/minus btn to update item  exit");
                    }
                    loadAddress(status);
                }
            }, status);
        }else{
            // An empty cart in this mode skips the server sync and uses the delayed address path.
            loadAddress11(status);
            }
    }
	private void loadAddress11(final MegoCartCallback.ADDRESS_STATUS status) {
        // Only the "BOOKING_ITEMS" type turns both address kinds off here. Other types take
        // shipping from the user settings and keep the current billing flag.
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType())
                && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            isShippingEnabled = false;
            isBillingEnabled = false;
        } else {

            isShippingEnabled = MegoUser.isShippingEnabled(this);
            System.out.println("CartSummary.loadAddress==" + isShippingEnabled);

        }
        System.out.println("delivery address from user=" + isShippingEnabled);
        // The two-second delay comes before the adapter refresh and the address fetch. Unlike
        // loadAddress, this path leaves the address views and the test address untouched.
        new Handler().postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void run() {
                updateCartSummaryAdapter();
                fetchAdderssDetail(status, isShippingEnabled, isBillingEnabled);

            }
        }, 2000);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void loadAddress(final MegoCartCallback.ADDRESS_STATUS status) {
		System.out.println("<<address fetch 3  loadAddress");
		// For "BOOKING_ITEMS_NEW" both address kinds are turned off. Otherwise shipping follows
		// the user settings and billing keeps its last value, which starts as true.
		if (MeCartUtill.isNotNull(meCartPrefrence.getItemType())
				&& meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
			isShippingEnabled = false;
			isBillingEnabled = false;
		} else {

			isShippingEnabled = MegoUser.isShippingEnabled(this);
			System.out.println("CartSummary.loadAddress==" + isShippingEnabled);

		}
		System.out.println("delivery address from user=" + isShippingEnabled);
		controller.setTestAddress();
		// Without shipping, the shipping view is hidden and the delivery store id is set to "NA".
		// The payment check allows an "NA" store id when shipping is off.
		if (!isShippingEnabled) {
			if (fragment != null && fragment.getShippingAddressView() != null) {
				fragment.getShippingAddressView().setVisibility(View.GONE);
				meCartPrefrence.setDeliveryStoreId("NA");
			}

		}

		if (isBillingEnabled) {
			if (fragment != null && fragment.getBillingAddressView() != null) {
				fragment.getBillingAddressView().setVisibility(View.VISIBLE);
				meCartPrefrence.setDeliveryStoreId("NA");
			}
		}

		// The adapter refresh comes first so that cartItemsList is current when the address fetch
		// leads to a tax request built from it.
		updateCartSummaryAdapter();
		fetchAdderssDetail(status, isShippingEnabled, isBillingEnabled);

	}

	private void init() {
		// The "mode" extra is only logged. mMode is overwritten below by the stored item mode
		// type.
		Intent i = getIntent();
		if (i != null) {
			mMode = i.getStringExtra("mode");
			System.out.println("CartSummary.initialize value mode=" + mMode);
			bookingCartItems = (CartItem) i.getSerializableExtra("bookingCartItems");
		}
		// The "cart" menu entry opens this screen without a mode: take the cart bar's default.
		if (!MeCartUtill.isNotNull(meCartPrefrence.getItemModeType()))
			meCartPrefrence.setItemModeType("Physical");
		mMode = meCartPrefrence.getItemModeType();
		System.out.println("CartSummary.initialize value mode 11=" + mMode);
		
		System.out.println("theme inside init ");
		// The fragment is added right away so the delayed loaders started in initialize can update
		// it.
		addFragement();

	}

	

	/**
	 * Add Fragment as per theme i,e as per cart Detail Screen.
	 */
	private void addFragement() {
		System.out.println("theme inside addFragement ");
		// The fragment manager is looked up once and reused. Each call starts a new transaction
		// that adds a fragment to cart_summary_container.
		if (fragmentManager == null) {
			fragmentManager = getSupportFragmentManager();
		}
		transaction = fragmentManager.beginTransaction();
		fragment = getFragement(meCartPrefrence.getThemeId());
		if (fragment != null) {
			transaction.add(R.id.cart_summary_container, fragment);
			System.out.println("theme inside addFragement if");
			transaction.commit();

		} else {
			System.out.println("theme inside addFragement else");
		}
	}

	private BaseFragement getFragement(int theme) {
		return getFragement2(theme);
	}

	private BaseFragement getFragement2(int theme) {
		BaseFragement fragement = null;
		// Theme 7 maps to CartSummaryZomaato. Every other theme goes on through getFragement3, 4
		// and 5, and getFragement5 returns null, so fragment stays null and the fragment updates
		// guarded by null checks do nothing.
		switch (theme) {
		case 7:
			System.out.println("theme inside getFragement2 zomat");
			fragement = new CartSummaryZomaato();
			break;
		default:
			fragement = getFragement3(theme);
			break;
		}
		return fragement;
	}

	private BaseFragement getFragement3(int theme) {
		return getFragement4(theme);
	}

	private BaseFragement getFragement4(int theme) {
		return getFragement5(theme);
	}

	private BaseFragement getFragement5(int theme) {
		return null;
	}

	public void setHomeClick(View view) {
		view.setOnTouchListener(touchListener);
	}

	/**
	 * On touch-down the view is tinted with the theme color when one is set. On touch-up it acts
	 * like the back button. Returning false lets the view handle the event as well.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if(MeCartUtill.isNotNull(meCartPrefrence.getThemeColor())) {
					MeCartUtill.setSelectorDrawable(v, meCartPrefrence.getThemeColor(), CartSummary.this);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				onClickHome(null);
			}
			return false;
		}
	};

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void addtoCart_cartDetails(CartItem cart, MegoCartCallback.TBoolean isDecrease, int quantity) {
		meCartPrefrence.setRefreshStatus("addtoCart_cartDetails", true);
			
		/**
		 * For updating the cart
		 */
		updateItemBoolean = true;
		if (isDecrease == MegoCartCallback.TBoolean.TRALSE) {
			if (cart.quantityLeft != -1 && quantity > cart.quantityLeft) {
				if (cart.quantityLeft > 1) {
					Toast.makeText(getApplication(),
							"We are sorry but only " + "\"" + cart.quantityLeft + "\"" + " units of this item are available", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(getApplication(),
							"We are sorry but only " + "\"" + cart.quantityLeft + "\"" + " unit of this item is available", Toast.LENGTH_SHORT)
							.show();
				}
				// Redrawing from the database puts back the displayed quantity that was just
				// rejected.
				this.updateCartSummaryAdapter();
				return;
			} else {
				cart.quantity = quantity;
			}
		} else if (isDecrease == MegoCartCallback.TBoolean.TRUE) {
			System.out.println("<<11 1");
			if (cart.quantityLeft != -1 && cart.quantity + quantity > cart.quantityLeft) {
				System.out.println("<<11 2");
				if (cart.quantityLeft > 1) {
					Toast.makeText(getApplication(),
							"We are sorry but only " + "\"" + cart.quantityLeft + "\"" + " units of this item are available", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(getApplication(),
							"We are sorry but only " + "\"" + cart.quantityLeft + "\"" + " unit of this item is available", Toast.LENGTH_SHORT)
							.show();
				}
				this.updateCartSummaryAdapter();
				return;

			} else {
				cart.quantity = cart.quantity + quantity;
			}
		} else {
			// Example: quantity 1, subtract 2 gives -1, so the quantity becomes 0 instead of going
			// negative.
			if (cart.quantity - quantity <= 0) {
				cart.quantity = 0;
			} else {
				cart.quantity = cart.quantity - quantity;
			}
		}
		// The row is saved before loadData, which syncs with the server and then, through
		// FROM_UPDATE_CART, removes any coupon and coins and requests taxes again.
		controller.updateRow(cart);
		loadData(MegoCartCallback.ADDRESS_STATUS.FROM_UPDATE_CART);
	}

	public void onClickPlaceOrder(View view) throws Exception {
		// The marker is read by errorHandlerSataus on the next onResume to log whether the payment
		// screen was reached.
		meCartPrefrence.setTaskPerformStatus("placeOrderBtnClick");
		System.out.println(">>dmd success onclick of place order btn Payment Page enter");
		ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.PAYMENT_PAGE);

		if (!MeCartUtill.isOnline(getApplication())) {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT)
					.show();
			System.out.println(">>dmd error onclick of place order btn enter");
			ErrorHandlerEvent.setEventStatus(CartSummary.this, ErrorHandlerEvent.PAYMENT_PAGE, ErrorHandlerEvent.ERROR,
					"error onclick of place order Payment Page btn enter");
			meCartPrefrence.setTaskPerformStatus("");
			return;
		}
		boolean isAvailable = true;
		if (cartItemsList == null || cartItemsList.isEmpty()) {
			Toast.makeText(getApplication(), getResources().getString(R.string.no_item_in_cart), Toast.LENGTH_SHORT)
					.show();
			isAvailable = false;
		}
		if(isAvailable)
		placeOrder();
	}

	private void placeOrder() {
		MegoUser.getInstance(this);
		getNoOfAdd();
		// Booking items skip the address step. Only the coin limit and the payable-percentage
		// check apply to them.
		if (MeCartUtill.isNotNull(meCartPrefrence.getItemType())
				&& meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
			// "NA", "" and " " all mean no coins are redeemed. Any other stored value is checked
			// against totalestimate before payment.
			if ((meCartPrefrence.getRedeemCoin().equalsIgnoreCase("NA"))
					|| (meCartPrefrence.getRedeemCoin().equalsIgnoreCase(""))
					|| (meCartPrefrence.getRedeemCoin().equalsIgnoreCase(" "))) {

				launchPaymentOptionForBooking();

			} else if (redeemCoinByInapp > totalestimate) {

				Toast.makeText(CartSummary.this, "Apply coins can't be greater than pay amount", Toast.LENGTH_LONG)
						.show();
			} else {

				launchPaymentOptionForBooking();
			}
		} else if ((meCartPrefrence.getRedeemCoin().equalsIgnoreCase("NA"))
				|| (meCartPrefrence.getRedeemCoin().equalsIgnoreCase("")) || (meCartPrefrence.getRedeemCoin()
				.equalsIgnoreCase(" "))) {

			// Without a selected address the user is sent to pick one. The list
			// screen is used when a default address exists, otherwise the add-location screen.
			if (isAddressSelected) {

				launchPaymentOption();
			} else {
				if (MeCartUtill.isDefaultAddressExist(this)) {
					Intent intent = new Intent(this, AddressDetailNewUpdate.class);
					startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
				} else {
					Intent intent = new Intent(this, AddLocation.class);
					startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
				}

			}

		} else if (redeemCoinByInapp > totalestimate) {

			Toast.makeText(CartSummary.this, "Apply coin can't be greater than pay amount", Toast.LENGTH_LONG)
					.show();

		} else {

			if (isAddressSelected) {
				launchPaymentOption();
			} else {
				if (MeCartUtill.isDefaultAddressExist(this)) {
					Intent intent = new Intent(this, AddressDetailNewUpdate.class);
					startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
				} else {
					Intent intent = new Intent(this, AddLocation.class);
					startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
				}

			}
		}
	}

	/**
	 * Counts profile custom fields with a non-empty value. onActivityResult treats a count below 1
	 * as having no usable address.
	 */
	private int getNoOfAdd() {
		int size = 0;
		MegoUserDBase db = new MegoUserDBase(this);
		ArrayList<ProfileCustomField> fields = db.fetchProfileCustomFields();
		for (int i = 0; i < fields.size(); i++) {
			if (!Address.isEmpty(fields.get(i).value)) {
				size = size + 1;
			}
		}
		return size;
	}

	private boolean addressExist() {
		if (isShippingEnabled && deliveryAddress == null) {
			if (MeCartUtill.isDefaultAddressExist(this)) {
				Intent intent = new Intent(this, AddressDetailNewUpdate.class);
				startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
			} else {
				Intent intent = new Intent(this, AddLocation.class);
				startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
			}
			return false;
		} else if (isBillingEnabled && billingDetails == null) {
			Toast.makeText(getApplication(), getResources().getString(R.string.add_billing_address), Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		else {
			return true;
		}
	}

	private void launchPaymentOption() {
		// The delivery check is sent with request code 40 to its own Response, so the reply does
		// not come through this activity's onResponseObtained. This local controller hides the
		// field of the same name.
		RestApiController controller = new RestApiController(this, new Response() {
			@Override
			public void onResponseObtained(Object respo, int requestCode, boolean sccess) {
				if (respo != null) {
					DeliveryResponse deliveryResponse = null;
					Gson gson = new Gson();
					try {
						// If parsing throws, deliveryResponse stays null and the flow ends at the
						// "can't deliver" toast.
						deliveryResponse = gson.fromJson(respo.toString(), DeliveryResponse.class);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if (deliveryResponse != null && deliveryResponse.status) {
						// A positive answer copies the store id into the delivery store id, which
						// the condition below checks before opening payment.
						meCartPrefrence.setDeliveryStoreId(meCartPrefrence.getStoreId());
						System.out.println("CartSummary.launchPaymentOption store id="
								+ meCartPrefrence.getDeliveryStoreId());
						if (coinConversionManager != null) {
							percentValueUse = coinConversionManager.getPercentageDiscount();
						}
						System.out.println("CartSummary.convertResult discount value =" + percentValueUse);
						// Compares totalestimate with totalEstimateForvalidation under
						// percentValueUse. A false result blocks payment and shows the required
						// percentage.
						boolean status = MeCartUtill.chekPayableAmountStatus(totalestimate, totalEstimateForvalidation,
								percentValueUse);
						if (status) {
							// With shipping off the store id is not checked. With shipping on, a
							// non-null delivery store id is required before PaymentOptionNew opens
							// with from_cart_summary set.
							if (!isShippingEnabled || MeCartUtill.isNotNull(meCartPrefrence.getDeliveryStoreId())) {
								Intent intent = new Intent(CartSummary.this, PaymentOptionNew.class);
								intent.putExtra("from_cart_summary", true);
								startActivity(intent);
							} else {
								System.out.println("<<get store id="+meCartPrefrence.getDeliveryStoreId());
								Toast.makeText(CartSummary.this, getResources().getString(R.string.no_delivery), Toast.LENGTH_SHORT).show();
							}
						} else {
							String msg = "Payable Amount should be " + percentValueUse
									+ "% to the real amount of item after applying discount";
							Toast.makeText(CartSummary.this, msg, Toast.LENGTH_LONG).show();
						}
					} else {
						// The server's message is shown when it has one. Otherwise a generic
						// message is shown.
						if(deliveryResponse != null && MeCartUtill.isNotNull(deliveryResponse.msg))
							Toast.makeText(CartSummary.this, ""+deliveryResponse.msg, Toast.LENGTH_SHORT)
								.show();
						else
							Toast.makeText(CartSummary.this, "sorry ! we can't deliver here", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(CartSummary.this, "sorry ! we can't deliver here", Toast.LENGTH_SHORT)
						.show();
				}
			}

			@Override
			public void onErrorObtained(String error, int requestCode) {
				Toast.makeText(CartSummary.this, "sorry ! we can't deliver here", Toast.LENGTH_SHORT)
					.show();
			}
		}, 40);

		// The request holds the store id, city, state and country from the selected address when
		// there is one, and the shipping coordinates saved in preferences.
		DeliveryStatus deliveryStatus = new DeliveryStatus(this);
		deliveryStatus.storeId = meCartPrefrence.getStoreId();
		if (deliveryAddress != null) {
			deliveryStatus.city = deliveryAddress.city;
			deliveryStatus.state = deliveryAddress.state;
			deliveryStatus.country = deliveryAddress.country;
		}
		deliveryStatus.latitude = meCartPrefrence.getShippingLat();
		deliveryStatus.longitude = meCartPrefrence.getShippingLng();
		controller.getDeliveryStatus(deliveryStatus);
	}
	private void launchPaymentOptionForBooking() {

		// Same payable-amount check as launchPaymentOption, but with no delivery check, since
		// booking items have no shipping address.
		if (coinConversionManager != null) {
			percentValueUse = coinConversionManager.getPercentageDiscount();
		}
		System.out.println("CartSummary.convertResult discount value =" + percentValueUse);
		boolean status = MeCartUtill.chekPayableAmountStatus(totalestimate, totalEstimateForvalidation, percentValueUse);

		if (status) {
			Intent intent = new Intent(this, PaymentOptionNew.class);
			intent.putExtra("from_cart_summary", true);
			startActivity(intent);

		} else {
			Toast.makeText(this, "Payable Amount should be " + percentValueUse + "% to the real amount of item after applying discount", Toast.LENGTH_LONG)
					.show();
		}

	}

	public void onClickDeliveryAddress(View view) throws MegoUserException {
		ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.ADDRESS_PAGE);
		System.out.println(">>dmd success onclick of delivery address btn enter");

		// The dialog is closed right after the address screen is started, so it only covers the
		// selector tint and the launch.
		if (MeCartUtill.isOnline(CartSummary.this)) {
			startDialog("Please wait", "2");
			System.out.println("<<dialog onClickDeliveryAddress");

			if (fragment != null){
				if(fragment instanceof CartSummaryFragement){
					if(((CartSummaryFragement)fragment).getAdLocationView() != null){
						MeCartUtill.setSelectorDrawable(((CartSummaryFragement)fragment).getAdLocationView(), meCartPrefrence.getThemeColor(), this);
					}
				}
			}

			// When a default address exists, the list screen opens with the current address's cube
			// id so it can be preselected. Otherwise the add-location screen opens. Both report
			// back through onActivityResult with ADDRESS_REQ_CODE.
			if (MeCartUtill.isDefaultAddressExist(this)) {

				Intent intent = new Intent(this, AddressDetailNewUpdate.class);
				if (deliveryAddress != null) {
					intent.putExtra("address_selected_id", deliveryAddress.cube_id);
				}
				startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
			} else {
				Intent intent = new Intent(this, AddLocation.class);
				startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
			}
			stopDialog();
		} else {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT)
					.show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this, ErrorHandlerEvent.ADDRESS_PAGE, ErrorHandlerEvent.ERROR,
					"error onclick of delivery addressF btn enter", "");
			System.out.println(">>dmd error onclick of delivery addressF btn enter");
		}
	}

	public void onClickBillingAddress(View view) {
		ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.ADDRESS_PAGE);
		System.out.println(">>dmd success onclick of billing address btn enter");
		if (fragment == null) {
			return;
		}
		if (MeCartUtill.isOnline(CartSummary.this)) {
			startDialog("Please wait", "3");
			System.out.println("<<dialog onClickBillingAddress");
			if(((CartSummaryFragement)fragment).getAdLocationView() != null){
				MeCartUtill.setSelectorDrawable(((CartSummaryFragement)fragment).getAdLocationView(), meCartPrefrence.getThemeColor(), this);
			}

			try {
				// The account screen is opened. When it reports done, only the billing details are
				// fetched again (FROM_BILLING_ADDRESS), with no new tax request.
				MegoUser.getInstance(this).showAccount(new IProfileCallback() {
					@Override
					public void onDone(MegoUserException e) {
						System.out.println("<<ab value fetch from UserProfile");
						fetchAdderssDetail(MegoCartCallback.ADDRESS_STATUS.FROM_BILLING_ADDRESS, isShippingEnabled, isBillingEnabled);
					}
				});
			} catch (MegoUserException e) {
				e.printStackTrace();
			}

			stopDialog();
		} else {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT)
					.show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this, ErrorHandlerEvent.ADDRESS_PAGE, ErrorHandlerEvent.ERROR,
					"error onclick of billing addressF btn enter");
			System.out.println(">>dmd error onclick of billing addressF btn enter");
		}

	}



	public void onClickApplyPromo(View view) {
		ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.APPLY_PROMO_CODE);
		System.out.println(">>dmd success onclick of Apply Promo  Code btn enter=" + deliveryAddress);
		if (MeCartUtill.isOnline(CartSummary.this)) {
			// A coupon needs either a booking item or a selected address that is the default
			// (is_def). Otherwise the user is asked to add an address first.
			if ((meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW"))
					|| (deliveryAddress != null && deliveryAddress.is_def)) {
				promoCode = getPromoCode();
				promo();
			} else {
				Toast.makeText(CartSummary.this,
						getResources().getString(R.string.enter_addres_before_applying_coupon),
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT)
					.show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this, ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.ERROR,
					"error onclick of Apply Promo " + " Code btn enter");
			System.out.println(">>dmd error onclick of Apply Promo  Code btn enter");
			meCartPrefrence.setTaskPerCouponStatus("");

		}
	}

	public void hideKeyboard() {
		// Check if no view has focus:
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		View v = getCurrentFocus();
		// A new View is used when nothing has focus, so the hide call always gets a view to read a
		// window token from.
		if (v == null)
			v = new View(CartSummary.this);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	private void promo() {
		// An empty product list makes the coupon action do nothing, without a toast or a dialog.
		if (productList == null || productList.isEmpty()) {
			return;
		}

		if (!MeCartUtill.isNotNull(promoCode)) {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.enter_coupon), Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (promoCode.equalsIgnoreCase(meCartPrefrence.getPromoCode())) {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.coupon_already_used),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The dialog opened here (tag "4") is closed by promoSucess or by promoTask's failure
		// callback.
		startDialog(getResources().getString(R.string.wallet_updating_details), "4");
		System.out.println("<<dialog promo");
		promoTask(false);
	}

	public void onClickApplyCredit(View view) {
		ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.APPLY_REDEEM_COIN);
		System.out.println(">>dmd  success onclick of Apply Redeem Coin btn enter");
		System.out.println("CartSummary.onClickApplyCredit==" + isShippingEnabled + "==" + deliveryAddress);
		if (MeCartUtill.isOnline(CartSummary.this)) {
			// Unlike the coupon path, coins need any delivery address, not only a default one.
			if ((meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW"))
					|| deliveryAddress != null) {
				// The stored coupon code is loaded so that redeem() can tell whether a coupon is
				// already applied.
				promoCode = meCartPrefrence.getPromoCode();
				redeemCoin = getRedeemCoin();
				if (redeemCoin > 0) {
					redeem();
				} else {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.enter_coin),
							Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				Toast.makeText(CartSummary.this,
						getResources().getString(R.string.enter_addres_before_applying_rewards),
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT)
					.show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR,
					"error onclick of Apply Redeem Coin btn enter");
			System.out.println(">>dmd  error onclick of Apply Redeem Coin btn enter");
		}
	}

	private void redeem() {
		// The entered count is compared with the stored redeemed count. An equal value is refused
		// as already redeemed.
		if ((MeCartUtill.isNotNull(meCartPrefrence.getRedeemCoin()))
				&& (redeemCoin == Integer.parseInt(meCartPrefrence.getRedeemCoin()))) {
			Toast.makeText(
					CartSummary.this,
					getResources()
							.getQuantityString(R.plurals.already_redeem,
									redeemCoin),

					Toast.LENGTH_SHORT).show();
			return;
		} else if (redeemCoin > 0) {
			// With a coupon applied, actionPerformer decides whether coins may be combined with
			// it. When no coupon is applied, the conversion starts directly. The result arrives in
			// convertResult.
			if (MeCartUtill.isNotNull(promoCode) && promoCode.length() > 0) {
				startDialog(getResources().getString(R.string.wallet_updating_details), "5");
				System.out.println("<<dialog redeem");
				if (actionPerformer.getCoinStatus(CartSummary.this, promoCode)) {
					coinConversionManager.setCoinsConvertIntoPrice(redeemCoin, CartSummary.this);
					stopDialog();
				} else {
					Toast.makeText(CartSummary.this,
							getResources().getString(R.string.cant_apply_both),
							Toast.LENGTH_SHORT).show();
					ErrorHandlerEvent.setEventStatus(CartSummary.this,
							ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR,
							"error on coin redeem", "");
					System.out.println(">>dmd  error on coin redeem ");
					stopDialog();
					return;
				}
			} else {
				coinConversionManager.setCoinsConvertIntoPrice(redeemCoin, CartSummary.this);
			}
		}
	}

	public void onClickRewardsHistory(View view) {
		ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.CREDIT_HISTORY);
		System.out.println(">>dmd success onclick Credit History btn event enter");
		if (MeCartUtill.isOnline(this)) {
			// rewardBtnClick is stored only when history opens, and cleared when the device is
			// offline.
			MegoAuthorizer.getHistory(this);
			meCartPrefrence.setRewardBtnClick("rewardBtnClick");
		} else {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT)
					.show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this,
					ErrorHandlerEvent.CREDIT_HISTORY, ErrorHandlerEvent.ERROR,
					"error onclick Credit History btn event enter");
			System.out.println(">>dmd error onclick Credit History btn event enter");
			meCartPrefrence.setRewardBtnClick("");

		}
	}

	private void promoTask(final boolean fromAddToCart) {
		// The coupon is checked against the integer part of totalPrice and the current
		// productList. The failure callback closes the dialog and shows the server error text.
		actionPerformer.getStatus(this, promoCode, isRedeemed, new ICoupenApply() {

			@Override
			public void onSuccess(ArrayList<DiscountedProducts> discountedProducts) {
				promoSucess(discountedProducts, fromAddToCart);
				ErrorHandlerEvent.startEventInitializer(CartSummary.this,
						ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.SUCCESS);
				System.out.println(">>dmd success onclick of Apply Promo  Code");

			}

			@Override
			public void onFailure(String error) {
				stopDialog();
				CartAnalytics.initCouponDenied(promoCode, "", error);
				ErrorHandlerEvent.setEventStatus(CartSummary.this,
						ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.ERROR,
						"error onclick of Apply Promo  Code", "");
				System.out.println(">>dmd error onclick of Apply Promo  Code");
				System.out.println("coupon applay in error------=" + error + "--");
				Toast.makeText(CartSummary.this, "" + error, Toast.LENGTH_SHORT).show();

			}
		}, String.valueOf((int) totalPrice), (ArrayList<Products>) productList);
	}

	/**
	 * fromAddToCart is false from the only caller shown, so the dialog is closed and the
	 * fragment's edit fields and views are refreshed after the success toast.
	 */
	private void promoSucess(List<DiscountedProducts> discountedProductses, boolean fromAddToCart) {
		this.discountedProductses = discountedProductses;
		if (MeCartUtill.isNotNull(promoCode)) {
			meCartPrefrence.setPromoCode(promoCode);
		}
		// Taxes are requested again only when the coupon returned discounted products. With an
		// empty list the displayed totals stay as they were.
		if (discountedProductses != null && !discountedProductses.isEmpty()) {
			getTaxationDetails(this, discountedProductses);
		}
		if (!fromAddToCart) {
			stopDialog();
			Toast.makeText(CartSummary.this, getResources().getString(R.string.coupon_sucess), Toast.LENGTH_SHORT)
					.show();
			if (fragment != null) {
				fragment.updateEditTexts();
				fragment.toggleViews(false);
			}
		}

	}

	private void fetchAdderssDetail(final MegoCartCallback.ADDRESS_STATUS address_status, boolean isShippingEnabled, boolean isBillingEnabled) {

		// The default address is read again only on create and when the address screen returns.
		// The other statuses keep the address already in memory.
		if (address_status == MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE
				|| address_status == MegoCartCallback.ADDRESS_STATUS.FROM_ACTIVITY_RESULT) {
			deliveryAddress = Address.getDefaultAddress(CartSummary.this);

		}
		System.out.println("value of ===========isShippingEnabled" + isShippingEnabled + "value of=========isBillingEnabled" + isBillingEnabled);
		System.out.println("<<activity call fetch ====================TOMAS " + deliveryAddress + "====="
				+ address_status);

		if (address_status == MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE) {
			System.out.println("<<activity call fetch 4  fetchAdderssDetail on create");
			// With both address kinds off there is nothing to fetch, so the fragment is updated
			// and taxes are requested at once.
			if (!isShippingEnabled && ! isBillingEnabled) {

				System.out.println("value of deliveryAddress inside else of fetchAddress deratail");
				updateAddress(deliveryAddress, checkBoxStatus);

				getTaxationDetails(this, discountedProductses);

			} else {
				// The billing details arrive asynchronously. The address view update and the tax
				// request wait for them, so the dialog stays up until then.
				MegoCartCallback.CartAddress.getInstance(this)
						.fetchAddressDetail(new MegoCartCallback.CartAddressListener() {
                            @Override
                            public void cartAddressDetail(final MegoCartCallback.CartAddress.BillingDetails object) {
                                billingDetails =  object;
                                System.out.println("<<mira value of BillingDetails in create" + billingDetails);

                                updateAddress(deliveryAddress, checkBoxStatus);

                                getTaxationDetails(CartSummary.this, discountedProductses);

                            }
                        }, deliveryAddress, checkBoxStatus, isShippingEnabled, isBillingEnabled, address_status);
			}
		} else if (address_status == MegoCartCallback.ADDRESS_STATUS.FROM_UPDATE_CART) {
			removeDiscount(MegoCartCallback.TBoolean.TRALSE);

		} else if (address_status == MegoCartCallback.ADDRESS_STATUS.FROM_ACTIVITY_RESULT) {
			System.out.println("<<activity call fetch 4  fetchAdderssDetail on FROM_ACTIVITY_RESULT");
			if (!isShippingEnabled && !isBillingEnabled) {
				
				removeDiscount(MegoCartCallback.TBoolean.TRALSE);
				
			} else {
				MegoCartCallback.CartAddress.getInstance(this)
						.fetchAddressDetail(new MegoCartCallback.CartAddressListener() {
                            @Override
                            public void cartAddressDetail(final MegoCartCallback.CartAddress.BillingDetails object) {
                                billingDetails =object ;
                                System.out.println("<<mira value of BillingDetails in FROM_ACTIVITY_RESULT" + billingDetails);
                                updateAddress(deliveryAddress, checkBoxStatus);
                                removeDiscount(MegoCartCallback.TBoolean.TRALSE);

                            }
                        }, deliveryAddress, checkBoxStatus, isShippingEnabled, isBillingEnabled, address_status);
			}
		} else if (address_status == MegoCartCallback.ADDRESS_STATUS.FROM_CHKBOX) {
			System.out.println("<<activity call fetch 4  fetchAdderssDetail on FROM_CHKBOX");
			MegoCartCallback.CartAddress.getInstance(this)
					.fetchAddressDetail(new MegoCartCallback.CartAddressListener() {
                        @Override
                        public void cartAddressDetail(MegoCartCallback.CartAddress.BillingDetails object) {
                            billingDetails = object ;
                            System.out.println("<<mira value of BillingDetails in FROM_CHKBOX" + billingDetails);
                            updateAddress(deliveryAddress, checkBoxStatus);
                            stopDialog();
                        }
                    }, deliveryAddress, checkBoxStatus, isShippingEnabled, isBillingEnabled, address_status);
		} else if (address_status == MegoCartCallback.ADDRESS_STATUS.FROM_BILLING_ADDRESS) {
			System.out.println("<<activity call fetch 4  fetchAdderssDetail on FROM_BILLING_ADDRESS");

			// Billing refresh happens only when billing is enabled. This branch does not close any
			// dialog.
			if (isBillingEnabled) {
				MegoCartCallback.CartAddress.getInstance(this)
						.fetchAddressDetail(new MegoCartCallback.CartAddressListener() {
                            @Override
                            public void cartAddressDetail(MegoCartCallback.CartAddress.BillingDetails object) {
                                billingDetails =object ;
                                System.out.println("<<mira value of BillingDetails in FROM_BILLING_ADDRESS" + billingDetails);

                                updateAddress(deliveryAddress, checkBoxStatus);
                            }
                        }, deliveryAddress, checkBoxStatus, isShippingEnabled, isBillingEnabled, address_status);
			}
		}
	}

	private void getTaxationDetails(final Context context,
			List<DiscountedProducts> discountedProductses) {
		System.out.println("CartSummary.getTaxationDetails discountedProductses " + discountedProductses
				+ "<<taxeslist- " + taxesList);
		taxationRequest = new TaxationRequest(context);
		// With an empty cart the tax rows are cleared and updateTaxes runs with a price of 0
		// without a server call. This still closes the dialog and resets the totals.
		if (!isShippingEnabled) {

			if (cartItemsList == null || cartItemsList.isEmpty()) {
				if (taxesList != null && !taxesList.isEmpty()) {
					taxesList.clear();
				}
				updateTaxes(taxesList, 0);
				return;
			}

		} else {
			if (cartItemsList == null || cartItemsList.isEmpty()) {
				if (taxesList != null && !taxesList.isEmpty()) {
					taxesList.clear();
				}
				updateTaxes(taxesList, 0);
				return;
			}

		}
		// Real state and country are sent only for shipping to a known address. Otherwise both are
		// sent as "NA".
		if (isShippingEnabled && deliveryAddress != null) {
			taxationRequest.stateName = deliveryAddress.state;
			taxationRequest.countryName = deliveryAddress.country;
		} else {
			taxationRequest.stateName = "NA";
			taxationRequest.countryName = "NA";
		}

		// Request code 6 routes the reply to this activity's onResponseObtained and
		// onErrorObtained.
		RestApiController controller = new RestApiController(context, CartSummary.this, 6);
		System.out.println("cart item list =" + cartItemsList.size());
		// Adds one tax line per cart item, in list order, to the request created above.
		for (int i = 0; i < cartItemsList.size(); i++) {

			fillTaxRequest(discountedProductses, i);
		}
		controller.getTaxation(taxationRequest);
	}

	/**
	 * Finds the first discount whose cubeid matches the item's cube id, ignoring case. Example:
	 * cart [A×2, B×1] with a discount only for B sends A as ("A", "2", "", "") and B with its
	 * discount value and type.
	 */
	private void fillTaxRequest(List<DiscountedProducts> discountedProductses, int i) {
		DiscountedProducts discountedProduct = null;
		if (discountedProductses != null && !discountedProductses.isEmpty()) {
			for (int j = 0; j < discountedProductses.size(); j++) {
				if (discountedProductses.get(j).cubeid.equalsIgnoreCase(cartItemsList.get(i).cube_id)) {
					discountedProduct = discountedProductses.get(j);
					break;
				}
			}
		}
		if (discountedProduct != null) {
			taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(i).cube_id, Integer
					.toString(cartItemsList.get(i).quantity), discountedProduct.discount,
					discountedProduct.discounttype));
		} else {
			taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(i).cube_id, Integer
					.toString(cartItemsList.get(i).quantity), "", ""));
		}
	}

	private void updateTaxes(List<TaxeNew> taxes, double price) {
		System.out.println("CartSummary.updateTaxes get transaction id 11= >>>>> " + taxes);
		// Sets both totals from the price it is given: the server estimate, the fallback
		// totalPrice, or 0 for an empty cart.
		totalPayPriceCheck = price;
		totalestimate = price;
		double totalTaxPrice = 0;
		// The summed coupon discount for the current discounted products. It is used both for
		// analytics and for the "Promo Code Discount" row.
		totalTaxPrice = MeCartUtill.getPromoDiscount(discountedProductses, controller);
		if (MeCartUtill.isNotNull(promoCode)) {
			CartAnalytics.initCouponApplied(promoCode, "", Double.toString(totalTaxPrice));
		}
		// if fetching json is not returning some valid data then
		// we should put some default values and avoid null pointer
		if (taxes == null)
			taxes = new ArrayList<TaxeNew>();

		// we are update two new tax promoCode
		// discount and coinDiscount
		if (taxes != null && !taxes.isEmpty()) {
			// The list is scanned from the end and only the first match is removed, so repeated
			// calls replace the previous promo row instead of adding another.
			for (int i = taxes.size() - 1; i >= 0; i--) {
				if (taxes.get(i).taxtittle.equalsIgnoreCase("Promo Code Discount")) {
					taxes.remove(i);
					break;
				}
			}
		}
		if (taxes != null && !taxes.isEmpty()) {
			for (int i = taxes.size() - 1; i >= 0; i--) {
				if (taxes.get(i).taxtittle.equalsIgnoreCase("Rewards Discount")) {
					taxes.remove(i);
					break;
				}
			}
		}
		// Example: price 500, promo discount 50, coins worth 30 add the rows "Promo Code Discount"
		// 50.0 and "Rewards Discount" 30. The snack bar then shows 500 − 30 = 470.
		if (taxes != null && totalTaxPrice > 0) {
			TaxeNew taxe = new TaxeNew();
			taxe.taxtittle = "Promo Code Discount";
			taxe.taxvaluetype = "fixed";
			taxe.taxvalue = Double.toString(totalTaxPrice);
			taxes.add(taxe);
		}

		// handle coin discount
		if (taxes != null && coinInPrice > 0) {
			TaxeNew taxe = new TaxeNew();
			taxe.taxtittle = "Rewards Discount";
			taxe.taxvaluetype = "fixed";
			taxe.taxvalue = Integer.toString(coinInPrice);
			taxes.add(taxe);
		}
		// Without a fragment there is nothing to display, but the dialog must still be closed.
		if (fragment == null) {
			stopDialog();
			return;
		}

		// The validation total is reset to the plain estimate only when no coupon or coin discount
		// applies. Otherwise it keeps the value from convertResult.
		if ((totalTaxPrice <= 0 && coinInPrice <= 0)) {
			totalEstimateForvalidation = price;
		}

		fragment.updateTaxes(this, taxes);
		// The estimate is shown along with the coin value and whether the selected address is the
		// default one.
		fragment.updateEstimateAmount(deliveryAddress == null ? false : deliveryAddress.is_def,price, coinInPrice,meCartPrefrence.getCurrencySymbol());

		updateSnackBar();
		meCartPrefrence.setEventAmount(totalPrice);
		stopDialog();
		System.out.println("<<lm dialog stop 2 updateTaxes");

		
	}

	private void updateTotalAmount(double totalPrice) {
		if (fragment == null) {
			return;
		}
		fragment.updateTotalAmount(totalPrice,meCartPrefrence.getCurrencySymbol());
	}

	private void updateAddress(Address deliveryAddress, boolean b) {
		// Address fetches call back later, so a screen that is closing or destroyed is skipped.
		// isDestroyed exists only from API 17.
		if (isFinishing()) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (isDestroyed()) {
				return;
			}
		}
		if (fragment == null) {
			return;
		}
		fragment.updateAddress(deliveryAddress, billingDetails, b,isShippingEnabled, isBillingEnabled);

	}

	private String getPromoCode() {
		// Without a fragment the code is empty, and promo() then asks the user to enter a coupon.
		if (fragment == null) {
			return "";
		}
		return fragment.getPromoValue();
	}

	private int getRedeemCoin() {
		// Without a fragment 0 coins are read, and onClickApplyCredit then asks the user to enter
		// coins.
		if (fragment == null) {
			return 0;
		}
		return fragment.getRedeemCoin();
	}

	public void chechBoxStatus(boolean isChecked) {
		System.out.println("<<dialog chechBoxStatus");
		// Only the state is recorded here. The caller has to trigger the FROM_CHKBOX address fetch
		// for it to take effect.
		checkBoxStatus = isChecked;

	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();

		System.out.println("<<activity call onResume method");
		errorHandlerSataus();

	}

	
	private void errorHandlerSataus() {
		
		// After returning from payment, the stored marker tells whether place order was pressed.
		// If the payment screen did not set the view flag, an error exit is logged. Each marker is
		// cleared once read, and at most one branch runs per resume.
		if(meCartPrefrence.getTaskPerformStatus().equalsIgnoreCase("placeOrderBtnClick")){
			meCartPrefrence.setTaskPerformStatus("");
			
			if(meCartPrefrence.getViewBool()){
				meCartPrefrence.setViewBool(false);
			}else{
				ErrorHandlerEvent.setEventStatus(CartSummary.this, ErrorHandlerEvent.PAYMENT_PAGE, ErrorHandlerEvent.ERROR,
						"error onclick of place order btn exit", ""); System.out.println(">>dmd error onclick of place order btn exit ");
				
			}
		}else if(meCartPrefrence.getTaskPerCouponStatus().equalsIgnoreCase("usePromoBtnClick")){
			meCartPrefrence.setTaskPerCouponStatus("");

			// The coupon page sets the open status when it really showed. Without it, a
			// coupon-list error exit is logged.
			if(meCartPrefrence.getCouponOpenStatus()){
				meCartPrefrence.setCouponOpenStatus(false);
				}else {
				ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.COUPON_PAGE_LISTING,
						ErrorHandlerEvent.ERROR, "error CouponPage Listing view inflate exit ", "");
				System.out.println(">>dmd error CouponPage Listing view inflate exit ");
			}
		}
		
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("<<activity call onPause method");
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void updateCartSummaryAdapter() {

		if (fragment == null) {
			return;
		}


		// The old list is emptied in place before the new one is loaded, so cartItemsList4Booking,
		// which may point to that same list, also shows it empty until it is reassigned below.
		if (cartItemsList != null && !cartItemsList.isEmpty()) {
			cartItemsList.clear();
		}
        System.out.println("CartSummary.updateCartSummaryAdapter=="+mMode);
		// Regular carts load items and total for mMode from the controller. Booking items show the
		// single booking item at its own price.
		if (!meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
            System.out.println("CartSummary.updateCartSummaryAdapter if booking");
			if (MeCartUtill.isNotNull(mMode)) {
				cartItemsList = controller.getWholeCartItemsMode(mMode);
			}
				
			if (MeCartUtill.isNotNull(mMode)) {
				totalPrice = controller.getTotalPriceMode(mMode);
			}
		} else {
            System.out.println("CartSummary.updateCartSummaryAdapter else booking");
			List<CartItem> mList = new ArrayList<CartItem>();
			if (bookingCartItems != null) {
				mList.add(bookingCartItems);
				cartItemsList = mList;
				totalPrice = bookingCartItems.price;
			}

		}

		// The snack bar, total and coupon product list are refreshed after the adapter, so they
		// match the items just loaded.
		fragment.updateCartSummaryAdapter(this, cartItemsList);
		cartItemsList4Booking = cartItemsList;
		updateSnackBar();
		updateTotalAmount(totalPrice);
		// successfully get data for coupon
		prepareCoupounList();

	}
	private void updateSnackBar() {
		if (meCartPrefrence == null) {
			meCartPrefrence = CartPrefrence.getInstance(this);
		}
		// The pay total is first reset to "NA", so a stale amount is not kept if the branch below
		// does not store a new one.
		meCartPrefrence.setTotalPayU("NA");
		if (meCartPrefrence != null) {

			double totalAmountPayable = totalestimate - coinInPrice;
			double coinInPriceToBededucted = coinInPrice;
			// Example: estimate 200 with coins worth 50 stores 150 and remaining "0". Estimate 120
			// with coins worth 150 stores 0 and remaining 30.
			if (totalAmountPayable > 0) {
				meCartPrefrence.setTotalPayU(String.valueOf(decimalFormat.format(totalestimate - coinInPrice)));

				meCartPrefrence.setRemainingCoinCoinPricePayU(String.valueOf("0"));
			} else {

				meCartPrefrence.setTotalPayU(String.valueOf(decimalFormat.format(0)));
				meCartPrefrence.setRemainingCoinCoinPricePayU(String
						.valueOf(decimalFormat.format(coinInPriceToBededucted - totalestimate)));

			}

		}

		// Booking always counts as 1 item. Regular carts use the controller's total item count for
		// the plural text.
		int cartSize = 1;
		if (meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")) {
			cartSize = 1;
		} else {
			cartSize = MegoCartController.getInstance(this).getTotalCartItem();
		}
		// Themes 7, 13, 9 and 15 use a different plural resource for the item count. The amount
		// text is built the same way for all themes.
		if (meCartPrefrence.getThemeId() == 7
				|| meCartPrefrence.getThemeId() == 13
				|| meCartPrefrence.getThemeId() == 9
				|| meCartPrefrence.getThemeId() == 15
				) {
			fragment.updateSnackBar(customActionBar,
					totalestimate > 0,
					String.format(	Locale.getDefault(),
							getResources().getQuantityString(R.plurals.snackbar_items_maximtwo, cartSize),
							String.valueOf(cartSize)),
					meCartPrefrence.getCurrencySymbol() + " " + meCartPrefrence.getTotalPayU()
			);
		} else {

			fragment.updateSnackBar(customActionBar, totalestimate > 0,
					String.format(	Locale.getDefault(),
							getResources().getQuantityString(R.plurals.snackbar_items, cartSize),
							String.valueOf(cartSize)),
					meCartPrefrence.getCurrencySymbol() + " " + meCartPrefrence.getTotalPayU());
		}

	}

	/** Prepare the product list used for coupons **/
	private void prepareCoupounList() {

		System.out.println("zomato cart summary total prepare ");
		// Clearing empties the previous list object before it is replaced by the controller's
		// coupon product list.
		if (productList != null && !productList.isEmpty()) {
			productList.clear();
		}
		productList = controller.getProductListCoupoun();


	}

    private void setSnackBarVisibility(boolean enable, List<CartItem> cartItemsList) {
        // Called from onGlobalLayout on each layout pass, so it needs the null guard while the
        // fragment is missing.
        if (fragment != null) {
            fragment.setSnackBarVisibility(enable, cartItemsList);
        }
    }

	/**
	 * Removes the applied coupon and/or redeemed coins from the cart.
	 */

	public void removeDiscount(MegoCartCallback.TBoolean isfrmAddress){
		// The dialog is opened only if none is showing, so callers already holding one do not
		// stack a second. updateTaxes closes it.
		if (spotsDialog == null || !spotsDialog.isShowing()) {

			startDialog(getResources().getString(R.string.please_wait), "7");
			System.out.println("<<dialog removeDiscount");

		}
		if(isfrmAddress == MegoCartCallback.TBoolean.TRUE){
			if (discountedProductses != null && !discountedProductses.isEmpty()) {
				discountedProductses.clear();
			}
			CartAnalytics.initCouponRemoved(promoCode);
			promoCode = "NA";
			meCartPrefrence.setPromoCode("NA");
			getTaxationDetails(this, discountedProductses);
			if(fragment!=null) {
				fragment.toggleViews(true);
			}
		}else if(isfrmAddress == MegoCartCallback.TBoolean.FALSE){
			redeemCoin = 0;
			coinInPrice = 0;
			meCartPrefrence.setRedeemCoin("NA");
			isRedeemed = false;
			if (taxesList != null && !taxesList.isEmpty()) {
				// Only the rewards row is removed here, so the coupon row stays while coins are
				// withdrawn.
				for (int i = taxesList.size() - 1; i >= 0; i--) {
					if (taxesList.get(i).taxtittle.equalsIgnoreCase("Rewards Discount")) {
						taxesList.remove(i);
						break;
					}
				}
			}
			updateTaxes(taxesList, totalestimate);
		}else {
			if (discountedProductses != null && !discountedProductses.isEmpty()) {
				discountedProductses.clear();
			}
			promoCode = "NA";
			redeemCoin = 0;
			coinInPrice = 0;
			meCartPrefrence.setRedeemCoin("NA");
			meCartPrefrence.setPromoCode("NA");
			isRedeemed = false;
			if (taxesList != null && !taxesList.isEmpty()) {
				for (int i = taxesList.size() - 1; i >= 0; i--) {
					if (taxesList.get(i).taxtittle.equalsIgnoreCase("Rewards Discount")) {
						taxesList.remove(i);
						break;
					}
				}
			}
			getTaxationDetails(this, discountedProductses);
			if(fragment!=null) {
				fragment.toggleViews(true);
			}
		}
	}

	@Override
	public void onBackPressed() {
		System.out.println("<<activity call onBackPressed method");
		Intent i = new Intent();
		// The caller gets back the refresh flag that addtoCart_cartDetails set.
		i.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
		setResult(Activity.RESULT_OK, i);
		System.out.println("value of delete item from cartsummary id value="+meCartPrefrence.getItemCubeId());
		// A pending booking item saved under the stored cube id is deleted from the local cart,
		// and the id is reset to "NA" so it is not deleted again.
		if(MeCartUtill.isNotNull(meCartPrefrence.getItemCubeId())) {
		int  value = new CartDBNew(CartSummary.this).deleteCartItemForBooking(meCartPrefrence.getItemCubeId());
		System.out.println("value of delete item from cartsummary id="+value);
		meCartPrefrence.setItemCubeId("NA");
		System.out.println("value of delete item from cartsummary getItemCubeIdStatus="+meCartPrefrence.getItemCubeIdStatus());
		}
		
		
		
		// For "BOOKING_ITEMS" the remaining items are synced back to the server before leaving.
		if(MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){

			meCartPrefrence.setItemCubeIdStatus(true);

			new ServiceHandler(this, controller).updateCartForBookingOpenCart(cartItemsList);

			System.out.println("<<lm value update 4 booking succsessfully ");
		}
		
		// finish() is also posted after four seconds, in addition to the default back handling
		// below.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				CartSummary.this.finish();
				System.out.println("<<lm activity finish");
			}
		}, 4000);
		super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("<<value of apply coupon11 new="+data);
		super.onActivityResult(requestCode, resultCode, data);
		// Coupon screen result: the extras are logged, and the returned "couponcode" string is
		// passed to the fragment.
		if (requestCode == WalletConstant.COUPON_REQ_CODE) {
			
			System.out.println("<<value of apply coupon11="+data);
			if (resultCode == Activity.RESULT_OK) {
				System.out.println("<<value of apply coupon22="+data);
				if (data != null) {
					System.out.println("<<value of apply coupon= " + data.getExtras());
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						for (String key : bundle.keySet()) {
							Object value = bundle.get(key);
							System.out.println("CartSummary.onActivityResult "+key+" "+ value.toString()+" "+ value.getClass().getName());
						}
					}
					
					System.out.println("<<value of apply coupon= " + data.getExtras().getString("couponcode"));
					String ifPerformed = data.getStringExtra("couponcode");
					System.out.println("<<value of apply coupon=" + ifPerformed);
					fragment.onActivityCouponResult(ifPerformed);
				}
			}
		} else if (requestCode == WalletConstant.ADDRESS_REQ_CODE) {
			System.out.println("<<cdmira value in onActivityResult ADDRESS_REQ_CODE");
			// Addresses are fetched again whatever the result code, since the user may have edited
			// or deleted addresses before backing out.
			fetchAdderssDetail(MegoCartCallback.ADDRESS_STATUS.FROM_ACTIVITY_RESULT, isShippingEnabled, isBillingEnabled);
			if (resultCode == Activity.RESULT_OK) {
				isAddressSelected = true;
				((CartSummaryFragement)fragment).disableConfirmAddress();

			}
			// With no filled profile field left, selection is cleared even after RESULT_OK, so
			// placeOrder asks for an address again.
			if(getNoOfAdd() < 1){
				isAddressSelected= false;
			}
		}

	}
	public void startCoupon(Context context){
		// Opens the coupon flow with both codes set to "NA" in FINISH_AND_GET_RESULT mode.
		MegoCartController.getInstance(context).callCoupons(context, "NA", "NA", CouponUtil.FINISH_AND_GET_RESULT);
	}

	@SuppressLint("InlinedApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Home sets the same result as the back button but finishes at once, without the booking
		// clean-up that onBackPressed does.
		case android.R.id.home: {
			Intent i = new Intent();
			i.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
			setResult(Activity.RESULT_OK, i);
			finish();
		}

		}
		return true;
	}

	@Override
	public void onResponseObtained(Object respo, int requestCode, boolean sccess) {
		// Only code 6, taxation, is handled. A reply with status true updates from the server
		// data. Anything else falls back to the local rows with totalPrice, so the dialog still
		// closes.
		if (requestCode == 6) {
			Gson g = new Gson();
			try {
				taxationResponse = g.fromJson(respo.toString(), TaxationResponse.class);
			} catch (Exception e) {
				System.out.println("CartSummary.onResponseObtained rest taxation " + e);
				e.printStackTrace();
			}
			System.out.println("CartSummary.onResponseObtained respo " + respo);
			if (taxationResponse != null && taxationResponse.status) {
				System.out.println("CartSummary.onResponseObtained 1111 " + taxationResponse.taxes);
				updateTaxes(taxationResponse);
			} else {
				System.out.println("CartSummary.onResponseObtained 2222 ");
				updateTaxes(taxesList, totalPrice);
			}

		}
	}

	@Override
	public void onErrorObtained(String error, int requestCode) {
		System.out.println("<<lm volley req time out after 15 sec in onerror of REST_TAXATION cart"+error);
		// On a network error the tax rows are cleared and the pre-tax total is shown, which also
		// closes the dialog.
		if (taxesList != null && !taxesList.isEmpty()) {
			taxesList.clear();
		}
		updateTaxes(taxesList, totalPrice);
	}

	private void updateTaxes(TaxationResponse taxationResponse) {
		System.out.println("CartSummary.updateTaxes get transaction id=" + taxationResponse.transactionId);
		// get the transaction id for payu
		meCartPrefrence.setPaUTransID(taxationResponse.transactionId,"Taxation Response Cart Summary");
		// The server taxes replace the local list only when the reply has a tax list; otherwise
		// nothing is updated and the dialog is closed.
		if (!(taxationResponse.taxes == null || !MeCartUtill.isNotNull(String.valueOf(taxationResponse.totalestimates)))) {
			if (taxesList != null && taxesList.size() > 0) {
				taxesList.clear();
			}
			taxesList = taxationResponse.taxes;
			updateTaxes(taxesList, taxationResponse.totalestimates);

		} else {
			stopDialog();
		}
	}


	@Override
	public void convertResult(int resultValue, int status) {

		// Recorded before the status is checked, so a failed conversion still sets the amount that
		// placeOrder compares with totalestimate.
		redeemCoinByInapp = resultValue;
		System.out.println("CartSummary.convertResult price receive=" + redeemCoinByInapp);
		// Status 0 means not enough coins. Statuses 3 and 4 mean no rewards for these items.
		// Status 1 applies the coins. Other values are ignored.
		if (status == 0) {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.not_enough_coins), Toast.LENGTH_SHORT)
					.show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this,
					ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR,
					"error coin not redeem 0 exit");
			System.out.println(">>dmd error coin not redeem 0 exit");

		} else if (status == 4) {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.no_rewrds_for_this_item),
					Toast.LENGTH_SHORT).show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this,
					ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR,
					"error coin not redeem 4 exit", "");
			System.out.println(">>dmd error coin not redeem 4 exit");

		} else if (status == 3) {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.no_rewrds_for_this_item),
					Toast.LENGTH_SHORT).show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this,
					ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR,
					"error coin not redeem 3 exit", "");
			System.out.println(">>dmd error coin not redeem 3 exit");

		} else if (status == 1) {
			coinInPrice = resultValue;
			isRedeemed = true;
			meCartPrefrence.setRedeemCoin(String.valueOf(redeemCoin));
			if (coinInPrice > 0) {
				// Example: estimate 200 and coins worth 50 leave 150 for validation; placeOrder
				// refuses coins worth more than the estimate.
				totalEstimateForvalidation = totalestimate - coinInPrice;
			System.out.println("CartSummary.convertResult coin=" + totalEstimateForvalidation);
				percentValueUse = coinConversionManager.getPercentageDiscount();
			System.out.println("CartSummary.convertResult discount value =" + percentValueUse);
			boolean statusTwo = MeCartUtill.chekPayableAmountStatus(totalestimate, totalEstimateForvalidation,
					percentValueUse);
			// If the check fails, the coins are withdrawn through removeDiscount(FALSE) and the
			// validation total goes back to the plain estimate.
			if (statusTwo) {
				// The toast shows the coin value when it fits the estimate, and the estimate
				// itself when the coins are worth more.
				if (coinInPrice <= totalestimate) {

					Toast.makeText(
							CartSummary.this,

							String.format(	Locale.getDefault(),
									getResources().getQuantityString(R.plurals.redeem_coin_cart,
											redeemCoin), String.valueOf(redeemCoin),
									resultValue), Toast.LENGTH_SHORT).show();

					ErrorHandlerEvent.setEventStatus(CartSummary.this,
							ErrorHandlerEvent.APPLY_REDEEM_COIN,
							ErrorHandlerEvent.SUCCESS, "coin redeem successfully1 on exit", "");
					System.out.println(">>dmd coin redeem successfully1 exit");
				} else {
					Toast.makeText(
							CartSummary.this,
							String.format(	Locale.getDefault(),
									getResources().getQuantityString(R.plurals.redeem_coin_cart,
											redeemCoin), String.valueOf(redeemCoin), totalestimate),
							Toast.LENGTH_SHORT).show();

					ErrorHandlerEvent.setEventStatus(CartSummary.this,
							ErrorHandlerEvent.APPLY_REDEEM_COIN,
							ErrorHandlerEvent.SUCCESS, "coin redeem successfully1 exit", "");
					System.out.println(">>dmd coin redeem successfully11 exit");
				}
				// Redraws the totals with the new "Rewards Discount" row without a new tax
				// request.
				updateTaxes(taxesList, totalestimate);
				if (fragment != null) {
					fragment.updateEditTexts();
				}
			} else {
				String msg = "Payable Amount should be " + percentValueUse
						+ "% to the real amount of item after applying discount";
				Toast.makeText(CartSummary.this, msg, Toast.LENGTH_LONG).show();
				removeDiscount(MegoCartCallback.TBoolean.FALSE);
				totalEstimateForvalidation = totalestimate;

			}
			}
		}

	}

	@Override
	public void convertResult(int resultValue, int status, int extra) {

		// Handles the result exactly like the two-argument convertResult. The extra value is not
		// used.
		redeemCoinByInapp = resultValue;
		System.out.println("CartSummary.convertResult price receive=" + redeemCoinByInapp);
		if (status == 0) {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.not_enough_coins), Toast.LENGTH_SHORT)
					.show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this,
					ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR,
					"error coin not redeem 0 exit");
			System.out.println(">>dmd error coin not redeem 0 exit");

		} else if (status == 4) {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.no_rewrds_for_this_item),
					Toast.LENGTH_SHORT).show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this,
					ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR,
					"error coin not redeem 4 exit", "");
			System.out.println(">>dmd error coin not redeem 4 exit");

		} else if (status == 3) {
			Toast.makeText(CartSummary.this, getResources().getString(R.string.no_rewrds_for_this_item),
					Toast.LENGTH_SHORT).show();
			ErrorHandlerEvent.setEventStatus(CartSummary.this,
					ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR,
					"error coin not redeem 3 exit", "");
			System.out.println(">>dmd error coin not redeem 3 exit");

		} else if (status == 1) {
			coinInPrice = resultValue;
			isRedeemed = true;
			meCartPrefrence.setRedeemCoin(String.valueOf(redeemCoin));
			if (coinInPrice > 0) {
				totalEstimateForvalidation = totalestimate - coinInPrice;
			System.out.println("CartSummary.convertResult coin=" + totalEstimateForvalidation);
				percentValueUse = coinConversionManager.getPercentageDiscount();
			System.out.println("CartSummary.convertResult discount value =" + percentValueUse);
			boolean statusTwo = MeCartUtill.chekPayableAmountStatus(totalestimate, totalEstimateForvalidation,
					percentValueUse);
			if (statusTwo) {
				if (coinInPrice <= totalestimate) {

					Toast.makeText(
							CartSummary.this,

							String.format(	Locale.getDefault(),
									getResources().getQuantityString(R.plurals.redeem_coin_cart,
											redeemCoin), String.valueOf(redeemCoin),
									resultValue), Toast.LENGTH_SHORT).show();

					ErrorHandlerEvent.setEventStatus(CartSummary.this,
							ErrorHandlerEvent.APPLY_REDEEM_COIN,
							ErrorHandlerEvent.SUCCESS, "coin redeem successfully1 on exit", "");
					System.out.println(">>dmd coin redeem successfully1 exit");
				} else {
					Toast.makeText(
							CartSummary.this,
							String.format(	Locale.getDefault(),
									getResources().getQuantityString(R.plurals.redeem_coin_cart,
											redeemCoin), String.valueOf(redeemCoin), totalestimate),
							Toast.LENGTH_SHORT).show();

					ErrorHandlerEvent.setEventStatus(CartSummary.this,
							ErrorHandlerEvent.APPLY_REDEEM_COIN,
							ErrorHandlerEvent.SUCCESS, "coin redeem successfully1 exit", "");
					System.out.println(">>dmd coin redeem successfully11 exit");
				}
				updateTaxes(taxesList, totalestimate);
				if (fragment != null) {
					fragment.updateEditTexts();
				}
			} else {
				String msg = "Payable Amount should be " + percentValueUse
						+ "% to the real amount of item after applying discount";
				Toast.makeText(CartSummary.this, msg, Toast.LENGTH_LONG).show();
				removeDiscount(MegoCartCallback.TBoolean.FALSE);
				totalEstimateForvalidation = totalestimate;

			}
			}
		}

	}

	@Override
	public void onGlobalLayout() {

		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);

		// Example: root height 1920 and visible frame 1100 give 820 > 300, so the snack bar is
		// told the keyboard is open.
		int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
		if (heightDiff > 300) { // if more than 300 pixels, its probably a
								// keyboard...
			setSnackBarVisibility(true, cartItemsList);
		} else {
			setSnackBarVisibility(false, cartItemsList);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.action, menu);
		return true;
	}

	public void onClickHome(View view) {
		// Routes home clicks through onBackPressed, so the booking clean-up and result also apply.
		onBackPressed();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("<<activity call onBackPressed method");
		// Closes any progress dialog still open. The exceptions in the clean-up below are caught
		// and ignored so that destruction always finishes.
		stopDialog();
		try {
			if (discountedProductses != null && !discountedProductses.isEmpty()) {
				discountedProductses.clear();
			}
			if(productList!=null && !productList.isEmpty()) {
				productList.clear();
			}

		}catch (Exception e){

		}
		try {
			if(fragment!= null)
			fragment.removeFragement();
		}catch (Exception e){

		}

		// The cart dialog is dismissed, cancelled and released only if it is still showing.
		if (cartDialog != null && cartDialog.isShowing()) {
			cartDialog.dismiss();
			cartDialog.cancel();
			cartDialog = null;
		}

	}

	private void startDialog(String message, String value) {
		System.out.println("<<lm inside dialog");
		Log.e("", "");
		// No dialog is shown on a closing or destroyed screen. The value tag is not used, and each
		// call replaces the spotsDialog reference.
		if (isFinishing()) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (isDestroyed()) {
				return;
			}
		}
		spotsDialog = MecartSpotsDialog.startProgressDialog(CartSummary.this, message);
	}

	@SuppressLint("WrongConstant")
	public void stopDialog() {

		try {
			// After the dialog closes, the summary container is shown and view_cart is hidden, so
			// the first completed load swaps out the startup view.
			if (spotsDialog != null) {
				spotsDialog.dismiss();
				spotsDialog.cancel();
			}
		} catch (Exception d) {

		}
		try {
			if(cart_summary_container != null && cart_summary_container.getVisibility() != View.VISIBLE) {
				cart_summary_container.setVisibility(View.VISIBLE);
			}
			if (view_cart != null && view_cart.getVisibility() != View.GONE) {
				view_cart.setVisibility(View.GONE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		System.out.println("visivility of cart_summary_container="+cart_summary_container.getVisibility());
	}


/**
 * The amount payable after coins. The payable-percentage check uses it.
 */
double totalEstimateForvalidation = 0.000;

}
