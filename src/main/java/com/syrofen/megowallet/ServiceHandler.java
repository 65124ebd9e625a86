/*
 * Keeps the local cart table (reached through MegoCartController) and the server cart in step, and
 * reports each outcome to a caller-supplied listener. The outgoing methods build a
 * GetCartDetailRequest, UpdateCartRequest or TaxationRequest from local cart rows or from items
 * the caller passes in. They send it through RestApiController with a service type code: 1 for
 * update, 3 for get, 41 for booking update and 6 for taxation, with this object as the Response
 * callback. onResponseObtained and onErrorObtained branch on that same code. They parse the JSON
 * with Gson, write the returned items and totals back to the local table and CartPrefrence, then
 * call StatusListener or, for code 41, StatusListenerBooking. Each entry point overwrites the
 * shared listener fields, so a reply is delivered to whichever listener was stored most recently.
 * isUserChanged chooses the success code passed to onSucess.
 */
package com.syrofen.megowallet;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.megowallet.slave.rest.incoming.ComboProduct;
import com.syrofen.megowallet.slave.rest.incoming.GetCartDetailResponse;
import com.syrofen.megowallet.slave.rest.incoming.TaxationResponse;
import com.syrofen.megowallet.slave.rest.outgoing.GetCartDetailRequest;
import com.syrofen.megowallet.slave.rest.outgoing.TaxRequestBean;
import com.syrofen.megowallet.slave.rest.outgoing.TaxationRequest;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateCartItems;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateCartRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.ADDRESS_STATUS;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.StatusListener;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.StatusListenerBooking;

import java.util.ArrayList;
import java.util.List;

public class ServiceHandler implements Response {
	public boolean cartItemBookingCheck;
	private Context context;
	private MegoCartController controller;
	/**
	 * Shared working list. The update paths and getTaxationDetails reload it from
	 * controller.getWholeCartItems(), and fillTaxRequest reads it by index, so it has to be loaded
	 * before any fillTaxRequest call.
	 */
	private ArrayList<CartItem> cartItemsList = new ArrayList<CartItem>();
	/**
	 * Overwritten by every entry point that takes a StatusListener. It receives the outcomes of
	 * service types 1, 3 and 6.
	 */
	private StatusListener statusListener;
	/**
	 * Set only by updateBookingCartRequestNew, and used only for service type 41 replies.
	 */
	private StatusListenerBooking statusListenerBooking;
	/**
	 * Set by updateCartRequest and updateCartRequestFromPublish and never reset here. When true,
	 * the response handlers pass 1 to onSucess, otherwise 0.
	 */
	private boolean isUserChanged = false;
	/**
	 * Last request object built. handleCartResponse11 passes it to MeCartUtill.sendLog when the
	 * server reports failure.
	 */
	private Object requestObj;
	private CartSummary cartSummaryContext;
	private boolean isForBooking = false;
	private CartPrefrence prefrence;
	/**
	 * Replaced on each taxation reply. It is null when the parse yields nothing, which sends the
	 * reply down the failure branch.
	 */
	private TaxationResponse taxationResponse;
	/**
	 * Rebuilt on each getTaxationDetails call, and fillTaxRequest appends one product per cart row
	 * to it.
	 */
	private TaxationRequest taxationRequest;
	/**
	 * Forwarded by hitForTexation. fillTaxRequest treats null or empty as "no discounts" and sends
	 * empty discount fields.
	 */
	private List<DiscountedProducts> discountedProductses;

	/**
	 * Accumulates combo titles for one cart item, joined with ":". Both response handlers reset it
	 * to "" after each item so values do not carry into the next item.
	 */
	private String comboName = "";
	/**
	 * Accumulates combo prices for one cart item the same way, joined with ":". It is copied into
	 * CartItem.priceCombo before being reset.
	 */
	private String comboPrice = "";
	/**
	 * Used by updateCartFromCartSummaryModeDouble, which clears it on entry. The two ...Start
	 * methods declare a local list with this name that hides the field.
	 */
	private ArrayList<CartItem> cartItemsList11 = new ArrayList<CartItem>();
	private ArrayList<CartItem> cartItemsList22 = new ArrayList<CartItem>();

	/**
	 * The cached prefrence singleton is used in several places, while some methods create a fresh
	 * CartPrefrence(context) locally instead.
	 */
	public ServiceHandler(Context ctx, MegoCartController controller) {
		this.context = ctx;
		prefrence = CartPrefrence.getInstance(context);
		this.controller = controller;
	}

