/*
 * Static factory through which code outside this package obtains the analytics event builders,
 * whose constructors are protected. Each getter returns a new builder, so state set on one builder
 * never carries into another. Each builder reads the current event listener from MegoAnalytics
 * when it is constructed. The expected sequence is to get a builder, chain its setters, then call
 * build to forward the collected values to that listener.
 */
package com.syrofen.analytics.sdk.builders;

public final class Builder {
	
	/**
	 * Private, so no instance can be created outside this class; every member is static.
	 */
	private Builder(){}

	/**
	 * Every getter below follows this pattern: it constructs a new builder on each call and keeps
	 * no reference to it.
	 */
	public static CancelOrderBuilder getCancelOrderBuilder(){
		return new CancelOrderBuilder();
	}
	
	public static ProductSearchBuilder getProductSearchBuilder(){
		return new ProductSearchBuilder();
	}
	
	public static CartViewBuilder getCartViewBuilder(){
		return new CartViewBuilder();
	}
	
	public static ProductFilterBuilder getProductFilterBuilder(){
		return new ProductFilterBuilder();
	}
	
	public static ProductViewBuilder getProductViewBuilder(){
		return new ProductViewBuilder();
	}
	
	public static CheckoutBuilder getCheckoutBuilder(){
		return new CheckoutBuilder();
	}
	
	public static CouponAppliedBuilder getCouponAppliedBuilder(){
		return new CouponAppliedBuilder();
	}
	
	public static CouponDenialBuilder getCouponDenialBuilder(){
		return new CouponDenialBuilder();
	}
	
	public static CouponEnteredBuilder getCouponEnteredBuilder(){
		return new CouponEnteredBuilder();
	}
	
	public static CouponRemevedBuilder getCouponRemevedBuilder(){
		return new CouponRemevedBuilder();
	}
	
	public static ProductAddBuilder getProductAddBuilder(){
		return new ProductAddBuilder();
	}
	
	public static ProductClickBuilder getProductClickBuilder(){
		return new ProductClickBuilder();
	}
	
	public static ProductRemoveBuilder getProductRemoveBuilder(){
		return new ProductRemoveBuilder();
	}
	
	public static WishListBuilder getWishListBuilder(){
		return new WishListBuilder();
	}
	
	public static WishListAddBuilder getWishListAddBuilder(){
		return new WishListAddBuilder();
	}
	
	public static WishListRemoveBuilder getWishListRemoveBuilder(){
		return new WishListRemoveBuilder();
	}
	
	public static MenuBuilder getMenuBuilder(){
		return new MenuBuilder();
	}
	public static MeUserBuilder getMeUserBuilder(){
		return new MeUserBuilder();
	}
	
	public static MeProBuilder getMeProBuilder(){
		return new MeProBuilder();
	}
	
	/**
	 * The method name omits the "Me" prefix of the returned type, so callers must use
	 * getShopCoinBuilder to reach MeShopCoinBuilder.
	 */
	public static MeShopCoinBuilder getShopCoinBuilder(){
		return new MeShopCoinBuilder();
	}
	
	
	public static MePushBuilder getMePushBuilder(){
		return new MePushBuilder();
	}
	
	public static MewardBuilder getMewardBuilder(){
		return new MewardBuilder();
	}
	
}
