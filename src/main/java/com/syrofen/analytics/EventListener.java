/*
 * Declares one callback per analytics event: session setup, identity, cart, coupon, checkout,
 * product, wishlist, menu and the Me* modules. Nearly every value, prices and quantities included,
 * is passed as a string. Product lists come either as ArrayList<String> ids or as Product objects,
 * so an implementation must format numbers before calling.
 */
package com.syrofen.analytics;

import com.syrofen.analytics.sdk.builders.Product;

import java.util.ArrayList;

/**
 * The analytics events the builders send; NetHandler passes them on to Segment.
 */
public interface EventListener {
	/**
	 * The two flags choose whether screen views and application lifecycle events are tracked.
	 */
	void initSegments(boolean isScreenViewActive, boolean isTrackApplicationLifecycleEvents);

	/**
	 * registerUser identifies the current user by uniqueId; alias links the earlier id given as
	 * previousID to that user.
	 */
	void registerUser(String uniqueId);

	void alias(String previousID);

	void orderCanceled(String orderId);

	/**
	 * Only the product ids and a single total price string describe the cart.
	 */
	void viewCart(ArrayList<String> productId, String price);

	void couponEntered(String couponCode);

	void couponApplied(String orderId, String couponCode, String value);

	void couponDenied(String orderId, String couponCode, String value);

	void couponRemoved(String orderId, String couponCode, String value);

	/**
	 * Totals, tax, discount and coupons arrive as ready-made strings, and cubeIds lists the
	 * products of the order.
	 */
	void checkoutStarted(String orderId, String totalPriceIncludingTax, String totalPriceExcludingTax, String shippingMode, String TotalAppliedTax, String totalDiscountTaxAchieved, String couponsApplied, String currency, String shippingMethod, String paymentMethod, ArrayList<String> cubeIds);

	/**
	 * addToCart and removeFromCart take the same ten values in the same order, so one builder can
	 * fill either call.
	 */
	void addToCart(String pcubeId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String productPos, String curreny, String couponApplied);

	void removeFromCart(String pcubeId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String productPos, String curreny, String couponApplied);

	/**
	 * Same values as addToCart, without the coupon.
	 */
	void productClicked(String pcubeId, String pcategoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String productPos, String curreny);

	/**
	 * filterName and productId are parallel-free lists: any number of filters alongside the ids
	 * they produced.
	 */
	void productFiltered(String pcubeId, String categoryName, ArrayList<String> filterName, ArrayList<String> productId);

	void productViewed(String pcubeId, String categoryName, ArrayList<String> cubeIdArr);

	void productSearched(String productName);

	void wishList(String pcubeId, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String productPos);

	/**
	 * addToWishList and removeFromWishList mirror the cart pair, with currency spelled out.
	 */
	void addToWishList(String pcubeId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String productPos, String currency, String couponApplied);

	void removeFromWishList(String pcubeId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String productPos, String currency, String couponApplied);

	void menu(String category, String action, String label);

	/**
	 * The two booleans follow the profile strings: isRequestForPreviousData and isComplete.
	 */
	void meUser(String user_registrationStatus, String userFirstname, String userLastname, String userAge, String userGender, String userCity, String userCompleteAddress, String userPhoneNumber, String userProfileUrl, boolean isRequestForPreviousData, boolean isComplete);

	void meWard(ArrayList<Product> arr);

	void appLaunched();

	void mePro(ArrayList<String> arr);

	/**
	 * isOptin carries the opt-in state as a boolean beside the string statuses.
	 */
	void mePush(String optInOutStatus, String pusRecievedStatus, String pusOpenStatus, String pushClickStatus, String bestTimeZone, String category, boolean isOptin);

	void meShopCoin(ArrayList<Product> arr);

	void appExit();
}