	/**
	 * Dispatches on the service type code that the sending method passed to RestApiController.
	 * Codes other than 1, 3, 6 and 41 are ignored.
	 */
	@Override
	public void onResponseObtained(Object json, int serviceType,
			boolean isSuccess) {
		System.out.println("<<mn inside " + serviceType);
		System.out.println("<<mn inside object " + json);

		// get cart
		if (serviceType == 3) {
			// A get-cart reply is parsed and passed straight to handleCartResponse, which inserts
			// the items and calls statusListener.
			handleCartResponse((new Gson()).fromJson(json.toString(),
					GetCartDetailResponse.class));
		}

		// update cart
		else if (serviceType == 1) {
			GetCartDetailResponse getCartDetailResponse = (new Gson())
					.fromJson(json.toString(), GetCartDetailResponse.class);
			System.out
					.println("<<mn inside onResponseObtained(ServiceHandler) to hit update cart req"
							+ getCartDetailResponse);
			handleCartResponse(getCartDetailResponse);

			// Marks the cart for refresh when the controller's current item count differs from its
			// stored totalItem.
			if (controller.getTotalCartItem() != controller.totalItem) {

				CartPrefrence.getInstance(context).setRefreshStatus(
						"servicehandler.REST_UPDATE_CART", true);
			}

			// A successful update that still carries a message is also passed to onFailure with
			// that message. This happens after handleCartResponse has already called onSucess.
			if (getCartDetailResponse.status) {
				if (MeCartUtill.isNotNull(getCartDetailResponse.msg)) {
					if (statusListener != null) {
						statusListener.onFailure(getCartDetailResponse.msg);
					}

				}

			}

		// booking cart update
		} else if (serviceType == 41) {

			GetCartDetailResponse getCartDetailResponse = (new Gson())
					.fromJson(json.toString(), GetCartDetailResponse.class);

			System.out
					.println("<<mn inside onResponseObtained(ServiceHandler) to hit update cart req"
							+ getCartDetailResponse);

			// The raw booking reply is saved as a string in preferences before the parsed object
			// is handled.
			prefrence.setBookingUpdateResponse(json.toString());
			handleCartResponseBooking(getCartDetailResponse);

			// When status is false, handleCartResponseBooking has already called onFailure(""). A
			// non-empty message then produces a second onFailure call with that message.
			if (!getCartDetailResponse.status) {
				if (MeCartUtill.isNotNull(getCartDetailResponse.msg)) {
					if (statusListenerBooking != null) {
						statusListenerBooking.onFailure(getCartDetailResponse.msg);
					}

				}

			}

		// taxation
		} else if (serviceType == 6) {
			// Gson maps the reply to TaxationResponse. A null result goes to the failure branch
			// with a fixed message.
			taxationResponse = (new Gson()).fromJson(json.toString(),
					TaxationResponse.class);

			System.out
					.println("<<mn inside json obtained is here response for Booking Tax="
							+ taxationResponse);
			System.out
					.println("<<mn inside json obtained is here for Booking Tax estimate="
							+ (taxationResponse != null ? taxationResponse.totalestimates : null));

			if (taxationResponse != null) {
				System.out
						.println("<<mn inside onResp(ServiceHandler) if success="
								+ taxationResponse.transactionId);
				// The transaction id is saved before onSucess, so the listener can read it from
				// preferences during the callback.
				prefrence.setPaUTransID(taxationResponse.transactionId,
						"Taxation Response Cart Summary");
				statusListener.onSucess(taxationResponse.totalestimates);
			} else {
				statusListener
						.onFailure("Booking not possible");
				System.out.println("<<mn inside onResp(ServiceHandler) if fail");

			}
		}
	}

	/**
	 * Pushes the local rows of the given mode to the server as an update (type 1) with that mode
	 * set. If the mode is null or empty, no rows are loaded. On FROM_ON_CREATE with no rows it
	 * fetches the server cart instead. In any other state with no rows, nothing is sent.
	 */
	public void updateCartFromCartSummaryModeDoubleStart11(String mode,
			StatusListener statusListener,
			ADDRESS_STATUS adderess_Status_value) {
		this.statusListener = statusListener;
		ArrayList<CartItem> cartItemsList11 = new ArrayList<CartItem>();
		if (!cartItemsList11.isEmpty()) {
			cartItemsList11.clear();
		}
		CartPrefrence prefrence = new CartPrefrence(context);
		System.out
				.println("ServiceHandler.updateCartFromCartSummary 111 physical="
						+ mode);
		if (MeCartUtill.isNotNull(mode)) {

			cartItemsList11 = controller.getWholeCartItemsMode(mode);
		}
		System.out.println("ServiceHandler.updateCartFromCartSummaryModeDouble value"
				+ cartItemsList11.size());
		// A fresh server fetch happens only on the on-create path. Other address states with an
		// empty list fall through and send nothing.
		if (adderess_Status_value == ADDRESS_STATUS.FROM_ON_CREATE
				&& (cartItemsList11 == null || cartItemsList11.isEmpty())) {
			getCartRequest();
		} else {
			if (cartItemsList11 != null && cartItemsList11.size() > 0) {
				UpdateCartRequest updateCartRequest = new UpdateCartRequest(
						context);
				if (cartItemsList11 != null && !cartItemsList11.isEmpty()) {
					for (int i = 0; i < cartItemsList11.size(); i++) {
						System.out.println("<<dda value 11 "
								+ cartItemsList11.get(i).custom);
						// Each row becomes one UpdateCartItems entry, with the int quantity turned
						// into a string (for example 3 becomes "3").
						updateCartRequest.cartDetails.add(new UpdateCartItems(
								cartItemsList11.get(i).cube_id,
								Integer.toString(cartItemsList11.get(i).quantity),
								cartItemsList11.get(i).storeid,
								cartItemsList11.get(i).custom));
					}

					// mode is attached only when at least one row was added.
					updateCartRequest.mode = mode;
				}
				// Code 1 routes the reply through the update branch of onResponseObtained.
				new RestApiController(context, this,
						1)
						.updateCart(updateCartRequest);

			}
		}

	}

	/**
	 * Mirrors the codes used in onResponseObtained. Update failures (1 and 41) also clear the
	 * local cart table, while get and taxation failures only notify.
	 */
	@Override
	public void onErrorObtained(String errorMessage, int serviceType) {
		System.out
				.println("=====GP====ServiceHandler.onErrorObtained===" + serviceType + "====" + errorMessage);
		// update cart
		if (serviceType == 1) {
			System.out
					.println("<<lm volley req time out after 15 sec in onerror of update cart"
							+ errorMessage);
			// The count comparison runs before clearTable, so it compares against the table as it
			// stood when the error arrived.
			if (controller.getTotalCartItem() != controller.totalItem) {
				CartPrefrence.getInstance(context).setRefreshStatus("onerror",
						true);
			}
			// After a failed update the local cart rows are wiped, so the next sync starts from
			// the server.
			controller.clearTable("ServiceHandler.onErrorObtained.REST_UPDATE_CART==");
			if (isUserChanged) {

				if (statusListener != null) {
					statusListener.onFailure(errorMessage);
				}
			} else {

				if (statusListener != null) {
					statusListener.onFailure(errorMessage);
				}
			}
		// booking cart update
		} else if (serviceType == 41) {
			System.out
					.println("<<lm volley req time out after 15 sec in onerror of update cart"
							+ errorMessage);
			if (controller.getTotalCartItem() != controller.totalItem) {
				CartPrefrence.getInstance(context).setRefreshStatus("onerror",
						true);
			}
			controller.clearTable("ServiceHandler.onErrorObtained.REST_UPDATE_CART==");
			if (isUserChanged) {

				if (statusListenerBooking != null) {
					statusListenerBooking.onFailure(errorMessage);
				}
			} else {

				if (statusListenerBooking != null) {
					statusListenerBooking.onFailure(errorMessage);
				}
			}
		// get cart
		} else if (serviceType == 3) {
			System.out
					.println("<<lm volley req time out after 15 sec in onerror of REST_GET_CART cart"
							+ errorMessage);
			if (statusListener != null) {
				statusListener.onFailure(errorMessage);
			}

		// taxation
		} else if (serviceType == 6) {
			System.out
					.println("<<lm volley req time out after 15 sec in onerror of REST_TAXATION cart"
							+ errorMessage);
			System.out.println("<<mn inside onError(ServiceHandler) if fail");
			statusListener.onFailure("Booking not possible");
		}

	}

