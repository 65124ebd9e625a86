/*
 * Plain data holder for one coin set. It has nine String fields, each with a getter and setter,
 * and does no validation or conversion. Prices, points and day counts therefore stay as text, and
 * callers must parse them.
 */
package com.syrofen.merchandising.handler;

public class CoinSetItem {
  
  	/**
  	 * Every field stays null until its setter is called; nothing here sets defaults or checks
  	 * values.
  	 */
  	private String expiry_limit_status;
    /**
     * Stored as text, so any arithmetic on days needs a parse by the caller, which fails on null
     * or non-numeric input.
     */
    private String points_days;
    private String currency_name;
    private String currency_type_set;
    private String currency_price;
    private String price_points;
    /**
     * The redeem fields mirror the currency_type_set, currency_price and price_points group, but
     * nothing in this class links the two groups.
     */
    private String currency_type_redem;
    private String redeem_price_points;
    private String redeem_currency_price;
  
  public String getExpiry_limit_status() {
    return expiry_limit_status;
  }
  public void setExpiry_limit_status(String expiry_limit_status) {
    this.expiry_limit_status = expiry_limit_status;
  }
  
  public String getPoints_days() {
    return points_days;
  }
  public void setPoints_days(String points_days) {
    this.points_days = points_days;
  }
  
  
  public String getCurrency_name() {
    return currency_name;
  }
  public void setCurrency_name(String currency_name) {
    this.currency_name = currency_name;
  }
  public String getCurrency_type_set() {
    return currency_type_set;
  }
  public void setCurrency_type_set(String currency_type_set) {
    this.currency_type_set = currency_type_set;
  }
  public String getCurrency_price() {
    return currency_price;
  }
  public void setCurrency_price(String currency_price) {
    this.currency_price = currency_price;
  }
  public String getPrice_points() {
    return price_points;
  }
  public void setPrice_points(String price_points) {
    this.price_points = price_points;
  }
  public String getCurrency_type_redem() {
    return currency_type_redem;
  }
  public void setCurrency_type_redem(String currency_type_redem) {
    this.currency_type_redem = currency_type_redem;
  }
  public String getRedeem_price_points() {
    return redeem_price_points;
  }
  public void setRedeem_price_points(String redeem_price_points) {
    this.redeem_price_points = redeem_price_points;
  }
  public String getRedeem_currency_price() {
    return redeem_currency_price;
  }
  public void setRedeem_currency_price(String redeem_currency_price) {
    this.redeem_currency_price = redeem_currency_price;
  }


}
