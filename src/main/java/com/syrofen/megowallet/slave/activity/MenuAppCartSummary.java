/*
 * Shows the cart for the item mode saved in CartPrefrence, keeps it in step with the server,
 * fetches taxes, shows the payable total and sends the order to the kitchen once the user
 * confirms. onCreate must run initVariables before initViews and ClickOnViews, because
 * ClickOnViews reads both the preferences and the views; it then calls loadData. loadData syncs
 * the cart through ServiceHandler and always ends in loadAddress, which rebuilds the list and
 * posts a taxation request with code 6. That response or its error reaches updateTaxes, which
 * closes the progress dialog opened at the start of the chain. Quantity changes from the adapter
 * rerun the same chain, and placing an order goes through showPrompt and sendOrder.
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
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.ServiceHandler;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.adapters.NewCartSummaryAdapter;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.cart_database.CartDBNew;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.rest.incoming.FinalPaymentResponse;
import com.syrofen.megowallet.slave.rest.incoming.TaxationResponse;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;
import com.syrofen.megowallet.slave.rest.outgoing.TaxRequestBean;
import com.syrofen.megowallet.slave.rest.outgoing.TaxationRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.merchandising.utility.MePreference;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MenuAppCartSummary extends BaseActivity implements Response
{
	NewCartSummaryAdapter adapter;
	private List<CartItem> cartItemsList;
	TextView snackbar, tv_totalAmount,tableNo;
	Button backBtn;
	private String mMode = "";
	private double totalPrice;
	MegoCartController controller;
	private CartPrefrence meCartPrefrence;
	LinearLayout linearParent;
	CardView empty_card_view;
	/**
	 * Set by addtoCart_cartDetails and reset in the sync callbacks, so the add/remove event is
	 * logged only once per quantity change.
	 */
	Boolean updateItemBoolean = false;
	private NumberFormat decimalFormat;
	RecyclerView recyclerView;
	TaxationResponse taxationResponse;
	private List<TaxeNew> taxesList = new ArrayList<>();
	/**
	 * updateSnackBar uses the PayU total from preferences only while this is above zero, and the
	 * cart total otherwise.
	 */
	private Double totalestimate = 0.0;
	private List<Products> productList = new ArrayList<>();
	MePreference mePreference;
	TaxationRequest taxationRequest;
	Dialog dialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_app_cart);
		MeCartUtill.setActionBar(MenuAppCartSummary.this, "CART");

		initVariables();
		initViews();
		ClickOnViews();
		loadData(MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE);
		System.out.println("NewCartSummaryNewCoupon.onCreate check value >>>>>>>>>>>> onCreate");
	}

	@Override
	public void finish() {
		super.finish();
		System.out.println("NewCartSummaryNewCoupon.onCreate check value >>>>>>>>>>>> finish");
	}

	private void ClickOnViews()
	{
		tableNo.setText("Table Name : "+meCartPrefrence.getTableName());
		snackbar.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));

		backBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
	}

	private void initViews() {
		snackbar = (TextView) findViewById(R.id.bottomLayout_summary);
		tableNo = (TextView) findViewById(R.id.table_no);
		empty_card_view = (CardView) findViewById(R.id.empty_card_view);
		backBtn = (Button) findViewById(R.id.btn_back);
		linearParent=(LinearLayout)findViewById(R.id.linear_parent);
		tv_totalAmount = (TextView) findViewById(R.id.totalAmount);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
	}

	private void initVariables() {
		meCartPrefrence = CartPrefrence.getInstance(getApplication());
		controller = MegoCartController.getInstance(getApplication());
		mePreference=MePreference.getInstance(getApplication());
		// The decimal format depends on the stored precision and is used later by
		// updateTotalAmount.
		decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
		mMode = meCartPrefrence.getItemModeType();
		meCartPrefrence.setGateWayType("counter_pay");
	}

	private void loadData(final MegoCartCallback.ADDRESS_STATUS addressStatus)
	{
		// The progress dialog opened here stays up until updateTaxes calls stopDialog at the end
		// of the taxation step.
		startDialog(getResources().getString(R.string.please_wait), "1");
		ArrayList<CartItem> cartItemList = new ArrayList<>();
		// With no item mode stored, the list stays empty and the else branch below tells the
		// server the cart is empty.
		if (MeCartUtill.isNotNull(meCartPrefrence.getItemModeType())) {
			cartItemList = controller.getWholeCartItemsMode(meCartPrefrence.getItemModeType());
			System.out.println("CartSummary.loadData " + cartItemList);
		}
		if (cartItemList != null && cartItemList.size() > 0)
		{
			// Both onSucess and onFailure go on to loadAddress, so the screen is rebuilt whether
			// or not the server sync worked.
			new ServiceHandler(MenuAppCartSummary.this, controller).updateCartFromCartSummaryModeDouble(new MegoCartCallback.StatusListener() {
						@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
						@Override
						public void onSucess(double outputMsg) {
							if (updateItemBoolean) {
								updateItemBoolean = false;
								ErrorHandlerEvent.setEventStatus(MenuAppCartSummary.this,
										"Remove/Add Product Cart",
										"success",
										"success on onclick of plus/minus btn to update item  exit", "");
								System.out.println(">>dmd success on onclick of plus/minus btn to update item  exit");
							}
							loadAddress();
						}

						@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
						@Override
						public void onFailure(String outputMsg) {
							System.out.println("<< out msg=" + outputMsg);
							if (updateItemBoolean) {
								updateItemBoolean = false;
								ErrorHandlerEvent.setEventStatus(MenuAppCartSummary.this,
										"Remove/Add Product Cart",
										"error",
										"error on onclick of plus/minus btn to update item  exit", "");
								System.out.println(">>dmd error on onclick of plus/minus btn to update item  exit");
							}
							loadAddress();
						}
					},
					addressStatus);
		}
		else
		{
			new ServiceHandler(MenuAppCartSummary.this, controller).updateserverEmptyList();
			loadAddress();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void loadAddress()
	{
		// Replaces any open progress dialog; the second argument is only printed.
		startDialog(getResources().getString(R.string.please_wait), "7");
		updateCartSummaryAdapter();
		getTaxationDetails(this);
	}

	private MecartSpotsDialog spotsDialog;

	private void startDialog(final String s, String status) {
		System.out.println("NewCartSummary.startDialog " + status);
		// A dialog shown on a finishing or destroyed activity would have no valid window;
		// isDestroyed exists only from API 17, hence the version check.
		if (isFinishing()) return;
		if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) return;
		stopDialog();
		spotsDialog = MecartSpotsDialog.startProgressDialog(MenuAppCartSummary.this, s);
	}

	@SuppressLint("WrongConstant")
	public void stopDialog() {
		// Any exception from dismissing, such as a window that is already gone, is ignored so that
		// stopDialog can be called at any time.
		try {
			if (spotsDialog != null) {
				spotsDialog.dismiss();
				spotsDialog.cancel();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home returns the refresh flag to the caller as the result; every menu item is reported
		// as handled.
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent intent = new Intent();
				intent.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
				setResult(RESULT_OK, intent);
				finish();
				return true;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		System.out.println("<<activity call onBackPressed method");
		Intent intent = new Intent();
		intent.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
		setResult(RESULT_OK, intent);
		//Added for deleting item from table or cart
		System.out.println("value of delete item from cartsummary id value="+meCartPrefrence.getItemCubeId());
		// A stored cube id marks a booking row; that row is deleted from the local cart database
		// and the id is reset to "NA".
		if( MeCartUtill.isNotNull(meCartPrefrence.getItemCubeId())){
			int i=new CartDBNew(MenuAppCartSummary.this).deleteCartItemForBooking(meCartPrefrence.getItemCubeId());
			System.out.println("value of delete item from cartsummary id="+i);
			meCartPrefrence.setItemCubeId("NA");
			System.out.println("value of delete item from cartsummary getItemCubeIdStatus="+ meCartPrefrence.getItemCubeIdStatus());
		}
		//Finish the activity after a short delay
		new Handler().postDelayed(new Runnable() {
			public void run() {
				finish();
				System.out.println("<<lm activity finish");
			}
		}, 4000);
		super.onBackPressed();
	}

	private void prepareCoupounList() {
		System.out.println("zomato cart summary total prepare ");
		// The old list is cleared before the field points at the controller's coupon product list.
		if (productList != null && !productList.isEmpty())
			productList.clear();
		productList = controller.getProductListCoupoun();
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void addtoCart_cartDetails(CartItem item, MegoCartCallback.TBoolean isAddition, int quntity) {
		// The refresh flag is what the ifRefreshed extra later reports back to the calling screen.
		meCartPrefrence.setRefreshStatus("addtoCart_cartDetails", true);
		updateItemBoolean = true;
		if (isAddition == MegoCartCallback.TBoolean.TRUE) {
			System.out.println("<<11 1");
			// A quantityLeft of -1 means no stock limit. Example: quantityLeft 5, quantity 4, add
			// 2 gives 6 > 5, so a toast says only 5 units are left and nothing is saved.
			if (item.quantityLeft != -1 && (item.quantity + quntity) > item.quantityLeft) {
				System.out.println("<<11 2");

				if (item.quantityLeft > 1) {
					Toast.makeText(getApplication(), "We are sorry but only \"" + (item.quantityLeft) + "\" units of this item are available", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplication(), "We are sorry but only \"" + (item.quantityLeft) + "\" unit of this item is available", Toast.LENGTH_SHORT).show();
				}
				return;
			} else {
				item.quantity += (quntity);
			}
		} else {
			// Removal never goes below zero: quantity 1 minus 2 is stored as 0.
			if ((item.quantity - quntity) <= 0) {
				item.quantity = 0;
			} else {
				item.quantity -= (quntity);
			}
		}
		// The row is saved locally first; loadData then syncs it to the server and refreshes the
		// screen and taxes.
		controller.updateRow(item);

		loadData(MegoCartCallback.ADDRESS_STATUS.FROM_UPDATE_CART);
	}

	private void updateSnackBar() {
		String strPayAbleTotal = "";
		if (totalestimate > 0) {
			strPayAbleTotal = meCartPrefrence.getTotalPayU();
		} else {
			strPayAbleTotal = String.valueOf(MegoCartController.getInstance(this).getTotalPriceCart());
		}

		// Stored as "<currency>_<total>", for example a currency type followed by "_250.0".
		meCartPrefrence.setAmoutnWithCurrency(meCartPrefrence.getCurrencyType() + "_" + strPayAbleTotal);
		updateTotalAmount(strPayAbleTotal);
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void updateCartSummaryAdapter() {
		// The adapter is rebuilt on every call; on an empty cart nothing is drawn here and
		// updateTaxes later shows the empty card instead.
		if (cartItemsList != null && !cartItemsList.isEmpty()) {
			cartItemsList.clear();
		}
		cartItemsList = controller.getWholeCartItemsMode(mMode);
		totalPrice = controller.getTotalPriceMode(mMode);
		if (cartItemsList != null && !cartItemsList.isEmpty()) {

			empty_card_view.setVisibility(View.GONE);
			adapter = new NewCartSummaryAdapter(this, cartItemsList);
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.setAdapter(adapter);
			updateSnackBar();
			prepareCoupounList();
		}

	}


	private void getTaxationDetails(Context context) {
		// The local RestApiController below hides the cart controller field. Request code 6 is the
		// code that onResponseObtained handles.
		taxationRequest = new TaxationRequest(context);
		if (cartItemsList != null && !cartItemsList.isEmpty()) {
			taxationRequest.stateName="NA";
			taxationRequest.countryName="NA";
			RestApiController controller = new RestApiController(context, this, 6);
			for (int i = 0; i < cartItemsList.size(); i++) {
				 // One entry per cart item with its cube id and quantity as text; the last two
				 // fields are empty.
				 taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(i).cube_id, Integer.toString( cartItemsList.get(i).quantity),"",""));
			}
			controller.getTaxation(taxationRequest);
			return;
		}else{
			// On an empty cart no request is sent, so updateTaxes is called directly to close the
			// progress dialog and show the empty state.
			if (taxesList != null && !taxesList.isEmpty()) {
				taxesList.clear();
			}
			updateTaxes();
		}
	}

	public void onClickPlaceOrder(View view) {
		showPrompt();
	}

	private void updateTaxes() {
		stopDialog();
		if (cartItemsList != null && !cartItemsList.isEmpty()) {
			linearParent.setVisibility(View.VISIBLE);
			updateSnackBar();

			String name="";
			String qty="";
			String cubeId="";
			String prefix="ProductName_";

			// Builds the name-quantity-id string. Example: "Veg Roll" quantity 2 with cube 11,
			// then "Tea" quantity 1 with cube 7, gives
			// "ProductName_Veg_Roll_Qty_2_Cubeid_11_ProductName_Tea_Qty_1_Cubeid_7". Only spaces
			// in names are replaced.
			for (CartItem b : cartItemsList) {
				cubeId = "_Cubeid_" + b.cube_id;
				name=name+prefix+b.itemName.replace(" ","_");
				qty = "_Qty_" + b.quantity;
				prefix="_ProductName_";
				name=name+qty+cubeId;
			}
			meCartPrefrence.setPayuNQC(name);
			meCartPrefrence.setEventAmount(totalPrice);
		} else {
			snackbar.setVisibility(View.GONE);
			linearParent.setVisibility(View.GONE);
			empty_card_view.setVisibility(View.VISIBLE);
		}
		System.out.println("<<lm dialog stop 2 updateTaxes");
	}

	private void showPrompt() {

		// Only one confirmation dialog is kept; an earlier one is closed first.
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

		LinearLayout layut_cancel = (LinearLayout) dialog.findViewById(R.id.layout_cancle);
		TextView cancleBtn = (TextView) dialog.findViewById(R.id.cancleBtn);
		TextView openRestaurantBtn = (TextView) dialog.findViewById(R.id.openRestaurantBtn);
		TextView titleOpenNCloserestunt = (TextView) dialog.findViewById(R.id.titleOpenNCloserestunt);
		TextView subtitleOpenNCloserestunt = (TextView) dialog.findViewById(R.id.subtitleOpenNCloserestunt);
		// The Yes button background must be a GradientDrawable for the cast to work; it is tinted
		// with the theme color.
		final GradientDrawable drawable = (GradientDrawable) openRestaurantBtn.getBackground();
		drawable.setColor(Color.parseColor(meCartPrefrence.getThemeColor()));

		titleOpenNCloserestunt.setText("Confirmation");
		subtitleOpenNCloserestunt.setText("Are you sure to send this order to\nkitchen?");

		cancleBtn.setText("No");
		openRestaurantBtn.setText("Yes");


		openRestaurantBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				// The progress dialog stays up until the order response or error arrives.
				startDialog(getResources().getString(R.string.please_wait), "");
				sendOrder();
				dialog.dismiss();
			}
		});
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		// Tapping the outer cancel layout closes the dialog in the same way as No.
		layut_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();

			}
		});

	}
	private void sendOrder() {
		PaymentRequest paymentRequest= MeCartUtill.saveOrder(MenuAppCartSummary.this,null,meCartPrefrence);
		paymentRequest.order_unique_id=meCartPrefrence.getTableUniqueId();
		// A table id other than "NA" means earlier orders went out for this table, so the request
		// asks to continue that order.
		paymentRequest.is_order_continue = !meCartPrefrence.getTableUniqueId().equalsIgnoreCase("NA");

		// Created before the request, but a Dialog builds its views on first show, so the order id
		// it displays is the one saved from the response.
		final OrderReceivedPrompt prompt = new OrderReceivedPrompt(MenuAppCartSummary.this, "2", "", null);
		new  RestApiController(MenuAppCartSummary.this,new Response() {
			@Override
			public void onResponseObtained(Object o, int requestCode, boolean isSuccess)
			{
				// The response body is read as JSON without checking isSuccess; the server's order
				// id becomes the table's id for later orders.
				FinalPaymentResponse paymentResponseBean=new Gson().fromJson(o.toString(),FinalPaymentResponse.class);
				meCartPrefrence.setTableUniqueId(paymentResponseBean.order_unique_id);
				controller.clearTable("sentOrder");
				controller.clearIconTable();

				prompt.show();
				// After 2500 ms the prompt closes and the "finish_cart_activities" broadcast is
				// sent to other cart screens.
				new Handler().postDelayed(new Runnable() {

					public void run() {
						prompt.dismiss();
						Intent i = new Intent();
						i.setAction("finish_cart_activities");

						sendBroadcast(i);
						BaseActivity.isPaymentSuccess11=true;


					}
				}, 2500);
			}
			@Override
			public void onErrorObtained(String s, int i)
			{
				// On error the cart is left as it is and the user can confirm again.
				stopDialog();
				Toast.makeText(MenuAppCartSummary.this, "Could not send the order to kitchen, please try again", Toast.LENGTH_SHORT).show();
			}
		},45,true).updatePayment(paymentRequest);

	}

	@Override
	public void onResponseObtained(Object responseObtained, int requestCode, boolean isSuccess) {

		// Only the taxation reply (code 6) is handled; updateTaxes runs even when status is false
		// so that the dialog is closed.
		if (requestCode == 6) {
			taxationResponse = new Gson().fromJson(responseObtained.toString(), TaxationResponse.class);
			System.out.println("CartSummary.onResponseObtained respo " + responseObtained.toString());
			if (taxationResponse != null && taxationResponse.status == true) {
				System.out.println("CartSummary.onResponseObtained 1111 " + taxationResponse.taxes);
				meCartPrefrence.setPaUTransID(taxationResponse.transactionId, "Taxation Response Cart Summary");
				taxesList = taxationResponse.taxes;
			}
			updateTaxes();
		}
	}

	@Override
	public void onErrorObtained(String androidErrorMessage, int requestCode) {
		System.out.println("<<lm volley req time out after 15 sec in onerror of REST_TAXATION cart" + androidErrorMessage);
		// Any error on this listener, which only the taxation request uses, clears the taxes and
		// still finishes the screen update.
		if (taxesList != null && !taxesList.isEmpty()) {
			taxesList.clear();
		}
		updateTaxes();
	}
	private void updateTotalAmount(String amount) {
		if (tv_totalAmount == null) {
			System.out.println("zomato cart summary total amount null ");
			return;
		}
		// The amount goes through MeCartUtill.setValue with the precision-based format from
		// initVariables.
		tv_totalAmount.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + amount));
	}
}