	/**
	 * Behaves exactly like updateCartFromCartSummaryModeDoubleStart11. Only the logged text
	 * differs.
	 */
	public void updateCartFromCartSummaryModeDoubleStart1(String mode,
			StatusListener statusListener,
			ADDRESS_STATUS adderess_Status_value) {
		this.statusListener = statusListener;
		ArrayList<CartItem> cartItemsList11 = new ArrayList<CartItem>();
		if (!cartItemsList11.isEmpty()) {
			cartItemsList11.clear();
		}
		CartPrefrence prefrence = new CartPrefrence(context);
		System.out
				.println("ServiceHandler.updateCartFromCartSummary yuuyu digital===="
						+ mode);
		if (MeCartUtill.isNotNull(mode)) {

			cartItemsList11 = controller.getWholeCartItemsMode(mode);
		}
		System.out.println("ServiceHandler.updateCartFromCartSummaryModeDouble value"
				+ cartItemsList11.size());
		if (adderess_Status_value == ADDRESS_STATUS.FROM_ON_CREATE
				&& (cartItemsList11 == null || cartItemsList11.isEmpty())) {
			getCartRequest();
		} else {
			if (cartItemsList11 != null && cartItemsList11.size() > 0) {
				UpdateCartRequest updateCartRequest = new UpdateCartRequest(
						context);
				if (cartItemsList11 != null && !cartItemsList11.isEmpty()) {
					for (int i = 0; i < cartItemsList11.size(); i++) {
						System.out.println("<<dda value 11 "
								+ cartItemsList11.get(i).custom);
						updateCartRequest.cartDetails.add(new UpdateCartItems(
								cartItemsList11.get(i).cube_id,
								Integer.toString(cartItemsList11.get(i).quantity),
								cartItemsList11.get(i).storeid,
								cartItemsList11.get(i).custom));
					}

					updateCartRequest.mode = mode;
				}
				new RestApiController(context, this,
						1)
						.updateCart(updateCartRequest);

			}
		}

	}

	/**
	 * Requests the server cart for the "Physical" mode with code 3. The reply is handled by
	 * handleCartResponse.
	 */
	protected void getCartRequest() {
		GetCartDetailRequest getCartDetailRequest = new GetCartDetailRequest(
				context);
		requestObj = getCartDetailRequest;
		new RestApiController(context, this, 3)
				.getCart(getCartDetailRequest, "Physical");

	}

	/**
	 * Sends two get requests, "Physical" then "Digital", both with code 3 and an extra false
	 * argument. Each reply goes through handleCartResponse and inserts its own items. Only the
	 * first request is kept in requestObj.
	 */
	protected void getCartRequestInit() {
		GetCartDetailRequest getCartDetailRequest = new GetCartDetailRequest(
				context);
		requestObj = getCartDetailRequest;
		new RestApiController(context, this, 3, false)
				.getCart(getCartDetailRequest, "Physical");

		GetCartDetailRequest getCartDetailRequest1 = new GetCartDetailRequest(
				context);
		new RestApiController(context, this, 3, false)
				.getCart(getCartDetailRequest1, "Digital");

	}

	// Get Current Cart from server
	public void updateCartRequest(boolean isUserChanged,
			StatusListener statusListener) {

		// When the user has changed, the server cart is fetched instead of pushing local rows.
		// Otherwise local rows are pushed, and if there are none the server cart is fetched.
		this.statusListener = statusListener;

		this.isUserChanged = isUserChanged;
		if (isUserChanged) {

			getCartRequest();
			return;
		}

		// Clear old data
		if (cartItemsList != null && !cartItemsList.isEmpty())
			cartItemsList.clear();

		// Get cartItem from local DB
		cartItemsList = controller.getWholeCartItems();

		// At least one local row is needed to send an update. An empty table leads to the
		// getCartRequest in the else branch.
		if (cartItemsList != null && !cartItemsList.isEmpty()) {
			UpdateCartRequest updateCartRequest = new UpdateCartRequest(context);
			if (!cartItemsList.isEmpty()) {
				for (int i = 0; i < cartItemsList.size(); i++) {

					updateCartRequest.cartDetails.add(new UpdateCartItems(
							cartItemsList.get(i).cube_id, Integer
									.toString(cartItemsList.get(i).quantity),
							cartItemsList.get(i).storeid,
							cartItemsList.get(i).custom));
				}
			}

			// Kept so a later failure log can include the request that was sent.
			requestObj = updateCartRequest;

			new RestApiController(context, this, 1)
					.updateCart(updateCartRequest);
		} else if (!isUserChanged)
			getCartRequest();

	}

	/**
	 * Unlike updateCartRequest, this sends an update even when the local table is empty, with an
	 * empty cartDetails list. It also does not set a mode.
	 */
	public void updateCartRequestFromPublish(boolean isUserChanged,
			StatusListener statusListener) {
		this.statusListener = statusListener;

		this.isUserChanged = isUserChanged;
		// Clear old data
		if (cartItemsList != null && cartItemsList.size() > 0)
			cartItemsList.clear();

		if (isUserChanged) {

			getCartRequest();
			return;
		} else {
			// Get cartItem from local DB
			cartItemsList = controller.getWholeCartItems();

			// The request is built before the emptiness check so that an empty cart still produces
			// a request.
			UpdateCartRequest updateCartRequest = new UpdateCartRequest(context);
			if (cartItemsList != null && cartItemsList.size() > 0) {
				for (int i = 0; i < cartItemsList.size(); i++) {

					updateCartRequest.cartDetails.add(new UpdateCartItems(
							cartItemsList.get(i).cube_id, Integer
									.toString(cartItemsList.get(i).quantity),
							cartItemsList.get(i).storeid,
							cartItemsList.get(i).custom));
				}
			}

			new RestApiController(context, this, 1)
					.updateCart(updateCartRequest);
		}

	}

	/**
	 * Sends an update with no items and does not change the stored listener. The reply goes to
	 * whatever statusListener was set last.
	 */
	public void updateserverEmptyList() {
		UpdateCartRequest updateCartRequest = new UpdateCartRequest(context);
		new RestApiController(context, this, 1)
				.updateCart(updateCartRequest);

	}

	/**
	 * Sends one item as a booking update (code 41 with an extra false argument). The reply goes
	 * through handleCartResponseBooking to statusListenerBooking.
	 */
	public void updateBookingCartRequestNew(
			StatusListenerBooking statusListener, CartItem item1) {

		System.out
				.println("<<mn inside updateBookingCartRequest to hit update cart req");

		isForBooking = true;
		this.statusListenerBooking = statusListener;
		// Clear old data
		if (cartItemsList != null && !cartItemsList.isEmpty())
			cartItemsList.clear();

		UpdateCartRequest updateCartRequest = new UpdateCartRequest(context);

		// The item is added only when cube_id and storeid pass isNotNull. The quantity test
		// concatenates an int, which always yields a string such as "0".
		if (item1 != null) {
			if (MeCartUtill.isNotNull(item1.cube_id)
					&& MeCartUtill.isNotNull(item1.storeid)
					&& MeCartUtill.isNotNull(item1.quantity + "")) {

				updateCartRequest.cartDetails.add(new UpdateCartItems(
						item1.cube_id, item1.quantity + "", item1.storeid,
						item1.custom));
				// Remembers the cube id of the item just sent in preferences.
				prefrence.setItemCubeId(item1.cube_id);
			}
		}

		requestObj = updateCartRequest;

		// The request is sent even when item1 is null or fails the checks, in which case
		// cartDetails is empty.
		new RestApiController(context, this, 41,
				false).updateCart(updateCartRequest);

	}

	/**
	 * Sends the given booking items as a regular update (code 1), so the reply goes through
	 * handleCartResponse and statusListener, not the booking listener. A null list returns before
	 * anything is sent. An empty list sends an empty request.
	 */
	public void updateBookingCartRequest(StatusListener statusListener,
			List<CartItemBooking> value) {

		System.out
				.println("<<mn inside updateBookingCartRequest to hit update cart req");

		isForBooking = true;
		this.statusListener = statusListener;
		// Clear old data
		if (cartItemsList != null && !cartItemsList.isEmpty())
			cartItemsList.clear();

		if (value == null) {
			return;
		}

		UpdateCartRequest updateCartRequest = new UpdateCartRequest(context);

		if (!value.isEmpty()) {
			for (int i = 0; i < value.size(); i++) {
				CartItemBooking item = value.get(i);
				System.out.println("marlo value of cube id="
						+ item.cube_id);
				// Here quantity is already a string, so all three fields are checked the same way.
				// Items that fail the check are skipped silently.
				if (MeCartUtill.isNotNull(item.cube_id)
						&& MeCartUtill.isNotNull(item.storeid)
						&& MeCartUtill.isNotNull(item.quantity)) {

					updateCartRequest.cartDetails.add(new UpdateCartItems(
							item.cube_id, item.quantity, item.storeid,
							item.custom));

					// Overwritten for each valid item, so the last valid item's cube id is the one
					// left in preferences.
					prefrence.setItemCubeId(item.cube_id);
				}
			}
		}

		requestObj = updateCartRequest;

		new RestApiController(context, this, 1)
				.updateCart(updateCartRequest);
	}

	/**
	 * Same as updateBookingCartRequest, but each entry also carries the item's own mode, and the
	 * request mode is taken from preferences.
	 */
	public void updateBookingCartRequest1(StatusListener statusListener,
			List<CartItemBooking> value) {

		System.out
				.println("<<mn inside updateBookingCartRequest to hit update cart req");

		isForBooking = true;
		this.statusListener = statusListener;
		// Clear old data
		if (cartItemsList != null && !cartItemsList.isEmpty())
			cartItemsList.clear();

		if (value == null) {
			return;
		}

		UpdateCartRequest updateCartRequest = new UpdateCartRequest(context);

		if (!value.isEmpty()) {
			for (int i = 0; i < value.size(); i++) {
				CartItemBooking item = value.get(i);
				System.out.println("marlo value of cube id="
						+ item.cube_id);
				if (MeCartUtill.isNotNull(item.cube_id)
						&& MeCartUtill.isNotNull(item.storeid)
						&& MeCartUtill.isNotNull(item.quantity)) {

					updateCartRequest.cartDetails.add(new UpdateCartItems(
							item.cube_id, item.quantity, item.storeid,
							item.custom, item.mode));

					prefrence.setItemCubeId(item.cube_id);
				}

				// Runs on every iteration, including skipped items, so mode is set whenever the
				// list is non-empty. It stays unset for an empty list.
				updateCartRequest.mode = prefrence.getItemModeType();
			}
		}

		requestObj = updateCartRequest;

		new RestApiController(context, this, 1)
				.updateCart(updateCartRequest);
	}

	/**
	 * Uses the item mode stored in preferences. With a mode, it loads that mode's rows into
	 * cartItemsList11. Without one, it loads every row into cartItemsList, which this method does
	 * not send. In that case cartItemsList11 stays empty: on-create fetches the server cart and
	 * other states send nothing.
	 */
	public void updateCartFromCartSummaryModeDouble(StatusListener statusListener,
			ADDRESS_STATUS adderess_Status_value) {
		this.statusListener = statusListener;
		if (cartItemsList11 != null && !cartItemsList11.isEmpty()) {
			cartItemsList11.clear();
		}
		if (cartItemsList22 != null && !cartItemsList22.isEmpty()) {
			cartItemsList22.clear();
		}

		CartPrefrence prefrence = new CartPrefrence(context);

		System.out
				.println("ServiceHandler.updateCartFromCartSummary quilby ="
						+ prefrence.getItemModeType());
		if (MeCartUtill.isNotNull(prefrence.getItemModeType())) {
			cartItemsList11 = controller.getWholeCartItemsMode(prefrence.getItemModeType());
		} else {
			cartItemsList = controller.getWholeCartItems();
		}
		System.out.println("ServiceHandler.updateCartFromCartSummaryModeDouble value"
				+ cartItemsList11.size());
		System.out.println("ServiceHandler.updateCartFromCartSummaryModeDouble value ssd"
				+ cartItemsList22.size());
		if (adderess_Status_value == ADDRESS_STATUS.FROM_ON_CREATE
				&& (cartItemsList11 == null || cartItemsList11.isEmpty())) {
			getCartRequest();
		} else {
			if (cartItemsList11 != null && cartItemsList11.size() > 0) {
				UpdateCartRequest updateCartRequest = new UpdateCartRequest(
						context);
				if (cartItemsList11 != null && !cartItemsList11.isEmpty()) {
					for (int i = 0; i < cartItemsList11.size(); i++) {
						System.out.println("<<dda value 11 "
								+ cartItemsList11.get(i).custom);

						UpdateCartItems value = new UpdateCartItems(
								cartItemsList11.get(i).cube_id,
								Integer.toString(cartItemsList11.get(i).quantity),
								cartItemsList11.get(i).storeid,
								cartItemsList11.get(i).custom);
						// Add-on products are copied only on this path. The other update builders
						// send items without them.
						value.setAddon_products(cartItemsList11.get(i).addon_products);

						updateCartRequest.cartDetails.add(value);
					}

					System.out.println("ServiceHandler.updateCartFromCartSummary tttt="
							+ prefrence.getItemModeType());
					// Request mode matches the mode used to select the rows.
					updateCartRequest.mode = prefrence.getItemModeType();
				}
				new RestApiController(context, this,
						1)
						.updateCart(updateCartRequest);

			}
		}

	}

	/**
	 * Loads every local row regardless of mode. On-create with an empty table fetches the server
	 * cart. Any other case sends an update, even an empty one, with mode set only when rows exist.
	 */
	public void updateCartFromCartSummary(StatusListener statusListener,
			ADDRESS_STATUS adderess_Status_value) {
		this.statusListener = statusListener;
		// Clear old data
		if (cartItemsList != null && !cartItemsList.isEmpty())
			cartItemsList.clear();

		// Get cartItem from local DB
		cartItemsList = controller.getWholeCartItems();
		if (adderess_Status_value == ADDRESS_STATUS.FROM_ON_CREATE
				&& (cartItemsList == null || cartItemsList.isEmpty())) {
			System.out.println("ServiceHandler.updateCartFromCartSummary getCartRequest");
			getCartRequest();
		} else {

			UpdateCartRequest updateCartRequest = new UpdateCartRequest(context);

			if (cartItemsList != null && !cartItemsList.isEmpty()) {
				System.out.println("ServiceHandler.updateCartFromCartSummary UpdateCartRequest");
				for (int i = 0; i < cartItemsList.size(); i++) {

					updateCartRequest.cartDetails.add(new UpdateCartItems(
							cartItemsList.get(i).cube_id, Integer
									.toString(cartItemsList.get(i).quantity),
							cartItemsList.get(i).storeid,
							cartItemsList.get(i).custom));
				}

				// The mode comes from the cached prefrence field, not from the rows, so mixed-mode
				// rows are sent under one mode.
				updateCartRequest.mode = prefrence.getItemModeType();

			}

			requestObj = updateCartRequest;

			new RestApiController(context, this, 1)
					.updateCart(updateCartRequest);
		}

	}

	/**
	 * Sends every given item with quantity "0" as a type 1 update. It does not change the stored
	 * listener, so the reply goes to the last statusListener.
	 */
	public void updateCartForBookingOpenCart(List<CartItem> cartItemsList1) {
		UpdateCartRequest updateCartRequest = new UpdateCartRequest(context);

		if (cartItemsList1 != null && !cartItemsList1.isEmpty()) {
			System.out.println("ServiceHandler.updateCartFromCartSummary UpdateCartRequest");

			System.out.println("<<kl value of cartItemsList.size() outside="
					+ cartItemsList1.size());

			for (int i = 0; i < cartItemsList1.size(); i++) {

				System.out
						.println("<<kl value of cartItemsList.sizeo() inside="
								+ cartItemsList1.size());
				updateCartRequest.cartDetails.add(new UpdateCartItems(
						cartItemsList1.get(i).cube_id, Integer.toString(0),
						cartItemsList1.get(i).storeid,
						cartItemsList1.get(i).custom));
			}

		}

		requestObj = updateCartRequest;

		new RestApiController(context, this, 1)
				.updateCart(updateCartRequest);
	}

	/**
	 * Stores the listener, calls controller.setTestAddress(), then builds and sends the taxation
	 * request using the discountedProductses field.
	 */
	public void hitForTexation(StatusListener statusListener) {

		System.out.println("<<mn inside hitForTexation(ServiceHandler) ");
		this.statusListener = statusListener;
		controller.setTestAddress();
		getTaxationDetails(context, discountedProductses);

	}

	/**
	 * Fills account fields from AuthorisedPreference and sets country, state and delivery store to
	 * "NA". It then adds one TaxRequestBean per local row and sends with code 6. The local
	 * RestApiController named controller hides the field, so the cart is reached through
	 * this.controller.
	 */
	public void getTaxationDetails(Context context, List<DiscountedProducts> discountedProductses ) {

		System.out.println("<<mn inside getTaxationDetails(ServiceHandler)");
		taxationRequest = new TaxationRequest(context);
		AuthorisedPreference preference = new AuthorisedPreference(context);
		taxationRequest.mewardid = preference.getMewardId();
		taxationRequest.tokenkey = preference.getTokenKey();
		taxationRequest.countryName = "NA";
		taxationRequest.stateName = "NA";
		taxationRequest.deliveryStore = "NA";

		RestApiController controller = new RestApiController(context, this,
				6);

		// Must run before the loop, because fillTaxRequest indexes into cartItemsList.
		cartItemsList = this.controller.getWholeCartItems();
		System.out.println("<<mninside size of cartItemsList="
				+ cartItemsList.size());
		this.controller.getTotalCartItem();
		for (int i = 0; i < cartItemsList.size(); i++) {
			fillTaxRequest(discountedProductses, i);
		}
		System.out
				.println("<<mn inside hitForTexation(ServiceHandler) json obtained is here request for Booking Tax="
						+ taxationRequest);
		controller.getTaxation(taxationRequest);
	}

	/**
	 * Finds the first discount whose cubeid equals the row's cube_id, ignoring case. For example,
	 * row "AB12" with quantity 2 matches a discount "ab12" and sends "2" with that discount and
	 * type. With no match, both discount fields are sent as "".
	 */
	private void fillTaxRequest(List<DiscountedProducts> discountedProductses, int i) {

		DiscountedProducts temp = null;
		System.out.println("<<mn inside fillTaxRequest(ServiceHandler) ");
		if (discountedProductses != null && !discountedProductses.isEmpty()) {
			System.out.println("<<mn inside fillTaxRequest(ServiceHandler) if temp set");

			for (int j = 0; j < discountedProductses.size(); j++) {
				if (discountedProductses.get(j).cubeid
						.equalsIgnoreCase(cartItemsList.get(i).cube_id)) {
					temp = discountedProductses.get(j);
					break;
				}
			}

		}

		if (temp != null) {
			System.out.println("<<mn inside fillTaxRequest(ServiceHandler) if temp");
			taxationRequest.products.add(new TaxRequestBean(
					cartItemsList.get(i).cube_id, Integer
							.toString(cartItemsList.get(i).quantity),
					temp.discount, temp.discounttype));
		} else {
			System.out.println("<<mn inside fillTaxRequest(ServiceHandler) else");
			taxationRequest.products.add(new TaxRequestBean(
					cartItemsList.get(i).cube_id, Integer
							.toString(cartItemsList.get(i).quantity), "",
					""));
		}
	}

	/**
	 * Mirrors handleCartResponse for booking replies, but reports to statusListenerBooking and
	 * passes the last parsed CartItem. item1 is still null when cartdetails is null or empty.
	 */
	private void handleCartResponseBooking(
			GetCartDetailResponse getCartDetailResponse) {

		// Exceptions here are swallowed, including a null response, so the code below still runs.
		try {
			if (!getCartDetailResponse.status) {
				MeCartUtill.sendLog(getCartDetailResponse,
						"getCart and UpdateCart handleCartResponse() in ServiceHandler ");
				if (statusListenerBooking != null) {
					statusListenerBooking.onFailure("");
				}

			}
		} catch (Exception e) {

		}

		// The refresh flag is set on every reply, whether or not status is true.
		CartPrefrence.getInstance(context).setRefreshStatus(
				"servicehandler.REST_UPDATE_CART", true);
		CartPrefrence prefrence = new CartPrefrence(context);

		CartItem item1 = null;

		// parseInt and parseFloat throw on non-numeric quantity, price or quantityLeft. The catch
		// below then stops the remaining rows, skips setTotalCartAmount, and still calls onSucess.
		try {
			if (getCartDetailResponse.cartdetails != null) {
				if (getCartDetailResponse.cartdetails != null) {
					// Add cartItems to local DB
					for (int i = 0; i < getCartDetailResponse.cartdetails
							.size(); i++) {
						item1 = new CartItem();

						ArrayList<ComboProduct> temp = new ArrayList<ComboProduct>();

						item1.itemName = getCartDetailResponse.cartdetails
								.get(i).name;
						item1.quantity = Integer
								.parseInt(getCartDetailResponse.cartdetails
										.get(i).quantity);
						item1.cube_id = getCartDetailResponse.cartdetails
								.get(i).cubeId;
						item1.price = Float
								.parseFloat(getCartDetailResponse.cartdetails
										.get(i).price);
						item1.currencyType = getCartDetailResponse.cartdetails
								.get(i).currency;
						item1.storeid = getCartDetailResponse.cartdetails
								.get(i).storeid;
						item1.custom = getCartDetailResponse.cartdetails
								.get(i).custom;
						item1.quantityLeft = Integer
								.parseInt(getCartDetailResponse.cartdetails
										.get(i).quantityLeft);
						item1.percentage_discount = getCartDetailResponse.cartdetails
								.get(i).discount;
						item1.actual_price = getCartDetailResponse.cartdetails
								.get(i).actual_price;
						item1.mode = getCartDetailResponse.cartdetails
								.get(i).mode;

						item1.indivdual_actual_price = getCartDetailResponse.cartdetails
								.get(i).indivdual_actual_price;
						item1.indivdual_price = getCartDetailResponse.cartdetails
								.get(i).indivdual_price;

						item1.addon_products = getCartDetailResponse.cartdetails
								.get(i).addon_products;

						System.out.println("ServiceHandler.handleCartResponse=="
								+ getCartDetailResponse.cartdetails
										.get(i).discount
								+ "=="
								+ getCartDetailResponse.cartdetails
										.get(i).actual_price);

						System.out.println("ServiceHandler.handleCartResponse size1="
								+ getCartDetailResponse.cartdetails
										.get(i).comboproducts);
						ArrayList<ComboProduct> comboproducts = getCartDetailResponse.cartdetails
								.get(i).comboproducts;

						// This reads the size before the null check below. A missing combo list
						// is logged as size 0.
						System.out.println("ServiceHandler.handleCartResponse size="
								+ (comboproducts != null ? comboproducts.size() : 0));

						// Example: combos titled "A" and "B" priced "10" and "5" give comboName
						// "A:B" and comboPrice "10:5". Only comboPrice is stored on the item.
						if (comboproducts != null && comboproducts.size() > 0) {

							for (int j = 0; j < comboproducts.size(); j++) {

								System.out.println("ServiceHandler.handleCartResponse="
										+ comboproducts.get(j).ComboTitle);

								if (!MeCartUtill.isNotNull(comboName)) {
									comboName = comboproducts.get(j).ComboTitle;
									System.out
											.println("ServiceHandler.handleCartResponse 1="
													+ comboproducts.get(j).ComboTitle);
								} else {
									comboName = comboName
											+ ":"
											+ comboproducts.get(j).ComboTitle;
									System.out
											.println("ServiceHandler.handleCartResponse 11="
													+ comboproducts.get(j).ComboTitle);
								}

								if (!MeCartUtill.isNotNull(comboPrice)) {
									comboPrice = comboproducts.get(j).price;
									System.out
											.println("ServiceHandler.handleCartResponse 12="
													+ comboproducts.get(j).price);
								} else {
									comboPrice = comboPrice + ":"
											+ comboproducts.get(j).price;
									System.out
											.println("ServiceHandler.handleCartResponse 13="
													+ comboproducts.get(j).price);
								}
							}

						}

						// tittleCombo takes the description only for rows whose
						// product_attribute_type is "combo_product", ignoring case. Every other
						// row gets "".
						if (MeCartUtill
								.isNotNull(getCartDetailResponse.cartdetails
										.get(i).product_attribute_type)
								&& getCartDetailResponse.cartdetails
										.get(i).product_attribute_type
										.equalsIgnoreCase("combo_product")) {
							item1.tittleCombo = getCartDetailResponse.cartdetails
									.get(i).description;
						} else {
							item1.tittleCombo = "";
						}

						System.out
								.println("<<receive value from handle cart response="
										+ comboPrice);
						System.out
								.println("<<receive value from handle cart response 1="
										+ comboName);

						item1.priceCombo = comboPrice;

						// Reset per row so the next row starts its combo strings empty.
						comboPrice = "";
						comboName = "";

						// Rows are not written to the local table while the stored item type is
						// "BOOKING_ITEMS_NEW".
						if(!prefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")){
							controller.insertItemInDB(item1);
						}


					}

					// The total is stored only after every row has been processed without an
					// exception.
					CartPrefrence.getInstance(context).setTotalCartAmount(
							String.valueOf(getCartDetailResponse.totalamount));

				}
			}

		} catch (Exception e) {

			System.out.println("ServiceHandler.handleCartResponseBooking exception "
					+ e);
			e.printStackTrace();
		}

		// Success is reported even after a false status or a parse exception, using 1 when the
		// user changed and 0 otherwise.
		if (isUserChanged) {
			if (statusListenerBooking != null)
				statusListenerBooking.onSucess(1, item1);
		}

		else
			if (statusListenerBooking != null)
				statusListenerBooking.onSucess(0, item1);

	}

	/**
	 * Turns a get or update reply into local rows and calls statusListener. A false status first
	 * triggers sendLog and onFailure(""), and processing then continues. Compared with the booking
	 * variant it also copies coupon_code and parent_id, and it does not pass an item to onSucess.
	 */
	private void handleCartResponse(GetCartDetailResponse getCartDetailResponse) {

		try {
			if (!getCartDetailResponse.status) {
				MeCartUtill.sendLog(getCartDetailResponse,
						"getCart and UpdateCart handleCartResponse() in ServiceHandler ");
				if (statusListener != null) {
					statusListener.onFailure("");
				}

			}
		} catch (Exception e) {

		}

		// Set on every reply, so callers that check the refresh flag reload after any sync.
		CartPrefrence.getInstance(context).setRefreshStatus(
				"servicehandler.REST_UPDATE_CART", true);
		CartPrefrence prefrence = new CartPrefrence(context);

		try {
			if (getCartDetailResponse.cartdetails != null) {
				if (getCartDetailResponse.cartdetails != null) {
					// Add cartItems to local DB
					for (int i = 0; i < getCartDetailResponse.cartdetails
							.size(); i++) {
						CartItem item = new CartItem();

						ArrayList<ComboProduct> temp = new ArrayList<ComboProduct>();

						item.itemName = getCartDetailResponse.cartdetails
								.get(i).name;
						item.quantity = Integer
								.parseInt(getCartDetailResponse.cartdetails
										.get(i).quantity);
						item.cube_id = getCartDetailResponse.cartdetails
								.get(i).cubeId;
						item.price = Float
								.parseFloat(getCartDetailResponse.cartdetails
										.get(i).price);
						item.currencyType = getCartDetailResponse.cartdetails
								.get(i).currency;
						item.storeid = getCartDetailResponse.cartdetails
								.get(i).storeid;
						item.custom = getCartDetailResponse.cartdetails
								.get(i).custom;
						item.quantityLeft = Integer
								.parseInt(getCartDetailResponse.cartdetails
										.get(i).quantityLeft);

						item.percentage_discount = getCartDetailResponse.cartdetails
								.get(i).discount;
						item.actual_price = getCartDetailResponse.cartdetails
								.get(i).actual_price;

						item.mode = getCartDetailResponse.cartdetails
								.get(i).mode;

						item.coupon_code = getCartDetailResponse.cartdetails
								.get(i).coupon_code;

						item.parent_id = getCartDetailResponse.cartdetails
								.get(i).parentId;

						item.addon_products = getCartDetailResponse.cartdetails
								.get(i).addon_products;

						item.indivdual_actual_price = getCartDetailResponse.cartdetails
								.get(i).indivdual_actual_price;
						item.indivdual_price = getCartDetailResponse.cartdetails
								.get(i).indivdual_price;
						System.out.println("ServiceHandler.handleCartResponse=="
								+ getCartDetailResponse.cartdetails
										.get(i).discount
								+ "=="
								+ getCartDetailResponse.cartdetails
										.get(i).actual_price);

						System.out.println("ServiceHandler.handleCartResponse size1="
								+ getCartDetailResponse.cartdetails
										.get(i).comboproducts);
						ArrayList<ComboProduct> comboproducts = getCartDetailResponse.cartdetails
								.get(i).comboproducts;

						// The size is read before the null check below, so a missing combo list
						// is logged as size 0.
						System.out.println("ServiceHandler.handleCartResponse size="
								+ (comboproducts != null ? comboproducts.size() : 0));

						if (comboproducts != null && comboproducts.size() > 0) {

							for (int j = 0; j < comboproducts.size(); j++) {

								System.out.println("ServiceHandler.handleCartResponse="
										+ comboproducts.get(j).ComboTitle);

								if (!MeCartUtill.isNotNull(comboName)) {
									comboName = comboproducts.get(j).ComboTitle;
									System.out
											.println("ServiceHandler.handleCartResponse 1="
													+ comboproducts.get(j).ComboTitle);
								} else {
									comboName = comboName
											+ ":"
											+ comboproducts.get(j).ComboTitle;
									System.out
											.println("ServiceHandler.handleCartResponse 11="
													+ comboproducts.get(j).ComboTitle);
								}

								if (!MeCartUtill.isNotNull(comboPrice)) {
									comboPrice = comboproducts.get(j).price;
									System.out
											.println("ServiceHandler.handleCartResponse 12="
													+ comboproducts.get(j).price);
								} else {
									comboPrice = comboPrice + ":"
											+ comboproducts.get(j).price;
									System.out
											.println("ServiceHandler.handleCartResponse 13="
													+ comboproducts.get(j).price);
								}
							}

						}

						if (MeCartUtill
								.isNotNull(getCartDetailResponse.cartdetails
										.get(i).product_attribute_type)
								&& getCartDetailResponse.cartdetails
										.get(i).product_attribute_type
										.equalsIgnoreCase("combo_product")) {
							item.tittleCombo = getCartDetailResponse.cartdetails
									.get(i).description;
						} else {
							item.tittleCombo = "";
						}

						System.out
								.println("<<receive value from handle cart response="
										+ comboPrice);
						System.out
								.println("<<receive value from handle cart response 1="
										+ comboName);

						item.priceCombo = comboPrice;

						comboPrice = "";
						comboName = "";

						// Same rule as the booking handler: rows are not written while the item
						// type is "BOOKING_ITEMS_NEW".
						if(!prefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS_NEW")){
							controller.insertItemInDB(item);
						}

					}

					CartPrefrence.getInstance(context).setTotalCartAmount(
							String.valueOf(getCartDetailResponse.totalamount));

				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		// Reached even after onFailure or a parse exception, so a listener can receive both calls
		// for one reply.
		if (isUserChanged) {
			if (statusListener != null)
				statusListener.onSucess(1);
		}

		else
			if (statusListener != null)
				statusListener.onSucess(0);

	}

	/**
	 * Clears the local table first, then on a false status logs requestObj with the message,
	 * reports the message, flags a refresh and returns. On success it inserts rows with a reduced
	 * set of fields. When the user has not changed, it passes totalamount to onSucess instead of
	 * 0.
	 */
	private void handleCartResponse11(GetCartDetailResponse getCartDetailResponse) {
		controller.clearTable("ServiceHandler.getCartResponse=="
				+ getCartDetailResponse.cartdetails);

		System.out
				.println("<<mn inside handleCartResponse(ServiceHandler) to hit update cart req");

		try {
			if (!getCartDetailResponse.status) {
				MeCartUtill.sendLog(requestObj, getCartDetailResponse.msg);
				if (statusListener != null) {
					statusListener.onFailure(getCartDetailResponse.msg);
				}
				CartPrefrence.getInstance(context).setRefreshStatus(
						"servicehandler.REST_UPDATE_CART", true);
				// The early return leaves the table empty, because clearTable already ran.
				return;
			}
		} catch (Exception e) {

		}

		if (getCartDetailResponse.cartdetails != null) {
			if (getCartDetailResponse.cartdetails != null) {
				// Add cartItems to local DB
				for (int i = 0; i < getCartDetailResponse.cartdetails.size(); i++) {
					CartItem item = new CartItem();

					item.itemName = getCartDetailResponse.cartdetails
							.get(i).name;
					item.quantity = Integer
							.parseInt(getCartDetailResponse.cartdetails
									.get(i).quantity);
					item.cube_id = getCartDetailResponse.cartdetails
							.get(i).cubeId;
					item.price = Float
							.parseFloat(getCartDetailResponse.cartdetails
									.get(i).price);
					item.currencyType = getCartDetailResponse.cartdetails
							.get(i).currency;
					item.storeid = getCartDetailResponse.cartdetails
							.get(i).storeid;
					item.custom = getCartDetailResponse.cartdetails
							.get(i).custom;
					item.quantityLeft = Integer
							.parseInt(getCartDetailResponse.cartdetails
									.get(i).quantityLeft);

					item.indivdual_actual_price = getCartDetailResponse.cartdetails
							.get(i).indivdual_actual_price;
					item.indivdual_price = getCartDetailResponse.cartdetails
							.get(i).indivdual_price;

					controller.insertItemInDB(item);
				}

				CartPrefrence.getInstance(context).setTotalCartAmount(
						String.valueOf(getCartDetailResponse.totalamount));

			}
		}

		if (isUserChanged) {

			if (statusListener != null)
				statusListener.onSucess(1);
		}

		else
		{
			if (statusListener != null) {
				statusListener.onSucess(getCartDetailResponse.totalamount);
				System.out
						.println("<<mn inside handleCartResponse.onSucess(ServiceHandler) ");

			}
		}
	}

	/**
	 * Keeps the given CartSummary in cartSummaryContext, replacing any earlier one.
	 */
	public void points(CartSummary cartSummary) {
		this.cartSummaryContext = cartSummary;
	}
}
